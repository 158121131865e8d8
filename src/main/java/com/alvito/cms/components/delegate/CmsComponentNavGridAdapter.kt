/*
 * Binds one icon cell per entry in dataResource for a multi-row navigation grid. Each cell gets a
 * fifth of the usable screen width, however many entries there are. Binding sets the title line
 * limit from isEnglish and fills the title, the icon and an optional badge via Glide. It also
 * wires a tap that hands the entry to callBack, first for click reporting with floorNum and then
 * for link opening with appSource.
 */
package com.alvito.cms.components.delegate

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.alvito.cms.components.callback.CmsComponentNavGridInToOutCallBack
import com.alvito.cms.components.databinding.CmsComponentNavGridAdapterBinding
import com.alvito.cms.components.model.CmsComponentNavGridItem

/**
 * @description 首页图标导航 (多排)
 */
class CmsComponentNavGridAdapter(
    private val appSource: String,
    private val isEnglish: Boolean = false,
    private val callBack: CmsComponentNavGridInToOutCallBack,
    private val dataResource: ArrayList<CmsComponentNavGridItem>,
    private val floorNum: String?
) :
    RecyclerView.Adapter<CmsComponentNavGridAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            CmsComponentNavGridAdapterBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        //动态设置控件宽度（5等分）
        val layoutParam = holder.binding.root.layoutParams
        // The divisor is fixed at 5, so five cells fill the usable width. For example, a 1080px
        // screen at density 3 gives (1080 - 60) / 5 = 204px per cell.
        layoutParam.width =
            (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(10f) * 2) / 5
        holder.binding.root.layoutParams = layoutParam

        if (isEnglish) {
            holder.binding.tvName.maxLines = 2
        } else {
            holder.binding.tvName.maxLines = 1
        }

        // position indexes dataResource directly, so the list order is the on-screen order of the
        // cells.
        val cmsNavItem = dataResource[position]

        //标题设置
        if (!TextUtils.isEmpty(cmsNavItem.name)) {
            holder.binding.tvName.text = cmsNavItem.name
        }
        //图片设置
        if (!TextUtils.isEmpty(cmsNavItem.imgUrl)) {
            Glide.with(holder.binding.ivImage)
                .load(cmsNavItem.imgUrl)
                .into(holder.binding.ivImage)
        }
        //角标设置
        if (!TextUtils.isEmpty(cmsNavItem.hotUrl)) {
            holder.binding.ivHot.visibility = View.VISIBLE
            Glide.with(holder.binding.ivHot)
                .load(cmsNavItem.hotUrl)
                .into(holder.binding.ivHot)
        } else {
            // Hidden with GONE when hotUrl is empty, so a recycled cell drops any badge left over
            // from an earlier entry.
            holder.binding.ivHot.visibility = View.GONE
        }
        //item 统一回调
        holder.binding.root.setOnClickListener {
            callBack.upDateElementClickListener(floorNum,cmsNavItem)
            callBack.openLinkUrl(appSource,cmsNavItem)
        }
    }

    override fun getItemCount(): Int {
        return dataResource.size
    }

    class ViewHolder(val binding: CmsComponentNavGridAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)
}

/*
 * Shows one row of navigation icons, one cell per entry in dataResource, with every cell given an
 * equal share of the screen width. Each bind sizes the cell and sets the title line limit from
 * isEnglish. It then fills the title, the icon and an optional corner badge via Glide. Finally it
 * wires a tap that passes the entry to callBack, first to report the click with floorNum and then
 * to open its link with appSource.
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
import com.alvito.cms.components.callback.CmsComponentKingKongInToOutCallBack
import com.alvito.cms.components.databinding.CmsComponentKkAdapterBinding
import com.alvito.cms.components.model.CmsNavGridSuperKKSenior

/**
 * @description 首页图标导航 (单排)
 */
class CmsComponentKingKongSingleLineAdapter(
    private val appSource: String,
    private val isEnglish: Boolean = false,
    private val callBack: CmsComponentKingKongInToOutCallBack,
    private val dataResource: ArrayList<CmsNavGridSuperKKSenior>,
    private val floorNum: String?
) :
    RecyclerView.Adapter<CmsComponentKingKongSingleLineAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            CmsComponentKkAdapterBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        //动态设置控件宽(按等分 differentialElement一排有几个 就是几等分)
        val layoutParam = holder.binding.root.layoutParams
        val differentialElement = dataResource.size
        // Screen width minus 10dp padding on each side, split evenly. For example, a 1080px screen
        // at density 3 with four entries gives (1080 - 60) / 4 = 255px. Bind only runs when
        // getItemCount is above zero, so the divisor is at least 1.
        layoutParam.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(10f) * 2) / differentialElement
        holder.binding.root.layoutParams = layoutParam

        // English labels may wrap to two lines, while other labels are cut to one.
        if (isEnglish) {
            holder.binding.tvName.maxLines = 2
        } else {
            holder.binding.tvName.maxLines = 1
        }

        val cmsNavItem = dataResource[position]
        //标题设置
        if (!TextUtils.isEmpty(cmsNavItem.name)) {
            holder.binding.tvName.text = cmsNavItem.name
        } else {
            // An empty name clears the text a recycled view had before.
            holder.binding.tvName.text = ""
        }
        //图片设置
        if (!TextUtils.isEmpty(cmsNavItem.imgUrl)) {
            Glide.with(holder.binding.ivImage)
                .load(cmsNavItem.imgUrl)
                .into(holder.binding.ivImage)
        } else {
            // Clearing cancels any pending Glide request for this view, so an earlier entry's
            // image cannot arrive after the rebind. The null drawable then removes whatever was
            // showing.
            Glide.with(holder.binding.ivImage).clear(holder.binding.ivImage)
            holder.binding.ivImage.setImageDrawable(null)
        }



        //角标设置
        if (!TextUtils.isEmpty(cmsNavItem.hotUrl)) {
            holder.binding.ivHot.visibility = View.VISIBLE
            Glide.with(holder.binding.ivHot)
                .load(cmsNavItem.hotUrl)
                .into(holder.binding.ivHot)
        } else {
            holder.binding.ivHot.visibility = View.GONE
        }

        //item 统一回调
        holder.binding.root.setOnClickListener {
            callBack.upDateElementClickListener(floorNum, cmsNavItem)
            callBack.openLinkUrl(appSource, cmsNavItem)
        }
    }

    override fun getItemCount(): Int {
        return dataResource.size
    }

    class ViewHolder(val binding: CmsComponentKkAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)
}

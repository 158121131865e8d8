/*
 * Binds a grid of navigation entries, each cell one fifth of the screen width, showing a name, an
 * image and an optional hot badge. Each bound cell gets a click listener that first reports the
 * click to the callback with the floor number, then asks the callback to open the entry's link
 * with appSource. The adapter reads cells from dataResource by position and never changes the
 * list.
 */
package com.alvito.cms.components.delegate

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
import com.growingio.android.sdk.autoburry.VdsAgent

class CmsComponentKingKongAdapter(
    private val appSource: String,
    // 英文时名称显示两行
    private val isEnglish: Boolean = false,
    private val dataResource: ArrayList<CmsNavGridSuperKKSenior>,
    private val floorNum: String?,
    private val callBack: CmsComponentKingKongInToOutCallBack,
) :
    RecyclerView.Adapter<CmsComponentKingKongAdapter.ViewHolder>() {
    class ViewHolder(val binding: CmsComponentKkAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val viewDataBinding =
            CmsComponentKkAdapterBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(viewDataBinding)

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The width is recomputed on every bind as the screen width minus five 10dp gaps, split
        // five ways. On a 1080px screen at 3x density that is (1080 - 30*5) / 5 = 186px.
        val layoutParams =
            holder.binding.root.getLayoutParams()
        layoutParams.width =
            (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(10f) * 5) / 5
        holder.binding.root.layoutParams = layoutParams
        // 英文时名称显示两行
        if (isEnglish)
            holder.binding.tvName.maxLines = 2
        else
            holder.binding.tvName.maxLines = 1
        var item = dataResource[position]
        // An empty name or image URL clears the view, so a recycled holder never keeps the old
        // text or image.
        if (!TextUtils.isEmpty(item.name)) {
            holder.binding.tvName.text = item.name.toString()
        } else {
            holder.binding.tvName.text = ""
        }
        if (!TextUtils.isEmpty(item.imgUrl)) {
            Glide.with(holder.binding.ivImage).load(item.imgUrl)
                .into(holder.binding.ivImage)
        } else {
            Glide.with(holder.binding.ivImage).clear(holder.binding.ivImage)
            holder.binding.ivImage.setImageDrawable(null)
        }
        // An empty hotUrl sets the badge to GONE, which also takes its space out of the cell
        // layout.
        if (!TextUtils.isEmpty(item.hotUrl)) {
            holder.binding.ivHot.visibility = View.VISIBLE
            Glide.with(holder.binding.ivHot).load(item.hotUrl)
                .into(holder.binding.ivHot)
        } else {
            holder.binding.ivHot.visibility = View.GONE
        }
        // 单个item的点击
        holder.binding.root.setOnClickListener {
            VdsAgent.lambdaOnClick(it)
            // 上报事件
            callBack.upDateElementClickListener(floorNum, item)
            callBack.openLinkUrl(appSource, item)
        }
    }

    override fun getItemCount(): Int {
        return dataResource.size
    }
}

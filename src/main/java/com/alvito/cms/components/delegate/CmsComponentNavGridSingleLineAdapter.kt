/*
 * Lays out all navigation grid items in one horizontal row, giving each item an equal share of the
 * screen width. onBindViewHolder resizes each inflated item and picks the label's line count from
 * isEnglish. It then fills the name, image and hot badge. Finally it wires the click to the
 * callback: upDateElementClickListener with floorNum, then openLinkUrl with appSource.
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
import com.alvito.cms.components.callback.CmsComponentNavGridInToOutCallBack
import com.alvito.cms.components.databinding.CmsComponentNavGridAdapterBinding
import com.alvito.cms.components.model.CmsComponentNavGridItem

class CmsComponentNavGridSingleLineAdapter(private val appSource: String, private val isEnglish: Boolean = false, private val callBack: CmsComponentNavGridInToOutCallBack,
                                           private val dataResource: ArrayList<CmsComponentNavGridItem>, private val floorNum: String?) :
    RecyclerView.Adapter<CmsComponentNavGridSingleLineAdapter.ViewHolder>() {
    class ViewHolder(val binding: CmsComponentNavGridAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        // 显示的item数
        return dataResource.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            CmsComponentNavGridAdapterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // 每项等分屏幕宽度(两侧各留10dp)
        val layoutParams = holder.binding.root.layoutParams
        // This uses integer division. For example, a 1080 px screen where 10dp is 30 px, with 4
        // items, gives (1080 - 60) / 4 = 255 px each, and leftover pixels are dropped. The divisor
        // is never zero here, because binding only happens when getItemCount, which is the list
        // size, is above zero.
        val itemWidth =
            (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(10F) * 2) / dataResource.size
        layoutParams.width = itemWidth
        // Reassigning layoutParams makes the view request a new layout with the changed width.
        holder.binding.root.layoutParams = layoutParams
        // English labels may wrap to two lines; all other labels are limited to one.
        if (isEnglish) {
            holder.binding.tvName.maxLines = 2
        } else {
            holder.binding.tvName.maxLines = 1
        }
        val item = dataResource[position]
        // An empty name leaves the label's previous text in place.
        if (!TextUtils.isEmpty(item.name)) {
            holder.binding.tvName.text = item.name.toString()
        }

        if (!TextUtils.isEmpty(item.imgUrl)) {
            Glide.with(holder.binding.ivImage).load(item.imgUrl)
                .into(holder.binding.ivImage)
        }

        // The badge is hidden when hotUrl is empty, so a recycled view does not show an old badge.
        if (!TextUtils.isEmpty(item.hotUrl)) {
            holder.binding.ivHot.visibility = View.VISIBLE
            Glide.with(holder.binding.ivHot).load(item.hotUrl)
                .into(holder.binding.ivHot)
        } else {
            holder.binding.ivHot.visibility = View.GONE
        }

        holder.binding.root.setOnClickListener {
            callBack.upDateElementClickListener(floorNum, item)
            callBack.openLinkUrl(appSource, item)
        }

    }
}

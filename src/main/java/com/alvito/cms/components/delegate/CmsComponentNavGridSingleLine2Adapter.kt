/*
 * Shows two navigation grid items side by side in a single RecyclerView row: the first entry of
 * dataResource fills the left half and the second fills the right half. The adapter always reports
 * one item, so onBindViewHolder runs for that single row and ignores position. Each half loads its
 * image and optional hot badge with Glide. Each half also has its own click listener on rlLeft or
 * rlRight, which calls upDateElementClickListener with floorNum and then openLinkUrl with
 * appSource for that half's item.
 */
package com.alvito.cms.components.delegate

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.alvito.cms.components.callback.CmsComponentNavGridInToOutCallBack
import com.alvito.cms.components.databinding.CmsComponentNavGridSingleline2AdapterBinding
import com.alvito.cms.components.model.CmsComponentNavGridItem

class CmsComponentNavGridSingleLine2Adapter(private val appSource: String, private val isEnglish: Boolean = false, private val callBack: CmsComponentNavGridInToOutCallBack,
                                            private val dataResource: ArrayList<CmsComponentNavGridItem>, private val floorNum: String?) :
    RecyclerView.Adapter<CmsComponentNavGridSingleLine2Adapter.ViewHolder>() {

    /**
     * This is always one row, whatever the list size, because both items live in one layout;
     * entries after the second are never shown.
     */
    override fun getItemCount(): Int {
        // 显示的item数
        return 1
    }

    class ViewHolder(val binding: CmsComponentNavGridSingleline2AdapterBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            CmsComponentNavGridSingleline2AdapterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Indices 0 and 1 are read directly, so dataResource must hold at least two items; with
        // fewer, the read throws IndexOutOfBoundsException during binding.
        for (i in 0 until 2) {
            when (i) {
                0 -> {
                    // The left half puts the name in tvName, the image in ivImage and the badge in
                    // ivLeftHot; an empty name or image URL leaves that view unchanged.
                    val itemLeft = dataResource[i]
                    if (!TextUtils.isEmpty(itemLeft.name)) {
                        holder.binding.tvName.text = itemLeft.name
                    }
                    if (!TextUtils.isEmpty(itemLeft.imgUrl)) {
                        Glide.with(holder.binding.ivImage).load(itemLeft.imgUrl)
                            .into(holder.binding.ivImage)
                    }
                    // Hiding the badge when hotUrl is empty keeps a rebound row from showing a
                    // stale badge.
                    if (!TextUtils.isEmpty(itemLeft.hotUrl)) {
                        holder.binding.ivLeftHot.visibility = View.VISIBLE
                        Glide.with(holder.binding.ivLeftHot).load(itemLeft.hotUrl)
                            .into(holder.binding.ivLeftHot)
                    } else {
                        holder.binding.ivLeftHot.visibility = View.GONE
                    }
                    holder.binding.rlLeft.setOnClickListener {
                        callBack.upDateElementClickListener(floorNum, itemLeft)
                        callBack.openLinkUrl(appSource, itemLeft)
                    }
                }
                1 -> {
                    // The right half uses tvRightName, ivRightImage and ivRightHot, with the same
                    // rules as the left half.
                    val itemRight = dataResource[i]
                    if (!TextUtils.isEmpty(itemRight.name)) {
                        holder.binding.tvRightName.text = itemRight.name
                    }
                    if (!TextUtils.isEmpty(itemRight.imgUrl)) {
                        Glide.with(holder.binding.ivRightImage).load(itemRight.imgUrl)
                            .into(holder.binding.ivRightImage)
                    }
                    if (!TextUtils.isEmpty(itemRight.hotUrl)) {
                        holder.binding.ivRightHot.visibility = View.VISIBLE
                        Glide.with(holder.binding.ivRightHot).load(itemRight.hotUrl)
                            .into(holder.binding.ivRightHot)
                    } else {
                        holder.binding.ivRightHot.visibility = View.GONE
                    }
                    holder.binding.rlRight.setOnClickListener {
                        callBack.upDateElementClickListener(floorNum, itemRight)
                        callBack.openLinkUrl(appSource, itemRight)
                    }
                }
            }
        }
    }
}

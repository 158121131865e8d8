/*
 * Fills a single row holding two side-by-side cells from the first two entries of dataResource.
 * Entry 0 drives the left views (tvName, ivImage, ivLeftHot, rlLeft) and entry 1 drives the right
 * views (tvRightName, ivRightImage, ivRightHot, rlRight). The adapter always reports one item, so
 * one ViewHolder carries both cells and position is ignored. Titles, icons and corner badges are
 * loaded with Glide. Tapping either cell sends that cell's entry to callBack, first for click
 * reporting with floorNum and then to open its link with appSource.
 */
package com.alvito.cms.components.delegate

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.alvito.cms.components.callback.CmsComponentKingKongInToOutCallBack
import com.alvito.cms.components.databinding.CmsComponentKkSingleline2AdapterBinding
import com.alvito.cms.components.model.CmsNavGridSuperKKSenior

/**
 * @description 首页图标导航(分组：单排2个 - Cell:支持左右两个魔方)
 */
class CmsComponentKingKongSingleLine2Adapter(
    private val appSource: String,
    private val isEnglish: Boolean = false,
    private val callBack: CmsComponentKingKongInToOutCallBack,
    private val dataResource: ArrayList<CmsNavGridSuperKKSenior>,
    private val floorNum: String?
) :
    RecyclerView.Adapter<CmsComponentKingKongSingleLine2Adapter.ViewHolder>() {

    /**
     * Inflates one binding that already contains both the left and the right cell layouts.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            CmsComponentKkSingleline2AdapterBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Fixed at two because the layout has exactly two cell slots, so dataResource needs at
        // least two entries, and entries past index 1 are never shown.
        val cellItemCount = 2
        for(i in 0 until cellItemCount){
            // The loop index, not position, picks both the entry and the side, so i = 0 fills the
            // left views and i = 1 fills the right ones.
            when (i) {

                0 -> {
                    val cmsNavItem = dataResource[i]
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
                        holder.binding.ivLeftHot.visibility = View.VISIBLE
                        Glide.with(holder.binding.ivLeftHot)
                            .load(cmsNavItem.hotUrl)
                            .into(holder.binding.ivLeftHot)
                    } else {
                        // GONE rather than INVISIBLE, so the left badge takes no space when the
                        // entry has no hotUrl.
                        holder.binding.ivLeftHot.visibility = View.GONE
                    }

                    //item 统一回调
                    holder.binding.rlLeft.setOnClickListener {
                        // Each listener captures its own cmsNavItem, so a tap on the left cell
                        // reports and opens entry 0 even though both listeners are set in the same
                        // pass.
                        callBack.upDateElementClickListener(floorNum, cmsNavItem)
                        callBack.openLinkUrl(appSource, cmsNavItem)
                    }
                }
                1 -> {
                    val cmsNavItem = dataResource[i]
                    //标题设置
                    if (!TextUtils.isEmpty(cmsNavItem.name)) {
                        holder.binding.tvRightName.text = cmsNavItem.name
                    }
                    //图片设置
                    if (!TextUtils.isEmpty(cmsNavItem.imgUrl)) {
                        Glide.with(holder.binding.ivRightImage)
                            .load(cmsNavItem.imgUrl)
                            .into(holder.binding.ivRightImage)
                    }

                    //角标设置
                    if (!TextUtils.isEmpty(cmsNavItem.hotUrl)) {
                        holder.binding.ivRightHot.visibility = View.VISIBLE
                        Glide.with(holder.binding.ivRightHot)
                            .load(cmsNavItem.hotUrl)
                            .into(holder.binding.ivRightHot)
                    } else {
                        holder.binding.ivRightHot.visibility = View.GONE
                    }

                    //item 统一回调
                    holder.binding.rlRight.setOnClickListener {
                        callBack.upDateElementClickListener(floorNum, cmsNavItem)
                        callBack.openLinkUrl(appSource, cmsNavItem)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // One row only, since the two cells inside it are not separate RecyclerView items.
        return 1
    }

    class ViewHolder(val binding: CmsComponentKkSingleline2AdapterBinding) :
        RecyclerView.ViewHolder(binding.root)
}

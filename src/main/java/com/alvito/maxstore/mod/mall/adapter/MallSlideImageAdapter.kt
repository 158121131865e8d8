/*
 * Fills a horizontal strip of CMS slide images. Each item is sized either to half the screen or as
 * a fixed card, loaded with Glide, and given a tap handler that opens the item's link as a web
 * page and logs the click. The owning delegate picks the sizing mode through onlyTwoItem, and
 * floorNum is used only in the tracking payload.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.alvito.cms.components.model.CmsComponentSpecialListContentBean
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.middle.utils.DealLinkObjectGetURLUtils
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.lib.under.config.URLConfig
import com.alvito.maxstore.mod.mall.databinding.MallSlideImageAdapterBinding
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import org.json.JSONObject
import java.util.ArrayList

/**
 * 中通轮播图
 */
class MallSlideImageAdapter (val dataResource:ArrayList<CmsComponentSpecialListContentBean>, val floorNum:String?,val onlyTwoItem:Boolean): RecyclerView.Adapter<MallSlideImageAdapter.ViewHolder>() {

    class ViewHolder(binding: MallSlideImageAdapterBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding: MallSlideImageAdapterBinding = binding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = MallSlideImageAdapterBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = dataResource[position]

        // Items with an empty image url keep the recycled holder's size, but their image and
        // listener are cleared.
        if (!TextUtils.isEmpty(data.url)){
            val layoutParams = holder.binding.rlSlideImage.layoutParams
            // The cast requires rlSlideImage to carry RecyclerView.LayoutParams, as a view placed
            // directly in the list does; any other params type throws ClassCastException.
            val rvLayoutParams = layoutParams as RecyclerView.LayoutParams
            if (onlyTwoItem){
                rvLayoutParams.marginStart = SizeUtils.dp2px(2.5f)
                rvLayoutParams.marginEnd = SizeUtils.dp2px(2.5f)
                // Two items split the screen width less 25dp: on a 1080px screen at density 3 this
                // is (1080 - 75) / 2 = 502px each, the integer division dropping the half pixel.
                rvLayoutParams.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(25f)) / 2
                rvLayoutParams.height = SizeUtils.dp2px(88f)
            }else{
                rvLayoutParams.marginStart = SizeUtils.dp2px(2.5f)
                rvLayoutParams.marginEnd = SizeUtils.dp2px(2.5f)
                // Otherwise every card is a fixed 156dp by 88dp, and the row scrolls once the
                // cards are wider than the screen.
                rvLayoutParams.width = SizeUtils.dp2px(156f)
                rvLayoutParams.height = SizeUtils.dp2px(88f)
            }
            Glide.with(holder.binding.ivImage)
                .load(data.url)
                .into(holder.binding.ivImage)
            holder.binding.ivImage.setOnClickListener{
                // Tapping an item with an empty link does nothing and logs nothing.
                if (!TextUtils.isEmpty(data.link)){
                    StartPageUtils.startWebPage(
                        holder.binding.ivImage.context,
                        URLConfig.getCorrectURL(
                            DealLinkObjectGetURLUtils.dealLinkObjectGetURLUtils(data.linkType,data.link,data.linkObject)
                        ),
                        null,
                        LoadingDelegate.typePartLoading
                    )
                    // Tracking numbers banners from 1, so position 0 is reported as 1; the
                    // position is the one captured when the item was bound.
                    updateElementClick(data,position+1)
                }
            }
        } else {
            // Clearing the Glide request, the drawable and the listener keeps a recycled holder
            // from showing or acting on an earlier item's image.
            Glide.with(holder.binding.ivImage).clear(holder.binding.ivImage)
            holder.binding.ivImage.setImageDrawable(null)
            holder.binding.ivImage.setOnClickListener(null)
        }
    }

    override fun getItemCount(): Int {
        return dataResource.size
    }
    /**
     * 点击中通轮播图
     */
    private fun updateElementClick(
        item: CmsComponentSpecialListContentBean,
        position:Int
    ) {
        // Module and element names are literal strings here, and df_JumpAddress records the raw
        // link rather than the resolved URL passed to the web page.
        val obj = JSONObject()
        obj.put("df_pagename", CMSPageConfig.pageName)
        obj.put("df_pageType", CMSPageConfig.pageTypeName)
        obj.put(
            "df_modulename",
            "中通轮播"
        )
        obj.put(
            "df_elementname",
            "点击中通轮播图"
        )
        obj.put("df_HPBanenrNum", position)
        obj.put("df_JumpAddress", item.link)
        obj.put("df_floorNum", floorNum)
        Tracking.elementClickCms(obj)
    }
}

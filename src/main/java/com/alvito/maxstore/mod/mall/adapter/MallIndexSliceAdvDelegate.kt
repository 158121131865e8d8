/*
 * Binds one advertising image of a two-column mall list inside a multitype RecyclerView, as an
 * ItemViewDelegate for GoodsElement. onCreateViewHolder inflates the binding and onBindViewHolder
 * loads the image, sizes it from the element's width and height, and sets a click handler. Each
 * click opens the element's resolved link when one exists, then reports a tracking event. That
 * event combines page config with the title and flootNum given at construction.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.middle.utils.DealLinkObjectGetURLUtils
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.lib.under.config.URLConfig
import com.alvito.maxstore.mod.mall.R
import com.alvito.maxstore.mod.mall.databinding.MallIndexSliceAdsAdapterBinding
import com.alvito.maxstore.mod.mall.model.GoodsElement
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.drakeet.multitype.ItemViewDelegate

import org.json.JSONObject

/**
 * title and flootNum are fixed per delegate and are sent with every click event; they are not used
 * for display.
 */
class MallIndexSliceAdvDelegate(val title: String?, val flootNum: String?) :
    ItemViewDelegate<GoodsElement, MallIndexSliceAdvDelegate.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: GoodsElement) {
        // Without an imgUrl no load starts, but the size below is still set, so the cell keeps its
        // space.
        if (!TextUtils.isEmpty(item.imgUrl)) {
            Glide.with(holder.B.ivImage)
                .load(item.imgUrl)
                .placeholder(R.mipmap.main_mall_place_holder).into(holder.B.ivImage)
        }
        val params = holder.B.ivImage.layoutParams
        // Two columns: half the screen width minus the horizontal spacing
        val realPicWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(25f)) / 2
        // Known dimensions scale the column width by height over width; for example, a 1080px
        // screen with 25dp at 75px gives 502px wide. Missing or zero dimensions fall back to a
        // square cell.
        if (item.width > 0 && item.height > 0) {
            val ratio = item.height / item.width
            params.width = realPicWidth
            params.height = (realPicWidth * ratio).toInt()
        } else {
            params.width = realPicWidth
            params.height = realPicWidth
        }
        holder.B.ivImage.layoutParams = params
        // The listener is reassigned on every bind, so a recycled holder always acts on its
        // current item.
        holder.B.root.setOnClickListener {
            if (!TextUtils.isEmpty(item.linkUrl)) {
                // The link type, URL and link object are resolved to one URL, which URLConfig then
                // adjusts before the web page opens.
                val realLinkUrl = DealLinkObjectGetURLUtils.dealLinkObjectGetURLUtils(
                    item.linkType,
                    item.linkUrl,
                    item.linkObject
                )
                StartPageUtils.startWebPage(
                    holder.B.root.context,
                    URLConfig.getCorrectURL(realLinkUrl), "",LoadingDelegate.typePartLoading
                )
            }
            // The click is tracked even when there is no link and nothing opens.
            updateElementClick(item)
        }

    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val binding =
            MallIndexSliceAdsAdapterBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Sends one element-click event. The page name and type are read from CMSPageConfig at click
     * time, and the module and element names are fixed tracking values.
     */
    private fun updateElementClick(item: GoodsElement) {
        val map = JSONObject()
        map.put("df_pagename", CMSPageConfig.pageName)
        map.put("df_pageType", CMSPageConfig.pageTypeName)
        map.put("df_modulename", TrackingNames.Modules.mallTabLabel.value)
        map.put("df_elementname", TrackingNames.Elements.advertisingSpace.value)
        map.put("df_content", title)
        map.put("df_HPbanenrNum", item.position)
        map.put("df_JumpAddress", item.linkUrl)
        map.put("df_floorNum", flootNum)
        Tracking.elementClickCms(map)
    }

    class ViewHolder(val B: MallIndexSliceAdsAdapterBinding) :
        RecyclerView.ViewHolder(B.root)
}

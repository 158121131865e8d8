/*
 * Binds a "graphics" seat in the chip-area-three list, which ChipAreaThreeMultiAdapter routes here
 * through MULTI_TYPE_IMAGE_TEXT. It loads the seat's image into the background view with Glide. If
 * the image URL is empty, it clears any pending load and paints the view white. Tapping the item
 * resolves the seat's link into a URL, opens that URL as a web page and then sends a click
 * tracking event that carries the same URL and the floor number given at construction.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alvito.cms.components.model.FrontOperateSeatMini
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.middle.utils.DealLinkObjectGetURLUtils
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.lib.under.config.URLConfig
import com.alvito.maxstore.mod.mall.R
import com.alvito.maxstore.mod.mall.databinding.MallChipAreaThreeImageTextItemBinding
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames

import org.json.JSONObject

/**
 * flootNum is read only when building the tracking payload, where it is sent as df_floorNum.
 */
class ChipAreaThreeImageTextProvider(val flootNum: String?) : BaseItemProvider<FrontOperateSeatMini>() {

    override val itemViewType: Int get() {
        return ChipAreaThreeMultiAdapter.MULTI_TYPE_IMAGE_TEXT
    }

    override val layoutId: Int get() {
        return R.layout.mall_chip_area_three_image_text_item
    }

    /**
     * convert casts the holder back to this ViewHolder, so this method has to return this subclass
     * rather than a plain BaseViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = MallChipAreaThreeImageTextItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun convert(holder: BaseViewHolder, item: FrontOperateSeatMini) {
        val viewHolder = holder as ViewHolder
        // A seat with no image data has its image and click listener cleared, so a recycled view
        // shows nothing from a previous seat.
        if (item.imageDto == null) {
            Glide.with(viewHolder.B.ivImageTextBg).clear(viewHolder.B.ivImageTextBg)
            viewHolder.B.root.setOnClickListener(null)
            return
        }
        val imageDto = item.imageDto
        // An empty URL cancels any earlier Glide request on this recycled view, so a late load
        // cannot replace the white background; the click listener is still attached below.
        if (imageDto?.imageUrl.isNullOrEmpty()) {
            Glide.with(viewHolder.B.ivImageTextBg).clear(viewHolder.B.ivImageTextBg)
            viewHolder.B.ivImageTextBg.setBackgroundColor(viewHolder.B.ivImageTextBg.resources.getColor(R.color.col_ffffff))
        } else {
            Glide.with(viewHolder.B.ivImageTextBg)
                .load(imageDto?.imageUrl)
                .into(viewHolder.B.ivImageTextBg)
        }
        viewHolder.B.root.setOnClickListener {
            // The link is resolved at tap time from linkType, linkUrl and linkObject, then
            // normalized through URLConfig.getCorrectURL; the same value is reported as
            // df_JumpAddress.
            val url = URLConfig.getCorrectURL(DealLinkObjectGetURLUtils.dealLinkObjectGetURLUtils(imageDto?.linkType,imageDto?.linkUrl, imageDto?.linkObject))
            StartPageUtils.startWebPage(viewHolder.B.root.context, url, "",LoadingDelegate.typePartLoading)

            // Status, title and subtitle are fixed literals for every image-text tap; only
            // df_content varies, taking the image's title.
            val display = JSONObject()
            display.put("df_pagename", CMSPageConfig.pageName)
            display.put("df_pageType", CMSPageConfig.pageTypeName)
            display.put("df_modulename", TrackingNames.Modules.mallTileThree.value)
            display.put("df_elementname", TrackingNames.Elements.clickTile.value)
            display.put("df_HPBanenrNum", item.hpBanenrNum)
            display.put("df_JumpAddress", url)
            display.put("df_floorNum",flootNum)
            display.put("df_status", "图文推荐")
            display.put("df_contentTitle", "图文")
            display.put("df_contentSubtitle", "图文")
            display.put("df_content", imageDto?.title)
            Tracking.elementClickCms(display)
        }
    }

    class ViewHolder(val B: MallChipAreaThreeImageTextItemBinding) : BaseViewHolder(B.root)
}

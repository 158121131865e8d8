/*
 * Acts as the outward callback for a three-part CMS chip area. It fetches layout content on
 * request and handles clicks on image carousel, image-text, goods and flash-sale tiles. Each click
 * handler builds a target URL, opens it as a web page, and then sends a GrowingIOUtils click event
 * whose df_status label names the tile kind. The goods and flash-sale handlers also fold the
 * tile's goods list into comma-joined strings, and they send no event when that list is null or
 * empty. Layout data flows from CmsComponentCallBackUtils back to the component through the
 * OutToIn callback passed with each request.
 */
package com.alvito.maxstore.mod.mall.utils

import android.content.Context

import com.alvito.cms.components.callback.CmsComponentChipAreaThreeInToOutCallBack
import com.alvito.cms.components.callback.CmsComponentChipAreaThreeOutToInCallBack
import com.alvito.cms.components.callback.CmsComponentCommonCallBack
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.FrontOperateSeat
import com.alvito.cms.components.model.FrontOperateSeatMini
import com.alvito.cms.components.model.GoodsDto
import com.alvito.cms.components.model.ImageDto
import com.alvito.cms.components.model.Limitedtimevenue
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.middle.utils.DealLinkObjectGetURLUtils
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.lib.under.config.URLConfig
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore_lib.buried.utils.GrowingIOUtils

import org.json.JSONObject

/**
 * Takes a Context to start pages, utils for the layout request and callBack for refreshes. Inside
 * bffCmsGetLayoutContent the parameter of the same name shadows this callBack.
 */
class CmsComponentChipAreaThreeCallBack(
    private val context: Context,
    private val utils: CmsComponentCallBackUtils,
    private val callBack: CmsComponentCommonCallBack
) : CmsComponentChipAreaThreeInToOutCallBack {
    override fun bffCmsGetLayoutContent(
        item: CmsComponentBean,
        callBack: CmsComponentChipAreaThreeOutToInCallBack
    ) {
        // Each value emitted by the result of the request goes to the component's OutToIn
        // callback, not to the constructor's callBack. observeForever ties the observer to no
        // lifecycle owner.
        utils.requestBffCmsGetLayoutContent(item).observeForever { data ->
            callBack.onResponseBffCmsGetLayoutContent(data)
        }
    }

    override fun onImageViewClickListener(
        position: Int,
        data: FrontOperateSeat,
        floorNum: String?
    ) {
        // The resolved jumpUrl is what gets opened, built from the tile's link type, URL and link
        // object in the same way as in the other link-based handlers.
        val jumpUrl = URLConfig.getCorrectURL(
            DealLinkObjectGetURLUtils.dealLinkObjectGetURLUtils(
                data.linkType, data.linkUrl, data.linkObject
            )
        )
        StartPageUtils.startWebPage(context, jumpUrl, "", LoadingDelegate.typePartLoading)

        val jsonObject = JSONObject()
        jsonObject.put("df_pagename", CMSPageConfig.pageName)
        jsonObject.put("df_pageType", CMSPageConfig.pageTypeName)
        jsonObject.put("df_modulename", "瓷片区III")
        jsonObject.put("df_elementname", "点击瓷片区")
        // The banner number is "1-" followed by the one-based position, so position 2 is reported
        // as "1-3".
        jsonObject.put("df_HPBanenrNum", "1-${(position + 1)}")
        // This handler reports the tile's linkUrl as given, while the other handlers report the
        // resolved jumpUrl.
        jsonObject.put("df_JumpAddress", data.linkUrl)
        jsonObject.put("df_floorNum", floorNum)
        jsonObject.put("df_status", "图片轮播")
        jsonObject.put("df_contentTitle", "图片")
        jsonObject.put("df_contentSubtitle", "图片")
        jsonObject.put("df_content", data.title)
        GrowingIOUtils.elementClickCms(jsonObject)
    }

    override fun onChipAreaThreeImageTextClickListener(
        flootNum: String?,
        item: FrontOperateSeatMini,
        imageDto: ImageDto
    ) {
        val jumpUrl = URLConfig.getCorrectURL(
            DealLinkObjectGetURLUtils.dealLinkObjectGetURLUtils(
                imageDto.linkType, imageDto.linkUrl, imageDto.linkObject
            )
        )
        StartPageUtils.startWebPage(context, jumpUrl, "", LoadingDelegate.typePartLoading)

        val jsonObject = JSONObject()
        jsonObject.put("df_pagename", CMSPageConfig.pageName)
        jsonObject.put("df_pageType", CMSPageConfig.pageTypeName)
        jsonObject.put("df_modulename", "瓷片区III")
        jsonObject.put("df_elementname", "点击瓷片区")
        // The banner number comes from the tile's own hpBanenrNum rather than from a click
        // position.
        jsonObject.put("df_HPBanenrNum", item.hpBanenrNum)
        jsonObject.put("df_JumpAddress", jumpUrl)
        jsonObject.put("df_floorNum", flootNum)
        jsonObject.put("df_status", "图文推荐")
        jsonObject.put("df_contentTitle", "图文")
        jsonObject.put("df_contentSubtitle", "图文")
        jsonObject.put("df_content", imageDto.title)
        GrowingIOUtils.elementClickCms(jsonObject)
    }

    override fun onChipAreaThreeGoodsClickListener(
        flootNum: String?,
        goodsDto: GoodsDto,
        item: FrontOperateSeatMini
    ) {
        val jumpUrl = URLConfig.getCorrectURL(
            DealLinkObjectGetURLUtils.dealLinkObjectGetURLUtils(
                goodsDto.linkType, goodsDto.linkUrl, goodsDto.linkObject
            )
        )
        // The page opens before the empty-list check, so navigation happens even when no event is
        // sent.
        StartPageUtils.startWebPage(context, jumpUrl, "", LoadingDelegate.typePartLoading)

        // A tile with no goods sends no click event at all.
        if (goodsDto.goodsList.isNullOrEmpty()) return

        val jsonObject = JSONObject()
        jsonObject.put("df_pagename", CMSPageConfig.pageName)
        jsonObject.put("df_pageType", CMSPageConfig.pageTypeName)
        jsonObject.put("df_modulename", "瓷片区III")
        jsonObject.put("df_elementname", "点击瓷片区")
        jsonObject.put("df_HPBanenrNum", item.hpBanenrNum)
        jsonObject.put("df_JumpAddress", jumpUrl)
        jsonObject.put("df_floorNum", flootNum)
        jsonObject.put("df_status", "商品推荐")
        jsonObject.put("df_contentTitle", "商品推荐")
        jsonObject.put("df_contentSubtitle", "商品推荐")
        jsonObject.put("df_content", goodsDto.title)
        var mfySpuCode = ""
        var mfyGoodsType = ""
        var mfyGoodsName = ""
        // Ids of goods that are not type 13 are collected apart and not reported
        var otherGoodsId = ""
        // Every entry adds one type label to mfyGoodsType in list order. Only type-13 entries add
        // their goodsId to mfySpuCode. For example, two type-13 entries with ids 7 and 9 give
        // mfySpuCode "7,9" and two type-13 labels.
        goodsDto.goodsList?.forEachIndexed { index, lists ->
            when(lists.goodsType){
                13 -> {
                    // Index 0 starts the string and later entries append a comma and their value.
                    // A null goodsId contributes an empty string.
                    mfySpuCode = if (index == 0) {
                        lists.goodsId?.toString() ?: ""
                    } else {
                        "${mfySpuCode},${lists.goodsId?.toString() ?: ""}"
                    }
                    mfyGoodsType = if (index == 0) {
                        "亲子"
                    } else {
                        "${mfyGoodsType},亲子"
                    }
                }
                // goodsType 0 gets its own label. Every other value that is not 13, including
                // null, falls through to the else branch.
                0 -> {
                    otherGoodsId = if (index == 0) {
                        lists.goodsId?.toString() ?: ""
                    } else {
                        "${otherGoodsId},${lists.goodsId?.toString() ?: ""}"
                    }
                    mfyGoodsType = if (index == 0) {
                        "实体"
                    } else {
                        "${mfyGoodsType},实体"
                    }
                } else -> {
                    otherGoodsId = if (index == 0) {
                        lists.goodsId?.toString() ?: ""
                    } else {
                        "${otherGoodsId},${lists.goodsId?.toString() ?: ""}"
                    }
                    mfyGoodsType = if (index == 0) {
                        "电子券"
                    } else {
                        "${mfyGoodsType},电子券"
                    }
                }
            }
            // Names are appended for every entry whatever its type, so a null name leaves an empty
            // slot: names A, null and B give "A,,B".
            mfyGoodsName = if (index == 0) {
                lists.goodsName ?: ""
            } else {
                "${mfyGoodsName},${lists.goodsName ?: ""}"
            }
        }
        // Only these three joined strings are reported, and otherGoodsId is not put into the
        // event.
        jsonObject.put("df_spu_code", mfySpuCode)
        jsonObject.put("df_goodsType", mfyGoodsType)
        jsonObject.put("df_goodsname", mfyGoodsName)
        GrowingIOUtils.elementClickCms(jsonObject)
    }

    override fun onChipAreaThreeFlashSaleClickListener(
        flootNum: String?,
        limitedtimevenue: Limitedtimevenue,
        flashSaleLayoutId: Long?,
        item: FrontOperateSeatMini
    ) {
        // The flash-sale URL is assembled from the environment base URL, page code, layout id,
        // venue id, cached city id and the tile's sort instead of from link fields. Nullable
        // values are interpolated as the text "null", so a missing city cache yields city=null.
        val jumpUrl = "${EnvStoreProvider.getBaseUrl()}/max-pagesite/flashsale?pageCode=${ThemeInfoProvider.getPageCode()}&compId=${flashSaleLayoutId}&sid=${limitedtimevenue.id}&city=${MemberInfoManager.getCacheCityInfo()?.cityId}&sort=${item.sort}"
        StartPageUtils.startWebPage(context, jumpUrl, "", LoadingDelegate.typePartLoading)

        // As in the goods handler, the page still opens but an empty venue goods list sends no
        // event.
        if (limitedtimevenue.goodsList.isNullOrEmpty()) return

        val jsonObject = JSONObject()
        jsonObject.put("df_pagename", CMSPageConfig.pageName)
        jsonObject.put("df_pageType", CMSPageConfig.pageTypeName)
        jsonObject.put("df_modulename", "瓷片区III")
        jsonObject.put("df_elementname", "点击瓷片区")
        jsonObject.put("df_HPBanenrNum", item.hpBanenrNum)
        jsonObject.put("df_JumpAddress", jumpUrl)
        jsonObject.put("df_floorNum", flootNum)
        jsonObject.put("df_status", "营销抢购")
        jsonObject.put("df_contentTitle", "营销抢购")
        jsonObject.put("df_contentSubtitle", "天天优惠 好货低价")
        jsonObject.put("df_content", limitedtimevenue.title)
        var mfySpuCode = ""
        var mfyGoodsType = ""
        // Ids of goods that are not type 13 are collected apart and not reported
        var otherGoodsId = ""
        // Uses the same type classification as the goods handler, but collects no per-item names.
        limitedtimevenue.goodsList?.forEachIndexed { index, list ->
            when(list.goodsType){
                13 -> {
                    mfySpuCode = if (index == 0) {
                        list.goodsId?.toString() ?: ""
                    } else {
                        "${mfySpuCode},${list.goodsId?.toString() ?: ""}"
                    }
                    mfyGoodsType = if (index == 0) {
                        "亲子"
                    } else {
                        "${mfyGoodsType},亲子"
                    }
                }
                0 -> {
                    otherGoodsId = if (index == 0) {
                        list.goodsId?.toString() ?: ""
                    } else {
                        "${otherGoodsId},${list.goodsId?.toString() ?: ""}"
                    }
                    mfyGoodsType = if (index == 0) {
                        "实体"
                    } else {
                        "${mfyGoodsType},实体"
                    }
                } else -> {
                    otherGoodsId = if (index == 0) {
                        list.goodsId?.toString() ?: ""
                    } else {
                        "${otherGoodsId},${list.goodsId?.toString() ?: ""}"
                    }
                    mfyGoodsType = if (index == 0) {
                        "电子券"
                    } else {
                        "${mfyGoodsType},电子券"
                    }
                }
            }
        }
        jsonObject.put("df_spu_code", mfySpuCode)
        jsonObject.put("df_goodsType", mfyGoodsType)
        // df_goodsname is the venue's name rather than a list of goods names. df_activityid
        // carries the venue id, which is also used as sid in the URL.
        jsonObject.put("df_goodsname", limitedtimevenue.name)
        jsonObject.put("df_activityid", limitedtimevenue.id)
        GrowingIOUtils.elementClickCms(jsonObject)
    }

    /**
     * Refresh is forwarded unchanged to the shared common callback.
     */
    override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
        callBack.onRefreshCmsComponentPage(item)
    }

    /**
     * Returns a fixed image address for the component icon, independent of any component data.
     */
    override fun getBeanIconUrl(): String? =
        "https://cdn.example/images/chip-area-icon.png"
}

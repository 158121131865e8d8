/*
 * Handles events from a three-tile CMS chip area: image carousel taps, image-text taps, goods
 * recommendation taps and flash-sale taps. Each tap opens a page through
 * StartPageUtils.startWebPage and then reports a click JSONObject through
 * Tracking.elementClickCms, tagged with a fixed df_status label for that tile kind. Goods taps
 * look up a trace id in ExposureDispatcher under one exposure key, add it to the opened link's
 * query and put it into the click payload. Layout content requests go through
 * CmsBfdComponentCallBackUtils and come back to the component's out-to-in callback, while refresh
 * requests pass straight to the common callback.
 */
package com.alvito.maxstore.mod.mall.utils

import android.content.Context

import com.alvito.cms.components.callback.CmsComponentChipAreaThreeInToOutCallBack
import com.alvito.cms.components.callback.CmsComponentChipAreaThreeOutToInCallBack
import com.alvito.cms.components.callback.CmsComponentCommonCallBack
import com.alvito.cms.components.exposure.CmsExposureKeys
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.FrontOperateSeat
import com.alvito.cms.components.model.FrontOperateSeatMini
import com.alvito.cms.components.model.GoodsDto
import com.alvito.cms.components.model.ImageDto
import com.alvito.cms.components.model.Limitedtimevenue
import com.alvito.cms.components.tracking.FlashSaleCmsTracking
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureDispatcher
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureTraceHelper
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames

import org.json.JSONObject

class CmsBfdChipAreaThreeCallBack constructor(
    private val context: Context,
    private val utils: CmsBfdComponentCallBackUtils,
    private val exposureDispatcher: ExposureDispatcher,
    private val callBack: CmsComponentCommonCallBack
) : CmsComponentChipAreaThreeInToOutCallBack {

    override fun onImageViewClickListener(position: Int, data: FrontOperateSeat, floorNum: String?) {
        //跳转链接
        StartPageUtils.startWebPage(
            context,
            data.linkUrl ,"", LoadingDelegate.typePartLoading,
            data.realLinkType
        )
        //点击事件上报
        val object1 = JSONObject()
        object1.put("df_pagename", CMSPageConfig.pageName)
        object1.put("df_pageType", CMSPageConfig.pageTypeName)
        object1.put("df_modulename", TrackingNames.Modules.mallTileThree.value)
        object1.put("df_elementname", TrackingNames.Elements.clickTile.value)
        // Carousel slots are reported as "1-" plus the one-based position, so position 2 gives
        // "1-3"; the other tile kinds send item.hpBanenrNum instead.
        object1.put("df_HPBanenrNum", "1-" + (position + 1))
        object1.put("df_JumpAddress", data.linkUrl)
        object1.put("df_floorNum", floorNum)
        // The status, title and subtitle here are fixed labels for the image carousel, not values
        // taken from the data.
        object1.put("df_status", "图片轮播")
        object1.put("df_contentTitle", "图片")
        object1.put("df_contentSubtitle", "图片")
        object1.put("df_content", data.title)
        Tracking.elementClickCms(object1)
    }

    override fun bffCmsGetLayoutContent(
        item: CmsComponentBean,
        callBack: CmsComponentChipAreaThreeOutToInCallBack
    ) {
        // The observer is attached with observeForever and no lifecycle owner, so every value
        // emitted after this call is passed to the component's callback. Each call to this method
        // attaches one more observer.
        utils.requestBffCmsGetLayoutContent(item).observeForever {
            callBack.onResponseBffCmsGetLayoutContent(
                it
            )
        }
    }

    override fun onChipAreaThreeImageTextClickListener(
        flootNum: String?,
        item: FrontOperateSeatMini,
        imageDto: ImageDto
    ) {
        //跳转链接
        StartPageUtils.startWebPage(
            context,
            imageDto.linkUrl, "", LoadingDelegate.typePartLoading,
            imageDto.realLinkType
        )
        //点击事件上报
        val object1 = JSONObject()
        object1.put("df_pagename", CMSPageConfig.pageName)
        object1.put("df_pageType", CMSPageConfig.pageTypeName)
        object1.put("df_modulename", TrackingNames.Modules.mallTileThree.value)
        object1.put("df_elementname", TrackingNames.Elements.clickTile.value)
        // Unlike the carousel handler, this one takes the slot number already formatted from the
        // mini seat item.
        object1.put("df_HPBanenrNum", item.hpBanenrNum)
        object1.put("df_JumpAddress", imageDto.linkUrl)
        object1.put("df_floorNum", flootNum)
        object1.put("df_status", "图文推荐")
        object1.put("df_contentTitle", "图文")
        object1.put("df_contentSubtitle", "图文")
        object1.put("df_content", imageDto.title)
        Tracking.elementClickCms(object1)
    }

    override fun onChipAreaThreeGoodsClickListener(
        flootNum: String?,
        goodsDto: GoodsDto,
        item: FrontOperateSeatMini
    ) {
        // The key combines floor, slot number and link, and the same key is used both for the
        // link's trace id and for the click payload's trace id below.
        val exposureKey = CmsExposureKeys.chipAreaThreeGoods(
            flootNum,
            item.hpBanenrNum,
            goodsDto.linkUrl
        )
        // A null linkUrl becomes an empty string before the trace id query is appended, so the
        // page starter always receives a non-null address.
        val spuCodeName = ExposureTraceHelper.appendDfTraceIdQuery(
            goodsDto.linkUrl ?: "",
            ExposureTraceHelper.traceIdForKey(exposureDispatcher, exposureKey)
        )
        //跳转链接
        StartPageUtils.startWebPage(
            context,
            spuCodeName, "", LoadingDelegate.typePartLoading,
            goodsDto.realLinkType
        )
        // Navigation has already happened at this point, so a tile with a null or empty goodsList
        // opens its page but sends no click report.
        if (goodsDto.goodsList.isNullOrEmpty()) {
            return
        }
        //点击事件上报
        val object1 = JSONObject()
        object1.put("df_pagename", CMSPageConfig.pageName)
        object1.put("df_pageType", CMSPageConfig.pageTypeName)
        object1.put("df_modulename", TrackingNames.Modules.mallTileThree.value)
        object1.put("df_elementname", TrackingNames.Elements.clickTile.value)
        object1.put("df_HPBanenrNum", item.hpBanenrNum)
        object1.put("df_JumpAddress", goodsDto.linkUrl)
        object1.put("df_floorNum", flootNum)
        object1.put("df_status", "商品推荐")
        object1.put("df_contentTitle", "商品推荐")
        object1.put("df_contentSubtitle", "商品推荐")
        object1.put("df_content", goodsDto.title)
        var spuCode = ""
        var skuCode = ""
        var goodsType = ""
        var goodsStr = ""
        // Each goods entry adds its label to goodsType and its name to goodsStr, comma-joined in
        // list order, and a null goodsName adds an empty segment. Goods of type 13 add their ID to
        // spuCode, and the others add theirs to skuCode. For two type-13 goods with IDs 5 and 9,
        // spuCode ends as "5,9" and goodsType holds two labels.
        goodsDto.goodsList.orEmpty().forEachIndexed { index, goodsLists ->
            val lableType = goodsLists.goodsType
            // A null goodsId becomes an empty string, so that entry still takes its place in the
            // joined string.
            val goodsId = goodsLists.goodsId?.toString().orEmpty()
            //仅类型13的商品ID上报为df_spu_code
            when (lableType) {
                13 -> {
                    if (index == 0) {
                        spuCode = goodsId
                        goodsType = FlashSaleCmsTracking.goodsTypeLabel(goodsLists.goodsType)
                    } else {
                        spuCode += ",$goodsId"
                        goodsType += ",${FlashSaleCmsTracking.goodsTypeLabel(goodsLists.goodsType)}"
                    }
                }

                else -> {
                    if (index == 0) {
                        skuCode = goodsId
                        goodsType = FlashSaleCmsTracking.goodsTypeLabel(goodsLists.goodsType)
                    } else {
                        skuCode += ",$goodsId"
                        goodsType += ",${FlashSaleCmsTracking.goodsTypeLabel(goodsLists.goodsType)}"
                    }
                }
            }
            if (index == 0) {
                goodsStr = goodsLists.goodsName ?: ""
            } else {
                goodsStr += ",${goodsLists.goodsName ?: ""}"
            }
        }
        object1.put("df_spu_code", spuCode)
        object1.put("df_goodsType", goodsType)
        object1.put("df_goodsname", goodsStr)
        // Adds the trace id found under the same exposure key that was used to tag the opened
        // link.
        ExposureTraceHelper.putDfTraceIdForKey(exposureDispatcher, exposureKey, object1)
        Tracking.elementClickCms(object1)
    }

    override fun onChipAreaThreeFlashSaleClickListener(
        flootNum: String?,
        limitedtimevenue: Limitedtimevenue,
        flashSaleLayoutId: Long?,
        item: FrontOperateSeatMini
    ) {
        //跳转链接
        val unityShopBean = UnityShopProvider.getUnityShop()
        val cacheCityInfo = MemberInfoManager.getCacheCityInfo()
        // The flash-sale address is assembled here from the environment base URL, the theme page
        // code, the layout id, the venue id, the shop union code, the cached city id and the
        // tile's sort value, not taken from the data.
        val href =
            "${EnvStoreProvider.getCropUrl()}bfd-pagesite/flashsale?pageCode=${ThemeInfoProvider.pageCode}&compId=${flashSaleLayoutId}&sid=${limitedtimevenue.id}&union=${unityShopBean?.mallUnionCode}&city=${cacheCityInfo?.cityId}&sort=${item.sort}"
        StartPageUtils.startWebPage(
            context,
            href, "", LoadingDelegate.typePartLoading
        )
        // As with goods tiles, the page opens even when the venue has no goods, but the click
        // report is skipped.
        if (limitedtimevenue.goodsList.isNullOrEmpty()) {
            return
        }
        //点击事件上报
        val object1 = JSONObject()
        object1.put("df_pagename", CMSPageConfig.pageName)
        object1.put("df_pageType", CMSPageConfig.pageTypeName)
        object1.put("df_modulename", TrackingNames.Modules.mallTileThree.value)
        object1.put("df_elementname", TrackingNames.Elements.clickTile.value)
        object1.put("df_HPBanenrNum", item.hpBanenrNum)
        object1.put("df_JumpAddress", href)
        object1.put("df_floorNum", flootNum)
        object1.put("df_status", "营销抢购")
        object1.put("df_contentTitle", "营销抢购")
        object1.put("df_contentSubtitle", "天天优惠 好货低价")
        object1.put("df_content", limitedtimevenue.title)
        var spuCode = ""
        var skuCode = ""
        var goodsType = ""
        // Builds spuCode and goodsType with the same type-13 rule as the goods tile, but collects
        // no goods names; df_goodsname below reports the venue name instead.
        limitedtimevenue.goodsList.orEmpty().forEachIndexed { index, goods ->
            val lableType = goods.goodsType
            val goodsId = goods.goodsId?.toString().orEmpty()
            //仅类型13的商品ID上报为df_spu_code
            when (lableType) {
                13 -> {
                    if (index == 0) {
                        spuCode = goodsId
                        goodsType = FlashSaleCmsTracking.goodsTypeLabel(goods.goodsType)
                    } else {
                        spuCode += ",$goodsId"
                        goodsType += ",${FlashSaleCmsTracking.goodsTypeLabel(goods.goodsType)}"
                    }
                }

                else -> {
                    if (index == 0) {
                        skuCode = goodsId
                        goodsType = FlashSaleCmsTracking.goodsTypeLabel(goods.goodsType)
                    } else {
                        skuCode += ",$goodsId"
                        goodsType += ",${FlashSaleCmsTracking.goodsTypeLabel(goods.goodsType)}"
                    }
                }
            }
        }
        object1.put("df_spu_code", spuCode)
        object1.put("df_goodsType", goodsType)
        object1.put("df_goodsname", limitedtimevenue.name)
        // The venue id serves both as the activity id here and as the sid query parameter in href.
        object1.put("df_activityid", limitedtimevenue.id)
        Tracking.elementClickCms(object1)
    }

    override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
        callBack.onRefreshCmsComponentPage(item)
    }

    /**
     * Returns a fixed icon address that does not depend on any component data.
     */
    override fun getBeanIconUrl(): String {
        return "https://static.example/images/3899d69743fb4c3696dce9a4fe417a3f.png"
    }

}

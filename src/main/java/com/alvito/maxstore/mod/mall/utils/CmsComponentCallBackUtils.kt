/*
 * Builds the callback objects that CMS page components use to reach the app. Each
 * getCmsComponent…CallBack method either hands off to a create… helper or returns an anonymous
 * object defined here. Those objects fetch component data through liveData blocks that call the
 * BFF APIs and pass results on with observeForever. They open pages through StartPageUtils and
 * report clicks and exposures to GrowingIOUtils as JSONObjects with df_ keys. Some flows share
 * state in CMSPageConfig: the sea-scape stop map and visible map, and the goods slider II visible
 * map, which later calls read, refill or clear. Adding to the cart from the flash sale or goods
 * slider runs a fixed chain: a login check, a city address lookup, then either a direct add for
 * one spec or a SKU query, a promotion-tag query and a bottom popup for several specs.
 */
package com.alvito.maxstore.mod.mall.utils

import android.content.Context
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.RouterCallback
import com.alvito.cms.components.callback.CmsComponentAggNavGridInToOutCallBack
import com.alvito.cms.components.callback.CmsComponentCapsuleInToOutCallBack
import com.alvito.cms.components.callback.CmsComponentChipAreaThreeInToOutCallBack
import com.alvito.cms.components.callback.CmsComponentCommonCallBack
import com.alvito.cms.components.callback.CmsComponentCouponInToOutCallBack
import com.alvito.cms.components.callback.CmsComponentCouponOutToOutCallBack
import com.alvito.cms.components.callback.CmsComponentFeatureSliderInToOutCallBack
import com.alvito.cms.components.callback.CmsComponentFeatureSliderOutToOutCallBack
import com.alvito.cms.components.callback.CmsComponentFlashSaleInToOutCallBack
import com.alvito.cms.components.callback.CmsComponentFlashSaleOutToInCallBack
import com.alvito.cms.components.callback.CmsComponentFlashSaleQueryGwTradeCallBack
import com.alvito.cms.components.callback.CmsComponentGoodsSlider2InToOutCallBack
import com.alvito.cms.components.callback.CmsComponentGoodsSlider2OutToInCallBack
import com.alvito.cms.components.callback.CmsComponentGoodsSlider2TagsOutToInCallBack
import com.alvito.cms.components.callback.CmsComponentGoodsSliderInToOutCallBack
import com.alvito.cms.components.callback.CmsComponentGoodsSliderOutToInCallBack
import com.alvito.cms.components.callback.CmsComponentGoodsSliderTagsOutToInCallBack
import com.alvito.cms.components.callback.CmsComponentKingKongInToOutCallBack
import com.alvito.cms.components.callback.CmsComponentNoticeInToOutCallBack
import com.alvito.cms.components.callback.CmsComponentSeaScapeFloorInToOutCallBack
import com.alvito.cms.components.callback.CmsComponentSeaScapeFloorOutToInCallBack
import com.alvito.cms.components.callback.CmsComponentSeaScapeTagsOutToInCallBack
import com.alvito.cms.components.callback.CmsComponentSizeNavGridInToOutCallBack
import com.alvito.cms.components.callback.CmsComponentSliderInToOutCallBack
import com.alvito.cms.components.callback.CmsComponentSpecialListInToOutCallBack
import com.alvito.cms.components.callback.CmsComponentTilesInToOutCallBack
import com.alvito.cms.components.model.CmsAggNavGridKKSenior
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentCouponContentBean
import com.alvito.cms.components.model.CmsComponentGoodSliderContentBean
import com.alvito.cms.components.model.CmsComponentGoodsSlider2ContentBean
import com.alvito.cms.components.model.CmsComponentPorcelainContentBean
import com.alvito.cms.components.model.CmsComponentSeascapeFloorConfig
import com.alvito.cms.components.model.CmsComponentSeascapeFloorConfigData
import com.alvito.cms.components.model.CmsCouponItem
import com.alvito.cms.components.model.CmsGoodsList
import com.alvito.cms.components.model.CmsKKSizeNavGridSenior
import com.alvito.cms.components.model.GoodSliderGoodsElement
import com.alvito.cms.components.model.Goods
import com.alvito.cms.components.model.GoodsElement
import com.alvito.cms.components.model.GoodsSliderBackgroundConfig
import com.alvito.cms.components.model.MarketListAndGoods
import com.alvito.cms.components.model.OperationGood
import com.alvito.cms.components.model.PromotionGoods
import com.alvito.maxstore.lib.middle.ForLoginResultConfig
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.middle.guest.GuestInterceptPopupDelegate
import com.alvito.maxstore.lib.middle.utils.DealLinkObjectGetURLUtils
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.request.user.RequestBodyCreator
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.sku.bean.DefalutCityAddress
import com.alvito.maxstore.lib.sku.bean.FindSkuListAndTagsBean
import com.alvito.maxstore.lib.sku.bean.GetNewCityAddressInfoBean
import com.alvito.maxstore.lib.sku.bean.PromotionTag
import com.alvito.maxstore.lib.sku.popup.FindSkuListAndTagsBottomPopupView
import com.alvito.maxstore.lib.under.config.URLConfig
import com.alvito.maxstore.lib.under.enu.LoginMode
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.utils.LanguageUtil
import com.alvito.maxstore.lib.widget.utils.StringUtils
import com.alvito.maxstore_lib.buried.utils.GrowingIOUtils
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BottomPopupView

import java.math.BigDecimal

import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds no fields, so one instance can serve every component on a page; shared data comes from
 * MemberInfoManager, ThemeInfoProvider and CMSPageConfig. Internal methods can be reached by the
 * create… helpers in this module that receive this instance. Private ones can be called only from
 * inside this class.
 */
class CmsComponentCallBackUtils {

    /**
     * 公告
     */
    fun getCmsComponentNoticeCallBack(
        context: Context,
        callBack: CmsComponentCommonCallBack
    ): CmsComponentNoticeInToOutCallBack = createCmsComponentNoticeCallBack(callBack, context)

    /**
     * 轮播图
     */
    fun getCmsComponentSliderCallBack(
        context: Context,
        callBack: CmsComponentCommonCallBack
    ): CmsComponentSliderInToOutCallBack = createCmsComponentSliderCallBack(callBack, context)

    /**
     * 轮播图2
     */
    fun getCmsComponentFeatureSliderCallBack(
        context: Context,
        callBack: CmsComponentFeatureSliderOutToOutCallBack
    ): CmsComponentFeatureSliderInToOutCallBack = createCmsComponentFeatureSliderCallBack(callBack, context)

    fun getCmsComponentSpecialListCallBack(
        context: Context,
        callBack: CmsComponentCommonCallBack
    ): CmsComponentSpecialListInToOutCallBack = createCmsComponentSpecialListCallBack(callBack, context)

    /**
     * Like the tiles, chip area, king kong and nav grid getters, this one passes this as well, so
     * the coupon callback can reach this instance's internal methods.
     */
    fun getCmsComponentCouponCallBack(
        context: Context,
        callBack: CmsComponentCouponOutToOutCallBack
    ): CmsComponentCouponInToOutCallBack = createCmsComponentCouponCallBack(callBack, context, this)

    /**
     * The block runs only once something observes the returned LiveData, and it emits a single
     * value. That value is the coupon content body, or null when the fallback block returns null
     * or the body is null. Logged-in and guest requests carry the same fields except cityId. For a
     * logged-in member cityId comes from the cached city info, or 0 when none is cached; for a
     * guest it is always 0. A missing layoutId or prmtId is sent as 0.
     */
    internal fun bffCmsGetCouponList(item: CmsComponentBean): LiveData<CmsComponentCouponContentBean?> =
        liveData {
            val params: MutableMap<String, Any?> = mutableMapOf()
            val positionArr = JSONObject()
            val obj = JSONArray()
            if (MemberInfoManager.isLogin()) {
                val cityInfo = MemberInfoManager.getCacheCityInfo()
                params["cityId"] = cityInfo?.cityId ?: 0
                params["layoutId"] = item.layoutId ?: 0
                params["prmtId"] = item.prmtId ?: 0
                params["platformId"] = "1"
                positionArr.put("x", 1)
                positionArr.put("y", 1)
                // URL-encoding plain digits leaves them unchanged, so size goes out as the string
                // 10 rather than as a number.
                params["size"] = java.net.URLEncoder.encode("10")
                params["entrance"] = "C2"
                params["positionArr"] = obj
            } else {
                params["cityId"] = 0
                params["layoutId"] = item.layoutId ?: 0
                params["prmtId"] = item.prmtId ?: 0
                params["platformId"] = "1"
                positionArr.put("x", 1)
                positionArr.put("y", 1)
                params["size"] = java.net.URLEncoder.encode("10")
                params["entrance"] = "C2"
                params["positionArr"] = obj
            }
            // The device JSON from buildExtJson, the component id and prmtId (each 0 when null)
            // and the app version name go with the body built from params. The ?.body turns a null
            // result into a null emission.
            val response = SrvNetHelper.getBffApi().bffCmsGetCouponList(
                buildExtJson(),
                item.id ?: 0,
                item.prmtId ?: 0,
                AppUtils.getAppVersionName(),
                RequestBodyCreator().setParams(params).build()
            ).awaitIgnoreError {
                null
            }?.body
            emit(response)
        }

    /**
     * Collects the device fields sent with the coupon list request. These are the SDK version name
     * as specOS, a fixed Android deviceType, the manufacturer and model joined by a hyphen as
     * specMobile, and the unique device id from DeviceUtils as deviceNo.
     */
    internal fun buildExtJson(): JsonObject = JsonObject().apply {
        addProperty("specOS", DeviceUtils.getSDKVersionName())
        addProperty("deviceType", "Android")
        addProperty(
            "specMobile",
            "${DeviceUtils.getManufacturer()}-${DeviceUtils.getModel()}"
        )
        addProperty("deviceNo", DeviceUtils.getUniqueDeviceId())

    }

    /**
     * Does nothing for a logged-in member. Otherwise it opens the login route and asks for a
     * result. The router callback is bound to the given coupon callback, so the coupon component
     * can be refreshed once login returns.
     */
    internal fun goLogin(context: Context, callBack: CmsComponentCouponOutToOutCallBack) {
        if (MemberInfoManager.isLogin()) return
        DRouter.build("/login/page")
            .putExtra(ForLoginResultConfig.FOR_RESULT_REQUEST_KEY, true)
            .start(context, goLoginRouterCallback(callBack))
    }

    /**
     * Only FOR_RESULT_OK_CODE is handled; any other result code matches no branch of the when and
     * has no effect.
     */
    private fun goLoginRouterCallback(callBack: CmsComponentCouponOutToOutCallBack) =
        RouterCallback { it ->
            when (it.resultCode) {
                ForLoginResultConfig.FOR_RESULT_OK_CODE -> {
                    // The refresh of ITEM_COUPON is requested only when the result has no value
                    // under FOR_RESULT_BACK_KEY; a non-empty back value skips the refresh.
                    if (it.getString(ForLoginResultConfig.FOR_RESULT_BACK_KEY).isNullOrEmpty()) {
                        callBack.onRefreshCmsComponentPage(CmsComponentPage.ITEM_COUPON)
                    }
                    Unit
                }
            }
        }

    /**
     * Emits the whole ResponseX rather than its body, so the caller can read the status code as
     * well as the received coupon. It emits null when the fallback block returns null.
     */
    internal fun bffCmsAppCouponReceive(mktId: Int): LiveData<ResponseX<CmsCouponItem?>?> =
        liveData {
            emit(
                SrvNetHelper.getBffApi()
                    .bffCmsAppCouponReceive(mktId, AppUtils.getAppVersionName())
                    .awaitIgnoreError { null })
        }

    /**
     * Sends one coupon click to GrowingIO. The coupon's mktId is reported as the content title and
     * its name as the subtitle. The passed title fills df_content, and flootNum is reported as the
     * floor number.
     */
    internal fun updateElementClick(
        status: String,
        linkUrl: String?,
        item: CmsCouponItem,
        title: String,
        flootNum: String,
    ) {
        val value = JSONObject().apply {
            put("df_pagename", CMSPageConfig.pageName)
            put("df_pageType", CMSPageConfig.pageTypeName)
            put("df_modulename", "优惠券")
            put("df_elementname", "优惠券")
            put("df_status", status)
            put("df_contentTitle", item.mktId)
            put("df_contentSubtitle", item.couponName)
            put("df_content", title)
            // A null or empty link leaves out df_JumpAddress entirely instead of sending it blank.
            if (linkUrl.isNullOrEmpty().not()) {
                put("df_JumpAddress", linkUrl)
            }
            put("df_floorNum", flootNum)
        }
        GrowingIOUtils.elementClickCms(value)
    }

    /**
     * 海景楼
     */
    fun getCmsComponentSeaScapeFloorCallBack(
        context: Context,
        callBack: CmsComponentCommonCallBack
    ): CmsComponentSeaScapeFloorInToOutCallBack = object : CmsComponentSeaScapeFloorInToOutCallBack {
        // Inside this object the parameter named callBack hides the outer one. Here it is the
        // per-request callback that gets the layout content. onRefreshCmsComponentPage below has
        // no such parameter, so it reaches the common callback given to the getter. Each call
        // starts a new request and forwards whatever it emits, null included.
        override fun bffCmsGetLayoutContent(
            item: CmsComponentBean,
            callBack: CmsComponentSeaScapeFloorOutToInCallBack
        ) {
            bffCmsGetLayoutContentRequest(item).observeForever {
                callBack.onResponseBffCmsGetLayoutContent(it)
            }
        }

        // Resolves the image link from linkType, linkUrl and linkObject and corrects it with
        // URLConfig.getCorrectURL. It then opens the link with part loading and reports the click
        // with the same resolved address.
        override fun onImageViewClickListener(
            position: Int,
            data: CmsComponentSeascapeFloorConfigData,
            floorNum: String?,
        ) {
            val correctURL = DealLinkObjectGetURLUtils.dealLinkObjectGetURLUtils(
                data.linkType,
                data.linkUrl,
                data.linkObject
            ).let { URLConfig.getCorrectURL(it) }
            StartPageUtils.startWebPage(
                context,
                correctURL,
                "",
                LoadingDelegate.getTypePartLoading()
            )
            val jsonValue = JSONObject().apply {
                put("df_pagename", CMSPageConfig.pageName)
                put("df_pageType", CMSPageConfig.pageTypeName)
                put("df_modulename", "海景楼")
                put("df_elementname", "图片")
                // Positions arrive zero-based and are reported one-based, so the first image is
                // sent as 1.
                put("df_HPBanenrNum", position + 1)
                put("df_JumpAddress", correctURL)
                // org.json removes a key that is put with a null value, so a null floorNum leaves
                // df_floorNum out of the payload.
                put("df_floorNum", floorNum)
                // Only linkType 3 is labelled as a goods jump; every other type, null included, is
                // labelled as a plain link.
                put("df_isJumpgoods", if (data.linkType == 3) "商品" else "链接")
            }
            GrowingIOUtils.elementClickCms(jsonValue)
        }

        override fun updateExposureEvent(
            position: Int,
            cmsComponentSeascapeFloorConfigData: CmsComponentSeascapeFloorConfigData,
            floorNum: String?,
            exposureJsonObject: JSONObject,
        ): JSONObject? {
            // Hands off to updateExposureEvents. That method either fills and sends the passed
            // object or returns it untouched, depending on the floor's entry in the stop map.
            return updateExposureEvents(floorNum,cmsComponentSeascapeFloorConfigData,position,exposureJsonObject)
        }

        // Marks the floor in CMSPageConfig.isNeedStopExposureSeascapeFloorImageMap and sends the
        // prepared exposure object as it is. Once any floor is marked, updateExposureEvents
        // reports only floors whose entry is true, so this call changes which later image
        // exposures are sent.
        override fun updateExposureSeascapeFloorImageMap(
            floorNum: String?,
            exposureJsonObject: JSONObject
        ) {
            // A null floor number leaves the map unchanged, but the exposure below is still sent.
            floorNum?.let {
                CMSPageConfig.isNeedStopExposureSeascapeFloorImageMap[it] = true
            }
            LogUtils.dTag("GrowingIO.getInstance()", exposureJsonObject)
            GrowingIOUtils.exposureEventCms(exposureJsonObject)
        }

        // Opens the goods address from getLinkUrl, which can be a native detail page, a program
        // page or the goods' own H5 address. It then records the click at the same position.
        override fun dealItemClickListener(
            floorNum: String?,
            layoutPosition: Int,
            goodsElement: GoodsElement,
        ) {
            StartPageUtils.startWebPage(
                context,
                getLinkUrl(goodsElement),
                null,
                LoadingDelegate.getTypePartLoading()
            )
            updateElementClickForSeaScape(floorNum, goodsElement, layoutPosition)
        }

        // Sends nothing. updateElementExposures only builds the payload and stores it in
        // CMSPageConfig.seaScapeFloorAllVisibleMap under the floor and position.
        override fun updateElementExposure(
            floorNum: String?,
            layoutPosition: Int,
            goodsElement: GoodsElement,
        ) {
            updateElementExposures(floorNum, goodsElement, layoutPosition)
        }

        // Forwards to the common callback that was passed to the getter, not to any per-request
        // callback.
        override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
            callBack.onRefreshCmsComponentPage(item)
        }

        override fun getBeanIconUrl() =
            "https://assets.example/icons/bean.png"

        override fun getBeanLinePriceUrl() = ""

        override fun queryGwTradePromotionTagsV2ForGoods(
            goodsElementList: ArrayList<GoodsElement>,
            callBack: CmsComponentSeaScapeTagsOutToInCallBack
        ) {
        }

    }

    /**
     * Builds the same goods fields as updateElementExposures, but sends them at once as a click
     * instead of storing them; the two field sets are identical.
     */
    private fun updateElementClickForSeaScape(
        floorNum: String?,
        item: GoodsElement,
        position: Int,
    ) {
        val value = JSONObject().apply {
            put("df_pagename", CMSPageConfig.pageName)
            put("df_pageType", CMSPageConfig.pageTypeName)
            put("df_modulename", "海景楼")
            put("df_elementname", "商品")
            // For goodsType 13 the SPU code is goodsId, which is null when absent. For every other
            // type it is mallSpuId, falling back to the element's id.
            put(
                "df_spu_code",
                if (item.goodsType != 13) {
                    (item.mallSpuId?.toString() ?: item.id.toString())
                } else {
                    item.goodsId?.toString()
                }
            )
            put("df_goodsname", item.name)
            put("df_floorNum", floorNum)
            put("df_goodsid", item.goodsId)
            put("df_JumpAddress", getLinkUrl(item))
            put("df_isJumpgoods", "商品")
            put("df_HPbanenrNum", position + 1)
            // df_cash and df_beans are added only when groupItem is exactly Y, groupItemClassStyle
            // is 1 or 2, and groupItemPrice and groupItemPriceLimit are both non-null. Any other
            // tag leaves both keys out.
            if (TextUtils.equals("Y", item.promotionTag?.groupItem)) {
                if (TextUtils.equals(
                        "1",
                        item.promotionTag?.groupItemClassStyle
                    ) || TextUtils.equals("2", item.promotionTag?.groupItemClassStyle)
                ) {
                    if (item.promotionTag?.groupItemPrice != null && item.promotionTag?.groupItemPriceLimit != null) {
                        // df_cash is the price minus the limit, rounded half up to two places and
                        // then passed through StringUtils.subZeroAndDot. For example, a difference
                        // that prints as 7.5 becomes 7.50 before that last step.
                        put(
                            "df_cash", getBigDecimalString(
                                BigDecimal(
                                    (item.promotionTag?.groupItemPrice!! - item.promotionTag?.groupItemPriceLimit!!).toString()
                                ).setScale(2, BigDecimal.ROUND_HALF_UP).toString()
                            )
                        )
                        // df_beans is the limit itself, not rounded, passed through the same
                        // helper.
                        put(
                            "df_beans", getBigDecimalString(
                                BigDecimal(item.promotionTag?.groupItemPriceLimit!!.toString()).toString()
                            )
                        )
                    }
                }
            }
        }
        GrowingIOUtils.elementClickCms(value)
    }


    /**
     * Fetches the sea-scape floor layout for this component. The request carries the cached city
     * id (null when none is cached), the layoutId, the page code from ThemeInfoProvider and the
     * first page of 20 items, with promotionTag true and preview false. It emits the typed body,
     * or null when the fallback block returns null.
     */
    private fun bffCmsGetLayoutContentRequest(item: CmsComponentBean): LiveData<CmsComponentSeascapeFloorConfig?> =
        liveData {
            val params = JsonCreator()
                .addProperty("city", MemberInfoManager.getCacheCityInfo()?.cityId)
                .addProperty("primaryChannel", "1")
                .addProperty("secondaryChannel", 0)
                .addProperty("promotionTag", true)
                .addProperty("layoutId", item.layoutId)
                .addProperty("platform", "1")
                .addProperty("pageCode", ThemeInfoProvider.getPageCode())
                .addProperty("preview", false)
                .addProperty("pageSize", 20)
                .addProperty("currentPage", 1)
                .create()

            val cmsComponentSeascapeFloorData = SrvNetHelper.getBffApi().bffCmsGetLayoutContent(
                RequestBodyCreator().setParams(params).build()
            ).awaitIgnoreError {
                null
            }?.body
            emit(cmsComponentSeascapeFloorData)
        }

    /**
     * Fills the caller's exposure object in place, and sends it only when the floor passes the
     * stop map test. Either way it returns that same object, changed or not. The caller therefore
     * cannot tell from the return value whether anything was sent.
     */
    private fun updateExposureEvents(
        floorNum: String?,
        data: CmsComponentSeascapeFloorConfigData,
        position: Int,
        exposureJsonObject: JSONObject?
    ): JSONObject? {
        // && binds tighter than ||, so this reads as (floor non-empty and map empty) or (map
        // non-empty and map[floor] is true). With an empty map, floor 3 is reported. After
        // updateExposureSeascapeFloorImageMap marks floor 3, floor 3 is still reported, but floor
        // 4, which has no entry, is not. A null or empty floor is never reported while the map is
        // empty.
        if (floorNum.isNullOrEmpty().not() && CMSPageConfig.isNeedStopExposureSeascapeFloorImageMap.isNullOrEmpty()
            || CMSPageConfig.isNeedStopExposureSeascapeFloorImageMap.isNotEmpty()
            && CMSPageConfig.isNeedStopExposureSeascapeFloorImageMap.containsKey(floorNum)
            && CMSPageConfig.isNeedStopExposureSeascapeFloorImageMap[floorNum] == true
        ) {
            // A null exposure object skips both the filling and the sending.
            exposureJsonObject?.apply {
                val correctURL = DealLinkObjectGetURLUtils.dealLinkObjectGetURLUtils(
                    data.linkType,
                    data.linkUrl,
                    data.linkObject
                ).let { URLConfig.getCorrectURL(it) }
                put("df_pagename", CMSPageConfig.pageName)
                put("df_pageType", CMSPageConfig.pageTypeName)
                put("df_modulename", "海景楼")
                put("df_elementname", "图片")
                put("df_HPBanenrNum", position + 1)
                put("df_JumpAddress", correctURL)
                put("df_floorNum", floorNum)
                put("df_isJumpgoods", if (data.linkType == 3) "商品" else "链接")
            }?.let {
                LogUtils.dTag("updateExposureEvent", it)
                GrowingIOUtils.exposureEventCms(it)
            }
        }
        return exposureJsonObject
    }

    /**
     * Builds the jump address for a sea-scape goods element; getLinkUrlForGoods applies the same
     * rules to Goods.
     */
    private fun getLinkUrl(item: GoodsElement): String {
        // channelId mixes types. Channel 1 gives the text 1, channel 6 the text 6 and channel 2 an
        // empty value; anything else, null included, gives the number 0. Only its text form is
        // used later, so channel 2 produces channelId= with nothing after it.
        val channelId = when (item.channel) {
            1 -> {
                "1"
            }
            2 -> {
                ""
            }
            6 -> {
                "6"
            }
            else -> {
                0
            }
        }
        //跳转APP商详页
        return if (item.goodsType == 0) {
            // Native detail pages use the promotion tag's goodsId when there is a tag, otherwise
            // the element's own goodsId. Example: categoryId 12, no tag, goodsId 34, channel 6 and
            // cached city 100 give cid=12&gid=34&channelId=6&city=100 after the base URL. With no
            // cached city, the text null is written for city.
            val projectId =
                item.promotionTag?.goodsId ?: item.goodsId
            EnvStoreProvider.getBaseUrl() + "/tmall/product/detail?cid=${item.categoryId}&gid=${projectId}&channelId=${channelId}&city=${MemberInfoManager.getCacheCityInfo()?.cityId}"
        } else if (item.goodsType == 13) {
            // goodsType 13 opens the program detail page, with projectId chosen the same way and
            // no channel or category. Any other type uses h5GoodsUrl, or an empty string when that
            // is null.
            val projectId =
                item.promotionTag?.goodsId ?: item.goodsId
            EnvStoreProvider.getBaseUrl() + "/offactivities/programDetail?city=${MemberInfoManager.getCacheCityInfo()?.cityId}&projectId=${projectId}"
        } else {
            //跳转h5商详
            (item.h5GoodsUrl ?: "")
        }
    }

    /**
     * Returns an empty string for null or empty input; otherwise it hands the text to
     * StringUtils.subZeroAndDot.
     */
    private fun getBigDecimalString(price: String?): String {
        return if (price.isNullOrEmpty()) {
            ""
        } else {
            StringUtils.subZeroAndDot(price)
        }
    }

    /**
     * Builds the exposure payload for one sea-scape goods element and only stores it; nothing is
     * sent from here.
     */
    private fun updateElementExposures(
        floorNum: String?,
        item: GoodsElement,
        position: Int,
    ) {
        val value = JSONObject().apply {
            put("df_pagename", CMSPageConfig.pageName)
            put("df_pageType", CMSPageConfig.pageTypeName)
            put("df_modulename", "海景楼")
            put("df_elementname", "商品")
            put(
                "df_spu_code",
                if (item.goodsType != 13) {
                    (item.mallSpuId?.toString() ?: item.id.toString())
                } else {
                    item.goodsId?.toString()
                }
            )
            put("df_goodsname", item.name)
            put("df_floorNum", floorNum)
            put("df_goodsid", item.goodsId)
            put("df_JumpAddress", getLinkUrl(item))
            put("df_isJumpgoods", "商品")
            put("df_HPbanenrNum", position + 1)
            if (TextUtils.equals("Y", item.promotionTag?.groupItem)) {
                if (TextUtils.equals(
                        "1",
                        item.promotionTag?.groupItemClassStyle
                    ) || TextUtils.equals("2", item.promotionTag?.groupItemClassStyle)
                ) {
                    if (item.promotionTag?.groupItemPrice != null && item.promotionTag?.groupItemPriceLimit != null) {
                        put(
                            "df_cash", getBigDecimalString(
                                BigDecimal(
                                    (item.promotionTag?.groupItemPrice!! - item.promotionTag?.groupItemPriceLimit!!).toString()
                                ).setScale(2, BigDecimal.ROUND_HALF_UP).toString()
                            )
                        )
                        put(
                            "df_beans", getBigDecimalString(
                                BigDecimal(item.promotionTag?.groupItemPriceLimit!!.toString()).toString()
                            )
                        )
                    }
                }
            }
        }
        LogUtils.dTag("updateElementExposure", value)
        // The key is the floor number, a hyphen and the zero-based position, so floor 2 at
        // position 0 gives 2-0. A null floor becomes null-0, because the nullable plus writes
        // null. A repeat exposure at the same key replaces the earlier payload.
        CMSPageConfig.seaScapeFloorAllVisibleMap[floorNum + "-" + position] = value
    }

    /**
     * 胶囊导航栏
     */
    fun getCmsComponentCapsuleCallBack(
        context: Context,
        callBack: CmsComponentCommonCallBack
    ): CmsComponentCapsuleInToOutCallBack = createCmsComponentCapsuleCallBack(context, callBack)

    /**
     * 商品滑动2
     */
    fun getCmsComponentGoodsSlider2CallBack(
        context: Context,
        callBack: CmsComponentCommonCallBack
    ): CmsComponentGoodsSlider2InToOutCallBack = object : CmsComponentGoodsSlider2InToOutCallBack {
        // callBack here is the per-request parameter, so the layout content goes to the slider II
        // content callback. The shared request emits an untyped body, and that callback has to
        // handle its shape.
        override fun bffCmsGetLayoutContent(
            item: CmsComponentBean,
            callBack: CmsComponentGoodsSlider2OutToInCallBack
        ) {
            bffCmsGetLayoutContent(item).observeForever {
                callBack.onResponseBffCmsGetLayoutContent(it)
            }
        }

        // Opens the background's resolved link and reports a background image click with the floor
        // number and the background title. linkType 3 is labelled as a goods jump and any other
        // type as a link.
        override fun onGoodsSlider2BgClickListener(
            item: CmsComponentBean,
            backgroundConfig: GoodsSliderBackgroundConfig
        ) {
            val correctURL = DealLinkObjectGetURLUtils.dealLinkObjectGetURLUtils(
                backgroundConfig.linkType,
                backgroundConfig.linkUrl,
                backgroundConfig.linkObject,
            ).let { URLConfig.getCorrectURL(it) }
            StartPageUtils.startWebPage(
                context,
                correctURL,
                "",
                LoadingDelegate.getTypePartLoading()
            )
            val value = JSONObject().apply {
                put("df_pagename", CMSPageConfig.pageName)
                put("df_pageType", CMSPageConfig.pageTypeName)
                put("df_modulename", "滑动商品II")
                put("df_elementname", "背景图")
                put("df_JumpAddress", correctURL)
                put("df_floorNum", item.floorNum)
                put("df_contentTitle", backgroundConfig.titleName)
                put("df_isJumpgoods", if (backgroundConfig.linkType == 3) "商品" else "链接")
            }
            GrowingIOUtils.elementClickCms(value)
        }

        // Fills the caller's object in place with the same background fields as the click above
        // and returns that same object. The object is not sent here; onExposureEventCms is the
        // method that sends a prepared object.
        override fun asyncExposureJsonObject(
            item: CmsComponentBean,
            backgroundConfig: GoodsSliderBackgroundConfig,
            exposureJsonObject: JSONObject,
        ): JSONObject {
            return exposureJsonObject.apply {
                val correctURL = DealLinkObjectGetURLUtils.dealLinkObjectGetURLUtils(
                    backgroundConfig.linkType,
                    backgroundConfig.linkUrl,
                    backgroundConfig.linkObject,
                ).let { URLConfig.getCorrectURL(it) }
                put("df_pagename", CMSPageConfig.pageName)
                put("df_pageType", CMSPageConfig.pageTypeName)
                put("df_modulename", "滑动商品II")
                put("df_elementname", "背景图")
                put("df_JumpAddress", correctURL)
                put("df_floorNum", item.floorNum)
                put("df_contentTitle", backgroundConfig.titleName)
                put("df_isJumpgoods", if (backgroundConfig.linkType == 3) "商品" else "链接")
            }
        }

        // Empties the shared goods slider II visible map in CMSPageConfig, dropping every stored
        // exposure payload.
        override fun clearGoodsSlider2VisibleMap() {
            CMSPageConfig.mallGoodsSlider2VisibleMap.clear()
        }

        override fun onExposureEventCms(exposureJsonObject: JSONObject) {
            GrowingIOUtils.exposureEventCms(exposureJsonObject)
        }

        // Does nothing when the operation has no goods. Otherwise it opens the goods address from
        // getLinkUrlForGoods and reports the click with that address and a one-based position.
        override fun onGoodsSlider2ItemClickListener(
            floorNum: String?,
            position: Int,
            operationGood: OperationGood,
            content: CmsComponentGoodsSlider2ContentBean,
            hasBackground: Boolean,
            easyTvOperationSubtitle: String
        ) {
            operationGood.goods?.let {
                val correctURL = getLinkUrlForGoods(it)
                StartPageUtils.startWebPage(
                    context,
                    correctURL,
                    "",
                    LoadingDelegate.getTypePartLoading()
                )
                val value = JSONObject().apply {
                    put("df_pagename", CMSPageConfig.pageName)
                    put("df_pageType", CMSPageConfig.pageTypeName)
                    put("df_modulename", "滑动商品II")
                    put("df_elementname", "商品")
                    put("df_contentTitle", operationGood.operationName)
                    put("df_contentSubtitle", easyTvOperationSubtitle)
                    // The background title is reported as content only when the component has a
                    // background; otherwise an empty value is sent.
                    put("df_content", if (hasBackground) content.backgroundConfig?.titleName else "")
                    // Unlike the sea-scape payload, a missing mallSpuId falls back to an empty
                    // value, not to another id. goodsType 13 reports goodsId instead.
                    put(
                        "df_spu_code",
                        if (operationGood.goods?.goodsType != 13) {
                            (operationGood.goods?.mallSpuId?.toString() ?: "")
                        } else {
                            operationGood.goods?.goodsId?.toString()
                        }
                    )
                    put("df_floorNum", floorNum)
                    put("df_goodsname", operationGood.goods?.name)
                    put("df_goodsid", operationGood.goods?.goodsId)
                    if (TextUtils.equals("Y", operationGood.goods?.promotionTag?.groupItem)) {
                        if (TextUtils.equals(
                                "1",
                                operationGood.goods?.promotionTag?.groupItemClassStyle
                            ) || TextUtils.equals(
                                "2",
                                operationGood.goods?.promotionTag?.groupItemClassStyle
                            )
                        ) {
                            if (operationGood.goods?.promotionTag?.groupItemPrice != null && operationGood.goods?.promotionTag?.groupItemPriceLimit != null) {
                                put(
                                    "df_cash", getBigDecimalString(
                                        BigDecimal(
                                            (operationGood.goods?.promotionTag?.groupItemPrice!!
                                                    - operationGood.goods?.promotionTag?.groupItemPriceLimit!!).toString()
                                        ).setScale(2, BigDecimal.ROUND_HALF_UP).toString()
                                    )
                                )
                                put(
                                    "df_beans",
                                    getBigDecimalString(
                                        BigDecimal(
                                            operationGood.goods?.promotionTag?.groupItemPriceLimit.toString()
                                        ).toString()
                                    )
                                )
                            }
                        }
                    }
                    put("df_isJumpgoods", "商品")
                    put("df_JumpAddress", correctURL)
                    put("df_HPbanenrNum", position + 1)
                }
                GrowingIOUtils.elementClickCms(value)
            }
        }

        // Drops the stored exposure for one layout position; a position with no entry is left
        // alone.
        override fun removeContainsKeyLayoutPosition(layoutPosition: Int) {
            if (CMSPageConfig.mallGoodsSlider2VisibleMap.containsKey(layoutPosition)) {
                CMSPageConfig.mallGoodsSlider2VisibleMap.remove(layoutPosition)
            }
        }

        // Builds the same fields as the click payload. It then stores the payload under
        // layoutPosition in mallGoodsSlider2VisibleMap, replacing any earlier entry, and sends it
        // at once.
        override fun updateExposureEvent(
            floorNum: String?,
            layoutPosition: Int,
            operationGood: OperationGood,
            content: CmsComponentGoodsSlider2ContentBean,
            hasBackground: Boolean,
            easyTvOperationSubtitle: String,
        ) {
            val value = JSONObject().apply {
                put("df_pagename", CMSPageConfig.pageName)
                put("df_pageType", CMSPageConfig.pageTypeName)
                put("df_modulename", "滑动商品II")
                put("df_elementname", "商品")
                put("df_contentTitle", operationGood.operationName)
                put("df_contentSubtitle", easyTvOperationSubtitle)
                put("df_content", if (hasBackground) content.backgroundConfig?.titleName else "")
                // The test is written the other way round from the click handler but gives the
                // same result: goodsType 13 reports goodsId, and all other types report mallSpuId
                // or an empty value.
                put(
                    "df_spu_code",
                    if (operationGood.goods?.goodsType == 13) {
                        operationGood.goods?.goodsId?.toString()
                    } else {
                        (operationGood.goods?.mallSpuId?.toString() ?: "")
                    }
                )
                put("df_floorNum", floorNum)
                put("df_goodsname", operationGood.goods?.name)
                put("df_goodsid", operationGood.goods?.goodsId)
                if (TextUtils.equals("Y", operationGood.goods?.promotionTag?.groupItem)) {
                    if (TextUtils.equals(
                            "1",
                            operationGood.goods?.promotionTag?.groupItemClassStyle
                        ) || TextUtils.equals(
                            "2",
                            operationGood.goods?.promotionTag?.groupItemClassStyle
                        )
                    ) {
                        if (operationGood.goods?.promotionTag?.groupItemPrice != null && operationGood.goods?.promotionTag?.groupItemPriceLimit != null) {
                            put(
                                "df_cash", getBigDecimalString(
                                    BigDecimal(
                                        (operationGood.goods?.promotionTag?.groupItemPrice!!
                                                - operationGood.goods?.promotionTag?.groupItemPriceLimit!!).toString()
                                    ).setScale(2, BigDecimal.ROUND_HALF_UP)
                                        .toString()
                                )
                            )
                            put(
                                "df_beans", getBigDecimalString(
                                    BigDecimal(
                                        operationGood.goods?.promotionTag?.groupItemPriceLimit.toString()
                                    ).toString()
                                )
                            )
                        }
                    }
                }
                put("df_isJumpgoods", "商品")
                // The jump address is added only when goods is present. Without goods, the goods
                // fields above were put as null, so org.json leaves them out.
                operationGood.goods?.let {
                    put("df_JumpAddress", getLinkUrlForGoods(it))
                }
                put("df_HPbanenrNum", layoutPosition + 1)
                // The payload is stored before it is sent, so the map holds every item reported
                // since the last clear or removal.
                CMSPageConfig.mallGoodsSlider2VisibleMap.put(layoutPosition, this)
                GrowingIOUtils.exposureEventCms(this)
            }
        }

        override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
            callBack.onRefreshCmsComponentPage(item)

        }

        override fun queryGwTradePromotionTagsV2ForGoods(
            goodsElementList: CmsComponentGoodsSlider2ContentBean,
            callBack: CmsComponentGoodsSlider2TagsOutToInCallBack
        ) {
        }


    }

    /**
     * Shared by both goods sliders. It sends the same query as the sea-scape request (first page
     * of 20, promotion tags, no preview), but emits the body untyped as Any?.
     */
    private fun bffCmsGetLayoutContent(item: CmsComponentBean): LiveData<Any?> =
        liveData {
            val params = JsonCreator()
                .addProperty("city", MemberInfoManager.getCacheCityInfo()?.cityId)
                .addProperty("primaryChannel", "1")
                .addProperty("secondaryChannel", 0)
                .addProperty("promotionTag", true)
                .addProperty("layoutId", item.layoutId)
                .addProperty("platform", "1")
                .addProperty("pageCode", ThemeInfoProvider.getPageCode())
                .addProperty("preview", false)
                .addProperty("pageSize", 20)
                .addProperty("currentPage", 1)
                .create()

            emit(
                SrvNetHelper.getBffApi().bffCmsGetLayoutContent(
                    RequestBodyCreator().setParams(params).build()
                ).awaitIgnoreError {
                    null
                }?.body
            )
        }

    /**
     * Applies the getLinkUrl rules to Goods. Channels 1 and 6 map to their text, 2 to an empty
     * value and anything else to 0. goodsType 0 opens the native detail page, 13 the program page,
     * and any other type the H5 address or an empty string.
     */
    private fun getLinkUrlForGoods(it: Goods): String {
        val channelId = when (it.channel) {
            1 -> {
                "1"
            }
            2 -> {
                ""
            }
            6 -> {
                "6"
            }
            else -> {
                0
            }
        }
        return if (it.goodsType == 0) {
            //跳转商详
            val projectId = it.promotionTag?.goodsId ?: it.goodsId
            EnvStoreProvider.getBaseUrl() + "/tmall/product/detail?cid=${it.categoryId}&gid=${projectId}&channelId=${channelId}&city=${MemberInfoManager.getCacheCityInfo()?.cityId}"
        } else if (it.goodsType == 13) {
            //跳转商详
            val projectId = it.promotionTag?.goodsId ?: it.goodsId
            EnvStoreProvider.getBaseUrl() + "/offactivities/programDetail?city=${MemberInfoManager.getCacheCityInfo()?.cityId}&projectId=${projectId}"
        } else {
            //跳转h5商详
            (it.h5GoodsUrl ?: "")
        }
    }

    /**
     * 瓷片区
     */
    fun getCmsComponentTilesCallBack(
        context: Context,
        callBack: CmsComponentCommonCallBack
    ): CmsComponentTilesInToOutCallBack = createCmsComponentTilesCallBack(context, this, callBack)

    /**
     * Reports one tile click with the title and subtitle as content, a one-based position, and the
     * tile's own link as the jump address, taken as it is without URLConfig correction.
     */
    internal fun updateTilesElementClick(
        position: Int,
        item: CmsComponentPorcelainContentBean,
        floorNum: String?
    ) {
        val value = JSONObject().apply {
            put("df_pagename", CMSPageConfig.pageName)
            put("df_pageType", CMSPageConfig.pageTypeName)
            put("df_modulename", "瓷片区")
            put("df_elementname", "点击瓷片区")
            put("df_contentTitle", item.title)
            put("df_contentSubtitle", item.subtitle)
            put("df_HPBanenrNum", position + 1)
            put("df_JumpAddress", item.link)
            put("df_floorNum", floorNum)
        }
        GrowingIOUtils.elementClickCms(value)
    }

    /**
     * 瓷片区3
     */
    fun getCmsComponentChipAreaThreeCallBack(
        context: Context,
        callBack: CmsComponentCommonCallBack
    ): CmsComponentChipAreaThreeInToOutCallBack = createCmsComponentChipAreaThreeCallBack(context, this, callBack)

    /**
     * The chip area three layout request. It sends the same identifying fields as the slider
     * requests but no pageSize or currentPage. The method is internal, so the chip area helper
     * that receives this instance can call it.
     */
    internal fun requestBffCmsGetLayoutContent(item: CmsComponentBean): LiveData<Any?> =
        liveData {

            val params = JsonCreator()
                .addProperty("city", MemberInfoManager.getCacheCityInfo()?.cityId)
                .addProperty("pageCode", ThemeInfoProvider.getPageCode())
                .addProperty("primaryChannel", "1")
                .addProperty("secondaryChannel", 0)
                .addProperty("platform", "1")
                .addProperty("layoutId", item.layoutId)
                .addProperty("promotionTag", true)
                .addProperty("preview", false)
                .create()

            emit(
                SrvNetHelper.getBffApi()
                    .bffCmsGetLayoutContent(RequestBodyCreator().setParams(params).build())
                    .awaitIgnoreError {
                        null
                    }?.body
            )
        }

    /**
     * 金刚区
     */
    fun getCmsComponentKingKongCallBack(
        context: Context,
        callBack: CmsComponentCommonCallBack
    ): CmsComponentKingKongInToOutCallBack = createCmsComponentKingKongCallBack(context, this, callBack)

    /**
     * Unlike goLogin, it starts the login route without checking the login state, and its router
     * callback ignores the result, so nothing is refreshed afterwards.
     */
    internal fun goLoginFromKingKong(context: Context) {
        DRouter.build("/login/page")
            .putExtra(ForLoginResultConfig.FOR_RESULT_REQUEST_KEY, true)
            .start(context, goLoginFromKingKongRouterCallback())
    }

    private fun goLoginFromKingKongRouterCallback() =
        RouterCallback { }

    /**
     * 限时抢购
     */
    fun getCmsComponentFlashSaleCallBack(
        context: Context,
        callBack: CmsComponentCommonCallBack
    ): CmsComponentFlashSaleInToOutCallBack = object : CmsComponentFlashSaleInToOutCallBack {
        // Forwards every emission, null included, to the per-request flash sale callback, which is
        // also passed into the request function.
        override fun bffCmsGetLayoutContent(
            item: CmsComponentBean,
            callBack: CmsComponentFlashSaleOutToInCallBack
        ) {
            requestBffCmsGetLayoutContentForFlashSale(item, callBack).observeForever {
                callBack.onResponseBffCmsGetLayoutContent(it)
            }
        }

        // Builds the flash sale list address from the base URL, the component id and the market
        // list id, for example compId=5&sid=9. A null layoutId is written as the text null.
        override fun getJumpAddress(layoutId: Long?, marketListAndGoodsId: Int): String {
            return EnvStoreProvider.getBaseUrl() +
                    "/max-pagesite/flashsale?pageCode=PG012&compId=$layoutId&sid=$marketListAndGoodsId"
        }

        // Opens the given address without URLConfig correction, then reports a click on the more
        // arrow with the same address.
        override fun onArrowClickListener(jumpAddress: String, floorNum: String?) {
            StartPageUtils.startWebPage(
                context,
                jumpAddress,
                "",
                LoadingDelegate.getTypePartLoading()
            )
            val value = JSONObject().apply {
                put("df_pagename", CMSPageConfig.pageName)
                put("df_pageType", CMSPageConfig.pageTypeName)
                put("df_modulename", "限时抢购")
                put("df_elementname", "点击更多抢购")
                put("df_JumpAddress", jumpAddress)
                put("df_floorNum", floorNum)
            }
            GrowingIOUtils.elementClickCms(value)
        }

        // Only reports analytics; no page is opened for a time slot click.
        override fun onRlRushInClickListener(
            marketListAndGoods: MarketListAndGoods,
            hpBannerNum: String,
            floorNum: String?
        ) {
            updateElementClickFromRlRush(marketListAndGoods, hpBannerNum, floorNum)

        }

        // Opens the native detail page with the parameter names cId and gId and the raw channel
        // value, not the mapped channelId that getLinkUrl uses. It then records an item click with
        // isShowStatus set to true, whatever value was passed in.
        override fun onItemViewClickListener(
            item: CmsGoodsList,
            marketListAndGoods: MarketListAndGoods,
            isShowStatus: Boolean,
            floorNum: String?
        ) {
            StartPageUtils.startWebPage(
                context,
                "${EnvStoreProvider.getBaseUrl()}/tmall/product/detail?&cId=${item.categoryId}&gId=${item.goodsId}&channelId=${item.channel}&city=${MemberInfoManager.getCacheCityInfo()?.cityId}",
                "",
                LoadingDelegate.getTypePartLoading()
            )
            updateElementClickFromItem(marketListAndGoods, item, true, floorNum)
        }

        // The order matters. A user who is not logged in is sent to login and nothing else
        // happens. A logged-in user whose goods has no spec list gets neither a cart action nor
        // analytics. Otherwise the address lookup and cart flow start, and the cart click is
        // recorded at once, before the cart result is known.
        override fun onMallCartClickListener(
            marketListAndGoods: MarketListAndGoods,
            item: CmsGoodsList,
            isShowStatus: Boolean,
            activity: FragmentActivity?,
            floorNum: String?
        ) {
            // Only UN_LOGIN is stopped here. Other modes go on to the cart request, and the guest
            // and experience replies are handled in dealNewCartContractAddCartItem.
            if (MemberInfoManager.checkLoginMode() == LoginMode.UN_LOGIN) {
                goLoginFromMallCartClick(context)
                return
            }
            if (item.specList.isNullOrEmpty()) return
            dealPositionExternalGetCityAddressInfo(context, item, activity, floorNum, marketListAndGoods)
            updateElementClickFromItem(marketListAndGoods, item, false, floorNum)
        }

        override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
            callBack.onRefreshCmsComponentPage(item)
        }

        override fun getBeanIconUrl() =
            "https://assets.example/icons/bean.png"

        override fun getBeanLinePriceUrl() = ""

        override fun queryGwTradePromotionTagsV2ForFlashSale(
            marketListAndGoodsTempOne: MarketListAndGoods,
            cmsComponentFlashSaleQueryGwTradeCallBack: CmsComponentFlashSaleQueryGwTradeCallBack
        ) {
        }

    }

    /**
     * isShowStatus tells the two callers apart. true is an item click, which adds the sale status
     * and goods type. false is a cart click, which uses the cart element name and leaves both out.
     */
    private fun updateElementClickFromItem(
        marketListAndGoods: MarketListAndGoods,
        item: CmsGoodsList,
        isShowStatus: Boolean,
        floorNum: String?
    ) {
        val value = JSONObject().apply {
            put("df_pagename", CMSPageConfig.pageName)
            put("df_pageType", CMSPageConfig.pageTypeName)
            put("df_modulename", "限时抢购")
            put(
                "df_elementname",
                if (isShowStatus) "点击限时抢购商品" else "点击限时抢购商品加入购物车"
            )
            // Status 6 gets the in-progress label; any other status, null included, gets the
            // not-started label.
            if (isShowStatus) {
                put(
                    "df_status",
                    if (TextUtils.equals(marketListAndGoods.status, "6")) "疯抢中" else "未开始"
                )
            }
            // The market list id is sent as text here but as its raw value in
            // updateElementClickFromRlRush.
            put("df_contentTitle", marketListAndGoods.id.toString())
            put("df_contentSubTitle", marketListAndGoods.name)
            put("df_spu_code", item.mallSpuId?.toString())
            // goodsType 0 is reported as physical goods; any other value, null included, is
            // reported as an electronic coupon.
            if (isShowStatus) {
                put(
                    "df_goodsType",
                    if (item.goodsType != 0) {
                        "电子券"
                    } else {
                        "实体"
                    }
                )
            }
            put("df_goodsname", item.name)
            put("df_snapuptime", marketListAndGoods.startTime)
            put("df_floorNum", floorNum)
        }
        GrowingIOUtils.elementClickCms(value)
    }

    /**
     * Reports a click on a flash sale time slot. hpBannerNum is sent as given, without the
     * one-based shift that other handlers apply.
     */
    private fun updateElementClickFromRlRush(
        marketListAndGoods: MarketListAndGoods,
        hpBannerNum: String,
        floorNum: String?
    ) {
        val value = JSONObject().apply {
            put("df_pagename", CMSPageConfig.pageName)
            put("df_pageType", CMSPageConfig.pageTypeName)
            put("df_modulename", "限时抢购")
            put("df_elementname", "点击限时抢购时间")
            put(
                "df_status",
                if (TextUtils.equals(marketListAndGoods.status, "6")) "疯抢中" else "未开始"
            )
            put("df_contentTitle", marketListAndGoods.id)
            put("df_contentSubTitle", marketListAndGoods.name)
            put("df_HPbanenrNum", hpBannerNum)
            put("df_snapuptime", marketListAndGoods.startTime)
            put("df_floorNum", floorNum)
        }
        GrowingIOUtils.elementClickCms(value)
    }

    /**
     * The flash sale layout request. Compared with the slider requests, it adds putChannel 1 and
     * sends no preview or paging fields.
     */
    private fun requestBffCmsGetLayoutContentForFlashSale(
        item: CmsComponentBean,
        callBack: CmsComponentFlashSaleOutToInCallBack
    ): LiveData<Any?> =
        liveData {

            val params = JsonCreator()
                .addProperty("city", MemberInfoManager.getCacheCityInfo()?.cityId)
                .addProperty("primaryChannel", "1")
                .addProperty("secondaryChannel", 0)
                .addProperty("promotionTag", true)
                .addProperty("layoutId", item.layoutId)
                .addProperty("platform", "1")
                .addProperty("pageCode", ThemeInfoProvider.getPageCode())
                .addProperty("putChannel", 1)
                .create()
            emit(
                SrvNetHelper.getBffApi()
                    .bffCmsGetLayoutContent(RequestBodyCreator().setParams(params).build())
                    .awaitIgnoreError {
                        null
                    }?.body
            )
        }

    /**
     * Starts the login route from a cart click. Its empty router callback means nothing is retried
     * or refreshed after login.
     */
    private fun goLoginFromMallCartClick(context: Context) {
        DRouter.build("/login/page")
            .putExtra(ForLoginResultConfig.FOR_RESULT_REQUEST_KEY, true)
            .start(context, goLoginFromMallCartClickRouterCallback())
    }

    private fun goLoginFromMallCartClickRouterCallback() =
        RouterCallback { }


    /**
     * Looks up the city address first so the cart request can carry it. A code other than
     * BFF000000, or a null response, goes on with no address. newCartContractAddCartItem then
     * sends a default DefalutCityAddress.
     */
    private fun dealPositionExternalGetCityAddressInfo(
        context: Context,
        item: CmsGoodsList,
        activity: FragmentActivity?,
        floorNum: String?,
        marketListAndGoods: MarketListAndGoods
    ) {
        // Part loading is shown on each emission. The observer of whichever request follows hides
        // it: the direct add or the SKU query.
        positionExternalGetCityAddressInfo().observeForever { it ->
            LoadingDelegate.showPartNoIpLoading(context)
            if (TextUtils.equals("BFF000000", it?.code)) {
                dealNewCartContractAddCartItem(
                    context,
                    item,
                    it?.data,
                    activity,
                    floorNum,
                    marketListAndGoods
                )
            } else {
                dealNewCartContractAddCartItem(
                    context,
                    item,
                    null,
                    activity,
                    floorNum,
                    marketListAndGoods
                )
            }
        }
    }

    /**
     * Emits the full response, or null from the fallback block, so the caller can check the code
     * before using the data.
     */
    private fun positionExternalGetCityAddressInfo(): LiveData<ResponseX<GetNewCityAddressInfoBean?>?> =
        liveData {
            emit(SrvNetHelper.getBffSkuApi().positionExternalGetCityAddressInfo("").awaitIgnoreError{null})
        }

    /**
     * Chooses the cart path by spec count. No spec or one spec adds the goods directly. More than
     * one fetches the SKU list and promotion tags and lets the user choose in a bottom popup.
     */
    private fun dealNewCartContractAddCartItem(
        context: Context,
        item: CmsGoodsList,
        getCityAddressInfoBean: GetNewCityAddressInfoBean?,
        activity: FragmentActivity?,
        floorNum: String?,
        marketListAndGoods: MarketListAndGoods
    ) {
        // The only caller returns early on an empty spec list, so here the direct path means
        // exactly one spec, and the quantity is that spec's buyMin. The fallback quantity of 1
        // applies only to an empty list.
        if (item.specList.isNullOrEmpty() || (item.specList!!.size == 1)) {
            //传单个时
            newCartContractAddCartItem(
                item.goodsId,
                item.categoryId,
                getCityAddressInfoBean,
                if (item.specList.isNullOrEmpty()) "1" else item.specList!![0].buyMin.toString()
            ).observeForever {
                // Loading is hidden before the result is checked, so each outcome below starts
                // with the loading cleared.
                LoadingDelegate.hidePartNoIpLoading()
                // Code 200 refreshes the cart list through the bus and shows success. 1000000 and
                // 1000001 show the guest intercept popup in guest or experience mode over the top
                // activity, but only when that activity is a FragmentActivity. Any other code, or
                // a null response, shows failure.
                if (TextUtils.equals("200", it?.code)) {
                    //成功之后通知eventBus刷新购物车列表
                    LiveEventBus.get<Boolean>("event_refresh_shopping_cart")
                        .post(false)
                    LoadingDelegate.showSuccessModelLoading(context, "")
                } else if (TextUtils.equals("1000000", it?.code)) {
                    val topActivity = ActivityUtils.getTopActivity()
                    if (topActivity is FragmentActivity) {
                        GuestInterceptPopupDelegate.show(topActivity, LoginMode.GUEST_MODE)
                    }
                } else if (TextUtils.equals("1000001", it?.code)) {
                    val topActivity = ActivityUtils.getTopActivity()
                    if (topActivity is FragmentActivity) {
                        GuestInterceptPopupDelegate.show(topActivity, LoginMode.EXPERIENCE_MODE)
                    }
                } else {
                    LoadingDelegate.showFailureModelLoading(context, "")
                }
            }
        } else if ((item.specList?.size ?: 0) > 1) {
            //请求接口查询多规格商品的规格属性
            cmsMaxBffApiPageGoodsFindSkuListAndTags(item)
                .observeForever { it ->
                    LoadingDelegate.hidePartNoIpLoading()
                    // The SKU list is used only when its code is 0 and its body is non-null.
                    // Otherwise the loading is hidden and the flow ends with no message. With a
                    // usable list, promotion tags are fetched for every SKU before the popup
                    // opens.
                    if (TextUtils.equals("0", it?.code) && it?.body != null) {
                        queryGwTradePromotionTagsV2ForFindSku(it.body)
                            .observeForever { promotionTagList ->
                                if (promotionTagList.isNullOrEmpty()) {
                                    showFindSkuView(
                                        context,
                                        activity,
                                        it,
                                        item,
                                        floorNum,
                                        marketListAndGoods,
                                        getCityAddressInfoBean
                                    )
                                } else {
                                    // Each SKU takes the tag whose categoryId and goodsId both
                                    // match it; if several tags match, the last one in the list
                                    // wins. Example: for SKUs (1,10) and (1,11) and one tag for
                                    // (1,11), the first SKU keeps the tag it already had and the
                                    // second gets the new one.
                                    it.body?.let { body ->
                                        for (findSkuData in body) {
                                            for (tagData in promotionTagList) {
                                                if (findSkuData.categoryId == tagData.categoryId && findSkuData.goodsId == tagData.goodsId) {
                                                    findSkuData.promotionTag = tagData
                                                }
                                            }
                                        }
                                    }
                                    showFindSkuView(
                                        context,
                                        activity,
                                        it,
                                        item,
                                        floorNum,
                                        marketListAndGoods,
                                        getCityAddressInfoBean
                                    )
                                }
                            }
                    }
                }
        }
    }

    /**
     * Opens the SKU popup for a flash sale item and passes the start time as extra growing data.
     * On confirm it adds the chosen SKU in the chosen quantity with the address found earlier. The
     * popup closes only on success, so after a failure or an intercept it stays open.
     */
    private fun showFindSkuView(
        context: Context,
        activity: FragmentActivity?,
        it: ResponseX<ArrayList<FindSkuListAndTagsBean>>,
        item: CmsGoodsList,
        floorNum: String?,
        marketListAndGoods: MarketListAndGoods,
        getCityAddressInfoBean: GetNewCityAddressInfoBean?
    ) {
        FindSkuListAndTagsBottomPopupView.Builder(
            context,
            activity
        )
            .setSkuList(it.body)
            .setGrowingData(
                item.mallSpuId, item.goodsId, item.name, floorNum, false,
                "", marketListAndGoods.startTime
            )
            .setCallback(object : FindSkuListAndTagsBottomPopupView.Callback {
                override fun confirm(
                    popup: BottomPopupView,
                    findSkuListAndTagsBean: FindSkuListAndTagsBean?,
                    goodsNum: String?
                ) {
                    //加入购物车
                    newCartContractAddCartItem(
                        findSkuListAndTagsBean?.goodsId,
                        findSkuListAndTagsBean?.categoryId,
                        getCityAddressInfoBean, goodsNum
                    ).observeForever {
                        // Uses the same mapping of outcomes as the direct add, except that success
                        // also dismisses the popup. Loading is not hidden here, because none is
                        // shown for this request.
                        if (TextUtils.equals("200", it?.code)) {
                            //成功之后通知eventBus刷新购物车列表
                            LiveEventBus.get<Boolean>("event_refresh_shopping_cart")
                                .post(false)
                            LoadingDelegate.showSuccessModelLoading(context, "")
                            popup.dismiss()
                        } else if (TextUtils.equals("1000000", it?.code)) {
                            val topActivity = ActivityUtils.getTopActivity()
                            if (topActivity is FragmentActivity) {
                                GuestInterceptPopupDelegate.show(topActivity, LoginMode.GUEST_MODE)
                            }
                        } else if (TextUtils.equals("1000001", it?.code)) {
                            val topActivity = ActivityUtils.getTopActivity()
                            if (topActivity is FragmentActivity) {
                                GuestInterceptPopupDelegate.show(topActivity, LoginMode.EXPERIENCE_MODE)
                            }
                        } else {
                            LoadingDelegate.showFailureModelLoading(context, "")
                        }
                    }

                }

                // Cancelling adds nothing to the cart and reports nothing.
                override fun cancel(popup: BottomPopupView) {}
            }).show()
    }

    /**
     * The goods slider version of showFindSkuView. The confirm handling is the same, but the
     * growing data carries no start time.
     */
    private fun showFindSkuViewForGoodSlider(
        context: Context,
        activity: FragmentActivity?,
        it: ResponseX<ArrayList<FindSkuListAndTagsBean>>,
        item: GoodSliderGoodsElement,
        floorNum: String?,
        getCityAddressInfoBean: GetNewCityAddressInfoBean?
    ) {
        FindSkuListAndTagsBottomPopupView.Builder(
            context,
            activity
        )
            .setSkuList(it.body)
            .setGrowingData(
                item.mallSpuId, item.goodsId, item.name, floorNum, false,
                ""
            )
            .setCallback(object : FindSkuListAndTagsBottomPopupView.Callback {
                override fun confirm(
                    popup: BottomPopupView,
                    findSkuListAndTagsBean: FindSkuListAndTagsBean?,
                    goodsNum: String?
                ) {
                    //加入购物车
                    newCartContractAddCartItem(
                        findSkuListAndTagsBean?.goodsId,
                        findSkuListAndTagsBean?.categoryId,
                        getCityAddressInfoBean, goodsNum
                    ).observeForever {
                        if (TextUtils.equals("200", it?.code)) {
                            //成功之后通知eventBus刷新购物车列表
                            LiveEventBus.get<Boolean>("event_refresh_shopping_cart")
                                .post(false)
                            LoadingDelegate.showSuccessModelLoading(context, "")
                            popup.dismiss()
                        } else if (TextUtils.equals("1000000", it?.code)) {
                            val topActivity = ActivityUtils.getTopActivity()
                            if (topActivity is FragmentActivity) {
                                GuestInterceptPopupDelegate.show(topActivity, LoginMode.GUEST_MODE)
                            }
                        } else if (TextUtils.equals("1000001", it?.code)) {
                            val topActivity = ActivityUtils.getTopActivity()
                            if (topActivity is FragmentActivity) {
                                GuestInterceptPopupDelegate.show(topActivity, LoginMode.EXPERIENCE_MODE)
                            }
                        } else {
                            LoadingDelegate.showFailureModelLoading(context, "")
                        }
                    }

                }

                override fun cancel(popup: BottomPopupView) {}
            }).show()
    }

    /**
     * Posts one cart line under addCart, with the given category, goods and quantity, and the
     * address under address. The address falls back to a default DefalutCityAddress when there is
     * no lookup result. goodsNum must be decimal integer text, since toInt throws on anything
     * else; a null goodsNum sends a null quantity.
     */
    internal fun newCartContractAddCartItem(
        goodsId: Long?,
        categoryId: Long?,
        cityAddressInfoBean: GetNewCityAddressInfoBean?,
        goodsNum: String?,
    ): LiveData<ResponseX<Any?>?> =
        liveData {
            // Emits the raw response, or null from the fallback block; callers compare its code
            // against the values they handle.
            emit(SrvNetHelper.getBffCartApi().newCartContractAddCartItem(
                RequestBodyCreator()
                    .setParams(
                        JsonCreator()
                            ?.addProperty(
                                "address",
                                if (cityAddressInfoBean == null) {
                                    DefalutCityAddress()
                                } else {
                                    // An empty street list sends no street. The ids are widened to
                                    // Long.
                                    DefalutCityAddress(
                                        cityAddressInfoBean.province.provinceId.toLong(),
                                        cityAddressInfoBean.province.provinceName,
                                        cityAddressInfoBean.city.id.toLong(),
                                        cityAddressInfoBean.city.cityName,
                                        cityAddressInfoBean.region.regionId.toLong(),
                                        cityAddressInfoBean.region.regionName,
                                        cityAddressInfoBean.streets.firstOrNull()?.streetId?.toLong(),
                                        cityAddressInfoBean.streets.firstOrNull()?.streetName
                                    )
                                },
                                DefalutCityAddress::class.java
                            )
                            ?.addProperty(
                                "addCart",
                                NetAddCartItemBean(
                                    1,
                                    BuildConfig.MaxStoreVersionName,
                                    listOf(
                                        NewCartAddCartItemList(
                                            null,
                                            categoryId,
                                            goodsId,
                                            null,
                                            null,
                                            goodsNum?.toInt(),
                                            null,
                                            NewCartAddCartItemList.Promotion(1, 1)
                                        )
                                    )
                                ),
                                NetAddCartItemBean::class.java
                            )
                    ).build()
            ).awaitIgnoreError{ null }
            )
        }

    /**
     * Requests the SKU list for a single goods id, wrapped in a one-element list under goodsIds.
     */
    private fun cmsMaxBffApiPageGoodsFindSkuListAndTags(item: CmsGoodsList): LiveData<ResponseX<ArrayList<FindSkuListAndTagsBean>>?> =
        liveData {
            emit(
                SrvNetHelper.getBffApi().cmsMaxBffApiPageGoodsFindSkuListAndTags(
                    RequestBodyCreator()
                        .setParams(
                            JsonCreator()
                                ?.addProperty("goodsIds", mutableListOf(item.goodsId))
                        ).build()
                ).awaitIgnoreError { null }
            )
        }

    /**
     * Asks for promotion tags for every SKU returned, each keyed by categoryId and goodsId, along
     * with platform 1, the cached city id and the current language. A null SKU list sends an empty
     * goods list. It emits the tag list body, or null from the fallback block; callers treat null
     * the same as an empty list.
     */
    private fun queryGwTradePromotionTagsV2ForFindSku(findSkuListAndTagsBeanList: ArrayList<FindSkuListAndTagsBean>?): LiveData<ArrayList<PromotionTag>?> =
        liveData {
            val params: MutableMap<String, Any?> = mutableMapOf()
            params["platform"] = 1
            params["cityId"] = MemberInfoManager.getCacheCityInfo()?.cityId
            val goodsList = arrayListOf<PromotionGoods>()
            findSkuListAndTagsBeanList?.forEach {
                goodsList.add(
                    PromotionGoods(
                        categoryId = it.categoryId,
                        goodsId = it.goodsId
                    )
                )
            }
            params["goodsList"] = goodsList
            params["dfLang"] = LanguageUtil.getStaticLanguage()
            val body = SrvNetHelper.getBffApi().cmsComponentQueryGwTradePromotionTagsV2ForGoods(
                RequestBodyCreator().setParams(
                    params
                ).build()
            ).awaitIgnoreError { null }?.body
            emit(body)
        }

    /**
     * 聚合金刚区
     */
    fun getCmsComponentAggNavGridCallBack(
        context: Context,
        callBack: CmsComponentCommonCallBack
    ): CmsComponentAggNavGridInToOutCallBack = createCmsComponentAggNavGridCallBack(context, this, callBack)

    /**
     * 尺寸导航区
     */
    fun getCmsComponentSizeNavGridCallBack(
        context: Context,
        callBack: CmsComponentCommonCallBack
    ): CmsComponentSizeNavGridInToOutCallBack = createCmsComponentSizeNavGridCallBack(context, this, callBack)

    /**
     * Reports a size nav grid click under the plain nav grid module name. The element's own
     * hpBanenrNum is used as the position, with no one-based shift.
     */
    internal fun updateSizeNavGridElementClick(
        item: CmsKKSizeNavGridSenior,
        floorNum: String?
    ) {
        val value = JSONObject().apply {
            put("df_pagename", CMSPageConfig.pageName)
            put("df_pageType", CMSPageConfig.pageTypeName)
            put("df_modulename", "金刚区")
            put("df_elementname", "点击金刚区")
            put("df_HPBanenrNum", item.hpBanenrNum)
            put("df_contentTitle", item.name)
            put("df_JumpAddress", item.linkUrl)
            put("df_floorNum", floorNum)
        }
        GrowingIOUtils.elementClickCms(value)
    }

    /**
     * Reports an aggregate nav grid click with the tab name as the subtitle, a one-based position
     * and the current page code as the activity id.
     */
    internal fun updateAggNavGridElementClick(
        item: CmsAggNavGridKKSenior,
        position: Int,
        tabName: String,
        floorNum: String?
    ) {
        val value = JSONObject().apply {
            put("df_pagename", CMSPageConfig.pageName)
            put("df_pageType", CMSPageConfig.pageTypeName)
            put("df_modulename", "聚合金刚区")
            put("df_elementname", "点击聚合金刚区")
            put("df_contentSubtitle", tabName)
            put("df_HPBanenrNum", position + 1)
            put("df_contentTitle", item.name)
            put("df_JumpAddress", item.linkUrl)
            put("df_floorNum", floorNum)
            put("df_activityid", ThemeInfoProvider.getPageCode())
        }
        GrowingIOUtils.elementClickCms(value)
    }

    /**
     * 商品滑动
     */
    fun getCmsComponentGoodsSliderCallBack(
        context: Context,
        callBack: CmsComponentCommonCallBack
    ): CmsComponentGoodsSliderInToOutCallBack = object : CmsComponentGoodsSliderInToOutCallBack {
        // Reuses the shared untyped layout request and forwards each emission to the slider's
        // per-request callback.
        override fun bffCmsGetLayoutContent(
            item: CmsComponentBean,
            callBack: CmsComponentGoodsSliderOutToInCallBack
        ) {
            bffCmsGetLayoutContent(item).observeForever {
                callBack.onResponseBffCmsGetLayoutContent(it)
            }
        }

        override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
            callBack.onRefreshCmsComponentPage(item)
        }


        // Passes realLinkType on to StartPageUtils. Unlike the flash sale arrow, it records no
        // click.
        override fun onArrowClickListener(jumpAddress: String, floorNum: String?, realLinkType: String?) {
            StartPageUtils.startWebPage(
                context,
                jumpAddress,
                "",
                LoadingDelegate.getTypePartLoading(),
                realLinkType
            )
        }

        // Opens the native detail page with cId, gId and the raw channel; no click is recorded.
        override fun onItemViewClickListener(
            item: GoodSliderGoodsElement,
            isShowStatus: Boolean,
            floorNum: String?
        ) {
            StartPageUtils.startWebPage(
                context,
                "${EnvStoreProvider.getBaseUrl()}/tmall/product/detail?&cId=${item.categoryId}&gId=${item.goodsId}&channelId=${item.channel}&city=${MemberInfoManager.getCacheCityInfo()?.cityId}",
                "",
                LoadingDelegate.getTypePartLoading()
            )
        }

        // Login is checked with isLogin here, not with checkLoginMode as in the flash sale
        // handler. A logged-out user goes to login, and a logged-in user with no spec list gets
        // nothing. Otherwise the address lookup and cart flow start. No click analytics are sent
        // on this path.
        override fun onMallCartClickListener(
            item: GoodSliderGoodsElement,
            isShowStatus: Boolean,
            activity: FragmentActivity?,
            floorNum: String?
        ) {
            if (!MemberInfoManager.isLogin()) {
                goLoginFromMallCartClick(context)
            } else {
                if (item.specList.isNullOrEmpty()) return
                dealPositionExternalGetCityAddressInfoForGoodSlider(context, item, activity, floorNum)
            }
        }

        override fun getBeanIconUrl() =
            "https://assets.example/icons/bean.png"

        override fun getBeanLinePriceUrl() = ""

        override fun queryGwTradePromotionTagsV2ForGoods(
            goodsElementList: CmsComponentGoodSliderContentBean,
            callBack: CmsComponentGoodsSliderTagsOutToInCallBack
        ) {
        }

    }

    /**
     * The same address lookup as the flash sale flow: BFF000000 passes the address data on, and
     * any other code or null passes none.
     */
    private fun dealPositionExternalGetCityAddressInfoForGoodSlider(
        context: Context,
        item: GoodSliderGoodsElement,
        activity: FragmentActivity?,
        floorNum: String?
    ) {
        positionExternalGetCityAddressInfo().observeForever { it ->
            LoadingDelegate.showPartNoIpLoading(context)
            if (TextUtils.equals("BFF000000", it?.code)) {
                dealNewCartContractAddCartItemForGoodSlider(context, item, it?.data, activity, floorNum)
            } else {
                dealNewCartContractAddCartItemForGoodSlider(context, item, null, activity, floorNum)
            }
        }
    }

    /**
     * Direct adds here handle only success and failure. The guest and experience codes that the
     * flash sale flow handles fall into the failure branch.
     */
    private fun dealNewCartContractAddCartItemForGoodSlider(
        context: Context,
        item: GoodSliderGoodsElement,
        getCityAddressInfoBean: GetNewCityAddressInfoBean?,
        activity: FragmentActivity?,
        floorNum: String?
    ) {
        // The only caller also returns early on an empty spec list, so the direct path means one
        // spec, with the quantity taken from its buyMin.
        if (item.specList.isNullOrEmpty() || (item.specList!!.size == 1)) {
            //传单个时
            newCartContractAddCartItem(
                item.goodsId,
                item.categoryId,
                getCityAddressInfoBean,
                if (item.specList.isNullOrEmpty()) "1" else item.specList!![0].buyMin.toString()
            ).observeForever {
                LoadingDelegate.hidePartNoIpLoading()
                if (TextUtils.equals("200", it?.code)) {
                    //成功之后通知eventBus刷新购物车列表
                    LiveEventBus.get<Boolean>("event_refresh_shopping_cart")
                        .post(false)
                    LoadingDelegate.showSuccessModelLoading(context, "")
                } else {
                    LoadingDelegate.showFailureModelLoading(context, "")
                }
            }
        } else if ((item.specList?.size ?: 0) > 1) {
            //请求接口查询多规格商品的规格属性
            cmsMaxBffApiPageGoodsFindSkuListAndTagsForGoodSlider(item)
                .observeForever { it ->
                    LoadingDelegate.hidePartNoIpLoading()
                    // Goes on only when the code is 0 and data is non-null. The tag query and the
                    // popup shown after it use the response body. Any other response just hides
                    // the loading.
                    if (TextUtils.equals("0", it?.code) && it?.data != null) {
                        queryGwTradePromotionTagsV2ForFindSku(it.body)
                            .observeForever { promotionTagList ->
                                if (promotionTagList.isNullOrEmpty()) {
                                    showFindSkuViewForGoodSlider(
                                        context,
                                        activity,
                                        it,
                                        item,
                                        floorNum,
                                        getCityAddressInfoBean
                                    )
                                } else {
                                    // Uses the same tag matching as the flash sale flow: for each
                                    // SKU, the last matching tag wins.
                                    it.body?.let { body ->
                                        for (findSkuData in body) {
                                            for (tagData in promotionTagList) {
                                                if (findSkuData.categoryId == tagData.categoryId && findSkuData.goodsId == tagData.goodsId) {
                                                    findSkuData.promotionTag = tagData
                                                }
                                            }
                                        }
                                    }
                                    showFindSkuViewForGoodSlider(
                                        context,
                                        activity,
                                        it,
                                        item,
                                        floorNum,
                                        getCityAddressInfoBean
                                    )
                                }
                            }
                        // A second popup is built here from it.data but is not shown; only the one
                        // shown after the tag query appears. Its confirm handler does not
                        // close the popup.
                        FindSkuListAndTagsBottomPopupView.Builder(
                            context,
                            activity
                        )
                            .setSkuList(it.data)
                            .setGrowingData(
                                item.mallSpuId, item.goodsId, item.name, floorNum, false,
                                ""
                            )
                            .setCallback(object : FindSkuListAndTagsBottomPopupView.Callback {
                                override fun confirm(
                                    popup: BottomPopupView,
                                    findSkuListAndTagsBean: FindSkuListAndTagsBean?,
                                    goodsNum: String?
                                ) {
                                    //加入购物车
                                    newCartContractAddCartItem(
                                        findSkuListAndTagsBean?.goodsId,
                                        findSkuListAndTagsBean?.categoryId,
                                        getCityAddressInfoBean,
                                        goodsNum
                                    ).observeForever {
                                        LoadingDelegate.hidePartNoIpLoading()
                                        if (TextUtils.equals("200", it?.code)) {
                                            //成功之后通知eventBus刷新购物车列表
                                            LiveEventBus.get<Boolean>("event_refresh_shopping_cart")
                                                .post(false)
                                            LoadingDelegate.showSuccessModelLoading(context, "")
                                        } else {
                                            LoadingDelegate.showFailureModelLoading(context, "")
                                        }
                                    }

                                }

                                override fun cancel(popup: BottomPopupView) {}
                            })
                    }
                }
        }
    }

    /**
     * The goods slider copy of the SKU list request; it takes its goods id from the slider
     * element.
     */
    private fun cmsMaxBffApiPageGoodsFindSkuListAndTagsForGoodSlider(item: GoodSliderGoodsElement): LiveData<ResponseX<ArrayList<FindSkuListAndTagsBean>>?> =
        liveData {
            emit(
                SrvNetHelper.getBffApi().cmsMaxBffApiPageGoodsFindSkuListAndTags(
                    RequestBodyCreator()
                        .setParams(
                            JsonCreator()
                                ?.addProperty("goodsIds", mutableListOf(item.goodsId))
                        ).build()
                ).awaitIgnoreError { null }
            )
        }
}

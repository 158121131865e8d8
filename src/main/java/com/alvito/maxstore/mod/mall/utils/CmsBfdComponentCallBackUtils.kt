/*
 * Builds the callback objects that CMS home-page components call to load content, open pages, add
 * goods to the cart and report clicks and exposures. Some getters return CmsBfd*CallBack classes
 * built with this instance, which then reach the internal helpers for coupons, layout content,
 * login and click events. Others return anonymous objects defined here. Network results reach a
 * component by wrapping a LiveDataScope extension in liveData and observing it with
 * observeForever, passing each emitted value to the component's out-to-in callback. Add-to-cart
 * and the goods bar go to the single ucenter object held in shared.
 */
package com.alvito.maxstore.mod.mall.utils

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.didi.drouter.api.DRouter
import com.alvito.cms.components.callback.CmsComponentCommonCallBack
import com.alvito.cms.components.callback.CmsComponentGoodsBarInToOutCallBack
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsGoodsList
import com.alvito.cms.components.model.GoodSliderGoodsElement
import com.alvito.cms.components.model.MarketListAndGoods
import com.alvito.cms.components.model.PromotionGoods
import com.alvito.maxstore.lib.middle.ForLoginResultConfig
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.request.user.RequestBodyCreator
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.under.enu.LoginMode
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.utils.LanguageUtil
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureDispatcher
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import org.json.JSONObject
import com.alvito.cms.components.callback.*
import com.alvito.cms.components.model.CmsAggNavGridKKSenior
import com.alvito.cms.components.model.CmsComponentCouponContentBean
import com.alvito.cms.components.model.CmsComponentPorcelainContentBean
import com.alvito.cms.components.model.CmsComponentSlideImageItem
import com.alvito.cms.components.model.CmsCouponItem
import com.alvito.cms.components.model.CmsKKSizeNavGridSenior
import com.blankj.utilcode.util.DeviceUtils
import com.google.gson.JsonObject
import org.json.JSONArray
import com.alvito.maxstore.mod.mall.utils.getCmsComponentAggNavGridCallBack as aggNavGridCallBack
import com.alvito.cms.components.model.CmsComponentGoodSliderContentBean
import com.alvito.cms.components.model.CmsComponentGoodsSlider2ContentBean
import com.alvito.cms.components.model.CmsComponentSeascapeFloorConfig
import com.alvito.cms.components.model.CmsComponentSeascapeFloorConfigData
import com.alvito.cms.components.model.FrontManageBrand
import com.alvito.cms.components.model.Goods
import com.alvito.cms.components.model.GoodsElement
import com.alvito.cms.components.model.GoodsSliderBackgroundConfig
import com.alvito.cms.components.model.OperationGood
import com.alvito.maxstore.lib.middle.utils.DealLinkObjectGetURLUtils
import com.alvito.maxstore.lib.under.config.URLConfig
import android.view.View

/**
 * cms回调
 * */

class CmsBfdComponentCallBackUtils {

    // ---- component callbacks of the BFD home page (MallIndexFragment, MallKKSliceFragment); each
    // one is the matching CmsBfd*CallBack piece of this package, built with this instance.

    fun getCmsComponentFeatureSliderCallBack(
        context: Context,
        callBack: CmsComponentFeatureSliderOutToOutCallBack,
        exposureDispatcher: ExposureDispatcher? = null
    ): CmsComponentFeatureSliderInToOutCallBack =
        CmsBfdFeatureSliderCallBack(callBack, exposureDispatcher, CmsBfdFeatureSliderEnabled, context)

    /**
     * Returns the concrete CmsBfdSliderCallBack type instead of an interface type, so callers keep
     * every member that class declares.
     */
    fun getCmsComponentSliderCallBack(
        context: Context,
        callBack: CmsComponentCommonCallBack,
        exposureDispatcher: ExposureDispatcher? = null
    ): CmsBfdSliderCallBack = CmsBfdSliderCallBack(callBack, context, CmsBfdSliderTrue, this, exposureDispatcher)

    /**
     * The notice callback gets only the context and the common callback, not this instance.
     */
    fun getCmsComponentNoticeCallBack(context: Context, callBack: CmsComponentCommonCallBack): CmsComponentNoticeInToOutCallBack =
        CmsBfdNoticeCallBack(callBack, context)

    fun getCmsComponentTilesCallBack(context: Context, callBack: CmsComponentCommonCallBack): CmsComponentTilesInToOutCallBack =
        CmsBfdTilesCallBack(context, this, callBack)

    /**
     * Takes a CmsComponentCouponOutToOutCallBack instead of the common callback. goLogin later
     * hands this same type to CmsBfdGoLoginCallback.
     */
    fun getCmsComponentCouponCallBack(context: Context, callBack: CmsComponentCouponOutToOutCallBack): CmsComponentCouponInToOutCallBack =
        CmsBfdCouponCallBack(callBack, context, this)

    fun getCmsComponentKingKongCallBack(context: Context, callBack: CmsComponentCommonCallBack): CmsComponentKingKongInToOutCallBack =
        CmsBfdKingKongCallBack(context, this, callBack)

    fun getCmsComponentSpecialListCallBack(context: Context, callBack: CmsComponentCommonCallBack): CmsComponentSpecialListInToOutCallBack =
        CmsBfdSpecialListCallBack(callBack, context)

    fun getCmsComponentCapsuleCallBack(context: Context, callBack: CmsComponentCommonCallBack): CmsComponentCapsuleInToOutCallBack =
        CmsBfdCapsuleCallBack(context, callBack)

    /**
     * Here the exposure dispatcher is required, unlike the optional one in the slider getters.
     */
    fun getCmsComponentChipAreaThreeCallBack(
        context: Context,
        callBack: CmsComponentCommonCallBack,
        exposureDispatcher: ExposureDispatcher
    ): CmsComponentChipAreaThreeInToOutCallBack = CmsBfdChipAreaThreeCallBack(context, this, exposureDispatcher, callBack)

    fun getCmsComponentSizeNavGridCallBack(context: Context, callBack: CmsComponentCommonCallBack): CmsComponentSizeNavGridInToOutCallBack =
        CmsBfdSizeNavGridCallBack(context, this, callBack)

    fun getCmsComponentNavgridPictureCallBack(context: Context, callBack: CmsComponentCommonCallBack): CmsComponentNavgridPictureInToOutCallBack =
        CmsBfdNavgridPictureCallBack(context, this, callBack)

    fun getCmsComponentNavGridCallBack(context: Context, callBack: CmsComponentCommonCallBack): CmsComponentNavGridInToOutCallBack =
        CmsBfdNavGridCallBack(context, this, callBack)


    // ---- components without a CmsBfd*CallBack piece: layout content through the BFD layout
    // request, clicks open the goods / link page, add-to-cart through the flows below.

    /** Product page of a goods card (goodsType 0: app detail, 13: programme detail, else its H5 url). */
    private fun goodsDetailUrl(goodsType: Int?, categoryId: Long?, goodsId: Long?, channel: Int?, h5GoodsUrl: String?): String {
        // Maps the channel to the channelId query value. 1 gives "1", 6 gives "6" and 2 gives an
        // empty value. Null or any other number gives "0", so channel 3 yields channelId=0.
        val channelId = when (channel) { 1 -> "1"; 2 -> ""; 6 -> "6"; else -> "0" }
        // Read from the cached city on every call. With no cached city, the string template writes
        // the text null into the city parameter.
        val city = MemberInfoManager.getCacheCityInfo()?.cityId
        // Example: goodsType 0, categoryId 5, goodsId 9 and channel 1 give the app detail path
        // with cid=5&gid=9&channelId=1. goodsType 13 uses goodsId alone as projectId. Any other
        // type, including null, falls back to the H5 url, or to an empty string when that is null.
        return when (goodsType) {
            0 -> EnvStoreProvider.getBaseUrl() + "/tmall/product/detail?cid=$categoryId&gid=$goodsId&channelId=$channelId&city=$city"
            13 -> EnvStoreProvider.getBaseUrl() + "/offactivities/programDetail?city=$city&projectId=$goodsId"
            else -> h5GoodsUrl ?: ""
        }
    }

    /**
     * Resolves the link type, url and object to an address through DealLinkObjectGetURLUtils, then
     * passes it through URLConfig.getCorrectURL before it is opened.
     */
    private fun linkObjectUrl(linkType: Int?, linkUrl: String?, linkObject: Any?): String =
        URLConfig.getCorrectURL(DealLinkObjectGetURLUtils.dealLinkObjectGetURLUtils(linkType, linkUrl, linkObject))

    /** Opens [url] with the part loading and sends its click event. */
    private fun openAndTrack(
        context: Context, url: String?, module: String, element: String, floorNum: String?,
        title: String? = "", realLinkType: String? = null
    ) {
        // The page is opened before the event is sent. The part-loading type and realLinkType go
        // to StartPageUtils unchanged.
        StartPageUtils.startWebPage(context, url, title, LoadingDelegate.typePartLoading, realLinkType)
        // The event records the same URL that was opened, so the module, element and floor stay
        // tied to the real destination.
        clickEvent(module, element, url, floorNum)
    }

    /** The product page of a flash-sale or goods-slider card. */
    private fun productDetailUrl(categoryId: Long?, goodsId: Long?, channel: Any?): String =
        "${EnvStoreProvider.getBaseUrl()}/tmall/product/detail?&cId=$categoryId&gId=$goodsId&channelId=$channel&city=${MemberInfoManager.getCacheCityInfo()?.cityId}"

    private fun clickEvent(module: String, element: String, jumpAddress: String?, floorNum: String?) {
        // Builds a new payload for each click. org.json drops a key whose put value is null, so a
        // null jumpAddress or floorNum is absent from the event.
        val value = JSONObject()
        // Page name and type are read from CMSPageConfig when the click happens.
        value.put("df_pagename", CMSPageConfig.pageName)
        value.put("df_pageType", CMSPageConfig.pageTypeName)
        value.put("df_modulename", module)
        value.put("df_elementname", element)
        value.put("df_JumpAddress", jumpAddress)
        value.put("df_floorNum", floorNum)
        // Tracking.elementClickCms is the sink for every click payload built in this class.
        Tracking.elementClickCms(value)
    }

    /** 限时抢购 */
    fun getCmsComponentFlashSaleCallBack(
        context: Context,
        callBack: CmsComponentCommonCallBack,
        exposureDispatcher: ExposureDispatcher? = null
    ): CmsComponentFlashSaleInToOutCallBack = object : CmsComponentFlashSaleInToOutCallBack {
        override fun getBeanIconUrl(): String = "https://static.example/images/bean_icon.png"
        override fun getBeanLinePriceUrl(): String = ""
        // Falls back to a fixed colour string when no theme info or theme colour is loaded.
        override fun getGlobalThemeColor(): String = ThemeInfoProvider.themeInfo?.globalThemeColor ?: "#ff3fa6ff"
        override fun onArrowClickListener(jumpAddress: String, floorNum: String?) {
            openAndTrack(context, jumpAddress, "限时抢购", "点击更多抢购", floorNum)
        }
        override fun bffCmsGetLayoutContent(item: CmsComponentBean, callBack: CmsComponentFlashSaleOutToInCallBack) {
            // observeForever keeps the observer active without a lifecycle owner. Every value the
            // request emits goes to onResponseBffCmsGetLayoutContent.
            requestBffCmsGetLayoutContent(item).observeForever { callBack.onResponseBffCmsGetLayoutContent(it) }
        }
        // Joins the current page code, the component's layout id and the list-and-goods id into
        // the flash-sale page address. For example, layoutId 12 and id 3 give compId=12&sid=3.
        override fun getJumpAddress(layoutId: Long?, marketListAndGoodsId: Int): String =
            EnvStoreProvider.getBaseUrl() + "/bfd-pagesite/flashsale?pageCode=${ThemeInfoProvider.getPageCode()}&compId=$layoutId&sid=$marketListAndGoodsId"
        override fun onRlRushInClickListener(marketListAndGoods: MarketListAndGoods, typeName: String, floorNum: String?) {
            // Only tracks the click. The jump address is null, so the event carries no
            // df_JumpAddress field.
            clickEvent("限时抢购", typeName, null, floorNum)
        }
        override fun onItemViewClickListener(
            item: CmsGoodsList, marketListAndGoods: MarketListAndGoods, isShowStatus: Boolean, floorNum: String?, listPosition: Int
        ) {
            // Opens the card's product page. channel is inserted as is, without the channelId
            // mapping that goodsDetailUrl applies.
            openAndTrack(context, productDetailUrl(item.categoryId, item.goodsId, item.channel), "限时抢购", "点击商品", floorNum)
        }
        override fun queryGwTradePromotionTagsV2ForFlashSale(
            marketListAndGoodsTempOne: MarketListAndGoods,
            cmsComponentFlashSaleQueryGwTradeCallBack: CmsComponentFlashSaleQueryGwTradeCallBack
        ) {
            // the session's goods go to the trade tag query (piece: QueryGwTradePromotionTagsV2ForFlashSale)
            val map = hashMapOf<String, Any?>(
                "platform" to 1,
                "cityId" to MemberInfoManager.getCacheCityInfo()?.cityId,
                "goodsList" to marketListAndGoodsTempOne.goodsList.orEmpty().map { PromotionGoods(it.categoryId, it.goodsId) },
                "dfLang" to LanguageUtil.getStaticLanguage()
            )
            // Inside liveData, `this` is the LiveDataScope, so the call goes to the scope
            // extension that takes the map, not to this two-argument override. A null goodsList is
            // sent as an empty list, each goods reduced to its category and goods ids. Whatever
            // the extension emits is passed to onResponseQueryGwTradeData.
            liveData<ArrayList<com.alvito.cms.components.model.PromotionTag>?> { this.queryGwTradePromotionTagsV2ForFlashSale(map) }
                .observeForever { cmsComponentFlashSaleQueryGwTradeCallBack.onResponseQueryGwTradeData(it) }
        }
        override fun onMallCartClickListener(
            marketListAndGoods: MarketListAndGoods, item: CmsGoodsList, isShowStatus: Boolean,
            activity: FragmentActivity?, floorNum: String?, listPosition: Int
        ) {
            // Only the UN_LOGIN mode counts as logged out here. Those users go to login, and the
            // cart flow stops for this click.
            if (MemberInfoManager.checkLoginMode() == LoginMode.UN_LOGIN) {
                shared.goLoginFromMallCartClick(context)
                return
            }
            // Logged-in users continue in the shared ucenter flow. It receives the card, its
            // list-and-goods group, the list position and the exposure dispatcher.
            shared.dealPositionExternalGetCityAddressInfo(context, item, activity, floorNum, marketListAndGoods, listPosition, exposureDispatcher)
        }
        // Forwards the component's refresh request to the page's common callback unchanged. The
        // other components do the same.
        override fun onRefreshCmsComponentPage(item: CmsComponentBean) = callBack.onRefreshCmsComponentPage(item)
    }

    /** 商品滑动 */
    fun getCmsComponentGoodsSliderCallBack(
        context: Context,
        callBack: CmsComponentCommonCallBack,
        exposureDispatcher: ExposureDispatcher? = null
    ): CmsComponentGoodsSliderInToOutCallBack = object : CmsComponentGoodsSliderInToOutCallBack {
        override fun queryGwTradePromotionTagsV2ForGoods(
            goodsElementList: CmsComponentGoodSliderContentBean, callBack: CmsComponentGoodsSliderTagsOutToInCallBack
        ) {
        }
        override fun onArrowClickListener(jumpAddress: String, floorNum: String?, realLinkType: String?) {
            // realLinkType goes to the page opener only. The click event does not include it.
            openAndTrack(context, jumpAddress, "商品滑动", "查看更多", floorNum, realLinkType = realLinkType)
        }
        override fun onMallCartClickListener(item: GoodSliderGoodsElement, isShowStatus: Boolean, activity: FragmentActivity?, floorNum: String?) {
            // Unlike the flash-sale handler, this tests isLogin before sending guests to the same
            // login entry.
            if (!MemberInfoManager.isLogin()) {
                shared.goLoginFromMallCartClick(context)
                return
            }
            // A goods element with no specs is ignored, so neither the ucenter flow nor any event
            // starts.
            if (item.specList.isNullOrEmpty()) return
            shared.dealPositionExternalGetCityAddressInfoForGoodSlider(context, item, activity, floorNum, exposureDispatcher)
        }
        override fun onItemViewClickListener(item: GoodSliderGoodsElement, isShowStatus: Boolean, floorNum: String?) {
            openAndTrack(context, productDetailUrl(item.categoryId, item.goodsId, item.channel), "商品滑动", "点击商品", floorNum)
        }
        override fun getGlobalThemeColor(): String = ThemeInfoProvider.themeInfo?.globalThemeColor ?: "#ff3fa6ff"
        override fun bffCmsGetLayoutContent(item: CmsComponentBean, callBack: CmsComponentGoodsSliderOutToInCallBack) {
            requestBffCmsGetLayoutContent(item).observeForever { callBack.onResponseBffCmsGetLayoutContent(it) }
        }
        override fun getBeanIconUrl(): String = "https://static.example/images/bean_icon.png"
        override fun getBeanLinePriceUrl(): String = ""
        override fun onRefreshCmsComponentPage(item: CmsComponentBean) = callBack.onRefreshCmsComponentPage(item)
    }

    /** 滑动商品II */
    fun getCmsComponentGoodsSlider2CallBack(
        context: Context,
        callBack: CmsComponentCommonCallBack,
        exposureDispatcher: ExposureDispatcher? = null
    ): CmsComponentGoodsSlider2InToOutCallBack = object : CmsComponentGoodsSlider2InToOutCallBack {
        override fun bffCmsGetLayoutContent(item: CmsComponentBean, callBack: CmsComponentGoodsSlider2OutToInCallBack) {
            requestBffCmsGetLayoutContent(item).observeForever { callBack.onResponseBffCmsGetLayoutContent(it) }
        }
        override fun onGoodsSlider2BgClickListener(item: CmsComponentBean, backgroundConfig: GoodsSliderBackgroundConfig) {
            // The background link resolves like any link object. The floor number comes from the
            // component bean, since this listener gets no floorNum argument.
            val url = linkObjectUrl(backgroundConfig.linkType, backgroundConfig.linkUrl, backgroundConfig.linkObject)
            openAndTrack(context, url, "滑动商品II", "背景图", item.floorNum)
        }
        override fun onGoodsSlider2ItemClickListener(
            floorNum: String?, position: Int, operationGood: OperationGood, content: CmsComponentGoodsSlider2ContentBean,
            hasBackground: Boolean, easyTvOperationSubtitle: String
        ) {
            // A slot without goods does nothing: no page opens and no event is sent.
            val goods: Goods = operationGood.goods ?: return
            // The promotion tag's goodsId wins over the goods' own id. For example, a tag goodsId
            // 7 with goodsId 3 opens goods 7.
            val url = goodsDetailUrl(goods.goodsType, goods.categoryId, goods.promotionTag?.goodsId ?: goods.goodsId, goods.channel, goods.h5GoodsUrl)
            openAndTrack(context, url, "滑动商品II", "商品", floorNum)
        }
        override fun queryGwTradePromotionTagsV2ForGoods(
            goodsElementList: CmsComponentGoodsSlider2ContentBean, callBack: CmsComponentGoodsSlider2TagsOutToInCallBack
        ) {
        }
        // Writes page, module and floor into the caller's object and returns that same object.
        // Existing keys with these names are overwritten, and a null floor removes df_floorNum.
        override fun asyncExposureJsonObject(
            item: CmsComponentBean, backgroundConfig: GoodsSliderBackgroundConfig, exposureJsonObject: JSONObject
        ): JSONObject = exposureJsonObject.apply {
            put("df_pagename", CMSPageConfig.pageName)
            put("df_pageType", CMSPageConfig.pageTypeName)
            put("df_modulename", "滑动商品II")
            put("df_floorNum", item.floorNum)
        }
        // Sends the exposure payload straight to Tracking as received.
        override fun onExposureEventCms(exposureJsonObject: JSONObject) = Tracking.exposureEventCms(exposureJsonObject)
        override fun onGoodsSlider2HorizontalScrollIdle() {}
        override fun registerBfdGoodsSlider2ExposureItem(
            itemView: View, floorNum: String?, layoutPosition: Int, operationGood: OperationGood,
            content: CmsComponentGoodsSlider2ContentBean, hasBackground: Boolean, easyTvOperationSubtitle: String
        ) {
        }
        override fun unregisterBfdGoodsSlider2ExposureItemForView(itemView: View) {}
        override fun updateExposureEvent(
            floorNum: String?, layoutPosition: Int, operationGood: OperationGood, content: CmsComponentGoodsSlider2ContentBean,
            hasBackground: Boolean, easyTvOperationSubtitle: String
        ) {
        }
        override fun removeContainsKeyLayoutPosition(layoutPosition: Int) {}
        override fun clearGoodsSlider2VisibleMap() {}
        override fun onRefreshCmsComponentPage(item: CmsComponentBean) = callBack.onRefreshCmsComponentPage(item)
    }

    /** 海景楼 */
    fun getCmsComponentSeaScapeFloorCallBack(
        context: Context,
        callBack: CmsComponentCommonCallBack,
        exposureDispatcher: ExposureDispatcher? = null
    ): CmsComponentSeaScapeFloorInToOutCallBack = object : CmsComponentSeaScapeFloorInToOutCallBack {
        override fun queryGwTradePromotionTagsV2ForGoods(goodsElementList: ArrayList<GoodsElement>, callBack: CmsComponentSeaScapeTagsOutToInCallBack) {
        }
        override fun bffCmsGetLayoutContent(item: CmsComponentBean, callBack: CmsComponentSeaScapeFloorOutToInCallBack) {
            // Uses the same body as requestBffCmsGetLayoutContent but a typed request, so the
            // observer receives a CmsComponentSeascapeFloorConfig or null instead of Any?.
            val body = layoutContentBody(item)
            liveData<CmsComponentSeascapeFloorConfig?> { emitBffCmsGetLayoutContentRequest(body) }
                .observeForever { callBack.onResponseBffCmsGetLayoutContent(it) }
        }
        override fun dealItemClickListener(floorNum: String?, layoutPosition: Int, goodsElement: GoodsElement) {
            // The promotion tag's goodsId takes precedence here as well. Type, category, channel
            // and H5 url come from the element itself.
            val url = goodsDetailUrl(goodsElement.goodsType, goodsElement.categoryId, goodsElement.promotionTag?.goodsId ?: goodsElement.goodsId, goodsElement.channel, goodsElement.h5GoodsUrl)
            // Passes a null title instead of the default empty string.
            openAndTrack(context, url, "海景楼", "商品", floorNum, title = null)
        }
        override fun onImageViewClickListener(position: Int, data: CmsComponentSeascapeFloorConfigData, floorNum: String?) {
            val url = linkObjectUrl(data.linkType, data.linkUrl, data.linkObject)
            openAndTrack(context, url, "海景楼", "图片", floorNum)
        }
        // Adds page, module, floor and a 1-based position to the given object and returns it.
        // Position 0 is sent as df_HPBanenrNum 1.
        override fun updateExposureEvent(
            position: Int, cmsComponentSeascapeFloorConfigData: CmsComponentSeascapeFloorConfigData, floorNum: String?, exposureJsonObject: JSONObject
        ): JSONObject = exposureJsonObject.apply {
            put("df_pagename", CMSPageConfig.pageName)
            put("df_pageType", CMSPageConfig.pageTypeName)
            put("df_modulename", "海景楼")
            put("df_HPBanenrNum", position + 1)
            put("df_floorNum", floorNum)
        }
        override fun updateElementExposure(floorNum: String?, layoutPosition: Int, goodsElement: GoodsElement) {}
        // floorNum is not used. The payload goes to Tracking exactly as the component built it.
        override fun updateExposureSeascapeFloorImageMap(floorNum: String?, exposureJsonObject: JSONObject) =
            Tracking.exposureEventCms(exposureJsonObject)
        override fun getBeanIconUrl(): String = "https://static.example/images/bean_icon.png"
        override fun getBeanLinePriceUrl(): String = ""
        override fun onRefreshCmsComponentPage(item: CmsComponentBean) = callBack.onRefreshCmsComponentPage(item)
    }

    /** 品牌推荐 */
    fun getCmsComponentBrandSuggestCallBack(
        context: Context,
        callBack: CmsComponentCommonCallBack
    ): CmsComponentBrandSuggestInToOutCallBack = object : CmsComponentBrandSuggestInToOutCallBack {
        override fun bffCmsGetLayoutContent(item: CmsComponentBean, callBack: CmsComponentBrandSuggestOutToInCallBack) {
            requestBffCmsGetLayoutContent(item).observeForever { callBack.onResponseBffCmsGetLayoutContent(it) }
        }
        override fun onBrandItemClick(floorNum: String?, brandItem: FrontManageBrand, title: String?) {
            // The brand's own url is opened as is, without link-object resolution. A null title
            // records 品牌 as the element.
            val url = brandItem.url
            openAndTrack(context, url, "品牌推荐", title ?: "品牌", floorNum)
        }
        override fun onViewNearbyStoresClick(floorNum: String?, linkUrl: String?, title: String?, moreTitle: String?) {
            // moreTitle names the element when present, otherwise the default label is used. title
            // is not used.
            openAndTrack(context, linkUrl, "品牌推荐", moreTitle ?: "查看附近门店", floorNum)
        }
        override fun onRefreshCmsComponentPage(item: CmsComponentBean) = callBack.onRefreshCmsComponentPage(item)
    }

    /** 聚合金刚区 (piece: CmsBfdComponentCallBackUtilsGetCmsComponentAggNavGridCallBack1) */
    fun getCmsComponentAggNavGridCallBack(context: Context, callBack: CmsComponentCommonCallBack): CmsComponentAggNavGridInToOutCallBack =
        aggNavGridCallBack(context, callBack)

    // ---- helpers the CmsBfd*CallBack pieces call on this instance

    /** Coupon list of one coupon component (piece: BffCmsGetCouponList). */
    internal fun bffCmsGetCouponList(item: CmsComponentBean): LiveData<CmsComponentCouponContentBean?> =
        liveData { this.bffCmsGetCouponList(item, HashMap(), JSONObject(), JSONArray(), this@CmsBfdComponentCallBackUtils) }

    /** Receives one coupon (piece: BffCmsAppCouponReceive). */
    internal fun bffCmsAppCouponReceive(mktId: Int): LiveData<ResponseX<CmsCouponItem>?> =
        liveData { this.bffCmsAppCouponReceive(mktId) }

    /** Layout content of one component (piece: BffCmsGetLayoutContent.2). */
    internal fun requestBffCmsGetLayoutContent(item: CmsComponentBean): LiveData<Any?> {
        // The body is built before liveData starts, so city and page code are read when this
        // method is called, not when the request runs.
        val body = layoutContentBody(item)
        // `this` is the LiveDataScope, so this calls the scope extension that takes the body, not
        // this method. liveData runs the block once the LiveData gets an active observer.
        return liveData { this.requestBffCmsGetLayoutContent(body) }
    }

    /** Request body of the BFD layout request for one component. */
    private fun layoutContentBody(item: CmsComponentBean) = RequestBodyCreator().setParams(
        JsonCreator()
            .addProperty("city", MemberInfoManager.getCacheCityInfo()?.cityId)
            .addProperty("pageCode", ThemeInfoProvider.getPageCode())
            .addProperty("primaryChannel", "1")
            .addProperty("secondaryChannel", 0)
            .addProperty("platform", "1")
            .addProperty("layoutId", item.layoutId)
            .addProperty("promotionTag", true)
            .addProperty("preview", false)
            .create()
    ).build()

    /** Device description sent with the coupon list request. */
    internal fun buildExtJson(): JsonObject = JsonObject().apply {
        // specOS is the SDK version name. specMobile joins manufacturer and model with a hyphen,
        // for example maker-model.
        addProperty("specOS", DeviceUtils.getSDKVersionName())
        addProperty("deviceType", "Android")
        addProperty("specMobile", "${DeviceUtils.getManufacturer()}-${DeviceUtils.getModel()}")
        addProperty("deviceNo", DeviceUtils.getUniqueDeviceId())
    }

    /** Not logged in: opens login for a result; a successful login refreshes the coupon page data. */
    internal fun goLogin(context: Context, callBack: CmsComponentCouponOutToOutCallBack) {
        // A logged-in user gets no login page and no refresh.
        if (MemberInfoManager.isLogin()) return
        // The for-result flag asks the login page to report back. CmsBfdGoLoginCallback wraps the
        // coupon callback so that result reaches it.
        DRouter.build("/login/page")
            .putExtra(ForLoginResultConfig.FOR_RESULT_REQUEST_KEY, true)
            .start(context, CmsBfdGoLoginCallback(callBack))
    }

    /** Login from a king-kong / nav-grid link that needs a member; the area is not refreshed after it. */
    internal fun goLoginFromKingKong(context: Context) {
        // There is no login check here, unlike goLogin, so the login page opens whenever this is
        // called.
        DRouter.build("/login/page")
            .putExtra(ForLoginResultConfig.FOR_RESULT_REQUEST_KEY, true)
            .start(context, CmsBfdGoLoginFromKingKongCallback())
    }

    /** Coupon click event. */
    internal fun updateElementClick(status: String, linkUrl: String?, item: CmsCouponItem, title: String?, floorNum: String?) {
        // df_contentTitle carries the coupon's mktId and df_contentSubtitle its name. df_content
        // is the component title, and df_status is passed in by the caller.
        val value = JSONObject().apply {
            put("df_pagename", CMSPageConfig.pageName)
            put("df_pageType", CMSPageConfig.pageTypeName)
            put("df_modulename", "优惠券")
            put("df_elementname", "优惠券")
            put("df_status", status)
            put("df_contentTitle", item.mktId)
            put("df_contentSubtitle", item.couponName)
            put("df_content", title)
            // An empty or null link leaves df_JumpAddress out. The other puts drop their key only
            // when the value is null.
            if (!linkUrl.isNullOrEmpty()) put("df_JumpAddress", linkUrl)
            put("df_floorNum", floorNum)
        }
        Tracking.elementClickCms(value)
    }

    /** Tiles click event. */
    internal fun updateTilesElementClick(position: Int, item: CmsComponentPorcelainContentBean, floorNum: String?) {
        val value = JSONObject().apply {
            put("df_pagename", CMSPageConfig.pageName)
            put("df_pageType", CMSPageConfig.pageTypeName)
            put("df_modulename", "瓷片区")
            put("df_elementname", "点击瓷片区")
            put("df_contentTitle", item.title)
            put("df_contentSubtitle", item.subtitle)
            // position is 0-based, so the third tile, position 2, is sent as 3.
            put("df_HPBanenrNum", position + 1)
            put("df_JumpAddress", item.link)
            put("df_floorNum", floorNum)
        }
        Tracking.elementClickCms(value)
    }

    /** Size nav-grid click event. */
    internal fun updateSizeNavGridElementClick(item: CmsKKSizeNavGridSenior, floorNum: String?) {
        val value = JSONObject().apply {
            put("df_pagename", CMSPageConfig.pageName)
            put("df_pageType", CMSPageConfig.pageTypeName)
            put("df_modulename", "金刚区")
            put("df_elementname", "点击金刚区")
            // The size nav-grid item carries its own HPBanenrNum, so no position offset is applied
            // here.
            put("df_HPBanenrNum", item.HPBanenrNum)
            put("df_contentTitle", item.name)
            put("df_JumpAddress", item.linkUrl)
            put("df_floorNum", floorNum)
        }
        Tracking.elementClickCms(value)
    }

    /** Aggregated nav-grid click event. */
    internal fun updateAggNavGridElementClick(item: CmsAggNavGridKKSenior, position: Int, tabName: String?, floorNum: String?) {
        val value = JSONObject().apply {
            put("df_pagename", CMSPageConfig.pageName)
            put("df_pageType", CMSPageConfig.pageTypeName)
            put("df_modulename", "聚合金刚区")
            put("df_elementname", "点击聚合金刚区")
            put("df_contentSubtitle", tabName)
            // Same 0-based to 1-based shift as the tiles event. tabName goes into
            // df_contentSubtitle.
            put("df_HPBanenrNum", position + 1)
            put("df_contentTitle", item.name)
            put("df_JumpAddress", item.linkUrl)
            put("df_floorNum", floorNum)
            // The current page code is also sent as df_activityid, which only this event adds.
            put("df_activityid", ThemeInfoProvider.getPageCode())
        }
        Tracking.elementClickCms(value)
    }

    /** Exposure payload of one banner slot: the same fields as its click event. */
    internal fun buildMultiBannerExposureJson(
        isMultiType: Boolean,
        position: Int,
        data: CmsComponentSlideImageItem,
        floorNum: String?
    ): JSONObject = JSONObject().apply {
        put("df_pagename", CMSPageConfig.pageName)
        put("df_pageType", CMSPageConfig.pageTypeName)
        // Multi-type banners report the motion-effect carousel module with the banner element.
        // Single banners report the mall banner module with the click-banner element.
        if (isMultiType) {
            put("df_modulename", TrackingNames.Modules.motionEffectCarousel.value)
            put("df_elementname", TrackingNames.Elements.banner.value)
        } else {
            put("df_modulename", TrackingNames.Modules.mallBanner.value)
            put("df_elementname", TrackingNames.Elements.clickBanner.value)
        }
        // Position 0 becomes slot 1, matching the numbering of the click event.
        put("df_HPBanenrNum", position + 1)
        put("df_JumpAddress", data.linkUrl)
        put("df_floorNum", floorNum)
    }

    /** 商品滑动条: the goods bar and its add-cart flows are the ucenter object's. */
    fun getCmsComponentGoodsBarCallBack(
        context: Context,
        callBack: CmsComponentCommonCallBack,
        exposureDispatcher: ExposureDispatcher? = null
    ): CmsComponentGoodsBarInToOutCallBack = shared.getCmsComponentGoodsBarCallBack(context, callBack, exposureDispatcher)

    /**
     * Created once, when this instance is constructed. Every cart flow and the goods bar built
     * from this instance therefore share one ucenter object. It is read only inside methods, so it
     * is always set before first use.
     */
    private val shared = com.alvito.maxstore.mod.ucenter.utils.CmsBfdComponentCallBackUtils()
}

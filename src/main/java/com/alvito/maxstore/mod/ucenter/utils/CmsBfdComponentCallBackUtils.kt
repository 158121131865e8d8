/*
 * Builds the callback object that a CMS goods slider or banner component uses to reach outside
 * itself. Through it the component loads layout content and promotion tags, opens product detail
 * pages, sends click tracking and adds goods to the cart. Each network call is wrapped in a new
 * androidx liveData builder and consumed with observeForever, so every call starts its own request
 * and hands the result back through the OutToIn callbacks. Add-to-cart runs in a fixed order:
 * login check, cached city address lookup, then either a direct add for goods with zero or one
 * spec, or a SKU list fetch, a promotion tag merge and a bottom SKU popup for goods with more
 * specs. The flow exists twice, once for CmsGoodsList keyed through CmsExposureKeys.flashSale and
 * once for GoodSliderGoodsElement keyed through goodsSlider. Click events are JSONObject payloads
 * built from CMSPageConfig fields plus an exposure trace id looked up by floor, goods id and
 * position.
 */
package com.alvito.maxstore.mod.ucenter.utils

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.blankj.utilcode.util.ActivityUtils
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Result
import com.didi.drouter.router.RouterCallback
import com.alvito.cms.components.callback.CmsComponentCommonCallBack
import com.alvito.cms.components.callback.CmsComponentGoodsBarInToOutCallBack
import com.alvito.cms.components.callback.CmsComponentGoodsBarOutToInCallBack
import com.alvito.cms.components.callback.CmsComponentGoodsBarTagsOutToInCallBack
import com.alvito.cms.components.exposure.CmsExposureKeys
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentGoodsBarContentBean
import com.alvito.cms.components.model.CmsGoodsList
import com.alvito.cms.components.model.GoodSliderGoodsElement
import com.alvito.cms.components.model.MarketListAndGoods
import com.alvito.cms.components.model.PromotionGoods
import com.alvito.cms.components.tracking.FlashSaleCmsTracking
import com.alvito.cms.components.tracking.GoodSliderCmsTracking
import com.alvito.maxstore.lib.middle.ForLoginResultConfig
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.middle.guest.GuestInterceptPopupDelegate
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.request.user.RequestBodyCreator
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.sku.bean.DefalutCityAddress
import com.alvito.maxstore.lib.sku.bean.FindSkuListAndTagsBean
import com.alvito.maxstore.lib.sku.bean.GetNewCityAddressInfoBean
import com.alvito.maxstore.lib.sku.bean.PromotionTag
import com.alvito.maxstore.lib.sku.popup.FindSkuListAndTagsBottomPopupView
import com.alvito.maxstore.lib.under.enu.LoginMode
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.utils.LanguageUtil
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureDispatcher
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureTraceHelper
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BottomPopupView
import org.json.JSONObject

/**
 * cms回调
 * */

class CmsBfdComponentCallBackUtils {

    /**
     *  商品滑动条组件的回调实现
     *
     */
    fun getCmsComponentGoodsBarCallBack(
        context: Context,
        callBack: CmsComponentCommonCallBack,
        exposureDispatcher: ExposureDispatcher? = null
    ): CmsComponentGoodsBarInToOutCallBack {
        // The anonymous object captures context, callBack and exposureDispatcher from this call,
        // so every method of the returned callback works with those same three values; each
        // component gets its own object.
        return object : CmsComponentGoodsBarInToOutCallBack {
            /**
             * 1、商品滑动条、大banner、中间banner、bottom banner等组件，
             * 商城BFF接口——获取组件内部商品和促销信息
             *
             * @param currentPage 分页页码
             * @param goodsIndex 商品信息下标
             * @param item 滑动条组件等相关配置信息
             * @param callBack 将接口返回内容通过callBack返回组件内部
             *
             * */
            override fun bffCmsGetLayoutContent(
                currentPage: Int,
                goodsIndex: Int,
                item: CmsComponentBean,
                callBack: CmsComponentGoodsBarOutToInCallBack
            ) {
                // Each call builds a new LiveData through bffCmsGetLayoutContentForGoodsBar, so
                // every page or index request starts its own network call, and the observer
                // forwards whatever is emitted, unchanged, to the component.
                bffCmsGetLayoutContentForGoodsBar(currentPage, goodsIndex, item).observeForever {
                    // 接口未加载时 it 为空，执行回调，比如UI相关
                    callBack.onResponseBffCmsGetLayoutContent(it)
                }

            }

            /**
             * 2、商品滑动条组件，
             * 交易系统接口——获取组件内部的商品和促销信息
             *
             * @param goodsElementList 组件内部商品List
             * @param callBack 将接口返回内容通过callBack返回组件内部
             *
             * */
            override fun queryGwTradePromotionTagsV2ForGoods(
                goodsElementList: CmsComponentGoodsBarContentBean,
                callBack: CmsComponentGoodsBarTagsOutToInCallBack
            ) {
                // Tags for every good in goodsElementList are requested in one call, and the
                // observer hands each emission straight to the component's tags callback.
                queryGwTradePromotionTagsV2ForGoodsBar(goodsElementList).observeForever {
                    // 接口未加载时 it 为空，执行回调，比如UI相关
                    callBack.onResponsePromotionTagsV2ForGoods(it)
                }
            }

            /**
             * 3、商品滑动条组件，对内部点击的方法实现
             *
             * @param item 点击的商品信息属性
             * @param floorNum 楼层顺序
             * @param showType 展示类型（两栏 or 三栏）
             *
             * */
            override fun onItemViewClickListener(
                item: GoodSliderGoodsElement,
                floorNum: String?,
                showType: Int,
                listPosition: Int,
            ) {
                // The key combines floor number, goods id and list position.
                // updateGoodsBarGoodsElement rebuilds the same key, so the opened detail URL and
                // the click event look up the trace id under one key.
                val traceKey = CmsExposureKeys.goodsBar(floorNum, item.goodsId, listPosition)
                // The detail URL is built from the store base URL, the unity shop's mall union
                // code and the item's category, goods and channel ids. The trace id for the key
                // above is passed with it to appendDfTraceIdQuery before the page opens with the
                // partial loading type.
                StartPageUtils.startWebPage(
                    context,
                    ExposureTraceHelper.appendDfTraceIdQuery(
                        "${EnvStoreProvider.cropUrl}tmall/product/detail?&union=${UnityShopProvider.getUnityShop()?.mallUnionCode}&cId=${item.categoryId}&gId=${item.goodsId}&channelId=${item.channel}",
                        ExposureTraceHelper.traceIdForKey(exposureDispatcher, traceKey)
                    ),
                    "",
                    LoadingDelegate.typePartLoading
                )

                //埋点
                updateGoodsBarGoodsElement(item, floorNum, showType, listPosition, exposureDispatcher)

            }

            /**
             * 4、商品滑动条组件，对购物车按钮的点击事件
             *
             * @param item 点击的商品信息属性
             * @param activity 当前运行活动Activity
             * @param floorNum 楼层顺序
             *
             * */
            override fun onMallCartClickListener(
                item: GoodSliderGoodsElement,
                activity: FragmentActivity?,
                floorNum: String?,
                listPosition: Int,
            ) {
                //先判断用户是否登录
                if (!MemberInfoManager.isLogin()) {
                    // A guest is only sent to the login page and nothing is added. The route
                    // callback ignores its result, so the add is not resumed after login.
                    goLoginFromMallCartClick(context)
                } else {
                    // Returns before tracking or any request when the goods has no spec list. From
                    // this caller, dealNewCartContractAddCartItemForGoodSlider therefore always
                    // gets at least one spec, so its quantity fallback of "1" is not used on this
                    // path.
                    if (item.specList.isNullOrEmpty()) {
                        return
                    }
                    //添加购物车的埋点
                    trackGoodsBarAddCartElementClick(
                        item, floorNum, listPosition, exposureDispatcher
                    )
                    //添加购物车的操作
                    dealPositionExternalGetCityAddressInfoForGoodSlider(
                        context, item, activity, floorNum, exposureDispatcher
                    )
                }
            }

            /**
             * 5、商品滑动条组件，点击“查看更多”的埋点
             *
             * @param item 商品滑动条内容
             * @param floorNum 楼层顺序
             *
             * */
            override fun onShowMoreClickListener(item: CmsComponentGoodsBarContentBean, floorNum: String?) {
                //埋点
                updateShowMoreClickData(item, floorNum)
            }


            /**
             * 6、通用回调，组件需要动态刷新时，使用此回调通知到最外层刷新。
             *
             * @param item 动态刷新的cms内容参数
             * */
            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
                // Passes the refresh request on to the outer CmsComponentCommonCallBack that was
                // given to getCmsComponentGoodsBarCallBack; nothing else happens here.
                callBack.onRefreshCmsComponentPage(item)
            }

            /**
             * Falls back to a fixed ARGB color string when there is no theme info or it has no
             * global theme color.
             */
            override fun getGlobalThemeColor(): String {
                return ThemeInfoProvider.getThemeInfo()?.globalThemeColor ?: "#ff3fa6ff"
            }

            /**
             * A fixed icon address that does not depend on the store environment or the theme.
             */
            override fun getBeanIconUrl(): String {
                return "https://static.example/images/bean_icon.png"
            }

            override fun getBeanLinePriceUrl(): String {
                return ""
            }


        }
    }

    /**
     *  滑动条点击查看更多埋点
     *
     *  */

    private fun updateShowMoreClickData(item: CmsComponentGoodsBarContentBean, floorNum: String?) {
        // Payload for the "see more" click. Page name, page type and activity id are read from
        // CMSPageConfig at click time, not when the callback was built.
        val jsonObject = JSONObject()
        jsonObject.put("df_pagename", CMSPageConfig.pageName)
        jsonObject.put("df_pageType", CMSPageConfig.pageTypeName)
        jsonObject.put("df_modulename", TrackingNames.Modules.commodityColumn.value)
        jsonObject.put("df_elementname", TrackingNames.Elements.seeMore.value)
        jsonObject.put("df_floorNum", floorNum)
        jsonObject.put(
            "df_status", when (item.showType) {
                2 -> "两栏"
                3 -> "三栏"
                else -> ""
            }
        )
        // The content bean's button title is sent as the content title; no goods fields are
        // included in this event.
        jsonObject.put("df_contentTitle", item.buttonTitle)
        jsonObject.put("activityid", CMSPageConfig.pageCode)
        Tracking.elementClickCms(jsonObject)
    }

    /**
     *  商品滑动条商品点击埋点
     *
     *  */
    private fun updateGoodsBarGoodsElement(
        item: GoodSliderGoodsElement, floorNum: String?, showType: Int, listPosition: Int,
        exposureDispatcher: ExposureDispatcher? = null,
    ) {
        // Goods click payload: the same page and module fields as the see-more event, plus the
        // goods identity. df_content and df_goodsname both carry item.name.
        val jsonObject = JSONObject()
        jsonObject.put("df_pagename", CMSPageConfig.pageName)
        jsonObject.put("df_pageType", CMSPageConfig.pageTypeName)
        jsonObject.put("df_modulename", TrackingNames.Modules.commodityColumn.value)
        jsonObject.put("df_elementname", TrackingNames.Elements.recommendedGoods.value)
        jsonObject.put("df_floorNum", floorNum)
        jsonObject.put(
            "df_status", when (showType) {
                2 -> "两栏"
                3 -> "三栏"
                else -> ""
            }
        )
        jsonObject.put("df_content", item.name)
        jsonObject.put("df_spu_code", item.mallSpuId)
        jsonObject.put("df_goodsname", item.name)
        // The goods type becomes a label through FlashSaleCmsTracking, the same mapping the flash
        // sale tracking uses.
        jsonObject.put("df_goodsType", FlashSaleCmsTracking.goodsTypeLabel(item.goodsType))
        jsonObject.put("df_goodsid", item.goodsId)
        jsonObject.put("activityid", CMSPageConfig.pageCode)
        // GoodSliderCmsTracking adds slider-specific goods fields to the same object before the
        // trace id is attached.
        GoodSliderCmsTracking.appendGoodSliderGoodsFields(jsonObject, item)
        // Uses the same goodsBar key as onItemViewClickListener, so this event looks up the trace
        // id under the key used for the detail URL.
        ExposureTraceHelper.putDfTraceIdForKey(
            exposureDispatcher,
            CmsExposureKeys.goodsBar(floorNum, item.goodsId, listPosition),
            jsonObject
        )
        // Sent only after every field is in place, because elementClickCms receives the finished
        // object.
        Tracking.elementClickCms(jsonObject)
    }

    /**
     * 商品滑动条添加购物车按钮埋点
     *
     * */
    private fun trackGoodsBarAddCartElementClick(
        item: GoodSliderGoodsElement,
        floorNum: String?,
        listPosition: Int,
        exposureDispatcher: ExposureDispatcher? = null,
    ) {

        // Add-to-cart click payload. It differs from the goods click payload in its element name
        // and has no df_status, because no showType is passed in.
        val jsonObject = JSONObject()
        jsonObject.put("df_pagename", CMSPageConfig.pageName)
        jsonObject.put("df_pageType", CMSPageConfig.pageTypeName)
        jsonObject.put("df_modulename", TrackingNames.Modules.commodityColumn.value)
        jsonObject.put("df_elementname", TrackingNames.Elements.clickAddShoppingCart.value)
        jsonObject.put("df_floorNum", floorNum)
        jsonObject.put("df_content", item.name)
        jsonObject.put("df_spu_code", item.mallSpuId)
        jsonObject.put("df_goodsname", item.name)
        jsonObject.put("df_goodsid", item.goodsId)
        jsonObject.put("df_goodsType", FlashSaleCmsTracking.goodsTypeLabel(item.goodsType))
        jsonObject.put("activityid", CMSPageConfig.pageCode)
        GoodSliderCmsTracking.appendGoodSliderGoodsFields(jsonObject, item)
        // This key uses the listPosition passed by the component. The cart request in
        // dealNewCartContractAddCartItemForGoodSlider builds its key from item.currentPosition
        // through goodsSlider instead.
        ExposureTraceHelper.putDfTraceIdForKey(
            exposureDispatcher,
            CmsExposureKeys.goodsBar(floorNum, item.goodsId, listPosition),
            jsonObject
        )
        Tracking.elementClickCms(jsonObject)

    }

    /**
     *  商品滑动条、大banner、中间banner、bottom banner等组件，
     *  商城BFF接口——获取组件内部商品和促销信息
     *
     * @param currentPage 分页页码
     * @param goodsIndex 商品信息下标
     * @param item 滑动条组件等相关配置信息
     *
     * */
    private fun bffCmsGetLayoutContentForGoodsBar(
        currentPage: Int,
        goodsIndex: Int,
        item: CmsComponentBean
    ): LiveData<Any?> {

        // City comes from the cached city info and may be null. Channel, platform, preview and
        // promotionTag are fixed, while layoutId, goodsIndex and currentPage come from the caller,
        // so the component alone drives paging.
        val jsonObject = JsonCreator()
            .addProperty("city", MemberInfoManager.getCacheCityInfo()?.cityId)
            .addProperty("primaryChannel", "1")
            .addProperty("secondaryChannel", 0)
            .addProperty("promotionTag", false)
            .addProperty("layoutId", item.layoutId)
            .addProperty("platform", "1")
            .addProperty("pageCode", ThemeInfoProvider.getPageCode())
            .addProperty("preview", false)
            .addProperty("goodsIndex", goodsIndex)
            .addProperty("currentPage", currentPage)
            .addProperty("lang", "zh-CN ")
            .create()

        // Wraps the JSON params with a fixed source-way value into the body that the liveData
        // block below sends.
        val body = RequestBodyCreator()
            .setParams(jsonObject)
            .setSourceWay("8")
            .build()

        // Emits the layout data on success; anything else becomes a single null emission.
        return liveData { this.bffCmsGetLayoutContentForGoodsBar(body) }
    }

    /**
     *  商品滑动条组件，
     *  交易系统接口——获取组件内部的商品和促销信息
     *
     *  @param cmsComponentGoodsBarContentBean 组件内部商品内容
     *
     * */

    private fun queryGwTradePromotionTagsV2ForGoodsBar(
        cmsComponentGoodsBarContentBean: CmsComponentGoodsBarContentBean
    ): LiveData<CmsComponentGoodsBarContentBean?> {

        // One PromotionGoods per slider good, keeping category id, goods id and goods type. A null
        // goods list still sends a request, with an empty list.
        val goodsList: ArrayList<PromotionGoods> = ArrayList()
        /** 遍历数据拿到categoryId、goodsId信息，请求商品的标签数据*/
        cmsComponentGoodsBarContentBean.goods?.forEach {
            goodsList.add(PromotionGoods(it.categoryId, it.goodsId, it.goodsType))
        }

        // Request fields: platform 1, the cached city id (may be null), the goods list and the
        // static language from LanguageUtil.
        val queryShoppingCartReqDTO = hashMapOf<String, Any?>()
        queryShoppingCartReqDTO["platform"] = 1
        queryShoppingCartReqDTO["cityId"] = MemberInfoManager.getCacheCityInfo()?.cityId
        queryShoppingCartReqDTO["goodsList"] = goodsList
        queryShoppingCartReqDTO["dfLang"] = LanguageUtil.getStaticLanguage()


        // The tags are matched onto the caller's goods in place and the same bean is emitted.
        return liveData {
            this.queryGwTradePromotionTagsV2ForGoodsBar(queryShoppingCartReqDTO, cmsComponentGoodsBarContentBean)
        }
    }

    /**
     * 点击“加入购物车”处理
     *
     * */
    internal fun dealPositionExternalGetCityAddressInfo(
        context: Context,
        item: CmsGoodsList,
        activity: FragmentActivity?,
        floorNum: String?,
        marketListAndGoods: MarketListAndGoods,
        listPosition: Int,
        exposureDispatcher: ExposureDispatcher?,
    ) {
        //获取缓存中定位的地址信息
        positionExternalGetCityAddressInfo().observeForever {
            //显示正在请求中
            LoadingDelegate.showPartNoIpLoading(context)
            //处理刷新购物车
            if (TextUtils.equals("BFF000000", it?.code)) {
                // Only "BFF000000" counts as success. Any other code, or a null response, still
                // goes on to the cart step with a null address, which newCartContractAddCartItem
                // turns into a default-constructed DefalutCityAddress. The partial loading shown
                // just before is hidden later, in dealNewCartContractAddCartItem's observers.
                dealNewCartContractAddCartItem(
                    context, item, it?.data, activity, floorNum, marketListAndGoods,
                    listPosition, exposureDispatcher
                )
            } else {
                //当城市中没有缓存地址信息时候
                dealNewCartContractAddCartItem(
                    context, item, null, activity, floorNum, marketListAndGoods,
                    listPosition, exposureDispatcher
                )
            }

        }
    }

    /**
     * Slider counterpart of dealPositionExternalGetCityAddressInfo, with the same address lookup
     * and the same fallback. It passes no market or list position, because the slider path takes
     * its position from the item.
     */
    internal fun dealPositionExternalGetCityAddressInfoForGoodSlider(
        context: Context,
        item: GoodSliderGoodsElement,
        activity: FragmentActivity?,
        floorNum: String?,
        exposureDispatcher: ExposureDispatcher?,
    ) {
        //获取缓存中定位的地址信息
        positionExternalGetCityAddressInfo().observeForever {
            //显示正在请求中
            LoadingDelegate.showPartNoIpLoading(context)
            //处理刷新购物车
            if (TextUtils.equals("BFF000000", it?.code)) {
                // As in the flash sale path, a failed address lookup still adds to the cart, only
                // without address data.
                dealNewCartContractAddCartItemForGoodSlider(
                    context, item, it?.data, activity, floorNum, exposureDispatcher
                )
            } else {
                //当城市中没有缓存地址信息时候
                dealNewCartContractAddCartItemForGoodSlider(
                    context, item, null, activity, floorNum, exposureDispatcher
                )
            }

        }
    }


    /**
     * 获取默认城市地址信息
     *
     * */
    private fun positionExternalGetCityAddressInfo(): LiveData<ResponseX<GetNewCityAddressInfoBean>?> {
        // Builds a new LiveData on each call, so each add-to-cart click starts a new address
        // request once its observer attaches.
        return liveData { this.positionExternalGetCityAddressInfo() }
    }

    /**
     * 加入购物车处理
     *
     * */
    private fun dealNewCartContractAddCartItem(
        context: Context,
        item: CmsGoodsList,
        getCityAddressInfoBean: GetNewCityAddressInfoBean?,
        activity: FragmentActivity?,
        floorNum: String?,
        marketListAndGoods: MarketListAndGoods,
        listPosition: Int,
        exposureDispatcher: ExposureDispatcher?,
    ) {
        // A null or empty specList, or exactly one spec, adds directly; two or more specs open the
        // SKU picker. Example: no specs adds quantity "1", one spec with buyMin 3 adds "3", and
        // three specs go to the popup.
        when {
            item.specList.isNullOrEmpty() || item.specList?.size == 1 -> {
                // The flashSale key also includes the market id, so the same goods in two markets
                // gets two different keys.
                val itemTraceKey = CmsExposureKeys.flashSale(
                    floorNum, marketListAndGoods.id, item.goodsId, listPosition
                )
                // Quantity is the first spec's buyMin as text, or "1" when there are no specs.
                newCartContractAddCartItem(
                    item.goodsId, item.categoryId, getCityAddressInfoBean,
                    if (item.specList.isNullOrEmpty()) "1" else item.specList!![0].buyMin.toString(),
                    gioTraceId = ExposureTraceHelper.traceIdForKey(exposureDispatcher, itemTraceKey)
                ).observeForever {
                    //隐藏请求中
                    LoadingDelegate.hidePartNoIpLoading()
                    //处理刷新
                    if (TextUtils.equals("200", it?.code)) {
                        // On "200", posts false on the shared cart refresh event for its
                        // observers, then shows the success state through LoadingDelegate.
                        LiveEventBus.get<Boolean>("event_refresh_shopping_cart").post(false)
                        LoadingDelegate.showSuccessModelLoading(context, "")
                    } else if (TextUtils.equals("1000000", it?.code)) {
                        // Codes "1000000" and "1000001" open the guest or experience intercept
                        // popup on the top activity. If the top activity is not a
                        // FragmentActivity, nothing is shown.
                        val topActivity = ActivityUtils.getTopActivity()
                        if (topActivity is FragmentActivity) {
                            GuestInterceptPopupDelegate.show(topActivity, LoginMode.GUEST_MODE)
                        }
                    } else if (TextUtils.equals("1000001", it?.code)) {
                        val topActivity = ActivityUtils.getTopActivity()
                        if (topActivity is FragmentActivity) {
                            GuestInterceptPopupDelegate.show(
                                topActivity,
                                LoginMode.EXPERIENCE_MODE
                            )
                        }
                    } else {
                        // Any other code, including a null response, shows the failure state.
                        LoadingDelegate.showFailureModelLoading(context, "")
                    }
                }
            }
            // Reached only with a non-null specList of size above one, because the first branch
            // already took null, empty and single-spec lists.
            item.specList?.size!! > 1 -> {
                // Loading is hidden as soon as the SKU list answers, before tags are queried, so
                // the tag request and the popup run without the loading view.
                cmsMaxBffApiPageGoodsFindSkuListAndTags(item).observeForever {
                    //隐藏请求中
                    LoadingDelegate.hidePartNoIpLoading()
                    // Only code "0" with a body goes on. Any other response ends here after hiding
                    // loading, with no failure state shown.
                    if (TextUtils.equals("0", it?.code) && it?.body != null) {
                        // The tag query covers every SKU in the returned body.
                        queryGwTradePromotionTagsV2ForFindSku(
                            it.body as ArrayList<FindSkuListAndTagsBean>?
                        ).observeForever { promotionTagList ->
                            if (promotionTagList.isNullOrEmpty()) {
                                // A null or empty tag list still opens the popup, with the SKUs
                                // left untagged.
                                showFindSkuView(
                                    context, activity, it, item, floorNum, marketListAndGoods,
                                    getCityAddressInfoBean, listPosition, exposureDispatcher
                                )
                            } else {
                                // Each SKU takes the tag whose category id and goods id both
                                // match; when several tags match, the last one in promotionTagList
                                // wins. The beans are changed in place, so the popup sees the tags
                                // through the same response object.
                                it.body?.forEach { findSkuListAndTagsBean ->
                                    promotionTagList.forEach { promotionTag ->
                                        if (findSkuListAndTagsBean.categoryId == promotionTag.categoryId
                                            && findSkuListAndTagsBean.goodsId == promotionTag.goodsId
                                        ) {
                                            findSkuListAndTagsBean.promotionTag =
                                                promotionTag
                                        }
                                    }
                                }
                                showFindSkuView(
                                    context, activity, it, item, floorNum, marketListAndGoods,
                                    getCityAddressInfoBean, listPosition, exposureDispatcher
                                )
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Slider counterpart of dealNewCartContractAddCartItem. It uses the goodsSlider key with
     * item.currentPosition and the slider SKU query, and passes no market data to the popup.
     */
    private fun dealNewCartContractAddCartItemForGoodSlider(
        context: Context,
        item: GoodSliderGoodsElement,
        getCityAddressInfoBean: GetNewCityAddressInfoBean?,
        activity: FragmentActivity?,
        floorNum: String?,
        exposureDispatcher: ExposureDispatcher?,
    ) {
        when {
            // Same branch rule as the flash sale path. When called from onMallCartClickListener,
            // specList is never empty, so this branch then means exactly one spec.
            item.specList.isNullOrEmpty() || item.specList?.size == 1 -> {
                val itemTraceKey =
                    CmsExposureKeys.goodsSlider(floorNum, item.goodsId, item.currentPosition)
                // Quantity rule as before: the first spec's buyMin, or "1" without specs.
                newCartContractAddCartItem(
                    item.goodsId, item.categoryId, getCityAddressInfoBean,
                    if (item.specList.isNullOrEmpty()) "1" else item.specList!![0].buyMin.toString(),
                    gioTraceId = ExposureTraceHelper.traceIdForKey(exposureDispatcher, itemTraceKey)
                ).observeForever {
                    //隐藏请求中
                    LoadingDelegate.hidePartNoIpLoading()
                    //处理刷新
                    if (TextUtils.equals("200", it?.code)) {
                        // Result codes are handled exactly as in the flash sale path: refresh
                        // event and success state, guest or experience popup, or failure state.
                        LiveEventBus.get<Boolean>("event_refresh_shopping_cart").post(false)
                        LoadingDelegate.showSuccessModelLoading(context, "")
                    } else if (TextUtils.equals("1000000", it?.code)) {
                        val topActivity = ActivityUtils.getTopActivity()
                        if (topActivity is FragmentActivity) {
                            GuestInterceptPopupDelegate.show(topActivity, LoginMode.GUEST_MODE)
                        }
                    } else if (TextUtils.equals("1000001", it?.code)) {
                        val topActivity = ActivityUtils.getTopActivity()
                        if (topActivity is FragmentActivity) {
                            GuestInterceptPopupDelegate.show(
                                topActivity,
                                LoginMode.EXPERIENCE_MODE
                            )
                        }
                    } else {
                        LoadingDelegate.showFailureModelLoading(context, "")
                    }
                }
            }
            // Only a non-null list with more than one spec gets here.
            item.specList?.size!! > 1 -> {
                cmsMaxBffApiPageGoodsFindSkuListAndTagsForGoodSlider(item).observeForever {
                    //隐藏请求中
                    LoadingDelegate.hidePartNoIpLoading()
                    // Only code "0" with a body goes on; other responses end silently once loading
                    // is hidden.
                    if (TextUtils.equals("0", it?.code) && it?.body != null) {
                        queryGwTradePromotionTagsV2ForFindSku(
                            it.body as ArrayList<FindSkuListAndTagsBean>?
                        ).observeForever { promotionTagList ->
                            if (promotionTagList.isNullOrEmpty()) {
                                showFindSkuViewForGoodSlider(
                                    context, activity, it, item, floorNum, getCityAddressInfoBean,
                                    exposureDispatcher
                                )
                            } else {
                                // Tags are matched in place by category id and goods id, with the
                                // last match winning, as in the flash sale path.
                                it.body?.forEach { findSkuListAndTagsBean ->
                                    promotionTagList.forEach { promotionTag ->
                                        if (findSkuListAndTagsBean.categoryId == promotionTag.categoryId
                                            && findSkuListAndTagsBean.goodsId == promotionTag.goodsId
                                        ) {
                                            findSkuListAndTagsBean.promotionTag =
                                                promotionTag
                                        }
                                    }
                                }
                                showFindSkuViewForGoodSlider(
                                    context, activity, it, item, floorNum, getCityAddressInfoBean,
                                    exposureDispatcher
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 未登录时去登录页面
     *
     * */
    internal fun goLoginFromMallCartClick(context: Context) {
        // Opens the login route with the for-result flag set to true. onResult is empty, so
        // whatever the login page returns is not used here.
        DRouter.build("/login/page")
            .putExtra(ForLoginResultConfig.FOR_RESULT_REQUEST_KEY, true)
            .start(context, object : RouterCallback {
                override fun onResult(result: Result) {
                }
            })
    }

    /**
     * 加入购物车查询sku信息
     *
     * */
    private fun cmsMaxBffApiPageGoodsFindSkuListAndTags(item: CmsGoodsList): LiveData<ResponseX<ArrayList<FindSkuListAndTagsBean>>?> {
        // Wraps the SKU query for a CmsGoodsList in a new LiveData on each call.
        return liveData { this.cmsMaxBffApiPageGoodsFindSkuListAndTags(item) }
    }

    /**
     * 加入购物车操作
     *
     * */
    private fun newCartContractAddCartItem(
        goodsId: Long?, categoryId: Long?, cityAddressInfoBean: GetNewCityAddressInfoBean?,
        goodsNum: String?, gioTraceId: String? = null
    ): LiveData<ResponseX<Any>?> {
        // Province, city and region ids and names are copied directly. The street fields come from
        // the first street, or are null when streets is empty.
        val defalutCityAddress = if (cityAddressInfoBean != null) {
            DefalutCityAddress(
                cityAddressInfoBean.province.provinceId,
                cityAddressInfoBean.province.provinceName,
                cityAddressInfoBean.city.id,
                cityAddressInfoBean.city.cityName,
                cityAddressInfoBean.region.regionId,
                cityAddressInfoBean.region.regionName,
                cityAddressInfoBean.streets.firstOrNull()?.streetId,
                cityAddressInfoBean.streets.firstOrNull()?.streetName
            )
        } else {
            DefalutCityAddress()
        }
        // A null goodsNum becomes "1", and the trace id goes through orEmpty so the request never
        // gets null for it.
        return liveData {
            this.newCartContractAddCartItem(
                defalutCityAddress, categoryId, goodsId, goodsNum ?: "1", gioTraceId.orEmpty()
            )
        }
    }

    /**
     * 从交易服务获取商品标签
     *
     * */
    private fun queryGwTradePromotionTagsV2ForFindSku(findSkuListAndTagsBeanList: ArrayList<FindSkuListAndTagsBean>?): LiveData<ArrayList<PromotionTag>?> {

        // Sends only category and goods ids for each SKU, unlike the slider tag query, which also
        // sends the goods type. A null list gives an empty goods list.
        val goodsList: ArrayList<PromotionGoods> = ArrayList()
        /** 遍历数据拿到categoryId、goodsId信息，请求商品的标签数据*/
        findSkuListAndTagsBeanList?.forEach { findSkuListAndTagsBean ->
            goodsList.add(
                PromotionGoods(
                    findSkuListAndTagsBean.categoryId,
                    findSkuListAndTagsBean.goodsId
                )
            )
        }

        // Same request fields as the slider tag query: platform 1, cached city id, goods list and
        // static language.
        val queryShoppingCartReqDTO = hashMapOf<String, Any?>()
        queryShoppingCartReqDTO["platform"] = 1
        queryShoppingCartReqDTO["cityId"] = MemberInfoManager.getCacheCityInfo()?.cityId
        queryShoppingCartReqDTO["goodsList"] = goodsList
        queryShoppingCartReqDTO["dfLang"] = LanguageUtil.getStaticLanguage()


        // Callers treat null and empty the same way.
        return liveData { this.queryGwTradePromotionTagsV2ForFindSku(queryShoppingCartReqDTO) }
    }

    /**
     * 显示SKU选择界面
     *
     * */
    private fun showFindSkuView(
        context: Context, activity: FragmentActivity?, it: ResponseX<ArrayList<FindSkuListAndTagsBean>>,
        item: CmsGoodsList, floorNum: String?, marketListAndGoods: MarketListAndGoods,
        getCityAddressInfoBean: GetNewCityAddressInfoBean?, listPosition: Int,
        exposureDispatcher: ExposureDispatcher?,
    ) {
        // Rebuilt from the same parts as in dealNewCartContractAddCartItem, so the popup and the
        // confirmed add use one trace key.
        val itemTraceKey = CmsExposureKeys.flashSale(
            floorNum, marketListAndGoods.id, item.goodsId, listPosition
        )
        // The popup gets the SKU list with any merged tags, tracking data that includes the market
        // start time, and the trace key.
        FindSkuListAndTagsBottomPopupView.Builder(context, activity)
            .setSkuList(it.body)
            .setGrowingData(
                item.mallSpuId, item.goodsId, item.name, floorNum, isShowStatus = false,
                content = "", snapuptime = marketListAndGoods.startTime
            )
            .setExposureTrace(exposureDispatcher, itemTraceKey)
            .setCallback(object : FindSkuListAndTagsBottomPopupView.Callback {
                // Confirm adds the chosen SKU's ids with the quantity picked in the popup, not the
                // spec's buyMin, and uses the same address as the direct add.
                override fun confirm(
                    popup: BottomPopupView,
                    findSkuListAndTagsBean: FindSkuListAndTagsBean,
                    goodsNum: String
                ) {
                    newCartContractAddCartItem(
                        findSkuListAndTagsBean?.goodsId,
                        findSkuListAndTagsBean?.categoryId,
                        getCityAddressInfoBean, goodsNum,
                        gioTraceId = ExposureTraceHelper.traceIdForKey(exposureDispatcher, itemTraceKey)
                    ).observeForever { response ->
                        //处理刷新
                        if (TextUtils.equals("200", response?.code)) {
                            LiveEventBus.get<Boolean>("event_refresh_shopping_cart").post(false)
                            LoadingDelegate.showSuccessModelLoading(context, "")
                            // Only a "200" response dismisses the popup; for every other code it
                            // stays open.
                            popup.dismiss()
                        } else if (TextUtils.equals("1000000", response?.code)) {
                            val topActivity = ActivityUtils.getTopActivity()
                            if (topActivity is FragmentActivity) {
                                GuestInterceptPopupDelegate.show(topActivity, LoginMode.GUEST_MODE)
                            }
                        } else if (TextUtils.equals(
                                "1000001",
                                response?.code
                            )
                        ) {
                            val topActivity = ActivityUtils.getTopActivity()
                            if (topActivity is FragmentActivity) {
                                GuestInterceptPopupDelegate.show(
                                    topActivity,
                                    LoginMode.EXPERIENCE_MODE
                                )
                            }
                        } else {
                            LoadingDelegate.showFailureModelLoading(context, "")
                        }
                    }
                }

                // Cancel does nothing: no request and no tracking.
                override fun cancel(popup: BottomPopupView) {
                }
            })
            .show()
    }

    /**
     * Slider version of showFindSkuView. Its tracking data has no snap-up time, and its key comes
     * from goodsSlider with item.currentPosition.
     */
    private fun showFindSkuViewForGoodSlider(
        context: Context, activity: FragmentActivity?, it: ResponseX<ArrayList<FindSkuListAndTagsBean>>,
        item: GoodSliderGoodsElement, floorNum: String?,
        getCityAddressInfoBean: GetNewCityAddressInfoBean?, exposureDispatcher: ExposureDispatcher?,
    ) {
        val itemTraceKey = CmsExposureKeys.goodsSlider(
            floorNum, item.goodsId, item.currentPosition
        )
        FindSkuListAndTagsBottomPopupView.Builder(context, activity)
            .setSkuList(it.body)
            .setGrowingData(
                item.mallSpuId, item.goodsId, item.name, floorNum, isShowStatus = false,
                content = ""
            )
            .setExposureTrace(exposureDispatcher, itemTraceKey)
            .setCallback(object : FindSkuListAndTagsBottomPopupView.Callback {
                override fun confirm(
                    popup: BottomPopupView,
                    findSkuListAndTagsBean: FindSkuListAndTagsBean,
                    goodsNum: String
                ) {
                    // Adds the chosen SKU with the quantity from the popup, tagged with the slider
                    // trace id.
                    newCartContractAddCartItem(
                        findSkuListAndTagsBean?.goodsId,
                        findSkuListAndTagsBean?.categoryId,
                        getCityAddressInfoBean, goodsNum,
                        gioTraceId = ExposureTraceHelper.traceIdForKey(exposureDispatcher, itemTraceKey)
                    ).observeForever { response ->
                        //处理刷新
                        if (TextUtils.equals("200", response?.code)) {
                            LiveEventBus.get<Boolean>("event_refresh_shopping_cart").post(false)
                            LoadingDelegate.showSuccessModelLoading(context, "")
                            // Only a "200" response closes the popup; guest, experience or failure
                            // codes leave it showing.
                            popup.dismiss()
                        } else if (TextUtils.equals("1000000", response?.code)) {
                            val topActivity = ActivityUtils.getTopActivity()
                            if (topActivity is FragmentActivity) {
                                GuestInterceptPopupDelegate.show(topActivity, LoginMode.GUEST_MODE)
                            }
                        } else if (TextUtils.equals(
                                "1000001",
                                response?.code
                            )
                        ) {
                            val topActivity = ActivityUtils.getTopActivity()
                            if (topActivity is FragmentActivity) {
                                GuestInterceptPopupDelegate.show(
                                    topActivity,
                                    LoginMode.EXPERIENCE_MODE
                                )
                            }
                        } else {
                            LoadingDelegate.showFailureModelLoading(context, "")
                        }
                    }
                }

                // Cancel does nothing here either.
                override fun cancel(popup: BottomPopupView) {
                }
            })
            .show()
    }

    /**
     *  商品滑动条组件，加入购物车时查询sku信息
     *
     *  @param item 商品信息
     *
     * */
    private fun cmsMaxBffApiPageGoodsFindSkuListAndTagsForGoodSlider(item: GoodSliderGoodsElement): LiveData<ResponseX<ArrayList<FindSkuListAndTagsBean>>?> {

        // Each call builds a new LiveData and so runs its own SKU query for the slider goods.
        return liveData { this.cmsMaxBffApiPageGoodsFindSkuListAndTagsForGoodSlider(item) }
    }
}

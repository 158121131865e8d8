/*
 * Shows one CMS tab's goods as a two-column staggered grid and drives it through a view model.
 * onViewCreated reads the arguments, fills the grid with skeleton placeholders, sends a refresh
 * event and wires load-more. renderViewEffect then applies each effect the view model sends back,
 * and each goods batch triggers a promotion-tag query whose result is merged into the list. Goods
 * clicks open H5 detail pages, while the cart button runs a chain of LiveData requests (city
 * address, SKU list, promotion tags, add-to-cart) that ends in a SKU popup or a success or failure
 * state. Exposure scans and click tracking share one ExposureDispatcher, either injected from
 * outside or built per view lifecycle, so click events carry trace ids from the same dispatcher.
 */
package com.alvito.maxstore.mod.ucenter.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.RouterCallback
import com.alvito.cms.components.callback.CmsComponentIndexSliceGoodsInToOutCallBack
import com.alvito.cms.components.delegate.CmsComponentIndexSliceGoodsMultiAdapter
import com.alvito.cms.components.model.CmsTabsResult
import com.alvito.cms.components.model.GoodsElement
import com.alvito.cms.components.model.PromotionGoods
import com.alvito.cms.components.tracking.CategoryTabsCmsTracking
import com.alvito.cms.components.utils.AppSourceEnum
import com.alvito.cms.components.widgets.staggerdview.CmsFlapIndexedStaggeredGridLayoutManager
import com.alvito.maxstore.lib.middle.ForLoginResultConfig
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.middle.guest.GuestInterceptPopupDelegate
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.lib.mvi.ui.frgment.TimerFragment
import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.nethard.utils.LocalJsonUtils
import com.alvito.maxstore.lib.sku.api.SkuApi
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
import com.alvito.maxstore.lib.widget.decoration.GridSpacingItemDecoration
import com.alvito.maxstore.lib.widget.utils.StringUtils
import com.alvito.maxstore.mod.ucenter.databinding.UcenterIndexSliceFragmentBinding
import com.alvito.maxstore.mod.ucenter.effect.UCenterIndexSliceEffect
import com.alvito.maxstore.mod.ucenter.effect.UCenterIndexSliceEvent
import com.alvito.maxstore.mod.ucenter.effect.UCenterIndexSliceState
import com.alvito.maxstore.mod.ucenter.vm.UCenterIndexSliceVM
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureDispatcher
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureDispatcherCmsSink
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureTraceHelper
import com.alvito.maxstore_lib.buried.utils.exposure.TriggerType
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BottomPopupView
import org.json.JSONObject

/**
 * Create instances through newInstance: getIntentData reads its argument keys, and both the
 * refresh and the load-more events dereference mParams with !!.
 */
class UCenterIndexSliceFragment :
    TimerFragment<UCenterIndexSliceState, UCenterIndexSliceEffect, UCenterIndexSliceEvent, UCenterIndexSliceVM, UcenterIndexSliceFragmentBinding>() {

    /**
     * Stays null until setAdapter runs inside initViews, which is why every later use goes through
     * a safe call.
     */
    private var mMultiAdapter: CmsComponentIndexSliceGoodsMultiAdapter? = null
    /**
     * The JVM name keeps this property's generated getter from clashing with the getVM override
     * below. Both would otherwise compile to getVM().
     */
    @get:JvmName("vmOf")
    private val VM: UCenterIndexSliceVM by viewModels()
    override fun getVM(): UCenterIndexSliceVM = VM
    /**
     * Decoded from the "params" argument. It supplies tabIndex for view-model events, and
     * channelId, title, hideAddCart and channel for the adapter, the tracking and the detail URLs.
     */
    var mParams: CmsTabsResult? = null
    private var pageCode: String? = null
    private var mLayoutId: String? = null
    /**
     * Holds the floatNumb argument of newInstance. It is sent as df_floorNum in tracking and forms
     * part of the trace key, where null becomes "0".
     */
    private var flootNum: String? = null
    /**
     * Assigned at the start of every newCartContractAddCartItem call, before that call's request
     * coroutine reads it. Reading it before the first add-to-cart would throw.
     */
    private lateinit var defaultCityAddress: DefalutCityAddress
    /**
     * When set, this replaces the per-view dispatcher for every later exposure trigger and
     * trace-id lookup.
     */
    private var outerExposureDispatcher: ExposureDispatcher? = null
    /**
     * Built lazily for each view, bound to that view's lifecycle scope. It must not be touched
     * before onViewCreated.
     */
    private var localExposureDispatcherCache: Pair<LifecycleOwner, ExposureDispatcher>? = null
    /**
     * The cache is compared by identity with the current view owner. A recreated view therefore
     * gets a fresh dispatcher in its new lifecycleScope, and the old one is dropped along with its
     * scope.
     */
    private val localExposureDispatcher: ExposureDispatcher
        get() {
            val owner = viewLifecycleOwner
            localExposureDispatcherCache?.let { if (it.first === owner) return it.second }
            return ExposureDispatcher(owner.lifecycleScope).also { localExposureDispatcherCache = owner to it }
        }
    /**
     * Re-evaluated on every read. Scroll triggers, rescans and trace-id lookups all pick up an
     * outer dispatcher the moment one is injected.
     */
    private val exposureDispatcher: ExposureDispatcher
        get() = outerExposureDispatcher ?: localExposureDispatcher
    /**
     * Builds a new sink around whichever dispatcher is current at read time. setAdapter reads it
     * once, so the adapter keeps the dispatcher that was current when the view was built. Inject
     * the outer dispatcher before then if the adapter and the scroll triggers are to share it.
     */
    private val cmsExposureSink get() = ExposureDispatcherCmsSink(exposureDispatcher)

    fun setOuterExposureDispatcher(dispatcher: ExposureDispatcher) {
        outerExposureDispatcher = dispatcher
    }
    /**
     * Blocks duplicate load-more requests. It is set in the load-more listener and cleared by
     * every effect except UpdateGoodsPromotionTags.
     */
    var isLoadingMore = false
    var isRequestFinished = false


    /**
     * Assigns mBind; every view access in this class depends on it having run first.
     */
    override fun initVBAndGetRootView(layoutInflater: LayoutInflater): View {
        mBind = UcenterIndexSliceFragmentBinding.inflate(layoutInflater)
        return mBind.root
    }

    companion object {
        /**
         * Stores the tab as JSON plus three plain strings, under the same keys getIntentData reads
         * back. The floatNumb parameter is stored under "flootNum".
         */
        fun newInstance(
            tab: CmsTabsResult,
            layoutId: String?,
            floatNumb: String?,
            pageCode: String?
        ): UCenterIndexSliceFragment {
            val fragment = UCenterIndexSliceFragment()
            val bundle = Bundle()
            bundle.putString("params", LocalJsonUtils.bean2Json(tab))
            bundle.putString("layoutId", layoutId)
            bundle.putString("flootNum", floatNumb)
            bundle.putString("pageCode", pageCode)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The order matters. Arguments come first because the adapter reads mParams and flootNum.
     * Views come before data so the adapter exists when effects arrive. The listener comes last
     * because it configures the adapter's load-more module.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getIntentData()
        initViews()
        initData()
        initListener()
    }

    private fun getIntentData() {
        val data = arguments?.getString("params")
        mLayoutId = arguments?.getString("layoutId")
        flootNum = arguments?.getString("flootNum")
        pageCode = arguments?.getString("pageCode")
        mParams = LocalJsonUtils.json2bean(data, CmsTabsResult::class.java)
    }

    private fun initViews() {
        // The span count is also read back through layoutManager.spanCount in isCanLoadMore to
        // size the array of last visible positions.
        val spanCount = 2
        val layoutManager =
            CmsFlapIndexedStaggeredGridLayoutManager(spanCount, LinearLayoutManager.VERTICAL)
        mBind.rv.addItemDecoration(
            GridSpacingItemDecoration(
                spanCount,
                SizeUtils.dp2px(5f),
                false
            )
        )
        mBind.rv.layoutManager = layoutManager
        setAdapter()

        // Every scroll delta sends SCROLL to the exposure dispatcher, and only the transition to
        // idle sends SCROLL_IDLE.
        mBind.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                exposureDispatcher.onTriggerOperation(TriggerType.SCROLL)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    exposureDispatcher.onTriggerOperation(TriggerType.SCROLL_IDLE)
                }
            }
        })
    }

    /**
     * L1 曝光 rescan：两次略错开的 post 各发一次 SCROLL_IDLE。
     */
    private fun scheduleIndexSliceL1ExposureRescanFromIdle() {
        // The first post runs after the current layout pass. The isAdded check skips it if the
        // fragment was removed in the meantime.
        mBind.rv.post {
            if (!isAdded) return@post
            exposureDispatcher.onTriggerOperation(TriggerType.SCROLL_IDLE)
        }
        // This second scan, 120 ms later, covers items laid out after the first post ran. It also
        // checks view, since the view may be gone by then even if the fragment is still added.
        mBind.rv.postDelayed({
            if (!isAdded || view == null) return@postDelayed
            exposureDispatcher.onTriggerOperation(TriggerType.SCROLL_IDLE)
        }, 120L)
    }

    /**
     * 外层空闲时，列表可见则做 L1 rescan。
     */
    fun rescanL1ExposureFromOuterIdle() {
        // Called by an outer container. It does nothing before the view exists or after it is
        // destroyed.
        if (!isAdded || view == null) return
        // The list is GONE while the empty state shows, so no exposures are rescanned then.
        if (mBind.rv.visibility != View.VISIBLE) return
        scheduleIndexSliceL1ExposureRescanFromIdle()
    }

    /** 回到本页时做 L1 rescan。 */
    override fun onResume() {
        super.onResume()
        if (!isAdded) return
        if (mBind.rv.visibility == View.VISIBLE) {
            scheduleIndexSliceL1ExposureRescanFromIdle()
        }
    }

    /**
     * Seeds the adapter with seven skeleton items. The first refresh result clears and replaces
     * them in setViewData.
     */
    fun setAdapter() {
        // 数据返回前先填充的占位商品
        val goodsList = arrayListOf<GoodsElement>()
        // One skeleton instance is added seven times, so all placeholders share the same object.
        val goodsElement = GoodsElement(isSkeleton = true)
        repeat(7) {
            goodsList.add(goodsElement)
        }
        mMultiAdapter = CmsComponentIndexSliceGoodsMultiAdapter(
            requireActivity(),
            AppSourceEnum.DFFLW.name,
            LanguageUtil.isEN(),
            mParams?.channelId,
            mParams?.title,
            flootNum,
            mParams?.hideAddCart?:false,
            object : CmsComponentIndexSliceGoodsInToOutCallBack {
                // An empty string is returned when CMSPageConfig has no page name, so the callback
                // never yields null.
                override fun getTrackingPageName(): String {
                    return CMSPageConfig.pageName ?: ""
                }

                override fun getTrackingPageType(): String {
                    return CMSPageConfig.pageTypeName ?: ""
                }

                override fun onItemViewClickListener(
                    title: String?,
                    flootNum: String?,
                    linkUrl: String?,
                    position: Long?,
                    goodsElement: GoodsElement?
                ) {
                    // An explicit link wins. Without one, the URL is built from the goods element.
                    // With neither, the method returns before any navigation or tracking. The
                    // click is tracked with the original linkUrl, which is null in the fallback
                    // case.
                    var jumpUrl = linkUrl
                    if (jumpUrl == null) {
                        jumpUrl = goodsElement?.let {
                            getDiffTypeGoodsLinkUrl(it)
                        } ?: return
                    }
                    StartPageUtils.startWebPage(mBind.root.context, jumpUrl, null, LoadingDelegate.typePartLoading)

                    updateAdvElementClick(title, flootNum, linkUrl, position)
                }

                override fun onGoodsItemViewClickListener(
                    channel: Int?,
                    title: String?,
                    flootNum: String?,
                    item: GoodsElement,
                    holder: BaseViewHolder
                ) {
                    // Goods clicks always build the URL from the item, using the same gray switch
                    // as ad clicks, and then send the goods click event.
                    StartPageUtils.startWebPage(mBind.root.context,getDiffTypeGoodsLinkUrl(item), null, LoadingDelegate.typePartLoading)
                    updateGoodsElementClick(title, flootNum, item, holder)
                }

                override fun onMallCartClickListener(
                    item: GoodsElement,
                    activity: FragmentActivity,
                    floorNum: String?,
                    holder: BaseViewHolder
                ) {
                    onMallCartClick(item, holder)
                }

                override fun getGlobalThemeColor(): String {
                    // A fixed fallback color is used when no theme info or no global color is
                    // available.
                    return ThemeInfoProvider.getThemeInfo()?.globalThemeColor ?: "#ff3fa6ff"
                }

                override fun getBeanIconUrl(): String {
                    return "https://cdn.example/bean_icon.png"
                }

                override fun getBeanLinePriceUrl(): String {
                    return ""
                }

            },
            cmsExposureSink
        )
        mBind.rv.adapter = mMultiAdapter
        // The adapter is attached before the placeholder list is set, so the skeletons render on
        // the first layout.
        mMultiAdapter?.setList(goodsList)
    }

    /**
     * Guests are sent to login with nothing tracked. Logged-in users with no spec list get no
     * action and no tracking.
     */
    private fun onMallCartClick(item: GoodsElement, holder: BaseViewHolder) {
        if (MemberInfoManager.checkLoginMode() == LoginMode.UN_LOGIN) {
            val context = mBind.root.context
            goLogin(context)
        } else {
            //弹出sku 加购，spec为空则不处理
            val spec = item.specList
            if (spec.isNullOrEmpty()) {
                return
            }
            // The trace id is resolved now and carried through the address, SKU and add-to-cart
            // steps into the request body as gioTraceId.
            dealPositionExternalGetCityAddressInfo(item, ExposureTraceHelper.traceIdForKey(exposureDispatcher, ucenterTabGoodsTraceKey(item)))
            updateElementClick(item, true, holder)
        }
    }

    /**
     * The first request uses the refresh path. Its ReplayGoods effect carries refresh = true,
     * which replaces the skeletons.
     */
    private fun initData() {
        VM.process(
            UCenterIndexSliceEvent.OnRefresh(
                mParams!!.tabIndex,
                mLayoutId,
                pageCode
            )
        )
    }

    /**
     * Load-more stays off here. isCanLoadMore turns it on after the first refresh, and only when
     * the list overflows the screen.
     */
    private fun initListener() {
        mMultiAdapter?.loadMoreModule?.isEnableLoadMore = false
        mMultiAdapter?.loadMoreModule?.isAutoLoadMore = false
        mMultiAdapter?.loadMoreModule?.setOnLoadMoreListener {
            if (isLoadingMore) {
                return@setOnLoadMoreListener
            }
            isLoadingMore = true
            // The timer runs only for load-more. The refresh path ends its loading state with
            // hidePartNoIpLoading in the ReplayGoods branch instead.
            startTimeSchedule()
            VM.process(
                UCenterIndexSliceEvent.OnLoadMore(
                    mParams!!.tabIndex,
                    mLayoutId,
                    pageCode
                )
            )
        }
    }

    override fun showTimeOutFailure() {
        super.showTimeOutFailure()
    }

    /**
     * Every branch except UpdateGoodsPromotionTags completes the pending load-more and clears
     * isLoadingMore, so the next scroll-to-end can fire again.
     */
    override fun renderViewEffect(eff: UCenterIndexSliceEffect) {
        isRequestFinished = true
        when (eff) {
            is UCenterIndexSliceEffect.ReplayGoods -> {
                showContent()
                // Refresh ends with hiding the part loading. Load-more ends with stopping the
                // timer started in the load-more listener.
                if (eff.refresh) {
                    hidePartNoIpLoading()
                } else {
                    stopTimeSchedule()
                }
                mMultiAdapter?.loadMoreModule?.loadMoreComplete()
                isLoadingMore = false
                setViewData(eff)
            }

            is UCenterIndexSliceEffect.HideLoading -> {
                isLoadingMore = false
                mMultiAdapter?.loadMoreModule?.loadMoreComplete()
                stopTimeSchedule()
            }

            is UCenterIndexSliceEffect.ShowEmpty -> {
                isLoadingMore = false
                mMultiAdapter?.loadMoreModule?.loadMoreComplete()
                // Load-more stays disabled until a later refresh result runs isCanLoadMore again.
                mMultiAdapter?.loadMoreModule?.isEnableLoadMore = false
                hidePartNoIpLoading()
                showEmpty()
                stopTimeSchedule()
            }

            is UCenterIndexSliceEffect.ShowNoMoreData -> {
                isLoadingMore = false
                mMultiAdapter?.loadMoreModule?.loadMoreComplete()
                //已到底
                mMultiAdapter?.loadMoreModule?.loadMoreEnd(false)
                stopTimeSchedule()
            }

            is UCenterIndexSliceEffect.UpdateGoodsPromotionTags -> updateViewData(eff)
            else -> {
                stopTimeSchedule()
                isLoadingMore = false
                mMultiAdapter?.loadMoreModule?.loadMoreComplete()
            }
        }
    }

    /**
     * Unlike showContent, this does not call the superclass. It only swaps the list and footer for
     * the empty layout.
     */
    override fun showEmpty() {
        mBind.rv.visibility = View.GONE
        mBind.noMoreDataFooter.visibility = View.GONE
        mBind.emptyGoods.emptyLayout.visibility = View.VISIBLE
    }

    /**
     * Returns -1 for a null or empty array, and when every entry is below zero. The layout manager
     * reports -1 for spans with no fully visible item. Example: [4, 5] gives 5.
     */
    private fun IntArray?.getTheBiggestNumber(): Int {
        var max = -1
        this?.forEach {
            if (it > max) {
                max = it
            }
        }
        return max
    }

    override fun showContent() {
        super.showContent()
        mBind.rv.visibility = View.VISIBLE
        mBind.noMoreDataFooter.visibility = View.GONE
        mBind.emptyGoods.emptyLayout.visibility = View.GONE
    }

    /**
     * Runs 50 ms later so the new list has been laid out. It then compares the last fully visible
     * position + 1 with the item count. Example: 6 items with spans showing 4 and 5 gives 6, which
     * equals the count. The whole list fits, so the no-more footer shows and load-more is off. If
     * the last fully visible item were 3, then 4 ≠ 6 and auto load-more is switched on.
     */
    private fun isCanLoadMore() {
        kotlin.runCatching {
            mBind.rv.postDelayed({
                val lastPosition =
                    (mBind.rv.layoutManager as CmsFlapIndexedStaggeredGridLayoutManager).let {
                        val visibleLastItemPositions = IntArray(it.spanCount)
                        (mBind.rv.layoutManager as CmsFlapIndexedStaggeredGridLayoutManager).findLastCompletelyVisibleItemPositions(
                            visibleLastItemPositions
                        )
                        visibleLastItemPositions
                    }.getTheBiggestNumber() + 1
                // A null adapter counts as able to load more.
                val canLoadMore =
                    !(mMultiAdapter != null && lastPosition == mMultiAdapter?.itemCount)
                if (canLoadMore) {
                    mBind.noMoreDataFooter.visibility = View.GONE
                    mMultiAdapter?.loadMoreModule?.isEnableLoadMore = true
                    mMultiAdapter?.loadMoreModule?.isEnableLoadMoreIfNotFullPage = true
                    mMultiAdapter?.loadMoreModule?.isAutoLoadMore = true
                } else {
                    mBind.noMoreDataFooter.visibility = View.VISIBLE
                    mMultiAdapter?.loadMoreModule?.isEnableLoadMore = false
                }
            }, 50)
        }
    }

    /**
     * Refresh replaces the list and rechecks whether it overflows the screen, while load-more
     * appends. Both then rescan exposures and ask the view model for promotion tags for just this
     * batch. The refresh flag is passed along so the resulting effect knows whether to replace or
     * merge.
     */
    private fun setViewData(eff: UCenterIndexSliceEffect.ReplayGoods) {
        if (eff.refresh) {
            mMultiAdapter?.data?.clear()
            mMultiAdapter?.setList(eff.result)
            isCanLoadMore()
        } else {
            mMultiAdapter?.addData(eff.result)
        }
        scheduleIndexSliceL1ExposureRescanFromIdle()
        VM.process(
            UCenterIndexSliceEvent.QueryGwTradePromotionTagsV2(
                eff.result,
                eff.refresh
            )
        )
    }

    /**
     * On refresh the tagged batch replaces the list. On load-more, tags are copied onto existing
     * items whose categoryId and goodsId both match a result item, with each item checked against
     * every result. The list is re-set once, when the last index is reached. An empty current list
     * never reaches that index, so nothing is re-set.
     */
    private fun updateViewData(eff: UCenterIndexSliceEffect.UpdateGoodsPromotionTags) {
        if (eff.refresh) {
            mMultiAdapter?.data?.clear()
            mMultiAdapter?.setList(eff.result)
        } else {
            (mMultiAdapter?.data as ArrayList<GoodsElement>).apply {
                forEachIndexed { index, singleListTabItem ->
                    eff.result.forEach {
                        if (singleListTabItem.categoryId == it.categoryId && singleListTabItem.goodsId == it.goodsId) {
                            singleListTabItem.promotionTag = it.promotionTag
                        }
                    }
                    if (index == size - 1) {
                        mMultiAdapter?.setList(this)
                        mMultiAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
        // Rescans after the merge, because promotion tags can change item layout.
        scheduleIndexSliceL1ExposureRescanFromIdle()
    }

    /**
     * 广告位点击
     */
    private fun updateAdvElementClick(
        title: String?,
        flootNum: String?,
        linkUrl: String?,
        position: Long?
    ) {
        // The position argument is sent as the banner order, and the link as the jump address.
        // Null values from CMSPageConfig go into the JSON as given.
        val jsonObject = JSONObject()
        jsonObject.put("df_pagename", CMSPageConfig.pageName)// df_pagename	页面名称
        jsonObject.put("df_pageType", CMSPageConfig.pageTypeName)// df_pagetype	页面模版
        jsonObject.put("df_modulename", TrackingNames.Modules.mallTabLabel.value)//事件所属模块名称 df_modulename
        jsonObject.put("df_elementname", TrackingNames.Elements.advertisingSpace.value)
        CategoryTabsCmsTracking.putTabTitleForClick(jsonObject, title)
        jsonObject.put("df_HPbanenrNum", position)//轮播图顺序 df_HPbanenrNum	Int
        jsonObject.put("df_JumpAddress", linkUrl)//跳转url df_JumpAddress	String
        jsonObject.put("df_floorNum", flootNum)
        jsonObject.put("activityid", pageCode)
        //埋上报
        Tracking.elementClickCms(jsonObject)
    }

    /**
     * 商品位点击
     */
    private fun updateGoodsElementClick(
        title: String?,
        flootNum: String?,
        item: GoodsElement,
        holder: BaseViewHolder
    ) {
        // Besides the page and module fields, this adds the tab title, floor, page code and full
        // goods fields, plus the trace id for this goods key.
        val jsonObject = JSONObject()
        jsonObject.put("df_pagename", CMSPageConfig.pageName)// df_pagename	页面名称
        jsonObject.put("df_pageType", CMSPageConfig.pageTypeName)// df_pagetype	页面模版
        jsonObject.put("df_modulename", TrackingNames.Modules.mallTabLabel.value)//事件所属模块名称 df_modulename
        jsonObject.put(
            "df_elementname",
            TrackingNames.Elements.clickTabGoods.value
        )
        CategoryTabsCmsTracking.putTabTitleForClick(jsonObject, title)
        jsonObject.put("df_floorNum", flootNum)
        jsonObject.put("activityid", pageCode)
        CategoryTabsCmsTracking.appendTabGoodsClickFull(jsonObject, item)
        putSliceGoodsTrace(jsonObject, item)
        //埋上报
        Tracking.elementClickCms(jsonObject)
    }

    /**
     * 商品位点击
     */
    private fun updateElementClick(
        item: GoodsElement,
        isIvMallCartClick: Boolean,
        holder: BaseViewHolder
    ) {
        // The flag picks both the element name and which goods fields are appended. The tab title
        // comes from mParams rather than from the click callback.
        val jsonObject = JSONObject()
        jsonObject.put("df_pagename", CMSPageConfig.pageName)// df_pagename	页面名称
        jsonObject.put("df_pageType", CMSPageConfig.pageTypeName)// df_pagetype	页面模版
        jsonObject.put(
            "df_modulename",
            TrackingNames.Modules.mallTabLabel.value
        )//事件所属模块名称 df_modulename
        jsonObject.put(
            "df_elementname",
            if (isIvMallCartClick) TrackingNames.Elements.clickAddShoppingCart.value else TrackingNames.Elements.clickTabGoods.value
        )
        CategoryTabsCmsTracking.putTabTitleForClick(jsonObject, mParams?.title)
        jsonObject.put("df_floorNum", flootNum)
        jsonObject.put("activityid", pageCode)
        if (isIvMallCartClick) {
            CategoryTabsCmsTracking.appendTabGoodsClickAddCart(jsonObject, item)
        } else {
            CategoryTabsCmsTracking.appendTabGoodsClickFull(jsonObject, item)
        }
        putSliceGoodsTrace(jsonObject, item)
        //埋上报
        Tracking.elementClickCms(jsonObject)
    }

    /**
     * Example: floor "3", tab title "Hot" and goodsId 42 give ucenter_tab_goods_3_<hash of
     * "Hot">_42. A null floor becomes "0", and a null goodsId prints as "null".
     */
    private fun ucenterTabGoodsTraceKey(item: GoodsElement) =
        "ucenter_tab_goods_${flootNum ?: "0"}_${(mParams?.title ?: "").hashCode()}_${item.goodsId}"

    private fun putSliceGoodsTrace(jsonObject: JSONObject, item: GoodsElement) {
        // Writes the trace id stored for this goods key into the click JSON, so the click can be
        // matched with its exposure in the same dispatcher.
        ExposureTraceHelper.putDfTraceIdForKey(exposureDispatcher, ucenterTabGoodsTraceKey(item), jsonObject)
    }

    private fun traceIdForSliceGoods(item: GoodsElement): String? =
        ExposureTraceHelper.traceIdForKey(exposureDispatcher, ucenterTabGoodsTraceKey(item))

    private fun getBigDecimalString(price: String?): String {
        return if (price.isNullOrEmpty()) {
            ""
        } else {
            StringUtils.subZeroAndDot(price)
        }
    }

    /**
     * The channel is taken from the item: 1 or 6 is kept, 2 becomes an empty value, and anything
     * else becomes 0. goodsType 0 opens product detail, 13 opens the schedule detail, and all
     * other types open the goods detail by spu. A null city prints as "null" in the URL.
     */
    private fun getLinkUrl(item: GoodsElement): String {
        val channelId: Any? = when (item.channel) {
            1, 6 -> item.channel
            2 -> ""
            else -> 0
        }
        return when (item.goodsType) {
            0 -> { //携带商品id和种类id， 去商品详情页
                // A promotion tag's goodsId takes precedence over the item's own goodsId.
                val gid = item.promotionTag?.goodsId ?: item.goodsId
                val cityId = MemberInfoManager.getCacheCityInfo()?.cityId
                val newH5Url =
                    "/tmall/product/detail?cid=${item.categoryId}&gid=$gid&channelId=$channelId&city=$cityId"
                "${EnvStoreProvider.getBaseUrl()}${newH5Url}"
            }

            13 -> { //携带排期节目Id, 去排期详情页
                val gid = item.promotionTag?.goodsId ?: item.goodsId
                val cityId = MemberInfoManager.getCacheCityInfo()?.cityId
                val newH5Url =
                    "/offactivities/programDetail?city=$cityId&projectId=$gid"
                "${EnvStoreProvider.getBaseUrl()}${newH5Url}"
            }

            else -> {
                // spuId is used only when it is positive. Otherwise mallSpuId is used, which may
                // print as "null".
                val spuId = if (item.spuId != null && item.spuId!! > 0L) item.spuId else item.mallSpuId
                val cityId = MemberInfoManager.getCacheCityInfo()?.cityId
                val newH5Url =
                    "/birthday/goods/detail/$spuId?city=$cityId&keyword=null&reload=1"
                "${EnvStoreProvider.getBaseUrl()}${newH5Url}"
            }
        }
    }

    /**
     * The gray switch decides between the two URL builders. getLinkUrlForGoods keys off the tab's
     * channel, while getLinkUrl keys off the item's channel.
     */
    private fun getDiffTypeGoodsLinkUrl(item: GoodsElement): String {
        return if (UnityShopProvider.isGray()) {
            getLinkUrlForGoods(item)
        } else {
            getLinkUrl(item)
        }
    }

    private fun getLinkUrlForGoods(item: GoodsElement): String {
        val unityShop = UnityShopProvider.getUnityShop()
        val unionCode = unityShop?.mallUnionCode
        val cityId = MemberInfoManager.getCacheCityInfo()?.cityId
        val channel = mParams?.channel
        // Channel 2 gives an empty channelId. A null channel gives the text "null".
        val channelId = if (channel == 2) "" else channel.toString()
        // Channels 1 and 6 use the item's id and ignore goodsType. These paths have no leading
        // slash because they are appended to getCropUrl rather than getBaseUrl.
        return when (channel) {
            1 //电影
            -> {
                val newH5Url =
                    "newmovie/movieDetail?id=${item.id}&union=$unionCode&city=$cityId&keyword=null&reload=1"
                "${EnvStoreProvider.getCropUrl()}${newH5Url}"
            }

            6 //演出
            -> {
                val newH5Url =
                    "drama_h5/show/detail/${item.id}?union=$unionCode&city=$cityId&keyword=null&reload=1"
                "${EnvStoreProvider.getCropUrl()}${newH5Url}"
            }

            else -> {
                // Other goods types fall back to the item's own H5 URL, or to an empty string.
                val h5Url = item.h5GoodsUrl ?: ""
                when (item.goodsType) {
                    0 -> { //携带商品id和种类id， 去商品详情页
                        val gid = item.promotionTag?.goodsId ?: item.goodsId
                        val newH5Url =
                            "tmall/product/detail?union=$unionCode&cid=${item.categoryId}&gid=$gid&channelId=$channelId"
                        "${EnvStoreProvider.getCropUrl()}${newH5Url}"
                    }

                    13 -> { //携带排期节目Id, 去排期详情页
                        val gid = item.promotionTag?.goodsId ?: item.goodsId
                        val newH5Url =
                            "offactivities/programDetail?union=$unionCode&city=$cityId&projectId=$gid"
                        "${EnvStoreProvider.getCropUrl()}${newH5Url}"
                    }

                    else -> {
                        h5Url
                    }
                }
            }
        }
    }


    /**
     * The router callback ignores the result, so after logging in the user has to tap the cart
     * again.
     */
    private fun goLogin(context: Context) {
        DRouter.build("/login/page")
            .putExtra(
                ForLoginResultConfig.FOR_RESULT_REQUEST_KEY,
                true
            )
            .start(context, object : RouterCallback {
                override fun onResult(result: com.didi.drouter.router.Result) {
                }
            })
    }

    /**
     * The request starts when the LiveData is first observed. Any exception is emitted as null
     * instead of propagating.
     */
    private fun positionExternalGetCityAddressInfo(): LiveData<ResponseX<GetNewCityAddressInfoBean>?> =
        liveData {
            try {
                emit(SkuApi.getSerVice().positionExternalGetCityAddressInfo())
            } catch (e: Exception) {
                emit(null)
            }
        }

    /**
     * Each cart tap creates a new LiveData and a new observer. The part loading shows once the
     * address response arrives. Only the matched response code passes the address on. Any other
     * code, or a failed request, continues with no address, and newCartContractAddCartItem then
     * uses an empty default address.
     */
    private fun dealPositionExternalGetCityAddressInfo(goodsElement: GoodsElement, gioTraceId: String?) {
        positionExternalGetCityAddressInfo().observeForever {
            LoadingDelegate.showPartNoIpLoading(mBind.root.context)
            if (TextUtils.equals("BFF000000", it?.code)) {
                dealNewCartContractAddCartItem(goodsElement, it?.data, gioTraceId)
            } else {
                dealNewCartContractAddCartItem(goodsElement, null, gioTraceId)
            }
        }
    }

    /**
     * More than one spec opens the SKU picker. A single spec adds directly with its buyMin as the
     * quantity, and no spec at all adds with quantity "1".
     */
    private fun dealNewCartContractAddCartItem(goodsElement: GoodsElement, cityAddressInfoBean: GetNewCityAddressInfoBean?, gioTraceId: String?) {
        val spec = goodsElement.specList
        if (!spec.isNullOrEmpty() && spec.size > 1) {
            cmsMaxBffApiPageGoodsFindSkuListAndTags(goodsElement).observeForever {
                // Loading is hidden as soon as the SKU list answers. On a non-"0" code or a null
                // body, the chain ends here with no further feedback.
                LoadingDelegate.hidePartNoIpLoading()
                val findSkuListAndTagsBean = it?.body
                if (TextUtils.equals("0", it?.code) && findSkuListAndTagsBean != null) {
                    // A failed or empty tag query still shows the picker, just without tags.
                    queryGwTradePromotionTagsV2ForFindSku(findSkuListAndTagsBean).observeForever { promotionTags ->
                        if (promotionTags.isNullOrEmpty()) {
                            showFindSkuView(it, goodsElement, cityAddressInfoBean, gioTraceId)
                        } else {
                            // Copies a tag onto every SKU whose categoryId and goodsId both match
                            // it.
                            it.body?.forEach { skuBean ->
                                promotionTags.forEach { promotionTag ->
                                    if (skuBean.categoryId == promotionTag.categoryId
                                        && skuBean.goodsId == promotionTag.goodsId
                                    ) {
                                        skuBean.promotionTag = promotionTag
                                    }
                                }
                            }
                            showFindSkuView(it, goodsElement, cityAddressInfoBean, gioTraceId)
                        }
                    }
                }
            }
        } else {
            newCartContractAddCartItem(
                goodsElement.categoryId,
                goodsElement.goodsId,
                cityAddressInfoBean,
                if (spec.isNullOrEmpty()) "1" else spec[0].buyMin.toString(),
                gioTraceId
            ).observeForever {
                LoadingDelegate.hidePartNoIpLoading()
                // Null means the request threw, as caught in newCartContractAddCartItem.
                if (it == null) {
                    LoadingDelegate.showFailureModelLoading(
                        mBind.root.context,
                        ""
                    )
                    return@observeForever
                }
                // Guest and experience codes open the interception popup on the top activity, but
                // only if it is a FragmentActivity. Only code "200" counts as success.
                if (TextUtils.equals("1000000", it?.code)) {//游客模式弹窗
                    ActivityUtils.getTopActivity()?.let { topActivity ->
                        if (topActivity is FragmentActivity) {
                            GuestInterceptPopupDelegate.show(topActivity, LoginMode.GUEST_MODE)
                        }
                    }
                } else if (TextUtils.equals("1000001", it?.code)) {//运营体验弹窗
                    ActivityUtils.getTopActivity()?.let { topActivity ->
                        if (topActivity is FragmentActivity) {
                            GuestInterceptPopupDelegate.show(topActivity, LoginMode.EXPERIENCE_MODE)
                        }
                    }
                } else if (TextUtils.equals("200", it?.code)) {
                    // Posts false on the shopping-cart refresh event so that observers elsewhere
                    // reload the cart.
                    LiveEventBus.get<Boolean>("event_refresh_shopping_cart").post(false)
                    LoadingDelegate.showSuccessModelLoading(
                        mBind.root.context,
                        ""
                    )
                } else {
                    LoadingDelegate.showFailureModelLoading(mBind.root.context, "")
                }
            }
        }
    }

    /**
     * The growing data falls back to the item id when mallSpuId or goodsId is null. Confirming
     * adds the chosen SKU with the chosen quantity. The popup is dismissed only on code "200", and
     * cancel does nothing.
     */
    private fun showFindSkuView(
        it: ResponseX<ArrayList<FindSkuListAndTagsBean>>,
        goodsElement: GoodsElement,
        cityAddressInfoBean: GetNewCityAddressInfoBean?,
        gioTraceId: String?
    ) {
        FindSkuListAndTagsBottomPopupView.Builder(
            mBind.root.context,
            activity
        )
            .setSkuList(it.body)
            .setGrowingData(
                goodsElement.mallSpuId ?: goodsElement.id,
                goodsElement.goodsId ?: goodsElement.id,
                goodsElement.name,
                flootNum,
                true,
                mParams?.title,
                goodsElement.startTime
            )
            .setCallback(object : FindSkuListAndTagsBottomPopupView.Callback {
                override fun confirm(
                    popup: BottomPopupView,
                    findSkuListAndTagsBean: FindSkuListAndTagsBean,
                    goodsNum: String
                ) {
                    // Reuses the address and trace id captured when the cart was tapped, not
                    // values read at confirm time.
                    newCartContractAddCartItem(
                        findSkuListAndTagsBean?.categoryId,
                        findSkuListAndTagsBean?.goodsId,
                        cityAddressInfoBean,
                        goodsNum,
                        gioTraceId
                    ).observeForever {
                        if (it == null) {
                            LoadingDelegate.showFailureModelLoading(
                                mBind.root.context,
                                ""
                            )
                            return@observeForever
                        }
                        if (TextUtils.equals("200", it?.code)) {
                            LiveEventBus.get<Boolean>("event_refresh_shopping_cart").post(false)
                            LoadingDelegate.showSuccessModelLoading(
                                mBind.root.context,
                                ""
                            )
                            popup.dismiss()
                        } else if (TextUtils.equals("1000000", it?.code)) {//游客模式弹窗
                            ActivityUtils.getTopActivity()?.let { topActivity ->
                                if (topActivity is FragmentActivity) {
                                    GuestInterceptPopupDelegate.show(
                                        topActivity,
                                        LoginMode.GUEST_MODE
                                    )
                                }
                            }
                        } else if (TextUtils.equals("1000001", it?.code)) {//运营体验弹窗
                            ActivityUtils.getTopActivity()?.let { topActivity ->
                                if (topActivity is FragmentActivity) {
                                    GuestInterceptPopupDelegate.show(
                                        topActivity,
                                        LoginMode.EXPERIENCE_MODE
                                    )
                                }
                            }
                        } else {
                            LoadingDelegate.showFailureModelLoading(mBind.root.context, "")
                        }
                    }
                }

                override fun cancel(popup: BottomPopupView) {
                }
            })
            .show()
    }

    private fun newCartContractAddCartItem(
        categoryId: Long?,
        goodsId: Long?,
        cityAddressInfoBean: GetNewCityAddressInfoBean?,
        goodsNum: String?,
        gioTraceId: String? = null
    ): LiveData<ResponseX<Any>?> {
        // Without address info every field of the default address is left unset. With it, only the
        // first street is used, or null if the list is empty.
        defaultCityAddress =if (cityAddressInfoBean == null) {
            DefalutCityAddress()
        } else {
            DefalutCityAddress(
                cityAddressInfoBean.province.provinceId,
                cityAddressInfoBean.province.provinceName,
                cityAddressInfoBean.city.id,
                cityAddressInfoBean.city.cityName,
                cityAddressInfoBean.region.regionId,
                cityAddressInfoBean.region.regionName,
                cityAddressInfoBean.streets.getOrNull(0)?.streetId,
                cityAddressInfoBean.streets.getOrNull(0)?.streetName
            )
        }

        return liveData {
            try {
                // The city id is sent twice, under "cityId" and "city". The token is read from the
                // member info when the coroutine runs.
                val data = JsonCreator()
                    .addProperty("platform", "1")
                    .addProperty("provinceId", defaultCityAddress.provinceId)
                    .addProperty("provinceName", defaultCityAddress.provinceName)
                    .addProperty("cityId", defaultCityAddress.cityId)
                    .addProperty("city", defaultCityAddress.cityId)
                    .addProperty(
                        "cityName",
                        defaultCityAddress.cityName
                    )
                    .addProperty("regionId", defaultCityAddress.regionId)
                    .addProperty("regionName", defaultCityAddress.regionName)
                    .addProperty("streetId", defaultCityAddress.streetId)
                    .addProperty("streetName", defaultCityAddress.streetName)
                    .addProperty("categoryId", categoryId)
                    .addProperty("goodsId", goodsId)
                    .addProperty("goodsNum", goodsNum)
                    .addProperty("gioTraceId", gioTraceId)
                    .addProperty("token", MemberInfoManager.domainInfo?.token)

                // Any exception while building or sending the request is emitted as null, which
                // callers show as a failure.
                val jsonObject = data.create()
                val body = SkuApi.getSerVice().newCartContractAddCartItem(jsonObject)
                emit(body)
            } catch (e: Exception) {
                emit(null)
            }
        }
    }

    /**
     * The SKUs of the goods' spu (loadFindSkuListAndTags); a failed request emits null.
     */
    private fun cmsMaxBffApiPageGoodsFindSkuListAndTags(goodsElement: GoodsElement): LiveData<ResponseX<ArrayList<FindSkuListAndTagsBean>>?> =
        liveData { loadFindSkuListAndTags(goodsElement) }

    /**
     * Builds one PromotionGoods per SKU from its categoryId and goodsId. A null list still sends a
     * request with an empty goods list.
     */
    private fun queryGwTradePromotionTagsV2ForFindSku(findSkuListAndTagsBeanList: ArrayList<FindSkuListAndTagsBean>?): LiveData<ArrayList<PromotionTag>?> {
        val goodsList = ArrayList<PromotionGoods>()
        findSkuListAndTagsBeanList?.forEach {
            goodsList.add(
                PromotionGoods(
                    it.categoryId,
                    it.goodsId
                )
            )
        }
        val map = hashMapOf<String, Any?>(
            "platform" to 1,
            "cityId" to MemberInfoManager.getCacheCityInfo()?.cityId,
            "goodsList" to goodsList,
            "dfLang" to LanguageUtil.getStaticLanguage()
        )
        // Emits only the response body, so callers cannot tell a failed request from an empty one:
        // both arrive as null or empty.
        return liveData {
            try {
                emit(SkuApi.getSerVice().queryGwTradePromotionTagsV2ForFindSku(map).body)
            } catch (e: Exception) {
                emit(null)
            }
        }
    }
}

/*
 * Shows a location-aware list of health food store entries: the list starts with seven skeleton
 * rows, the fragment asks the location client for one fix, and it then sends a refresh or
 * load-more event to the view model, with or without coordinates. The view model answers through
 * renderViewEffect. That method replaces the list behind a leading location row, appends a page,
 * or patches promotion tags, and it also settles the load-more flag and the timer. Adapter
 * callbacks report click tracking and open web pages, with some actions gated behind the login
 * route and scanning gated behind the camera permission. Exposure events go to an outer dispatcher
 * once one is set, and otherwise to a local dispatcher built in onViewCreated.
 */
package com.alvito.maxstore.mod.ucenter.ui.fragment

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.RouterCallback
import com.alvito.cms.components.callback.CmsComponentHealthFoodInToOutCallBack
import com.alvito.cms.components.delegate.CmsComponentHealthFoodMultiAdapter
import com.alvito.cms.components.model.CmsTabsResult
import com.alvito.cms.components.model.GoodsElement
import com.alvito.cms.components.model.ShoppingButton
import com.alvito.cms.components.tracking.CategoryTabsCmsTracking
import com.alvito.cms.components.utils.AppSourceEnum
import com.alvito.maxstore.lib.maps.GDMapFactory
import com.alvito.maxstore.lib.maps.LocationUtils
import com.alvito.maxstore.lib.middle.ForLoginResultConfig
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.lib.mvi.ui.frgment.TimerFragment
import com.alvito.maxstore.lib.nethard.utils.LocalJsonUtils
import com.alvito.maxstore.lib.scan.delegate.CaptureStartup
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.utils.LanguageUtil
import com.alvito.maxstore.lib.widget.dialog.OnForwardToSettingsDialog
import com.alvito.maxstore.lib.widget.popup.PermissionTipsPopup
import com.alvito.maxstore.lib.widget.utils.NotificationsUtils
import com.alvito.maxstore.mod.ucenter.R
import com.alvito.maxstore.mod.ucenter.databinding.UcenterHealthFoodFragmentBinding
import com.alvito.maxstore.mod.ucenter.effect.UCenterHealthFoodEffect
import com.alvito.maxstore.mod.ucenter.effect.UCenterHealthFoodEvent
import com.alvito.maxstore.mod.ucenter.effect.UCenterHealthFoodState
import com.alvito.maxstore.mod.ucenter.vm.UCenterHealthFoodVM
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureDispatcher
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureDispatcherCmsSink
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureTraceHelper
import com.alvito.maxstore_lib.buried.utils.exposure.TriggerType
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.lxj.xpopup.core.PositionPopupView
import com.permissionx.guolindev.PermissionX

/**
 * Timer support (startTimeSchedule, stopTimeSchedule, showTimeOutFailure) and the loading helpers
 * come from TimerFragment. This class decides when a request starts and when it has ended.
 */
class UCenterHealthFoodFragment :
    TimerFragment<UCenterHealthFoodState, UCenterHealthFoodEffect, UCenterHealthFoodEvent, UCenterHealthFoodVM, UcenterHealthFoodFragmentBinding>() {

    /**
     * Stays null until a host calls setOuterExposureDispatcher. When set, it takes precedence over
     * the local dispatcher.
     */
    private var outerExposureDispatcher: ExposureDispatcher? = null
    /**
     * Assigned at the start of onViewCreated. If no outer dispatcher is set, any read of
     * exposureDispatcher before that point throws UninitializedPropertyAccessException.
     */
    private lateinit var localExposureDispatcher: ExposureDispatcher
    /**
     * The choice is made again on every read, so an outer dispatcher set later redirects scroll
     * triggers and trace ids from then on.
     */
    private val exposureDispatcher: ExposureDispatcher
        get() = outerExposureDispatcher ?: localExposureDispatcher
    /**
     * Each read builds a new sink around whichever dispatcher is current at that moment. The
     * adapter keeps only the sink it received in setAdapter.
     */
    private val cmsExposureSink: ExposureDispatcherCmsSink
        get() = ExposureDispatcherCmsSink(exposureDispatcher)

    /**
     * The adapter's exposure sink is captured in setAdapter during onViewCreated. Calling this
     * after the view exists therefore changes scroll and click tracing, but not the adapter's own
     * sink.
     */
    fun setOuterExposureDispatcher(dispatcher: ExposureDispatcher) {
        outerExposureDispatcher = dispatcher
    }

    /**
     * Blocks overlapping load-more requests. It is raised in the load-more listener and cleared by
     * every effect branch except UpdateGoodsPromotionTags.
     */
    private var isLoadingMore = false//是否正在加载更多
    private var mLayoutId: String? = null
    private var mParams: CmsTabsResult? = null
    private var floatNumb: String? = null
    private var pageCode: String? = null
    private var mMultiAdapter: CmsComponentHealthFoodMultiAdapter? = null
    /**
     * Set to true whenever any view effect arrives, whatever its kind.
     */
    private var isRequestFinished = false
    /**
     * The property getter would otherwise compile to getVM() and clash with the override below, so
     * it is given a different JVM name.
     */
    @get:JvmName("vmOf")
    private val VM: UCenterHealthFoodVM by viewModels()
    override fun getVM(): UCenterHealthFoodVM = VM

    override fun initVBAndGetRootView(layoutInflater: LayoutInflater): View {
        // The binding is kept in mBind, which every view method below reads. It must be assigned
        // before onViewCreated runs.
        mBind = UcenterHealthFoodFragmentBinding.inflate(layoutInflater)
        return mBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Built first, because the adapter sink and scroll listeners created later in this method
        // read exposureDispatcher. Scoping it to the view lifecycle ties its coroutines to the
        // view, not to the fragment.
        localExposureDispatcher = ExposureDispatcher(viewLifecycleOwner.lifecycleScope)
        super.onViewCreated(view, savedInstanceState)
        getIntentData()
        initViews()
        initData()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // Runs again when the user comes back, for example from the permission settings that the
        // location row opens, so that a changed permission state can trigger a reload.
        refreshAdapter()

    }

    private fun refreshAdapter() {
        // The first row of a loaded list is the location header from setViewData. It records
        // whether location was usable when the list was built, and skeleton rows carry null there.
        // A reload happens only when that record and the current state differ: recorded false and
        // now granted, or recorded true and now revoked.
        val data = mMultiAdapter?.data
        //补充定位权限
        if (!data.isNullOrEmpty()) {
            // A null flag (a skeleton list) skips the check completely.
            data[0].doesTheUserhaveLocationNeed?.let { needLocation ->
                if (needLocation) {
                    if (!doesTheUserHaveLocationNeed()) {
                        getAMapLocation("refresh")
                    }
                } else {
                    if (doesTheUserHaveLocationNeed()) {
                        getAMapLocation("refresh")
                    }
                }
            }
        }
    }

    private fun getIntentData() {
        // These keys must match the ones written in newInstance, including the "flootNum"
        // spelling.
        val json = arguments?.getString("params")
        mLayoutId = arguments?.getString("layoutId")
        floatNumb = arguments?.getString("flootNum")
        pageCode = arguments?.getString("pageCode")
        // Parsed once. Its tabIndex is read with a non-null assertion in every location callback.
        mParams = LocalJsonUtils.json2bean(json, CmsTabsResult::class.java)
    }

    private fun initViews() {

        // getAMapLocation's helper isCanLoadMore casts this back to LinearLayoutManager.
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        mBind.rv.layoutManager = layoutManager
        // The adapter must exist before initListener, which hooks its load-more module.
        setAdapter()

        // 滚动埋点监听
        mBind.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Fires on every scroll delta. SCROLL_IDLE fires once when the list settles.
                exposureDispatcher.onTriggerOperation(TriggerType.SCROLL)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    exposureDispatcher.onTriggerOperation(TriggerType.SCROLL_IDLE)
                }
            }
        })
    }

    private fun setAdapter() {

        // 数据返回前先展示的占位条目
        val mData = mutableListOf<GoodsElement>()
        // The same placeholder instance is added seven times (0..6 inclusive). The first refresh
        // reply replaces all of them through setList.
        val mResult = GoodsElement(isSkeleton = true)
        for (index in 0..6) {
            mData.add(mResult)
        }
        // Gets the activity, the source name, the current language flag and the callback object
        // that routes row actions back into this fragment.
        mMultiAdapter = CmsComponentHealthFoodMultiAdapter(
            requireActivity(), AppSourceEnum.DFFLW.name, LanguageUtil.isEN(),
            object : CmsComponentHealthFoodInToOutCallBack {
                // Null items are ignored. The click is reported before navigation, so the trace id
                // is stored before the page opens.
                override fun onAdvItemViewClick(item: GoodsElement?, listIndex: Int) {
                    item ?: return
                    reportHealthFoodStoreListClick(item, listIndex)
                    doOnAdvItemViewClick(item)
                }

                // Opens the app's permission settings. onResume then re-checks the location
                // header.
                override fun onLocationClick() {
                    NotificationsUtils.toPermissionSetting(requireContext())
                }

                override fun onStoreDetailClick(item: GoodsElement?, listIndex: Int) {
                    item ?: return
                    reportHealthFoodStoreListClick(item, listIndex)
                    doOnStoreDetailClick(item)

                }

                override fun onExchangeBtClick(item: GoodsElement?) {
                    item ?: return
                    doOnExchangeBtClick(item)
                }

                // The item is not used: scanning depends only on login and the camera permission.
                override fun onScanBtClick(item: GoodsElement?) {
                    doOnScanBtClick()
                }

                override fun onGoOrderFoodBtClick(item: GoodsElement?) {
                    item ?: return
                    doOnGoOrderFoodBtClick(item)
                }

                override fun onShoppingButtonClick(shoppingButton: ShoppingButton?) {
                    shoppingButton ?: return
                    doShoppingButtonClick(shoppingButton)
                }

                // Falls back to an empty string when the page config has no name.
                override fun getTrackingPageName(): String {
                    return CMSPageConfig.pageName ?: ""
                }

                override fun getTrackingPageType(): String {
                    return CMSPageConfig.pageTypeName ?: ""
                }
            }

        )
        // The floor number travels with the sink, so the adapter's exposures carry the same floor
        // as click payloads.
        mMultiAdapter?.setExposureContext(cmsExposureSink, floatNumb)
        mBind.rv.adapter = mMultiAdapter
        // Skeleton rows stay visible until the first ReplayGoods effect.
        mMultiAdapter?.setList(mData)
    }

    /**
     * The key and position come from the list index. For example, listIndex 2 gives the key
     * "health_food_store_2" and the position 3 in the payload, which counts from one.
     */
    private fun reportHealthFoodStoreListClick(item: GoodsElement, listIndex: Int) {
        val traceKey = "health_food_store_$listIndex"
        val payload = CategoryTabsCmsTracking.buildHealthFoodStoreListTrackingPayload(
            item,
            listIndex + 1,
            floatNumb,
            CMSPageConfig.pageName,
            CMSPageConfig.pageTypeName,
            null
        )
        // Stores the payload's trace id under the key before the click event is sent.
        ExposureTraceHelper.putDfTraceIdForKey(exposureDispatcher, traceKey, payload)
        Tracking.elementClickCms(payload)
    }

    /**
     * Does nothing when jumpLink is null or empty. A logged-in user gets the page at once.
     * Otherwise the login route is opened for a result, and the page opens only if
     * parseLoginResponse accepts the returned intent.
     */
    private fun doShoppingButtonClick(shoppingButton: ShoppingButton) {
        if (shoppingButton.jumpLink.isNullOrEmpty().not()) {
            if (MemberInfoManager.isLogin()) {
                StartPageUtils.startWebPage(
                    context,
                    shoppingButton.jumpLink,
                    null,
                    LoadingDelegate.typePartLoading
                )
            } else {
                // The callback captures shoppingButton, so the link chosen before login is the one
                // opened afterwards. A cancelled or failed login opens nothing.
                DRouter.build("/login/page")
                    .putExtra(
                        ForLoginResultConfig.FOR_RESULT_REQUEST_KEY,
                        true
                    )
                    .start(activity, object : RouterCallback.ActivityCallback() {
                        override fun onActivityResult(resultCode: Int, data: Intent?) {
                            if (ForLoginResultConfig.parseLoginResponse(data)) {
                                StartPageUtils.startWebPage(
                                    context,
                                    shoppingButton.jumpLink,
                                    null,
                                    LoadingDelegate.typePartLoading
                                )
                            }
                        }
                    })
            }
        }
    }

    /**
     * Same login gate as doShoppingButtonClick, applied to the item's orderSkipUrl.
     */
    private fun doOnGoOrderFoodBtClick(item: GoodsElement) {
        if (item.orderSkipUrl.isNullOrEmpty().not()) {
            if (MemberInfoManager.isLogin()) {
                StartPageUtils.startWebPage(
                    context,
                    item.orderSkipUrl,
                    null,
                    LoadingDelegate.typePartLoading
                )
            } else {
                DRouter.build("/login/page")
                    .putExtra(
                        ForLoginResultConfig.FOR_RESULT_REQUEST_KEY,
                        true
                    )
                    .start(activity, object : RouterCallback.ActivityCallback() {
                        override fun onActivityResult(resultCode: Int, data: Intent?) {
                            if (ForLoginResultConfig.parseLoginResponse(data)) {
                                StartPageUtils.startWebPage(
                                    context,
                                    item.orderSkipUrl,
                                    null,
                                    LoadingDelegate.typePartLoading
                                )
                            }
                        }
                    })
            }
        }
    }

    /**
     * Requires login with no URL check. After a successful login it goes straight on to the camera
     * permission flow.
     */
    private fun doOnScanBtClick() {
        if (MemberInfoManager.isLogin()) {
            scanCode()
        } else {
            DRouter.build("/login/page")
                .putExtra(
                    ForLoginResultConfig.FOR_RESULT_REQUEST_KEY,
                    true
                )
                .start(activity, object : RouterCallback.ActivityCallback() {
                    override fun onActivityResult(resultCode: Int, data: Intent?) {
                        if (ForLoginResultConfig.parseLoginResponse(data)) {
                            scanCode()
                        }
                    }
                })
        }
    }

    /**
     * Same login gate, applied to exchangeUrl.
     */
    private fun doOnExchangeBtClick(item: GoodsElement) {
        if (item.exchangeUrl.isNullOrEmpty().not()) {
            if (MemberInfoManager.isLogin()) {
                StartPageUtils.startWebPage(
                    context,
                    item.exchangeUrl,
                    null,
                    LoadingDelegate.typePartLoading
                )
            } else {
                DRouter.build("/login/page")
                    .putExtra(
                        ForLoginResultConfig.FOR_RESULT_REQUEST_KEY,
                        true
                    )
                    .start(activity, object : RouterCallback.ActivityCallback() {
                        override fun onActivityResult(resultCode: Int, data: Intent?) {
                            if (ForLoginResultConfig.parseLoginResponse(data)) {
                                StartPageUtils.startWebPage(
                                    context,
                                    item.exchangeUrl,
                                    null,
                                    LoadingDelegate.typePartLoading
                                )
                            }
                        }
                    })
            }
        }
    }

    /**
     * Store details open without any login check, but only for a non-empty URL.
     */
    private fun doOnStoreDetailClick(item: GoodsElement) {
        if (item.storeDetailUrl.isNullOrEmpty().not()) {
            StartPageUtils.startWebPage(
                context,
                item.storeDetailUrl,
                null,
                LoadingDelegate.typePartLoading
            )
        }
    }

    /**
     * TextUtils.isEmpty treats null as empty, so a missing linkUrl does nothing.
     */
    private fun doOnAdvItemViewClick(item: GoodsElement) {
        if (TextUtils.isEmpty(item.linkUrl).not()) {
            StartPageUtils.startWebPage(
                context,
                item.linkUrl,
                null,
                LoadingDelegate.typePartLoading
            )
        }
    }

    private fun initData() {
        // The first load goes through the location flow as a refresh. No timer is started here,
        // unlike load-more.
        getAMapLocation("refresh")
    }

    private fun initListener() {
        // While isLoadingMore is true, repeated triggers are dropped. The flag is cleared by the
        // effect that ends the request. If no effect arrives, it stays set.
        mMultiAdapter?.loadMoreModule?.setOnLoadMoreListener {
            if (isLoadingMore) {
                return@setOnLoadMoreListener
            }
            isLoadingMore = true
            // The timer starts before the location request, so its timeout also covers the wait
            // for a fix.
            startTimeSchedule()
            getAMapLocation("loadMore")
        }
    }

    override fun showTimeOutFailure() {
        super.showTimeOutFailure()
    }

    override fun renderViewEffect(viewEffect: UCenterHealthFoodEffect) {
        // Set before branching, so every effect kind marks the request as finished.
        isRequestFinished = true
        when (viewEffect) {
            is UCenterHealthFoodEffect.ReplayGoods -> {
                //正常结果
                showContent()
                // On refresh, the partial loading view is hidden and a new trace id round begins.
                // On load-more, the timer started in the listener is stopped.
                if (viewEffect.refresh) {
                    hidePartNoIpLoading()
                    exposureDispatcher.beginTraceIdRefresh("health_food_list_refresh")
                } else {
                    stopTimeSchedule()
                }
                // Load-more is completed and the guard cleared before the data is applied, so the
                // next scroll can start another page.
                mMultiAdapter?.loadMoreModule?.loadMoreComplete()
                isLoadingMore = false

                setViewData(viewEffect)
            }

            is UCenterHealthFoodEffect.HideLoading -> {
                // Ends the spinner and the timer and leaves the list unchanged.
                isLoadingMore = false
                mMultiAdapter?.loadMoreModule?.loadMoreComplete()
                stopTimeSchedule()
            }

            is UCenterHealthFoodEffect.ShowEmpty -> {
                isLoadingMore = false
                mMultiAdapter?.loadMoreModule?.loadMoreComplete()
                // Load-more stays disabled until isCanLoadMore re-enables it after a later refresh
                // with data.
                mMultiAdapter?.loadMoreModule?.isEnableLoadMore = false
                hidePartNoIpLoading()
                showEmpty()
                stopTimeSchedule()
            }

            is UCenterHealthFoodEffect.ShowNoMoreData -> {
                //当没有更多数据时 直接去掉loading
                isLoadingMore = false
                mMultiAdapter?.loadMoreModule?.loadMoreComplete()
                // Marks loading as ended, so no further pages are requested for this list.
                mMultiAdapter?.loadMoreModule?.loadMoreEnd(false)
                stopTimeSchedule()
            }

            is UCenterHealthFoodEffect.UpdateGoodsPromotionTags -> {
                // Touches neither the load-more flags nor the timer.
                updateViewData(viewEffect)
            }

            else -> {
                //其他异常
                stopTimeSchedule()
                // Any other effect is treated as a failure. Loading ends without changing the
                // list.
                isLoadingMore = false
                mMultiAdapter?.loadMoreModule?.loadMoreComplete()
            }
        }
    }

    /**
     * Does not call the base implementation. It hides the list and the footer and shows the empty
     * layout.
     */
    override fun showEmpty() {
        mBind.rv.visibility = View.GONE
        mBind.noMoreDataFooter.visibility = View.GONE
        mBind.emptyGoods.emptyLayout.visibility = View.VISIBLE
    }

    override fun showContent() {
        // The base implementation runs first, then the list is shown and the empty layout and
        // footer are hidden.
        super.showContent()
        mBind.rv.visibility = View.VISIBLE
        mBind.noMoreDataFooter.visibility = View.GONE
        mBind.emptyGoods.emptyLayout.visibility = View.GONE
    }

    private fun isCanLoadMore() {
        // Posting with a 50 ms delay lets the RecyclerView lay out the new list before visible
        // positions are read.
        mBind.rv.postDelayed({
            val layoutManager = mBind.rv.layoutManager as LinearLayoutManager

            //是否是最后一页
            val findLastCompletelyVisibleItemPosition =
                layoutManager.findLastCompletelyVisibleItemPosition()
            // The adapter's item count is compared with the last fully visible position. For
            // example, with 8 items and position 3 fully visible last, they differ, so load-more
            // is enabled. When they are equal, the footer shows and load-more is switched off.
            val isLastPage = mMultiAdapter?.itemCount == findLastCompletelyVisibleItemPosition
            if (!isLastPage) {
                mBind.noMoreDataFooter.visibility = View.GONE
                mMultiAdapter?.loadMoreModule?.isEnableLoadMore = true
                // Allows loading even when the first page does not fill the screen.
                mMultiAdapter?.loadMoreModule?.isEnableLoadMoreIfNotFullPage = true
                mMultiAdapter?.loadMoreModule?.isAutoLoadMore = true
            } else {
                mBind.noMoreDataFooter.visibility = View.VISIBLE
                mMultiAdapter?.loadMoreModule?.isEnableLoadMore = false
            }
        }, 50)
    }

    private fun setViewData(viewEffect: UCenterHealthFoodEffect.ReplayGoods) {
        // A refresh rebuilds the list. A fresh location header row carrying the current permission
        // state goes first, then the results. Load-more only appends, without a header.
        if (viewEffect.refresh) {
            mMultiAdapter?.data?.clear()
            val mData = mutableListOf<GoodsElement>()
            val mResult = viewEffect.result
            mData.add(
                GoodsElement(
                    doesTheUserhaveLocationNeed = doesTheUserHaveLocationNeed()
                )
            )
            mData.addAll(mResult)
            mMultiAdapter?.setList(mData)
            // Load-more availability is checked only after a refresh, never after an appended
            // page.
            isCanLoadMore()
        } else {
            mMultiAdapter?.addData(viewEffect.result)
        }
    }

    private fun updateViewData(viewEffect: UCenterHealthFoodEffect.UpdateGoodsPromotionTags) {
        // On refresh, only rows with a non-null location flag survive, and the header plus the new
        // results become the list. Skeleton rows have a null flag, so they are dropped.
        if (viewEffect.refresh) {
            // the location row that the goods reply put first stays
            val header = mMultiAdapter?.data?.filter { it.doesTheUserhaveLocationNeed != null }.orEmpty()
            mMultiAdapter?.data?.clear()
            mMultiAdapter?.setList(header + viewEffect.result)
        } else {
            val mDataList =
                mMultiAdapter?.data as ArrayList<GoodsElement>
            for (i in mDataList.indices) {
                for (j in viewEffect.result.indices) {
                    // A row takes the tag of each result that matches both categoryId and goodsId.
                    // If several results match one row, the last one wins.
                    if (mDataList[i].categoryId == viewEffect.result[j].categoryId && mDataList[i].goodsId == viewEffect.result[j].goodsId) {
                        mDataList[i].promotionTag = viewEffect.result[j].promotionTag
                    }
                }
                // The list is reapplied and redrawn once, after the last row. An empty list never
                // enters the loop and triggers no redraw.
                if (i == mDataList.size - 1) {
                    mMultiAdapter?.setList(mDataList)
                    mMultiAdapter?.notifyDataSetChanged()
                }
            }

        }

    }

    /**
     * 判断用户是否拒绝定位权限，是否开启定位服务
     */
    private fun doesTheUserHaveLocationNeed(): Boolean {
        // All three must hold: coarse permission, fine permission, and an enabled location
        // service. Any one missing gives false.
        return PermissionX.isGranted(
            requireContext(),
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
                && PermissionX.isGranted(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        )
                && LocationUtils.locationServiceEnable(requireContext())
    }

    /**
     * 获取经纬度
     * @sample refresh:刷新
     *         loadMore:加载更多
     */
    private fun getAMapLocation(state: String) {
        // runCatching swallows any exception from creating or starting the client. The let skips
        // everything when the fragment has no activity.
        runCatching {
            activity?.let {
                // A listener is set on each call. It stops the client after the first callback, so
                // each request yields one fix.
                val mLocationClient = GDMapFactory.getIns().getClient(requireContext())
                //设置定位监听
                mLocationClient?.setLocationListener { aMapLocation ->
                    if (doesTheUserHaveLocationNeed() && aMapLocation.latitude > 0 && aMapLocation.longitude > 0) {
                        // Any state other than "refresh" is handled as load-more.
                        if (TextUtils.equals(state, "refresh")) {
                            //刷新
                            VM.process(
                                UCenterHealthFoodEvent.OnRefresh(
                                    mParams!!.tabIndex,
                                    mLayoutId,
                                    aMapLocation.latitude.toString(),
                                    aMapLocation.longitude.toString(),
                                    pageCode,
                                    true
                                )
                            )
                        } else {
                            //加载更多
                            VM.process(
                                UCenterHealthFoodEvent.OnLoadMore(
                                    mParams!!.tabIndex,
                                    mLayoutId,
                                    aMapLocation.latitude.toString(),
                                    aMapLocation.longitude.toString(),
                                    pageCode
                                )
                            )
                        }
                    } else {
                        // The fallback refresh passes null coordinates together with
                        // hasGetCityCenterPoint = true.
                        if (TextUtils.equals(state, "refresh")) {
                            //刷新
                            VM.process(
                                UCenterHealthFoodEvent.OnRefresh(
                                    mParams!!.tabIndex,
                                    mLayoutId,
                                    null,
                                    null,
                                    pageCode,
                                    hasGetCityCenterPoint = true
                                )
                            )
                        } else {
                            //加载更多
                            VM.process(
                                UCenterHealthFoodEvent.OnLoadMore(
                                    mParams!!.tabIndex,
                                    mLayoutId,
                                    null,
                                    null,
                                    pageCode
                                )
                            )
                        }
                    }
                    //停止定位
                    mLocationClient?.stopLocation()

                }
                //启动定位
                mLocationClient?.startLocation()

            }
        }
    }


    /**
     * 扫码功能
     */
    private fun scanCode() {
        // Kept outside runCatching so that both permission callbacks can dismiss it.
        var permissionTipsPopup: PositionPopupView? = null
        // The permission request runs only if the tips popup was built and shown without throwing.
        runCatching {
            permissionTipsPopup = PermissionTipsPopup.Builder(requireContext())
                .setTitle(activity?.getString(R.string.text_permission_tip_photo_key))
                .setContent(activity?.getString(R.string.text_permission_tip_photo_value))
                .setTouchOutside(true)
                .show()
        }.onSuccess {
            // Asks for the camera permission while the tips popup is on screen.
            PermissionX.init(requireActivity())
                .permissions(Manifest.permission.CAMERA)
                .onForwardToSettings { scope, deniedList ->
                    permissionTipsPopup?.dismiss()
                    // When the permission has been denied permanently, the tips popup is dismissed
                    // and a dialog offering to open settings is shown, with its message and its
                    // two button labels.
                    scope.showForwardToSettingsDialog(
                        OnForwardToSettingsDialog(
                            requireContext(),
                            deniedList,
                            "请在设置中，开启相机\n权限", "去设置", "取消"
                        )
                    )
                }
                .request { allGranted, _, _ ->
                    permissionTipsPopup?.dismiss()
                    // The scanner is launched only when every requested permission is granted. Its
                    // result goes to handleScanQRCodeResult.
                    if (allGranted) {
                        CaptureStartup()
                            .from(activity)
                            .setType(0)
                            .create()
                            .forResult { success, _, scanResult ->
                                handleScanQRCodeResult(success, scanResult)
                            }
                    }
                }
        }
    }


    /**
     * 处理扫描结果
     */
    private fun handleScanQRCodeResult(success: Boolean, scanResult: String?) {
        // Failed scans and empty results are ignored silently.
        if (!success) return
        if (scanResult.isNullOrEmpty()) return
        if (!((scanResult.startsWith("http://") || scanResult.startsWith("https://") || scanResult.startsWith(
                "ftp://"
            )) && scanResult.contains("shop-portal.example"))
        ) return
        // Uses the two-argument overload with the activity, unlike the row clicks, which pass the
        // context and a loading type.
        StartPageUtils.startWebPage(activity, scanResult)
    }

    companion object {
        /**
         * The tab is stored as JSON under "params" and parsed back in getIntentData. The floor
         * number is stored under "flootNum", the key that getIntentData reads.
         */
        fun newInstance(
            tab: CmsTabsResult,
            layoutId: String?,
            floatNumb: String?,
            pageCode: String?
        ): UCenterHealthFoodFragment {
            val fragment = UCenterHealthFoodFragment()
            val bundle = Bundle()
            bundle.putString(
                "params",
                LocalJsonUtils.bean2Json(tab)
            )
            bundle.putString("layoutId", layoutId)
            bundle.putString("flootNum", floatNumb)
            bundle.putString("pageCode", pageCode)
            fragment.arguments = bundle
            return fragment
        }
    }
}

/*
 * Shows one tab's paged list of GoodsElement rows, fetched by the view model with the device's
 * position when location can be used. newInstance packs the tab JSON, layoutId and flootNum into
 * the arguments, and onViewCreated reads them. It then builds a skeleton adapter and asks for a
 * one-shot location fix, whose callback sends OnRefresh or OnLoadMore to VM. The view model
 * answers with effects: renderViewEffect replaces or appends rows, switches load-more and the
 * empty view, and can trigger a promotion-tag query whose result updateViewData merges in. The
 * isLoadingMore and isRequestFinished flags link the load-more listener, onResume and the effect
 * handler. Row clicks reach the adapter callback, which sends tracking events and opens web pages,
 * some behind a login step.
 */
package com.alvito.maxstore.mod.mall.ui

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
import com.amap.api.location.AMapLocation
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
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.utils.LanguageUtil
import com.alvito.maxstore.lib.widget.dialog.OnForwardToSettingsDialog
import com.alvito.maxstore.lib.widget.popup.PermissionTipsPopup
import com.alvito.maxstore.lib.widget.utils.NotificationsUtils
import com.alvito.maxstore.mod.mall.R
import com.alvito.maxstore.mod.mall.databinding.MallHealthFoodFragmentBinding
import com.alvito.maxstore.mod.mall.effect.MallHealthFoodEffect
import com.alvito.maxstore.mod.mall.effect.MallHealthFoodEvent
import com.alvito.maxstore.mod.mall.effect.MallHealthFoodState
import com.alvito.maxstore.mod.mall.vm.MallHealthFoodVM
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureDispatcher
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureDispatcherCmsSink
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureTraceHelper
import com.alvito.maxstore_lib.buried.utils.exposure.TriggerType
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.PositionPopupView
import com.permissionx.guolindev.PermissionX

/**
 * The parent fragment, when it is a MallIndexFragment, is read only for isScrollByUser, which
 * decides in onResume whether a partial loading view appears.
 */
class MallHealthFoodFragment :
    TimerFragment<MallHealthFoodState, MallHealthFoodEffect, MallHealthFoodEvent, MallHealthFoodVM, MallHealthFoodFragmentBinding>() {
    /**
     * Null until setAdapter runs from initViews, which is why every later use goes through a safe
     * call.
     */
    private var mMultiAdapter: CmsComponentHealthFoodMultiAdapter? = null
    /**
     * Passed unchanged to the adapter's exposure context and to every click tracking payload.
     */
    private var flootNum: String? = null
    /**
     * Decoded from the "params" argument. Its tabIndex and channelId go into every refresh and
     * load-more event, and the location callback dereferences it with !!, so it must have decoded.
     */
    private var mParams: CmsTabsResult? = null
    private var mLayoutId: String? = null
    /**
     * Bound to the view lifecycle scope, so a new dispatcher comes with each view. It must exist
     * before initViews adds the scroll listener and before any effect calls beginTraceIdRefresh.
     */
    private lateinit var exposureDispatcher: ExposureDispatcher
    /**
     * Wraps the dispatcher so the adapter can report row exposures into it. setAdapter hands it
     * over together with flootNum.
     */
    private lateinit var cmsExposureSink: ExposureDispatcherCmsSink

    companion object {
        /**
         * The tab travels as JSON because it goes through a Bundle. The three keys must match the
         * ones getIntentData reads.
         */
        fun newInstance(
            tab: CmsTabsResult,
            layoutId: String?,
            flootNum: String?,
        ): MallHealthFoodFragment {
            val fragment = MallHealthFoodFragment()
            val bundle = Bundle()
            bundle.putString("params", LocalJsonUtils.bean2Json(tab))
            bundle.putString("layoutId", layoutId)
            bundle.putString("flootNum", flootNum)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The getter is renamed on the JVM because a property named VM would otherwise compile to
     * getVM(), which clashes with the override below.
     */
    @get:JvmName("viewModelOf")
    private val VM: MallHealthFoodVM by viewModels()
    override fun getVM(): MallHealthFoodVM = VM

    /**
     * The inflated binding is kept in mBind, and every view access in this class goes through it.
     */
    override fun initVBAndGetRootView(layoutInflater: LayoutInflater): View {
        mBind = MallHealthFoodFragmentBinding.inflate(layoutInflater)
        return mBind.root
    }

    /**
     * Order matters here. Arguments are read before initViews because setAdapter needs flootNum.
     * initData starts the first fetch only after the adapter exists. initListener comes last
     * because it reads the adapter's loadMoreModule.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        exposureDispatcher = ExposureDispatcher(viewLifecycleOwner.lifecycleScope)
        cmsExposureSink = ExposureDispatcherCmsSink(exposureDispatcher)
        super.onViewCreated(view, savedInstanceState)
        getIntentData()
        initViews()
        initData()
        initListener()
    }

    /**
     * The isLoadingMore guard stops a second location request while one is pending. The flag is
     * cleared only by the ReplayGoods, ShowEmpty and ShowNoMoreData effects. isRvCanLoadMore can
     * also call this once more after the first refresh.
     */
    private fun initListener() {
        mMultiAdapter?.loadMoreModule?.run {
            setOnLoadMoreListener {
                if (isLoadingMore) {
                    return@setOnLoadMoreListener
                }
                isLoadingMore = true
                getAMapLocation("loadMore")
            }
        }
    }

    /**
     * Until the first response arrives, the partial loading view is shown only when the parent
     * reports a user scroll. The permission check then runs on every resume, for example after
     * returning from system settings.
     */
    override fun onResume() {
        super.onResume()
        if (!isRequestFinished) {
            if ((parentFragment as? MallIndexFragment)?.isScrollByUser == true) {
                showPartNoIpLoading()
            }
        }
        refreshAdapter()
    }

    /**
     * Compares the location state stored on the first row with the current one. Case one: the
     * first row is the header setViewData adds with false, and the user has since granted
     * permission with location on. The tips are then closed over the event bus and the list is
     * fetched again. Case two: the first row holds true but location is no longer usable, so the
     * list is fetched again. A null flag, or an empty list, does nothing.
     */
    private fun refreshAdapter() {
        mMultiAdapter?.data?.let {
            if (it.isNotEmpty()) {
                val element = it[0]
                val doesTheUserhaveLocationNeed = element.doesTheUserhaveLocationNeed
                doesTheUserhaveLocationNeed?.let {
                    if (it) {
                        if (!doesTheUserHaveLocationNeed()) {
                            getAMapLocation("refresh")
                        }
                    } else {
                        if (doesTheUserHaveLocationNeed()) {
                            LiveEventBus.get("event_close_permission_tips", Boolean::class.java).post(true)
                            getAMapLocation("refresh")
                        }
                    }
                }

            }
        }
    }

    /**
     * The keys match the ones newInstance writes. mParams is built from the JSON string under
     * "params".
     */
    private fun getIntentData() {
        val parmaString = arguments?.getString("params")
        mLayoutId = arguments?.getString("layoutId")
        flootNum = arguments?.getString("flootNum")
        mParams = LocalJsonUtils.json2bean(parmaString, CmsTabsResult::class.java)
    }

    /**
     * Every scroll step and every return to idle is passed to the exposure dispatcher, which
     * decides when visible rows count as exposed.
     */
    private fun initViews() {
        val mLayoutManager1 = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL, false
        )
        mBind.rv.layoutManager = mLayoutManager1
        setAdapter()
        mBind.rv.addOnScrollListener(object: RecyclerView.OnScrollListener() {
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
     * Set by the load-more listener and cleared by each list effect; it blocks overlapping
     * load-more requests.
     */
    private var isLoadingMore: Boolean = false
    /**
     * Stays false until the first list effect arrives, and onResume uses it to decide whether to
     * show loading.
     */
    private var isRequestFinished: Boolean = false
    /**
     * Resets the finished flag before the first fetch so that onResume can still show loading
     * while it is pending.
     */
    private fun initData() {
        isRequestFinished = false
        getAMapLocation("refresh")
    }

    /**
     * Makes sure isRvCanLoadMore installs the load-more listener at most once.
     */
    private var isSettedLoadMore: Boolean = false

    /**
     * The range 0..6 is inclusive, so seven skeleton rows are added, all the same instance. They
     * stay until the first ReplayGoods refresh replaces the whole list with setList.
     */
    private fun setAdapter() {
        val mGoodsDatas = mutableListOf<GoodsElement>()
        // placeholder items shown until the first page arrives
        val goodsData = GoodsElement(isSkeleton = true)
        for (temp in 0..6) {
            mGoodsDatas.add(goodsData)
        }
        mMultiAdapter = CmsComponentHealthFoodMultiAdapter(
            requireActivity(),
            AppSourceEnum.DFFLW.name,
            LanguageUtil.isEN,
            object : CmsComponentHealthFoodInToOutCallBack {
                override fun getTrackingPageName(): String = CMSPageConfig.pageName ?: ""

                override fun getTrackingPageType(): String = CMSPageConfig.pageTypeName ?: ""

                // Each click that leads to navigation is tracked before the page opens. A null
                // item stops the click before tracking.
                override fun onAdvItemViewClick(item: GoodsElement?, listIndex: Int) {
                    item ?: return
                    reportHealthFoodStoreListClick(item, listIndex)
                    doOnAdvItemViewClick(item)
                }

                // Opens the permission settings. When the user comes back, onResume runs
                // refreshAdapter, which fetches again if the location state changed.
                override fun onLocationClick() {
                    NotificationsUtils.toPermissionSetting(context)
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
            }
        )
        mMultiAdapter?.setExposureContext(cmsExposureSink, flootNum)
        mBind.rv.adapter = mMultiAdapter
        mMultiAdapter?.setList(mGoodsDatas)
    }

    /**
     * The trace key uses the 0-based index, while the payload gets a 1-based position: index 0
     * gives key "health_food_store_0" and position 1. The payload is first stored with a trace id
     * in the dispatcher under that key, then sent as a click event.
     */
    private fun reportHealthFoodStoreListClick(item: GoodsElement, listIndex: Int) {
        val traceKey = "health_food_store_$listIndex"
        val payload = CategoryTabsCmsTracking.buildHealthFoodStoreListTrackingPayload(
            item,
            listIndex + 1,
            flootNum,
            CMSPageConfig.pageName,
            CMSPageConfig.pageTypeName,
            null
        )
        ExposureTraceHelper.putDfTraceIdForKey(exposureDispatcher, traceKey, payload)
        Tracking.elementClickCms(payload)
    }

    /**
     * A null or empty jumpLink does nothing. A logged-in user opens the link at once. Otherwise
     * the login page opens for a result, and only a successful login then opens the link, which is
     * read again from shoppingButton.
     */
    private fun doShoppingButtonClick(shoppingButton: ShoppingButton) {
        shoppingButton.jumpLink?.let {
            if (it.isNotEmpty()) {
                if (MemberInfoManager.isLogin()) {
                    StartPageUtils.startWebPage(
                        context,
                        it,
                        null,
                        loadingType = LoadingDelegate.typePartLoading
                    )
                } else {
                    DRouter.build("/login/page")
                        .putExtra(ForLoginResultConfig.FOR_RESULT_REQUEST_KEY, true)
                        .start(activity, object : RouterCallback.ActivityCallback() {
                            override fun onActivityResult(resultCode: Int, data: Intent?) {
                                val logined = ForLoginResultConfig.parseLoginResponse(data)
                                if (logined) {
                                    StartPageUtils.startWebPage(
                                        context,
                                        shoppingButton.jumpLink,
                                        null,
                                        loadingType = LoadingDelegate.typePartLoading
                                    )
                                }
                            }
                        })
                }
            }
        }
    }


    /**
     * All three list effects clear isLoadingMore so the next load-more can fire, and set
     * isRequestFinished so onResume stops showing loading. Only a refresh hides the partial loader
     * and starts a new trace id round. Effects not listed here are ignored.
     */
    override fun renderViewEffect(eff: MallHealthFoodEffect) {
        when (eff) {
            is MallHealthFoodEffect.ReplayGoods -> {
                showContent()
                isLoadingMore = false
                isRequestFinished = true
                if (eff.refresh) {
                    hidePartNoIpLoading()
                    exposureDispatcher.beginTraceIdRefresh("health_food_list_refresh")
                }
                setViewData(eff)
                mMultiAdapter?.loadMoreModule?.loadMoreComplete()
            }

            is MallHealthFoodEffect.ShowEmpty -> {
                isRequestFinished = true
                isLoadingMore = false
                mMultiAdapter?.loadMoreModule?.loadMoreComplete()
                // An empty result turns load-more off, so scrolling cannot request another page.
                mMultiAdapter?.loadMoreModule?.isEnableLoadMore = false
                hidePartNoIpLoading()
                showEmpty()
            }

            is MallHealthFoodEffect.ShowNoMoreData -> {
                isRequestFinished = true
                isLoadingMore = false
                mMultiAdapter?.loadMoreModule?.loadMoreComplete()
                // Passing false keeps the end-of-list view visible and does not hide it.
                mMultiAdapter?.loadMoreModule?.loadMoreEnd(false)
            }

            is MallHealthFoodEffect.UpdateGoodsPromotionTags -> {
                updateViewData(eff)
            }

            else -> {}
        }
    }

    /**
     * The footer is hidden here, as it is in showContent; only isRvCanLoadMore can show it.
     */
    override fun showEmpty() {
        super.showEmpty()
        mBind.rv.visibility = View.GONE
        mBind.noMoreDataFooter.visibility = View.GONE
        mBind.emptyGoods.emptyLayout.visibility = View.VISIBLE
    }

    override fun showContent() {
        super.showContent()
        mBind.rv.visibility = View.VISIBLE
        mBind.noMoreDataFooter.visibility = View.GONE
        mBind.emptyGoods.emptyLayout.visibility = View.GONE
    }

    /**
     * The 50 ms delay lets the RecyclerView lay out the new list before the last fully visible
     * position is measured. The footer and the end state are used only when the server reports no
     * more pages and that position equals itemCount. Otherwise auto load-more is enabled, even
     * when the page is not full, and the listener is installed on the first pass only.
     */
    private fun isRvCanLoadMore(hasMore: Boolean) {
        mBind.rv.postDelayed({
            val findLastCompletelyVisibleItemPosition =
                (mBind.rv.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
            if (findLastCompletelyVisibleItemPosition == (mMultiAdapter?.itemCount)
                && !hasMore
            ) {
                mBind.noMoreDataFooter.visibility = View.VISIBLE
                mMultiAdapter?.loadMoreModule?.isEnableLoadMore = false
                mMultiAdapter?.loadMoreModule?.loadMoreEnd(gone = false)
            } else {
                mBind.noMoreDataFooter.visibility = View.GONE
                mMultiAdapter?.loadMoreModule?.isEnableLoadMore = true
                mMultiAdapter?.loadMoreModule?.isEnableLoadMoreIfNotFullPage = true
                mMultiAdapter?.loadMoreModule?.isAutoLoadMore = true
                if (isSettedLoadMore) {
                    return@postDelayed
                }
                initListener()
                isSettedLoadMore = true
            }
        }, 50)
    }

    /**
     * A refresh builds a new list. If location cannot be used, it starts with a header row flagged
     * false, followed by the server rows. For example, denied permission and 10 results give 11
     * rows with the header at index 0. A later page is appended as is. The promotion query gets
     * only this response's rows plus the refresh flag, which updateViewData uses to choose its
     * merge path.
     */
    private fun setViewData(eff: MallHealthFoodEffect.ReplayGoods) {
        if (eff.refresh) {
            val mGoodsDatas = mutableListOf<GoodsElement>()
            val element = eff.result
            if (!doesTheUserHaveLocationNeed()) {
                GoodsElement().apply {
                    doesTheUserhaveLocationNeed = doesTheUserHaveLocationNeed()
                    mGoodsDatas.add(this)
                }
            }
            mGoodsDatas.addAll(element)
            mMultiAdapter?.setList(mGoodsDatas)

            isRvCanLoadMore(eff.hasMore)

        } else {
            mMultiAdapter?.addData(eff.result)
        }
        //只有放开灰度才调卖贴接口
        if (UnityShopProvider.isGray) {
            VM.process(MallHealthFoodEvent.QueryGwTradePromotionTagsV2(eff.result, eff.refresh))
        }
    }

    /**
     * True only when both coarse and fine location are granted and the device location service is
     * on. Missing any one of the three gives false.
     */
    private fun doesTheUserHaveLocationNeed(): Boolean {
        val requestAllowFineLocationPermission =
            PermissionX.isGranted(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
        val requestAllowFineLocationPermission2 =
            PermissionX.isGranted(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)

        return if (requestAllowFineLocationPermission && requestAllowFineLocationPermission2
            && LocationUtils.locationServiceEnable(requireContext())
        ) {
            true
        } else {
            false
        }
    }

    /**
     * A one-shot fix: the listener sends one event and then stops the client. The state "refresh"
     * maps to OnRefresh, and any other value maps to OnLoadMore. Coordinates are sent as strings
     * when they are usable; otherwise both are null. If the factory returns no client, no event is
     * sent.
     */
    private fun getAMapLocation(state: String) {
        val client = GDMapFactory.getIns().getClient(requireContext())
        if (client != null) {
            client.setLocationListener { aMapLocation: AMapLocation ->
                val doesTheUserHaveLocationNeed = doesTheUserHaveLocationNeed()
                // without a usable position the request goes out without coordinates
                if (doesTheUserHaveLocationNeed && aMapLocation.latitude > 0 && aMapLocation.longitude > 0) {
                    if (TextUtils.equals(state, "refresh")) {
                        val index = mParams!!.tabIndex
                        val channelId = mParams?.channelId
                        VM.process(
                            MallHealthFoodEvent.OnRefresh(
                                index, mLayoutId,
                                aMapLocation.latitude.toString(),
                                aMapLocation.longitude.toString(), true, channelId = channelId
                            )
                        )
                    } else {
                        val index = mParams!!.tabIndex
                        val channelId = mParams?.channelId
                        VM.process(
                            MallHealthFoodEvent.OnLoadMore(
                                index, mLayoutId,
                                aMapLocation.latitude.toString(),
                                aMapLocation.longitude.toString(), channelId = channelId
                            )
                        )
                    }
                } else {
                    if (TextUtils.equals(state, "refresh")) {
                        val index = mParams!!.tabIndex
                        val channelId = mParams?.channelId
                        VM.process(
                            MallHealthFoodEvent.OnRefresh(
                                index, mLayoutId, null,
                                null, false, true, channelId = channelId
                            )
                        )
                    } else {
                        val index = mParams!!.tabIndex
                        val channelId = mParams?.channelId
                        VM.process(
                            MallHealthFoodEvent.OnLoadMore(
                                index, mLayoutId, null,
                                null, channelId = channelId
                            )
                        )
                    }
                }

                client.stopLocation()
            }
        }
        client?.startLocation()
    }

    /**
     * Same login step as the shopping button: a null or empty exchangeUrl does nothing, and after
     * login the URL is read again from the item.
     */
    private fun doOnExchangeBtClick(item: GoodsElement) {
        item.exchangeUrl?.let {
            if (it.isNotEmpty()) {
                if (MemberInfoManager.isLogin()) {
                    StartPageUtils.startWebPage(
                        context,
                        it,
                        null,
                        loadingType = LoadingDelegate.typePartLoading
                    )
                } else {
                    DRouter.build("/login/page")
                        .putExtra(ForLoginResultConfig.FOR_RESULT_REQUEST_KEY, true)
                        .start(activity, object : RouterCallback.ActivityCallback() {
                            override fun onActivityResult(resultCode: Int, data: Intent?) {
                                val logined = ForLoginResultConfig.parseLoginResponse(data)
                                if (logined) {
                                    StartPageUtils.startWebPage(
                                        context,
                                        item.exchangeUrl,
                                        null,
                                        loadingType = LoadingDelegate.typePartLoading
                                    )
                                }
                            }
                        })
                }
            }
        }
    }

    /**
     * Same login step for orderSkipUrl. Nothing opens when the URL is null or empty, or when login
     * fails.
     */
    private fun doOnGoOrderFoodBtClick(item: GoodsElement) {
        item.orderSkipUrl?.let {
            if (it.isNotEmpty()) {
                if (MemberInfoManager.isLogin()) {
                    StartPageUtils.startWebPage(
                        context,
                        it,
                        null,
                        loadingType = LoadingDelegate.typePartLoading
                    )
                } else {
                    DRouter.build("/login/page")
                        .putExtra(ForLoginResultConfig.FOR_RESULT_REQUEST_KEY, true)
                        .start(activity, object : RouterCallback.ActivityCallback() {
                            override fun onActivityResult(resultCode: Int, data: Intent?) {
                                val logined = ForLoginResultConfig.parseLoginResponse(data)
                                if (logined) {
                                    StartPageUtils.startWebPage(
                                        context,
                                        item.orderSkipUrl,
                                        null,
                                        loadingType = LoadingDelegate.typePartLoading
                                    )
                                }
                            }
                        })


                }
            }
        }
    }

    /**
     * Scanning requires login. After a successful login through the result page, the scan starts
     * directly.
     */
    private fun doOnScanBtClick() {
        if (MemberInfoManager.isLogin()) {
            scanCode()
        } else {
            DRouter.build("/login/page")
                .putExtra(ForLoginResultConfig.FOR_RESULT_REQUEST_KEY, true)
                .start(activity, object : RouterCallback.ActivityCallback() {
                    override fun onActivityResult(resultCode: Int, data: Intent?) {
                        val logined = ForLoginResultConfig.parseLoginResponse(data)
                        if (logined) {
                            scanCode()
                        }
                    }
                })
        }
    }

    /**
     * Store details open without any login check, and only for a non-empty URL.
     */
    private fun doOnStoreDetailClick(item: GoodsElement) {
        item.storeDetailUrl?.let {
            if (it.isNotEmpty()) {
                StartPageUtils.startWebPage(context, it, null, loadingType = LoadingDelegate.typePartLoading)
            }
        }
    }

    /**
     * Same as store details, but it uses linkUrl and treats null and empty alike through
     * TextUtils.
     */
    private fun doOnAdvItemViewClick(item: GoodsElement) {
        if (!TextUtils.isEmpty(item.linkUrl)) {
            StartPageUtils.startWebPage(context, item.linkUrl, null, loadingType = LoadingDelegate.typePartLoading)
        }
    }

    /**
     * A tips popup is shown before the camera permission request. If building it throws, onSuccess
     * never runs and no permission is requested. The popup is dismissed both in the
     * settings-forward path and in the final result. The scanner opens only when every requested
     * permission is granted.
     */
    private fun scanCode() {
        var tipsPopup: PositionPopupView? = null
        runCatching {
            tipsPopup = PermissionTipsPopup.Builder(requireContext())
                .setTitle(activity?.getString(R.string.text_permission_tip_photo_key))
                .setContent(activity?.getString(R.string.text_permission_tip_photo_value))
                .setTouchOutside(true)
                .show()
        }.onSuccess {
            PermissionX.init(requireActivity())
                .permissions(Manifest.permission.CAMERA)
                .onForwardToSettings { scope, deniedList ->
                    tipsPopup?.dismiss()
                    scope.showForwardToSettingsDialog(
                        OnForwardToSettingsDialog(
                            requireContext(),
                            deniedList,
                            "请在设置中，开启相机\n权限",
                            "去设置",
                            "取消"
                        )
                    )
                }.request { allGranted, grantedList, deniedList ->
                    tipsPopup?.dismiss()
                    if (allGranted) {
                        CaptureStartup().from(activity)
                            .setType(0).create().forResult { success: Boolean, type: Boolean, result: String? ->
                                handleScanQRCodeResult(success = success, result = result)
                            }
                    }
                }
        }
    }

    private fun handleScanQRCodeResult(
        success: Boolean,
        result: String?
    ) {
        if (!success) {
            return
        }
        if (result.isNullOrEmpty()) {
            return
        }
        if ((!result.startsWith("http://") && !result.startsWith("https://") && !result.startsWith("ftp://")) || !result.contains(
                "mall.example"
            )
        ) {
            return
        }
        StartPageUtils.startWebPage(
            activity,
            result
        )
    }


    /**
     * On refresh, only rows with a non-null location flag (the header) are kept, and the other
     * rows are replaced by the tagged result. On a later page, each existing row takes
     * promotionTag from any result row with the same categoryId and goodsId. The list is redrawn
     * once, after the last index. If the adapter has no rows, the loop never runs and nothing is
     * redrawn.
     */
    private fun updateViewData(eff: MallHealthFoodEffect.UpdateGoodsPromotionTags) {
        if (eff.refresh) {
            // the location-permission row that setViewData put first stays
            val header = mMultiAdapter?.data?.filter { it.doesTheUserhaveLocationNeed != null }.orEmpty()
            mMultiAdapter?.data?.clear()
            eff.result.let {
                mMultiAdapter?.setList(header + it)
            }
        } else {
            val datas = mMultiAdapter?.data as ArrayList
            for ((index, item) in datas.withIndex()) {
                eff.result.forEach { goods ->
                    if (item.categoryId == goods.categoryId && item.goodsId == goods.goodsId) {
                        item.promotionTag = goods.promotionTag
                    }
                }
                if (index == (datas.size - 1)) {
                    mMultiAdapter?.setList(datas)
                    mMultiAdapter?.notifyDataSetChanged()
                }
            }
        }
    }
}

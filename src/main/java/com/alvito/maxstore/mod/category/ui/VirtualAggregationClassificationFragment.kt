/*
 * Runs a virtual-aggregation category page. It asks VirtualAggregationClassificationVM for the
 * first-level categories, then builds two views from the same list: a strip of icon tabs and a
 * ViewPager2 holding one VirtualAggregationFragment per category that has children. It keeps the
 * tab strip, the pager and the isSelect flags on that list in step. Replies come back as effects
 * in renderViewEffect, which switches between the content, empty and error layouts. LiveEventBus
 * messages drive city switches, cart counts, previous/next/wrap moves and fc/sc/tc deep links.
 * Exposure goes through a per-view ExposureDispatcher plus JSON payloads kept in CMSPageConfig
 * maps, and first-level exposure is held back through pendingCategoryExposure until
 * isCategoryTabVisible holds.
 */
package com.alvito.maxstore.mod.category.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.RouterCallback
import com.alvito.maxstore.lib.middle.ForLoginResultConfig
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.mvi.ui.frgment.LoadingMviFragment
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.CacheCityModel
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.lib.widget.popup.BaseCommonPopup
import com.alvito.maxstore.mod.category.R
import com.alvito.maxstore.mod.category.adapter.VirtualAggregationVPAdapter
import com.alvito.maxstore.mod.category.bean.SearchWordListBean
import com.alvito.maxstore.mod.category.bean.ShoppingGuideApiCategoryListBean
import com.alvito.maxstore.mod.category.bean.ShoppingGuideApiCategoryListData
import com.alvito.maxstore.mod.category.databinding.VirtualAggregationClassificationFragmentBinding
import com.alvito.maxstore.mod.category.effect.VirtualAggregationClassificationEffect
import com.alvito.maxstore.mod.category.effect.VirtualAggregationClassificationEvent
import com.alvito.maxstore.mod.category.effect.VirtualAggregationClassificationState
import com.alvito.maxstore.mod.category.event.VirtualAggregationChangeEnum
import com.alvito.maxstore.mod.category.popup.VirtualFirstCategoryPopup
import com.alvito.maxstore.mod.category.vm.VirtualAggregationClassificationVM
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureCandidate
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureDispatcher
import com.alvito.maxstore_lib.buried.utils.exposure.RuleLevel
import com.alvito.maxstore_lib.buried.utils.exposure.TriggerType
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingPayloadBuilder
import com.github.easyview.EasyImageView
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.CenterPopupView
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

import java.net.URLEncoder

import org.json.JSONObject

/**
 * The type arguments bind the MVI base to this page's state, effect, event, view model and view
 * binding. mBind is assigned in initVBAndGetRootView, and every view access below reads it.
 */
class VirtualAggregationClassificationFragment : LoadingMviFragment<
        VirtualAggregationClassificationState,
        VirtualAggregationClassificationEffect,
        VirtualAggregationClassificationEvent,
        VirtualAggregationClassificationVM,
        VirtualAggregationClassificationFragmentBinding>() {

    /**
     * The working first-level list. showVirtualAggregationFirstView replaces it with only the
     * records that have children, and the popup callback may replace it again. Its indices match
     * the tab strip's child indices and the pager's pages, so the isSelect flags and positions
     * read by navigation and tracking come from here.
     */
    private var mShoppingGuideApiCategoryListData = ArrayList<ShoppingGuideApiCategoryListData>()
    /**
     * Set to true on the first onResume and never set back to false in this class. The
     * switch-to-category-tab event checks it so that it runs the resume refresh itself only when
     * onResume has not yet run.
     */
    private var isVritualAggregationOnResume: Boolean = false
    /**
     * Set when category data arrives while the category tab is not visible.
     * flushPendingCategoryExposure clears it and does the registration once the tab is shown.
     */
    private var pendingCategoryExposure = false
    /**
     * Created in onViewCreated on the view lifecycle scope and nulled in onDestroyView. Every use
     * goes through ?. so calls made after the view is gone do nothing. The same instance is handed
     * to each child page and to the first-level popup.
     */
    private var exposureDispatcher: ExposureDispatcher? = null
    /**
     * While true, the tab strip's index observer takes its non-reporting branch, so tab moves made
     * by code are not sent as user clicks or CLICK triggers.
     */
    private var suppressIndexChangeClickReport = false

    /**
     * True only when the fragment is resumed and the app's current tab code is exactly "category".
     * Nearly every tracking path in this class checks it first.
     */
    fun isCategoryTabVisible(): Boolean {
        return isResumed && ThemeInfoProvider.getTabCode() == "category"
    }

    /**
     * Lets a child page ask whether it is the page currently on screen. The check compares the
     * adapter's fragment at the pager's current item by identity (===), and it returns false when
     * the category tab is hidden or the adapter is not a VirtualAggregationVPAdapter.
     */
    fun isFirstLevelPageActive(child: Fragment): Boolean {
        if (!isCategoryTabVisible()) {
            return false
        }
        val adapter = mBind.viewPagerVirtual.adapter as? VirtualAggregationVPAdapter ?: return false
        return adapter.getFragment(mBind.viewPagerVirtual.currentItem) === child
    }

    /**
     * The flag is raised only around setCurrentItem, so an index change the tab strip reports
     * during that call is treated as programmatic. The finally block lowers it even if
     * setCurrentItem throws, so later user clicks are still reported.
     */
    private fun syncFirstCategoryTabIndex(index: Int, smooth: Boolean = true) {
        suppressIndexChangeClickReport = true
        try {
            mBind.tabLayoutVirtualFirstCategory.setCurrentItem(index, smooth)
        } finally {
            suppressIndexChangeClickReport = false
        }
    }

    /**
     * Does nothing unless the tab is visible and exposure is pending. The flag is cleared before
     * registering, so a second call right after is a no-op.
     */
    private fun flushPendingCategoryExposure() {
        if (!isCategoryTabVisible() || !pendingCategoryExposure) {
            return
        }
        pendingCategoryExposure = false
        registerFirstCategoryExposureCandidates()
        // Same call order as the visible path in showVirtualAggregationFirstView: candidates are
        // registered, then a full-page refresh is started under this key, then an API_REFRESH
        // trigger is sent.
        exposureDispatcher?.beginFullPageRefresh("virtual_category_first_level")
        exposureDispatcher?.onTriggerOperation(TriggerType.API_REFRESH)
    }

    /**
     * Adds df_prepageLayouttype only when the builder maps the previous non-category tab code to a
     * non-null label; otherwise the key is left out of the payload.
     */
    private fun appendPrePageLayoutType(jsonObject: JSONObject) {
        TrackingPayloadBuilder.pageLayoutTypeLabelFromTabCode(ThemeInfoProvider.getPreviousNonCategoryTabCode())?.let {
            jsonObject.put("df_prepageLayouttype", it)
        }
    }

    /**
     * Without the renamed getter, the property's JVM getter would also be named getVM and would
     * clash with the getVM() override below.
     */
    @get:JvmName("viewModelOf")
    private val VM by viewModels<VirtualAggregationClassificationVM>()
    override fun getVM(): VirtualAggregationClassificationVM = VM

    override fun initVBAndGetRootView(inflater: LayoutInflater): View {
        mBind = VirtualAggregationClassificationFragmentBinding.inflate(inflater)
        return mBind.root
    }

    /**
     * Order matters here. The dispatcher must exist before initData, because the category reply
     * builds child pages that are handed this dispatcher. Listeners and bus observers are in place
     * before any request goes out.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        exposureDispatcher = ExposureDispatcher(viewLifecycleOwner.lifecycleScope)
        //注册监听
        initListener()
        //事件
        initEvent()
        //数据
        initData()
    }

    /**
     * Writes the first-open flag that isFirstOpen reads. runCatching swallows storage errors, so
     * the popup step that follows still runs.
     */
    private fun initIsFirstOpenState() {
        runCatching {
            MMKVHelper.getInstance()
                .saveBoolean("store_mmkv_key_open_virtual_aggregation_category", true)
        }
    }

    /**
     * Sends the page-resume event only while the category tab is visible, with the same page value
     * as both arguments.
     */
    private fun reportEnterEvent() {
        if (!isCategoryTabVisible()) {
            return
        }
        Tracking.pageResume(
            TrackingNames.Pages.virtualCategoryLayout.value,
            TrackingNames.Pages.virtualCategoryLayout.value
        )
    }

    /**
     * When offline, only the no-net layout is shown and nothing is requested. The error layouts'
     * click handler, onRetryBtnClick, starts the load later.
     */
    private fun initData() {
        //网络判断
        if (NetworkUtils.isConnected()) {
            showContent()
            refreshVirtualAggregationData()
        } else {
            showNoNetFailure()
        }
    }

    /**
     * The no-net, timeout, server-error and empty layouts all share one retry handler.
     */
    private fun initListener() {
        mBind.layoutNoNet.baseErrorLayout.setOnClickListener {
            onRetryBtnClick()
        }
        mBind.layoutTimeOut.baseErrorLayout.setOnClickListener {
            onRetryBtnClick()
        }
        mBind.layoutServerError.baseErrorLayout.setOnClickListener {
            onRetryBtnClick()
        }
        mBind.layoutEmpty.baseEmptyLayout.setOnClickListener {
            onRetryBtnClick()
        }
        // First finishes the other pages of the current activity, then opens the index page on its
        // shopping-cart tab, then finishes every page except the index page.
        mBind.rlMallCart.setOnClickListener {
            // **关闭当前activity下的所有界面**
            activity?.let { activity -> StartPageUtils.finishExceptCurrentPage(activity) }
            // 跳转至首页
            StartPageUtils.startIndexPage(context, "tab_shopping_cart")
            StartPageUtils.finishExceptIndexPage()
        }
    }

    private fun initEvent() {
        // On a city switch, the base's startTimeSchedule is started, the partial loading view is
        // shown, and all three requests are sent again. observe(this) binds the observer to the
        // fragment's lifecycle, not the view's.
        LiveEventBus.get("event_switch_city_key", CacheCityModel::class.java)
            .observe(this) {
                startTimeSchedule()
                // 城市切换了 刷新数据
                showPartNoIpLoading()
                refreshVirtualAggregationData()
            }
        // 联动首页刷新数据
        LiveEventBus.get("event_action_app_refresh_category_item", String::class.java)
            .observe(
                this
            ) { typeCategoryItem ->
                if (TextUtils.equals(VirtualAggregationChangeEnum.PREVIOUS.name, typeCategoryItem)) {
                    // 上一个
                    updateFirstCategoryPreList()
                } else if (TextUtils.equals(VirtualAggregationChangeEnum.NEXT.name, typeCategoryItem)) {
                    // 下一个
                    updateFirstCategoryNextList()
                } else if (TextUtils.equals(VirtualAggregationChangeEnum.WRAP_NEXT.name, typeCategoryItem)) {
                    // 循环切换下一个
                    updateFirstCategoryWrapNext()
                }
            }
        // 监听购物车商品数量变更
        LiveEventBus.get("event_refresh_shopping_cart", Boolean::class.java)
            .observe(
                this
            ) { isStoreSwitch ->
                if (isStoreSwitch) {
                    // Only a true payload refreshes the cart count; false is ignored.
                    VM.process(VirtualAggregationClassificationEvent.GetCartCount)
                }
            }
        // When the app switches to the category tab and onResume has not yet run, this runs the
        // resume refresh itself. It then flushes pending first-level exposure, which still checks
        // visibility on its own.
        LiveEventBus.get("event_action_app_switch_to_category_tab", Boolean::class.java)
            .observe(
                this
            ) { isSwitchTab ->
                if (isSwitchTab) {
                    if (!isVritualAggregationOnResume) {
                        refreshVirtualAggregationOnResume()
                    }
                    flushPendingCategoryExposure()
                }
            }
        // The payload is a URL whose fc, sc and tc query parameters select the first-, second- and
        // third-level entries.
        LiveEventBus.get("event_action_app_specify_virtual_category", String::class.java)
            .observe(
                this
            ) { categoryUrl ->
                getShoppingGuideCategoryListWithParams(categoryUrl)
            }
    }

    // 第一级列表切换下一个
    private fun updateFirstCategoryWrapNext() {
        // Resets the selection to the first entry at each level: the first first-level item, its
        // first child and that child's first grandchild. The children of other first-level items
        // keep their flags. The pager then goes to page 0 and the view refresh runs with all
        // indices 0.
        if(mShoppingGuideApiCategoryListData.isEmpty()) return
        mShoppingGuideApiCategoryListData.forEachIndexed { index, it ->
            it.isSelect = index == 0
            if(index == 0) {
                it.categories?.forEachIndexed { index2, data2 ->
                    data2.isSelect = index2 == 0
                    data2.categories?.forEachIndexed { index3, data3 ->
                        // 默认选择第一个三级
                        data3.isSelect = index3 == 0
                    }
                }
            }
        }
        mBind.viewPagerVirtual.currentItem = 0
        refreshVirtualAggregationFirstView(mShoppingGuideApiCategoryListData, 0, 0, 0)
    }

    // 第一级列表带参数
    private fun getShoppingGuideCategoryListWithParams(categoryUrl: String) {
        val uri = Uri.parse(categoryUrl)
        // 1：获取所有查询参数
        val firstId = uri.getQueryParameter("fc")
        val secondId = uri.getQueryParameter("sc")
        val thirdId = uri.getQueryParameter("tc")
        // 2. 按ID匹配数据
        if (firstId.isNullOrEmpty()) return
        var selectFirst = 0
        var selectSecond = 0
        var selectThirdly = 0
        mShoppingGuideApiCategoryListData.forEachIndexed { indexFirst, data1 ->
            data1.isSelect = false
            // Ids are compared as strings. For example, fc=12 matches an item whose id is 12, and
            // selectFirst becomes that item's index.
            if (firstId == data1.id.toString()) {
                data1.isSelect = true
                selectFirst = indexFirst
            }
            data1.hPbanenrNum = indexFirst + 1
            data1.categories?.forEachIndexed { indexSecond, data2 ->
                data2.isSelect = false
                // This reads the firstParentId already stored on the child, before the assignment
                // below overwrites it with data1.id. Under the matched parent, if sc=34 sits at
                // index 2, then index 2 is selected and selectSecond becomes 2. Index 0 is still
                // set true through the third branch of the when.
                val isSelect = if (firstId == data2.firstParentId.toString()) {
                    when {
                        secondId.isNullOrEmpty() -> indexSecond == 0
                        secondId == data2.id.toString() -> {
                            selectSecond = indexSecond
                            true
                        }
                        indexSecond == 0 -> true
                        else -> false
                    }
                } else {
                    indexSecond == 0
                }
                data2.isSelect = isSelect
                data2.hPbanenrNum = indexSecond + 1
                data2.firstParentId = data1.id
                data2.firstParentName = data1.name
                data2.categories?.forEachIndexed { indexThirdly, data3 ->
                    data3.isSelect = false
                    // When sc is absent, secondId is null. It never equals the string form of
                    // secondParentId, so only each group's first third-level item is selected.
                    val isSelect = if (secondId == data3.secondParentId.toString()) {
                        when {
                            thirdId.isNullOrEmpty() -> indexThirdly == 0
                            thirdId == data3.id.toString() -> {
                                selectThirdly = indexThirdly
                                true
                            }
                            indexThirdly == 0 -> true
                            else -> false
                        }
                    } else {
                        indexThirdly == 0
                    }
                    data3.isSelect = isSelect
                    data3.hPbanenrNum = indexThirdly+1
                    data3.firstParentId = data1.id
                    data3.firstParentName = data1.name
                    data3.secondParentId = data2.id
                    data3.secondParentName = data2.name
                }
            }
        }
        refreshVirtualAggregationFirstView(mShoppingGuideApiCategoryListData,selectFirst, selectSecond, selectThirdly)
    }

    // 刷新虚拟聚合一级view
    private fun refreshVirtualAggregationFirstView(shoppingGuideApiCategoryListData: ArrayList<ShoppingGuideApiCategoryListData>?,
                                                   firstCategoryIndex: Int,
                                                   secondCategoryIndex: Int,
                                                   thirdlyCategoryIndex: Int) {
        if (shoppingGuideApiCategoryListData == null) return
        syncFirstCategoryTabIndex(firstCategoryIndex, true)
        reportFirstVirtualAggregation(shoppingGuideApiCategoryListData)
        val fragment = (mBind.viewPagerVirtual.adapter as? VirtualAggregationVPAdapter)
            ?.getFragment(firstCategoryIndex)
        if (fragment is VirtualAggregationFragment) {
            fragment.updateSecondAndThirdlyCategoryDataSource(secondCategoryIndex)
        } else {
            LiveEventBus.get<Int>("event_action_app_refresh_category_data").post(secondCategoryIndex)
        }
    }

    // 一级列表切换上一个
    private fun updateFirstCategoryPreList() {
        // indexOfFirst returns -1 when nothing is selected. The > 0 test therefore makes both
        // "nothing selected" and "first item selected" no-ops. For example, selection 3 moves to
        // 2, both flags are updated, and the tab strip is synced as a programmatic move.
        val selectPosition = mShoppingGuideApiCategoryListData.indexOfFirst { it.isSelect }
        if (selectPosition > 0) {
            mShoppingGuideApiCategoryListData.getOrNull(selectPosition)?.apply {
                isSelect = false
                val preIndex = selectPosition - 1
                mShoppingGuideApiCategoryListData.getOrNull(preIndex)?.apply {
                    isSelect = true
                    syncFirstCategoryTabIndex(preIndex, true)
                }
            }
        }
    }

    // 一级列表切换下一个
    private fun updateFirstCategoryNextList(){
        // With 6 items and selection 5, the test 5 < 5 fails and nothing moves. With no selection,
        // -1 passes the test, but getOrNull(-1) is null, so nothing changes either.
        val selectPosition = mShoppingGuideApiCategoryListData.indexOfFirst { it.isSelect }
        if (selectPosition < mShoppingGuideApiCategoryListData.size - 1) {
            mShoppingGuideApiCategoryListData.getOrNull(selectPosition)?.apply {
                isSelect = false
                val nextIndex = selectPosition + 1
                mShoppingGuideApiCategoryListData.getOrNull(nextIndex)?.apply {
                    isSelect = true
                    syncFirstCategoryTabIndex(nextIndex, true)
                }
            }
        }
    }

    private fun refreshVirtualAggregationData() {
        loadCriticalDataFirst()
    }

    /**
     * The category list is requested at once. The search words follow 300 ms later and the cart
     * count 600 ms later, both posted on the root view so they run on the main thread after the
     * first request has been sent.
     */
    private fun loadCriticalDataFirst() {
        VM.process(VirtualAggregationClassificationEvent.GetShoppingGuideCategoryList)
        mBind.root.postDelayed(
            { VM.process(VirtualAggregationClassificationEvent.GetSearchWordList) }, 300
        )
        mBind.root.postDelayed(
            { VM.process(VirtualAggregationClassificationEvent.GetCartCount) }, 600
        )
    }

    override fun onResume() {
        super.onResume()
        // Recorded before the refresh so that the tab-switch event does not run the same refresh a
        // second time.
        isVritualAggregationOnResume = true
        refreshVirtualAggregationOnResume()
    }

    override fun onPause() {
        super.onPause()
        // Resets the dispatcher's page-lifecycle state so that the next resume starts exposure
        // counting afresh.
        exposureDispatcher?.resetPageLifecycle()
    }

    /**
     * The toolbar is styled whenever this runs. When online, it then runs the first-open popup
     * check and the pending flush. Only when the tab is visible does it go on to the floor
     * exposures, the PAGE_RESUME trigger and the enter event, in that order. When offline, the
     * no-net layout is shown instead.
     */
    private fun refreshVirtualAggregationOnResume() {
        updateToolBar()
        if (NetworkUtils.isConnected()) {
            isFirstOpen()
            flushPendingCategoryExposure()
            if (!isCategoryTabVisible()) {
                return
            }
            updateExporseEventOnResume()
            exposureDispatcher?.onTriggerOperation(TriggerType.PAGE_RESUME)
            reportEnterEvent()
        } else {
            showNoNetFailure()
        }
    }

    // 是否初次进入虚拟聚合页
    private fun isFirstOpen() {
        // The flag is written before the popup is shown, so the automatic popup happens at most
        // once. If the category list has not arrived yet, the popup call returns early, but the
        // flag is already stored, so later resumes do not try again.
        if (!MMKVHelper.getInstance().getBoolean(
                "store_mmkv_key_open_virtual_aggregation_category"
            )
        ) {
            // 第一次进入虚拟聚合页
            initIsFirstOpenState()
            // 弹出一级列表宫格弹窗
            showVirtualFirstCategoryPopupView(true)
        }
    }

    // 更新状态栏
    private fun updateToolBar() {
        // White status and navigation bars with dark status font and dark navigation icons,
        // fitting system windows. Auto dark mode is turned on for both bars, with 0.2 passed as
        // the threshold argument.
        ImmersionBar.with(this)
            .barColor(R.color.col_FFFFFFFF)
            .navigationBarColor(R.color.col_FFFFFFFF)
            .fitsSystemWindows(true)
            .autoDarkModeEnable(true)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .autoStatusBarDarkModeEnable(true, 0.2f)
            .autoNavigationBarDarkModeEnable(true, 0.2f)
            .init()
    }

    /**
     * Each reply or failure effect first hides the partial loading view shown by refreshes. Only
     * ReplyWordList and ReplayCartCount leave the page layouts as they are.
     */
    override fun renderViewEffect(eff: VirtualAggregationClassificationEffect) {
        when (eff) {
            // 显示商品分类列表
            is VirtualAggregationClassificationEffect.ReplyShoppingGuideCategoryList -> {
                hidePartNoIpLoading()
                showVirtualAggregationView(eff.shoppingGuideApiCategoryListBean)
            }
            // 搜索展位词
            is VirtualAggregationClassificationEffect.ReplyWordList -> {
                querySearchShadingWords(eff.result)
            }
            // 空页面
            is VirtualAggregationClassificationEffect.ShowEmpty -> {
                hidePartNoIpLoading()
                showEmpty()
            }
            // 网络超时
            VirtualAggregationClassificationEffect.SocketTimeoutExceptionEffect -> {
                hidePartNoIpLoading()
                showTimeOutFailure()
            }
            // 无网络
            VirtualAggregationClassificationEffect.NetWorkExceptionEffect -> {
                hidePartNoIpLoading()
                showNoNetFailure()
            }
            // 业务异常
            VirtualAggregationClassificationEffect.BussinessExceptionEffect -> {
                hidePartNoIpLoading()
                showServerErrorFailure()
            }
            // token失效
            VirtualAggregationClassificationEffect.ReLogin -> {
                //显示token失败弹窗
                hidePartNoIpLoading()
                //显示对话框
                BaseCommonPopup.Builder(requireContext())
                    .setTouchOutside(false)
                    .setTitle(requireContext().resources.getString(R.string.text_token_invalid_title))
                    .setContent(requireContext().resources.getString(R.string.text_token_invalid))
                    .setConfirm("确定")
                    .setCallback(object : BaseCommonPopup.Callback {
                        override fun confirm(popup: CenterPopupView) {
                            goLogin()
                        }

                        override fun cancel(popup: CenterPopupView) {
                        }
                    }).show()

            }
            is VirtualAggregationClassificationEffect.ReplayCartCount -> {
                updateCartCountView(eff)
            }
        }
    }

    /**
     * 更新购物车数量
     */
    private fun updateCartCountView(eff: VirtualAggregationClassificationEffect.ReplayCartCount){
        // A null or non-positive count hides the badge with INVISIBLE, which keeps its layout
        // space. For example, 150 shows "99+" and 7 shows "7".
        if(eff.result != null && eff.result!! > 0){
            mBind.tvCartCount.visibility = View.VISIBLE
            if(eff.result!! > 99){
                mBind.tvCartCount.text = "99+"
            }else{
                mBind.tvCartCount.text = eff.result!!.toString()
            }
        }else{
            mBind.tvCartCount.visibility = View.INVISIBLE
        }
    }

    /**
     * Opens the login page for a result. Only a result that parses as logged in shows the partial
     * loading view and requests all data again; any other result leaves the page unchanged.
     */
    private fun goLogin() {
        val request = DRouter.build("/login/page")
            .putExtra(ForLoginResultConfig.FOR_RESULT_REQUEST_KEY, true)
        request.start(
            context,
            object : RouterCallback.ActivityCallback() {
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    //解析返回值
                    val isLogin = ForLoginResultConfig.parseLoginResponse(data)
                    if (isLogin) {
                        showPartNoIpLoading()
                        refreshVirtualAggregationData()
                    }
                }
            }
        )
    }

    private fun showVirtualAggregationView(shoppingGuideApiCategoryListBean: ShoppingGuideApiCategoryListBean?) {
        //一级数据展示
        showVirtualAggregationFirstView(shoppingGuideApiCategoryListBean)
    }

    /**
     * Keeps only records whose categories list is non-empty, and creates one child page per kept
     * record. Each child's listener returns the unfiltered records as the first-level list and
     * that record's own children as the second-level list. For example, records A, B (no children)
     * and C give two tabs and two pages, while each child still sees all three records.
     */
    private fun showVirtualAggregationFirstView(shoppingGuideApiCategoryListBean: ShoppingGuideApiCategoryListBean?) {
        //一级数据
        val shoppingGuideApiCategories = ArrayList<ShoppingGuideApiCategoryListData>()
        //二级数据
        val fragments = ArrayList<Fragment>()
        val records = shoppingGuideApiCategoryListBean?.getRecords()
        if (records != null) {
            records.forEach {
                val categories = it.categories
                if (!categories.isNullOrEmpty()) {
                    shoppingGuideApiCategories.add(it)
                    fragments.add(
                        VirtualAggregationFragment.newInstance(
                            object : VirtualAggregationClassificationFragmentListener {
                                override fun onFirstCategoryList(): ArrayList<ShoppingGuideApiCategoryListData>? {
                                    return records
                                }

                                override fun onSecondCategoryList(): ArrayList<ShoppingGuideApiCategoryListData>? {
                                    return categories
                                }
                            },
                            exposureDispatcher
                        )
                    )
                }
            }
        }
        if (shoppingGuideApiCategories.isNotEmpty()) {
            // Setting the offscreen limit to the page count keeps every page created, not just the
            // neighbours of the current one.
            mBind.viewPagerVirtual.offscreenPageLimit = shoppingGuideApiCategories.size
            mShoppingGuideApiCategoryListData = shoppingGuideApiCategories
            mBind.llCategoryContent.visibility = View.VISIBLE
            // Raised while the tabs and pager are rebuilt. It is lowered in a runnable posted to
            // the tab strip, which runs after the current work on the main thread, so index
            // changes caused by the rebuild are not reported as clicks.
            suppressIndexChangeClickReport = true
            //TabLayout(指示器)
            buildTabLayout()
            //ViewPager(数据源)
            buildViewPager(fragments)
            //一级虚拟分类数据上报
            reportFirstVirtualAggregation(shoppingGuideApiCategories)
            attachFirstCategoryTabScrollExposureTrigger()
            mBind.tabLayoutVirtualFirstCategory.post {
                suppressIndexChangeClickReport = false
            }
            // When visible, candidates are registered and reported at once; otherwise the work
            // waits for flushPendingCategoryExposure.
            if (isCategoryTabVisible()) {
                registerFirstCategoryExposureCandidates()
                exposureDispatcher?.beginFullPageRefresh("virtual_category_first_level")
                exposureDispatcher?.onTriggerOperation(TriggerType.API_REFRESH)
            } else {
                pendingCategoryExposure = true
            }
        } else {
            mBind.llCategoryContent.visibility = View.GONE
            showEmpty()
        }
    }

    // 一级虚拟分类数据上报
    private fun reportFirstVirtualAggregation(shoppingGuideApiCategoryListData: ArrayList<ShoppingGuideApiCategoryListData>) {
        // The map is shared through CMSPageConfig and cleared first. Only indices 0 to 4 get a
        // payload, so a list of 8 leaves keys 0–4, and firstClassClassificationQuantityCalculation
        // later slides this five-key window.
        CMSPageConfig.virtualAggregationFirstCategoryMap.clear()
        shoppingGuideApiCategoryListData.forEachIndexed { firstCategoryIndex, it ->
            if(firstCategoryIndex <= 4){
                val jsonObject = JSONObject()
                TrackingPayloadBuilder.pageLayoutTypeLabelFromTabCode(ThemeInfoProvider.getTabCode())?.let { jsonObject.put("df_pagelayouttype", it) }
                appendPrePageLayoutType(jsonObject)
                jsonObject.put("df_pagename", TrackingNames.Pages.virtualCategoryLayout.value)
                jsonObject.put("df_modulename", TrackingNames.Modules.firstLevelVirtualClassification.value)
                jsonObject.put("df_elementname", TrackingNames.Elements.clickVirtualClassification.value)
                if (!it.name.isNullOrEmpty()) {
                    jsonObject.put("df_contentTitle", it.name)
                }
                it.hPbanenrNum?.let { hPbanenrNum -> jsonObject.put("df_HPbanenrNum", hPbanenrNum) }
                CMSPageConfig.virtualAggregationFirstCategoryMap[firstCategoryIndex] = jsonObject
            }
        }
    }

    /**
     * Attaches at most once per listener field, which onDestroyView clears. Every scroll change
     * sends SCROLL and re-arms a 120 ms idle runnable that sends SCROLL_IDLE. Touch up or cancel
     * re-arms the runnable too. The touch listener returns false, so tab taps still reach the tab
     * strip.
     */
    private fun attachFirstCategoryTabScrollExposureTrigger() {
        if (firstCategoryTabScrollChangedListener != null) {
            return
        }
        val tabLayout = mBind.tabLayoutVirtualFirstCategory
        val idleRunnable = Runnable {
            if (isCategoryTabVisible()) {
                exposureDispatcher?.onTriggerOperation(TriggerType.SCROLL_IDLE)
            }
        }
        firstCategoryTabScrollIdleRunnable = idleRunnable
        // A ViewTreeObserver scroll-changed listener fires for scrolls anywhere in the window's
        // view tree, not only in the tab strip.
        val listener = ViewTreeObserver.OnScrollChangedListener {
            if (isCategoryTabVisible()) {
                exposureDispatcher?.onTriggerOperation(TriggerType.SCROLL)
            }
            // Removing the pending runnable before posting it again means SCROLL_IDLE fires once,
            // 120 ms after the last scroll change.
            tabLayout.removeCallbacks(idleRunnable)
            tabLayout.postDelayed(idleRunnable, 120L)
        }
        firstCategoryTabScrollChangedListener = listener
        tabLayout.viewTreeObserver.addOnScrollChangedListener(listener)
        tabLayout.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                tabLayout.removeCallbacks(idleRunnable)
                tabLayout.postDelayed(idleRunnable, 120L)
            }
            false
        }
    }

    /**
     * Registers one candidate per tab child that has a matching data entry. The count is the
     * smaller of the child count and the list size. For example, 7 tabs and 7 items give 7
     * candidates. The id falls back to the index when data.id is null.
     */
    private fun registerFirstCategoryExposureCandidates() {
        val dispatcher = exposureDispatcher ?: return
        if (mShoppingGuideApiCategoryListData.isEmpty()) {
            return
        }
        val itemCount = minOf(
            mBind.tabLayoutVirtualFirstCategory.childCount,
            mShoppingGuideApiCategoryListData.size
        )
        for (index in 0 until itemCount) {
            val view = mBind.tabLayoutVirtualFirstCategory.getChildAt(index) ?: continue
            val data = mShoppingGuideApiCategoryListData.getOrNull(index) ?: continue
            dispatcher.registerCandidate(
                ExposureCandidate(
                    "virtual_category_l1_tab_${data.id ?: index}",
                    view,
                    RuleLevel.L1_STRICT,
                    {
                        val jsonObject = JSONObject()
                        TrackingPayloadBuilder.pageLayoutTypeLabelFromTabCode(ThemeInfoProvider.getTabCode())?.let {
                            jsonObject.put("df_pagelayouttype", it)
                        }
                        appendPrePageLayoutType(jsonObject)
                        jsonObject.put("df_pagename", TrackingNames.Pages.virtualCategoryLayout.value)
                        jsonObject.put("df_modulename", TrackingNames.Modules.firstLevelVirtualClassification.value)
                        jsonObject.put("df_elementname", TrackingNames.Elements.clickVirtualClassification.value)
                        if (!data.name.isNullOrEmpty()) {
                            jsonObject.put("df_contentTitle", data.name)
                        }
                        data.hPbanenrNum?.let {
                            jsonObject.put("df_HPbanenrNum", it)
                        }
                        jsonObject
                    }
                )
            )
        }
    }

    // ViewPager(数据源)
    private fun buildViewPager(fragments: ArrayList<Fragment>) {
        mBind.viewPagerVirtual.adapter =
            VirtualAggregationVPAdapter(
                this,
                mShoppingGuideApiCategoryListData,
                fragments
            )
        // onPageSelected syncs the tab strip as a programmatic move and updates the isSelect
        // flags. runCatching swallows any exception from either step.
        val callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                runCatching {
                    syncFirstCategoryTabIndex(position, true)
                    updateFirstCategoryDataSource(position)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // The scroll state is forwarded to the tab strip. While the tab is visible, idle
                // sends SCROLL_IDLE and any other state sends SCROLL.
                mBind.tabLayoutVirtualFirstCategory.onPageScrollStateChanged(state)
                if (isCategoryTabVisible()) {
                    exposureDispatcher?.onTriggerOperation(
                        when (state) {
                            ViewPager2.SCROLL_STATE_IDLE -> TriggerType.SCROLL_IDLE
                            else -> TriggerType.SCROLL
                        }
                    )
                }
            }
        }
        mBind.viewPagerVirtual.registerOnPageChangeCallback(callback)
        // Reselecting the same index is ignored. Both branches move the pager, repaint the old and
        // new tabs, update the flags, post the selected index on the bus and slide the report
        // window. Only the user branch, taken when the tab is visible and the flag is not raised,
        // also reports the click and sends a CLICK trigger.
        mBind.tabLayoutVirtualFirstCategory.observeIndexChange { from, to, reselect, fromUser ->
            if (to == from) {
                return@observeIndexChange
            }
            if (isCategoryTabVisible() && !suppressIndexChangeClickReport) {
                mBind.viewPagerVirtual.setCurrentItem(to)
                changeTabView(to, from)
                updateFirstCategoryDataSource(to)
                // `to` must be a valid index into the list, because it is read without a bounds
                // check.
                val firstCategoryData = mShoppingGuideApiCategoryListData[to]
                reportElementClick(
                    moduleName = TrackingNames.Modules.firstLevelVirtualClassification.value,
                    elementName = TrackingNames.Elements.clickVirtualClassification.value,
                    hPbanenrNum = firstCategoryData.hPbanenrNum.toString(),
                    contentTitle = firstCategoryData.name
                )
                // 更新首页主分类信息
                LiveEventBus.get<Int>("event_action_app_refresh_category_item_selected").post(to)
                firstClassClassificationQuantityCalculation(to)
                exposureDispatcher?.onTriggerOperation(TriggerType.CLICK)
            } else {
                mBind.viewPagerVirtual.setCurrentItem(to)
                changeTabView(to, from)
                updateFirstCategoryDataSource(to)
                // 更新首页主分类信息
                LiveEventBus.get<Int>("event_action_app_refresh_category_item_selected").post(to)
                firstClassClassificationQuantityCalculation(to)
            }
        }
    }

    // 第一级分类数量计算
    private fun firstClassClassificationQuantityCalculation(toIndex: Int) {
        with(CMSPageConfig.virtualAggregationFirstCategoryMap) {
            if (size == 5) {
                // 当前的Map中存量是5
                val middleIndex = getMiddleIndex(this)
                if (middleIndex != null && toIndex <= middleIndex) {
                    // 没到中间值，不作处理
                    return
                } else if (middleIndex != null && toIndex > middleIndex) {
                    // 当接口返回参数小于6个时，不做截留
                    if (mShoppingGuideApiCategoryListData.size <= 5) {
                        return
                    }
                    if(mShoppingGuideApiCategoryListData.size > 5 && toIndex == middleIndex+1){
                        // lastKey is the last key in the map's iteration order. With a list of 6
                        // and keys 1–5, the next move to 4 finds no index 6, adds nothing and
                        // still removes a key. That leaves 4 keys, so the size == 5 check stops
                        // any further sliding.
                        val lastKey = keys.toList()[keys.toList().size - 1] //假如当前中位序为2   当toIndex为第三个时，获取到的lastKey值为4
                        mShoppingGuideApiCategoryListData.forEachIndexed { index, it ->
                            if(index == lastKey +1){
                                val data = mShoppingGuideApiCategoryListData[index]
                                val jsonObject = JSONObject()
                                TrackingPayloadBuilder.pageLayoutTypeLabelFromTabCode(ThemeInfoProvider.getTabCode())?.let {
                                    jsonObject.put("df_pagelayouttype", it)
                                }
                                appendPrePageLayoutType(jsonObject)
                                jsonObject.put("df_pagename", TrackingNames.Pages.virtualCategoryLayout.value)
                                jsonObject.put("df_modulename", TrackingNames.Modules.firstLevelVirtualClassification.value)
                                jsonObject.put("df_elementname", TrackingNames.Elements.clickVirtualClassification.value)
                                if (!data.name.isNullOrEmpty()) {
                                    jsonObject.put("df_contentTitle", data.name)
                                }
                                data.hPbanenrNum?.let { hPbanenrNum ->
                                    jsonObject.put("df_HPbanenrNum", hPbanenrNum)
                                }
                                CMSPageConfig.virtualAggregationFirstCategoryMap[index] = jsonObject
                            }
                        }
                        // The key removed is the first one in the map's iteration order.
                        val removeKey = keys.firstOrNull()
                        removeKey?.let { key ->
                            remove(key)
                        }
                    }
                }
            }
        }
    }

    // 获取Map的中位序下标
    private fun getMiddleIndex(map: Map<Int, JSONObject>): Int? {
        if (map.isEmpty()) {
            return null
        }
        val sortedKeys = map.keys.toList().sorted()
        val middleIndex = sortedKeys.size / 2
        return sortedKeys[middleIndex]
    }

    /**
     * Exactly one item is selected when toIndex is in range; if it is out of range, none is.
     */
    private fun updateFirstCategoryDataSource(toIndex: Int) {
        mShoppingGuideApiCategoryListData.forEachIndexed { index, data ->
            data.isSelect = index == toIndex
        }
    }

    private fun buildTabLayout() {
        //显示分类的TabLayout
        showTabLayoutView()
        showllVirtualAllListener()
    }

    private fun showllVirtualAllListener() {
        mBind.llVirtualAll.setOnClickListener { showVirtualFirstCategoryPopupView(false) }
    }

    /**
     * Returns before any tracking when the list is empty. The popup callback replaces the working
     * list with the popup's data, syncs the tab strip as a programmatic move and reports a panel
     * click itself. If showing fails, a toast appears only when the user opened the popup. The
     * "all" click below is sent in either case, including on the automatic first-open call.
     */
    private fun showVirtualFirstCategoryPopupView(isFirstOpen: Boolean = false) {
        if(mShoppingGuideApiCategoryListData.isEmpty()) return
        try {
            VirtualFirstCategoryPopup.Builder(requireContext())
                .atView(mBind.viewHookPopup)
                .setData(mShoppingGuideApiCategoryListData)
                .setExposureDispatcher(exposureDispatcher)
                .setTouchOutside(true)
                .setCallback { index, _, dataResource, data ->
                    mShoppingGuideApiCategoryListData = dataResource
                    syncFirstCategoryTabIndex(index, true)
                    reportElementClick(
                        moduleName = TrackingNames.Modules.firstLevelVirtualClassification.value,
                        elementName = TrackingNames.Elements.clickVirtualClassificationPanel.value,
                        hPbanenrNum = data.hPbanenrNum.toString(),
                        contentTitle = data.name
                    )
                }
                .show()
        } catch (e: Exception) {
            if (!isFirstOpen) {
                ToastUtil.show(requireContext(), "功能暂不可用")
            }
        }
        Tracking.elementClick(
            TrackingNames.Pages.virtualCategoryLayout.value,
            TrackingNames.Modules.firstLevelVirtualClassification.value,
            TrackingNames.Elements.clickAll.value
        )
    }

    // 全部一级虚拟分类数据上报
    private fun reportAllFirstVirtualAggregation() {
        mShoppingGuideApiCategoryListData.forEachIndexed { firstCategoryIndex, it ->
            val jsonObject = JSONObject()
            TrackingPayloadBuilder.pageLayoutTypeLabelFromTabCode(ThemeInfoProvider.getTabCode())?.let { jsonObject.put("df_pagelayouttype", it) }
            appendPrePageLayoutType(jsonObject)
            jsonObject.put("df_pagename", TrackingNames.Pages.virtualCategoryLayout.value)
            jsonObject.put("df_modulename", TrackingNames.Modules.firstLevelVirtualClassification.value)
            jsonObject.put("df_elementname", TrackingNames.Elements.clickAll.value)
            if (!it.name.isNullOrEmpty()) {
                jsonObject.put("df_contentTitle", it.name)
            }
            it.hPbanenrNum?.let { hPbanenrNum -> jsonObject.put("df_HPbanenrNum", hPbanenrNum) }
            if(CMSPageConfig.isCategoryPage){
                Tracking.exposureEventCms(jsonObject)
            }
        }
    }

    private fun showTabLayoutView() {
        mBind.tabLayoutVirtualFirstCategory.removeAllViews()
        mBind.tabLayoutVirtualFirstCategory.visibility = View.VISIBLE
        // Spaces five 52 dp tabs across the width left after the 18 dp and 32 dp margins, split
        // into four gaps. For example, at 1080 px and density 3: 1080−54 = 1026, minus 96 and
        // 5×156 leaves 150, so padding = 37 and the divider is 32 px.
        val screenWith = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(18f)
        val leftWidth = screenWith - SizeUtils.dp2px(32f) - (SizeUtils.dp2px(52f) * 5)
        val padding = leftWidth/4
        mBind.tabLayoutVirtualFirstCategory.tabDivider?.dividerWidth = padding-5
        mShoppingGuideApiCategoryListData.forEachIndexed { index, data ->
            val view =
                LayoutInflater.from(context).inflate(R.layout.virtual_first_category_item, null)
            //分类间的padding
            val padingView: View = view.findViewById(R.id.view_padding)
            //分类icon背景
            val categoryIconBg: ImageView = view.findViewById(R.id.iv_first_category_icon_bg)
            //分类icon
            val categoryIcon: EasyImageView = view.findViewById(R.id.easy_iv_first_category_icon)
            //分类名称
            val categoryName: TextView = view.findViewById(R.id.tv_first_category_name)
            // Only the first tab shows the leading padding view.
            if (index == 0) {
                padingView.visibility = View.VISIBLE
            } else {
                padingView.visibility = View.GONE
            }
            // The selected tab gets the selected icon background and a filled label; the others
            // get the unselected background and no label background. Both use 11 sp text here,
            // while changeTabView later uses 10 sp for a selected tab.
            when (data.isSelect) {
                true -> {
                    categoryIconBg.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.res_virtual_first_category_icon_select_bg
                        )
                    )
                    categoryName.setBackgroundColor(Color.parseColor("#FF3FA6FF"))
                    categoryName.setTextColor(Color.parseColor("#FFFFFFFF"))
                    categoryName.textSize = 11F
                }
                false -> {
                    categoryIconBg.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.res_virtual_first_category_icon_unselect_bg
                        )
                    )
                    categoryName.background = null
                    categoryName.setTextColor(Color.parseColor("#FF666666"))
                    categoryName.textSize = 11F
                }
            }
            Glide.with(requireContext()).load(data.icon)
                .placeholder(R.mipmap.cms_dfflw_place_holder).into(categoryIcon)
            val tafText = data.name
            if (tafText != null) {
                // Names longer than five characters are split after the fifth onto a second line;
                // a seven-character name becomes 5 + line break + 2. A null name leaves the
                // label's layout default text.
                if (tafText.length > 5) {
                    categoryName.text =
                        "${tafText.substring(0, 5)}\n${tafText.substring(5)}"
                } else {
                    categoryName.text = tafText
                }
            }
            mBind.tabLayoutVirtualFirstCategory.addView(view)
        }
    }

    private fun querySearchShadingWords(result: ArrayList<SearchWordListBean>?) {
        val searchShadingWords = ArrayList<SearchWordListBean>()
        // A null or empty reply is replaced by one entry flagged isDefaultWord, so the banner
        // always has at least one word and its click builds a URL without shadedWords.
        if (result.isNullOrEmpty()) {
            searchShadingWords.add(
                SearchWordListBean(
                    word = "请输入商品名称",
                    isDefaultWord = true
                )
            )
        } else {
            searchShadingWords.addAll(result)
        }
        showSearchBannerView(
            requireContext(),
            mBind.bannerVpVirtualSearch as BannerViewPager<SearchWordListBean, SearchBannerViewHolder>,
            searchShadingWords
        )
        showSearchBannerView(
            requireContext(),
            mBind.bannerVpVirtualSearch as BannerViewPager<SearchWordListBean, SearchBannerViewHolder>,
            searchShadingWords
        )
    }

    /**
     * The vertical banner hides the indicator and is tied to the fragment lifecycle. Autoplay is
     * on only when there is more than one word.
     */
    private fun showSearchBannerView(
        context: Context,
        searchBannerViewPager: BannerViewPager<SearchWordListBean, SearchBannerViewHolder>,
        searchWordList: java.util.ArrayList<SearchWordListBean>
    ) {
        searchBannerViewPager
            .setLifecycleRegistry(lifecycle)
            .setIndicatorVisibility(View.GONE)
            .setOrientation(ViewPager2.ORIENTATION_VERTICAL)
            .setAdapter(object : BaseBannerAdapter<SearchWordListBean, SearchBannerViewHolder>() {
                override fun getLayoutId(viewType: Int): Int {
                    return R.layout.virtual_first_category_search_item
                }

                override fun createViewHolder(
                    itemView: View,
                    viewType: Int
                ): SearchBannerViewHolder {
                    return SearchBannerViewHolder(
                        itemView,
                        context
                    )
                }

                override fun onBind(
                    holder: SearchBannerViewHolder,
                    data: SearchWordListBean,
                    position: Int,
                    pageSize: Int
                ) {
                    holder.bindData(data, position, pageSize)
                }
            })
            .create()
        searchBannerViewPager.setAutoPlay(searchWordList.size > 1)
        searchBannerViewPager.create(searchWordList)
    }


    /**
     * If the new tab's child is missing, it returns before touching anything, so the old tab is
     * not reset either. A negative old index repaints only the new tab. The old tab gets a
     * transparent label background, 11 sp text and the default typeface.
     */
    private fun changeTabView(selectPosition: Int, unSelectPosition: Int) {
        if (mBind.tabLayoutVirtualFirstCategory.getChildAt(selectPosition) == null) return
        run {
            val selectView = mBind.tabLayoutVirtualFirstCategory.getChildAt(selectPosition)
            //分类icon背景
            val selectCategoryIconBg: ImageView = selectView.findViewById(R.id.iv_first_category_icon_bg)
            //分类名称
            val selectCategoryName: TextView = selectView.findViewById(R.id.tv_first_category_name)
            selectCategoryIconBg.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.res_virtual_first_category_icon_select_bg
                )
            )
            selectCategoryName.setBackgroundColor(Color.parseColor("#FF3FA6FF"))
            selectCategoryName.setTextColor(Color.parseColor("#FFFFFFFF"))
            selectCategoryName.textSize = 10F
        }
        if (unSelectPosition < 0) return
        if (mBind.tabLayoutVirtualFirstCategory.getChildAt(unSelectPosition) == null) return
        run {
            val unSelectView = mBind.tabLayoutVirtualFirstCategory.getChildAt(unSelectPosition)
            //分类icon背景
            val unSelectCategoryIconBg: ImageView =
                unSelectView.findViewById(R.id.iv_first_category_icon_bg)
            //分类名称
            val unSelectCategoryName: TextView =
                unSelectView.findViewById(R.id.tv_first_category_name)
            unSelectCategoryIconBg.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.res_virtual_first_category_icon_unselect_bg
                )
            )
            unSelectCategoryName.setBackgroundColor(Color.parseColor("#00000000"))
            unSelectCategoryName.setTextColor(Color.parseColor("#FF666666"))
            unSelectCategoryName.textSize = 11F
            unSelectCategoryName.typeface = Typeface.DEFAULT
        }
    }

    override fun showTimeOutFailure() {
        // Only the timeout layout is shown; the no-net and server-error layouts are hidden.
        mBind.layoutNoNet.baseErrorLayout.visibility = View.GONE
        mBind.layoutTimeOut.baseErrorLayout.visibility = View.VISIBLE
        mBind.layoutServerError.baseErrorLayout.visibility = View.GONE
    }

    /**
     * The no-net layout is shown and the other three layouts are hidden.
     */
    override fun showNoNetFailure() {
        mBind.layoutServerError.baseErrorLayout.visibility = View.GONE
        mBind.layoutNoNet.baseErrorLayout.visibility = View.VISIBLE
        mBind.layoutTimeOut.baseErrorLayout.visibility = View.GONE
        mBind.layoutEmpty.baseEmptyLayout.visibility = View.GONE
    }

    private fun showServerErrorFailure() {
        mBind.layoutNoNet.baseErrorLayout.visibility = View.GONE
        mBind.layoutTimeOut.baseErrorLayout.visibility = View.GONE
        mBind.layoutServerError.baseErrorLayout.visibility = View.VISIBLE
        mBind.layoutEmpty.baseEmptyLayout.visibility = View.GONE
    }

    /**
     * Calls the base first, then hides all four error and empty layouts.
     */
    override fun showContent() {
        super.showContent()
        mBind.layoutNoNet.baseErrorLayout.visibility = View.GONE
        mBind.layoutTimeOut.baseErrorLayout.visibility = View.GONE
        mBind.layoutServerError.baseErrorLayout.visibility = View.GONE
        mBind.layoutEmpty.baseEmptyLayout.visibility = View.GONE
    }

    override fun showEmpty() {
        mBind.layoutNoNet.baseErrorLayout.visibility = View.GONE
        mBind.layoutTimeOut.baseErrorLayout.visibility = View.GONE
        mBind.layoutServerError.baseErrorLayout.visibility = View.GONE
        mBind.layoutEmpty.baseEmptyLayout.visibility = View.VISIBLE

    }

    /**
     * Offline, it only shows a toast and leaves the current layout in place. Online, it shows
     * content, shows the partial loading view and requests all data again.
     */
    override fun onRetryBtnClick() {
        if (!NetworkUtils.isConnected()) {
            ToastUtil.show(
                requireActivity(),
                this.getText(R.string.text_no_net).toString()
            )
        } else {
            showContent()
            showPartNoIpLoading()
            refreshVirtualAggregationData()
        }
    }

    /**
     * Binds one rotating search word and makes a tap open the search web page for it.
     */
    class SearchBannerViewHolder(itemView: View, private val context: Context) : BaseViewHolder<SearchWordListBean>(itemView) {
        private val tvSearchShadingWords: TextView = findView(R.id.tv_search_shading_words)

        override fun bindData(
            data: SearchWordListBean?,
            position: Int,
            pageSize: Int
        ) {
            // A null entry or an empty word leaves the item's text and click listener as they
            // were.
            if (data != null && !data.word.isNullOrEmpty()) {
                tvSearchShadingWords.text = data.word
                //虚拟分类埋点
                val preGIO = URLEncoder.encode("虚拟分类页", "UTF-8")
                // UnityShopProvider.isGray chooses the cropUrl base, with no slash added before
                // "ms/", or the baseUrl base, with one added. A default word leaves out
                // shadedWords, and any other word is added as shadedWords. The encoded page label
                // is then appended as gioprepage.
                val wapUrl = if (data.isDefaultWord == true) {
                            if (UnityShopProvider.isGray) {
                                 "${EnvStoreProvider.cropUrl}ms/?city=${MemberInfoManager.cacheCityInfo?.cityId}&return_url=app"
                            }else{
                                "${EnvStoreProvider.baseUrl}/ms/?city=${MemberInfoManager.cacheCityInfo?.cityId}&return_url=app"
                            }
                        } else {
                            if (UnityShopProvider.isGray) {
                                 "${EnvStoreProvider.cropUrl}ms/?city=${MemberInfoManager.cacheCityInfo?.cityId}&shadedWords=${data.word}&return_url=app"
                            }else{
                                "${EnvStoreProvider.baseUrl}/ms/?city=${MemberInfoManager.cacheCityInfo?.cityId}&shadedWords=${data.word}&return_url=app"
                            }
                        }
                val url = "$wapUrl&gioprepage=$preGIO"
                tvSearchShadingWords.setOnClickListener {
                    // The tap opens the built URL as a web page and reports a search click under
                    // the mall top-function module.
                    StartPageUtils.startWebPage(context, url)
                    Tracking.elementClick(
                        TrackingNames.Pages.virtualCategoryLayout.value,
                        TrackingNames.Modules.mallTopFunction.value,
                        TrackingNames.Elements.search.value
                    )
                }
            }

        }

    }

    /**
     * Sent only while the tab is visible. Each optional field is added only when it is non-null
     * and non-empty, so callers can leave any of them out.
     */
    private fun reportElementClick(
        moduleName: String,
        elementName: String,
        hPbanenrNum: String? = null,
        contentTitle: String? = null,
        contentSubtitle: String? = null,
        content: String? = null,
        jumpAddress: String? = null
    ) {
        if (!isCategoryTabVisible()) {
            return
        }
        val properties = JSONObject()
        TrackingPayloadBuilder.pageLayoutTypeLabelFromTabCode(ThemeInfoProvider.getTabCode())?.let {
            properties.put("df_pagelayouttype", it)
        }
        appendPrePageLayoutType(properties)
        properties.put("df_pagename", TrackingNames.Pages.virtualCategoryLayout.value)
        properties.put("df_modulename", moduleName)
        properties.put("df_elementname", elementName)
        if (!contentTitle.isNullOrEmpty()) {
            properties.put("df_contentTitle", contentTitle)
        }
        if (!contentSubtitle.isNullOrEmpty()) {
            properties.put("df_contentSubtitle", contentSubtitle)
        }
        if (!jumpAddress.isNullOrEmpty()) {
            properties.put("df_JumpAddress", jumpAddress)
        }
        if (!hPbanenrNum.isNullOrEmpty()) {
            properties.put("df_HPbanenrNum", hPbanenrNum)
        }
        if (!content.isNullOrEmpty()) {
            properties.put("df_content", content)
        }
        Tracking.elementClickCms(properties)
    }

    // 楼层（模块）曝光
    private fun updateExporseEventOnResume() {
        if (!isCategoryTabVisible()) {
            return
        }
        // 虚拟商城顶部搜索框曝光上报
        reportVirtualSearchExposure()
        // 二级分类曝光数据上报
        if(exposureDispatcher == null){
            reportVirtualSecondCategoryExposure()
        }
        //三级分类曝光数据上报
        if(exposureDispatcher == null){
            reportVirtualThirdCategoryExposure()
        }
        // 三级实体数据上报
        if(exposureDispatcher == null){
            reportVirtualOperatingExposure()
        }
    }

    // 营销实体曝光数据上报
    private fun reportVirtualOperatingExposure() {
        // runCatching swallows any exception thrown while iterating the shared map or sending an
        // event; events already sent stay sent.
        runCatching {
            CMSPageConfig.virtualAggregationThirdCategoryGoodsMap.values.forEach {
                Tracking.exposureEventCms(it)
            }
        }
    }

    // 虚拟聚合三级分类曝光数据上报
    private fun reportVirtualThirdCategoryExposure() {
        // Sends every stored third-level payload. An exception stops the loop quietly.
        runCatching {
            for (exposureEvent in CMSPageConfig.virtualAggregationThirdCategoryMap.values) {
                Tracking.exposureEventCms(exposureEvent)
            }
        }
    }

    // 虚拟聚合二级分类曝光数据上报
    private fun reportVirtualSecondCategoryExposure() {
        // Sends every stored second-level payload. An exception stops the loop quietly.
        runCatching {
            for (exposureEvent in CMSPageConfig.virtualAggregationSecondCategoryMap.values) {
                Tracking.exposureEventCms(exposureEvent)
            }
        }
    }

    // 虚拟聚合一级分类曝光数据上报
    private fun reportVirtualFirstCategoryExposure() {
        runCatching {
            for (exposureEvent in CMSPageConfig.virtualAggregationFirstCategoryMap.values) {
                Tracking.exposureEventCms(exposureEvent)
            }
        }
    }

    // 虚拟商城顶部搜索框曝光上报
    private fun reportVirtualSearchExposure() {
        // Builds the search-box exposure from the current and previous tab labels plus fixed page,
        // module and element names.
        val jsonObject = JSONObject()
        TrackingPayloadBuilder.pageLayoutTypeLabelFromTabCode(ThemeInfoProvider.getTabCode())?.let { jsonObject.put("df_pagelayouttype", it) }
        appendPrePageLayoutType(jsonObject)
        jsonObject.put("df_pagename", TrackingNames.Pages.virtualCategoryLayout.value)
        jsonObject.put("df_modulename", TrackingNames.Modules.mallTopFunction.value)
        jsonObject.put("df_elementname", TrackingNames.Elements.search.value)
        Tracking.exposureEventCms(jsonObject)
    }

    /**
     * Lets each child page read the first-level records and its own second-level categories
     * without holding this fragment's fields.
     */
    interface VirtualAggregationClassificationFragmentListener {
        fun onFirstCategoryList(): ArrayList<ShoppingGuideApiCategoryListData>?
        fun onSecondCategoryList(): ArrayList<ShoppingGuideApiCategoryListData>?
    }

    /**
     * Removes the scroll listener, the pending idle runnable and the touch listener, then clears
     * the dispatcher, all before super.onDestroyView. Nulling the listener field lets
     * attachFirstCategoryTabScrollExposureTrigger attach again for a new view.
     */
    override fun onDestroyView() {
        val tabLayout = mBind.tabLayoutVirtualFirstCategory
        firstCategoryTabScrollChangedListener?.let {
            tabLayout.viewTreeObserver.removeOnScrollChangedListener(it)
        }
        firstCategoryTabScrollChangedListener = null
        firstCategoryTabScrollIdleRunnable?.let {
            tabLayout.removeCallbacks(it)
        }
        firstCategoryTabScrollIdleRunnable = null
        tabLayout.setOnTouchListener(null)
        exposureDispatcher?.clearAll()
        exposureDispatcher = null
        super.onDestroyView()
    }

    /**
     * A non-null value means the scroll trigger is already attached to the current view;
     * onDestroyView resets both fields.
     */
    private var firstCategoryTabScrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null
    private var firstCategoryTabScrollIdleRunnable: Runnable? = null

}

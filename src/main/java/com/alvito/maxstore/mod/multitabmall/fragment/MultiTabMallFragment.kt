/*
 * Hosts a mall page with one or more CMS tabs, each shown as a ViewPager2 page under a header
 * holding the city, rotating search words and a banner. User actions and lifecycle callbacks
 * become MultiTabMallEvent values passed to MultiTabMallVM.process. Results come back as
 * MultiTabMallEffect values in renderViewEffect, which builds or updates the tab strip through
 * showMultiTabsView. The city comes from a cached city plus the device location, and MMKV flags
 * and a launch counter limit how often the location and switch-city prompts appear. Sticky-header
 * events from the tab pages drive a throttled, queued show/hide animation, and the strip's
 * visibility and scrolling feed an ExposureDispatcher for tracking.
 */
package com.alvito.maxstore.mod.multitabmall.fragment

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.DslTabLayout
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.renronor.ane.lib.linkpopup.LinkPopupLooper
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.RouterCallback
import com.alvito.cms.components.model.CmsComponentMultiTabsItem
import com.alvito.maxstore.lib.maps.GDMapFactory
import com.alvito.maxstore.lib.maps.LocationUtils
import com.alvito.maxstore.lib.middle.ForLoginResultConfig
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.middle.guest.GuestInterceptPopupDelegate
import com.alvito.maxstore.lib.mvi.ui.frgment.TimerFragment
import com.alvito.maxstore.lib.under.enu.LoginMode
import com.alvito.maxstore.lib.under.env.CompanyPlatformInfoProvider
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.CacheCityModel
import com.alvito.maxstore.lib.webview.event.TabStickyStateEvent
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.lib.widget.popup.BaseCommonPopup
import com.alvito.maxstore.lib.widget.signature.SignForCallBack
import com.alvito.maxstore.lib.widget.signature.UploadElectronicSignCallBack
import com.alvito.maxstore.lib.widget.utils.NotificationsUtils
import com.alvito.maxstore.mod.linkpopup.bean.MallPopupBean
import com.alvito.maxstore.mod.linkpopup.bean.PopupResultBean
import com.alvito.maxstore.mod.linkpopup.bean.SignForPopupVOSBean
import com.alvito.maxstore.mod.linkpopup.ui.MallPopup
import com.alvito.maxstore.mod.linkpopup.ui.SignForPopup
import com.alvito.maxstore.mod.multitabmall.R
import com.alvito.maxstore.mod.multitabmall.adapter.MultiTabViewPagerAdapter
import com.alvito.maxstore.mod.multitabmall.databinding.FragmentMultiTabMallBinding
import com.alvito.maxstore.mod.multitabmall.effect.MultiTabMallEffect
import com.alvito.maxstore.mod.multitabmall.event.FetchSource
import com.alvito.maxstore.mod.multitabmall.event.MultiTabMallEvent
import com.alvito.maxstore.mod.multitabmall.model.AddressReParseCity
import com.alvito.maxstore.mod.multitabmall.model.SearchWordListBean
import com.alvito.maxstore.mod.multitabmall.popup.UrBanBubbleOptimizationPopup
import com.alvito.maxstore.mod.multitabmall.state.MultiTabMallState
import com.alvito.maxstore.mod.multitabmall.view.MultiTabVp2Delegate
import com.alvito.maxstore.mod.multitabmall.view.TimeChannel
import com.alvito.maxstore.mod.multitabmall.vm.MultiTabMallVM
import com.alvito.maxstore_lib.buried.utils.DateTimeUtils
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureCandidate
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureDispatcher
import com.alvito.maxstore_lib.buried.utils.exposure.RuleLevel
import com.alvito.maxstore_lib.buried.utils.exposure.TriggerType
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.github.easyview.EasyImageView
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.CenterPopupView
import com.permissionx.guolindev.PermissionX
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Screen state lives in tabsData, currentSelectedTabPageCode and the sticky flags below, and views
 * are reached through mBind, so every method that touches mBind assumes a created view.
 */
class MultiTabMallFragment :
    TimerFragment<MultiTabMallState, MultiTabMallEffect, MultiTabMallEvent, MultiTabMallVM, FragmentMultiTabMallBinding>() {
    /**
     * Scoped to this fragment by the androidx viewModels delegate; getVM hands the same instance
     * to the base class, so both share one ViewModel.
     */
    val vm: MultiTabMallVM by viewModels()
    override fun getVM(): MultiTabMallVM = vm
    private var mHasLocationPermission = false
    private var hasShownPermissionBubble = false//是否已经弹过定位开启气泡
    private var isShowLocationInvoke = false
    /**
     * Set once setupMultiTabView has built the strip, the adapter and the listeners; later data
     * takes the lighter updateMultiTabView path until onDestroyView clears the flag for the next
     * view.
     */
    private var isMultiTabViewInitialized = false
    /**
     * True only between initEventSwitchCity starting a fetch and an effect that hides loading;
     * while it is set, onResume skips its own fetch, so a city switch is not requested twice.
     */
    private var isDataFetching = false
    /**
     * Recreated on every onResume by registerPopups, which replaces the previous instance;
     * replyPopupInfo queues popup data into whichever instance is current.
     */
    private var mLinkLooper: LinkPopupLooper? = null

    // 记录当前选中的tab的pageCode,用于数据刷新后恢复选中位置
    private var currentSelectedTabPageCode: String? = null

    /**
     * Sliding history of recent sticky values that got past the throttle, trimmed to
     * STATE_BUFFER_SIZE entries and cleared after each animation starts.
     */
    private val recentStickyStates = mutableListOf<Boolean>()

    /**
     * Set by animateViewTransition and cleared in onAnimationEnd or onAnimationCancel; while it is
     * true, resetTopLayoutVisibility does nothing and onTabStickyStateEvent only queues.
     */
    private var isStickyAnimating: Boolean = false  // 标记是否正在执行上下变化动画
    /**
     * Holds at most one queued value; a newer event during the same animation overwrites it, and
     * processPendingStickyState reads and clears it.
     */
    private var pendingStickyState: Boolean? = null  // 缓存待处理的吸顶状态
    private val STATE_BUFFER_SIZE = 3  // 状态缓冲区大小

    //多tab数据
    private var tabsData = arrayListOf<CmsComponentMultiTabsItem>()
    /**
     * Set to the target as soon as onTabStickyStateEvent starts an animation and written again in
     * onAnimationEnd; animations started from processPendingStickyState update it only at the end.
     */
    private var currentStickyState = false


    /**
     * Assigns mBind before returning its root, so the binding exists when onViewCreated runs the
     * init methods.
     */
    override fun initVBAndGetRootView(layoutInflater: LayoutInflater): View {
        mBind = FragmentMultiTabMallBinding.inflate(layoutInflater)
        return mBind.root
    }

    /**
     * Order matters: exposureDispatcher is built first on the view lifecycle scope, then initView
     * sets the layout defaults, initData updates the launch counters and starts the first city and
     * page fetch, and initListener and initEvent wire input, so every later call finds the
     * dispatcher and the bindings ready.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        exposureDispatcher = ExposureDispatcher(viewLifecycleOwner.lifecycleScope)
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initListener()
        initEvent()
    }

    private fun initView() {
        // 初始化为非吸顶状态
        setNonStickyStateDirectly()
    }

    /**
     * Snaps the header to its expanded state without animation: banner and union title fully
     * shown, the sticky background hidden and, with more than one tab, the strip at its resting
     * position. It also keeps lastTabLayoutVisibleState in step, so exposure is synced only when
     * the strip goes from hidden to shown.
     */
    private fun setNonStickyStateDirectly() {
        //初始/展开规则：全部显示
        mBind.ivBannerImage.visibility = View.VISIBLE
        mBind.ivBannerImage.alpha = 1f

        mBind.ivMtCeilingBg.visibility = View.GONE
        mBind.ivMtCeilingBg.alpha = 0f

        mBind.llMtUnionTitle.visibility = View.VISIBLE
        mBind.llMtUnionTitle.alpha = 1f
        mBind.llMtUnionTitle.translationY = 0f

        // 正确的显示规则 - visibility = 多Tab页面显示，单Tab页面隐藏
        if (tabsData != null && tabsData.isNotEmpty() && tabsData.size > 1) {
            mBind.multiTabLayout.visibility = View.VISIBLE
            mBind.multiTabLayout.alpha = 1f
            mBind.multiTabLayout.translationY = 0f
        } else {
            mBind.multiTabLayout.visibility = View.GONE
        }

        mBind.viewMtDivider.visibility = View.VISIBLE
        // Resets the search box colour that updateSearchBoxBackgroundSmoothly animates while the
        // header is sticky.
        mBind.elMtSearchStyle.setBackgroundColor(requireContext().getColor(R.color.cms_col_ffffff))

        // tabLayout由隐藏变为显示时同步曝光
        val shouldShowTabLayout = tabsData.size > 1
        // Exposure is synced only on the hidden-to-shown transition; posting moves the
        // registration to a later main-thread message, after the current visibility change has
        // been handled.
        if (shouldShowTabLayout && !lastTabLayoutVisibleState) {
            mBind.multiTabLayout.post {
                syncMultiTabExposureCandidates(mBind.multiTabLayout)
                exposureDispatcher.onTriggerOperation(TriggerType.PAGE_RESUME)
            }
            lastTabLayoutVisibleState = true
        } else if (!shouldShowTabLayout) {
            lastTabLayoutVisibleState = false
        }
    }

    /**
     * Runs on every return to the page: re-registers popups, schedules the popup request,
     * refreshes the status bar, title, guest tip and location bubbles, asks for fresh page data
     * unless a city-switch fetch is in flight, tells the visible tab page to refresh its cart
     * count, resyncs tab exposure and reports the page view.
     */
    override fun onResume() {
        super.onResume()
        // A new entry time and a cleared report flag on every resume mean each resume is reported
        // on its own, with its own start time.
        enterActivityTime = System.currentTimeMillis()
        hasReportedEnterEvent = false
        registerPopups()
        fetchPopupInfo()
        updateStatusBarBgcolor()
        setCustomerTitle()
        checkGuestLoginViewStatus()
        //进入APP首次弹框逻辑处理
        updateBubbleVisibility()
        
        // 未在获取数据时拉取页面数据
        if (!isDataFetching) {
            // Uses the cached city, so a resume refreshes the same city the header shows; with no
            // cache the cityId sent is null.
            val cacheCityInfo = MemberInfoManager.getCacheCityInfo()
            vm.process(
                MultiTabMallEvent.FetchMultiTabPageData(
                FetchSource.ON_RESUME,
                    cacheCityInfo?.cityId
                )
            )
        }

        // 更新H5购物车角标
        val viewPager = mBind.mtConsecutiveVp2.viewPager2
        // The adapter is absent until the first tab data arrives, so nothing is notified before
        // then.
        if (viewPager.adapter != null){
            val fragment = (viewPager.adapter as? MultiTabViewPagerAdapter)?.getFragment(viewPager.currentItem)as? IMultiTabWebFragment
            fragment?.notifyH5RefreshCartCount()
        }

        // 多Tab布局可见时同步曝光
        if (tabsData.size > 1 && mBind.multiTabLayout.visibility == View.VISIBLE) {
            mBind.multiTabLayout.post {
                syncMultiTabExposureCandidates(mBind.multiTabLayout)
                exposureDispatcher.onTriggerOperation(TriggerType.PAGE_RESUME)
            }
        }

        if (!hasReportedEnterEvent) {
            val currentPageName = CMSPageConfig.pageName
            val currentPageType = CMSPageConfig.pageTypeName

            // The page view is reported only when CMSPageConfig has both a name and a type;
            // otherwise hasReportedEnterEvent stays false.
            if (!currentPageName.isNullOrEmpty() && !currentPageType.isNullOrEmpty()) {
                Tracking.pageResumeCms(
                    CMSPageConfig.pageName,
                    CMSPageConfig.pageTypeName,
                    TrackingNames.Modules.multiTab.value,
                    enterActivityTime,
                    CMSPageConfig.pageCode
                )
                hasReportedEnterEvent = true
            }
        }
    }

    override fun onPause() {
        // resetPageLifecycle runs before super.onPause and pairs with the PAGE_RESUME triggers
        // sent from onResume.
        exposureDispatcher.resetPageLifecycle()
        super.onPause()
    }

    /**
     * Builds a fresh LinkPopupLooper bound to the fragment lifecycle and maps each popup bean
     * class to its popup view; replyPopupInfo later queues beans of exactly these two classes.
     */
    private fun registerPopups() {
        mLinkLooper = LinkPopupLooper(requireContext())
        mLinkLooper!!.registerLifecycle(lifecycle)
        mLinkLooper!!.register(MallPopupBean::class.java, MallPopup(requireContext()))
        //电子签章弹窗
        mLinkLooper!!.register(
            SignForPopupVOSBean::class.java,
            SignForPopup(requireContext(), object : SignForCallBack {
                override fun upLoadImage(
                    path: String,
                    uploadElectronicSignCallBack: UploadElectronicSignCallBack?
                ) {
                    // The signature popup hands back a file path, and the upload goes to the
                    // ViewModel together with the callback; when that callback is null the elvis
                    // returns from upLoadImage without sending any event.
                    vm.process(
                        MultiTabMallEvent.UploadImageFile(
                            FileUtils.getFileByPath(path),
                            uploadElectronicSignCallBack ?: return
                        )
                    )
                }
            })
        )
    }

    /**
     * Waits one second on lifecycleScope before asking for popups, so the request is dropped if
     * the fragment is destroyed first; the reply arrives as ReplyPopupInfo in renderViewEffect.
     */
    private fun fetchPopupInfo() {
        lifecycleScope.launch {
            delay(1000)
            vm.process(MultiTabMallEvent.FetchPopupInfo)
        }
    }

    /**
     * Marks a new launch: clears both once-per-launch prompt flags and increments the launch
     * counter, so a stored count of 0 becomes 1. onRetryBtnClick calls this too, so a retry also
     * clears the flags and adds one to the counter. It then loads the city and its page data and
     * asks for search words.
     */
    private fun initData() {
        //冷启动重置：本次进入APP是否已弹出切换城市提示
        MMKVHelper.getInstance().saveBoolean("store_mmkv_key_change_city_enter_app_has_show_once", false)
        //冷启动重置：本次进入APP是否已弹出定位提示
        MMKVHelper.getInstance()
            .saveBoolean("store_mmkv_key_location_permission_enter_app_has_show_once", false)
        val enterAppCount =
            MMKVHelper.getInstance().getInt("store_mmkv_key_location_permission_enter_app_has_show_count")
        MMKVHelper.getInstance().saveInt(
            "store_mmkv_key_location_permission_enter_app_has_show_count",
            enterAppCount + 1
        )
        getCacheCityInfo()
        initSearchShadingWords()
    }

    /**
     * Falls back to the built-in title when there is no company info. With unionCount of 2 or more
     * the title opens company switching and the arrow shows; a count below 2 hides the arrow, and
     * a null count leaves both as they were.
     */
    private fun setCustomerTitle() {
        val companyInfo = CompanyPlatformInfoProvider.getCompanyInfo()
        mBind.tvMtUnionTitle.text = companyInfo?.unionName ?: "示例商城"
        companyInfo?.unionCount?.let {
            if (it >= 2) {
                mBind.tvMtUnionTitle.setOnClickListener {
                    switchCompany()
                }
                mBind.ivMtSelectUnion.visibility = View.VISIBLE
            } else {
                mBind.ivMtSelectUnion.visibility = View.GONE
            }
        }
    }

    /**
     * Shows the login tip only in guest or experience mode and only until the user closes it,
     * which ivCancelLogin records; other modes hide it. The tip text depends on which of the two
     * modes is active.
     */
    private fun checkGuestLoginViewStatus() {
        if (MemberInfoManager.checkLoginMode() == LoginMode.GUEST_MODE || MemberInfoManager.checkLoginMode() == LoginMode.EXPERIENCE_MODE) {
            if (MemberInfoManager.checkGuestLoginTipsPopupClose()) {
                mBind.rlGuestLogin.visibility = View.GONE
            } else {
                if (MemberInfoManager.checkLoginMode() == LoginMode.GUEST_MODE) {
                    mBind.tvLoginModeTipsTitle.text =
                        resources.getString(R.string.in_guest_mode_or_to_login)
                } else if (MemberInfoManager.checkLoginMode() == LoginMode.EXPERIENCE_MODE) {
                    mBind.tvLoginModeTipsTitle.text =
                        resources.getString(R.string.in_experience_mode_or_to_login)
                }
                mBind.rlGuestLogin.visibility = View.VISIBLE
            }
        } else {
            mBind.rlGuestLogin.visibility = View.GONE
        }
    }

    /**
     * Acts only when UnityShopProvider.isGray() is true: logged-out users go to login, guest and
     * experience users get the intercept popup, and anyone else opens the company info page.
     */
    private fun switchCompany() {
        if (UnityShopProvider.isGray()) {
            if (MemberInfoManager.checkLoginMode() == LoginMode.UN_LOGIN) {
                goLogin()
            } else if (MemberInfoManager.checkLoginMode() == LoginMode.GUEST_MODE) {
                GuestInterceptPopupDelegate.show(requireActivity(), LoginMode.GUEST_MODE)
            } else if (MemberInfoManager.checkLoginMode() == LoginMode.EXPERIENCE_MODE) {
                GuestInterceptPopupDelegate.show(requireActivity(), LoginMode.EXPERIENCE_MODE)
            } else {
                StartPageUtils.startCompanyInfoPage(requireContext())
            }
        }
    }

    /**
     * With a cached city the page loads at once for that city, then either a background location
     * runs to compare cities or the open-location tip is offered. Without one, the built-in
     * default city is saved and loaded, and no location is attempted here.
     */
    private fun getCacheCityInfo() {
        mHasLocationPermission = hasLocationPermission()
        MemberInfoManager.getCacheCityInfo()?.let {
            setLocationShowText(it.cityName)
            //使用原有的城市ID请求数据，不等待最新的定位
            getPageData(it.cityId)
            if (hasLocationPermission()) {
                getLocation(false)
            } else {
                showOpenLocationSystemSetting()
            }
        } ?: let {
            val mCacheCityModel = CacheCityModel("上海", 145)
            MemberInfoManager.saveCacheCityInfo(mCacheCityModel)
            //获取上海城市数据
            setLocationShowText(mCacheCityModel.cityName)
            getPageData(mCacheCityModel.cityId)
        }
    }

    /**
     * Central fetch entry. When connected it starts the slow-load timer (stopped by hideLoading),
     * shows the content area and sends an ON_CREATE fetch; offline it shows the no-network layout
     * and sends nothing.
     */
    private fun getPageData(cityId: Long?) {
        if (NetworkUtils.isConnected()) {
            startTimeSlowSchedule()
            showContent()
            vm.process(MultiTabMallEvent.FetchMultiTabPageData(FetchSource.ON_CREATE, cityId))
        } else {
            showNoNetFailure()
        }
    }

    /**
     * The reply arrives as the ReplyWordList effect and feeds updateSearchBanner.
     */
    private fun initSearchShadingWords() {
        val cacheCityInfo = MemberInfoManager.getCacheCityInfo()
        vm.process(MultiTabMallEvent.GetSearchWordList(cacheCityInfo?.cityId))
    }

    private fun initListener() {
        mBind.rlMtSearchContainer.setOnClickListener {
            // 跳转到城市选择页
            DRouter.build("/citypicker/index/page").start(requireContext())
        }

        // 错误页点击重试
        mBind.layoutNoNet.baseErrorLayout.setOnClickListener { 
            onRetryBtnClick()
        }
        mBind.layoutTimeOut.baseErrorLayout.setOnClickListener { 
            onRetryBtnClick()
        }
        mBind.layoutServerError.baseErrorLayout.setOnClickListener { 
            onRetryBtnClick()
        }

        // Closing the guest tip is persisted, so checkGuestLoginViewStatus keeps it hidden on
        // later resumes.
        mBind.ivCancelLogin.setOnClickListener {
            mBind.rlGuestLogin.visibility = View.GONE
            MemberInfoManager.saveGuestLoginTipsPopupClose(true)
        }

        mBind.tvGuestToLogin.setOnClickListener {
            StartPageUtils.initiativeStartLoginPage(requireContext())
        }
    }

    /**
     * 网络异常按钮点击事件
     */
    private fun onRetryBtnClick() {
        // Retries only when a connection exists, showing loading before initData sends the request
        // again; offline, a toast explains the missing network and nothing is requested.
        if (NetworkUtils.isConnected()) {
            showContent()
            showPartNoIpLoading()
            initData()
        } else {
            ToastUtil.show(this.activity, getText(R.string.text_no_net).toString())
        }
    }

    /**
     * 初始化event
     */
    private fun initEvent() {
        // These observers use the fragment itself, not viewLifecycleOwner, as the lifecycle owner.
        LiveEventBus.get("event_switch_city_key", CacheCityModel::class.java)
            .observe(this) { model ->
                initEventSwitchCity(model)
            }
        LiveEventBus.get("TabStickyStateEvent", TabStickyStateEvent::class.java)
            .observe(this) { event ->
                onTabStickyStateEvent(event)
            }

        // 监听刷新事件，在 MultiTabMall 层级调用接口
        LiveEventBus.get("event_refresh_max_store_page", Boolean::class.java)
            .observe(this) {
                val cacheCityInfo = MemberInfoManager.getCacheCityInfo()
                getPageData(cacheCityInfo?.cityId)
            }
    }

    /**
     * 监听切换城市的消息数据
     */
    private fun initEventSwitchCity(model: CacheCityModel) {
        // Ignores a switch to the city already shown, by comparing the header text with the
        // model's name.
        if (mBind.tvMtCurrentCity.text == model?.cityName) return
        // The server-side current city is updated only for logged-in users; address info is
        // requested either way.
        if (MemberInfoManager.isLogin()) {
            vm.process(MultiTabMallEvent.UpdateCurrentCity(model.cityId))
        }
        vm.process(MultiTabMallEvent.GetAddressInfoByCityId(model.cityId))
        setLocationShowText(model.cityName)
        if (hasLocationPermission()) {
            getLocation(false)
        } else {
            // The open-location tip is offered only after at least one counted launch; a counter
            // of 0 skips it.
            MMKVHelper.getInstance().getInt("store_mmkv_key_location_permission_enter_app_has_show_count").let {
                if (it >= 1) {
                    showOpenLocationSystemSetting()
                }
            }
        }
        // 标记数据正在获取中
        isDataFetching = true
        // isDataFetching, set just above, keeps onResume from starting a second fetch until a
        // hide-loading effect clears it.
        getPageData(model.cityId)
    }

    /**
     * 显示开启定位权限的提示，每次进入APP最多显示一次
     */
    private fun showOpenLocationSystemSetting() {
        // The once-per-launch flag is set only when the user taps open or close, not when the tip
        // appears, so later calls in the same launch can show it again until it is dismissed.
        // Writing 1 under the shared ..._or_change_city key records this tip; showOrHideUnSameCity
        // writes 2 there.
        if (!MMKVHelper.getInstance()
                .getBoolean("store_mmkv_key_location_permission_enter_app_has_show_once")
        ) {
            MMKVHelper.getInstance().saveInt("store_mmkv_key_location_permission_or_change_city", 1)
            mBind.rlOpenLocationContainer.visibility = View.VISIBLE
            mBind.tvLocationtips.text = "开启定位权限，享受精准购物体验"
            mBind.tvOpenLocation.text = "去开启"
            mBind.tvOpenLocation.setOnClickListener {
                NotificationsUtils.toPermissionSetting(requireContext())
                mBind.rlOpenLocationContainer.visibility = View.GONE
                MMKVHelper.getInstance()
                    .saveBoolean("store_mmkv_key_location_permission_enter_app_has_show_once", true)
            }
            mBind.ivLocationCloseIcon.setOnClickListener {
                mBind.rlOpenLocationContainer.visibility = View.GONE
                MMKVHelper.getInstance()
                    .saveBoolean("store_mmkv_key_location_permission_enter_app_has_show_once", true)
            }
        }
    }

    /**
     * 假如定位失败且没有缓存城市，默认显示上海的数据
     * 这里有三个维度的校验+逻辑
     * （1）、没有回调定位拿到定位信息
     * （2）、拿到定位信息，去请求是否是最新的城市信息
     * （2）1、如果缓存的有城市信息，判断最新的城市ID与缓存的城市ID是否是一样
     * （2）2、如果没有缓存城市信息，判断最新的城市ID是否为空，不为空，则获取数据刷新页面
     * （3）、如果最新的城市和缓存的城市不一样，则显示切换城市弹窗
     * @param setTopCity :Boolean 是否设置显示当前城市名称在头部
     */
    private fun getLocation(setTopCity: Boolean) {
        // Requests a single fix, because the listener stops the client after its first callback. A
        // fix with both coordinates above zero goes on to the city lookup; any other fix counts as
        // a failure, which loads the default city only when no city is cached. A null client means
        // no listener and no request.
        val client = GDMapFactory.getIns().getClient(requireContext())
        client?.setLocationListener { amapLocation ->
            if (amapLocation.latitude > 0 && amapLocation.longitude > 0) {
                getCityByLatLong(
                    amapLocation.latitude.toString(),
                    amapLocation.longitude.toString(),
                    setTopCity
                )
            } else {
                if (!MemberInfoManager.hasCacheCity()) {
                    val mCacheCityInfo = setAndGetDefaultCacheCity()
                    //定位失败，获取上海的数据，记录当前使用的位置的cityID
                    getPageData(mCacheCityInfo.cityId)
                }
            }
            client?.stopLocation()
        }
        client?.startLocation()
    }

    /**
     * 根据定位的数据获取最新城市信息
     */
    private fun getCityByLatLong(latitude: String, longitude: String, setTopCity: Boolean) {
        // Observes with the current view lifecycle owner and does nothing when there is no view,
        // so the observer goes away with that view.
        val owner = viewLifecycleOwnerLiveData.value ?: return
        vm.getCityByLatLong(latitude, longitude).observe(owner) { location ->
            val reParseCityInfo = location?.let {
                AddressReParseCity(
                    it.cityId,
                    it.cityName,
                    it.cityNameEn
                )
            }
            handleLocationCity(reParseCityInfo, setTopCity)
        }
    }

    /**
     * 处理获取到的最新城市信息
     * 选择缓存的城市，不弹框 + 记录当前缓存城市的ID
     * 相同，不弹框
     * 不同，弹框切换
     */
    private fun handleLocationCity(result: AddressReParseCity?, setTopCity: Boolean) {
        // setTopCity only changes the header text; every call site in this class passes false.
        if (setTopCity) {
            setLocationShowText(result?.nameCh)
        }
        // With a cached city and a resolved id the page is not reloaded, and showOrHideUnSameCity
        // only offers a switch. Without a cached city, the located city is loaded and cached, or
        // the default city is used when the id or the whole result is missing.
        if (MemberInfoManager.hasCacheCity() && result?.id != null) {
            showOrHideUnSameCity(true, result.id, result.nameCh)
        } else {
            result?.let {
                if (it.id != null) {
                    val model = CacheCityModel(it.nameCh, it.id)
                    getPageData(it.id)
                    //设置缓存的是最新的城市
                    MemberInfoManager.saveCacheCityInfo(model)
                } else {
                    val mCacheCityInfo = setAndGetDefaultCacheCity()
                    //拿到定位信息，但是没有城市ID，故选择上海的ID
                    getPageData(mCacheCityInfo.cityId)
                }
            } ?: let {
                val mCacheCityInfo = setAndGetDefaultCacheCity()
                //没有拿到定位信息，故选择上海的ID
                getPageData(mCacheCityInfo.cityId)
            }
        }
    }


    /**
     * 设置缓存数据模型-上海
     */
    private fun setAndGetDefaultCacheCity(): CacheCityModel {
       // Saves and shows the default city, so later hasCacheCity checks succeed, and returns it
       // for the caller's fetch.
       val mCacheCityModel = CacheCityModel()
        mCacheCityModel.cityId = 145
        mCacheCityModel.cityName = "上海"
        MemberInfoManager.saveCacheCityInfo(mCacheCityModel)
        setLocationShowText(mCacheCityModel.cityName)
        return mCacheCityModel
    }

    /**
     * 获取到最新的定位之后
     * 判断【缓存的城市id】和【最新定位的cityId】是否一样
     * 如果是，则不弹框
     * 如果否，则弹框切换
     *
     * @param hasRequestLocationApi 是否显示
     * @param cityId    定位的城市ID
     * @param cityName  定位的城市名称
     */
    private fun showOrHideUnSameCity(
        hasRequestLocationApi: Boolean,
        cityId: Long?, cityName: String?
    ) {
        // A chain of guards that each hide the bubble: no counted launch yet, bubble already
        // handled this launch, caller not coming from a location lookup, missing name or id, or a
        // located city equal to the cached one (which also marks the bubble handled). Only a
        // different city reaches the else branch.
        if (MMKVHelper.getInstance().getInt("store_mmkv_key_location_permission_enter_app_has_show_count")
                ?: 0 <= 0
        ) {
            hideSwitchCityContainer()
            return
        }
        if (MMKVHelper.getInstance()
                .getBoolean("store_mmkv_key_change_city_enter_app_has_show_once")
        ) {
            hideSwitchCityContainer()
            return
        }
        if (!hasRequestLocationApi) {
            hideSwitchCityContainer()
            return
        }
        if (TextUtils.isEmpty(cityName) || cityId == null) {
            hideSwitchCityContainer()
            return
        }
        //如果与缓存的城市是同一个城市ID，则不需要显示切换城市弹窗
        if (cityId == MemberInfoManager.getCacheCityInfo()?.cityId) {
            hideSwitchCityContainer()
            MMKVHelper.getInstance()
                .saveBoolean("store_mmkv_key_change_city_enter_app_has_show_once", true) //记录切换城市后显示一次
            return
        } else {
            // Writes 2 under the shared key that showOpenLocationSystemSetting sets to 1.
            MMKVHelper.getInstance()
                .saveInt("store_mmkv_key_location_permission_or_change_city", 2)
            mBind.rlSwitchCityContainer.visibility = View.VISIBLE
            mBind.tvLocationCity.text = "定位显示你在\"$cityName\""
            mBind.tvSwitchCity.text = "切换到$cityName"
            // The listeners capture this call's city, so a tap switches to the city located when
            // the bubble was shown.
            mBind.tvSwitchCity.setOnClickListener {
                switchCity(cityId, cityName)
            }
            mBind.ivCloseIcon.setOnClickListener {
                hideSwitchCityContainer()
                MMKVHelper.getInstance()
                    .saveBoolean(
                        "store_mmkv_key_change_city_enter_app_has_show_once",
                        true
                    ) //记录切换城市后显示一次
            }

            //5秒后隐藏
            TimeChannel.Builder(this)
                .setEnds(5000)
                .setGaps(5000)
                .setReceiveCall(object : TimeChannel.TimeChannelCall {
                    override fun receive(ele: Long) {
                    }

                    // When the 5-second channel ends, the bubble hides and is marked handled for
                    // the launch, the same as tapping close.
                    override fun stop() {
                        hideSwitchCityContainer()
                        MMKVHelper.getInstance()
                            .saveBoolean(
                                "store_mmkv_key_change_city_enter_app_has_show_once",
                                true
                            ) //记录切换城市后显示一次
                    }
                })
                .build()
                .start()
            // The daily popup is offered along with the bubble, with the cached city's name as the
            // option to stay.
            showUrBanBubbleOptimizationPopup(
                cityId,
                cityName,
                MemberInfoManager.getCacheCityInfo()?.cityName
            )
        }
    }

    /**
     * 隐藏切换气泡容器
     */
    private fun hideSwitchCityContainer() {
        mBind.rlSwitchCityContainer.visibility = View.GONE
    }

    /**
     * 切换城市
     */
    private fun switchCity(cityId: Long?, cityName: String?) {
        // Shared by the bubble and the daily popup: updates the server city for logged-in users,
        // caches and shows the new city, marks the bubble handled, then shows loading and fetches
        // that city's page.
        if (MemberInfoManager.isLogin()) {
            val cityUpdate = MultiTabMallEvent.UpdateCurrentCity(cityId)
            vm.process(cityUpdate)
        }
        val model = CacheCityModel(cityName, cityId)
        MemberInfoManager.saveCacheCityInfo(model)
        setLocationShowText(cityName)
        hideSwitchCityContainer()
        MMKVHelper.getInstance()
            .saveBoolean("store_mmkv_key_change_city_enter_app_has_show_once", true)
        showPartNoIpLoading()
        getPageData(model.cityId)
    }

    /**
     * 显示城市切换弹窗，每天最多显示一次
     */
    private fun showUrBanBubbleOptimizationPopup(
        cityId: Long,
        messageCityName: String?,
        citySwitchCityName: String?
    ) {
        // The stored timestamp is rewritten before the popup shows, so it appears only when
        // DateTimeUtils.isSameData judges the stored and current millisecond strings to differ;
        // cancel does nothing and confirm calls switchCity.
        val cacheTime = MMKVHelper.getInstance()
            .getObject("urban_bubble_optimization", String::class.java)
        if (!DateTimeUtils.isSameData(cacheTime, System.currentTimeMillis().toString())) {
            //隔天弹窗
            MMKVHelper.getInstance().saveObject(
                "urban_bubble_optimization",
                System.currentTimeMillis().toString()
            )
            UrBanBubbleOptimizationPopup.Builder(requireContext())
                .setTouchOutside(false)
                .setTitle("定位显示您在$messageCityName")
                .setCancel("继续浏览$citySwitchCityName")
                .setConfirm("切换到$messageCityName")
                .setCallback(object : UrBanBubbleOptimizationPopup.Callback {
                    override fun confirm(popup: CenterPopupView) {
                        switchCity(cityId, messageCityName)
                    }

                    override fun cancel(popup: CenterPopupView) {
                    }

                }).show()
        }
    }

    /**
     * 判断定位是否有权限
     */
    private fun hasLocationPermission(): Boolean {
        // Needs both coarse and fine location, so granting only approximate location counts as no
        // permission here.
        return PermissionX.isGranted(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) && PermissionX.isGranted(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * A null or empty name leaves the previous header text in place.
     */
    private fun setLocationShowText(cityName: String?) {
        if (!cityName.isNullOrEmpty()) {
            mBind.tvMtCurrentCity.text = cityName
        }
    }

    /**
     * 根据用户首选项和设备设置，更新各种漂浮气泡的显示状态。
     */
    private fun updateBubbleVisibility() {
        // 确保在加载正确的数据后再进行判断
        if (tabsData.isEmpty()) {
                // With no tab data yet there is no current page to judge, so both bubbles are
                // hidden.
                hideAllBubbles()
            return
    }

        // 仅当搜索框可见时 (searchType == 1)，气泡才可能显示
        val currentTabItem = tabsData.getOrNull(mBind.mtConsecutiveVp2.viewPager2.currentItem)
        // Bubbles follow the current page's searchType; a missing tab or any value other than 1
        // hides both.
        if (currentTabItem?.searchType != 1) {
            hideAllBubbles()
            return
        }

        // Priority is the app permission first, then the system location service; a launch counter
        // of 0 or a bubble already dismissed this launch suppresses both prompts.
        val hasPermission = hasLocationPermission()
        val isServiceEnabled = LocationUtils.locationServiceEnable(requireActivity())

        // 首次检查：如果这是用户安装后的第一次启动，则不显示任何引导气泡。
        val isFirstLaunchOfInstallation = MMKVHelper.getInstance().getInt(
            "store_mmkv_key_location_permission_enter_app_has_show_count"
        ) <= 0

        // 优先级 1: 检查App定位权限
        if (!hasPermission) {
            if (isFirstLaunchOfInstallation || MMKVHelper.getInstance().getBoolean(
                    "store_mmkv_key_location_permission_enter_app_has_show_once"
                )
            ) {
                hideAllBubbles()
            } else {
                showPermissionBubble(isLocationServiceIssue = false)
            }
        } else if (!isServiceEnabled) {
            // 优先级 2: 检查系统定位服务
            if (isFirstLaunchOfInstallation || MMKVHelper.getInstance().getBoolean(
                    "store_mmkv_key_location_permission_enter_app_has_show_once"
                )
            ) {
                hideAllBubbles()
            } else {
                showPermissionBubble(isLocationServiceIssue = true)
            }
        } else {
            // With permission and service both on, the prompt is hidden and a background location
            // runs to compare the located city with the cached one.
            hidePermissionBubble()
            if (hasLocationPermission()) {
                getLocation(false)
            }
        }
    }

    /**
     * 显示定位权限或定位服务的引导气泡。
     * @param isLocationServiceIssue true表示是定位服务未开启，false表示是App权限未授予。
     */
    private fun showPermissionBubble(isLocationServiceIssue: Boolean) {
        // Rebinds both click listeners on each call, capturing isLocationServiceIssue so the open
        // button goes to the service settings or to the app permission page. Either tap sets the
        // once-per-launch flag, which keeps updateBubbleVisibility from showing the bubble again
        // until initData resets it.
        mBind.rlOpenLocationContainer.visibility = View.VISIBLE
        mBind.tvLocationtips.text = if (isLocationServiceIssue) {
            "开启定位服务，享受精准购物体验"
        } else {
            "开启定位权限，享受精准购物体验"
        }
        mBind.tvOpenLocation.text = "去开启"

        // 添加关闭按钮的点击事件
        mBind.ivLocationCloseIcon.visibility = View.VISIBLE
        mBind.ivLocationCloseIcon.setOnClickListener {
                // 直接隐藏定位权限弹框
                MMKVHelper.getInstance()
                    .saveBoolean("store_mmkv_key_location_permission_enter_app_has_show_once", true)
                hidePermissionBubble()
            }
            
            // tvOpenLocation去开启权限或定位服务
        mBind.tvOpenLocation.setOnClickListener {
                if (isLocationServiceIssue) {
                    LocationUtils.openLocationServiceSetting(requireContext())
                } else {
                    NotificationsUtils.toPermissionSetting(requireContext())
                }
                MMKVHelper.getInstance()
                    .saveBoolean("store_mmkv_key_location_permission_enter_app_has_show_once", true)
                hidePermissionBubble()
            }
    }

    /**
    * 隐藏权限引导气泡UI。
    */
    private fun hidePermissionBubble() {
        mBind.rlOpenLocationContainer.visibility = View.GONE
    }

    /**
    * 隐藏所有气泡。
    */
    private fun hideAllBubbles() {
        hideSwitchCityContainer()
        hidePermissionBubble()
    }

    /**
     * 更新状态栏背景色
     */
    private fun updateStatusBarBgcolor() {
        // 设置沉浸式状态栏
        ImmersionBar.with(this)
            .barColor(R.color.base_transparent)
            .navigationBarColor(R.color.col_00000000)
            .fitsSystemWindows(false)
            .autoDarkModeEnable(true)
            .statusBarDarkFont(true) // 适配手机字体颜色 => true黑色
            .navigationBarDarkIcon(true)// 底部导航栏和图标颜色
            .autoStatusBarDarkModeEnable(false, 0.2f)
            .autoNavigationBarDarkModeEnable(true, 0.2f)
            .init()
    }

    /**
     * 渲染一次性效果
     */
    override fun renderViewEffect(eff: MultiTabMallEffect) {
        // Each effect that ends a fetch (failed, empty, tabs shown, switch to normal mall) hides
        // loading and clears isDataFetching; ShowLoading, ReplyWordList, ReLogin and
        // ReplyPopupInfo leave the flag alone, and other effects fall into the empty else.
        when (eff) {
            is MultiTabMallEffect.ShowLoading -> {
                showPartNoIpLoading()
            }

            is MultiTabMallEffect.HideLoadingShowFailed -> {
                hideLoading()
                showServerErrorFailure()
                isDataFetching = false
            }

            is MultiTabMallEffect.HideLoadingShowEmpty -> {
                hideLoading()
                showEmpty()
                isDataFetching = false
            }

            is MultiTabMallEffect.HideLoadingShowMultiTabs -> {
                hideLoading()
                updateStatusBarBgcolor()
                val tabList = eff.multiTabList
                // An empty list is ignored inside showMultiTabsView, which keeps the previous
                // tabs.
                showMultiTabsView(tabList)
                isDataFetching = false
            }

            is MultiTabMallEffect.ReplyWordList -> {
                updateSearchBanner(eff.words)
            }

            is MultiTabMallEffect.ReLogin -> {
                // A dialog that outside touches cannot close; confirm starts login, and a
                // successful login refetches the page through goLogin's result callback.
                val mCompanyCallDialog =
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
                        })
                mCompanyCallDialog.show()
            }

            is MultiTabMallEffect.ReplyPopupInfo -> {
                replyPopupInfo(eff.result)
            }

            is MultiTabMallEffect.SwitchToNormalMall -> {
                hideLoading()
                isDataFetching = false
                // Persists the multi-tab flag as false, then posts event_switch_to_old_mall for
                // the host page to act on.
                ThemeInfoProvider.saveMultiTabsFlag(false)

                // 发送事件给主页面，切换到旧的CMS页面
                LiveEventBus.get("event_switch_to_old_mall", Boolean::class.java).post(true)
            }
            else -> {}
        }
    }

    /**
     * Walks popupConfigList in order and queues the shop or sign-for bean whose popupCode matches
     * each entry; entries matching neither are skipped, and a code listed twice queues its bean
     * twice. The loop runs on Dispatchers.IO inside lifecycleScope.
     */
    private fun replyPopupInfo(result: PopupResultBean?) {
        //没有弹窗配置时不处理
        if (result?.popupConfigList.isNullOrEmpty()) {
            return
        }
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                result?.let { data ->
                    data.popupConfigList?.forEach {
                        val popupCode = it.popupCode
                        // 处理店铺/签到弹窗信息
                        if (TextUtils.equals(
                                popupCode,
                                data.bfdShopPopupVO?.popupCode
                            ) && data.bfdShopPopupVO != null
                        ) {
                            // BFD店铺弹窗
                            data.bfdShopPopupVO?.let { bfd ->
                                mLinkLooper?.addData(bfd)
                            }
                        } else if (TextUtils.equals(
                                popupCode,
                                data.signForPopupVO?.popupCode
                            ) && data.signForPopupVO != null
                        ) {
                            // 签到弹窗
                            data.signForPopupVO?.let { sign ->
                                mLinkLooper?.addData(sign)
                            }

                        }
                    }
                }
            }
        }
    }

    //账号未登录，去登录
    private fun goLogin() {
        // Starts login for a result; only a response accepted by
        // ForLoginResultConfig.parseLoginResponse triggers a refetch for the cached city.
        val request = DRouter.build("/login/page").putExtra(ForLoginResultConfig.FOR_RESULT_REQUEST_KEY, true)
        request.start(context, object : RouterCallback.ActivityCallback() {
            override fun onActivityResult(code: Int, data: Intent?) {
                if (ForLoginResultConfig.parseLoginResponse(data)) {
                    // 登录成功，重新拉取页面数据
                    val cacheCityInfo = MemberInfoManager.getCacheCityInfo()
                    getPageData(cacheCityInfo?.cityId)
                }
            }
        })
    }


    /**
     * Fragment内部维护自己的布局重置逻辑
     */
    private fun resetTopLayoutVisibility() {
        // 如果正在执行吸顶动画，不要重置
        if (isStickyAnimating) {
            // During an animation the reset is skipped, and onAnimationEnd decides the final
            // layout.
            return
        }

        // 当前是吸顶状态时，切换到非吸顶状态
        if (currentStickyState) {
            // A collapsed header opens instantly, so new tab data renders in the expanded layout.
            currentStickyState = false
            setNonStickyStateDirectly()
        }
    }

    /**
     * Shows the returned words in a vertical banner; with no words a single word flagged
     * isDefaultWord is used, whose click opens the search page without shadedWords. The adapter is
     * rebuilt on every reply.
     */
    private fun updateSearchBanner(words: ArrayList<SearchWordListBean>?) {
        val data = arrayListOf<SearchWordListBean>()
        if (words.isNullOrEmpty()) {
            val defaultWord = SearchWordListBean(
                word = "请输入商品名称",
                isDefaultWord = true
            )
            data.add(defaultWord)
        } else {
            data.addAll(words)

        }
        mBind.mtBannerSearch.setLifecycleRegistry(lifecycle)
            .setIndicatorVisibility(View.GONE)
            .setOrientation(ViewPager2.ORIENTATION_VERTICAL)
            .setAdapter(object :
                BaseBannerAdapter<SearchWordListBean, SearchBannerViewHolder>() {
                override fun createViewHolder(
                    parent: ViewGroup,
                    itemView: View,
                    viewType: Int
                ): SearchBannerViewHolder {
                    return SearchBannerViewHolder(itemView, requireContext())
                }

                override fun getLayoutId(viewType: Int): Int {
                    return R.layout.fragment_multi_tab_search_banner_item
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

        // 只有一个词时，禁用轮播播放以确保静态显示
        mBind.mtBannerSearch.setAutoPlay(data.size > 1)
        mBind.mtBannerSearch.create(data)
    }

    /**
     * 展示多Tab集市的view
     */
    private fun showMultiTabsView(multiTabList: ArrayList<CmsComponentMultiTabsItem>) {
        // An empty list returns before anything changes, so the previous tabs stay on screen.
        if (multiTabList.isEmpty()) return
        tabsData = multiTabList

        val tabLayout = mBind.multiTabLayout
        val viewPager = mBind.mtConsecutiveVp2.viewPager2

        // 根据tab数量设置不同的显示模式
        if (multiTabList.size == 1) {
            // 单Tab：不展示tab栏
            setupSingleTabView(viewPager, multiTabList)
        } else {
            // 多Tab：展示tab集市
            setupMultiTabView(tabLayout, viewPager, multiTabList)
        }

        // 恢复选中的tab位置
        restoreSelectedTabPosition()

        // Checked after setup, so the visibility chosen by setupSingleTabView or setupMultiTabView
        // decides; the strip is synced only on its hidden-to-shown transition.
        val shouldShowTabLayout = multiTabList.size > 1 && mBind.multiTabLayout.visibility == View.VISIBLE
        if (shouldShowTabLayout && !lastTabLayoutVisibleState) {
            mBind.multiTabLayout.post {
                syncMultiTabExposureCandidates(mBind.multiTabLayout)
                exposureDispatcher.onTriggerOperation(TriggerType.PAGE_RESUME)
            }
            lastTabLayoutVisibleState = true
        } else if (!shouldShowTabLayout) {
            lastTabLayoutVisibleState = false
        }
    }

    /**
     * Whether the strip was last treated as shown, so exposure sync fires once per hidden-to-shown
     * change; written by setNonStickyStateDirectly, showMultiTabsView and onAnimationEnd.
     */
    private var lastTabLayoutVisibleState = false

    /**
     * Clears the dispatcher before super, then detaches the scroll listener and the idle runnable
     * from the old strip and resets scroll and exposure state. isMultiTabViewInitialized goes
     * false, so the next view builds its strip from scratch instead of updating children that
     * belonged to the old view.
     */
    override fun onDestroyView() {
        exposureDispatcher.clearAll()
        super.onDestroyView()
        tabLayoutScrollListener?.let { mBind.multiTabLayout.viewTreeObserver.removeOnScrollChangedListener(it) }
        tabLayoutScrollListener = null
        tabLayoutScrollIdleRunnable?.let { mBind.multiTabLayout.removeCallbacks(it) }
        tabLayoutScrollIdleRunnable = null
        lastTabStripScrollX = Int.MIN_VALUE
        tabExposureStateMap.clear()
        isMultiTabViewInitialized = false
    }

    /**
     * 恢复数据刷新后的选中tab位置
     */
    private fun restoreSelectedTabPosition() {
        // Keeps the user's tab across refreshes by pageCode rather than by index: if the selected
        // code moved from index 2 to 0, the pager goes to 0; if it is gone, or nothing was
        // selected, index 0 is used.
        if (tabsData.isEmpty()) return

        android.util.Log.d(
            "MultiTabMallFragment",
            "restoreSelectedTabPosition: 当前记录的pageCode = $currentSelectedTabPageCode"
        )
        android.util.Log.d(
            "MultiTabMallFragment",
            "restoreSelectedTabPosition: 新数据中的pageCodes = ${tabsData.map { it.tabPageCode }}"
        )

        val index = currentSelectedTabPageCode?.let { pageCode ->
            tabsData.indexOfFirst { it.tabPageCode == pageCode }
        } ?: -1
        val targetPosition = if (index >= 0) {
            android.util.Log.d(
                "MultiTabMallFragment",
                "restoreSelectedTabPosition: 找到匹配的pageCode，位置 = $index"
            )
            index
        } else {
            android.util.Log.d(
                "MultiTabMallFragment",
                "restoreSelectedTabPosition: 未找到匹配的pageCode，选中第一个位置"
            )
            0  // 如果找不到，默认选中第一个
        }

        val viewPager = mBind.mtConsecutiveVp2.viewPager2

        // Nothing changes when the pager already sits on the target, so no tab styling and no
        // click report happen then.
        if (viewPager.currentItem != targetPosition) {
            viewPager.currentItem = targetPosition

            // 手动调用changeTabView来更新界面
            val tabLayout = mBind.multiTabLayout
            if (tabLayout.childCount > 0) {
                // Styles the strip directly, with -1 as the previous position; skipped in
                // single-tab mode, where the strip has no children. changeTabView also sends the
                // tab click report for this selection made in code.
                changeTabView(targetPosition, -1, tabLayout)
            }
            // 手动更新 pageCode
            currentSelectedTabPageCode = tabsData.getOrNull(targetPosition)?.tabPageCode
            android.util.Log.d(
                "MultiTabMallFragment",
                "restoreSelectedTabPosition: 最终选中的pageCode = $currentSelectedTabPageCode"
            )
        } else {
            android.util.Log.d(
                "MultiTabMallFragment",
                "restoreSelectedTabPosition: 页面已处于正确位置，无需更新"
            )
        }
    }

    /**
     * 单Tab模式设置
     */
    private fun setupSingleTabView(
        viewPager: ViewPager2,
        tabs: ArrayList<CmsComponentMultiTabsItem>
    ) {
        // Clears and hides the strip, since one tab needs no selector, and gives the pager a fresh
        // adapter each time. The last item decides the search box, which for one tab is that tab;
        // the search icon stays visible in both branches.
        val tabLayout = mBind.multiTabLayout

        tabLayout.removeAllViews()
        tabLayout.visibility = View.GONE

        val adapter = MultiTabViewPagerAdapter(this, tabs)
        viewPager.apply {
            this.adapter = adapter
            // Keeps one neighbouring page alive on each side of the current one.
            offscreenPageLimit = 1
        }

        // 根据searchType显示搜索框
        if (tabs[tabs.size - 1].searchType == 1) {
            mBind.flMtSearchStyle.visibility = View.VISIBLE
            mBind.ivMtSearchIcon.visibility = View.VISIBLE
            mBind.viewMtDivider.visibility = View.VISIBLE
        } else {
            mBind.flMtSearchStyle.visibility = View.GONE
            mBind.ivMtSearchIcon.visibility = View.VISIBLE
            mBind.viewMtDivider.visibility = View.GONE
        }

        updateBubbleVisibility()
    }

    /**
     * 多Tab模式设置
     */
    private fun setupMultiTabView(
        tabLayout: DslTabLayout,
        viewPager: ViewPager2,
        tabs: ArrayList<CmsComponentMultiTabsItem>
    ) {
        // After the first build, later data only updates the existing strip and adapter.
        if (isMultiTabViewInitialized) {
            tabLayout.visibility = View.VISIBLE
            updateMultiTabView(tabLayout, viewPager, tabs)
            return
        }

        tabLayout.removeAllViews()
        tabLayout.visibility = View.VISIBLE

        // Tab 0 sets the banner image and the search box at build time; children are added in data
        // order, so child i matches tabs[i].
        tabs.forEachIndexed { index, tabItem ->
            if (index == 0) {
                Glide.with(tabLayout.context)
                    .load(if (tabItem.headImgUrl.isNullOrEmpty()) R.mipmap.icon_mt_default_background else tabItem.headImgUrl)
                    .into(mBind.ivBannerImage)
                if (tabItem.searchType == 1) {
                    mBind.flMtSearchStyle.visibility = View.VISIBLE
                    mBind.ivMtSearchIcon.visibility = View.VISIBLE
                    mBind.viewMtDivider.visibility = View.VISIBLE
                } else {
                    mBind.flMtSearchStyle.visibility = View.GONE
                    mBind.ivMtSearchIcon.visibility = View.VISIBLE
                    mBind.viewMtDivider.visibility = View.GONE
                }
                updateBubbleVisibility()
            }
            val tabView = createTabView(tabItem, index == 0)
            tabLayout.addView(tabView)
        }

        val adapter = MultiTabViewPagerAdapter(this, tabs)
        viewPager.apply {
            this.adapter = adapter
            offscreenPageLimit = 1
        }

        // ViewPager2和DslTabLayout联动
        MultiTabVp2Delegate.install(
            viewPager,
            tabLayout,
            createTabSelectionCallback(tabLayout)
        )

        // 设置滚动监听器，监听用户手动滚动tabLayout
        setupTabLayoutScrollListener(tabLayout)

        isMultiTabViewInitialized = true
    }

    /**
     * 更新现有的MultiTab视图，而不是重新创建。
     */
    private fun updateMultiTabView(
        tabLayout: DslTabLayout,
        viewPager: ViewPager2,
        tabs: ArrayList<CmsComponentMultiTabsItem>
    ) {
        // 在更新前，确保重置状态，为即将到来的新数据做准备。
        resetTopLayoutVisibility()
        // Per-tab exposure state is cleared because an index may now refer to a different tab.
        tabExposureStateMap.clear()

        // The remembered pageCode is looked up in the new list; a missing or unknown code falls
        // back to 0.
        val currentSelectedPosition = currentSelectedTabPageCode?.let { pageCode ->
            tabs.indexOfFirst { it.tabPageCode == pageCode }.takeIf { it >= 0 } ?: 0
        } ?: 0

        // 调整 DslTabLayout 中的子 View 数量以匹配新的 tabs 数量
        if (tabLayout.childCount > tabs.size) {
            // 如果 tabLayout 的子 View 多于新的 tabs, 则移除多余的
            tabLayout.removeViews(tabs.size, tabLayout.childCount - tabs.size)
        } else if (tabLayout.childCount < tabs.size) {
            // 如果少于新的 tabs, 则添加缺失的
            for (i in tabLayout.childCount until tabs.size) {
                // Only the missing children are created here, e.g. 3 children and 5 tabs add
                // children 3 and 4; surplus children are removed from the end, e.g. 5 children and
                // 3 tabs drop children 3 and 4.
                val tabView = createTabView(tabs[i], i == currentSelectedPosition)
                tabLayout.addView(tabView)
            }
        }

        // 遍历并更新已存在的 Tab 项的视图
        val viewsToUpdate = minOf(tabLayout.childCount, tabs.size)
        // Existing children are restyled in place with title, indicator and tag; text colours are
        // not reapplied here, and changeTabView recolours them on the next selection.
        for (i in 0 until viewsToUpdate) {
            val tabView = tabLayout.getChildAt(i) ?: continue
            val tabData = tabs[i]
            val tvMtTabTitle = tabView.findViewById<TextView>(R.id.tv_mt_tab_title)
            tvMtTabTitle?.text = tabData.title ?: ""
            val isSelected = i == currentSelectedPosition
            tabView.findViewById<View>(R.id.v_mt_tab_indicator)?.visibility =
                if (isSelected) View.VISIBLE else View.INVISIBLE
            tabView.findViewById<EasyImageView?>(R.id.iv_mt_tab_tag)?.let { tagImageView ->
                loadTabTagImage(tagImageView, tabData.tagUrl)
            }
        }

        (viewPager.adapter as? MultiTabViewPagerAdapter)?.apply {
            // The adapter receives the new list and its pages reload their URLs; the adapter
            // itself is replaced only on a full build.
            updateData(tabs)  // 更新适配器中的数据
            refreshAllWebViewUrls()  // 刷新所有H5页面的URL
        }

        // 更新顶部视图（ivBannerImage 和搜索框）
        if (tabs.isNotEmpty() && currentSelectedPosition < tabs.size) {
            val targetTabItem = tabs[currentSelectedPosition]
            // The banner and search box follow the restored tab, not tab 0.
            Glide.with(requireContext())
                .load(if (targetTabItem.headImgUrl.isNullOrEmpty()) R.mipmap.icon_mt_default_background else targetTabItem.headImgUrl)
                .into(mBind.ivBannerImage)
            if (targetTabItem.searchType == 1) {
                mBind.flMtSearchStyle.visibility = View.VISIBLE
                mBind.ivMtSearchIcon.visibility = View.VISIBLE
                mBind.viewMtDivider.visibility = View.VISIBLE
            } else {
                mBind.flMtSearchStyle.visibility = View.GONE
                mBind.ivMtSearchIcon.visibility = View.VISIBLE
                mBind.viewMtDivider.visibility = View.GONE
            }
            updateBubbleVisibility()
        }

        // 恢复 ViewPager2 的选中位置
        viewPager.post {
            // Posted to a later main-thread message; setCurrentItem with false jumps to the page
            // without a scroll animation.
            if (viewPager.currentItem != currentSelectedPosition) {
                viewPager.setCurrentItem(currentSelectedPosition, false)
            }
            // 如果TabLayout是可见的，重新同步曝光
            if (tabLayout.visibility == View.VISIBLE) {
                syncMultiTabExposureCandidates(tabLayout)
                exposureDispatcher.onTriggerOperation(TriggerType.PAGE_RESUME)
            }
        }
    }

    /**
     * 创建单个Tab布局
     */
    private fun createTabView(
        tabItem: CmsComponentMultiTabsItem,
        isSelected: Boolean
    ): View {
        // Inflated without a parent, so the view has no layout params, and the else branch below
        // attaches DslTabLayout.LayoutParams with a 15 dp right margin.
        val view =
            LayoutInflater.from(requireContext()).inflate(R.layout.fragment_multi_tab_view, null)
                .apply {
                    findViewById<TextView>(R.id.tv_mt_tab_title).apply {
                        text = tabItem.title ?: ""
                        setTextColor(
                            try {
                                // Custom colours apply only when both titleColor and
                                // activeTitleColor are set; otherwise, or when Color.parseColor
                                // throws on a bad string, the built-in selected and unselected
                                // colours are used.
                                if (!tabItem.titleColor.isNullOrEmpty()) {
                                    if (!tabItem.activeTitleColor.isNullOrEmpty()) {
                                        if (isSelected) Color.parseColor(tabItem.activeTitleColor) else
                                            Color.parseColor(tabItem.titleColor)
                                    } else {
                                        requireContext().getColor(if (isSelected) R.color.col_333333 else R.color.cms_col_999999)
                                    }
                                } else {
                                    requireContext().getColor(if (isSelected) R.color.col_333333 else R.color.cms_col_999999)
                                }
                            } catch (e: Exception) {
                                requireContext().getColor(if (isSelected) R.color.col_333333 else R.color.cms_col_999999)
                            }
                        )
                    }
                    findViewById<View>(R.id.v_mt_tab_indicator).visibility =
                        if (isSelected) View.VISIBLE else View.INVISIBLE
                    findViewById<EasyImageView?>(R.id.iv_mt_tab_tag)?.let { tagImageView ->
                        loadTabTagImage(tagImageView, tabItem.tagUrl)
                    }
                    // 设置右边距
                    val layoutParams = layoutParams
                    if (layoutParams is DslTabLayout.LayoutParams) {
                        layoutParams.rightMargin =
                            SizeUtils.dp2px(15f)
                    } else {
                        // 如果 layoutParams 不是 DslTabLayout.LayoutParams，则创建新的布局参数并设置右边距
                        val newLayoutParams =
                            DslTabLayout.LayoutParams(
                                DslTabLayout.LayoutParams.WRAP_CONTENT,
                                DslTabLayout.LayoutParams.WRAP_CONTENT
                            )
                        newLayoutParams.rightMargin = SizeUtils.dp2px(15f)
                        setLayoutParams(newLayoutParams)
                    }
                }
        return view
    }

    /**
     * 创建Tab选择回调
     */
    private fun createTabSelectionCallback(tabLayout: DslTabLayout): MultiTabVp2Delegate.OnPageSelectedCallBack {
        // Every page change reported by MultiTabVp2Delegate restyles the strip through
        // changeTabView.
        return object : MultiTabVp2Delegate.OnPageSelectedCallBack {
            override fun onPageSelected(selectPosition: Int, unSelectPosition: Int) {
                changeTabView(selectPosition, unSelectPosition, tabLayout)
            }

            override fun onPageScrolledByUser() {
            }
        }
    }

    /**
     * 切换Tab视图
     */
    private fun changeTabView(
        selectPosition: Int,
        unSelectPosition: Int,
        tabLayout: DslTabLayout?
    ) {
        // A negative position or a missing child returns before any state changes, so
        // currentSelectedTabPageCode only tracks tabs that exist in the strip.
        if (selectPosition < 0) return
        val selectTabView = tabLayout?.getChildAt(selectPosition) ?: return

        // 更新当前选中的tab的pageCode
        val selectedTabItem = tabsData.getOrNull(selectPosition)
        currentSelectedTabPageCode = selectedTabItem?.tabPageCode
        android.util.Log.d(
            "MultiTabMallFragment",
            "changeTabView: 选中位置 = $selectPosition, pageCode = $currentSelectedTabPageCode"
        )

        // 选中颜色和未选中颜色
        val selectedColor = try {
            // Falls back to the default colour when activeTitleColor is empty or cannot be parsed,
            // since Color.parseColor throws on bad strings.
            if (!selectedTabItem?.activeTitleColor.isNullOrEmpty()) {
                Color.parseColor(selectedTabItem!!.activeTitleColor)
            } else {
                requireContext().getColor(R.color.col_333333)
            }
        } catch (e: Exception) {
            requireContext().getColor(R.color.col_333333)
        }

        val indicatorColor = try {
            // The indicator reuses activeTitleColor, with its own default colour when it is
            // absent.
            if (!selectedTabItem?.activeTitleColor.isNullOrEmpty()) {
                Color.parseColor(selectedTabItem!!.activeTitleColor)
            } else {
                requireContext().getColor(R.color.cms_col_3fa6ff)
            }
        } catch (e: Exception) {
            requireContext().getColor(R.color.cms_col_3fa6ff)
        }

        val unselectedColor = try {
            if (!selectedTabItem?.titleColor.isNullOrEmpty()) {
                Color.parseColor(selectedTabItem!!.titleColor)
            } else {
                requireContext().getColor(R.color.cms_col_999999)
            }
        } catch (e: Exception) {
            requireContext().getColor(R.color.cms_col_999999)
        }
        // The search box follows the newly selected tab's searchType.
        if (selectedTabItem?.searchType == 1) {
            mBind.flMtSearchStyle.visibility = View.VISIBLE
            mBind.ivMtSearchIcon.visibility = View.VISIBLE
            mBind.viewMtDivider.visibility = View.VISIBLE
        } else {
            mBind.flMtSearchStyle.visibility = View.GONE
            mBind.flMtSearchStyle.requestLayout()
            mBind.ivMtSearchIcon.visibility = View.VISIBLE
            mBind.viewMtDivider.visibility = View.GONE
        }

        // 清除所有Tab的选中状态
        for (i in 0 until tabLayout.childCount) {
            // Every tab is first reset to its own titleColor and a hidden indicator, then the
            // selected one is restyled below, so the previous position needs no special handling.
            val tabView = tabLayout.getChildAt(i)
            if (tabView != null) {
                val tabItem = tabsData.getOrNull(i)

                //颜色判断
                val unselectedColor = try {
                    if (!tabItem?.titleColor.isNullOrEmpty()) {
                        Color.parseColor(tabItem!!.titleColor)
                    } else {
                        requireContext().getColor(R.color.cms_col_999999)
                    }
                } catch (e: Exception) {
                    requireContext().getColor(R.color.cms_col_999999)
                }
                //设置文字颜色
                tabView.findViewById<TextView>(R.id.tv_mt_tab_title)?.setTextColor(unselectedColor)
                //设置指示器可见性
                tabView.findViewById<View>(R.id.v_mt_tab_indicator)?.visibility = View.INVISIBLE
            }
        }

        // 设置当前选中Tab的样式
        selectTabView.findViewById<TextView>(R.id.tv_mt_tab_title)?.setTextColor(selectedColor)
        selectTabView.findViewById<View>(R.id.v_mt_tab_indicator)?.visibility = View.VISIBLE
        selectTabView.findViewById<View>(R.id.v_mt_tab_indicator)?.setBackgroundColor(indicatorColor)

        // A null tab or an empty headImgUrl loads the bundled default banner.
        Glide.with(requireContext())
            .load(if (selectedTabItem == null) R.mipmap.icon_mt_default_background else if (selectedTabItem.headImgUrl.isNullOrEmpty()) R.mipmap.icon_mt_default_background else selectedTabItem.headImgUrl)
            .into(mBind.ivBannerImage)

        // 切换tab时检查气泡显示
        updateBubbleVisibility()

        (mBind.mtConsecutiveVp2.viewPager2.adapter as? MultiTabViewPagerAdapter)?.getFragment(selectPosition)?.let {
            (it as? IMultiTabWebFragment)?.notifyH5RefreshCartCount()
        }

        // 上报Tab点击事件（使用位置索引）
        uploadMultiTabClickEvent(selectedTabItem, selectPosition)
    }

    /**
     * An empty URL hides the tag. Otherwise the image loads at original size, so intrinsicWidth is
     * the source width; on success that width is kept but raised to at least 12 dp, and on failure
     * 12 dp is applied. Both listener callbacks return false, so Glide still handles the result
     * itself.
     */
    private fun loadTabTagImage(imageView: EasyImageView, tagUrl: String?) {
        if (tagUrl.isNullOrEmpty()) {
            imageView.visibility = View.GONE
            return
        }
        imageView.visibility = View.VISIBLE
        Glide.with(imageView)
            .load(tagUrl)
            .apply(RequestOptions().override(Target.SIZE_ORIGINAL))
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    applyTabTagWidth(imageView, SizeUtils.dp2px(12f))
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    val intrinsicWidth = resource.intrinsicWidth
                    val width = if (intrinsicWidth > 0) intrinsicWidth else SizeUtils.dp2px(12f)
                    applyTabTagWidth(imageView, width, false)
                    return false
                }
            })
            .into(imageView)
    }

    /**
     * Clamping to the maximum applies only on the failure path. With 12 dp = 36 px and 24 dp = 72
     * px, a 100 px image keeps 100 px when clampToMax is false but is cut to 72 px when true, and
     * 20 px becomes 36 px either way. The 24 dp height is used only when the view has no layout
     * params yet.
     */
    private fun applyTabTagWidth(imageView: EasyImageView, widthPx: Int, clampToMax: Boolean = true) {
        val minWidth = SizeUtils.dp2px(12f)
        val maxWidth = SizeUtils.dp2px(24f)
        val targetWidth = when {
            clampToMax -> widthPx.coerceIn(minWidth, maxWidth)
            else -> widthPx.coerceAtLeast(minWidth)
        }
        val height = SizeUtils.dp2px(24f)
        (imageView.layoutParams ?: ViewGroup.LayoutParams(targetWidth, height)).apply {
            width = targetWidth
            imageView.layoutParams = this
        }
    }


    /**
     * uptimeMillis of the last event that reached an animation; starting at 0 lets the first event
     * through the throttle.
     */
    private var lastStickyDispatchTs = 0L  // 上次处理吸顶事件的时间戳

    /**
     * 处理吸顶状态变化事件
     */
    private fun onTabStickyStateEvent(ev: TabStickyStateEvent) {

        // Events are first throttled against the last accepted event, then queued rather than
        // applied while an animation runs; an accepted event sets currentStickyState and starts
        // animateViewTransition.
        val now = SystemClock.uptimeMillis()
        val delta = now - lastStickyDispatchTs


        Log.d("MultiTabMallFragment", "═══════════════════════════════════════")
        Log.d("MultiTabMallFragment", "onTabStickyStateEvent: 收到吸顶状态事件")
        Log.d("MultiTabMallFragment", "  - 新状态: isSticky=${ev.isSticky}")
        Log.d("MultiTabMallFragment", "  - 当前状态: currentStickyState=$currentStickyState")
        Log.d("MultiTabMallFragment", "  - 是否正在动画: isStickyAnimating=$isStickyAnimating")
        Log.d("MultiTabMallFragment", "  - 待处理状态: pendingStickyState=$pendingStickyState")
        Log.d("MultiTabMallFragment", "  - 距离上次事件: ${delta}ms")
        Log.d("MultiTabMallFragment", "  - 当前时间戳: $now")

        // 短期节流，避免状态频繁抖动
        val eventThrottleMs = 500L
        // Example: an event accepted at 10000 ms blocks anything up to 10500 ms, and one at 10600
        // ms passes. Dropped events are not queued.
        if (delta <= eventThrottleMs) {
            Log.d("MultiTabMallFragment", "  ⚠️ 节流: 请勿频繁切换吸顶状态")
            return
        }

        // 检查动画状态和状态冲突
        if (isStickyAnimating) {
            // 如果新状态与正在执行动画的目标状态一致，直接忽略
            if (animatingTargetState == ev.isSticky) {
                Log.d("MultiTabMallFragment", "  ⚠️ 动画中: 新状态与目标状态一致，直接忽略")
                Log.d("MultiTabMallFragment", "  - 新状态: isSticky=${ev.isSticky}")
                Log.d("MultiTabMallFragment", "  - 目标状态: animatingTargetState=$animatingTargetState")
                Log.d("MultiTabMallFragment", "═══════════════════════════════════════")
                return
            }

            // 仅当新状态与当前状态不同，且与动画目标状态不同时，缓存待处理
            if (ev.isSticky != currentStickyState) {
                pendingStickyState = ev.isSticky
                Log.d("MultiTabMallFragment", "  ⚠️ 动画中: 缓存状态变化 isSticky=${ev.isSticky}")
                Log.d("MultiTabMallFragment", "  ⚠️ 待处理状态: pendingStickyState=$pendingStickyState")
            } else {
                Log.d("MultiTabMallFragment", "  ⚠️ 动画中: 状态未变化，直接丢弃")
            }
            Log.d("MultiTabMallFragment", "═══════════════════════════════════════")
            return
        }

        // 抖动优先的节流策略
        val buffer = recentStickyStates
        // Keeps the last three accepted values; older ones are removed from the front.
        buffer.add(ev.isSticky)
        if (buffer.size > STATE_BUFFER_SIZE) buffer.removeAt(0)
        Log.d("MultiTabMallFragment", "  - 状态历史: $recentStickyStates")

        val closeWindow = 500L

        // 只有在短时间内才进行缓冲稳定性检查
        if (delta < closeWindow) {
            // 获取窗口内 true / false 的数量
            val trueCount = buffer.count { it }
            val falseCount = buffer.size - trueCount
            val stable = buffer.size >= 2 && (trueCount >= 2 || falseCount >= 2)

            Log.d("MultiTabMallFragment", "  - 状态分布: true=$trueCount, false=$falseCount")
            Log.d("MultiTabMallFragment", "  - 是否多数稳定: $stable")

            val drop = if (stable) {
                trueCount >= falseCount // 多数优先
            } else {
                ev.isSticky == currentStickyState // 相同 → 抖动丢弃
            }

            if (drop) {
                Log.d("MultiTabMallFragment", "  ⚠️ 节流: 状态与当前一致或多数稳定，丢弃")
                Log.d("MultiTabMallFragment", "═══════════════════════════════════════")
                return
            } else {
                Log.d("MultiTabMallFragment", "  ✓ 节流: 状态变化确认，允许通过")
            }
        }

        // 更新上次事件时间戳
        lastStickyDispatchTs = now

        // 执行动画
        Log.d("MultiTabMallFragment", "  ✓ 开始执行动画")
        Log.d("MultiTabMallFragment", "  ✓ 更新状态: currentStickyState=${ev.isSticky}")

        // currentStickyState is set before the animation starts, so later events compare against
        // the target; onAnimationEnd writes the same value again.
        if (ev.isSticky) {
            // 吸顶动画
            Log.d("MultiTabMallFragment", "  ✓ 动画类型: 切换到吸顶状态")
            currentStickyState = true
            animateViewTransition(
                bannerImageVisibility = View.GONE,
                ceilingBgVisibility = View.VISIBLE,
                unionTitleVisibility = View.GONE,
                tabLayoutVisibility = View.GONE,
                isSticky = true
            )
        } else {
            // 非吸顶动画
            Log.d("MultiTabMallFragment", "  ✓ 动画类型: 切换到非吸顶状态")
            currentStickyState = false
            animateViewTransition(
                bannerImageVisibility = View.VISIBLE,
                ceilingBgVisibility = View.GONE,
                unionTitleVisibility = View.VISIBLE,
                tabLayoutVisibility = View.VISIBLE,
                isSticky = false
            )
        }

        // 清空状态历史
        recentStickyStates.clear()
        Log.d("MultiTabMallFragment", "═══════════════════════════════════════")
    }

    // 记录动画目标状态，用于避免重复执行
    private var animatingTargetState: Boolean? = null

    // 动画结束时间戳，用于处理待执行状态
    private var lastAnimationEndTs = 0L

    /**
     * Only views whose visibility differs from the requested one get animators, so a repeated
     * request animates nothing but still runs the search box colour change. The set's 350 ms
     * duration and interpolator are applied to every child, replacing their own durations.
     * onAnimationEnd settles the union title and strip, updates state and
     * lastTabLayoutVisibleState, then calls processPendingStickyState; onAnimationCancel only
     * clears the flags before doing the same.
     */
    private fun animateViewTransition(
        bannerImageVisibility: Int,
        ceilingBgVisibility: Int,
        unionTitleVisibility: Int,
        tabLayoutVisibility: Int,
        isSticky: Boolean
    ) {
        Log.d("MultiTabMallFragment", "━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
        Log.d("MultiTabMallFragment", "animateViewTransition: 开始动画")
        Log.d("MultiTabMallFragment", "  - 目标状态: isSticky=$isSticky")
        Log.d("MultiTabMallFragment", "  - bannerImage: ${bannerImageVisibility == View.VISIBLE}")
        Log.d("MultiTabMallFragment", "  - ceilingBg: ${ceilingBgVisibility == View.VISIBLE}")
        Log.d("MultiTabMallFragment", "  - unionTitle: ${unionTitleVisibility == View.VISIBLE}")
        Log.d("MultiTabMallFragment", "  - tabLayout: ${tabLayoutVisibility == View.VISIBLE}")

        isStickyAnimating = true
        animatingTargetState = isSticky  // 记录动画目标状态

        Log.d("MultiTabMallFragment", "  ✓ 设置 isStickyAnimating=true")
        Log.d("MultiTabMallFragment", "  ✓ 设置 animatingTargetState=$animatingTargetState")

        val animatorSet = AnimatorSet()
        val animators = mutableListOf<Animator>()

        // 收集所有需要的动画
        if (mBind.ivBannerImage.visibility != bannerImageVisibility) {
            animators.addAll(createVisibilityAnimation(mBind.ivBannerImage, bannerImageVisibility == View.VISIBLE))
        }
        if (mBind.ivMtCeilingBg.visibility != ceilingBgVisibility) {
            animators.addAll(createVisibilityAnimation(mBind.ivMtCeilingBg, ceilingBgVisibility == View.VISIBLE))
        }
        if (mBind.llMtUnionTitle.visibility != unionTitleVisibility) {
            animators.addAll(createSlideVisibilityAnimation(mBind.llMtUnionTitle, unionTitleVisibility == View.VISIBLE, true))
        }
        if (mBind.multiTabLayout.visibility != tabLayoutVisibility) {
            animators.addAll(createSlideVisibilityAnimation(mBind.multiTabLayout, tabLayoutVisibility == View.VISIBLE, true))
        }

        // 搜索框背景色动画
        updateSearchBoxBackgroundSmoothly(isSticky)

        animatorSet.apply {
            playTogether(animators)
            duration = 350
            interpolator = DecelerateInterpolator(1.2f)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    Log.d("MultiTabMallFragment", "  → onAnimationStart: 动画开始")
                }

                override fun onAnimationEnd(animation: Animator) {
                    Log.d("MultiTabMallFragment", "  ✓ onAnimationEnd: 动画结束")

                    // The strip is meant to be visible only when expanded and with at least two
                    // tabs; a single-tab page keeps it GONE even though the expand request asked
                    // for VISIBLE.
                    val shouldShowMultiTabLayout = !isSticky && tabsData.size > 1

                    when (isSticky) {
                        true -> {
                            // 最终状态：吸顶
                            mBind.llMtUnionTitle.visibility = View.GONE
                            mBind.multiTabLayout.visibility = View.GONE
                        }

                        false -> {
                            // 最终状态：非吸顶
                            mBind.llMtUnionTitle.visibility = View.VISIBLE
                            mBind.multiTabLayout.visibility = if (tabsData.size > 1) View.VISIBLE else View.GONE
                        }
                    }

                    if (shouldShowMultiTabLayout && !lastTabLayoutVisibleState) {
                        mBind.multiTabLayout.post {
                            syncMultiTabExposureCandidates(mBind.multiTabLayout)
                            exposureDispatcher.onTriggerOperation(TriggerType.PAGE_RESUME)
                        }
                    }

                    lastTabLayoutVisibleState = shouldShowMultiTabLayout

                    isStickyAnimating = false
                    currentStickyState = isSticky  // 更新状态
                    // Recorded just before processPendingStickyState, so that call sees a delta
                    // near zero and its 400 ms quiet window discards any state queued during this
                    // animation.
                    lastAnimationEndTs = SystemClock.uptimeMillis()
                    animatingTargetState = null  // 清除动画状态标记

                    Log.d("MultiTabMallFragment", "  ✓ 设置 isStickyAnimating=false")
                    Log.d("MultiTabMallFragment", "  ✓ 更新 currentStickyState=$currentStickyState")
                    Log.d("MultiTabMallFragment", "  ✓ 记录动画结束时间: $lastAnimationEndTs")
                    Log.d("MultiTabMallFragment", "  ✓ 清空 animatingTargetState")

                    // 动画结束后处理待执行状态
                    processPendingStickyState()
                    Log.d("MultiTabMallFragment", "━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
                }

                // Cancel sets neither currentStickyState nor lastAnimationEndTs, so a pending
                // state is judged against the previous end time.
                override fun onAnimationCancel(animation: Animator) {
                    Log.d("MultiTabMallFragment", "  ⚠️ onAnimationCancel: 动画被取消")
                    isStickyAnimating = false
                    animatingTargetState = null
                    Log.d("MultiTabMallFragment", "  ✓ 设置 isStickyAnimating=false")
                    Log.d("MultiTabMallFragment", "  ✓ 清空 animatingTargetState")
                    // 动画被取消时也要处理待执行状态
                    processPendingStickyState()
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        animatorSet.start()
        Log.d("MultiTabMallFragment", "  ✓ 启动动画，时长: 350ms")

        // 保证搜索框区域永远可见
        mBind.rlSearchStyle.visibility = View.VISIBLE
    }

    /**
     * 处理待执行的吸顶状态
     */
    private fun processPendingStickyState() {
        Log.d("MultiTabMallFragment", "███████████████████████████████████████")
        Log.d("MultiTabMallFragment", "processPendingStickyState: 检查待处理状态")
        Log.d("MultiTabMallFragment", "  - 待处理状态: pendingStickyState=$pendingStickyState")
        Log.d("MultiTabMallFragment", "  - 当前状态: currentStickyState=$currentStickyState")

        // Reads the queued state once: within 400 ms of the last animation end it is dropped;
        // otherwise it is cleared and, if it differs from currentStickyState, animated with the
        // same visibility sets onTabStickyStateEvent uses. This path does not go through the event
        // throttle.
        val pending = pendingStickyState
        // 使用400ms静默期，避免动画结束后的回弹抖动
        if (pending != null) {
            Log.d("MultiTabMallFragment", "  ✓ 发现待处理状态: isSticky=$pending")

            val now = SystemClock.uptimeMillis()
            val delta = now - lastAnimationEndTs
            Log.d("MultiTabMallFragment", "  - 距离动画结束: ${delta}ms")

            // Example: an end at 20000 ms and a call at 20250 ms give a delta of 250, so the
            // pending value is thrown away.
            if (delta < 400L) {
                Log.d("MultiTabMallFragment", "  ⚠️ 静默期: 距离动画结束 ${delta}ms < 400ms，忽略待处理状态")
                pendingStickyState = null
                Log.d("MultiTabMallFragment", "  ✓ 清除待处理状态缓存")
                Log.d("MultiTabMallFragment", "███████████████████████████████████████")
                return
            }

            pendingStickyState = null
            Log.d("MultiTabMallFragment", "  ✓ 清除待处理状态缓存")

            if (currentStickyState != pending) {
                Log.d("MultiTabMallFragment", "  ✓ 状态不同，继续执行动画")
                when (pending) {
                    true -> {
                        Log.d("MultiTabMallFragment", "  ✓ 触发吸顶动画")
                        animateViewTransition(View.GONE, View.VISIBLE, View.GONE, View.GONE, true)
                    }

                    false -> {
                        Log.d("MultiTabMallFragment", "  ✓ 触发非吸顶动画")
                        animateViewTransition(View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, false)
                    }
                }
            } else {
                Log.d("MultiTabMallFragment", "  ⚠️ 状态相同，无需重复动画")
            }
        } else {
            Log.d("MultiTabMallFragment", "  - 无待处理状态")
        }
        Log.d("MultiTabMallFragment", "███████████████████████████████████████")
    }

    /**
     * 创建基础的显隐动画 (无位移)
     */
    private fun createVisibilityAnimation(view: View, show: Boolean): List<Animator> {
        // Fade in starts from alpha 0 after making the view VISIBLE, so it is not drawn opaque for
        // a frame; fade out keeps the view VISIBLE until an update sees alpha at 0.01 or less,
        // then sets GONE. No animator is returned when the view is already in the requested state.
        val animators = mutableListOf<Animator>()
        if (show && view.visibility != View.VISIBLE) {
            view.alpha = 0f
            view.visibility = View.VISIBLE
            animators.add(ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
                duration = 250
            })
        } else if (!show && view.visibility == View.VISIBLE) {
            val fadeOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).apply {
                addUpdateListener {
                    // 当动画接近结束时（alpha值较小），再设置为GONE
                    if (view.alpha <= 0.01f) {
                        view.visibility = View.GONE
                    }
                }
                duration = 200
            }
            animators.add(fadeOut)
        }
        return animators
    }

    /**
     * 创建带有滑动效果的显隐动画 (带位移)
     */
    private fun createSlideVisibilityAnimation(view: View, show: Boolean, translateYUp: Boolean = true): List<Animator> {
        val animators = mutableListOf<Animator>()
        // -50 px shifts the view up and 50 px down; every caller here passes true.
        val translation = if (translateYUp) -50f else 50f
        if (show && view.visibility != View.VISIBLE) {
            view.alpha = 0f
            view.translationY = translation
            view.visibility = View.VISIBLE
            animators.add(ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
                duration = 300
                interpolator = DecelerateInterpolator(1.2f)
            })
            animators.add(ObjectAnimator.ofFloat(view, "translationY", translation, 0f).apply {
                duration = 300
                interpolator = DecelerateInterpolator(1.2f)
            })
        } else if (!show && view.visibility == View.VISIBLE) {
            val endTranslation = if (translateYUp) -50f else 50f
            val fadeOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).apply {
                duration = 200
                addUpdateListener {
                    // 当动画接近结束时，再设置为GONE并重置translationY
                    if (view.alpha <= 0.01f) {
                        view.visibility = View.GONE
                        view.translationY = 0f
                    }
                }
            }
            val slideOut = ObjectAnimator.ofFloat(view, "translationY", 0f, endTranslation).apply {
                duration = 200
            }
            animators.add(fadeOut)
            animators.add(slideOut)
        }
        return animators
    }

    /**
     * 搜索框背景色渐变切换
     */
    private fun updateSearchBoxBackgroundSmoothly(isSticky: Boolean) {
        // 获取当前背景色
        val drawable = mBind.elMtSearchStyle.background
        val currentBgColor = if (drawable != null) {
            requireContext().getColor(R.color.cms_col_ffffff)
        } else {
            requireContext().getColor(R.color.cms_col_ffffff)
        }

        // 获取当前选中tab的配置，确定目标颜色
        val currentTabItem =
            tabsData.getOrNull(mBind.mtConsecutiveVp2.viewPager2.currentItem)
        val currentTabSearchType = currentTabItem?.searchType

        // Sticky targets the grey colour and hides the divider at once; expanded targets white and
        // shows the divider only for searchType 1. The animation starts from the white resource
        // colour.
        val targetBgColor = if (isSticky) {
            // 吸顶时隐藏分割线，背景渐变为灰色
            mBind.viewMtDivider.visibility = View.GONE
            requireContext().getColor(R.color.col_f0f0f0)
        } else {
            // 非吸顶时：根据当前tab的searchType设置分割线
            val color = if (currentTabSearchType == 1) {
                requireContext().getColor(R.color.cms_col_ffffff)
            } else {
                requireContext().getColor(R.color.cms_col_ffffff)
            }
            mBind.viewMtDivider.visibility = if (currentTabSearchType == 1) View.VISIBLE else View.GONE
            color
        }

        // 颜色渐变动画
        val duration = 350L

        // A separate 350 ms animator outside the AnimatorSet, so cancelling the set does not stop
        // it; each frame blends the two colours through blendColors.
        ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = duration
            interpolator = AccelerateDecelerateInterpolator()

            addUpdateListener { animator ->
                val fraction = animator.animatedValue as Float

                // 计算当前帧的颜色
                val currentColor = blendColors(currentBgColor, targetBgColor, fraction)

                // 平滑背景色切换
                mBind.elMtSearchStyle.setBackgroundColor(currentColor)
            }

            start()
        }
    }

    /**
     * Reset in onResume and set after a successful page-view report.
     */
    private var hasReportedEnterEvent = false
    /**
     * System.currentTimeMillis at the latest onResume, sent as the entry time of the page view.
     */
    private var enterActivityTime = 0L

    /**
     * 上报Tab点击事件
     */
    private fun uploadMultiTabClickEvent(tabItem: CmsComponentMultiTabsItem?, position: Int) {
        // df_HPbanenrNum is 1-based, so position 0 is reported as 1; the title is added only when
        // present.
        if (tabItem == null || position < 0) return
        val eventJson = JSONObject()
        eventJson.put("df_modulename", TrackingNames.Modules.multiTab.value)
        eventJson.put("df_elementname", TrackingNames.Elements.clickTab.value)
        eventJson.put("df_HPbanenrNum", position + 1)
        if (!tabItem.title.isNullOrEmpty()) {
            eventJson.put("df_contentTitle", tabItem.title)
        }
        Tracking.elementClickCms(eventJson)
    }

    /**
     * 超时异常显示布局
     */
    override fun showTimeOutFailure() {
        // Shows only the timeout layout among the three error layouts; rlContent is not touched
        // here.
        mBind.layoutNoNet.baseErrorLayout.visibility = View.GONE
        mBind.layoutTimeOut.baseErrorLayout.visibility = View.VISIBLE
        mBind.layoutServerError.baseErrorLayout.visibility = View.GONE
    }

    /**
     * 网络异常显示布局
     */
    override fun showNoNetFailure() {
        mBind.layoutServerError.baseErrorLayout.visibility = View.GONE
        mBind.layoutNoNet.baseErrorLayout.visibility = View.VISIBLE
        mBind.layoutTimeOut.baseErrorLayout.visibility = View.GONE
        mBind.rlContent.visibility = View.GONE
    }

    /**
     * 服务异常显示布局
     */
    private fun showServerErrorFailure() {
        mBind.layoutNoNet.baseErrorLayout.visibility = View.GONE
        mBind.layoutTimeOut.baseErrorLayout.visibility = View.GONE
        mBind.layoutServerError.baseErrorLayout.visibility = View.VISIBLE
        mBind.rlContent.visibility = View.GONE
    }

    /**
     * 设置数据时隐藏其他布局
     */
    override fun showContent() {
        // Runs the base content display first, then hides every error and empty layout and shows
        // rlContent; getPageData and onRetryBtnClick call it before requesting data.
        super.showContent()
        mBind.layoutNoNet.baseErrorLayout.visibility = View.GONE
        mBind.layoutTimeOut.baseErrorLayout.visibility = View.GONE
        mBind.layoutServerError.baseErrorLayout.visibility = View.GONE
        mBind.layoutEmpty.baseEmptyLayout.visibility = View.GONE
        mBind.rlContent.visibility = View.VISIBLE
    }

    /**
     * 无数据
     */
    override fun showEmpty() {
        mBind.layoutNoNet.baseErrorLayout.visibility = View.GONE
        mBind.layoutTimeOut.baseErrorLayout.visibility = View.GONE
        mBind.layoutServerError.baseErrorLayout.visibility = View.GONE
        mBind.layoutEmpty.baseEmptyLayout.visibility = View.VISIBLE
    }

    /**
     * 隐藏loading
     */
    private fun hideLoading() {
        // Pairs with startTimeSlowSchedule in getPageData; each hide-loading effect in
        // renderViewEffect calls it.
        hidePartNoIpLoading()
        stopSlowTimeSchedule()   //停止慢时间定时器
    }

    /**
     * Binds one word plus a click that opens the search web page; the city id is read from the
     * cache at bind time, the default word leaves out shadedWords, and the base URL source depends
     * on UnityShopProvider.isGray(). A null or empty word gets neither text nor a listener.
     */
    class SearchBannerViewHolder(itemView: View, private val context: Context) :
        BaseViewHolder<SearchWordListBean>(itemView) {
        private val tvSearchShadingWords: TextView = findView(R.id.tv_search_shading_words)
        override fun bindData(data: SearchWordListBean?, position: Int, pageSize: Int) {
            data?.let {
                if (!it.word.isNullOrEmpty()) {
                    tvSearchShadingWords.text = it.word
                    val url = if (it.isDefaultWord == true) {
                        if (UnityShopProvider.isGray()) {
                            EnvStoreProvider.getCropUrl() + "ms/?city=${MemberInfoManager.getCacheCityInfo()?.cityId}&return_url=app"
                        } else {
                            EnvStoreProvider.getBaseUrl() + "/ms/?city=${MemberInfoManager.getCacheCityInfo()?.cityId}&return_url=app"
                        }
                    } else {
                        if (UnityShopProvider.isGray()) {
                            EnvStoreProvider.getCropUrl() + "ms/?city=${MemberInfoManager.getCacheCityInfo()?.cityId}&shadedWords=" + it.word + "&return_url=app"
                        } else {
                            EnvStoreProvider.getBaseUrl() + "/ms/?city=${MemberInfoManager.getCacheCityInfo()?.cityId}&shadedWords=" + it.word + "&return_url=app"
                        }
                    }
                    tvSearchShadingWords.setOnClickListener {
                        StartPageUtils.startWebPage(context, url)
                    }
                }
            }
        }
    }

    // TabLayout滚动监听器，监听用户手动滚动tabLayout时的曝光
    private var tabLayoutScrollListener: android.view.ViewTreeObserver.OnScrollChangedListener? = null
    /**
     * Sends SCROLL_IDLE; it is rescheduled on every strip scroll change, so it fires 120 ms after
     * the last one.
     */
    private var tabLayoutScrollIdleRunnable: Runnable? = null
    /**
     * Int.MIN_VALUE means no position seen yet, so the first scroll callback always counts as a
     * change.
     */
    private var lastTabStripScrollX: Int = Int.MIN_VALUE
    // 记录每个tab的曝光状态：key为tab的position，value为是否已曝光
    private val tabExposureStateMap = mutableMapOf<Int, Boolean>()

    /**
     * Built in onViewCreated for each new view, bound to that view's lifecycle scope. Touching
     * this before the first view exists would throw.
     */
    private lateinit var exposureDispatcher: ExposureDispatcher
    /**
     * Key for the whole-strip candidate; item keys are per index, e.g. position 2 gives
     * multi_tab_item_2, so a key names the same tab only while the tab order stays the same.
     */
    private val exposureKeyStrip = "multi_tab_strip"
    private fun exposureKeyItem(position: Int): String = "multi_tab_item_$position"

    /**
     * The ViewTreeObserver reports scroll changes anywhere in the view tree, so the strip's own
     * scrollX is compared with the last value and other scrolls are ignored. A change resyncs
     * candidates, sends SCROLL and reschedules the idle runnable. The listener is attached on a
     * full strip build and removed in onDestroyView.
     */
    private fun setupTabLayoutScrollListener(tabLayout: DslTabLayout) {
        // 移除旧的监听器
        tabLayoutScrollListener?.let {
            tabLayout.viewTreeObserver.removeOnScrollChangedListener(it)
        }
        tabLayoutScrollIdleRunnable = Runnable {
            exposureDispatcher.onTriggerOperation(TriggerType.SCROLL_IDLE)
        }

        // 创建新的滚动监听器
        tabLayoutScrollListener = ViewTreeObserver.OnScrollChangedListener {
            val currentScrollX = tabLayout.scrollX
            if (currentScrollX != lastTabStripScrollX) {
                lastTabStripScrollX = currentScrollX
                syncMultiTabExposureCandidates(tabLayout)
                exposureDispatcher.onTriggerOperation(TriggerType.SCROLL)

                tabLayoutScrollIdleRunnable?.let { runnable ->
                    tabLayout.removeCallbacks(runnable)
                    // Debounce example: changes at 0, 50 and 100 ms leave one pending idle call,
                    // which runs at 220 ms.
                    tabLayout.postDelayed(runnable, 120)
                }
            }
        }

        // 添加监听器
        tabLayout.viewTreeObserver.addOnScrollChangedListener(tabLayoutScrollListener!!)
        
        // 检查初始可见性
        tabLayout.post {
            // Registers the tabs already visible once the strip is first laid out.
            syncMultiTabExposureCandidates(tabLayout)
            exposureDispatcher.onTriggerOperation(TriggerType.PAGE_RESUME)
        }
    }

    /**
     * Registration needs at least two tabs, at least one child and a visible strip; otherwise only
     * the strip candidate is unregistered and item candidates stay as they are. The item count is
     * capped by both children and data, e.g. 5 children and 4 tabs register items 0 to 3. Payloads
     * are passed as lambdas and not built at registration.
     */
    private fun syncMultiTabExposureCandidates(tabLayout: DslTabLayout) {
        val shouldEnableExposure = tabsData.size > 1 && tabLayout.childCount > 0 && tabLayout.visibility == View.VISIBLE
        if (shouldEnableExposure) {
            exposureDispatcher.registerCandidate(
                ExposureCandidate(
                    exposureKeyStrip,
                    tabLayout,
                    RuleLevel.L2_STRUCTURAL,
                    { buildMultiTabStripExposurePayload() }
                )
            )
        } else {
            exposureDispatcher.unregisterCandidate(exposureKeyStrip, false)
        }
        if (!shouldEnableExposure) return

        val itemCount = minOf(tabLayout.childCount, tabsData.size)
        for (index in 0 until itemCount) {
            val tabView = tabLayout.getChildAt(index) ?: continue
            val tabItem = tabsData.getOrNull(index) ?: continue
            exposureDispatcher.registerCandidate(
                ExposureCandidate(
                    exposureKeyItem(index),
                    tabView,
                    RuleLevel.L1_STRICT,
                    { multiTabExposureEvent(index, tabItem) }
                )
            )
        }
    }

    /**
     * Per-tab payload: the same module and element as the strip, plus the 1-based position and the
     * title when present.
     */
    private fun multiTabExposureEvent(
        position: Int,
        tabItem: CmsComponentMultiTabsItem
    ): JSONObject {
        val ext = JSONObject()
        ext.put("df_modulename", TrackingNames.Modules.multiTab.value)
        ext.put("df_elementname", TrackingNames.Elements.homePageMultipleTab.value)
        ext.put("df_HPbanenrNum", position + 1)
        if (tabItem.title.isNullOrEmpty().not()) {
            ext.put("df_contentTitle", tabItem.title)
        }
        return ext
    }

    /**
     * The strip payload carries only the module and element names, with no position.
     */
    private fun buildMultiTabStripExposurePayload(): JSONObject {
        val eventJson = JSONObject()
        eventJson.put("df_modulename", TrackingNames.Modules.multiTab.value)
        eventJson.put("df_elementname", TrackingNames.Elements.homePageMultipleTab.value)
        return eventJson
    }

    /**
     * 检查所有tab项是否在可见区域
     * 区分每个tab的曝光状态，确保每个tab只曝光一次
     */
    private fun checkTabItemsVisibility(tabLayout: DslTabLayout) {
        // 只在tabLayout可见且有子View时检查
        if (tabLayout.visibility != View.VISIBLE || tabLayout.childCount == 0) {
            // 清除所有曝光状态
            tabExposureStateMap.clear()
            // A hidden or empty strip forgets all states, so every tab reports again once shown.
            return
        }

        // 获取tabLayout在屏幕中的可见区域
        val tabLayoutRect = android.graphics.Rect()
        // A strip with no on-screen area returns without touching the map.
        if (!tabLayout.getGlobalVisibleRect(tabLayoutRect)) {
            return
        }

        // 遍历所有tab项，检查每个tab是否在可见区域
        for (index in 0 until tabLayout.childCount) {
            val tabView = tabLayout.getChildAt(index) ?: continue

            // 检查tab是否在可见区域内（考虑水平滚动）
            val isVisible = isTabItemVisible(tabView, tabLayoutRect)
            // The map stores the last seen visibility, so a tab is reported on each change from
            // hidden to visible: scrolling out sets false, and scrolling back reports again.
            val wasVisible = tabExposureStateMap[index] ?: false

            // 如果tab在可见区域且之前未曝光过，触发曝光
            if (isVisible && !wasVisible) {
                val tabItem = tabsData.getOrNull(index)
                if (tabItem != null) {
                    uploadMultiTabExposureEvent(tabItem, index)
                    tabExposureStateMap[index] = true
                }
            } else {
                // 更新可见性状态
                tabExposureStateMap[index] = isVisible
            }
        }
    }

    /**
     * 检查单个tab项是否在可见区域
     * 考虑水平滚动和tabLayout的可见区域
     */
    private fun isTabItemVisible(tabView: View, tabLayoutRect: android.graphics.Rect): Boolean {
        // 获取tab项在屏幕中的可见区域
        val tabItemRect = android.graphics.Rect()
        // A tab with no on-screen area is not visible.
        if (!tabView.getGlobalVisibleRect(tabItemRect)) {
            return false
        }

        // 计算tab项与tabLayout可见区域的交集
        val intersection = android.graphics.Rect()
        // Example: a tab at x 100..200 and a strip area at x 0..150 overlap at 100..150, width 50,
        // so the tab counts as visible; touching edges do not, because Rect.intersects needs a
        // real overlap.
        return if (android.graphics.Rect.intersects(tabItemRect, tabLayoutRect)) {
            // 计算交集区域
            intersection.set(
                maxOf(tabItemRect.left, tabLayoutRect.left),
                maxOf(tabItemRect.top, tabLayoutRect.top),
                minOf(tabItemRect.right, tabLayoutRect.right),
                minOf(tabItemRect.bottom, tabLayoutRect.bottom)
            )

            // 如果交集区域存在且有效，说明tab项可见
            intersection.width() > 0 && intersection.height() > 0
        } else {
            false
        }
    }

    /**
     * 上报多Tab曝光事件
     */
    private fun uploadMultiTabExposureEvent(tabItem: CmsComponentMultiTabsItem?, position: Int) {
        if (tabItem == null || position < 0) return
        // Without a pageCode the key uses the title hash; a null title hashes the empty string,
        // giving multi_tab_title_0, so untitled tabs without codes share one key.
        val tabPageCode = tabItem.tabPageCode ?: "title_${tabItem.title.orEmpty().hashCode()}"
        val key = "multi_tab_$tabPageCode"
        // Registered against the whole strip view at the structural level, then API_REFRESH is
        // triggered at once.
        exposureDispatcher.registerCandidate(
            ExposureCandidate(
                key,
                mBind.multiTabLayout,
                RuleLevel.L2_STRUCTURAL,
                {
                    val json = JSONObject()
                    json.put("df_modulename", TrackingNames.Modules.multiTab.value)
                    json.put("df_elementname", TrackingNames.Elements.homePageMultipleTab.value)
                    json.put("df_HPbanenrNum", position + 1)
                    if (!tabItem.title.isNullOrEmpty()) {
                        json.put("df_contentTitle", tabItem.title)
                    }
                    json
                }
            )
        )
        exposureDispatcher.onTriggerOperation(TriggerType.API_REFRESH)
    }

    /**
     * 颜色插值工具
     */
    private fun blendColors(color1: Int, color2: Int, ratio: Float): Int {
        // Each channel is shifted down and masked, which also drops the sign extension that shr
        // adds for colours with alpha above 127. Channels are interpolated linearly and truncated:
        // blending 0xFF000000 with 0xFF646464 at 0.5 gives 50 per colour channel, so the result is
        // 0xFF323232.
        val a1 = (color1 shr 24) and 0xFF
        val r1 = (color1 shr 16) and 0xFF
        val g1 = (color1 shr 8) and 0xFF
        val b1 = color1 and 0xFF

        val a2 = (color2 shr 24) and 0xFF
        val r2 = (color2 shr 16) and 0xFF
        val g2 = (color2 shr 8) and 0xFF
        val b2 = color2 and 0xFF

        val a = (a1 + (a2 - a1) * ratio).toInt() and 0xFF
        val r = (r1 + (r2 - r1) * ratio).toInt() and 0xFF
        val g = (g1 + (g2 - g1) * ratio).toInt() and 0xFF
        val b = (b1 + (b2 - b1) * ratio).toInt() and 0xFF

        return (a shl 24) or (r shl 16) or (g shl 8) or b
    }
}

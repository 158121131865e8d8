/*
 * Drives a user-center screen: a scrolling list of profile and module cards on top, then a tab
 * strip paired with a ViewPager2 of sliced pages. Data comes from UCenterZxVM: the fragment sends
 * UCenterZxEvent requests on create, resume, pull-to-refresh and retry, and renderViewEffect turns
 * each returned effect into view changes. mZxDataResource is the single list behind the
 * MultiTypeAdapter; page data, header replays and CMS refreshes all edit it and then call
 * notifyDataSetChanged. Tab labels are registered with an ExposureDispatcher built once per view.
 * Clicks on scan, settings, avatar and company branch on MemberInfoManager.checkLoginMode() to
 * choose between logging in, a guest popup or the target page.
 */
package com.alvito.maxstore.mod.ucenter.ui.fragment

import android.Manifest
import android.content.Intent
import android.net.UrlQuerySanitizer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2

import com.angcyo.tablayout.DslTabLayout
import com.blankj.utilcode.util.AppUtils
import com.bumptech.glide.Glide
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.RouterCallback
import com.alvito.cms.components.callback.CmsComponentCommonCallBack
import com.alvito.cms.components.delegate.CmsComponentGoodsBarDelegate
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsTabsResult
import com.alvito.cms.components.utils.AppSourceEnum
import com.alvito.cms.components.widgets.CmsMallCategorySingleTabView
import com.alvito.cms.components.widgets.CmsMallCategoryTabView
import com.alvito.cms.components.widgets.CmsProductTabView
import com.alvito.maxstore.lib.middle.ForLoginResultConfig
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.middle.guest.GuestInterceptPopupDelegate
import com.alvito.maxstore.lib.middle.utils.ShortLinkResolver
import com.alvito.maxstore.lib.mvi.ui.frgment.LoadingMviFragment
import com.alvito.maxstore.lib.scan.delegate.CaptureStartup
import com.alvito.maxstore.lib.under.enu.LoginMode
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.event.GenericsEvent
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.CompanyPlatformBean
import com.alvito.maxstore.lib.under.utils.LanguageUtil
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.lib.widget.decoration.GridItemDecoration
import com.alvito.maxstore.lib.widget.dialog.OnForwardToSettingsDialog
import com.alvito.maxstore.lib.widget.popup.PermissionTipsPopup
import com.alvito.maxstore.lib.widget.utils.ClickTimeUtils.singleClick
import com.alvito.maxstore.mod.ucenter.R
import com.alvito.maxstore.mod.ucenter.adapter.UCenterTabVp2Delegate
import com.alvito.maxstore.mod.ucenter.adapter.UCenterZxBannerDelegate
import com.alvito.maxstore.mod.ucenter.adapter.UCenterZxCouponCardDelegate
import com.alvito.maxstore.mod.ucenter.adapter.UCenterZxEmptyDelegate
import com.alvito.maxstore.mod.ucenter.adapter.UCenterZxFunctionDelegate
import com.alvito.maxstore.mod.ucenter.adapter.UCenterZxOrderDelegate
import com.alvito.maxstore.mod.ucenter.adapter.UCenterZxPersonalDelegate
import com.alvito.maxstore.mod.ucenter.adapter.vp.UCenterIndexSliceVpAdapter
import com.alvito.maxstore.mod.ucenter.bean.PersonalInfoBean
import com.alvito.maxstore.mod.ucenter.bean.UCenterModuleItem
import com.alvito.maxstore.mod.ucenter.bean.VipUserInfoBean
import com.alvito.maxstore.mod.ucenter.databinding.UcenterIndexZxFragmentBinding
import com.alvito.maxstore.mod.ucenter.effect.UCenterZxEffect
import com.alvito.maxstore.mod.ucenter.effect.UCenterZxEvent
import com.alvito.maxstore.mod.ucenter.effect.UCenterZxState
import com.alvito.maxstore.mod.ucenter.event.ShowLoginInterceptPopupEvent
import com.alvito.maxstore.mod.ucenter.event.StartLoginPageEvent
import com.alvito.maxstore.mod.ucenter.utils.CmsBfdComponentCallBackUtils
import com.alvito.maxstore.mod.ucenter.vm.UCenterZxVM
import com.alvito.maxstore_lib.buried.utils.exposure.ExposeMessage
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureCandidate
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureDispatcher
import com.alvito.maxstore_lib.buried.utils.exposure.RuleLevel
import com.alvito.maxstore_lib.buried.utils.exposure.TriggerType
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.drakeet.multitype.MultiTypeAdapter
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.PositionPopupView
import com.permissionx.guolindev.PermissionX

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.alvito.maxstore.lib.widget.utils.ClickTimeUtils
import com.alvito.maxstore.mod.ucenter.adapter.UCenterRecommendEmptyDele
import com.drakeet.multitype.ItemViewDelegate
import com.github.easyview.EasyImageView
import com.growingio.android.sdk.autoburry.VdsAgent
import kotlin.reflect.KClass

//新版个人中心
class UCenterZxFragment :
    LoadingMviFragment<UCenterZxState, UCenterZxEffect, UCenterZxEvent, UCenterZxVM, UcenterIndexZxFragmentBinding>() {
    /**
     * ViewModel obtained lazily through viewModels, so it is scoped to this fragment and outlives
     * view recreation; getVM hands it to the MVI base class.
     */
    private val vm by viewModels<UCenterZxVM>()
    override fun getVM(): UCenterZxVM = vm

    /**
     * One adapter for the whole outer RecyclerView; its item types are registered in
     * registerAdapter, which must run before any data is pushed into it.
     */
    private val mMultiAdapter = MultiTypeAdapter()
    /**
     * Backing list shared with mMultiAdapter by reference, so changing it and then calling
     * notifyDataSetChanged is how the list is redrawn. Its size plus one is also reported as the
     * floor number of the tab area, e.g. 5 items give "6".
     */
    private val mZxDataResource = ArrayList<Any>() // 数据集合
    /**
     * Start time of the current visit, set in onResume and passed to Tracking.visitedPagePoints in
     * onPause.
     */
    private var enterActivityTime: Long = 0
    /**
     * Assigned only inside registerAdapter. setPageData, replayOnlyPageHeaderData and
     * refreshCmsComponentPage call reset() on it, so those paths throw
     * UninitializedPropertyAccessException if they run before registerAdapter.
     */
    private lateinit var cmsComponentGoodsBarDelegate: CmsComponentGoodsBarDelegate

    /**
     * Built in onViewCreated for each new view, bound to that view's lifecycle scope, so it must
     * not be touched before onViewCreated.
     */
    private lateinit var exposureDispatcher: ExposureDispatcher

    /** 上次登记的 tab 标签曝光候选 key */
    private var lastMallTabLabelExposureKeys: Set<String> = emptySet()
    /**
     * Main-thread handler used only to debounce the tab strip's scroll-idle trigger; clearing all
     * of its messages therefore cancels just that pending trigger.
     */
    private val tabLabelIdleHandler = Handler(Looper.getMainLooper())
    /**
     * Set after the first install so repeated tab replays on the same fragment add one scroll
     * listener, not one per replay.
     */
    private var tabLayoutScrollListenerInstalled = false
    /**
     * Starts at Int.MIN_VALUE, a value scrollX does not take in practice, so the first scroll
     * callback always counts as a change.
     */
    private var lastTabLayoutScrollX: Int = Int.MIN_VALUE

    /**
     * Sets mBind, which every other method reads; nothing may touch the binding before this has
     * run.
     */
    override fun initVBAndGetRootView(layoutInflater: LayoutInflater): View {
        mBind = UcenterIndexZxFragmentBinding.inflate(layoutInflater)
        return mBind.root
    }

    /**
     * Order matters: the dispatcher must exist before initData, because registerAdapter hands it
     * to the goods bar callback, and the adapter must be registered before effects that call
     * cmsComponentGoodsBarDelegate.reset() arrive.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Built from viewLifecycleOwner.lifecycleScope, so the dispatcher's coroutines end with
        // this view and a new one replaces it when the view is recreated.
        exposureDispatcher = ExposureDispatcher(viewLifecycleOwner.lifecycleScope)
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initEvent()
        initListener()
    }

    /**
     * Sets up the outer RecyclerView's layout manager and spacing, then wires the tab strip to the
     * ViewPager2.
     */
    private fun initView() {
        mBind.rv.layoutManager = LinearLayoutManager(requireContext())
        // 12dp horizontal gap, no vertical gap, transparent colour and no divider after the last
        // item.
        val itemDecoration = GridItemDecoration.Builder(requireContext())
            .setHorizontalSpan(R.dimen.dp_12)
            .setVerticalSpan(R.dimen.dp_0)
            .setColorResource(R.color.col_00000000)
            .setShowLastLine(false)
            .build()
        mBind.rv.addItemDecoration(itemDecoration)
        val viewPage = mBind.vp2.viewPager2
        val tabLayout = mBind.tabLayout
        setupTabVp(viewPage, tabLayout)
    }

    /**
     * Set to true by the pager delegate when the user swipes pages by hand.
     */
    var isScrollByUser = false

    /**
     * 外层滚动处于 idle 时，对当前分片重新计算曝光。
     */
    private fun rescanCurrentIndexSliceExposureFromOuterIdle() {
        // Bails out when the fragment is detached, has no view, or the pager is hidden, since no
        // slice page can be on screen then.
        if (!isAdded || view == null) return
        if (mBind.vp2.visibility != View.VISIBLE) return
        val position = mBind.vp2.viewPager2.currentItem
        // Finds the visible slice page by its fragment tag, "f" followed by the current position;
        // if none is found, or it is not a UCenterIndexSliceFragment, nothing is rescanned.
        val f = childFragmentManager.findFragmentByTag("f$position") as? UCenterIndexSliceFragment
            ?: return
        f.rescanL1ExposureFromOuterIdle()
    }

    /**
     * Delegates page and tab syncing to UCenterTabVp2Delegate; this fragment only restyles the
     * tabs on selection and records that a swipe was made by the user.
     */
    private fun setupTabVp(viewPage: ViewPager2, tabLayout: DslTabLayout) {
        UCenterTabVp2Delegate.install(viewPage, mBind.tabLayout, object : UCenterTabVp2Delegate.OnPageSelectedCallBack {
            override fun onPageSelected(selectPosition: Int, unSelectPosition: Int) {
                changeTabView(selectPosition, unSelectPosition, tabLayout)
            }

            override fun onPageScrolledByUser() {
                isScrollByUser = true
            }
        })
    }

    /**
     * Restyles the newly selected tab by its view type and sends a tab-click tracking event, then
     * clears the selected look from the previous tab. A negative selectPosition, a missing child
     * or an unknown child type stops before the previous tab is touched.
     */
    private fun changeTabView(selectPosition: Int, unSelectPosition: Int, tabLayout: DslTabLayout?) {
        // -1 means there is no selection, so there is nothing to restyle.
        if (selectPosition < 0) return
        tabLayout?.getChildAt(selectPosition)?.let {
            when (it) {
                is CmsProductTabView -> {
                    doSelectCmsProductTabState(it, selectPosition)
                }

                is CmsMallCategoryTabView -> {
                    doSelectTabState(it, selectPosition)
                }

                is CmsMallCategorySingleTabView -> {
                    it.switchSelectState(true, getTabThemeColor())
                    val tvTab = it.getTabText()
                    //二级文案
                    val tvSub = it.getSubTabText()
                    // Position goes out 1-based, e.g. tab 0 is reported as 1; the floor number is
                    // one past the current list size.
                    updateElementClick(
                        selectPosition + 1,
                        tvTab,
                        tvSub,
                        (mZxDataResource.size + 1).toString()
                    )
                }

                else -> return
            }
        } ?: return
        // Only reached when the selected child was one of the three known tab views; a negative
        // unSelectPosition means there is no previous tab to clear.
        if (unSelectPosition < 0) return
        tabLayout?.getChildAt(unSelectPosition)?.let {
            when (it) {
                is CmsProductTabView -> {
                    // CmsProductTabView takes null as its colour when deselected, while the other
                    // two tab types take an empty string.
                    it.switchSelectState(false, null)
                }

                is CmsMallCategoryTabView -> {
                    it.switchSelectState(false, "")
                }

                is CmsMallCategorySingleTabView -> {
                    it.switchSelectState(false, "")
                }

                else -> Unit
            }
        } ?: return
    }

    /**
     * Shows the header for the current login mode, asks the VM for page data, then registers the
     * adapter that the data will fill.
     */
    private fun initData() {
        setTopPersonalInfoView()
        getVM().process(UCenterZxEvent.GetZxUCenterInfo(requireContext()))
        registerAdapter()
    }

    /**
     * Runs on every return to the page: refreshes the status bar, header and page data, starts the
     * visit timer and re-reads the login configuration, so changes made on other screens show up
     * here.
     */
    override fun onResume() {
        super.onResume()
        setStatusbar()
        setTopPersonalInfoView()
        enterActivityTime = System.currentTimeMillis()
        //埋点--页面进入
        Tracking.pageResume(
            TrackingNames.Pages.ucenterPage.value,
            TrackingNames.Pages.ucenterPage.value
        )
        // 拉取数据
        getVM().process(UCenterZxEvent.GetZxUCenterInfo(requireContext()))
        //查询登录配置
        getVM().process(UCenterZxEvent.GetLoginConfig)
    }

    /**
     * Transparent status and navigation bars drawn over content, with dark icons chosen
     * automatically based on the content behind them.
     */
    private fun setStatusbar() {
        ImmersionBar.with(this)
            .barColor(R.color.col_00000000)
            .navigationBarColor(R.color.col_00000000)
            .fitsSystemWindows(false)
            .autoDarkModeEnable(true)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .autoStatusBarDarkModeEnable(true, 0.2f)
            .autoNavigationBarDarkModeEnable(true, 0.2f)
            .init()
    }

    /**
     * UN_LOGIN hides the company line, VIP rights and guest login row and fetches nothing. Any
     * other mode fetches personal info; guest and experience modes show the login row with their
     * own prompt, and a full login hides it.
     */
    private fun setTopPersonalInfoView() {
        //判断是否游客模式，未登录不展示，展开模式和登录都要展示
        if (MemberInfoManager.checkLoginMode() == LoginMode.UN_LOGIN) {
            mBind.lyPerson.tvCompanyInfo.visibility = View.GONE
            mBind.lyPerson.rlVipRightContainer.visibility = View.GONE
            mBind.lyPerson.rlGuestModeLogin.visibility = View.GONE
            return
        } else {
            getVM().process(UCenterZxEvent.FetchPersonalInfo)
            if (MemberInfoManager.checkLoginMode() == LoginMode.GUEST_MODE) {
                mBind.lyPerson.tvGuestModeTitle.text =
                    resources.getString(R.string.in_guest_mode_or_to_login)
                mBind.lyPerson.rlGuestModeLogin.visibility = View.VISIBLE
            } else if (MemberInfoManager.checkLoginMode() == LoginMode.EXPERIENCE_MODE) {
                mBind.lyPerson.rlGuestModeLogin.visibility = View.VISIBLE
                mBind.lyPerson.tvGuestModeTitle.text =
                    resources.getString(R.string.in_experience_mode_or_to_login)
            } else {
                mBind.lyPerson.rlGuestModeLogin.visibility = View.GONE
            }
        }
    }

    /**
     * Reports the visit that began at the last onResume, then restarts the timer so a later report
     * does not count the same span twice.
     */
    override fun onPause() {
        super.onPause()
        Tracking.visitedPagePoints(
            TrackingNames.Pages.ucenterPage.value,
            TrackingNames.Pages.ucenterPage.value,
            enterActivityTime
        )
        enterActivityTime = System.currentTimeMillis()
    }

    /**
     * Registered only between onStart and onStop, so onMessageEvent receives login events only
     * while the fragment is visible.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * adapter适配器注册
     */
    private fun registerAdapter() {
        // The adapter keeps the same ArrayList instance, which is why later code edits
        // mZxDataResource in place instead of assigning a new list.
        mMultiAdapter.items = mZxDataResource
        mBind.rv.adapter = mMultiAdapter
        //个人中心模块item
        mMultiAdapter.register(UCenterModuleItem::class)
            .to(
                UCenterZxCouponCardDelegate(),
                UCenterZxOrderDelegate(),
                UCenterZxFunctionDelegate(),
                UCenterZxBannerDelegate(),
                UCenterZxEmptyDelegate(),
            ).withKotlinClassLinker(ModuleDelegateSelector)

        // Every PersonalInfoBean in the list is drawn by one delegate, with no linker.
        mMultiAdapter.register(PersonalInfoBean::class.java, UCenterZxPersonalDelegate())
        /**
         * CMS组件化复用的item
         * CMS组件运营数据，这里面定义的是通用组件列表，增加埋点和曝光的回调方法
         * */
        cmsComponentGoodsBarDelegate = CmsComponentGoodsBarDelegate(
            this,
            AppSourceEnum.DFFLW.name,
            LanguageUtil.isEN(),
            true,
            CmsBfdComponentCallBackUtils().getCmsComponentGoodsBarCallBack(requireContext(),
                object : CmsComponentCommonCallBack {
                    override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
                        this@UCenterZxFragment.refreshCmsComponentPage(item)
                    }
                },
                exposureDispatcher
            )
        )
        // The linker always returns the goods bar delegate, so every CmsComponentBean in this list
        // is drawn as a goods bar, whatever its componentCode.
        mMultiAdapter.register(CmsComponentBean::class)
            .to(cmsComponentGoodsBarDelegate).withKotlinClassLinker { _, _ -> CmsComponentGoodsBarDelegate::class }
    }

    /**
     * 设置动态的数据
     */
    private fun setPersonalData() {
        // Name shown, in order: the login prompt when UN_LOGIN, otherwise userBasicInfo.name if
        // not empty, otherwise userName if not empty, otherwise an empty string.
        val memberInfo = MemberInfoManager.getMemberInfo()
        val userName = when {
            MemberInfoManager.checkLoginMode() == LoginMode.UN_LOGIN -> {
                resources.getString(R.string.tips_login_or_regiester)
            }

            !TextUtils.isEmpty(memberInfo?.userBasicInfo?.name) -> memberInfo?.userBasicInfo?.name
            TextUtils.isEmpty(memberInfo?.userName) -> {
                ""
            }

            else -> memberInfo?.userName
        }
        mBind.lyPerson.tvName.text = userName
    }

    /**
     * 点击事件
     */
    private fun initListener() {
        // Pull-to-refresh requests data only when the user is at least in guest or experience
        // mode; in UN_LOGIN no request is made here.
        mBind.refreshLayout.setOnRefreshListener {
            if (MemberInfoManager.checkLoginMode() != LoginMode.UN_LOGIN) {
                // Tells the dispatcher that a full reload is starting before the new data arrives,
                // tagged with this refresh source.
                exposureDispatcher.beginFullPageRefresh("ucenter_pull_refresh")
                getVM().process(UCenterZxEvent.FetchPersonalInfo)
                //重新拉取数据
                getVM().process(UCenterZxEvent.GetZxUCenterInfo(requireContext()))
            }
        }
        // singleClick debounces rapid taps on these header views.
        mBind.lyPerson.ivScan.singleClick {
            onScanClick()
        }
        mBind.lyPerson.ivSetting.singleClick {
            onSettingClick()
        }
        mBind.lyPerson.ivHeader.singleClick {
            onPersonalHeaderClick()
        }
        mBind.lyPerson.tvName.singleClick {
            onPersonalHeaderClick()
        }
        mBind.lyPerson.tvCompanyInfo.singleClick {
            switchCompany()
        }
        // Plain click listener, not debounced, that goes straight to the login page.
        mBind.lyPerson.tvGoLogin.setOnClickListener {
            StartPageUtils.initiativeStartLoginPage(requireContext())
        }

        // All three error layouts retry the same way, through onRetryBtnClick.
        mBind.layoutNoNet.baseErrorLayout.setOnClickListener {
            onRetryBtnClick()
        }
        mBind.layoutTimeOut.baseErrorLayout.setOnClickListener {
            onRetryBtnClick()
        }
        mBind.layoutServerError.baseErrorLayout.setOnClickListener {
            onRetryBtnClick()
        }

        // Shows the ceiling background only while the tab row is stuck to the top of the outer
        // scroller.
        mBind.scrollerLayout.setOnStickyChangeListener { _, _ ->
            if (mBind.scrollerLayout.theChildIsStick(mBind.rlTabLayout)) {
                mBind.viewCeilingBackground.visibility = View.VISIBLE
            } else {
                mBind.viewCeilingBackground.visibility = View.GONE
            }
        }

        // Scroll state 0 is handled as the outer scroller coming to rest, which is when the
        // visible slice page rescans its exposure.
        mBind.scrollerLayout.setOnVerticalScrollChangeListener { _, _, _, scrollState ->
            if (scrollState == 0) {
                rescanCurrentIndexSliceExposureFromOuterIdle()
            }
        }
    }

    /**
     * 根据企业标识控制【切换企业按钮】的显隐
     */
    private fun setCustomerTitle(info: CompanyPlatformBean?) {
        // Shows the switch button only when isShowSwitchCrop is true and unionCount is at least 2;
        // e.g. a count of 1 hides it. A null unionCount leaves the visibility as it was.
        if (info?.isShowSwitchCrop == true) {
            info.unionCount?.let {
                if (it >= 2) {
                    mBind.lyPerson.tvSwitchingEnterprise.visibility = View.VISIBLE
                    mBind.lyPerson.tvSwitchingEnterprise.setOnClickListener {
                        switchCompany()
                    }
                } else {
                    mBind.lyPerson.tvSwitchingEnterprise.visibility = View.GONE
                }
            }
        } else {
            mBind.lyPerson.tvSwitchingEnterprise.visibility = View.GONE
        }
    }

    private fun switchCompany() {
        // Company switching acts only when UnityShopProvider.isGray() is true; otherwise the tap
        // does nothing.
        if (UnityShopProvider.isGray()) {
            when {
                //没有登录过
                MemberInfoManager.checkLoginMode() == LoginMode.UN_LOGIN -> {
                    goLogin()
                }

                //游客模式
                MemberInfoManager.checkLoginMode() == LoginMode.GUEST_MODE -> {
                    GuestInterceptPopupDelegate.show(
                        this.requireActivity(),
                        LoginMode.GUEST_MODE
                    )
                }

                MemberInfoManager.checkLoginMode() == LoginMode.EXPERIENCE_MODE -> {
                    GuestInterceptPopupDelegate.show(
                        this.requireActivity(),
                        LoginMode.EXPERIENCE_MODE
                    )
                }

                else -> {
                    StartPageUtils.startCompanyInfoPage(requireContext())
                }
            }
        }
    }

    /**
     * 扫描点击
     * 登录、体验模式、游客模式需要拦截
     */
    private fun onScanClick() {
        // The click is tracked before the login check, so blocked taps are counted too.
        Tracking.elementClick(
            TrackingNames.Pages.ucenterPage.value,
            "扫一扫",
            ""
        )
        if (MemberInfoManager.checkLoginMode() == LoginMode.UN_LOGIN) {
            // Opens login for a result and starts scanning only if ForLoginResultConfig reports a
            // successful login; a cancelled login does nothing.
            DRouter.build("/login/page").putExtra(ForLoginResultConfig.FOR_RESULT_REQUEST_KEY, true)
                .start(
                    requireContext(),
                    object : RouterCallback.ActivityCallback() {
                        override fun onActivityResult(resultCode: Int, data: Intent?) {
                            if (ForLoginResultConfig.parseLoginResponse(data)) {
                                scanCode()
                            }
                        }
                    }
                )
        } else {
            // Experience and guest modes see an intercept popup for their own mode and never reach
            // the scanner.
            if (MemberInfoManager.checkLoginMode() == LoginMode.EXPERIENCE_MODE) {
                GuestInterceptPopupDelegate.show(
                    this.requireActivity(),
                    LoginMode.EXPERIENCE_MODE
                )
                return
            } else if (MemberInfoManager.checkLoginMode() == LoginMode.GUEST_MODE) {
                GuestInterceptPopupDelegate.show(this.requireActivity(), LoginMode.GUEST_MODE)
                return
            }

            scanCode()
        }
    }

    /**
     * 设置点击
     */
    private fun onSettingClick() {
        Tracking.elementClick(
            TrackingNames.Pages.ucenterPage.value,
            "设置", ""
        )
        // Same mode ladder as the other header actions: log in, guest popup, experience popup, and
        // only a full login opens the settings page.
        when {
            MemberInfoManager.checkLoginMode() == LoginMode.UN_LOGIN -> {
                goLogin()
            }

            MemberInfoManager.checkLoginMode() == LoginMode.GUEST_MODE -> {
                GuestInterceptPopupDelegate.show(this.requireActivity(), LoginMode.GUEST_MODE)
            }

            MemberInfoManager.checkLoginMode() == LoginMode.EXPERIENCE_MODE -> {
                GuestInterceptPopupDelegate.show(
                    this.requireActivity(),
                    LoginMode.EXPERIENCE_MODE
                )
            }

            else -> {
                StartPageUtils.startSettingSimplePage(requireContext())
            }
        }
    }

    /**
     * 头像点击
     */
    private fun onPersonalHeaderClick() {
        //判断是否在体验或者游客模式点击需要弹窗操作
        Tracking.elementClick(
            TrackingNames.Pages.ucenterPage.value,
            "账户入口", ""
        )
        // A full login opens the account settings web page built from the environment's base URL;
        // other modes are routed to login or the intercept popup.
        when {
            MemberInfoManager.checkLoginMode() == LoginMode.UN_LOGIN -> {
                goLogin()
            }

            MemberInfoManager.checkLoginMode() == LoginMode.GUEST_MODE -> {
                GuestInterceptPopupDelegate.show(this.requireActivity(), LoginMode.GUEST_MODE)
            }

            MemberInfoManager.checkLoginMode() == LoginMode.EXPERIENCE_MODE -> {
                GuestInterceptPopupDelegate.show(
                    this.requireActivity(),
                    LoginMode.EXPERIENCE_MODE
                )
            }

            else -> {
                //账户设置页
                StartPageUtils.startWebPage(
                    requireContext(),
                    EnvStoreProvider.getBaseUrl() + "/bfd-app/account/setting"
                )
            }
        }
    }

    /**
     * Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
     * are added again in the next onViewCreated.
     */
    private fun initEvent() {
        //登录
        LiveEventBus.get("ucenter_event_action_login", String::class.java)
            .observe(viewLifecycleOwner) {
                goLogin()
            }
        //刷新
        LiveEventBus.get("ucenter_event_action_refresh", String::class.java)
            .observe(viewLifecycleOwner) {
                //根据登录模式判断
                checkWitchModeToLogin()
            }
    }

    /**
     * 根据登录模式跳转登录、弹窗或个人信息页
     */
    private fun checkWitchModeToLogin() {
        // UN_LOGIN goes to login; GUEST_MODE shows the popup with the EXPERIENCE_MODE type; any
        // other mode, experience included, opens the personal info page.
        when {
            MemberInfoManager.checkLoginMode() == LoginMode.UN_LOGIN -> {
                goLogin()
            }

            MemberInfoManager.checkLoginMode() == LoginMode.GUEST_MODE -> {
                GuestInterceptPopupDelegate.show(
                    this.requireActivity(),
                    LoginMode.EXPERIENCE_MODE
                )
            }

            else -> {
                //个人信息页
                StartPageUtils.startPersonalInfoPage(requireContext())
            }
        }
    }

    /**
     * 根据Effect触发页面变化
     */
    override fun renderViewEffect(eff: UCenterZxEffect) {
        // Success effects end the pull-to-refresh animation and show the content; error effects
        // switch to one of the three error layouts; the tab and header replay effects edit the
        // list and the pager.
        when (eff) {
            is UCenterZxEffect.HideLoading -> {
                showContent()
                mBind.refreshLayout.finishRefresh()
            }

            is UCenterZxEffect.HideLoadingToast -> {
                showContent()
                mBind.refreshLayout.finishRefresh()
                ToastUtil.show(requireContext(), eff.message)
            }

            is UCenterZxEffect.ReplyFetchPersonalInfo -> {
                showContent()
                mBind.refreshLayout.finishRefresh()
            }

            is UCenterZxEffect.ReLogin -> {
                // Opens the login page and then closes the other pages through
                // finishExceptLoginPage.
                mBind.refreshLayout.finishRefresh()
                showContent()
                StartPageUtils.startLoginPage(requireContext())
                StartPageUtils.finishExceptLoginPage()
            }

            is UCenterZxEffect.ReturnPageData -> {
                // Fills the list first, then asks the VM for the goods recommend page code, so the
                // recommendation request follows each page data load.
                mBind.refreshLayout.finishRefresh()
                showContent()
                setPageData(eff.result)
                getGoodsRecommendPageCode()
            }

            is UCenterZxEffect.ReplyCompanyInfo -> {
                // The same company result drives both the company name line and the switch button.
                showContent()
                replyCompanyInfo(eff.result)
                //控制切换按钮显隐
                setCustomerTitle(eff.result)
            }

            is UCenterZxEffect.ReLaunchIndexPage -> {
                reLaunchIndexPage()
            }

            is UCenterZxEffect.StartLoginPage -> {
                startLoginPage()
            }

            is UCenterZxEffect.SocketTimeoutExceptionEffect -> {
                showTimeOutFailure()
            }

            is UCenterZxEffect.NetWorkExceptionEffect -> {
                showNoNetFailure()
            }

            is UCenterZxEffect.BussinessExceptionEffect -> {
                showServerErrorFailure()
            }

            //回显页头渲染
            is UCenterZxEffect.ReplayOnlyPageHeaderData -> {
                replayOnlyPageHeaderData(eff.headers)
            }
            //回显分页容器渲染
            is UCenterZxEffect.ReplayOnlyTabsData -> replayOnlyTabsData(
                eff.cmsTabsResult,
                eff.layoutId,
                eff.pageCode
            )
            //回显页头渲染+分页容器渲染
            is UCenterZxEffect.ReplayHeaderDataAndTabs -> {
                replayHeaderDataAndTabs(eff.headers, eff.cmsTabsResult, eff.layoutId, eff.pageCode)
            }

            else -> {
                // Any other effect only ends the refresh animation.
                mBind.refreshLayout.finishRefresh()
            }
        }
    }

    /**
     * 回显首页上下滑动tabs + 渲染内容
     */
    private fun replayHeaderDataAndTabs(
        headers: ArrayList<CmsComponentBean>,
        cmsTabsResult: ArrayList<CmsTabsResult>?,
        layoutId: String,
        pageCode: String?
    ) {
        // Header items are appended first, so mZxDataResource.size, and with it the floor number
        // used by the tabs, already counts them.
        replayOnlyPageHeaderData(headers)
        replayOnlyTabsData(cmsTabsResult, layoutId, pageCode)
    }

    private fun replayOnlyTabsData(
        cmsTabsResult: ArrayList<CmsTabsResult>?,
        layoutId: String,
        pageCode: String?
    ) {
        // A null or empty tab list leaves the current tabs, pager and exposure candidates as they
        // were.
        if (cmsTabsResult.isNullOrEmpty()) {
            return
        }

        mBind.vp2.visibility = View.VISIBLE
        mBind.rlTabLayout.visibility = View.VISIBLE
        //根据个数判断是否是均分的
        mBind.tabLayout.setItemIsEquWidth(cmsTabsResult.size in 1..4)
        mBind.tabLayout.visibility = View.VISIBLE
        // Old tab views are removed first so tab child indexes match positions in cmsTabsResult,
        // which syncMallTabLabelExposureCandidates relies on.
        mBind.tabLayout.removeAllViews()

        // 在 CMS tab 数据中任一 tab 的二级文案不为空，则所有 tab 都不显示背景

        val hasAnySubTitle = cmsTabsResult.any { !it.subTitle.isNullOrEmpty() }

        // hasAnySubTitle is worked out once: if any tab has a subtitle, no tab shows the
        // single-line text background, so all tabs look the same.
        cmsTabsResult.forEachIndexed { index, result ->
            //tab栏位布局
            val targetContainer = CmsProductTabView(requireContext())
            targetContainer.setTabLayoutType(null)
            targetContainer.setShouldShowSingleLineTextBackground(!hasAnySubTitle)
            //一级标题显示
            targetContainer.setTabText(result.title)
            //二级标题显示
            targetContainer.setSubTabText(result.subTitle)
            //图标
            targetContainer.setIconUrls(result.activeAlienIconUrl, result.alienIconUrl)
            val tabColor = getTabThemeColor()
            //第一个item
            if (index == 0) {
                // The first tab starts selected in the theme colour; the rest start unselected.
                targetContainer.switchSelectState(true, tabColor)
            } else {
                targetContainer.switchSelectState(false, null)
            }
            mBind.tabLayout.addView(targetContainer)
        }

        // The pager adapter gets the same floor number and dispatcher as the tab labels, so slice
        // pages report into the same exposure run.
        mBind.vp2.adapter = UCenterIndexSliceVpAdapter(
            this,
            cmsTabsResult,
            layoutId,
            (mZxDataResource.size + 1).toString(),
            pageCode,
            exposureDispatcher
        )
        // Called after the new tab views are added, because each candidate is bound to the child
        // view at its index.
        syncMallTabLabelExposureCandidates(
            cmsTabsResult,
            layoutId,
            (mZxDataResource.size + 1).toString()
        )
        setupTabLayoutScrollListenerForTabLabelExposure(mBind.tabLayout)
        // Once the candidates are registered, the dispatcher is asked to evaluate them for the new
        // API data.
        exposureDispatcher.onTriggerOperation(TriggerType.API_REFRESH)
    }

    /**
     * 注销上次登记的 tab 标签曝光候选项，并为当前 tab 重新登记。
     */
    private fun syncMallTabLabelExposureCandidates(
        categoryList: ArrayList<CmsTabsResult>,
        layoutId: String,
        flootNum: String
    ) {
        // Drops the previous tabs' candidates first so stale views are no longer tracked; each key
        // is unregistered with the flag true.
        lastMallTabLabelExposureKeys.forEach { key ->
            exposureDispatcher.unregisterCandidate(key, true)
        }
        // LinkedHashSet keeps tab order, and two tabs that build the same key are stored once.
        val newKeys = LinkedHashSet<String>(categoryList.size)
        categoryList.forEachIndexed { index, result ->
            val key = "ucenter_zx_tab_label_${result.tabIndex}_${result.title ?: index}"
            // Key is the tab index plus the title, or the list index when the title is null; e.g.
            // tabIndex 2, null title, index 1 gives "ucenter_zx_tab_label_2_1".
            newKeys.add(key)
            // A tab with no matching child view is skipped for registration, but its key is still
            // kept for the next unregister pass.
            val target = mBind.tabLayout.getChildAt(index) ?: return@forEachIndexed
            exposureDispatcher.registerCandidate(
                ExposureCandidate(
                    key,
                    target,
                    RuleLevel.L1_STRICT
                ) {
                    // The message is built in a lambda, so it is created only when the dispatcher
                    // reports the exposure; componentIndex is 1-based.
                    ExposeMessage(
                        dataJson = result.toString(),
                        tabName = result.title.orEmpty(),
                        componentIndex = index + 1,
                        desc = layoutId,
                        flootNum = flootNum,
                        layoutId = layoutId
                    )
                }
            )
        }
        // Replaces the saved keys so the next sync unregisters exactly this set.
        lastMallTabLabelExposureKeys = newKeys
    }

    private fun setupTabLayoutScrollListenerForTabLabelExposure(tabLayout: DslTabLayout) {
        // Installed once per fragment instance.
        if (tabLayoutScrollListenerInstalled) return
        tabLayoutScrollListenerInstalled = true
        tabLayout.viewTreeObserver.addOnScrollChangedListener {
            val x = tabLayout.scrollX
            // ViewTreeObserver scroll callbacks fire for any scroll in the window, so only a real
            // change of the tab strip's own scrollX counts.
            if (x == lastTabLayoutScrollX) return@addOnScrollChangedListener
            lastTabLayoutScrollX = x
            exposureDispatcher.onTriggerOperation(TriggerType.SCROLL)
            // Debounce: each change sends SCROLL at once and pushes SCROLL_IDLE back to 120 ms
            // after the latest change, e.g. changes at 0, 50 and 100 ms give one idle trigger at
            // about 220 ms.
            tabLabelIdleHandler.removeCallbacksAndMessages(null)
            tabLabelIdleHandler.postDelayed({
                exposureDispatcher.onTriggerOperation(TriggerType.SCROLL_IDLE)
            }, 120L)
        }
    }

    /**
     * 设置选中态并上报点击埋点
     */
    private fun doSelectCmsProductTabState(
        currentContainer: CmsProductTabView,
        selectPosition: Int
    ) {
        // Selected tab takes the current theme colour before the click is tracked.
        val tabColor = getTabThemeColor()
        currentContainer.switchSelectState(true, tabColor)
        updateElementClick(
            selectPosition + 1,
            currentContainer.getTabText(),
            currentContainer.getSubTabText(),
            (mZxDataResource.size + 1).toString()
        )
    }

    /**
     * L2 tab 选中态颜色随全局主题变化。
     */
    private fun getTabThemeColor(): String {
        // Read on each call, so a theme change is picked up the next time a tab is selected or
        // built.
        val themeInfo = ThemeInfoProvider.getThemeInfo()
        val color = themeInfo?.globalThemeColor
        // Falls back to the fixed colour when the theme or its colour is null or empty.
        return if (!color.isNullOrEmpty()) color else "#ff3fa6ff"
    }

    private fun replayOnlyPageHeaderData(headers: ArrayList<CmsComponentBean>) {
        // Appends without clearing, so repeated header replays add more items after whatever the
        // list already holds.
        mZxDataResource.addAll(headers)
        // The goods bar delegate is reset each time the list content changes, before the redraw.
        cmsComponentGoodsBarDelegate.reset()
        mMultiAdapter.notifyDataSetChanged()
    }

    private fun getGoodsRecommendPageCode() {
        getVM().process(UCenterZxEvent.GetGoodsRecommendPageCode)
    }

    override fun showContent() {
        super.showContent()
        mBind.layoutNoNet.baseErrorLayout.visibility = View.GONE
        mBind.layoutTimeOut.baseErrorLayout.visibility = View.GONE
        mBind.layoutServerError.baseErrorLayout.visibility = View.GONE
    }

    private fun startLoginPage() {
        // Runs in the fragment's lifecycleScope, so it is cancelled if the fragment is destroyed.
        // Order: close the other pages except the index, wait 100 ms, open login, wait 500 ms,
        // then finish the host activity.
        lifecycleScope.launch {
            StartPageUtils.finishExceptIndexPage()
            delay(100)
            StartPageUtils.startLoginPage(requireContext())
            delay(500)
            requireActivity().finish()
        }
    }

    /**
     * 重启首页
     */
    private fun reLaunchIndexPage() {
        // AppUtils.relaunchApp with false restarts the app without killing the process.
        AppUtils.relaunchApp(false)
    }

    private fun replyCompanyInfo(result: CompanyPlatformBean?) {
        // Company line shows only when the result is present, unionName is not empty and
        // isShowExclusive is true; any failed check hides it.
        if (result == null) {
            mBind.lyPerson.tvCompanyInfo.visibility = View.GONE
            return
        }

        if (result.unionName.isNullOrEmpty()) {
            mBind.lyPerson.tvCompanyInfo.visibility = View.GONE
            return
        }

        if (result?.isShowExclusive != true) {
            mBind.lyPerson.tvCompanyInfo.visibility = View.GONE
            return
        }

        mBind.lyPerson.tvCompanyInfo.visibility = View.VISIBLE
        mBind.lyPerson.tvCompanyInfo.text = result?.unionName
        return
    }

    private fun setPageData(result: ArrayList<Any>?) {
        // 更新数据
        if (result.isNullOrEmpty()) {
            // Null or empty data leaves the header and the list unchanged.
            return
        }

        // Each PersonalInfoBean updates the header views, so if several are present the last one
        // wins.
        for (i in result) {
            if (i is PersonalInfoBean) {
                setVipEnterBg(i.vipUserInfo)
                setZxLogoView(i.iconUrl)

                //用户头部信息更新
                setUserName(i)
                //用户的会员权益信息展示
                showMyRightsView(i)
            }
        }
        // Unlike a header replay, this replaces the whole list with the new result.
        mZxDataResource.clear()
        mZxDataResource.addAll(result)
        cmsComponentGoodsBarDelegate.reset()
        mMultiAdapter.notifyDataSetChanged()
    }

    /**
     * 设置用户名字，如果接口返回的为空，则自己拼接
     */
    private fun setUserName(item: PersonalInfoBean) {
        // Uses the name from the response when not empty; otherwise falls back to the name rules
        // in setPersonalData.
        if (!TextUtils.isEmpty(item.userName)) {
            mBind.lyPerson.tvName.text = item.userName
        } else {
            setPersonalData()
        }
    }

    /**
     * 设置头像
     */
    private fun setZxLogoView(iconUrl: String?) {
        // A null URL keeps the current avatar image.
        iconUrl?.let {
            Glide.with(requireContext())
                .load(it)
                .into(mBind.lyPerson.ivHeader)
        }
    }

    /**
     * 会员入口背景和尊享数据显示
     */
    private fun setVipEnterBg(vipUserInfo: VipUserInfoBean?) {
        // Only vipUser equal to 1 counts as VIP; a null info or any other value hides both VIP
        // areas. Past this check vipUserInfo is smart-cast to non-null.
        if (vipUserInfo?.vipUser != 1) {
            mBind.rlVipEnterBg.visibility = View.GONE
            mBind.lyPerson.rlVipRightContainer.visibility = View.GONE
            return
        }

        mBind.rlVipEnterBg.visibility = View.VISIBLE
        mBind.lyPerson.rlVipRightContainer.visibility = View.VISIBLE
        // An empty expiry leaves the previous date text in place.
        if (!vipUserInfo.expireTime.isNullOrEmpty()) {
            mBind.lyPerson.tvVipRightDate.text =
                requireContext().getString(R.string.append_the_period_of_validity) + " " + vipUserInfo.expireTime
        }
        // The listener keeps this VipUserInfoBean; a later call replaces it. An empty linkUrl
        // makes the tap do nothing.
        mBind.lyPerson.rlToReceiveVipRight.setOnClickListener {
            //跳转跳转 linkUrl
            if(!vipUserInfo.linkUrl.isNullOrEmpty()) {
                StartPageUtils.startWebPage(requireContext(), vipUserInfo.linkUrl)
            }
        }
    }

    /**确认好布局，这里是设置页面底下我的权益部分设置*/
    private fun showMyRightsView(item: PersonalInfoBean) {
        //判断权益的两个入口是否同时为空，如果都为空，不设置
        if (item.equityUrl.isNullOrEmpty() && item.pointsUrl.isNullOrEmpty()) {
            // Four cases on equityUrl and pointsUrl: both empty hides the rights area; only one
            // shows the single row for it; both show the two-column row. Empty icon or name fields
            // keep their previous values.
            mBind.lyPerson.rlRights.visibility = View.GONE
            mBind.lyPerson.llRightsTwo.visibility = View.GONE
            mBind.lyPerson.space.visibility = View.GONE
        }
        //当权益和积分一个为空，显示另一个
        if (!item.equityUrl.isNullOrEmpty() && item.pointsUrl.isNullOrEmpty()) {
            // Only equityUrl is set: the single row shows the equity entry.
            mBind.lyPerson.rlRights.visibility = View.VISIBLE
            mBind.lyPerson.llRightsTwo.visibility = View.GONE
            mBind.lyPerson.space.visibility = View.VISIBLE
            if (!item.equityIcon.isNullOrEmpty()) {
                Glide.with(mBind.lyPerson.ivRightsIcon)
                    .load(item.equityIcon)
                    .into(mBind.lyPerson.ivRightsIcon)
            }
            if (!item.equityName.isNullOrEmpty()) {
                mBind.lyPerson.tvMyRights.text = item.equityName
            }
            if (!item.equityNumber.isNullOrEmpty()) {
                // Equity count is formatted by language, e.g. "3" gives "Total 3" in English and
                // 共3项 otherwise.
                if (LanguageUtil.isEN()) {
                    mBind.lyPerson.tvRightsNum.text = "Total ${item.equityNumber}"
                } else {
                    mBind.lyPerson.tvRightsNum.text = "共${item.equityNumber}项"
                }
                mBind.lyPerson.tvRightsNum.visibility = View.VISIBLE
            } else {
                mBind.lyPerson.tvRightsNum.visibility = View.GONE
            }
            //跳转H5
            mBind.lyPerson.rlRights.setOnClickListener {
                StartPageUtils.startWebPage(requireContext(), item.equityUrl)
            }
        }
        //当权益和积分一个为空，显示另一个
        if (item.equityUrl.isNullOrEmpty() && !item.pointsUrl.isNullOrEmpty()) {
            // Only pointsUrl is set: the single row shows the points entry.
            mBind.lyPerson.rlRights.visibility = View.VISIBLE
            mBind.lyPerson.llRightsTwo.visibility = View.GONE
            mBind.lyPerson.space.visibility = View.VISIBLE
            if (!item.pointsIcon.isNullOrEmpty()) {
                Glide.with(mBind.lyPerson.ivRightsIcon)
                    .load(item.pointsIcon)
                    .into(mBind.lyPerson.ivRightsIcon)
            }
            if (!item.pointsName.isNullOrEmpty()) {
                mBind.lyPerson.tvMyRights.text = item.pointsName
            }
            if (!item.pointsNumber.isNullOrEmpty()) {
                // Points count is shown as given, with no language formatting.
                mBind.lyPerson.tvRightsNum.text = item.pointsNumber
                mBind.lyPerson.tvRightsNum.visibility = View.VISIBLE
            } else {
                mBind.lyPerson.tvRightsNum.visibility = View.GONE
            }
            //跳转H5
            mBind.lyPerson.rlRights.setOnClickListener {
                StartPageUtils.startWebPage(requireContext(), item.pointsUrl)
            }
        }

        //当权益和积分都不为空，显示两个，各自占一半
        if (!item.equityUrl.isNullOrEmpty() && !item.pointsUrl.isNullOrEmpty()) {
            // Both URLs are set: the single row is hidden, equity goes on the left and points on
            // the right.
            mBind.lyPerson.rlRights.visibility = View.GONE
            mBind.lyPerson.llRightsTwo.visibility = View.VISIBLE
            mBind.lyPerson.space.visibility = View.VISIBLE
            //左侧
            if (!item.equityIcon.isNullOrEmpty()) {
                Glide.with(mBind.lyPerson.ivRightsLeftIcon)
                    .load(item.equityIcon)
                    .into(mBind.lyPerson.ivRightsLeftIcon)
            }
            if (!item.equityName.isNullOrEmpty()) {
                mBind.lyPerson.tvMyRightsLeftTitle.text = item.equityName
            }
            if (!item.equityNumber.isNullOrEmpty()) {
                if (LanguageUtil.isEN()) {
                    mBind.lyPerson.tvMyRightsLeftSubTitle.text = "Total ${item.equityNumber}"
                } else {
                    mBind.lyPerson.tvMyRightsLeftSubTitle.text = "共${item.equityNumber}项"
                }
                mBind.lyPerson.tvMyRightsLeftSubTitle.visibility = View.VISIBLE
            } else {
                mBind.lyPerson.tvMyRightsLeftSubTitle.visibility = View.GONE
            }
            //跳转H5
            mBind.lyPerson.rlRightsLeft.setOnClickListener {
                StartPageUtils.startWebPage(requireContext(), item.equityUrl)
            }

            //右侧
            if (!item.pointsIcon.isNullOrEmpty()) {
                Glide.with(mBind.lyPerson.ivRightsRightIcon)
                    .load(item.pointsIcon)
                    .into(mBind.lyPerson.ivRightsRightIcon)
            }
            if (!item.pointsName.isNullOrEmpty()) {
                mBind.lyPerson.tvMyRightsRightTitle.text = item.pointsName
            }
            if (!item.pointsNumber.isNullOrEmpty()) {
                mBind.lyPerson.tvMyRightsRightSubTitle.text = item.pointsNumber
                mBind.lyPerson.tvMyRightsRightSubTitle.visibility = View.VISIBLE
            } else {
                mBind.lyPerson.tvMyRightsRightSubTitle.visibility = View.GONE
            }
            //跳转H5
            mBind.lyPerson.rlRightsRight.setOnClickListener {
                StartPageUtils.startWebPage(requireContext(), item.pointsUrl)
            }
        }
    }

    private fun goLogin() {
        // Opens login for a result but ignores the outcome; the page is refreshed through onResume
        // when it comes back.
        DRouter.build("/login/page")
            .putExtra(ForLoginResultConfig.FOR_RESULT_REQUEST_KEY, true)
            .start(requireContext(), object : RouterCallback.ActivityCallback() {
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    //登录结果在此无需处理
                }
            })
    }

    /**
     * 点击扫一扫
     */
    private fun scanCode() {
        // The permission tip popup is shown first; the camera request runs only if showing it did
        // not throw.
        var permissionTipsPopup: PositionPopupView? = null
        runCatching {
            permissionTipsPopup = PermissionTipsPopup.Builder(requireContext())
                .setTitle(activity?.getString(R.string.text_permission_tip_photo_key))
                .setContent(activity?.getString(R.string.text_permission_tip_photo_value))
                .setTouchOutside(true)
                .show()
        }.onSuccess {
            // The tip popup is dismissed both when the user is sent to settings and when the
            // request ends.
            PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA)
                .onForwardToSettings { scope, deniedList ->
                    permissionTipsPopup?.dismiss()
                    scope.showForwardToSettingsDialog(
                        OnForwardToSettingsDialog(
                            requireContext(),
                            deniedList,
                            "请在设置中，开启相机\n权限",
                            "去设置",
                            "取消"
                        )
                    )
                }
                .request { allGranted, _, _ ->
                    permissionTipsPopup?.dismiss()
                    if (allGranted) {
                        val type = 0
                        // Scanning starts only when the camera permission is granted; a denial
                        // closes the tip and does nothing else. Results go to
                        // handleScanQRCodeResult.
                        CaptureStartup().from(this@UCenterZxFragment)
                            .setType(type)
                            .create()
                            .forResult { success, _, result ->
                                handleScanQRCodeResult(success, result)
                            }
                    }
                }
        }
    }

    private fun handleScanQRCodeResult(success: Boolean, result: String?) {
        // A failed scan or an empty result is dropped.
        if (!success || result.isNullOrEmpty()) {
            return
        }

        //判断是短链进行解析
        lifecycleScope.launch {
            // Short-link resolution runs on the IO dispatcher and the result comes back on the
            // main thread.
            val resolved = withContext(Dispatchers.IO) {
                resolveScanResult(result)
            }
            val password = resolved?.password
            // Bind only when the resolver asks for it and the password contains DFC in any case,
            // e.g. "xdfc1" uppercases to "XDFC1"; the password, not the scanned text, is sent as
            // the card code.
            if (resolved?.needBind == true && !password.isNullOrEmpty() && password.uppercase()
                    .contains("DFC")
            ) {
                DRouter.build("/login/tiedCard/page")
                    .putExtra("isUserBind", true)
                    .putExtra("cardQRCode", password)
                    .start(requireContext())
                return@launch
            }

            // Anything else falls back to checking the raw scanned text.
            continueHandle(result)
        }
    }

    /**
     * Checks in order: an https link whose qrcode parameter contains DFC opens card binding; a
     * shop-host http, https or ftp link opens a web page; any other text containing DFC opens card
     * binding with the whole text; the rest shows an error toast.
     */
    private fun continueHandle(result: String) {
        //链接中包含qrcode
        if (result.contains("https://") && result.contains("qrcode=")) {
            //解析链接，获取里字段值
            val urlRx = UrlQuerySanitizer()
            // Without this the sanitizer drops parameters it was not told about, so getValue would
            // not return qrcode.
            urlRx.allowUnregisteredParamaters = true
            urlRx.parseUrl(result)
            val qrcode = urlRx.getValue("qrcode")
            // A qrcode without DFC falls through to the later checks on the full link.
            if (qrcode != null && qrcode.uppercase().contains("DFC")) {
                DRouter.build("/login/tiedCard/page")
                    .putExtra("isUserBind", true)
                    .putExtra("cardQRCode", qrcode)
                    .start(requireContext())
                return
            }
        }
        //判断是否为跳转链接
        if ((result.startsWith("http://") || result.startsWith("https://") || result.startsWith("ftp://")) && StartPageUtils.isShopHost(result)) {
            // Only links whose host passes StartPageUtils.isShopHost are opened in the web page.
            StartPageUtils.startWebPage(requireContext(), result)
        } else {
            //解析的是DFC
            if (result.uppercase().contains("DFC")) {
                // The whole scanned text is sent as the card code.
                DRouter.build("/login/tiedCard/page")
                    .putExtra("isUserBind", true)
                    .putExtra("cardQRCode", result)
                    .start(requireContext())
            } else {
                ToastUtil.show(requireContext(), "请扫描正确的二维码")
            }
        }
    }

    /**
     * 处理登录拦截弹窗与跳转登录事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: GenericsEvent<*>) {
        // Events arrive wrapped in GenericsEvent; a null originEvent or any other inner type is
        // ignored.
        if (event.originEvent == null) {
            return
        }

        when (event.originEvent) {
            is ShowLoginInterceptPopupEvent -> {
                // The popup type comes from the event, not from the current login mode.
                GuestInterceptPopupDelegate.show(
                    this.requireActivity(),
                    (event.originEvent as ShowLoginInterceptPopupEvent).type
                )
            }
            //免登录跳转登录页面
            is StartLoginPageEvent -> {
                goLogin()
            }
        }
    }

    /**
     * Each failure method shows exactly one of the three error layouts and hides the other two.
     */
    override fun showTimeOutFailure() {
        mBind.layoutNoNet.baseErrorLayout.visibility = View.GONE
        mBind.layoutTimeOut.baseErrorLayout.visibility = View.VISIBLE
        mBind.layoutServerError.baseErrorLayout.visibility = View.GONE
    }

    override fun showNoNetFailure() {
        mBind.layoutNoNet.baseErrorLayout.visibility = View.VISIBLE
        mBind.layoutTimeOut.baseErrorLayout.visibility = View.GONE
        mBind.layoutServerError.baseErrorLayout.visibility = View.GONE
    }

    private fun showServerErrorFailure() {
        mBind.layoutNoNet.baseErrorLayout.visibility = View.GONE
        mBind.layoutTimeOut.baseErrorLayout.visibility = View.GONE
        mBind.layoutServerError.baseErrorLayout.visibility = View.VISIBLE
    }

    /**
     * Retry refetches personal info and page data, except in UN_LOGIN, where it does nothing.
     */
    override fun onRetryBtnClick() {
        if (MemberInfoManager.checkLoginMode() != LoginMode.UN_LOGIN) {
            getVM().process(UCenterZxEvent.FetchPersonalInfo)
            //重新拉取数据
            getVM().process(UCenterZxEvent.GetZxUCenterInfo(requireContext()))
        }
    }

    /**
     * 组件化
     * CMS页面刷新
     */
    private fun refreshCmsComponentPage(item: CmsComponentBean) {
        // Drops every CMS component with the same layoutId and keeps everything else in order;
        // e.g. [Personal, Cms A, Cms B, Cms A] refreshed for A becomes [Personal, Cms B].
        val list = mZxDataResource.filterNot { it is CmsComponentBean && it.layoutId == item.layoutId }.toMutableList()
        mZxDataResource.clear()
        mZxDataResource.addAll(list)
        cmsComponentGoodsBarDelegate.reset()
        mMultiAdapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseAllResources()
    }

    private fun releaseAllResources() {
       //访问商品栏代理，未初始化时的异常被忽略
       runCatching {
           cmsComponentGoodsBarDelegate == null
       }.exceptionOrNull()
    }

    /**
     * Here only a null theme colour falls back to the fixed colour; an empty string is passed
     * through, unlike getTabThemeColor.
     */
    private fun doSelectTabState(currentContainer: CmsMallCategoryTabView, selectPosition: Int) {
        val themeInfo = ThemeInfoProvider.getThemeInfo()
        currentContainer.switchSelectState(true, themeInfo?.globalThemeColor ?: "#ff3fa6ff")
        val tvTab = currentContainer.getTabText()
        //二级文案
        val tvSub = currentContainer.getSubTabText()
        updateElementClick(
            selectPosition + 1,
            tvTab,
            tvSub,
            (mZxDataResource.size + 1).toString()
        )
    }

    /**
     * Builds the CMS tab-click tracking payload; callers pass selectPosition already 1-based.
     */
    private fun updateElementClick(
        selectPosition: Int,
        tvTab: String,
        tvSub: String,
        flootNum: String,
    ) {
        val dataObject = JSONObject()
        dataObject.put("df_pagename", CMSPageConfig.pageName)
        dataObject.put("df_pageType", CMSPageConfig.pageTypeName)
        dataObject.put(
            "df_modulename",
            TrackingNames.Modules.mallTabLabel.value
        )
        dataObject.put("df_elementname", TrackingNames.Elements.clickTabLabel.value)
        dataObject.put("df_contentTitle", tvTab)
        dataObject.put("df_contentSubtitle", tvSub)
        // Tab position goes into the df_HPbanenrNum key as given.
        dataObject.put("df_HPbanenrNum", selectPosition)
        dataObject.put("df_floorNum", flootNum)
        //埋点-Tab点击-CMS页面
        Tracking.elementClickCms(dataObject)
    }

    /**
     * Router callback that, after a successful login, posts true on the
     * event_refresh_max_store_page LiveEventBus channel.
     */
    class GoLoginCallback : RouterCallback.ActivityCallback() {
        override fun onActivityResult(resultCode: Int, data: Intent?) {
            if (ForLoginResultConfig.parseLoginResponse(data)) {
                LiveEventBus.get("event_refresh_max_store_page", Boolean::class.java).post(true)
            }
        }
    }

    /**
     * Debounced click listener for the settings view: the action runs when more than time ms have
     * passed since the last click recorded for this view, or at once for Checkable views, and the
     * click time is saved before the action.
     */
    class SettingClickListener(
        private val singleClick: View,
        private val time: Long,
        private val fragment: UCenterZxFragment,
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            VdsAgent.onClick(this, view)
            val currentTime = System.currentTimeMillis()
            // E.g. with time 500, a last click at 1000 and a new one at 1400 gives 400, so the
            // click is ignored; at 1600 it gives 600 and the click runs.
            if (currentTime - with(ClickTimeUtils) { singleClick.lastClickTime } > time ||
                singleClick is Checkable
            ) {
                with(ClickTimeUtils) { singleClick.lastClickTime = currentTime }
                // The cast requires the view to be an ImageView; any other type throws
                // ClassCastException before the action runs.
                singleClick as ImageView
                fragment.onSettingClick()
            }
        }
    }

    /**
     * Same debounce rule as SettingClickListener; requires an ImageView and starts the scan flow.
     */
    class ScanClickListener(
        private val singleClick: View,
        private val time: Long,
        private val fragment: UCenterZxFragment,
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            VdsAgent.onClick(this, view)
            val currentTime = System.currentTimeMillis()
            if (currentTime - with(ClickTimeUtils) { singleClick.lastClickTime } > time ||
                singleClick is Checkable
            ) {
                with(ClickTimeUtils) { singleClick.lastClickTime = currentTime }
                singleClick as ImageView
                fragment.onScanClick()
            }
        }
    }

    /**
     * Same debounce rule; requires a TextView and runs the avatar action.
     */
    class HeaderTextClickListener(
        private val singleClick: View,
        private val time: Long,
        private val fragment: UCenterZxFragment,
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            VdsAgent.onClick(this, view)
            val currentTime = System.currentTimeMillis()
            if (currentTime - with(ClickTimeUtils) { singleClick.lastClickTime } > time ||
                singleClick is Checkable
            ) {
                with(ClickTimeUtils) { singleClick.lastClickTime = currentTime }
                singleClick as TextView
                fragment.onPersonalHeaderClick()
            }
        }
    }

    /**
     * Same debounce rule; requires an EasyImageView and runs the avatar action.
     */
    class HeaderImageClickListener(
        private val singleClick: View,
        private val time: Long,
        private val fragment: UCenterZxFragment,
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            VdsAgent.onClick(this, view)
            val currentTime = System.currentTimeMillis()
            if (currentTime - with(ClickTimeUtils) { singleClick.lastClickTime } > time ||
                singleClick is Checkable
            ) {
                with(ClickTimeUtils) { singleClick.lastClickTime = currentTime }
                singleClick as EasyImageView
                fragment.onPersonalHeaderClick()
            }
        }
    }

    /**
     * Same as HeaderTextClickListener: requires a TextView and runs the avatar action.
     */
    class HeaderTextClickListener2(
        private val singleClick: View,
        private val time: Long,
        private val fragment: UCenterZxFragment,
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            VdsAgent.onClick(this, view)
            val currentTime = System.currentTimeMillis()
            if (currentTime - with(ClickTimeUtils) { singleClick.lastClickTime } > time ||
                singleClick is Checkable
            ) {
                with(ClickTimeUtils) { singleClick.lastClickTime = currentTime }
                singleClick as TextView
                fragment.onPersonalHeaderClick()
            }
        }
    }

    /**
     * Suspending wrapper around ShortLinkResolver; handleScanQRCodeResult calls it on the IO
     * dispatcher.
     */
    suspend fun resolveScanResult(result: String): ShortLinkResolver.Result? {
        return ShortLinkResolver.resolveAndExtract(result)
    }

    // Picks the item delegate from the module code; unknown or missing codes get the empty delegate.
    object ModuleDelegateSelector : Function2<Int, UCenterModuleItem, KClass<out ItemViewDelegate<UCenterModuleItem, *>>> {
        override operator fun invoke(position: Int, data: UCenterModuleItem): KClass<out ItemViewDelegate<UCenterModuleItem, *>> {
            return when (data.code) {
                "EXCHANGE_CONFIG" -> UCenterZxBannerDelegate::class
                "MY_WALLET" -> UCenterZxCouponCardDelegate::class
                "FUNCTIONAL" -> UCenterZxFunctionDelegate::class
                "MY_ORDER" -> UCenterZxOrderDelegate::class
                else -> UCenterZxEmptyDelegate::class
            }
        }
    }

    /**
     * Linker for CmsComponentBean items: componentCode goodsbar maps to the goods bar delegate,
     * any other code to UCenterRecommendEmptyDele.
     */
    object CmsDelegateSelector :
        kotlin.Function2<Int, CmsComponentBean, KClass<out ItemViewDelegate<CmsComponentBean, *>>> {
        override fun invoke(position: Int, data: CmsComponentBean): KClass<out ItemViewDelegate<CmsComponentBean, *>> {
            return when (data.componentCode) {
                "goodsbar" -> CmsComponentGoodsBarDelegate::class
                else -> UCenterRecommendEmptyDele::class
            }
        }
    }

    /**
     * Builds the tab-label exposure payload for one tab when invoked, with the page, module and
     * element names, the title, and the subtitle only when not empty.
     */
    class TabLabelExposureProvider(
        private val tab: CmsTabsResult,
        private val index: Int,
        private val flootNum: String?,
        private val layoutId: String?,
    ) : Function0<JSONObject> {

        override fun invoke(): JSONObject {
            val jsonObject = JSONObject()
            jsonObject.put("df_pagename", CMSPageConfig.pageName)
            jsonObject.put(
                "df_pageType",
                CMSPageConfig.pageTypeName
            )
            jsonObject.put(
                "df_modulename",
                TrackingNames.Modules.mallTabLabel.value
            )
            jsonObject.put(
                "df_elementname",
                TrackingNames.Elements.tabLabel.value
            )
            jsonObject.put("df_contentTitle", tab.title)
            if (!tab.subTitle.isNullOrEmpty()) {
                jsonObject.put("df_contentSubtitle", tab.subTitle)
            }
            // Index is reported 1-based, e.g. the first tab is 1.
            jsonObject.put("df_HPbanenrNum", index + 1)
            jsonObject.put("df_floorNum", flootNum)
            jsonObject.put("df_layoutCode", layoutId)
            return jsonObject
        }
    }

    /**
     * Function object that returns whatever ViewModelStoreOwner ownerProducer yields, at each
     * call.
     */
    class OwnerProducer<VM : ViewModelStoreOwner>(
        private val ownerProducer: () -> VM,
    ) : Function0<ViewModelStoreOwner> {
        override fun invoke(): ViewModelStoreOwner {
            return ownerProducer()
        }
    }

    /**
     * Gets the owner's ViewModelStore; the lazy owner is created the first time this is invoked.
     */
    class ViewModelStoreProducer<VM : ViewModelStoreOwner>(
        private val ownerLazy: Lazy<VM>,
    ) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore {
            return ownerLazy.value.viewModelStore
        }
    }

    /**
     * Gives CreationExtras: the explicit producer's result when it returns non-null, otherwise the
     * owner's default extras when it has a default factory, otherwise CreationExtras.Empty.
     */
    class CreationExtrasProducer<VM : ViewModelStoreOwner>(
        private val extrasProducer: (() -> CreationExtras?)?,
        private val ownerLazy: Lazy<VM>,
    ) : Function0<CreationExtras> {
        override fun invoke(): CreationExtras {
            extrasProducer?.invoke()?.let { return it }
            val owner = ownerLazy.value
            return if (owner is HasDefaultViewModelProviderFactory)
                owner.defaultViewModelCreationExtras
            else
                CreationExtras.Empty
        }
    }

    /**
     * Uses the owner's default factory when it has one, otherwise the fragment's default factory.
     */
    class FactoryProducer<VM : ViewModelStoreOwner>(
        private val fragment: Fragment,
        private val ownerLazy: Lazy<VM>,
    ) : Function0<ViewModelProvider.Factory> {
        override fun invoke(): ViewModelProvider.Factory {
            val owner = ownerLazy.value
            return if (owner is HasDefaultViewModelProviderFactory)
                owner.defaultViewModelProviderFactory
            else
                fragment.defaultViewModelProviderFactory
        }
    }

    /**
     * Function object that always returns the fragment it was built with.
     */
    class FragmentProducer(
        private val fragment: Fragment,
    ) : Function0<Fragment> {
        override fun invoke(): Fragment {
            return fragment
        }
    }
}

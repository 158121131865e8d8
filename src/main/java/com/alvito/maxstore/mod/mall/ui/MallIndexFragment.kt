/*
 * Renders the mall home page. It fetches CMS components for the cached or located city through
 * MallIndexVM, shows them in a multi-type RecyclerView inside a sticky scroller layout, and adds a
 * category tab strip over a ViewPager2 when the reply carries tabs. Control runs as a loop:
 * getPageData sends an event to the view model, renderViewEffect receives the reply effect, then
 * replayPageHeaderData or replayOnlyPageHeaderData replace mDataResource, rebuild the tabs, float
 * window and feature-slider state, and post exposure scans. The vertical scroll listener drives
 * the toolbar swap, background height, title colours, float-window slide and the delayed exposure
 * scans. Shared state includes mDataResource (positions equal adapter positions), currentTabisMain
 * and currentScrollY, the exposureDispatcher, and the CMSPageConfig maps and the MMKV flags read
 * across calls.
 */
package com.alvito.maxstore.mod.mall.ui

import android.Manifest
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alvito.cms.components.callback.CmsComponentCommonCallBack
import com.alvito.cms.components.callback.CmsComponentCouponOutToOutCallBack
import com.alvito.cms.components.callback.CmsComponentFeatureSliderOutToOutCallBack
import com.alvito.cms.components.callback.CmsComponentSliderInToOutCallBack
import com.alvito.cms.components.delegate.CmsComponentBrandSuggestDelegate
import com.alvito.cms.components.delegate.CmsComponentCapsuleDelegate
import com.alvito.cms.components.delegate.CmsComponentChipAreaThreeDelegate
import com.alvito.cms.components.delegate.CmsComponentCouponDelegate
import com.alvito.cms.components.delegate.CmsComponentFeatureSliderDfflwDelegate
import com.alvito.cms.components.delegate.CmsComponentFlashSaleDelegate
import com.alvito.cms.components.delegate.CmsComponentGoodsBarDelegate
import com.alvito.cms.components.delegate.CmsComponentGoodsSlider2Delegate
import com.alvito.cms.components.delegate.CmsComponentGoodsSliderDelegate
import com.alvito.cms.components.delegate.CmsComponentKingKongDelegate
import com.alvito.cms.components.delegate.CmsComponentNavGridDelegate
import com.alvito.cms.components.delegate.CmsComponentNavgridPictureDelegate
import com.alvito.cms.components.delegate.CmsComponentNoticeDelegate
import com.alvito.cms.components.delegate.CmsComponentSeaScapeFloorAdapter
import com.alvito.cms.components.delegate.CmsComponentSeaScapeFloorDelegate
import com.alvito.cms.components.delegate.CmsComponentSingleKingKongDelegate
import com.alvito.cms.components.delegate.CmsComponentSizeNavGridDelegate
import com.alvito.cms.components.delegate.CmsComponentSliderDelegate
import com.alvito.cms.components.delegate.CmsComponentSpecialListDelegate
import com.alvito.cms.components.delegate.CmsComponentTilesDelegate
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentFeatureSliderContentBean
import com.alvito.cms.components.model.CmsTabsResult
import com.alvito.cms.components.model.FeatureSliderItem
import com.alvito.cms.components.utils.AppSourceEnum
import com.alvito.cms.components.widgets.CmsGrayManagerView
import com.alvito.cms.components.widgets.CmsProductTabView
import com.alvito.maxstore.lib.maps.GDMapFactory
import com.alvito.maxstore.lib.middle.ForLoginResultConfig
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.middle.guest.GuestInterceptPopupDelegate
import com.alvito.maxstore.lib.mvi.ui.frgment.TimerFragment
import com.alvito.maxstore.lib.under.config.URLConfig
import com.alvito.maxstore.lib.under.enu.LoginMode
import com.alvito.maxstore.lib.under.env.CompanyPlatformInfoProvider
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.event.GenericsEventBuilder
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.CacheCityModel
import com.alvito.maxstore.lib.under.utils.LanguageUtil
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
import com.alvito.maxstore.mod.mall.R
import com.alvito.maxstore.mod.mall.adapter.MallEmptyDelegate
import com.alvito.maxstore.mod.mall.adapter.MallIndexSliceVpAdapter
import com.alvito.maxstore.mod.mall.adapter.MallSeaScapeFloorAdapter
import com.alvito.maxstore.mod.mall.adapter.MallTabVp2Delegate
import com.alvito.maxstore.mod.mall.adapter.MallWithTabKingKongDelegate
import com.alvito.maxstore.mod.mall.bean.AddressReParseCity
import com.alvito.maxstore.mod.mall.bean.SearchWordListBean
import com.alvito.maxstore.mod.mall.databinding.MallIndexFragmentBinding
import com.alvito.maxstore.mod.mall.effect.MallIndexEffect
import com.alvito.maxstore.mod.mall.effect.MallIndexEvent
import com.alvito.maxstore.mod.mall.effect.MallIndexState
import com.alvito.maxstore.mod.mall.event.ParentScrollStateEvent
import com.alvito.maxstore.mod.mall.model.CmsFloatWindowContentBean
import com.alvito.maxstore.mod.mall.ui.popup.UrBanBubbleOptimizationPopup
import com.alvito.maxstore.mod.mall.utils.CmsBfdComponentCallBackUtils
import com.alvito.maxstore.mod.mall.utils.DateTimeUtils
import com.alvito.maxstore.mod.mall.view.MallCategoryTabView
import com.alvito.maxstore.mod.mall.view.TimeChannel
import com.alvito.maxstore.mod.mall.vm.MallIndexVM
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureCandidate
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureDispatcher
import com.alvito.maxstore_lib.buried.utils.exposure.RuleLevel
import com.alvito.maxstore_lib.buried.utils.exposure.TriggerType
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.angcyo.tablayout.DslTabLayout
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.RouterCallback
import com.drakeet.multitype.MultiTypeAdapter
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.CenterPopupView
import com.permissionx.guolindev.PermissionX
import com.renronor.ane.lib.linkpopup.LinkPopupLooper
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref.IntRef
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * The base class is parameterised by state, effect, event, view model and binding types; events go
 * in through vm.process and the view model's answers come back as MallIndexEffect values in
 * renderViewEffect.
 */
class MallIndexFragment :
    TimerFragment<MallIndexState, MallIndexEffect, MallIndexEvent, MallIndexVM, MallIndexFragmentBinding>() {

    /**
     * The EVENT_ keys name LiveEventBus channels observed in initEvent. The two SCROLL_STATE
     * values are compared with the state reported by the scroller layout. The two KEY_ values are
     * stored in MMKV to record which location banner was last shown.
     */
    companion object {
        const val EVENT_CLOSE_PERMISSION_TIPS = "event_close_permission_tips"
        const val EVENT_CURRENT_TAB_IS_MAIN = "event_current_tab_is_main"
        const val EVENT_FLOAT_WINDOW_IS_SHOW = "event_float_window_is_show"
        const val EVENT_PRODUCT_LIST_HAS_SHOW = "event_product_list_has_show"
        const val EVENT_REFRESH_MAX_STORE_PAGE = "event_refresh_max_store_page"
        const val EVENT_SCROLL_TO_TOP = "event_scroll_to_top"
        /**
         * Serves both as the exposure candidate key and as the trace-id key, so every register,
         * unregister and beginTraceIdRefresh for the float window must use this same string.
         */
        private const val FLOAT_WINDOW_EXPOSURE_KEY = "mall_index_float_window"

        /**
         * Idle is the only state in which the delayed exposure scans go ahead; both scans re-check
         * it after their 200 ms delay.
         */
        const val SCROLL_STATE_IDLE = 0

        const val SCROLL_STATE_DRAGGING = 1

        /**
         * Stored under "store_mmkv_key_location_permission_or_change_city" by
         * showOpenLocationSystemSetting; onLocationHasShow hides the banner only when this value
         * is the stored one, and showOrHideUnSameCity overwrites it with KEY_CHANGE_CITY.
         */
        private const val KEY_POPUP_LOCATION_PERMISSION = 1

        private const val KEY_CHANGE_CITY = 2
    }

    /**
     * Only dismissed here, when "event_hide_prepare_location_popup" arrives with true; a null
     * value makes that a no-op.
     */
    private var mPrepareOpenLocationPopup: CenterPopupView? = null
    private val vm: MallIndexVM by viewModels()

    override fun getVM(): MallIndexVM = vm

    /**
     * The same list instance becomes mMultiAdapter.items in registerAdapter, so every update is an
     * in-place clear and addAll followed by notifyDataSetChanged. Index i here is adapter position
     * i, which the exposure scans rely on when they map visible positions back to components.
     */
    private val mDataResource = ArrayList<CmsComponentBean>()
    private val mMultiAdapter = MultiTypeAdapter()

    /**
     * Built in onViewCreated, because viewLifecycleOwner is only valid after the view exists, and
     * built again for each new view, whose lifecycle scope replaces the cancelled one.
     */
    internal lateinit var exposureDispatcher: ExposureDispatcher

    /**
     * Goods-slider-2 candidate keys; they are unregistered with reset when the main tab is left
     * and emptied in onDestroyView so a new view starts without old keys.
     */
    internal var lastGoodsSlider2ExposureKeys = emptySet<String>()
    /**
     * Keys registered by the previous buildTabs; the next syncMallTabLabelExposureCandidates
     * unregisters each of them before registering the new set.
     */
    private var lastMallTabLabelExposureKeys = emptySet<String>()
    /**
     * Debounces the tab-strip scroll idle signal; clearing all its messages before each post keeps
     * at most one pending idle trigger.
     */
    private val tabLabelIdleHandler = Handler(Looper.getMainLooper())

    private var isRefresh = false

    /**
     * Int.MIN_VALUE is a sentinel no real scrollX equals, so the first scroll-changed callback
     * always counts as movement.
     */
    private var lastTabLayoutScrollX = Int.MIN_VALUE
    private var isFirstEnter: Boolean = true

    private var cmsComponentBeanFloatWindow: CmsComponentBean? = null
    private var cmsComponentBeanFloatWindowList = ArrayList<CmsComponentBean>()
    /**
     * Gates float-window exposure, goods-slider-2 scans and title colour updates; it changes only
     * through EVENT_CURRENT_TAB_IS_MAIN in onFloatWindowIsMainTab.
     */
    private var currentTabisMain = true
    /**
     * Last slide direction requested from doTranslationAnimator; starting at true matches the
     * float window resting at translationX 0, so the first idle callback does not animate.
     */
    private var currentFloatWindowIsShow = true

    /**
     * True when the last idle position is lower than the previous idle position, that is, the user
     * scrolled down between two idle moments.
     */
    private var slidingTrend = false
    private var slidingTrendScrollY = 0

    private var temp = 0
    /**
     * Last scrollY stored by handleBgViewHeight on its connected paths;
     * updateStatusAndTitleBgColor uses zero versus non-zero to choose the coloured or the white
     * toolbar style.
     */
    private var currentScrollY = 0
    /**
     * Zero means the next idle scan of that region is the first since a load or refresh and
     * exposes every visible floor. Pull-to-refresh resets both, and so does an idle stop with the
     * tab strip stuck.
     */
    private var firstScrollCount = 0
    private var secondScrollCount = 0

    /**
     * Each list holds either nothing or exactly two entries, the first and last visible positions
     * at the previous scan; a later scan compares against this pair to decide between a full
     * reload and a seascape-only update.
     */
    private val firstScrollList: ArrayList<Int> = ArrayList()
    private val secondScrollList: ArrayList<Int> = ArrayList()

    private var isShowPartNoIpLoading = false

    /**
     * Set when the refresh header starts and cleared in hideLoading. While it is true the scroll
     * listener leaves the background height and the toolbar swap alone.
     */
    private var isRefreshStateChange = false

    /**
     * Set by the tab pager when the user swipes it, and cleared on every getPageData call and on a
     * city switch event.
     */
    var isScrollByUser = false

    /**
     * Rebuilt on every onResume by registerPopups, so the popup registrations always belong to the
     * newest looper.
     */
    internal var mLinkLooper: LinkPopupLooper? = null

    /**
     * Built only in registerBfdAdapter; kept in a field so that each full data replacement can
     * call reset on it before the adapter is notified.
     */
    private var cmsComponentGoodsBarDelegate: CmsComponentGoodsBarDelegate? = null
    /**
     * Captured with also while the slider delegate is built, so leaving the main tab can reset its
     * multi-banner page lifecycle.
     */
    private var sliderExposureCallback: CmsComponentSliderInToOutCallBack? = null
    private var animator: ObjectAnimator? = null
    /**
     * Start time of the current visit; onResume sets it and sends it with the page-resume event,
     * and onPause reports it with the visited-page event and then restarts it.
     */
    private var enterActivityTime: Long = 0
    /**
     * Latest state from the scroller; exposeThings and exposeThingsSecond run 200 ms after an idle
     * stop and return early if a new drag has changed it.
     */
    private var mContainerScrollState = 0
    /**
     * buildTabs runs on every page reply; this flag keeps it to one scroll-changed listener on the
     * tab strip per fragment instance.
     */
    private var tabLayoutScrollListenerInstalled = false

    private val searchMaxMarginTop = SizeUtils.dp2px(44f)
    private val searchMinMarginTop = SizeUtils.dp2px(0f)
    private val searchMinMargin = SizeUtils.dp2px(10f)
    private val searchHeight = SizeUtils.dp2px(44f)

    /**
     * Bottom gap last given to initRvListener; stays at 30 once a feature slider has appeared and
     * lets dealFeatureSliderView know a gap was added before.
     */
    private var currentBottom: Float = 0f

    /**
     * True when the last page reply held any CmsComponentFeatureSliderContentBean. At scroll 0 the
     * title colour then follows the slider page instead of the default.
     */
    private var hasFeatureBanner = false
    /**
     * Empty means "use the default title colour"; onResume reapplies a non-empty value so the
     * title matches the current feature slider page.
     */
    private var currentFeatureBannerColor = ""

    var mShowPrepareLocationPopup = false

    /**
     * These two flags alternate so that a decoration is added once when a feature slider first
     * appears and once when it then disappears, not on every reply.
     */
    private var currentRvOutRectHasSetting = true
    private var currentRvOutRectHasSetting11 = true
    /**
     * Slider page last reported by the feature slider delegate; its bgColor tints the title bar
     * while the page sits at scroll 0.
     */
    private var featureSliderList: FeatureSliderItem? = null

    private var mHasLocationPermission = false
    private var productsListHasShow = false

    /**
     * The binding is inflated and stored in mBind here, before onViewCreated, so every later mBind
     * access has views to work on.
     */
    override fun initVBAndGetRootView(layoutInflater: LayoutInflater): View {
        mBind = MallIndexFragmentBinding.inflate(layoutInflater)
        return mBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // It must be assigned before initData, because registerAdapter hands it to the delegates
        // and to the goods bar callback. Using viewLifecycleOwner ties its scope to this view, not
        // to the fragment.
        exposureDispatcher = ExposureDispatcher(viewLifecycleOwner.lifecycleScope)
        super.onViewCreated(view, savedInstanceState)
        // Order matters: views and listeners on the refresh layout first, then initData registers
        // the adapter and starts the first fetch, then the LiveEventBus observers, click and
        // scroll listeners, and finally the optional gray layer over the whole root.
        initView()
        initData()
        initEvent()
        initListener()
        initMourningMode()
    }

    private fun initView() {
        // Keeps only one off-screen item view in the cache, so items scrolled out are rebound when
        // they return and their bind logic runs again.
        mBind.rv.setItemViewCacheSize(1)
        ImmersionBar.with(this)
            .statusBarColor(R.color.col_00000000)
            .navigationBarColor(R.color.col_00000000)
            .fitsSystemWindows(false)
            .autoDarkModeEnable(true)
            .init()

        // The exposure code casts this manager to LinearLayoutManager to read visible positions,
        // so replacing it with another type would turn those scans into no-ops or casts that fail.
        mBind.rv.layoutManager = LinearLayoutManager(requireContext())

        // While the footer is dragged, its offset is passed to the scroller layout as the sticky
        // offset, so the stuck tab strip moves along with the footer.
        mBind.refreshLayout.setOnMultiListener(object : SimpleMultiListener() {
            override fun onFooterMoving(
                footer: RefreshFooter,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                footerHeight: Int,
                maxDragHeight: Int
            ) {
                mBind.scrollerLayout.setStickyOffset(offset)
            }
        })

        // White behind the tab strip while it is stuck, transparent otherwise, so it does not show
        // through content scrolling under it.
        mBind.scrollerLayout.setOnStickyChangeListener { _, _ ->

            if (mBind.scrollerLayout.theChildIsStick(mBind.rlTabLayout)) {
                mBind.rlTabLayout.setBackgroundResource(R.color.col_FFFFFFFF)
            } else {
                mBind.rlTabLayout.setBackgroundResource(R.color.col_00000000)
            }
        }

        // isConnect false sets the background to 40dp and leaves currentScrollY untouched; the
        // header height is raised only once data arrives and scrolling or a refresh calls it
        // again.
        handleBgViewHeight(0, false)

    }

    /**
     * 设置客户title顶部信息
     * 如果一个人员关联了2个及以上公司，则显示右侧向下图标，否则不显示图标
     */
    private fun setCustomerTitle() {
        // The name falls back to a fixed label when there is no company info. If unionCount is
        // null, neither the arrow visibility nor the click listener is changed.
        val customerInfo = CompanyPlatformInfoProvider.getCompanyInfo()
        mBind.toolbar.tvCompanyName.text = customerInfo?.unionName ?: "示例商城"
        customerInfo?.unionCount?.let { unionCount ->
            if (unionCount >= 2) {
                mBind.toolbar.tvCompanyName.setOnClickListener { switchCompany() }
                mBind.toolbar.ivCompanyName.visibility = View.VISIBLE
            } else {
                mBind.toolbar.ivCompanyName.visibility = View.GONE
            }
        }

    }

    private fun initData() {
        // The two "has shown once" flags are reset on every view creation, so the location
        // permission banner and the city-change banner may each show once more after a new view is
        // created.
        isShowPartNoIpLoading = false

        // Offline, no full-screen loading is shown; getPageData will then show the no-network
        // layout instead.
        if (NetworkUtils.isConnected()) {
            showFullWithIpLoading()
        }
        MMKVHelper.getInstance().saveBoolean("store_mmkv_key_change_city_enter_app_has_show_once", false)
        MMKVHelper.getInstance().saveBoolean("store_mmkv_key_location_permission_enter_app_has_show_once", false)
        // Counts view creations. For example, a stored count of 0 becomes 1 here, which lets the
        // city-switch observer and showOrHideUnSameCity pass their "count at least 1" checks.
        val times = MMKVHelper.getInstance().getInt("store_mmkv_key_location_permission_enter_app_has_show_count")
        MMKVHelper.getInstance().saveInt("store_mmkv_key_location_permission_enter_app_has_show_count", times + 1)

        // Adapter and list are attached before getCacheCityInfo starts the first fetch, so the
        // reply finds them ready.
        registerAdapter()

        getCacheCityInfo()

        initSearchShadingWords()
    }

    /**
     * A null cityId is passed on as is when no city is cached.
     */
    private fun initSearchShadingWords() {
        val cityInfo = MemberInfoManager.getCacheCityInfo()
        vm.process(MallIndexEvent.GetSearchWordList(cityInfo?.cityId))
    }

    /**
     * The list always has at least one entry: a null or empty reply becomes the single default
     * word flagged isDefaultWord. SearchBannerViewHolder opens search without shadedWords for that
     * word.
     */
    private fun querySearchShadingWords(result: ArrayList<SearchWordListBean>?) {
        var searchWords = ArrayList<SearchWordListBean>()
        if (result.isNullOrEmpty()) {
            searchWords.add(SearchWordListBean(word = "请输入商品", isDefaultWord = true))
        } else {
            searchWords.addAll(result)
        }
        // The same list feeds both banners. Only one header shows at a time, so whichever is
        // visible carries the same words.
        searchWords.let {
            // toolbar 中的搜索轮播
            val dimensionsSearchBannerViewPager =
                mBind.toolbar.bannerSearch as BannerViewPager<SearchWordListBean, SearchBannerViewHolder>
            showSearchBannerView(requireContext(), dimensionsSearchBannerViewPager, it)

            // topHeader 中的搜索轮播
            val scrollSearchBannerViewPager =
                mBind.topHeader.bannerSearch as BannerViewPager<SearchWordListBean, SearchBannerViewHolder>
            showSearchBannerView(requireContext(), scrollSearchBannerViewPager, it)
        }
    }

    private fun showSearchBannerView(
        context: Context,
        searchBannerViewPager: BannerViewPager<SearchWordListBean, SearchBannerViewHolder>,
        searchWordList: ArrayList<SearchWordListBean>
    ) {
        searchBannerViewPager
            .setLifecycleRegistry(lifecycle)
            .setIndicatorVisibility(View.GONE)
            .setOrientation(ViewPager2.ORIENTATION_VERTICAL)
            .setAdapter(MallIndexFragmentShowSearchBannerView1(context))
            .create()

        // Autoplay only with more than one word; a single word stays put instead of scrolling to
        // itself.
        searchBannerViewPager.setAutoPlay(searchWordList.size > 1)
        searchBannerViewPager.create(searchWordList)
    }

    /**
     * Called from each onResume. Every call builds a new LinkPopupLooper bound to the fragment
     * lifecycle and registers a popup for each bean class it may receive.
     */
    private fun registerPopups() {
        mLinkLooper = LinkPopupLooper(requireContext()).apply {
            registerLifecycle(lifecycle)
        }
        mLinkLooper?.register(MallPopupBean::class.java, MallPopup(requireContext()))
        mLinkLooper?.register(
            SignForPopupVOSBean::class.java,
            SignForPopup(requireContext(), object : SignForCallBack {
                override fun upLoadImage(
                    path: String,
                    uploadElectronicSignCallBack: UploadElectronicSignCallBack?
                ) {
                    // When the upload callback is null, return leaves upLoadImage before any event
                    // is built, so nothing is uploaded.
                    vm.process(
                        MallIndexEvent.UploadImageFile(
                            FileUtils.getFileByPath(path),
                            uploadElectronicSignCallBack ?: return
                        )
                    )
                }
            })
        )
    }

    private fun initListener() {
        // 连接异常
        mBind.layoutNoNet.baseErrorLayout.setOnClickListener {
            onRetryBtnClick()
        }
        // 请求超时
        mBind.layoutTimeOut.baseErrorLayout.setOnClickListener { onRetryBtnClick() }
        // 服务器异常
        mBind.layoutServerError.baseErrorLayout.setOnClickListener { onRetryBtnClick() }

        // Resetting both counters makes the next idle scans treat all visible floors as first
        // exposure after the refreshed data arrives.
        mBind.refreshLayout.setOnRefreshListener {
            firstScrollCount = 0
            secondScrollCount = 0
            isRefresh = true
            val bean: CacheCityModel? = MemberInfoManager.getCacheCityInfo()
            getPageData(bean?.cityId)
        }

        // 在刷新和加载的过程中只变化一次背景图的高度
        mBind.dfHeader.setOnHeaderStartFreshLisenter {
            // onCreate true sets 200dp and stores 0 as currentScrollY, so the title reverts to the
            // coloured style while refreshing.
            handleBgViewHeight(0, isConnect = true, onCreate = true)
            // While this flag is true, the scroll listener stops resizing the background and
            // switching the toolbar; the next page reply clears it.
            isRefreshStateChange = true
        }

        // The toolbar and topHeader carry duplicate controls wired to the same actions, because
        // dealToolbarView shows only one of them at a time.
        mBind.toolbar.erlMessage.setOnClickListener { openCustomerService() }
        mBind.topHeader.erlMessage.setOnClickListener { openCustomerService() }

        mBind.ivMallBackToTop.setOnClickListener { scrollToTop() }

        mBind.toolbar.erlSearch.setOnClickListener { openSearchPage() }
        mBind.topHeader.erlSearch.setOnClickListener { openSearchPage() }

        mBind.toolbar.erlLocation.setOnClickListener { openCityPicker() }
        mBind.topHeader.erlLocation.setOnClickListener { openCityPicker() }

        // Runs on every scroll change. The colour step reads currentScrollY from the previous
        // callback, because handleBgViewHeight updates it only afterwards. For example, the first
        // move from 0 to 5 still picks the coloured style, and the next callback switches to
        // white.
        mBind.scrollerLayout.setOnVerticalScrollChangeListener { _, scrollY, oldScrollY, scrollState ->
            mContainerScrollState = scrollState
            updateExposeEventScrollState(scrollState, scrollY)

            blueBackGroundChange(scrollY)
            // 在刷新和加载的过程中不再变化滑动过程中的背景图的高度
            if (!isRefreshStateChange)
                handleBgViewHeight(scrollY)

            // Dragging slides the float window away and an idle stop slides it back; other states
            // leave it where it is.
            when (scrollState) {
                SCROLL_STATE_DRAGGING -> doTranslationAnimator(false)
                SCROLL_STATE_IDLE -> doTranslationAnimator(true)
            }

            // For example, with a 2340 px screen the back-to-top button appears only once scrollY
            // passes 4680.
            scrollToTopListener(scrollY)

            // 刷新过程中及快速滑动时不切换toolbar
            // A jump of more than 8 pixels between callbacks counts as a fast fling and leaves the
            // toolbar as it is, so the toolbars do not flicker during a fast slide.
            if (!isRefreshStateChange && Math.abs(scrollY - oldScrollY) <= 8) {
                dealToolbarView(scrollY)
            }
        }

        // Does nothing when there is no float window bean of the expected type or when its link is
        // null or empty; otherwise it opens the link and records the click with the jump address.
        mBind.ivFloatWindow.setOnClickListener {
            val cmsFloatWindowContentBean =
                cmsComponentBeanFloatWindow?.content as? CmsFloatWindowContentBean ?: return@setOnClickListener
            if (cmsFloatWindowContentBean.linkUrl.isNullOrEmpty()) {
                return@setOnClickListener
            }
            StartPageUtils.startWebPage(
                requireContext(),
                cmsFloatWindowContentBean.linkUrl,
                realLinkType = cmsFloatWindowContentBean.realLinkType
            )
            updateElementClickFloatWindow(
                TrackingNames.Modules.mallFloatWindow.value,
                TrackingNames.Elements.floatWindow.value,
                true
            )
        }
        // The closed bean is remembered so that dealFloatWindowView keeps every later float window
        // with the same layoutCode hidden for this fragment instance. Its exposure candidate is
        // dropped as well.
        mBind.ivCloseFloatWindow.setOnClickListener {
            cmsComponentBeanFloatWindow?.apply {
                cmsComponentBeanFloatWindowList.add(this)
                mBind.rlFloatWindow.visibility = View.GONE
            }
            exposureDispatcher.unregisterCandidate(FLOAT_WINDOW_EXPOSURE_KEY)
            updateElementClickFloatWindow(
                TrackingNames.Modules.mallFloatWindow.value,
                TrackingNames.Elements.close.value,
                false
            )
        }

        // The closed state is saved through MemberInfoManager, so checkGuestLoginViewStatus keeps
        // the bar hidden on later resumes.
        mBind.ivCancelLogin.setOnClickListener {
            mBind.rlGuestLogin.visibility = View.GONE
            MemberInfoManager.saveGuestLoginTipsPopupClose(true)
        }

        mBind.tvGuestToLogin.setOnClickListener {
            StartPageUtils.initiativeStartLoginPage(requireContext())
        }
    }

    private fun openCustomerService() {
        StartPageUtils.startWebPage(requireContext(), URLConfig.customerServiceHtml)
        updateElementClick(
            "点击联系客服",
            "联系客服",
            false
        )
    }

    private fun openSearchPage() {
        // The two base URLs are joined differently, cropUrl directly before "ms/" and baseUrl
        // before "/ms/". With no cached city the query carries the text null.
        StartPageUtils.startWebPage(
            requireContext(),
            if (UnityShopProvider.isGray) EnvStoreProvider.cropUrl + "ms/?city=" + MemberInfoManager.getCacheCityInfo()?.cityId else EnvStoreProvider.baseUrl + "/ms/?city=" + MemberInfoManager.getCacheCityInfo()?.cityId
        )
        updateElementClick(
            TrackingNames.Elements.search.value,
            TrackingNames.Modules.mallTopFunction.value,
            false
        )
    }

    private fun openCityPicker() {
        DRouter.build("/citypicker/index/page").start(requireContext())
        // The true flag adds the cached city name as df_content to the click event.
        updateElementClick(
            TrackingNames.Elements.location.value,
            TrackingNames.Modules.mallTopFunction.value,
            true
        )
    }

    // ---- from MallIndexFragment.2.kt

    /**
     * 灰度环境下按登录状态去登录、弹出访客拦截或进入公司信息页
     */
    private fun switchCompany() {
        // Does nothing unless UnityShopProvider.isGray; then logged-out users go to login, guest
        // and experience users get the intercept popup, and only a full login opens the company
        // page.
        if (UnityShopProvider.isGray) {
            if (MemberInfoManager.checkLoginMode() == LoginMode.UN_LOGIN) {
                goLogin()
            } else if (MemberInfoManager.checkLoginMode() == LoginMode.GUEST_MODE) {
                GuestInterceptPopupDelegate.show(
                    requireActivity(),
                    LoginMode.GUEST_MODE
                )
            } else if (MemberInfoManager.checkLoginMode() == LoginMode.EXPERIENCE_MODE) {
                GuestInterceptPopupDelegate.show(
                    requireActivity(),
                    LoginMode.EXPERIENCE_MODE
                )
            } else {
                StartPageUtils.startCompanyInfoPage(requireContext())
            }
        }

    }

    private fun initMourningMode() {
        // A null mourningMode counts as 0; only the value 1 turns the whole root gray.
        ThemeInfoProvider.getThemeInfo()?.let {
            if((it.mourningMode ?: 0) == 1)
                CmsGrayManagerView.getInstance().setLayerGrayType(mBind.root)
        }
    }

    /**
     * 控制 topeader 与 top toolbar view是否显示
     */
    private fun dealToolbarView(scrollY: Int) {
        // Exactly one header is shown. Any scrollY above 0 reveals topHeader and hides the
        // toolbar's location and search row; at 0 it is the other way round. The toolbar container
        // stays laid out and only its alpha changes.
        if (scrollY > 0) {
            mBind.topHeader.toolbarContainer.alpha = 1.0f
            mBind.toolbar.toolbarContainer.alpha = 0.0f
            mBind.toolbar.rlLocationSearch.visibility = View.GONE
            mBind.topHeader.toolbarContainer.visibility = View.VISIBLE
        } else {
            mBind.topHeader.toolbarContainer.alpha = 0.0f
            mBind.toolbar.toolbarContainer.alpha = 1.0f
            mBind.toolbar.rlLocationSearch.visibility = View.VISIBLE
            mBind.topHeader.toolbarContainer.visibility = View.GONE
        }
    }
    /**
     * 更新曝光事件的滚动状态
     */
    private fun updateExposeEventScrollState(scrollState: Int, scrollY: Int) {
        // Non-idle states do nothing, and runCatching swallows anything thrown. For example, with
        // an rv height of 2000, an idle stop at 1500 schedules the first-region scan, and at 2400
        // with the tab strip not stuck it schedules the second-region scan.
        runCatching {
            if (scrollState == SCROLL_STATE_IDLE) {
                // For example, an idle stop at 600 sets the flag and one at 400 clears it.
                CMSPageConfig.isNeedStopScrollForFeature = scrollY > 500
                slidingTrend = scrollY > slidingTrendScrollY
                slidingTrendScrollY = scrollY
                // 顶部列表区域仍可见时，曝光第一部分
                if (scrollY < mBind.rv.height) {
                    createExposeTask()
                } else {
                    // tab 未吸顶时，曝光第二部分
                    if (!mBind.scrollerLayout.theChildIsStick(mBind.rlTabLayout)) {
                        createExposeSecondTask()
                    } else {
                        // tab 吸顶时，重置曝光计数
                        if (secondScrollCount != 0) {
                            // While the tab strip is stuck, neither scan runs; zeroing both
                            // counters makes the next scan in either region expose all its visible
                            // floors again.
                            secondScrollCount = 0
                        }
                        if (firstScrollCount != 0) {
                            firstScrollCount = 0
                        }
                    }
                    // Posted only when the idle stop lies below the top list, so other listeners
                    // learn the outer container has stopped there.
                    EventBus.getDefault().post(GenericsEventBuilder.build(ParentScrollStateEvent().also {
                        it.state = scrollState
                    }))
                }
            }
        }
    }
    /**
     * 创建曝光任务
     */
    private fun createExposeTask() {
        // java.util.Timer runs the task about 200 ms later on its own thread, not the main thread.
        // exposeThings re-checks mContainerScrollState then, so a drag started in the meantime
        // cancels the scan.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                this@MallIndexFragment.exposeThings()
            }
        }, 200)
    }
    /**
     * 创建第二部分的曝光任务
     */
    private fun createExposeSecondTask() {
        // Same 200 ms Timer delay as createExposeTask, for the region below the top list.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                this@MallIndexFragment.exposeThingsSecond()
            }
        }, 200)
    }


    // ---- from MallIndexFragment.3.kt
    private fun exposeThingsSecond() {
        // Every early return here leaves the whole method, because forEach and runCatching are
        // inline. So one out-of-range visible position skips the map clearing and the counter
        // logic below.
        kotlin.runCatching {
            if (mContainerScrollState != SCROLL_STATE_IDLE) {
                return
            }
            val recyclerView = mBind.rv
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager

            val firstVisibleItemIndex: Int = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemIndex: Int = layoutManager.findLastVisibleItemPosition()
            var needStopSeaScapeFloorGoods = false
            var needStopMallGoodsSlider2 = false
            // Rebuilt from scratch on each scan: every visible floor with a floorNum maps to true
            // when it is a seascape floor image and false otherwise.
            CMSPageConfig.isNeedStopExposureSeascapeFloorImageMap.clear()
            (firstVisibleItemIndex..lastVisibleItemIndex).forEach {
                if (mDataResource.isNullOrEmpty() || it < 0 || it > mDataResource.size - 1) return
                val item = mDataResource.get(it)
                if (TextUtils.equals(
                        "seascapefloorgoods",
                        item.componentCode
                    )
                ) {
                    needStopSeaScapeFloorGoods = true
                }
                if (TextUtils.equals(
                        "goodsslider2",
                        item.componentCode
                    )
                ) {
                    needStopMallGoodsSlider2 = true
                }
                val isSeascapeFloorImage = TextUtils.equals(
                    "seascapefloorimage",
                    item.componentCode
                )

                item.floorNum?.let { floorNum ->
                    CMSPageConfig.isNeedStopExposureSeascapeFloorImageMap
                        .put(floorNum, isSeascapeFloorImage)

                }
            }

            // Once no seascape goods or goods slider 2 floor is visible, their "already reported"
            // maps are emptied, so those items are reported anew when they scroll back into view.
            if (!needStopSeaScapeFloorGoods) {
                CMSPageConfig.seaScapeFloorHasUpdateVisibleMap
                    .clear()
            }
            if (!needStopMallGoodsSlider2) {
                CMSPageConfig.mallGoodsSlider2HasUpdateVisibleMap
                    .clear()
            }

            // The coroutine hops back to the main thread through lifecycleScope before uploading,
            // since this method runs on the Timer thread.
            if (secondScrollCount == 0) {
                //第一次滑动，为刷新状态，曝光所有的楼层
                secondScrollCount++
                secondScrollList.clear()
                secondScrollList.add(firstVisibleItemIndex)
                secondScrollList.add(lastVisibleItemIndex)
                lifecycleScope.launchWhenCreated {
                    loadSecondScrollExposure(
                        firstVisibleItemIndex,
                        lastVisibleItemIndex,
                        this@MallIndexFragment
                    )
                }
            } else if (secondScrollList.size == 2) {
                // A reload happens only when the visible range grows past the snapshot. For
                // example, with a snapshot of [3,6], a new range of [2,6] reloads all floors. A
                // range of [4,5] updates only seascape floor goods, whose inner visible part can
                // change while the floor itself stays in view.
                if ((secondScrollList[0] > firstVisibleItemIndex) || (secondScrollList[1] < lastVisibleItemIndex)) {
                    //当前的firstVisibleItemIndex和原来已快照的不一致，即rv的内容有变化
                    secondScrollList[0] = firstVisibleItemIndex
                    secondScrollList[1] = lastVisibleItemIndex
                    lifecycleScope.launchWhenCreated {
                        reloadSecondScrollExposure(
                            firstVisibleItemIndex,
                            lastVisibleItemIndex,
                            this@MallIndexFragment
                        )
                    }
                } else {
                    secondScrollList[0] = firstVisibleItemIndex
                    secondScrollList[1] = lastVisibleItemIndex
                    (firstVisibleItemIndex..lastVisibleItemIndex).forEach {
                        if (mDataResource.isNullOrEmpty() || it < 0 || it > mDataResource.size - 1) return
                        val item = mDataResource.get(it)
                        if (TextUtils.equals(
                                "seascapefloorgoods",
                                item.componentCode
                            )
                        ) {
                            uploadExposeEvent(it)
                        }
                    }
                }

            }
        }
    }

    /**
     * Mirrors exposeThingsSecond for the region while the top list is still on screen, using
     * firstScrollCount and firstScrollList. The only difference is that the reload passes just the
     * first index and reads the last one again later.
     */
    @SuppressLint("WrongConstant")
    private fun exposeThings() {
        kotlin.runCatching {
            if (mContainerScrollState != SCROLL_STATE_IDLE) {
                return
            }
            val recyclerView = mBind.rv
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager

            val firstVisibleItemIndex: Int = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemIndex: Int = layoutManager.findLastVisibleItemPosition()

            var needStopSeaScapeFloorGoods = false
            var needStopMallGoodsSlider2 = false
            CMSPageConfig.isNeedStopExposureSeascapeFloorImageMap.clear()
            (firstVisibleItemIndex..lastVisibleItemIndex).forEach {
                if (mDataResource.isNullOrEmpty() || it < 0 || it > mDataResource.size - 1) return
                val item = mDataResource.get(it)
                if (TextUtils.equals(
                        "seascapefloorgoods",
                        item.componentCode
                    )
                ) {
                    needStopSeaScapeFloorGoods = true
                }
                if (TextUtils.equals(
                        "goodsslider2",
                        item.componentCode
                    )
                ) {
                    needStopMallGoodsSlider2 = true
                }
                val isSeascapeFloorImage = TextUtils.equals(
                    "seascapefloorimage",
                    item.componentCode
                )

                item.floorNum?.let { floorNum ->
                    CMSPageConfig.isNeedStopExposureSeascapeFloorImageMap
                        .put(floorNum, isSeascapeFloorImage)

                }
            }

            if (!needStopSeaScapeFloorGoods) {
                CMSPageConfig.seaScapeFloorHasUpdateVisibleMap
                    .clear()
            }
            if (!needStopMallGoodsSlider2) {
                CMSPageConfig.mallGoodsSlider2HasUpdateVisibleMap
                    .clear()
            }

            if (firstScrollCount == 0) {
                //第一次滑动，为刷新状态，曝光所有的楼层
                firstScrollCount++
                firstScrollList.clear()
                firstScrollList.add(firstVisibleItemIndex)
                firstScrollList.add(lastVisibleItemIndex)
                lifecycleScope.launchWhenCreated {
                    loadFirstScrollExposure(
                        firstVisibleItemIndex,
                        lastVisibleItemIndex,
                        this@MallIndexFragment
                    )
                }
            } else if (firstScrollList.size == 2) {
                // reloadFirstScrollExposure reads the last visible position again when it runs,
                // instead of using the one captured here, so layout changes between the two
                // moments are included.
                if ((firstScrollList[0] > firstVisibleItemIndex) || (firstScrollList[1] < lastVisibleItemIndex)) {
                    //当前的firstVisibleItemIndex和原来已快照的不一致，即rv的内容有变化
                    temp = firstScrollList[0]
                    firstScrollList[0] = firstVisibleItemIndex
                    firstScrollList[1] = lastVisibleItemIndex
                    lifecycleScope.launchWhenCreated {
                        reloadFirstScrollExposure(firstVisibleItemIndex, this@MallIndexFragment)
                    }
                } else {
                    firstScrollList[0] = firstVisibleItemIndex
                    firstScrollList[1] = lastVisibleItemIndex
                    (firstVisibleItemIndex..lastVisibleItemIndex).forEach {
                        if (mDataResource.isNullOrEmpty() || it < 0 || it > mDataResource.size - 1) return
                        val item = mDataResource.get(it)
                        if (TextUtils.equals(
                                "seascapefloorgoods",
                                item.componentCode
                            )
                        ) {
                            uploadExposeEvent(it)
                        }
                    }
                }

            }
        }
    }

    /**
     * Uploads exposure for the item at [position]: goods slider items go through their
     * expose entries, seascape floor goods through a scan of the visible viewport.
     */
    internal fun uploadExposeEvent(
        position: Int,
        triggerType: TriggerType = TriggerType.SCROLL_IDLE
    ) {
        // An empty list gives the range 0..-1, so nothing is uploaded; getOrNull guards against
        // the list shrinking in between.
        if (position in 0..(mDataResource.size - 1)) {
            val itemCMSBean: CmsComponentBean =
                mDataResource.getOrNull(position) ?: return
            if (TextUtils.equals("goodsslider2", itemCMSBean.componentCode)) {
                // The main-tab check runs inside the coroutine, so a tab switch between scheduling
                // and running still stops the upload.
                lifecycleScope.launchWhenCreated {
                    if (!currentTabisMain)
                        return@launchWhenCreated


                    //当前有展示，下面是获取对应的绑定
                    val floorNum = itemCMSBean.floorNum ?: "null"
                    // Entries are built on the IO dispatcher and registered back on Main, because
                    // registration touches views through the exposure candidates.
                    val bean = withContext(Dispatchers.IO) {
                       loadExposeEntries(floorNum)
                    }
                    withContext(Dispatchers.Main) {
                        applyExposeEntries(bean,this@MallIndexFragment,triggerType)
                    }
                }
            } else if (TextUtils.equals(
                    "seascapefloorgoods",
                    itemCMSBean.componentCode
                ) && mBind.rv.layoutManager is LinearLayoutManager
            ) { //露出整个item的item有多少个 露出整个item的item中，最后面一个
                // The visible range is taken now, but the scan runs later in the coroutine with
                // these captured values.
                val layoutManager = mBind.rv.layoutManager as LinearLayoutManager
                val startPosition: Int = layoutManager.findFirstVisibleItemPosition()

                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

                // These IntRefs start at 0 and are filled by uploadExposeScan before it passes
                // them on, so each scan gets fresh holders.
                val fullVisibleItemsPositions = IntRef()
                val fullVisibleItemOffset = IntRef()
                val halfVisibleItemsPositions = IntRef() //下面部分有遮挡

                // For example, a 2340 px screen at density 3 gives 2340 - 450 = 1890 px.
                val screenViewHeight =
                    ScreenUtils.getScreenHeight() - SizeUtils.dp2px(150f)

                lifecycleScope.launchWhenCreated {
                    uploadExposeScan(
                        position,
                        startPosition,
                        lastVisiblePosition,
                        screenViewHeight,
                        layoutManager,
                        halfVisibleItemsPositions,
                        fullVisibleItemsPositions,
                        fullVisibleItemOffset
                    )
                }

            }
        }
    }

    /**
     * Lets the exposure dispatcher rescan on idle right away and again after 120 ms.
     */
    private fun scheduleMallIndexL1ExposureRescanFromIdle() {
        // The first post runs after the current layout pass; the delayed one covers layouts that
        // settle later.
        mBind.rv.post {
            exposureDispatcher.onScrollIdle()
        }
        mBind.rv.postDelayed({
            exposureDispatcher.onScrollIdle()
        }, 120L)
    }

    private fun triggerGoodsSlider2ExposureScan(
        triggerType: TriggerType
    ) {
        // Scans are skipped entirely off the main tab, so candidates are never registered for a
        // hidden page.
        if (!currentTabisMain) {
            return
        }
        // Only the two refresh trigger types start a new trace id; resume and idle scans keep the
        // current one.
        if (triggerType == TriggerType.API_REFRESH || triggerType == TriggerType.PAGE_REFRESH) {
            exposureDispatcher.beginTraceIdRefresh("mall_index_goods_slider2")
        }
        val layoutManager = mBind.rv.layoutManager as? LinearLayoutManager ?: return
        // An empty layout reports -1 for both positions; these become 0 and 0, and with an empty
        // list the size check below returns. The end is also capped at size - 1.
        val firstVisibleItemIndex = layoutManager.findFirstVisibleItemPosition().coerceAtLeast(0)
        val lastVisibleItemIndex = layoutManager.findLastVisibleItemPosition().coerceAtLeast(firstVisibleItemIndex)
        if (firstVisibleItemIndex >= mDataResource.size) {
            return
        }
        (firstVisibleItemIndex..lastVisibleItemIndex.coerceAtMost(mDataResource.size - 1)).forEach { position ->
            val item = mDataResource.getOrNull(position) ?: return@forEach
            if (TextUtils.equals("goodsslider2", item.componentCode)) {
                uploadExposeEvent(position, triggerType)
            }
        }
    }

    // ---- from MallIndexFragment.4.kt
    //累加除海景楼层外其他节点的高度，得出海景楼层的可见高度，再上报该高度内商品点位的曝光
    internal fun uploadSeaScapeFloorExposurElseEvent(
        traverseStart: Int,
        traverseEnd: Int,
        linearLayoutManager: LinearLayoutManager,
        parentPosition: Int,
        sum: Int,
        visibleHeight2: Int,
        rvHeight: Int
    ) {
        // The sum parameter is copied into a var so the loop can add to whatever starting total
        // the caller passed in.
        var sum = sum
        for (i in traverseStart..traverseEnd) {
            val view = linearLayoutManager.findViewByPosition(i)
            val itemTop = view?.top ?: 0
            val itemBottom = view?.bottom ?: 0
            val itemHeight = view?.height ?: 0
            //顶部被遮挡的节点只计算露出的部分
            if (i != parentPosition) {
                // The seascape floor itself is skipped. An item cut off at the top counts only its
                // bottom, that is, its visible part.
                sum += if (itemTop >= 0) itemHeight else itemBottom
            }
        }
        // For example, rvHeight 1800, an item above cut to bottom 300 and a full item of 500 give
        // sum 800, so the seascape floor has 1000 px visible.
        val sum2 =  abs(rvHeight - sum)
        val view = linearLayoutManager.findViewByPosition(parentPosition)
        val mallAdapter = view?.findViewById<RecyclerView>(R.id.rv_scape_floor)?.adapter as? CmsComponentSeaScapeFloorAdapter
        val mallAdapter2 = view?.findViewById<RecyclerView>(R.id.rv_scape_floor)?.adapter as? MallSeaScapeFloorAdapter
        val recyclerView = view?.findViewById<RecyclerView>(R.id.rv_scape_floor)
        // In the isGray mode the floor number comes from the CMS adapter and may be null, giving
        // keys such as "null-0"; otherwise the mall adapter's number is used, or 0 when that
        // adapter is missing.
        val floorNum = if (UnityShopProvider.isGray()) {
            mallAdapter?.floorNum
        } else {
            mallAdapter2?.floorNum ?: 0
        }
        val itemCount = recyclerView?.childCount
        val recyclerViewLayoutManager = recyclerView?.layoutManager as? LinearLayoutManager
        if (itemCount != null && itemCount > 0) {
            val jsonObjectVisibleKeyStr = mutableListOf<String>()
            var seaScapeFloorGoodsVisibleHeight1 = 0
            // Inner items are taken in order while the running height is below the visible height.
            // For example, with 1000 visible and items of 400, indexes 0, 1 and 2 are taken
            // (totals 400, 800, 1200) and index 3 stops the loop.
            for (index in 0..itemCount) {
                val jsonObjectVisibleKey = "$floorNum-$index"
                val goodsItemHeight = recyclerViewLayoutManager?.findViewByPosition(index)?.height
                if (goodsItemHeight != null) {
                    if(seaScapeFloorGoodsVisibleHeight1 < sum2){
                        jsonObjectVisibleKeyStr.add(jsonObjectVisibleKey)
                        seaScapeFloorGoodsVisibleHeight1 += goodsItemHeight
                    }else{
                        break
                    }
                }
            }
            //已上报的节点多于当前可见节点时，清除掉不需要的节点
            if(CMSPageConfig.seaScapeFloorHasUpdateVisibleMap.size > jsonObjectVisibleKeyStr.size){
                for (i in jsonObjectVisibleKeyStr.size until CMSPageConfig.seaScapeFloorHasUpdateVisibleMap.size){
                    CMSPageConfig.seaScapeFloorHasUpdateVisibleMap.remove("$floorNum-$i")
                }
            }else{
                jsonObjectVisibleKeyStr.forEach { key ->
                    if(!CMSPageConfig.seaScapeFloorHasUpdateVisibleMap.containsKey(key)){
                        val jsonObject = CMSPageConfig.seaScapeFloorAllVisibleMap[key]
                        if (jsonObject != null) {
                            Tracking.exposureEventCms(jsonObject)
                            CMSPageConfig.seaScapeFloorHasUpdateVisibleMap[key] = jsonObject
                            LogUtils.dTag("seascapefloorgoods start seaScapeFloorGoodsInVisibleHeight != 0-> {", "jsonObject==$jsonObject")
                        }
                    }
                }
            }
        }
        LogUtils.dTag("seascapefloorgoods else-> {", "rvHeight==$rvHeight")
        LogUtils.dTag("seascapefloorgoods else-> {", "otherHeight==$sum")
        LogUtils.dTag("seascapefloorgoods else-> {", "seaScapeFloorGoodsVisibleHeight==$sum2")
    }

    // 在点位和广场的埋点
    internal fun uploadSeaScapeFloorExposurStartEvent(
        linearLayoutManager: LinearLayoutManager,
        parentPosition: Int,
        seaScapeFloorGoodsInVisibleHeight: Int,
        seaScapeFloorGoodsVisibleHeight: Int,
        rvHeight: Int
    ) {
        // Works out the floor's hidden top and its visible height. For example, top -300, bottom
        // 1500 and rvHeight 1800 give 300 hidden and 1500 visible. Top 0 with a height of 2500
        // gives 0 hidden and 1800 visible, capped by the list height.
        val view = linearLayoutManager.findViewByPosition(parentPosition)
        val itemTop = view?.top ?: 0
        val itemBottom = view?.bottom ?: 0
        val itemHeight = view?.height ?: 0
        val rvSeascapeFloorItemInvisibleHeight = if (itemTop < 0) {
            abs(itemTop)
        } else {
            0
        }
        val rvSeascapeFloorItemVisibleHeight = if (itemTop < 0 && rvHeight < itemBottom) {
            rvHeight
        } else if (itemTop < 0 && rvHeight >= itemBottom) {
            itemBottom
        } else if (itemTop >= 0 && rvHeight < itemHeight) {
            rvHeight
        } else {
            itemHeight
        }
        //seascapefloor开始计算点位节点的时候,没有不可见部分
        if (rvSeascapeFloorItemInvisibleHeight == 0) {
            dealSeascapeFloorGoodsEquality(
                view,
                rvSeascapeFloorItemVisibleHeight
            )
        }
        //seascapefloor开始计算点位节点的时候,有部分可见部分不可见
        else {
            dealSeascapeFloorGoodsInEquality(
                view,
                rvSeascapeFloorItemInvisibleHeight,
                rvSeascapeFloorItemVisibleHeight
            )
        }
        LogUtils.dTag("seascapefloorgoods start-> {", "rvHeight==$rvHeight")
        LogUtils.dTag(
            "seascapefloorgoods start-> {",
            "seaScapeFloorGoodsInVisibleHeight==$rvSeascapeFloorItemInvisibleHeight"
        )
        LogUtils.dTag(
            "seascapefloorgoods start-> {",
            "seaScapeFloorGoodsVisibleHeight==$rvSeascapeFloorItemVisibleHeight"
        )
    }

    //找出广场不可见高度和可见高度区间内的点位
    private fun dealSeascapeFloorGoodsInEquality(
        view: View?,
        seaScapeFloorGoodsInVisibleHeight: Int,
        seaScapeFloorGoodsVisibleHeight: Int,
    ) {
        // Floor number and keys follow the same rules as uploadSeaScapeFloorExposurElseEvent.
        val mallAdapter =
            view?.findViewById<RecyclerView>(R.id.rv_scape_floor)?.adapter as? CmsComponentSeaScapeFloorAdapter
        val mallAdapter2 =
            view?.findViewById<RecyclerView>(R.id.rv_scape_floor)?.adapter as? MallSeaScapeFloorAdapter
        val recyclerView = view?.findViewById<RecyclerView>(R.id.rv_scape_floor)
        val floorNum = if (UnityShopProvider.isGray()) {
            mallAdapter?.floorNum
        } else {
            mallAdapter2?.floorNum ?: 0
        }
        val itemCount = recyclerView?.childCount
        val recyclerViewLayoutManager = recyclerView?.layoutManager as? LinearLayoutManager
        if (itemCount != null && itemCount > 0) {
            val jsonObjectVisibleKeyStrInvisible = mutableListOf<String>()
            val jsonObjectVisibleKeyStrVisible = mutableListOf<String>()
            var seaScapeFloorGoodsInVisibleHeight1 = 0
            var seaScapeFloorGoodsVisibleHeight1 = 0
            // The total running height sorts each item. For example, with 500 hidden, 1000 visible
            // and items of 400, index 0 (total 400) is hidden, while indexes 1, 2 and 3 become
            // visible; the visible sum reaches 1200 and index 4 stops the loop. A partly hidden
            // item counts with its full height.
            for (index in 0..itemCount) {
                val jsonObjectVisibleKey = "$floorNum-$index"
                val goodsItemHeight = recyclerViewLayoutManager?.findViewByPosition(index)?.height
                if (goodsItemHeight != null) {
                    seaScapeFloorGoodsInVisibleHeight1 += goodsItemHeight
                    if(seaScapeFloorGoodsInVisibleHeight1 <= seaScapeFloorGoodsInVisibleHeight ){
                        jsonObjectVisibleKeyStrInvisible.add(jsonObjectVisibleKey)
                    }else{
                        if(seaScapeFloorGoodsVisibleHeight1 < seaScapeFloorGoodsVisibleHeight){
                            jsonObjectVisibleKeyStrVisible.add(jsonObjectVisibleKey)
                            seaScapeFloorGoodsVisibleHeight1 += goodsItemHeight
                        }else{
                            break
                        }
                    }
                }
            }
            // Removing hidden keys lets those items be reported again once they scroll back into
            // the visible part.
            jsonObjectVisibleKeyStrInvisible.forEach { key ->
                if(CMSPageConfig.seaScapeFloorHasUpdateVisibleMap.containsKey(key)){
                    CMSPageConfig.seaScapeFloorHasUpdateVisibleMap.remove(key)
                    LogUtils.dTag("seascapefloorgoods start seaScapeFloorGoodsInVisibleHeight != 0-> {", "remove==$key")
                }
            }
            jsonObjectVisibleKeyStrVisible.forEach { key ->
                if(!CMSPageConfig.seaScapeFloorHasUpdateVisibleMap.containsKey(key)){
                    val jsonObject = CMSPageConfig.seaScapeFloorAllVisibleMap[key]
                    if (jsonObject != null) {
                        Tracking.exposureEventCms(jsonObject)
                        CMSPageConfig.seaScapeFloorHasUpdateVisibleMap[key] = jsonObject
                        LogUtils.dTag("seascapefloorgoods start seaScapeFloorGoodsInVisibleHeight != 0-> {", "jsonObject==$jsonObject")
                    }
                }
            }
        }
    }

    //找出广场可见高度内的点位
    private fun dealSeascapeFloorGoodsEquality(
        view: View?,
        seaScapeFloorGoodsVisibleHeight: Int
    ) {
        val mallAdapter =
            view?.findViewById<RecyclerView>(R.id.rv_scape_floor)?.adapter as? CmsComponentSeaScapeFloorAdapter
        val mallAdapter2 =
            view?.findViewById<RecyclerView>(R.id.rv_scape_floor)?.adapter as? MallSeaScapeFloorAdapter
        val recyclerView = view?.findViewById<RecyclerView>(R.id.rv_scape_floor)
        val floorNum = if (UnityShopProvider.isGray()) {
            mallAdapter?.floorNum
        } else {
            mallAdapter2?.floorNum ?: 0
        }
        val itemCount = recyclerView?.childCount
        val recyclerViewLayoutManager = recyclerView?.layoutManager as? LinearLayoutManager
        if (itemCount != null && itemCount > 0) {
            val jsonObjectVisibleKeyStrVisible = mutableListOf<String>()
            var seaScapeFloorGoodsVisibleHeight1 = 0
            // Stops at the first inner item without a laid-out view, or once the visible height is
            // filled. With 1000 visible and items of 400, indexes 0 to 2 are reported.
            for (index in 0..itemCount) {
                val jsonObjectVisibleKey = "$floorNum-$index"
                val goodsItemHeight = recyclerViewLayoutManager?.findViewByPosition(index)?.height
                if (goodsItemHeight == null || seaScapeFloorGoodsVisibleHeight1 >= seaScapeFloorGoodsVisibleHeight) {
                    break
                }
                jsonObjectVisibleKeyStrVisible.add(jsonObjectVisibleKey)
                seaScapeFloorGoodsVisibleHeight1 += goodsItemHeight
            }
            // seaScapeFloorHasUpdateVisibleMap lets each key report only once until it is removed
            // or the map is cleared.
            jsonObjectVisibleKeyStrVisible.forEach { key ->
                if(!CMSPageConfig.seaScapeFloorHasUpdateVisibleMap.containsKey(key)){
                    val jsonObject = CMSPageConfig.seaScapeFloorAllVisibleMap[key]
                    if (jsonObject != null) {
                        Tracking.exposureEventCms(jsonObject)
                        CMSPageConfig.seaScapeFloorHasUpdateVisibleMap[key] = jsonObject
                        LogUtils.dTag("seascapefloorgoods start seaScapeFloorGoodsInVisibleHeight != 0-> {", "jsonObject==$jsonObject")
                    }
                }
            }
        }
    }

    private fun handleBgViewHeight(dy: Int, isConnect: Boolean = true, onCreate: Boolean = false) {
        // Three paths. Offline it sets 40dp without touching currentScrollY. With onCreate it is
        // 200dp only at dy 0. Otherwise it is 200dp only at the top with a feature banner present,
        // and 40dp in every other case.
        val layoutParams: ViewGroup.LayoutParams = mBind.llcBg.layoutParams
        if (isConnect) {
            currentScrollY = dy
            if(onCreate){
                if (dy == 0) {
                    layoutParams.height = SizeUtils.dp2px(200F)
                }else {
                    layoutParams.height = SizeUtils.dp2px(40F)
                }
                mBind.llcBg.layoutParams = layoutParams
            }else{
                //dy = 0并且有特色楼层
                if (dy == 0 && hasFeatureBanner) {
                    layoutParams.height = SizeUtils.dp2px(200F)
                } else {
                    layoutParams.height = SizeUtils.dp2px(40F)
                }
                mBind.llcBg.layoutParams = layoutParams
            }
        } else {
            layoutParams.height = SizeUtils.dp2px(40F)
            mBind.llcBg.layoutParams = layoutParams
        }
    }

    private fun scrollToTopListener(dy: Int) {
        if (dy > ScreenUtils.getScreenHeight() * 2) {
            mBind.ivMallBackToTop.visibility = View.VISIBLE
        } else {
            mBind.ivMallBackToTop.visibility = View.GONE
        }
    }

    private fun initEvent() {
        // Observers use the fragment, not the view lifecycle, as owner. The refresh event fetches
        // again for the cached city.
        LiveEventBus.get(EVENT_SCROLL_TO_TOP, Boolean::class.java)
            .observe(this, Observer {
                scrollToTop()
            })
        LiveEventBus.get(EVENT_REFRESH_MAX_STORE_PAGE, Boolean::class.java)
            .observe(this, Observer {
                val cacheCityInfo = MemberInfoManager.getCacheCityInfo()
                getPageData(cacheCityInfo?.cityId)
            })
        LiveEventBus.get("event_switch_city_key", CacheCityModel::class.java)
            .observe(this, Observer {
                if (MemberInfoManager.isLogin()) {
                    vm.process(MallIndexEvent.UpdateCurrentCity(it.cityId))
                }
                vm.process(MallIndexEvent.GetAddressInfoByCityId(it.cityId))
                updateToolBarCityName(it.cityName, it.cityId)
                //已经打开定位的时候，要定位当前用户位置
                if (hasLocationPermission()) {
                    getLocation(false)
                } else {
                    if (MMKVHelper.getInstance()
                            .getInt("store_mmkv_key_location_permission_enter_app_has_show_count") >= 1
                    ) {
                        showOpenLocationSystemSetting()
                    }
                }
                showFullWithIpLoading()
                isShowPartNoIpLoading = true
                isScrollByUser = false
                getPageData(it.cityId)
            })
        LiveEventBus.get(EVENT_CLOSE_PERMISSION_TIPS, Boolean::class.java)
            .observe(this, Observer {
                // A true value records the permission banner as shown for this session and hides
                // the banner whatever type it was.
                if (it) {
                    onLocationHasShow(true)
                    mBind.locationChange.visibility = View.GONE
                }
            })
        LiveEventBus.get("event_hide_prepare_location_popup", Boolean::class.java)
            .observe(this, Observer {
                onPrepareOpenLocationHasShow(it)
            })
        LiveEventBus.get("event_show_prepare_location_popup", Boolean::class.java)
            .observe(this, Observer {
                if (it) {
                    onPrepareOpenLocationHasShowChanged(it)
                }
            })
        LiveEventBus.get(EVENT_PRODUCT_LIST_HAS_SHOW, Boolean::class.java)
            .observe(this, Observer {
                onProductsListHasShow(it)
            })
        LiveEventBus.get(EVENT_CURRENT_TAB_IS_MAIN, Boolean::class.java)
            .observe(this, Observer {
                onFloatWindowIsMainTab(it)
            })
        LiveEventBus.get(EVENT_FLOAT_WINDOW_IS_SHOW, Boolean::class.java)
            .observe(this, Observer {
                onPlaylistFloatWindowHasShow(it)
            })
        LiveEventBus.get("mall_refresh_cms_page", CmsComponentBean::class.java)
            .observe(this, Observer {
                onUpdateRecommendItem(it)
            })
    }

    /**
     * 首次滑动：曝光当前可见的所有楼层
     */
    private fun loadFirstScrollExposure(first: Int, last: Int, fragment: MallIndexFragment) {
        (first..last).forEach { fragment.uploadExposeEvent(it) }
    }

    /**
     * 可见区域变化：从新的首个可见楼层起重新曝光可见楼层
     */
    private fun reloadFirstScrollExposure(first: Int, fragment: MallIndexFragment) {
        // Returns without uploading if the manager is not a LinearLayoutManager.
        val layoutManager = mBind.rv.layoutManager as? LinearLayoutManager ?: return
        (first..layoutManager.findLastVisibleItemPosition()).forEach { fragment.uploadExposeEvent(it) }
    }

    private fun loadSecondScrollExposure(first: Int, last: Int, fragment: MallIndexFragment) {
        (first..last).forEach { fragment.uploadExposeEvent(it) }
    }

    private fun reloadSecondScrollExposure(first: Int, last: Int, fragment: MallIndexFragment) {
        (first..last).forEach { fragment.uploadExposeEvent(it) }
    }

    /**
     * Runs on the IO dispatcher when called from uploadExposeEvent and returns the entries for one
     * floor.
     */
    private suspend fun loadExposeEntries(floorNum: String): List<Triple<Int, String, JSONObject>> =
        mallGoodsSlider2Entries(floorNum)

    private suspend fun applyExposeEntries(
        entries: List<Triple<Int, String, JSONObject>>,
        fragment: MallIndexFragment,
        triggerType: TriggerType
    ) {
        // registerExposeCandidates receives the trigger type, so the same entries can be
        // registered for an idle scan, a refresh or a resume.
        fragment.registerExposeCandidates(entries, triggerType)
    }

    /**
     * 海景楼层：起始项按被遮挡高度计算，其余项先累加其它可见节点的高度
     */
    private suspend fun uploadExposeScan(
        position: Int,
        startPosition: Int,
        lastVisiblePosition: Int,
        screenViewHeight: Int,
        layoutManager: LinearLayoutManager,
        halfVisibleItemsPositions: IntRef,
        fullVisibleItemsPositions: IntRef,
        fullVisibleItemOffset: IntRef
    ) {
        // An item not laid out at this moment ends the scan. For example, top -200 and height 900
        // give 200 hidden and 700 visible, with the offset reset to 0 before handing over.
        val view = layoutManager.findViewByPosition(position) ?: return
        halfVisibleItemsPositions.element = if (view.top < 0) -view.top else 0
        fullVisibleItemsPositions.element = view.height - halfVisibleItemsPositions.element
        fullVisibleItemOffset.element = 0
        uploadSeaScapeFloorExposure(
            position,
            startPosition,
            layoutManager,
            halfVisibleItemsPositions,
            fullVisibleItemsPositions,
            screenViewHeight,
            lastVisiblePosition,
            fullVisibleItemOffset
        )
    }

    /**
     * 首页 Tab 标签曝光
     */
    private fun updateExposureEventMallTabLabel(
        tabData: CmsTabsResult,
        index: Int,
        flootNum: String,
        layoutId: String
    ): JSONObject = TabLabelExposureJson(tabData, index, flootNum, layoutId).invoke()
    // ---- from MallIndexFragment.5.kt
    private fun onLocationHasShow(show: Boolean) {
        // The banner is hidden here only when the stored type is the permission type, 1; a
        // city-change banner is left as it is.
        if (show) {
            MMKVHelper.getInstance()
                .saveBoolean("store_mmkv_key_location_permission_enter_app_has_show_once", show)
            if (MMKVHelper.getInstance()
                    .getInt("store_mmkv_key_location_permission_or_change_city") == 1
            ) {
                mBind.locationChange.visibility = View.GONE
            }
        }
    }

    private fun onPrepareOpenLocationHasShow(show: Boolean) {
        if (show) {
            // Safe on null: nothing happens when no popup has been kept in the field.
            mPrepareOpenLocationPopup?.dismiss()
        }
    }

    private fun onPrepareOpenLocationHasShowChanged(show: Boolean) {
        // Whether the city picker opens is decided entirely by showPrepareLocation's own checks.
        showPrepareLocation()
    }

    private fun onProductsListHasShow(show: Boolean) {
        productsListHasShow = show
    }

    private fun onFloatWindowIsMainTab(isMainTab: Boolean?) {
        // A null value counts as not the main tab. Only the move from main to another tab
        // unregisters the float window, resets the slider and drops the goods-slider-2 keys.
        val isMain = isMainTab == true
        if (currentTabisMain && !isMain) {
            exposureDispatcher.unregisterCandidate(FLOAT_WINDOW_EXPOSURE_KEY)
            sliderExposureCallback?.onMultiBannerPageLifecycleReset()

            lastGoodsSlider2ExposureKeys.forEach {
                exposureDispatcher.unregisterCandidate(it, true)
            }
            lastGoodsSlider2ExposureKeys = emptySet()
        }

        this.currentTabisMain = isMain

        // On the main tab, the float window is registered again if it is showing, and goods slider
        // 2 and L1 scans are posted so they run after layout.
        if (isMain) {
            if (mBind.ivFloatWindow.visibility == View.VISIBLE && cmsComponentBeanFloatWindow != null) {
                updateExposureEventCmsFloatWindow(TrackingNames.Modules.mallFloatWindow.value)
            }
            mBind.rv.post { triggerGoodsSlider2ExposureScan(TriggerType.PAGE_RESUME) }
            scheduleMallIndexL1ExposureRescanFromIdle()
        }
    }

    private fun onPlaylistFloatWindowHasShow(show: Boolean) {
        // The shown value is ignored; any change on the main tab triggers a goods-slider-2 idle
        // scan after layout.
        if (!currentTabisMain) return
        mBind.rv.post { triggerGoodsSlider2ExposureScan(TriggerType.SCROLL_IDLE) }
    }

    private fun onUpdateRecommendItem(cmsComponentBean: CmsComponentBean) {
        refreshCmsComponentPage(cmsComponentBean)
    }


    override fun onResume() {
        super.onResume()
        // Popups are registered again on every resume, before the network check, so they exist
        // even offline.
        registerPopups()
        CMSPageConfig.isNeedStopScroll = false
        ImmersionBar.with(this)
            .statusBarColor(R.color.col_00000000) // 状态栏设置为完全透明
            .navigationBarColor(R.color.col_00000000) // 导航栏设置为完全透明
            .fitsSystemWindows(false) // 防止内容缩进
            .autoDarkModeEnable(true)
            .init()
        // Offline, everything below is skipped, including the resume tracking and the
        // enterActivityTime update, so onPause then reports the older start time.
        if (!NetworkUtils.isConnected()) return


        // A stored feature-slider colour is applied again, so returning to the page keeps the tint
        // of the current slider page.
        if (currentFeatureBannerColor.isEmpty()) updateStatusAndTitleBgColor()
        else updateStatusAndTitleBgColor(currentFeatureBannerColor)

        enterActivityTime = System.currentTimeMillis()
        Tracking.pageResumeCms(
            CMSPageConfig.pageName,
            CMSPageConfig.pageTypeName,
            TrackingNames.Pages.homePage.value,
            enterActivityTime,
            CMSPageConfig.pageCode
        )

        setCustomerTitle()
        fetchPopupInfo()
        checkGuestLoginViewStatus()
        showSwitchCompanyTips()
        vm.process(MallIndexEvent.GetLoginConfig)

        if (currentTabisMain) {
            if (mBind.rlFloatWindow.visibility == View.VISIBLE && cmsComponentBeanFloatWindow != null) {
                // The old candidate is removed before registering again, so the candidate is
                // rebuilt with the current view and content.
                exposureDispatcher.unregisterCandidate(FLOAT_WINDOW_EXPOSURE_KEY)
                updateExposureEventCmsFloatWindow(TrackingNames.Modules.mallFloatWindow.value)
            }
            mBind.rv.post { triggerGoodsSlider2ExposureScan(TriggerType.PAGE_RESUME) }
            scheduleMallIndexL1ExposureRescanFromIdle()
        }
    }

    override fun onDestroyView() {
        // Clearing before super tears the view down, so no candidate keeps pointing at views that
        // are about to be destroyed.
        exposureDispatcher.clearAll()
        lastGoodsSlider2ExposureKeys = emptySet()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Sets the shared CMSPageConfig stop flag back on pause; onResume clears it.
        CMSPageConfig.isNeedStopScroll = true
        Tracking.visitedPagePointsCms(
            CMSPageConfig.pageName,
            CMSPageConfig.pageTypeName,
            TrackingNames.Pages.homePage.value,
            enterActivityTime,
            CMSPageConfig.pageCode
        )
        enterActivityTime = System.currentTimeMillis()
    }

    private fun fetchPopupInfo() {
        lifecycleScope.launch {
            // The 1 s delay runs in the fragment's lifecycleScope, so the request is dropped if
            // the fragment is destroyed first.
            delay(1000)
            vm.process(MallIndexEvent.FetchPopupInfo)
        }
    }

    /**
     * 注册推荐组件的适配器
     */
    private fun registerAdapter() {
        // The CMS delegates are registered only in the isGray mode; the adapter and its backing
        // list are attached in both cases.
        if (UnityShopProvider.isGray()) registerBfdAdapter()
        mBind.rv.adapter = mMultiAdapter
        mMultiAdapter.items = mDataResource
    }

    // ---- from MallIndexFragment.6.kt
    private fun registerBfdAdapter() {
        // The goods bar delegate is built first and stored, so it can be reset on each data
        // replacement and then placed last in the delegate list with the !! on the value assigned
        // here.
        cmsComponentGoodsBarDelegate = CmsComponentGoodsBarDelegate(
            this,
            AppSourceEnum.DFFLW.name,
            LanguageUtil.isEN(),
            true,
            CmsBfdComponentCallBackUtils().getCmsComponentGoodsBarCallBack(requireContext(), object :
                CmsComponentCommonCallBack {
                override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
                    refreshCmsComponentPage(item)
                }
            }, exposureDispatcher)
        )
        // All delegates are registered for the one CmsComponentBean class. The kotlin-class linker
        // maps each position and item to one delegate, so adding a component type needs both a
        // delegate here and a case in that linker.
        mMultiAdapter.register(CmsComponentBean::class)
            .to(
                CmsComponentFeatureSliderDfflwDelegate(
                    AppSourceEnum.DFFLW.name,
                    CmsBfdComponentCallBackUtils().getCmsComponentFeatureSliderCallBack(
                        requireContext(),
                        object : CmsComponentFeatureSliderOutToOutCallBack {
                            // Nearly every callback routes onRefreshCmsComponentPage to
                            // refreshCmsComponentPage, which removes every component with that
                            // layoutId.
                            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
                                refreshCmsComponentPage(item)
                            }

                            // Slider page switches feed updateFeatureSliderPageSwitchView, which
                            // may retint the title bar.
                            override fun onFeatureSliderPageSwitch(
                                position: Int,
                                featureSliderItem: FeatureSliderItem
                            ) {
                                updateFeatureSliderPageSwitchView(featureSliderItem)
                            }
                        }, exposureDispatcher)
                ),
                CmsComponentSliderDelegate(
                    this,
                    CmsBfdComponentCallBackUtils().getCmsComponentSliderCallBack(requireContext(),
                        object : CmsComponentCommonCallBack {
                            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
                                refreshCmsComponentPage(item)
                            }
                        }, exposureDispatcher)
                        .also { sliderExposureCallback = it }
                ),
                CmsComponentNoticeDelegate(
                    CmsBfdComponentCallBackUtils().getCmsComponentNoticeCallBack(requireContext(),
                        object : CmsComponentCommonCallBack {
                            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
                                refreshCmsComponentPage(item)
                            }
                        })
                ),
                CmsComponentTilesDelegate(
                    this,
                    AppSourceEnum.DFFLW.name, LanguageUtil.isEN(),
                    CmsBfdComponentCallBackUtils().getCmsComponentTilesCallBack(requireContext(),
                        object : CmsComponentCommonCallBack {
                            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
                                refreshCmsComponentPage(item)
                            }
                        })
                ),
                CmsComponentCouponDelegate(
                    CmsBfdComponentCallBackUtils().getCmsComponentCouponCallBack(requireContext(),
                        object : CmsComponentCouponOutToOutCallBack {
                            // Coupon callbacks can also fetch the whole page again for the cached
                            // city.
                            override fun onRefreshPageData() {
                                getPageData(MemberInfoManager.getCacheCityInfo()?.cityId)
                            }

                            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
                                refreshCmsComponentPage(item)
                            }
                        })
                ),
                CmsComponentKingKongDelegate(
                    AppSourceEnum.DFFLW.name,
                    LanguageUtil.isEN(),
                    CmsBfdComponentCallBackUtils().getCmsComponentKingKongCallBack(requireContext(),
                        object : CmsComponentCommonCallBack {
                            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
                                refreshCmsComponentPage(item)
                            }
                        })
                ),
                CmsComponentFlashSaleDelegate(
                    this,
                    AppSourceEnum.DFFLW.name,
                    LanguageUtil.isEN(), true,
                    CmsBfdComponentCallBackUtils().getCmsComponentFlashSaleCallBack(requireContext(),
                        object : CmsComponentCommonCallBack {
                            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
                                refreshCmsComponentPage(item)
                            }
                        }, exposureDispatcher)
                ),
                CmsComponentSpecialListDelegate(
                    CmsBfdComponentCallBackUtils().getCmsComponentSpecialListCallBack(
                        requireContext(),
                        object : CmsComponentCommonCallBack {
                            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
                                refreshCmsComponentPage(item)
                            }
                        })
                ),
                MallEmptyDelegate(),
                CmsComponentCapsuleDelegate(
                    AppSourceEnum.DFFLW.name,
                    CmsBfdComponentCallBackUtils().getCmsComponentCapsuleCallBack(
                        requireContext(),
                        object : CmsComponentCommonCallBack {
                            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
                                refreshCmsComponentPage(item)
                            }
                        })
                ),
                CmsComponentGoodsSlider2Delegate(
                    this,
                    AppSourceEnum.DFFLW.name,
                    LanguageUtil.isEN(),
                    true,
                    CmsBfdComponentCallBackUtils().getCmsComponentGoodsSlider2CallBack(
                        requireContext(),
                        object : CmsComponentCommonCallBack {
                            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
                                refreshCmsComponentPage(item)
                            }
                        }, exposureDispatcher)
                ),
                CmsComponentChipAreaThreeDelegate(
                    CmsBfdComponentCallBackUtils().getCmsComponentChipAreaThreeCallBack(
                        requireContext(),
                        object : CmsComponentCommonCallBack {
                            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
                                refreshCmsComponentPage(item)
                            }
                        }, exposureDispatcher
                    )
                ),
                CmsComponentSeaScapeFloorDelegate(
                    this,
                    AppSourceEnum.DFFLW.name,
                    LanguageUtil.isEN(),
                    true,
                    CmsBfdComponentCallBackUtils().getCmsComponentSeaScapeFloorCallBack(
                        requireContext(),
                        object : CmsComponentCommonCallBack {
                            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
                                refreshCmsComponentPage(item)
                            }
                        }, exposureDispatcher
                    )
                ),
                MallWithTabKingKongDelegate(this, mBind.rv),
                CmsComponentSingleKingKongDelegate(
                    LanguageUtil.isEN(),
                    CmsBfdComponentCallBackUtils().getCmsComponentAggNavGridCallBack(requireContext(),
                        object : CmsComponentCommonCallBack {
                            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
                                refreshCmsComponentPage(item)
                            }
                        })),
                CmsComponentSizeNavGridDelegate(
                    AppSourceEnum.DFFLW.name,
                    LanguageUtil.isEN(),
                    CmsBfdComponentCallBackUtils().getCmsComponentSizeNavGridCallBack(
                        requireContext(),
                        object : CmsComponentCommonCallBack {
                            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
                                refreshCmsComponentPage(item)
                            }
                        })
                ),
                CmsComponentGoodsSliderDelegate(
                    this,
                    AppSourceEnum.DFFLW.name,
                    LanguageUtil.isEN(),
                    true,
                    CmsBfdComponentCallBackUtils().getCmsComponentGoodsSliderCallBack(
                        requireContext(),
                        object : CmsComponentCommonCallBack {
                            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
                                refreshCmsComponentPage(item)
                            }
                        }, exposureDispatcher)
                ),
                CmsComponentNavgridPictureDelegate(
                    AppSourceEnum.DFFLW.name,
                    CmsBfdComponentCallBackUtils().getCmsComponentNavgridPictureCallBack(
                        requireContext(),
                        object : CmsComponentCommonCallBack {
                            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
                                refreshCmsComponentPage(item)
                            }
                        })
                ),
                CmsComponentBrandSuggestDelegate(
                    AppSourceEnum.DFFLW.name,
                    LanguageUtil.isEN(),
                    CmsBfdComponentCallBackUtils().getCmsComponentBrandSuggestCallBack(
                        requireContext(),
                        object : CmsComponentCommonCallBack {
                            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
                                refreshCmsComponentPage(item)
                            }
                        })
                ),
                CmsComponentNavGridDelegate(
                    AppSourceEnum.DFFLW.name,
                    LanguageUtil.isEN(),
                    CmsBfdComponentCallBackUtils().getCmsComponentNavGridCallBack(
                        requireContext(),
                        object : CmsComponentCommonCallBack {
                            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {
                                refreshCmsComponentPage(item)
                            }
                        })
                ),
                cmsComponentGoodsBarDelegate!!,
            )
            .withKotlinClassLinker { position, item -> MallIndexFragmentRegisterBfdAdapter21.invoke(position, item) }
    }

    // ---- from MallIndexFragment.7.kt
    //特惠组件页面切换显示View
    private fun updateFeatureSliderPageSwitchView(featureSliderItem: FeatureSliderItem?) {
        // The item is stored even when the colour does not change now, so blueBackGroundChange can
        // use its bgColor when the page returns to the top.
        featureSliderList = featureSliderItem
        //存在特惠组件
        if (hasFeatureBanner) {
            //滚动大于0,Title颜色恒定
            if (currentScrollY > 0) {
                updateStatusAndTitleBgColor()
            } else {
                //无特惠组件
                if (featureSliderItem == null) {
                    currentFeatureBannerColor = ""
                    updateStatusAndTitleBgColor()
                } else {
                    //无背景颜色
                    if (featureSliderItem.bgColor.isNullOrEmpty()) {
                        currentFeatureBannerColor = ""
                        //无特惠组件取消背景颜色
                        updateStatusAndTitleBgColor()
                    } else {
                        currentFeatureBannerColor = featureSliderItem.bgColor!!
                        updateStatusAndTitleBgColor(featureSliderItem.bgColor!!, true)
                    }
                }
            }
        } else {
            //滚动距离大于0
            if (currentScrollY > 0) {
                updateStatusAndTitleBgColor()
            } else {
                updateStatusAndTitleBgColor(hasShowDefault = true)
            }
        }
    }


    //刷新页面组件数据
    private fun refreshCmsComponentPage(item: CmsComponentBean) {
        // Removes every entry whose layoutId matches, the item included. For example, layoutIds
        // [A, B, A, C] with item B become [A, A, C]. The same list instance is kept for the
        // adapter.
        val list = arrayListOf<CmsComponentBean>().also {
            mDataResource.forEach { cmsItem ->
                if (cmsItem.layoutId != item.layoutId) {
                    it.add(cmsItem)
                }
            }
        }
        mDataResource.clear()
        mDataResource.addAll(list)
        mMultiAdapter.notifyDataSetChanged()
        // The scan is posted so it reads positions after the adapter has laid out the shorter
        // list.
        mBind.rv.post {
            triggerGoodsSlider2ExposureScan(TriggerType.PAGE_REFRESH)
        }
    }

    /**
     * The bar shows only for guest or experience mode and only while the user has not closed it;
     * the title text depends on which of the two modes it is.
     */
    private fun checkGuestLoginViewStatus() {
        //判断是否游客模式
        if (MemberInfoManager.checkLoginMode() == LoginMode.GUEST_MODE || MemberInfoManager.checkLoginMode() == LoginMode.EXPERIENCE_MODE) {
            //判断弹窗是否已经被关闭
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

    private fun getCacheCityInfo() {
        //判断定位权限
        mHasLocationPermission = hasLocationPermission()
        //缓存城市信息
        val cacheCityInfo = MemberInfoManager.getCacheCityInfo()
        //缓存城市为空 默认上海
        if (cacheCityInfo == null) {
            // With no cached city, a fixed default city is saved and fetched, and no location
            // request or permission banner follows.
            val defaultCacheCity = CacheCityModel("上海", 145L)
            MemberInfoManager.saveCacheCityInfo(defaultCacheCity)
            updateToolBarCityName(defaultCacheCity.cityName, defaultCacheCity.cityId)
            getPageData(defaultCacheCity.cityId)
        } else {
            updateToolBarCityName(cacheCityInfo.cityName, cacheCityInfo.cityId)
            // The page is fetched for the cached city first. Locating may then offer a switch
            // through showOrHideUnSameCity.
            getPageData(cacheCityInfo.cityId)
            if (hasLocationPermission()) {
                getLocation(false)
            } else {
                showOpenLocationSystemSetting()
            }
        }
    }

    private fun showPrepareLocation() {
        // The first saved flag makes this a once-per-install action. The session flag and a
        // granted permission also skip it. The flag is saved before navigating, so a failed
        // navigation is not retried.
        if (MMKVHelper.getInstance().getBoolean("store_mmkv_key_show_prepare_location_popup")) return
        if (MMKVHelper.getInstance()
                .getBoolean("store_mmkv_key_location_permission_enter_app_has_show_once")
        ) return
        if (hasLocationPermission()) return
        MMKVHelper.getInstance().saveBoolean("store_mmkv_key_show_prepare_location_popup", true)
        DRouter.build("/citypicker/index/page").start(requireContext())
    }

    private fun hasLocationPermission(): Boolean {
        // True only when both the coarse and the fine location permission are granted.
        return PermissionX.isGranted(
            requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION
        ) &&
                PermissionX.isGranted(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
    }

    private fun showOpenLocationSystemSetting() {
        // At most once per session, since the "has shown once" flag is reset only in initData.
        // Both buttons hide the banner and set that flag.
        if (MMKVHelper.getInstance().getBoolean("store_mmkv_key_location_permission_enter_app_has_show_once")) return
        MMKVHelper.getInstance().saveInt("store_mmkv_key_location_permission_or_change_city", KEY_POPUP_LOCATION_PERMISSION)
        mBind.locationChange.visibility = View.VISIBLE
        mBind.tvLocationTitle.text = "开启定位权限，享受精准购物体验"
        mBind.tvLocationChange.text = "去开启"
        mBind.tvLocationChange.setOnClickListener {
            NotificationsUtils.toPermissionSetting(requireContext())
            mBind.locationChange.visibility = View.GONE
            MMKVHelper.getInstance()
                .saveBoolean("store_mmkv_key_location_permission_enter_app_has_show_once", true)
        }
        mBind.ivLocationClose.setOnClickListener {
            mBind.locationChange.visibility = View.GONE
            MMKVHelper.getInstance()
                .saveBoolean("store_mmkv_key_location_permission_enter_app_has_show_once", true)
        }
    }

    private fun getLocation(setTopCity: Boolean) {
        //获取当前定位client
        val locationClient = GDMapFactory.getIns().getClient(requireContext())
        locationClient?.also { client ->
            client.setLocationListener {
                if ((it.latitude > 0.0) && (it.longitude > 0.0)) {
                    getCityByLatLong(it.latitude.toString(), it.longitude.toString(), setTopCity)
                } else {
                    if (!MemberInfoManager.hasCacheCity()) {
                        getPageData(setAndGetDefaultCacheCity().cityId)
                    }
                }
                client.stopLocation()
            }
        }
        locationClient?.startLocation()
    }

    private fun setAndGetDefaultCacheCity(): CacheCityModel {
        // Same fixed default as getCacheCityInfo; it is persisted and shown in the toolbar before
        // being returned.
        val defaultCacheCity = CacheCityModel()
        defaultCacheCity.cityId = 145L
        defaultCacheCity.cityName = "上海"
        MemberInfoManager.saveCacheCityInfo(defaultCacheCity)
        updateToolBarCityName(defaultCacheCity.cityName, defaultCacheCity.cityId)
        return defaultCacheCity
    }

    private fun getPageData(cityId: Long?) {
        // Offline only the no-network layout is shown; online the base slow-request timer starts,
        // so hideLoading or FetchEndEffect must stop it.
        if (NetworkUtils.isConnected()) {
            startTimeSlowSchedule()
            isScrollByUser = false
            vm.process(MallIndexEvent.FetchPageData(cityId))
        } else {
            showNoNetFailure()
        }
    }

    override fun showContent() {
        super.showContent()
        // Hides all three error layouts, so only the content area is left after the base class
        // shows content.
        mBind.layoutNoNet.baseErrorLayout.visibility = View.GONE
        mBind.layoutTimeOut.baseErrorLayout.visibility = View.GONE
        mBind.layoutServerError.baseErrorLayout.visibility = View.GONE
    }


    private fun hideLoading() {
        // Every reply and error effect passes through here, which is what lets the scroll listener
        // resize the background and swap toolbars again.
        isRefreshStateChange = false
        hideFullWithIpLoading()
        hidePartNoIpLoading()
        stopSlowTimeSchedule()
    }

    private fun scrollToTop() {
        // Waits until the fragment is started before scrolling the outer layout to the list.
        lifecycleScope.launchWhenStarted {
            mBind.scrollerLayout.scrollToChild(mBind.rv)
        }
    }

    private fun getCityByLatLong(latitude: String, longitude: String, setTopCity: Boolean) {
        // Without a view there is nothing to observe with, so the lookup is dropped. Each call
        // adds a new observer on the LiveData the view model returns.
        val owner = viewLifecycleOwnerLiveData.value ?: return
        vm.getCityByLatLong(latitude, longitude)
            .observe(owner, Observer {
                handleLocationCity(
                    AddressReParseCity(
                        it?.cityId ,
                        it?.cityName ,
                        it?.cityNameEn
                    ), setTopCity
                )
            })
    }

    private fun handleLocationCity(result: AddressReParseCity?, setTopCity: Boolean) {
        // Every shown caller passes setTopCity false, so the toolbar changes here only when a
        // default or new city is saved below.
        val cityId = result?.id
        val cityName = result?.nameCh
        if (setTopCity) {
            updateToolBarCityName(cityName, cityId)
        }
        // With a cached city, the located city is only offered; without one, it becomes the cached
        // city and is fetched, or the default city is used if the lookup gave no id.
        if (MemberInfoManager.hasCacheCity() && cityId != null) {
            showOrHideUnSameCity(true, cityId, cityName)
        } else {
            if (cityId != null) {
                val currentCacheCity = CacheCityModel(cityName, cityId)
                getPageData(cityId)
                MemberInfoManager.saveCacheCityInfo(currentCacheCity)
            } else {
                //请求上海城市 定位页面数据
                getPageData(setAndGetDefaultCacheCity().cityId)
            }
        }
    }

    private fun showOrHideUnSameCity(show: Boolean, cityId: Long?, cityName: String?) {
        //首页应用生命周期没有显示过地址切换或者定位权限修改改推荐的
        if (MMKVHelper.getInstance()
                .getInt("store_mmkv_key_location_permission_enter_app_has_show_count") <= 0
        ) {
            mBind.locationChange.visibility = View.GONE
            return
        }
        //首页应用生命周期有显示过地址切换 后台切回或者退出应用 不再显示定位推荐（switchCity()会存值, 用户手动切换的话，也不在显示）
        if (MMKVHelper.getInstance().getBoolean("store_mmkv_key_change_city_enter_app_has_show_once")) {
            mBind.locationChange.visibility = View.GONE
            return
        }
        if (!show) {
            mBind.locationChange.visibility = View.GONE
            return
        }
        if (!TextUtils.isEmpty(cityName) && cityId != null) {
            // A located city equal to the cached one hides the banner and marks it shown, so it
            // stays hidden for the rest of the session.
            if (cityId == MemberInfoManager.getCacheCityInfo()?.cityId) {
                mBind.locationChange.visibility = View.GONE
                //当前城市和定位城市相同 之后切回前台或者退出重进 不再显示推荐弹层
                MMKVHelper.getInstance()
                    .saveBoolean("store_mmkv_key_change_city_enter_app_has_show_once", true)
                return
            }
            MMKVHelper.getInstance()
                .saveInt("store_mmkv_key_location_permission_or_change_city", KEY_CHANGE_CITY)
            mBind.locationChange.visibility = View.VISIBLE
            mBind.tvLocationTitle.text = "定位显示你在\"$cityName\""
            mBind.tvLocationChange.text = "切换到$cityName"
            mBind.tvLocationChange.setOnClickListener {
                switchCity(cityId, cityName)
            }
            mBind.ivLocationClose.setOnClickListener {
                //本次应用生命周期 关闭推荐弹层 则不再显示
                mBind.locationChange.visibility = View.GONE
                MMKVHelper.getInstance().saveBoolean("store_mmkv_key_change_city_enter_app_has_show_once", true)
            }
            // After 5 s the banner hides itself and is marked shown; closing it or switching city
            // has the same lasting effect.
            TimeChannel.Builder(this).setEnds(5000L).setGaps(5000L).setReceiveCall(object :TimeChannel.TimeChannelCall{
                override fun stop() {
                    mBind.locationChange.visibility = View.GONE
                    //本次应用生命周期 定位切换弹层 消失 则自此不再显示
                    MMKVHelper.getInstance().saveBoolean("store_mmkv_key_change_city_enter_app_has_show_once", true)
                }

                override fun receive(ele: Long) {

                }
            }).build().start()
            // The popup appears together with the banner and offers the same switch.
            showUrBanBubbleOptimizationPopup(cityId, cityName.orEmpty(), MemberInfoManager.getCacheCityInfo()?.cityName.orEmpty())
        } else {
            mBind.locationChange.visibility = View.GONE
        }
    }

    private fun switchCity(cityId: Long?, cityName: String?) {
        // The server-side city changes only for a logged-in user; the local cache, toolbar and
        // page fetch change in every case.
        if (MemberInfoManager.isLogin()) {
            vm.process(MallIndexEvent.UpdateCurrentCity(cityId))
        }
        val cacheCityModel = CacheCityModel(cityName, cityId)
        MemberInfoManager.saveCacheCityInfo(cacheCityModel)
        updateToolBarCityName(cacheCityModel.cityName, cacheCityModel.cityId)
        mBind.locationChange.visibility = View.GONE
        //本次应用生命周期 切换城市 则不再显示
        MMKVHelper.getInstance().saveBoolean("store_mmkv_key_change_city_enter_app_has_show_once", true)
        isShowPartNoIpLoading = true
        showPartNoIpLoading()
        //请求接口
        getPageData(cacheCityModel.cityId)
    }

    // ---- from MallIndexFragment.8.kt
    private fun showUrBanBubbleOptimizationPopup(cityId: Long, cityName: String, cacheName: String) {
        // Skipped when DateTimeUtils.isSameData matches the stored timestamp with now; otherwise
        // the current timestamp is stored before showing, so a dismissed popup still counts.
        if (DateTimeUtils.isSameData(
                MMKVHelper.getInstance().getObject("urban_bubble_optimization", String::class.java),
                System.currentTimeMillis().toString()
            )
        ) return
        MMKVHelper.getInstance()
            .saveObject("urban_bubble_optimization", System.currentTimeMillis().toString())
        UrBanBubbleOptimizationPopup.Builder(requireContext())
            .setTouchOutside(false)
            .setTitle("定位显示您在${cityName}")
            .setCancel("继续浏览${cacheName}")
            .setConfirm("切换到${cityName}")
            .setCallback(object : UrBanBubbleOptimizationPopup.Callback {
                override fun confirm(popup: CenterPopupView) {
                    switchCity(cityId, cityName)
                }

                override fun cancel(popup: CenterPopupView) {
                }
            })
            .show()
    }

    override fun renderViewEffect(eff: MallIndexEffect) {
        // Header-only data shows content and hides the tab area; tab and full header replies do
        // their work in coroutines that wait until the fragment is started.
        if (eff is MallIndexEffect.ReplayOnlyPageHeaderData) {
            hideLoading()
            mBind.rlContent.visibility = View.VISIBLE
            mBind.refreshLayout.finishRefresh()
            replayOnlyPageHeaderData(eff.result)
        } else if (eff is MallIndexEffect.ReplayTabsData) {
            hideLoading()
            mBind.refreshLayout.finishRefresh()
            // The empty IO block only suspends once before the two helper calls run.
            lifecycleScope.launchWhenStarted {
                withContext(Dispatchers.IO) {
                }
                mallIndexFragmentRenderViewEffect11()
                withContext(Dispatchers.Main) {
                    mallIndexFragmentRenderViewEffect12(eff)
                }
            }
        } else if (eff is MallIndexEffect.ReplayPageHeaderData) {
            mBind.rlContent.visibility = View.VISIBLE
            hideLoading()
            mBind.refreshLayout.finishRefresh()
            lifecycleScope.launchWhenStarted {
                withContext(Dispatchers.IO) {
                }
                mallIndexFragmentRenderViewEffect21()
                withContext(Dispatchers.Main) {
                    mallIndexFragmentRenderViewEffect22(eff)
                }
            }
        } else if (eff is MallIndexEffect.ShowEmpty) {
            hideLoading()
            mBind.refreshLayout.finishRefresh()
        } else if (eff is MallIndexEffect.ReLogin) {
            // The popup offers only confirm, which opens login; loading and refresh state are left
            // unchanged on this path.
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
                .show()
        } else if (eff is MallIndexEffect.SocketTimeoutExceptionEffect) {
            hideLoading()
            showTimeOutFailure()
        } else if (eff is MallIndexEffect.NetWorkExceptionEffect) {
            hideLoading()
            showNoNetFailure()
        } else if (eff is MallIndexEffect.BussinessExceptionEffect) {
            // Unlike the other error effects, the error layout is shown before loading is hidden.
            showServerErrorFailure()
            hideLoading()
        } else if (eff is MallIndexEffect.FetchEndEffect) {
            // Only the slow-request timer stops here; loading views and refresh state are left as
            // they are.
            stopSlowTimeSchedule()
        } else if (eff is MallIndexEffect.ReplyPopupInfo) {
            replyPopupInfo(eff.result)
        } else if (eff is MallIndexEffect.ReplyWordList) {
            querySearchShadingWords(eff.result)
        }
    }

    private fun replyPopupInfo(result: PopupResultBean?) {
        // A null result or an empty list does nothing.
        if (result?.popupConfigList.isNullOrEmpty()) {
            return
        }
        // Runs in a new MainScope on the main thread rather than in the fragment's lifecycleScope.
        MainScope().launch {
            mallIndexFragmentReplyPopupInfo1(result)
        }
    }

    override fun showTimeOutFailure() {
        // Each of the three failure methods hides the content and shows exactly one error layout.
        mBind.rlContent.visibility = View.GONE
        mBind.layoutNoNet.baseErrorLayout.visibility = View.GONE
        mBind.layoutTimeOut.baseErrorLayout.visibility = View.VISIBLE
        mBind.layoutServerError.baseErrorLayout.visibility = View.GONE
    }

    override fun showNoNetFailure() {
        mBind.rlContent.visibility = View.GONE
        mBind.layoutNoNet.baseErrorLayout.visibility = View.VISIBLE
        mBind.layoutServerError.baseErrorLayout.visibility = View.GONE
        mBind.layoutTimeOut.baseErrorLayout.visibility = View.GONE
    }

    fun showServerErrorFailure() {
        mBind.rlContent.visibility = View.GONE
        mBind.layoutNoNet.baseErrorLayout.visibility = View.GONE
        mBind.layoutServerError.baseErrorLayout.visibility = View.VISIBLE
        mBind.layoutTimeOut.baseErrorLayout.visibility = View.GONE
    }

    private fun initRvListener(hasFeaturesliderData: Boolean, bottom: Float) {
        // Each call adds a new decoration. Only adapter position 0 gets a bottom gap, and the
        // value is used as raw pixels, so the 30 passed in means 30 px.
        mBind.rv.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Leave room below the feature slider
                    if (hasFeaturesliderData && parent.getChildAdapterPosition(view) == 0) {
                        outRect.bottom = bottom.toInt()
                    }
                }
            }
        )
    }

    internal fun replayTabsData(result: ArrayList<CmsTabsResult>, layoutId: String) {
        buildTabs(result, layoutId)
    }

    internal fun replayPageHeaderData(
        result: ArrayList<CmsComponentBean>,
        categoryList: ArrayList<CmsTabsResult>,
        layoutId: String
    ) {
        // Order matters: colours and list are reset first, because buildTabs numbers its floor as
        // list size plus one. For example, 7 header components give tab floor "8". The float
        // window, the feature slider and the posted exposure scan follow.
        mBind.apply {
            refreshLayout.setEnableLoadMore(false)
            tabLayout.visibility = View.VISIBLE
            vp2.visibility = View.VISIBLE
            featureSliderList = null
            currentFeatureBannerColor = ""
            updateStatusAndTitleBgColor()
            mDataResource.clear()
            mDataResource.addAll(result)

            // Reset before notifyDataSetChanged, so the goods bar rebinds from a clean state.
            cmsComponentGoodsBarDelegate?.reset()

            mMultiAdapter.notifyDataSetChanged()

            buildTabs(categoryList, layoutId)

            dealFloatWindowView(result)

            dealFeatureSliderView(result)

            mBind.rv.post {
                triggerGoodsSlider2ExposureScan(TriggerType.API_REFRESH)
            }
        }
    }

    private fun dealFeatureSliderView(result: ArrayList<CmsComponentBean>) {
        // Any single feature slider component in the reply turns hasFeatureBanner on; the
        // decoration is added only when the state flips.
        var hasFeaturesliderData = false
        result.forEachIndexed { index, bean ->
            if (bean.content is CmsComponentFeatureSliderContentBean) {
                hasFeaturesliderData = true
            }
        }
        if (hasFeaturesliderData) {
            hasFeatureBanner = true
            if (currentRvOutRectHasSetting) {
                currentRvOutRectHasSetting = false
                currentRvOutRectHasSetting11 = true
                currentBottom = 30F
                initRvListener(true, 30f)
            }
        } else {
            hasFeatureBanner = false
            if (currentBottom > 0F && currentRvOutRectHasSetting11) {
                currentRvOutRectHasSetting = true
                currentRvOutRectHasSetting11 = false
                initRvListener(false, currentBottom)
            }
        }
    }

    // ---- from MallIndexFragment.9.kt
    private fun dealFloatWindowView(result: ArrayList<CmsComponentBean>) {
        // Hidden first, so a reply without float window content leaves it hidden. For each float
        // window item, the last one not closed by the user wins. The first item whose layoutCode
        // matches a closed one hides the window and ends the method.
        mBind.rlFloatWindow.visibility = View.GONE
        var isExist = false
        result.forEach {
            if (it.content !is CmsFloatWindowContentBean) {
                return@forEach
            }
            val contentBean = it.content as CmsFloatWindowContentBean
            cmsComponentBeanFloatWindowList.forEach { floatWindowItem ->
                if (floatWindowItem.layoutCode == it.layoutCode) {
                    isExist = true
                    return@forEach
                }
            }
            if (isExist) {
                mBind.rlFloatWindow.visibility = View.GONE
                return
            }
            mBind.rlFloatWindow.visibility = View.VISIBLE
            cmsComponentBeanFloatWindow = it
            Glide.with(mBind.ivFloatWindow.context)
                .load(contentBean.imgUrl)
                .placeholder(R.mipmap.main_mall_place_holder)
                .into(mBind.ivFloatWindow)
            val params = mBind.ivFloatWindow.layoutParams
            val widthPixels = ScreenUtils.getScreenWidth()
            // Size scales with screen width relative to 1125. For example, a width of 300 on a
            // 1080 px screen gives 300 * 1080 / 1125 = 288 px.
            params.width = contentBean.width * widthPixels / 1125
            params.height = contentBean.height * widthPixels / 1125
            mBind.ivFloatWindow.layoutParams = params
            updateExposureEventCmsFloatWindow(TrackingNames.Modules.mallFloatWindow.value)
        }
    }


    private fun replayOnlyPageHeaderData(commonHead: ArrayList<CmsComponentBean>) {
        hideLoading()
        // Without tabs, load-more is turned on, the tab strip and pager are hidden, and the
        // no-more footer is shown instead.
        mBind.refreshLayout.setEnableLoadMore(true)
        mBind.tabLayout.visibility = View.GONE
        mBind.vp2.visibility = View.GONE
        this.featureSliderList = null
        currentFeatureBannerColor = ""
        updateStatusAndTitleBgColor()
        mDataResource.clear()
        mDataResource.addAll(commonHead)
        cmsComponentGoodsBarDelegate?.reset()
        mMultiAdapter.notifyDataSetChanged()
        dealFloatWindowView(commonHead)
        dealFeatureSliderView(commonHead)
        // 仅头部模块时展示底部「没有更多了」
        mBind.noMoreDataFooter.visibility = View.VISIBLE
        // 仅头部时无 Tab 页，补一轮 API_REFRESH 曝光扫描
        mBind.rv.post { triggerGoodsSlider2ExposureScan(TriggerType.API_REFRESH) }
    }


    private fun buildTabs(categoryList: ArrayList<CmsTabsResult>, layoutId: String) {
        // An empty list returns early and leaves the previous tabs, pager and exposure keys in
        // place.
        if (categoryList.isEmpty())
            return
        val tabSize = categoryList.size
        // If any tab has a subtitle, every tab keeps its two-line background, so the tab heights
        // match.
        val bSubTabNotNull = categoryList.any { !it.subTitle.isNullOrEmpty() }
        // One to four tabs share the width equally; five or more keep their own widths and the
        // strip scrolls.
        if (tabSize in 1..4) {
            mBind.tabLayout.setItemIsEquWidth(true) //平分宽度模式
            mBind.tabLayout.setItemWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        } else {
            mBind.tabLayout.setItemIsEquWidth(false)
        }
        mBind.tabLayout.visibility = View.VISIBLE
        mBind.tabLayout.removeAllViews()

        for (i in categoryList.indices) {
            val tabData = categoryList[i]
            val tabView = CmsProductTabView(requireContext())
            tabView.setTabLayoutType(null)
            // 无副标题时 tab 文本背板收缩贴字
            tabView.setShouldShowSingleLineTextBackground(!bSubTabNotNull)

            tabView.setTabText(tabData.title)
            tabView.setSubTabText(tabData.subTitle)
            tabView.setIconUrls(tabData.activeAlienIconUrl, tabData.alienIconUrl)
            val themeColor = getTabThemeColor()
            // Only the first tab starts selected, in the theme colour; page selection later moves
            // the highlight through changeTabView.
            if (i == 0) {
                tabView.switchSelectState(true, themeColor)
            } else {
                tabView.switchSelectState(false, null)
            }
            mBind.tabLayout.addView(tabView)
        }

        // 注册标签曝光候选
        syncMallTabLabelExposureCandidates(
            categoryList = categoryList,
            layoutId = layoutId,
            flootNum = (mDataResource.size + 1).toString()
        )
        setupTabLayoutScrollListenerForTabLabelExposure(mBind.tabLayout)
        // Tab 模块出现后，补一轮 API_REFRESH
        exposureDispatcher.beginTraceIdRefresh("mall_tab_label")
        exposureDispatcher.onTriggerOperation(TriggerType.API_REFRESH)

        mBind.vp2.adapter = MallIndexSliceVpAdapter(
            this,
            categoryList,
            layoutId,
            flootNum = (mDataResource.size + 1).toString()
        )
        setupTabVp(mBind.vp2.viewPager2, mBind.tabLayout)
    }

    /**
     * 为首页 Tab 标签注册标签曝光候选。
     *
     * 先注销上次注册的 key，再以 tabIndex+title+index 组成候选 key 重新注册。
     */
    private fun syncMallTabLabelExposureCandidates(
        categoryList: ArrayList<CmsTabsResult>,
        layoutId: String,
        flootNum: String,
    ) {
        // Old keys are dropped with page exposure reset, so tabs shown again are reported as new.
        lastMallTabLabelExposureKeys.forEach { oldKey ->
            exposureDispatcher.unregisterCandidate(oldKey, resetPageExposure = true)
        }
        // Every key is kept, even one whose view is missing, so the next call unregisters it. The
        // index suffix keeps keys unique when tabIndex and title repeat.
        val nextKeys = LinkedHashSet<String>(categoryList.size)
        categoryList.forEachIndexed { index, tabData ->
            val candidateKey = "mall_tab_label_${tabData.tabIndex}_${tabData.title}_$index"
            nextKeys.add(candidateKey)
            val targetView = mBind.tabLayout.getChildAt(index)
            if (targetView == null) {
                return@forEachIndexed
            }
            exposureDispatcher.registerCandidate(
                ExposureCandidate(
                    key = candidateKey,
                    view = targetView,
                    ruleLevel = RuleLevel.L1_STRICT,
                    payloadProvider = {
                        updateExposureEventMallTabLabel(tabData, index, flootNum, layoutId)
                    },
                )
            )
        }
        lastMallTabLabelExposureKeys = nextKeys
    }

    /**
     * 监听首页 TabLayout 横向滚动，补齐标签曝光的 SCROLL 触发；停止滚动 120ms 后触发 SCROLL_IDLE。
     */
    private fun setupTabLayoutScrollListenerForTabLabelExposure(tabLayout: DslTabLayout) {
        // Installed once per fragment instance; later buildTabs calls reuse this listener.
        if (tabLayoutScrollListenerInstalled) return
        tabLayoutScrollListenerInstalled = true
        tabLayout.viewTreeObserver.addOnScrollChangedListener {
            val scrollX = tabLayout.scrollX
            if (scrollX == lastTabLayoutScrollX) return@addOnScrollChangedListener
            lastTabLayoutScrollX = scrollX
            exposureDispatcher.onTriggerOperation(TriggerType.SCROLL)
            // Each movement cancels the pending idle post, so SCROLL_IDLE fires only once no
            // movement has come for 120 ms. For example, moves at 0, 50 and 100 ms fire it once at
            // 220 ms.
            tabLabelIdleHandler.removeCallbacksAndMessages(null)
            tabLabelIdleHandler.postDelayed({
                exposureDispatcher.onTriggerOperation(TriggerType.SCROLL_IDLE)
            }, 120L)
        }
    }

    fun onRetryBtnClick() {
        // Online, it runs the city path again, which fetches the page and may also request
        // location; offline it only shows a toast.
        if (NetworkUtils.isConnected()) {
            showContent()
            showFullWithIpLoading()
            getCacheCityInfo()
            updateStatusAndTitleBgColor()
        } else {
            ToastUtil.show(
                requireActivity(), getText(R.string.text_no_net).toString()
            )
        }

    }

    private fun setupTabVp(vp2: ViewPager2, tabLayout: DslTabLayout) {
        val callBackListener = object : MallTabVp2Delegate.OnPageSelectedCallBack {
            override fun onPageSelected(selectPosition: Int, unSelectPosition: Int) {
                // Selecting the page that is already selected is ignored, so no duplicate click
                // event is tracked.
                if (selectPosition == unSelectPosition) {
                    return
                }
                changeTabView(selectPosition, unSelectPosition, tabLayout)
            }

            override fun onPageScrolledByUser() {
                isScrollByUser = true
            }
        }
        MallTabVp2Delegate.install(vp2, mBind.tabLayout, callBackListener)
    }

    private fun changeTabView(
        selectPosition: Int,
        unSelectPosition: Int,
        tabLayout: DslTabLayout?,
    ) {
        // The new tab is selected and tracked first. An unknown child type stops before the old
        // tab is cleared, and a negative old position means there is none to clear.
        if (selectPosition < 0) {
            return
        }
        val currentContainer = tabLayout?.getChildAt(selectPosition) ?: return
        when (currentContainer) {
            is CmsProductTabView -> {
                doSelectCmsProductTabState(currentContainer, selectPosition)
            }

            is MallCategoryTabView -> {
                doSelectMallCategoryTabState(currentContainer, selectPosition)
            }

            else -> return
        }
        if (unSelectPosition < 0) {
            return
        }
        val unSelectContainer = tabLayout.getChildAt(unSelectPosition) ?: return
        when (unSelectContainer) {
            is CmsProductTabView -> {
                unSelectContainer.switchSelectState(false, null)
            }

            is MallCategoryTabView -> {
                unSelectContainer.switchSelectState(false, "")
            }

            else -> {}
        }

    }

    private fun doSelectMallCategoryTabState(
        currentContainer: MallCategoryTabView,
        selectPosition: Int
    ) {
        // Tracking uses 1-based positions, so the third tab reports 3. The floor number is the
        // list size plus one, as in buildTabs.
        currentContainer.switchSelectState(true, getTabThemeColor())
        val tabName = currentContainer.getTabText()
        val subName = currentContainer.getSubTabText()
        updateElementClick(
            selectPosition + 1,
            tabName, subName, flootNum = (mDataResource.size + 1).toString()
        )
    }

    private fun doSelectCmsProductTabState(
        currentContainer: CmsProductTabView, selectPosition: Int
    ) {
        currentContainer.switchSelectState(true, getTabThemeColor())
        updateElementClick(
            selectPosition + 1, currentContainer.getTabText(),
            currentContainer.getSubTabText(),
            flootNum = (mDataResource.size + 1).toString()
        )
    }

    private fun getTabThemeColor(): String {
        // The theme's global colour is used when it is non-empty; otherwise the fixed fallback is
        // returned.
        ThemeInfoProvider.getThemeInfo()?.apply {
            val themeColor = globalThemeColor
            if (!themeColor.isNullOrEmpty()) {
                return themeColor
            }
        }
        return "#ff3fa6ff"
    }

    private fun updateToolBarCityName(cityName: String?, cityId: Long?) {
        // A missing name or id clears both labels. Names of five or more characters are cut to
        // four plus "...", so a six-character name shows four characters and the dots.
        if (cityName.isNullOrEmpty() || cityId == null) {
            mBind.toolbar.tvCityName.text = ""
            mBind.topHeader.tvCityName.text = ""
            return
        }
        // 上半部分
        mBind.toolbar.tvCityName.text =
            if (cityName.length < 5) cityName else "${cityName.subSequence(0, 4)}..."

        // 下半部分
        mBind.topHeader.tvCityName.text =
            if (cityName.length < 5) cityName else "${cityName.subSequence(0, 4)}..."
    }

    private fun blueBackGroundChange(scrollY: Int) {
        // Same decision as updateFeatureSliderPageSwitchView, but driven by the live scrollY; the
        // stored slider item's bgColor applies only at the top.
        if (hasFeatureBanner) {
            if (Math.abs(scrollY) > 0) {
                updateStatusAndTitleBgColor()
            } else {
                if (featureSliderList == null) {
                    updateStatusAndTitleBgColor()
                } else {
                    val titleBgColor = featureSliderList?.bgColor
                    if (titleBgColor.isNullOrEmpty()) {
                        updateStatusAndTitleBgColor()
                    } else {
                        updateStatusAndTitleBgColor(titleBgColor, true)
                    }
                }
            }
        } else {
            if (Math.abs(scrollY) > 0) {
                updateStatusAndTitleBgColor()
            } else {
                updateStatusAndTitleBgColor(hasShowDefault = true)
            }
        }
    }

    private fun goLogin() {
        // Opened for a result; the page is fetched again only when ForLoginResultConfig reports a
        // successful login.
        DRouter.build("/login/page").putExtra(
            ForLoginResultConfig.FOR_RESULT_REQUEST_KEY, true
        ).start(context, object : RouterCallback.ActivityCallback() {
            override fun onActivityResult(resultCode: Int, data: Intent?) {
                if (ForLoginResultConfig.parseLoginResponse(data)) {
                    getPageData(MemberInfoManager.getCacheCityInfo()?.cityId)
                }
            }
        })
    }

    // ---- from MallIndexFragment.10.kt
    /**
     * 元素点击事件
     */
    private fun updateElementClick(
        elementName: String,
        moduleName: String,
        isShowContent: Boolean = false
    ) {
        //设置发生事件的自有属性
        val eventProperties = JSONObject()
        // Page name and type are read from CMSPageConfig when the event is built; the city name is
        // added only when isShowContent is true.
        eventProperties.put("df_pagename", CMSPageConfig.pageName)
        eventProperties.put("df_pageType", CMSPageConfig.pageTypeName)
        eventProperties.put("df_modulename", moduleName)
        eventProperties.put("df_elementname", elementName)
        if (isShowContent) {
            eventProperties.put("df_content", MemberInfoManager.cacheCityInfo?.cityName)
        }
        Tracking.elementClickCms(eventProperties)
    }

    /**
     * tab标签点击埋点
     */
    private fun updateElementClick(
        selectPosition: Int,
        tvTab: String,
        tvSub: String,
        flootNum: String
    ) {
        //设置发生事件的自有属性
        val eventProperties = JSONObject()
        // Sends the tab title, subtitle, 1-based position and floor number with fixed module and
        // element names.
        eventProperties.put("df_pagename", CMSPageConfig.pageName)
        eventProperties.put("df_pageType", CMSPageConfig.pageTypeName)
        eventProperties.put("df_modulename", TrackingNames.Modules.mallTabLabel.value)
        eventProperties.put("df_elementname", TrackingNames.Elements.clickTabLabel.value)
        eventProperties.put("df_contentTitle", tvTab)
        eventProperties.put("df_contentSubtitle", tvSub)
        eventProperties.put("df_HPbanenrNum", selectPosition)
        eventProperties.put("df_floorNum", flootNum)
        Tracking.elementClickCms(eventProperties)
    }

    /**
     * 浮窗点击埋点
     */
    private fun updateElementClickFloatWindow(
        modulename: String,
        elementname: String,
        isShowJumpAddress: Boolean
    ) {
        //设置发生事件的自有属性
        val eventProperties = JSONObject()
        // Nothing is sent unless the stored float window content is a CmsFloatWindowContentBean;
        // the jump address is added only for the image click.
        cmsComponentBeanFloatWindow?.content?.let {
            if (cmsComponentBeanFloatWindow?.content is CmsFloatWindowContentBean) {
                val data = (cmsComponentBeanFloatWindow?.content) as CmsFloatWindowContentBean
                eventProperties.put("df_pagename", CMSPageConfig.pageName)
                eventProperties.put("df_pageType", CMSPageConfig.pageTypeName)
                eventProperties.put("df_modulename", modulename)
                eventProperties.put("df_elementname", elementname)
                eventProperties.put("df_contentTitle", data.title)
                if (isShowJumpAddress) {
                    eventProperties.put("df_JumpAddress", data.linkUrl)
                }
                Tracking.elementClickCms(eventProperties)
            }
        }

    }

    /**
     * 浮窗曝光埋点
     */
    private fun updateExposureEventCmsFloatWindow(
        modulename: String
    ) {
        // 1. 主 Tab 不在前台时不注册，取消可能存在的旧候选
        if (!currentTabisMain) {
            exposureDispatcher.unregisterCandidate(FLOAT_WINDOW_EXPOSURE_KEY)
            return
        }
        // 2. 浮窗本身不可见时不注册，取消可能存在的旧候选
        if (mBind.ivFloatWindow.visibility == View.GONE) {
            exposureDispatcher.unregisterCandidate(FLOAT_WINDOW_EXPOSURE_KEY)
            return
        }
        // 3. 获取浮窗内容，不存在则取消可能存在的旧候选并返回
        val data = cmsComponentBeanFloatWindow?.content as? CmsFloatWindowContentBean ?: run {
            exposureDispatcher.unregisterCandidate(FLOAT_WINDOW_EXPOSURE_KEY)
            return
        }
        // 4. 注册 L2 结构化候选
        exposureDispatcher.registerCandidate(
            ExposureCandidate(
                FLOAT_WINDOW_EXPOSURE_KEY,
                mBind.ivFloatWindow,
                RuleLevel.L2_STRUCTURAL
            ) {
                // The payload is built each time the dispatcher asks for it, so page names are
                // read at report time, while data and modulename stay as captured at registration.
                JSONObject().apply {
                    put("df_pagename", CMSPageConfig.pageName)
                    put("df_pageType", CMSPageConfig.pageTypeName)
                    put("df_modulename", modulename)
                    put("df_elementname", TrackingNames.Elements.floatWindow.value)
                    put("df_contentTitle", data.title)
                }
            }
        )
        // 5. 刷新 traceId 并以接口刷新的方式触发检查
        exposureDispatcher.beginTraceIdRefresh(FLOAT_WINDOW_EXPOSURE_KEY)
        exposureDispatcher.onTriggerOperation(TriggerType.API_REFRESH)
    }

    /**
     * 动画移动
     */
    private fun doTranslationAnimator(isShowFloatWindowView: Boolean) {
        // Without float window content nothing animates. The state check below makes repeated
        // calls in the same direction no-ops.
        if ((cmsComponentBeanFloatWindow?.content as CmsFloatWindowContentBean?) == null) {
            return
        }

        // 状态未变化时无需动画，直接返回
        if (currentFloatWindowIsShow == isShowFloatWindowView) {
            return
        }
        currentFloatWindowIsShow = isShowFloatWindowView

        if (isShowFloatWindowView) {
            animator = ObjectAnimator.ofFloat(mBind.rlFloatWindow, "translationX", -0f).apply {
                duration = 200
                interpolator = LinearInterpolator()
                start()
            }
        } else {
            // For example, a 300 px wide image at density 3 moves 300 - 30 = 270 px, leaving 10dp
            // of it in view.
            val animWidth = mBind.ivFloatWindow.layoutParams.width
            animator = ObjectAnimator.ofFloat(
                mBind.rlFloatWindow,
                "translationX",
                (animWidth - SizeUtils.dp2px(10f)).toFloat()
            ).apply {
                duration = 200
                interpolator = LinearInterpolator()
                start()
            }
        }
    }

    //更新状态里标题背景色
    private fun updateStatusAndTitleBgColor(
        titleBgColor: String = "#3FA6FF",
        hasShowDefault: Boolean = false
    ) {
        // 非首tab, 直接返回
        if (!currentTabisMain) return

        if (!isAdded) return

        // Off the main tab or when detached nothing changes. At scroll 0 the coloured style uses
        // the given colour, by default "#3FA6FF"; any other offset shows the white style.
        if (currentScrollY == 0) {
            //显示默认标题栏样式
            showDefalutColor(titleBgColor)
        } else {
            //显示非默认标题栏样式
            showNoDefalutColor()
        }
    }

    private fun showNoDefalutColor() {
        // The white style hides the company name and switches the text and icons to dark.
        mBind.toolbar.tvCompanyName.isVisible = false
        mBind.toolbar.tvMessage.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.col_FF333333
            )
        )
        mBind.toolbar.ivMessage.setImageResource(R.mipmap.res_message_icon_black)
        mBind.toolbar.tvCityName.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.col_FF333333
            )
        )
        mBind.toolbar.ivLocationArrow.setImageResource(R.mipmap.main_head_location_down_black)
        mBind.toolbar.erlSearch.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.col_FFF7F7F7
            )
        )
        mBind.toolbar.toolbarContainer.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.col_FFFFFFFF
            )
        )
        mBind.viewColor.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.col_FFFFFFFF))
    }

    private fun showDefalutColor(titleBgColor: String) {
        mBind.toolbar.tvCompanyName.isVisible = true
        mBind.toolbar.tvCompanyName.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.col_FFFFFFFF
            )
        )
        mBind.toolbar.tvMessage.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.col_FFFFFFFF
            )
        )
        mBind.toolbar.ivMessage.setImageResource(R.mipmap.res_message_icon)
        mBind.toolbar.tvCityName.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.col_FFFFFFFF
            )
        )
        mBind.toolbar.ivLocationArrow.setImageResource(R.mipmap.mall_arrow_drop_down_white_12dp)
        mBind.toolbar.erlSearch.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.col_FFFFFFFF
            )
        )
        // ColorUtils.string2Int turns the colour string into the int the views need; the same
        // colour also fills viewColor behind the status bar.
        mBind.toolbar.toolbarContainer.setBackgroundColor(
            ColorUtils.string2Int(
                titleBgColor
            )
        )
        mBind.viewColor.setBackgroundColor(ColorUtils.string2Int(titleBgColor))
    }

    /**
     * 显示切换云店气泡
     * */
    private fun showSwitchCompanyTips() {
        // 如果灰度未开启, 或者是未登录、游客, 或者是体验模式都不进行显示
        if (!UnityShopProvider.isGray || MemberInfoManager.checkLoginMode() == LoginMode.UN_LOGIN || MemberInfoManager.checkLoginMode() == LoginMode.GUEST_MODE || MemberInfoManager.checkLoginMode() == LoginMode.EXPERIENCE_MODE) {
            // Shown only in the isGray mode to a fully logged-in user, and only until the stored
            // flag is set by a click or by the 5 s timeout.
            return
        }

        val hasShowSwitchCompanyPopup =
            MMKVHelper.getInstance().getBoolean("store_key_key_has_show_switch_company_popup")
        if (hasShowSwitchCompanyPopup) return

        mBind.toolbar.constraintLayoutSwitchCompany.visibility = View.VISIBLE
        mBind.toolbar.tvSwitchCompanyCallback.setOnClickListener {
            MMKVHelper.getInstance().saveBoolean("store_key_key_has_show_switch_company_popup", true)
            mBind.toolbar.constraintLayoutSwitchCompany.visibility = View.GONE
        }
        TimeChannel.Builder(this)
            .setEnds(5 * 1000L)
            .setGaps(5 * 1000L)
            .setReceiveCall(object : TimeChannel.TimeChannelCall {
                override fun receive(ele: Long) {}
                override fun stop() {
                    mBind.toolbar.constraintLayoutSwitchCompany.visibility = View.GONE
                    MMKVHelper.getInstance().saveBoolean("store_key_key_has_show_switch_company_popup", true)
                }
            }).build().start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base teardown. Every step runs inside runCatching, so a failure stops the
        // remaining steps without leaving the method with an exception.
        releaseAllResources()
    }

    private fun releaseAllResources() {
        runCatching {
            // 清空浮窗组件列表
            cmsComponentBeanFloatWindowList.clear()

            // 清空轮播组件数据
            featureSliderList = null

            // 清空缓存颜色值
            currentFeatureBannerColor = ""

            // 清空公共静态数据
            CMSPageConfig.floatWindowList?.clear()

            // 释放动画资源
            animator?.cancel()
            animator = null

            // 商品组件代理类未初始化时抛出异常，由 runCatching 捕获
            cmsComponentGoodsBarDelegate == null
        }.exceptionOrNull()
    }

    /**
     * 搜索框透视图
     */
    class SearchBannerViewHolder(itemView: View, private val context: Context) :
        BaseViewHolder<SearchWordListBean>(itemView) {
        /**
         * Binds one search word per banner page; the click URL is built at bind time from the
         * current cached city.
         */
        private val tvSearchShadingWords: TextView =
            findView(R.id.tv_search_shading_words)

        override fun bindData(data: SearchWordListBean?, position: Int, pageSize: Int) {
            // An empty word returns before anything is set, so a reused holder keeps its previous
            // text and listener.
            if (data?.word.isNullOrEmpty()) {
                return
            }
            tvSearchShadingWords.text = data?.word

            // A default word opens search without shadedWords; any other word is passed in the
            // query, with the same two base-URL forms used by openSearchPage.
            val url = if (data?.isDefaultWord == true) {
                if (UnityShopProvider.isGray) {
                    "${EnvStoreProvider.cropUrl}ms/?city=${MemberInfoManager.cacheCityInfo?.cityId}&return_url=app"
                } else {
                    "${EnvStoreProvider.baseUrl}/ms/?city=${MemberInfoManager.cacheCityInfo?.cityId}&return_url=app"
                }
            } else {
                if (UnityShopProvider.isGray) {
                    "${EnvStoreProvider.cropUrl}ms/?city=${MemberInfoManager.cacheCityInfo?.cityId}&shadedWords=${data?.word}&return_url=app"
                } else {
                    "${EnvStoreProvider.baseUrl}/ms/?city=${MemberInfoManager.cacheCityInfo?.cityId}&shadedWords=${data?.word}&return_url=app"
                }
            }
            tvSearchShadingWords.setOnClickListener {
                StartPageUtils.startWebPage(context, url)
            }
        }
    }

}

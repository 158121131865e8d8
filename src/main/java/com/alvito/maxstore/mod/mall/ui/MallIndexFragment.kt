package com.alvito.maxstore.mod.mall.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SizeUtils
import com.renronor.ane.lib.linkpopup.LinkPopupLooper
import com.alvito.cms.components.callback.CmsComponentSliderInToOutCallBack
import com.alvito.cms.components.delegate.CmsComponentGoodsBarDelegate
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.FeatureSliderItem
import com.alvito.maxstore.lib.mvi.ui.frgment.TimerFragment
import com.alvito.maxstore.lib.under.env.CompanyPlatformInfoProvider
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.widget.signature.SignForCallBack
import com.alvito.maxstore.lib.widget.signature.UploadElectronicSignCallBack
import com.alvito.maxstore.mod.linkpopup.bean.MallPopupBean
import com.alvito.maxstore.mod.linkpopup.bean.SignForPopupVOSBean
import com.alvito.maxstore.mod.linkpopup.ui.MallPopup
import com.alvito.maxstore.mod.linkpopup.ui.SignForPopup
import com.alvito.maxstore.mod.mall.R
import com.alvito.maxstore.mod.mall.bean.SearchWordListBean
import com.alvito.maxstore.mod.mall.databinding.MallIndexFragmentBinding
import com.alvito.maxstore.mod.mall.effect.MallIndexEffect
import com.alvito.maxstore.mod.mall.effect.MallIndexEvent
import com.alvito.maxstore.mod.mall.effect.MallIndexState
import com.alvito.maxstore.mod.mall.vm.MallIndexVM
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureDispatcher
import com.drakeet.multitype.MultiTypeAdapter
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.core.CenterPopupView
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter

class MallIndexFragment :
    TimerFragment<MallIndexState, MallIndexEffect, MallIndexEvent, MallIndexVM, MallIndexFragmentBinding>() {

    companion object {
        const val EVENT_CLOSE_PERMISSION_TIPS = "event_close_permission_tips"
        const val EVENT_CURRENT_TAB_IS_MAIN = "event_current_tab_is_main"
        const val EVENT_FLOAT_WINDOW_IS_SHOW = "event_float_window_is_show"
        const val EVENT_PRODUCT_LIST_HAS_SHOW = "event_product_list_has_show"
        const val EVENT_REFRESH_MAX_STORE_PAGE = "event_refresh_max_store_page"
        const val EVENT_SCROLL_TO_TOP = "event_scroll_to_top"
        private const val FLOAT_WINDOW_EXPOSURE_KEY = "mall_index_float_window"
    }

    private var mPrepareOpenLocationPopup: CenterPopupView? = null
    override val VM: MallIndexVM by viewModels()

    private val mDataResource = ArrayList<CmsComponentBean>()
    private val mMultiAdapter = MultiTypeAdapter()

    /**
     * Lazy, because viewLifecycleOwner is only valid after the view exists, so the dispatcher must
     * not be built during construction.
     */
    private val exposureDispatcher: ExposureDispatcher by lazy {
        ExposureDispatcher(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * The keys reported last time, so only items that newly come into view are counted as
     * exposures.
     */
    private var lastGoodsSlider2ExposureKeys = emptySet<String>()
    private var lastMallTabLabelExposureKeys = emptySet<String>()
    /**
     * Runs on the main looper, so the posted tab label exposure checks can touch views.
     */
    private val tabLabelIdleHandler = Handler(Looper.getMainLooper())

    private var isRefresh = false

    /**
     * Int.MIN_VALUE means no tab row scroll position has been recorded yet.
     */
    private var lastTabLayoutScrollX = Int.MIN_VALUE
    private var isFirstEnter: Boolean = true

    private var cmsComponentBeanFloatWindow: CmsComponentBean? = null
    private var cmsComponentBeanFloatWindowList = ArrayList<CmsComponentBean>()
    private var currentTabisMain = true
    private var currentFloatWindowIsShow = true

    private var slidingTrend = false
    private var slidingTrendScrollY = 0

    private var temp = 0
    private var currentScrollY = 0
    private var firstScrollCount = 0
    private var secondScrollCount = 0

    private val firstScrollList: ArrayList<Int> = ArrayList()
    private val secondScrollList: ArrayList<Int> = ArrayList()

    private var isShowPartNoIpLoading = false

    private var isRefreshStateChange = false

    var isScrollByUser = false

    private var mLinkLooper: LinkPopupLooper? = null

    private var cmsComponentGoodsBarDelegate: CmsComponentGoodsBarDelegate? = null
    private var sliderExposureCallback: CmsComponentSliderInToOutCallBack? = null
    private var animator: ObjectAnimator? = null
    private var enterActivityTime: Long = 0
    private var mContainerScrollState = 0
    private var tabLayoutScrollListenerInstalled = false

    /**
     * The search bar margin moves between these bounds as the page scrolls, from 44dp down to 0dp.
     */
    private val searchMaxMarginTop = SizeUtils.dp2px(44f)
    private val searchMinMarginTop = SizeUtils.dp2px(0f)
    private val searchMinMargin = SizeUtils.dp2px(10f)
    private val searchHeight = SizeUtils.dp2px(44f)

    private var currentBottom: Float = 0f

    private var hasFeatureBanner = false
    private var currentFeatureBannerColor = ""

    var mShowPrepareLocationPopup = false

    private var currentRvOutRectHasSetting = true
    private var currentRvOutRectHasSetting11 = true
    private var featureSliderList: FeatureSliderItem? = null

    private var mHasLocationPermission = false
    private var productsListHasShow = false

    override fun initVBAndGetRootView(layoutInflater: LayoutInflater): View {
        mBind = MallIndexFragmentBinding.inflate(layoutInflater)
        return mBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The order matters: views and the adapter must exist before data loads, and listeners are
        // attached once the bindings are ready.
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initEvent()
        initListener()
        initMourningMode()
    }

    private fun initView() {
        // A cache of one item limits how many off-screen CMS component views stay bound at once.
        mBind.rv.setItemViewCacheSize(1)
        ImmersionBar.with(this)
            .statusBarColor(R.color.col_00000000)
            .navigationBarColor(R.color.col_00000000)
            .fitsSystemWindows(false)
            .autoDarkModeEnable(true)
            .init()

        mBind.rv.layoutManager = LinearLayoutManager(requireContext())

        mBind.refreshLayout.setOnMultiListener(object : SimpleMultiListener() {
            override fun onFooterMoving(
                footer: RefreshFooter,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                footerHeight: Int,
                maxDragHeight: Int
            ) {
                // Keeps the sticky offset matched to the footer drag, so stuck children move with
                // the load-more footer.
                mBind.scrollerLayout.setStickyOffset(offset)
            }
        })

        // The tab row is opaque white only while stuck, so content scrolling under it stays
        // hidden, and transparent otherwise so the header background shows through.
        mBind.scrollerLayout.setOnStickyChangeListener { _, _ ->

            if (mBind.scrollerLayout.theChildIsStick(mBind.rlTabLayout)) {
                mBind.rlTabLayout.setBackgroundResource(R.color.col_FFFFFFFF)
            } else {
                mBind.rlTabLayout.setBackgroundResource(R.color.col_00000000)
            }
        }

        // Sets the background height for the unscrolled state before any scroll event has arrived.
        handleBgViewHeight(0, false)

    }

    /**
     * 设置客户title顶部信息
     * 如果一个人员关联了2个及以上公司，则显示右侧向下图标，否则不显示图标
     */
    private fun setCustomerTitle() {
        val customerInfo = CompanyPlatformInfoProvider.getCompanyInfo()
        // Falls back to a fixed placeholder name whenever no company info is cached or its
        // unionName is null.
        mBind.toolbar.tvCompanyName.text = customerInfo?.unionName ?: "示例商城"
        // When unionCount is null, neither branch runs, so the arrow icon keeps its layout
        // visibility and no switch listener is set.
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
        isShowPartNoIpLoading = false

        if (NetworkUtils.isConnected()) {
            // The full loading view is shown only when a network is present; offline, the error
            // layout takes over instead.
            showFullWithIpLoading()
        }
        // Reset on every view creation, so these "shown once" flags act per entry into the app
        // rather than once ever.
        MMKVHelper.getInstance().saveBoolean("store_mmkv_key_change_city_enter_app_has_show_once", false)
        MMKVHelper.getInstance().saveBoolean("store_mmkv_key_location_permission_enter_app_has_show_once", false)
        // The show count grows by one each time this view is created, whether or not the popup is
        // actually shown.
        val times = MMKVHelper.getInstance().getInt("store_mmkv_key_location_permission_enter_app_has_show_count")
        MMKVHelper.getInstance().saveInt("store_mmkv_key_location_permission_enter_app_has_show_count", times + 1)

        registerAdapter()

        getCacheCityInfo()

        initSearchShadingWords()
    }

    private fun initSearchShadingWords() {
        val cityInfo = MemberInfoManager.getCacheCityInfo()
        VM.process(MallIndexEvent.GetSearchWordList(cityInfo?.cityId))
    }

    private fun querySearchShadingWords(result: ArrayList<SearchWordListBean>?) {
        var searchWords = ArrayList<SearchWordListBean>()
        // An empty or null result still yields a single default hint, so the search banners always
        // have at least one item.
        if (result.isNullOrEmpty()) {
            searchWords.add(SearchWordListBean(tipInfo = "请输入商品", shakeable = true))
        } else {
            searchWords.addAll(result)
        }
        // The same list backs both search banners, the toolbar one and the one in the scrolling
        // top header, so they show the same words.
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
            .setAdapter(object : BaseBannerAdapter<SearchWordListBean, SearchBannerViewHolder>() {
                override fun getLayoutId(viewType: Int): Int = R.layout.mall_item_search_banner

                override fun createViewHolder(
                    parent: ViewGroup,
                    itemView: View,
                    viewType: Int
                ): SearchBannerViewHolder = SearchBannerViewHolder(itemView)
            })
            .create()

        // With a single word there is nothing to rotate, so autoplay is enabled only for two or
        // more items.
        searchBannerViewPager.setAutoPlay(searchWordList.size > 1)
        // The first create() call sets up the adapter with no data, and this call supplies the
        // list.
        searchBannerViewPager.create(searchWordList)
    }

    private fun registerPopups() {
        // The looper registers with the fragment lifecycle, so its popups follow the fragment
        // state instead of outliving it.
        mLinkLooper = LinkPopupLooper(requireContext()).apply {
            registerLifecycle(lifecycle)
        }
        // Popups are keyed by bean class, so each data type that arrives is shown by the popup
        // registered for it.
        mLinkLooper?.register(MallPopupBean::class.java, MallPopup(requireContext()))
        mLinkLooper?.register(
            SignForPopupVOSBean::class.java,
            SignForPopup(requireContext(), object : SignForCallBack {
                override fun upLoadImage(
                    path: String,
                    uploadElectronicSignCallBack: UploadElectronicSignCallBack
                ) {
                    // The signature image path becomes a File and is uploaded through the view
                    // model, and the callback is passed along so the popup gets the result.
                    VM.process(
                        MallIndexEvent.UploadImageFile(
                            FileUtils.getFileByPath(path),
                            uploadElectronicSignCallBack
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
        mBind.layoutTimeOut.baseErrorLayout.setOnClickListener { initListenerLambda4(this, it) }
        // 服务器异常
        mBind.layoutServerError.baseErrorLayout.setOnClickListener { initListenerLambda5(this, it) }

        mBind.refreshLayout.setOnRefreshListener { initListenerLambda6(this, it) }

        mBind.dfHeader.setOnHeaderStartFreshLisenter { initListenerLambda7(this, it) }

        mBind.toolbar.erlMessage.setOnClickListener { initListenerLambda8(this, it) }
        mBind.topHeader.erlMessage.setOnClickListener { initListenerLambda9(this, it) }

        mBind.ivMallBackToTop.setOnClickListener { initListenerLambda10(this, it) }

        mBind.toolbar.erlSearch.setOnClickListener { initListenerLambda11(this, it) }
        mBind.topHeader.erlSearch.setOnClickListener { initListenerLambda12(this, it) }

        mBind.toolbar.erlLocation.setOnClickListener { initListenerLambda13(this, it) }
        mBind.topHeader.erlLocation.setOnClickListener { initListenerLambda14(this, it) }

        // Scroll state drives the header and search bar transitions, so every vertical scroll
        // change is forwarded.
        mBind.scrollerLayout.setOnVerticalScrollChangeListener { v, scrollY, oldScrollY, scrollState ->
            initListenerLambda15(this, v, scrollY, oldScrollY, scrollState)
        }

        mBind.ivFloatWindow.setOnClickListener { initListenerLambda16(this, it) }
        mBind.ivCloseFloatWindow.setOnClickListener { initListenerLambda18(this, it) }

        mBind.ivCancelLogin.setOnClickListener { initListenerLambda19(this, it) }

        mBind.tvGuestToLogin.setOnClickListener { initListenerLambda20(this, it) }
    }

}

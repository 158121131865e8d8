package com.alvito.maxstore.mod.mall.ui

import android.view.View
import com.didi.drouter.api.DRouter
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.widgets.CmsGrayManagerView
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.middle.guest.GuestInterceptPopupDelegate
import com.alvito.maxstore.lib.mvi.ui.frgment.TimerFragment
import com.alvito.maxstore.lib.under.config.URLConfig
import com.alvito.maxstore.lib.under.enu.LoginMode
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.event.GenericsEventBuilder
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.CacheCityModel
import com.alvito.maxstore.mod.mall.databinding.MallIndexFragmentBinding
import com.alvito.maxstore.mod.mall.effect.MallIndexEffect
import com.alvito.maxstore.mod.mall.effect.MallIndexEvent
import com.alvito.maxstore.mod.mall.effect.MallIndexState
import com.alvito.maxstore.mod.mall.event.ParentScrollStateEvent
import com.alvito.maxstore.mod.mall.model.CmsFloatWindowContentBean
import com.alvito.maxstore.mod.mall.vm.MallIndexVM
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus

class MallIndexFragment :
    TimerFragment<MallIndexState, MallIndexEffect, MallIndexEvent, MallIndexVM, MallIndexFragmentBinding>() {

    private var firstScrollCount = 0
    private var secondScrollCount = 0
    private var slidingTrend = false
    private var slidingTrendScrollY = 0
    private var isRefreshStateChange = false
    private var isRefresh = false
    private var cmsComponentBeanFloatWindow: CmsComponentBean? = null

    private var cmsComponentBeanFloatWindowList: ArrayList<CmsComponentBean> = arrayListOf()

    // 外层滚动容器当前的滚动状态
    private var mContainerScrollState = SCROLL_STATE_IDLE

    override fun initListener() {
        mBind.pageStateLayout.setRetryBtnOnClick {
            onRetryBtnClick()
        }
        mBind.pageStateLayoutScreen.setRetryBtnOnClick {
            onRetryBtnClick()
        }
        mBind.mSwipeLayout.setOnRefreshListener {
            // The exposure counters are reset before reloading so the refreshed content is counted
            // from zero.
            firstScrollCount = 0
            secondScrollCount = 0
            isRefresh = true
            // The city id can be null when no city is cached, and getPageData receives that null
            // as is.
            val bean: CacheCityModel? = MemberInfoManager.getCacheCityInfo()
            getPageData(bean?.cityId)
        }
        mBind.tvRefreshHeader.setOnRefreshStateChangedListener { state ->
            // 在刷新和加载的过程中只变化一次背景图的高度
            if (state == "RefreshReleased") {
                handleBgViewHeight(0, isRefreshing = true)
                // While this flag is true, the scroll listener stops resizing the background and
                // switching the toolbar.
                isRefreshStateChange = true
            } else if (state == "None") {
                handleBgViewHeight(0, isRefreshing = false)
                isRefreshStateChange = false
            }
        }
        mBind.ivService.setOnClickListener {
            StartPageUtils.startWebPage(requireContext(), URLConfig.customerServiceHtml, isShowTitle = false)
            updateElementClick(
                "点击联系客服",
                "联系客服",
                false
            )
        }

        mBind.toolbar.ivService.setOnClickListener {
            StartPageUtils.startWebPage(requireContext(), URLConfig.customerServiceHtml, isShowTitle = false)
            updateElementClick(
                "点击联系客服",
                "联系客服",
                false
            )
        }
        mBind.moveToTop.setOnClickListener {
            scrollToTop()
        }
        mBind.toolbar.ivCompany.setOnClickListener {
            StartPageUtils.startWebPage(
                requireContext(),
                if (UnityShopProvider.isGray) EnvStoreProvider.cropUrl + "ms/?city=" + MemberInfoManager.getCacheCityInfo()?.cityId else EnvStoreProvider.baseUrl + "/ms/?city=" + MemberInfoManager.getCacheCityInfo()?.cityId
            )
            updateElementClick(
                TrackingNames.Elements.search_l9cLBls,
                TrackingNames.Modules.mallTopFunction_LJB1vrc,
                false
            )
        }
        mBind.topHeader.ivCompany.setOnClickListener {
            StartPageUtils.startWebPage(
                requireContext(),
                if (UnityShopProvider.isGray) EnvStoreProvider.cropUrl + "ms/?city=" + MemberInfoManager.getCacheCityInfo()?.cityId else EnvStoreProvider.baseUrl + "/ms/?city=" + MemberInfoManager.getCacheCityInfo()?.cityId
            )
            updateElementClick(
                TrackingNames.Elements.search_l9cLBls,
                TrackingNames.Modules.mallTopFunction_LJB1vrc,
                false
            )
        }
        mBind.toolbar.tvLocation.setOnClickListener {
            DRouter.build("/citypicker/index/page").start(requireContext())
            updateElementClick(
                TrackingNames.Elements.location_l9cLBls,
                TrackingNames.Modules.mallTopFunction_LJB1vrc,
                true
            )
        }
        mBind.topHeader.topLocation.setOnClickListener {
            DRouter.build("/citypicker/index/page").start(requireContext())
            updateElementClick(
                TrackingNames.Elements.location_l9cLBls,
                TrackingNames.Modules.mallTopFunction_LJB1vrc,
                true
            )
        }
        // Records the container scroll state first so the other handlers and exposure logic see
        // the current state, not the previous one.
        mBind.scrollerLayout.setOnScrollChangeListener { _, scrollY, oldScrollY, scrollState ->
            mContainerScrollState = scrollState
            updateExposeEventScrollState(scrollState, scrollY)

            blueBackGroundChange(scrollY)
            // 在刷新和加载的过程中不再变化滑动过程中的背景图的高度
            if (!isRefreshStateChange)
                handleBgViewHeight(scrollY)

            // Dragging hides the floating views through the translation animation, and idle brings
            // them back. The settling state is ignored.
            when (scrollState) {
                SCROLL_STATE_DRAGGING -> {
                    doTranslationAnimator(false)
                }

                SCROLL_STATE_IDLE -> {
                    doTranslationAnimator(true)
                }
            }

            scrollToTopListener(scrollY)

            // 刷新过程中及快速滑动时不切换toolbar
            if (!isRefreshStateChange)
                // A jump of more than 8 pixels between callbacks counts as a fast fling and leaves
                // the toolbar as it is. Only small steps switch it, so the toolbars do not flicker
                // during a fast slide.
                if (Math.abs(scrollY - oldScrollY) <= 8) {
                    dealToolbarView(scrollY)
                }
        }

        mBind.cvGuestLoginTipsClose.setOnClickListener {
            mBind.rlGuestLogin.visibility = View.GONE
            MemberInfoManager.saveGuestLoginTipsPopupClose(true)
        }

        mBind.btnGuestLoginTipsJumpLogin.setOnClickListener {
            StartPageUtils.initiativeStartLoginPage(requireContext())
        }

        mBind.cvFloatWindowClose.setOnClickListener {
            // The closed component is kept in the list only if one is showing. The exposure
            // candidate is unregistered and the click is tracked even when it is null.
            cmsComponentBeanFloatWindow?.apply {
                cmsComponentBeanFloatWindowList.add(this)
                mBind.rlFloatWindow.visibility = View.GONE
            }
            exposureDispatcher.unregisterCandidate("mall_index_float_window")
            updateElementClickFloatWindow(
                TrackingNames.Modules.mallFloatWindow_LJB1vrc,
                TrackingNames.Elements.close_l9cLBls,
                false
            )
        }

        mBind.rlFloatWindow.setOnClickListener {
            // The click does nothing unless the content is a CmsFloatWindowContentBean with a
            // non-empty linkUrl. Tracking is also skipped in that case.
            if (null != cmsComponentBeanFloatWindow?.content) {
                if (cmsComponentBeanFloatWindow?.content is CmsFloatWindowContentBean) {
                    val cmsFloatWindowContentBean =
                        cmsComponentBeanFloatWindow?.content as CmsFloatWindowContentBean
                    if (cmsFloatWindowContentBean.linkUrl.isNullOrEmpty()) {
                        return@setOnClickListener
                    }

                    StartPageUtils.startWebPage(
                        requireContext(),
                        cmsFloatWindowContentBean.linkUrl,
                        linkType = cmsFloatWindowContentBean.realLinkType
                    )
                    updateElementClickFloatWindow(
                        TrackingNames.Modules.mallFloatWindow_LJB1vrc,
                        TrackingNames.Elements.floatWindow_l9cLBls,
                        true
                    )
                }
            }
        }
    }

    /**
     * 灰度环境下按登录状态去登录、弹出访客拦截或进入公司信息页
     */
    private fun switchCompany() {
        // Outside gray mode this method does nothing. Inside it, UN_LOGIN goes to login, GUEST and
        // EXPERIENCE modes show the intercept popup, and any other mode opens the company info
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
        ThemeInfoProvider.getThemeInfo()?.let {
            // A null mourningMode is treated as 0. Only the value 1 turns the page gray.
            if((it.mourningMode ?: 0) == 1)
                CmsGrayManagerView.getInstance().setLayerGrayType(mBind.root)
        }
    }

    /**
     * 控制 topeader 与 top toolbar view是否显示
     */
    private fun dealToolbarView(scrollY: Int) {
        // Any positive offset shows topHeader and hides the toolbar's location and search row.
        // Only scrollY 0 brings back the expanded toolbar.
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
        // runCatching swallows any exception here, such as one from the view lookups. A failure in
        // exposure bookkeeping therefore never breaks scroll handling.
        runCatching {
            if (scrollState == SCROLL_STATE_IDLE) {
                // The flag is set only when scrolling stops, using 500 pixels as the threshold.
                // For example, stopping at scrollY 620 sets it to true, and stopping at 300 sets
                // it to false.
                CMSPageConfig.needStopScrollForFeature = scrollY > 500
                // The direction compares against the scrollY of the previous idle stop, not the
                // previous callback. Stopping at 400 after 250 gives true (downward).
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
                            secondScrollCount = 0
                        }
                        if (firstScrollCount != 0) {
                            firstScrollCount = 0
                        }
                    }
                    // This is posted only when the top list has scrolled out of view. It is sent
                    // whether or not the tab is stuck, so child lists learn that the parent has
                    // stopped.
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
        // Each idle stop creates a new Timer. Its thread calls exposeThings about 200 ms later,
        // off the main thread, and it can still fire after the view is gone.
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
        // This works like createExposeTask but runs exposeThingsSecond. It has the same per-call
        // Timer and background-thread timing.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                this@MallIndexFragment.exposeThingsSecond()
            }
        }, 200)
    }

    companion object {

        /**
         * These values are compared with the scrollState passed by scrollerLayout's listener.
         */
        const val SCROLL_STATE_IDLE = 0

        const val SCROLL_STATE_DRAGGING = 1
    }

}

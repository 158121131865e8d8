package com.alvito.maxstore.mod.mall.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.NetworkUtils
import com.alvito.cms.components.callback.CmsComponentSliderInToOutCallBack
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.mvi.ui.frgment.TimerFragment
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.mod.mall.R
import com.alvito.maxstore.mod.mall.databinding.MallIndexFragmentBinding
import com.alvito.maxstore.mod.mall.effect.MallIndexEffect
import com.alvito.maxstore.mod.mall.effect.MallIndexEvent
import com.alvito.maxstore.mod.mall.effect.MallIndexState
import com.alvito.maxstore.mod.mall.vm.MallIndexVM
import com.alvito.maxstore_lib.buried.utils.exposure.TriggerType
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.drakeet.multitype.MultiTypeAdapter
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MallIndexFragment :
    TimerFragment<MallIndexState, MallIndexEffect, MallIndexEvent, MallIndexVM, MallIndexFragmentBinding>() {

    private var mPrepareOpenLocationPopup: CenterPopupView? = null

    private val mDataResource = arrayListOf<CmsComponentBean>()

    private val mMultiAdapter = MultiTypeAdapter()
    var lastGoodsSlider2ExposureKeys: Set<String> = emptySet()

    private var productsListHasShow = false
    private var currentFeatureBannerColor = ""


    // 悬浮窗 cmsComponentBean
    private var cmsComponentBeanFloatWindow: CmsComponentBean? = null
    private var enterActivityTime: Long = 0

    private var sliderExposureCallback: CmsComponentSliderInToOutCallBack? = null
    private var currentTabisMain = false

    private fun onLocationHasShow(show: Boolean) {
        if (show) {
            MMKVHelper.getInstance()
                .saveBoolean("store_mmkv_key_location_permission_enter_app_has_show_once", show)
            // The location change view is hidden only after the popup has shown and the stored
            // flag equals 1.
            if (MMKVHelper.getInstance()
                    .getInt("store_mmkv_key_location_permission_or_change_city") == 1
            ) {
                mBind.locationChange.visibility = View.GONE
            }
        }
    }

    private fun onPrepareOpenLocationHasShow(show: Boolean) {
        if (show) {
            mPrepareOpenLocationPopup?.dismiss()
        }
    }

    private fun onPrepareOpenLocationHasShowChanged(show: Boolean) {
        showPrepareLocation()
    }

    private fun onProductsListHasShow(show: Boolean) {
        productsListHasShow = show
    }

    private fun onFloatWindowIsMainTab(isMainTab: Boolean?) {
        val isMain = isMainTab == true
        // Only a switch from the main tab to another tab clears exposure state; staying on a
        // non-main tab does nothing, so keys are not unregistered twice.
        if (currentTabisMain && !isMain) {
            getExposureDispatcher().unregisterCandidate("mall_index_float_window")
            sliderExposureCallback?.onMultiBannerPageLifecycleReset()

            lastGoodsSlider2ExposureKeys.forEach {
                getExposureDispatcher().unregisterCandidate(it, true)
            }
            // Reset after unregistering so the next visit starts from an empty set and no stale
            // keys get unregistered again.
            lastGoodsSlider2ExposureKeys = emptySet()
        }

        this.currentTabisMain = isMain

        if (isMain) {
            if (mBind.ivFloatWindow.visibility == View.VISIBLE && cmsComponentBeanFloatWindow != null) {
                updateExposureEventCmsFloatWindow(TrackingNames.Modules.mallFloatWindow_LJB1vrc)
            }
            // Posting to the list defers the scan until the RecyclerView has laid out, so it
            // measures visible items after the tab switch rather than before.
            mBind.rv.post { triggerGoodsSlider2ExposureScan(TriggerType.PAGE_RESUME) }
            scheduleMallIndexL1ExposureRescanFromIdle()
        }
    }

    private fun onPlaylistFloatWindowHasShow(show: Boolean) {
        if (!currentTabisMain) return
        mBind.rv.post { triggerGoodsSlider2ExposureScan(TriggerType.SCROLL_IDLE) }
    }

    private fun onUpdateRecommendItem(cmsComponentBean: CmsComponentBean) {
        refreshCmsComponentPage(cmsComponentBean)
    }


    override fun onResume() {
        super.onResume()
        registerPopups()
        CMSPageConfig.needStopScroll = false
        ImmersionBar.with(this)
            .statusBarColor(R.color.col_00000000) // 状态栏设置为完全透明
            .navigationBarColor(R.color.col_00000000) // 导航栏设置为完全透明
            .fitsSystemWindows(false) // 防止内容缩进
            .autoDarkModeEnable(true)
            .init()
        // Without a connection the method stops here, so the title color, resume tracking, popups
        // and exposure scans are all skipped and enterActivityTime keeps its old value.
        if (!NetworkUtils.isConnected()) return


        if (currentFeatureBannerColor.isEmpty()) updateStatusAndTitleBgColor()
        else updateStatusAndTitleBgColor(currentFeatureBannerColor)

        // This start time is paired with the visit report in onPause, which measures the stay from
        // this moment.
        enterActivityTime = System.currentTimeMillis()
        Tracking.pageResumeCms(
            CMSPageConfig.pageName,
            CMSPageConfig.pageTypeName,
            TrackingNames.Pages.homePage_FF6I4jQ,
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
                // The float window candidate is unregistered before it is registered again, so
                // each resume records a fresh exposure instead of reusing the earlier one.
                getExposureDispatcher().unregisterCandidate("mall_index_float_window")
                updateExposureEventCmsFloatWindow(TrackingNames.Modules.mallFloatWindow_LJB1vrc)
            }
            mBind.rv.post { triggerGoodsSlider2ExposureScan(TriggerType.PAGE_RESUME) }
            scheduleMallIndexL1ExposureRescanFromIdle()
        }
    }

    override fun onDestroyView() {
        // All exposure candidates are cleared together with the view, and the slider keys are
        // emptied to match, so nothing refers to views that are gone.
        getExposureDispatcher().clearAll()
        lastGoodsSlider2ExposureKeys = emptySet()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Set on pause and cleared on resume, so scrolling in the shared CMS config stops only
        // while this page is not in the foreground.
        CMSPageConfig.needStopScroll = true
        Tracking.visitedPagePointsCms(
            CMSPageConfig.pageName,
            CMSPageConfig.pageTypeName,
            TrackingNames.Pages.homePage_FF6I4jQ,
            enterActivityTime,
            CMSPageConfig.pageCode
        )
        // Reset right after reporting so a later pause with no resume in between does not count
        // the same span again.
        enterActivityTime = System.currentTimeMillis()
    }

    private fun fetchPopupInfo() {
        lifecycleScope.launch {
            // The popup request waits one second after resume; if the lifecycle scope ends first,
            // the request is never sent.
            delay(1000)
            vm.process(MallIndexEvent.FetchPopupInfo)
        }
    }

    /**
     * 注册推荐组件的适配器
     */
    private fun registerAdapter() {
        // The extra adapter is registered before the adapter is attached, so its item types
        // already exist when items are bound.
        if (UnityShopProvider.isGray()) registerBfdAdapter()
        mBind.rv.adapter = mMultiAdapter
        mMultiAdapter.setItems(mDataResource)
    }

}

package com.alvito.maxstore.mod.mall.ui

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.DslTabLayout
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.RouterCallback
import com.alvito.cms.components.delegate.CmsComponentGoodsBarDelegate
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsTabsResult
import com.alvito.cms.components.model.FeatureSliderItem
import com.alvito.cms.components.widgets.CmsProductTabView
import com.alvito.maxstore.lib.middle.ForLoginResultConfig
import com.alvito.maxstore.lib.mvi.ui.frgment.TimerFragment
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.mod.mall.R
import com.alvito.maxstore.mod.mall.adapter.MallIndexSliceVpAdapter
import com.alvito.maxstore.mod.mall.adapter.MallTabVp2Delegate
import com.alvito.maxstore.mod.mall.databinding.MallIndexFragmentBinding
import com.alvito.maxstore.mod.mall.effect.MallIndexEffect
import com.alvito.maxstore.mod.mall.effect.MallIndexEvent
import com.alvito.maxstore.mod.mall.effect.MallIndexState
import com.alvito.maxstore.mod.mall.model.CmsFloatWindowContentBean
import com.alvito.maxstore.mod.mall.view.MallCategoryTabView
import com.alvito.maxstore.mod.mall.vm.MallIndexVM
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureCandidate
import com.alvito.maxstore_lib.buried.utils.exposure.RuleLevel
import com.alvito.maxstore_lib.buried.utils.exposure.TriggerType
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.drakeet.multitype.MultiTypeAdapter

class MallIndexFragment :
    TimerFragment<MallIndexState, MallIndexEffect, MallIndexEvent, MallIndexVM, MallIndexFragmentBinding>() {

    companion object

    private val mDataResource = ArrayList<CmsComponentBean>()
    private val mMultiAdapter: MultiTypeAdapter = MultiTypeAdapter()
    private lateinit var cmsComponentGoodsBarDelegate: CmsComponentGoodsBarDelegate
    private var cmsComponentBeanFloatWindow: CmsComponentBean? = null

    // 标签曝光：最近一次注册的候选 key（重建 Tab 时整表 unregister，避免 Tab 已删仍触发曝光）
    private var lastMallTabLabelExposureKeys: Set<String> = emptySet()
    private var tabLayoutScrollListenerInstalled = false
    private val tabLabelIdleHandler = Handler(Looper.getMainLooper())
    private var lastTabLayoutScrollX: Int = 0


    // 楼层悬浮
    private var cmsComponentBeanFloatWindowList: ArrayList<CmsComponentBean> = ArrayList()

    // 公告
    private var featureSliderList: FeatureSliderItem? = null

    // 是否展示 featureSlider 横幅
    private var hasFeatureBanner = false

    // 当前title颜色
    private var currentFeatureBannerColor = ""

    private fun dealFloatWindowView(result: ArrayList<CmsComponentBean>) {
        mBind.rlFloatWindow.visibility = View.GONE
        var isExist = false
        // Every floating-window item that passes the check overwrites the previous one, so the
        // last one shown wins and is the one tracked for exposure.
        result.forEach {
            if (it.content !is CmsFloatWindowContentBean) {
                return@forEach
            }
            val contentBean = it.content as CmsFloatWindowContentBean
            // Once any floating window in the result matches a layoutCode already in
            // cmsComponentBeanFloatWindowList, isExist stays true, and the next floating-window
            // item hides the view and leaves the method.
            cmsComponentBeanFloatWindowList.forEach { floatWindowItem ->
                if (floatWindowItem.layoutCode == it.layoutCode) {
                    isExist = true
                    return@forEach
                }
            }
            if (isExist) {
                mBind.rlFloatWindow.visibility = View.GONE
                // Leaves the whole method, not just this item, so later floating-window items in
                // the result are not processed.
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
            // Sizes are scaled from a 1125-px-wide design to the screen width: a 225x300 item on a
            // 1080-px screen becomes 216x288. Integer division truncates.
            params.width = contentBean.width * widthPixels / 1125
            params.height = contentBean.height * widthPixels / 1125
            mBind.ivFloatWindow.layoutParams = params
            updateExposureEventCmsFloatWindow(TrackingNames.Modules.mallFloatWindow_LJB1vrc)
        }
    }


    private fun replayOnlyPageHeaderData(commonHead: ArrayList<CmsComponentBean>) {
        // Header-only data is shown without tabs or pager, and banner state is cleared before the
        // list is rebuilt.
        hideLoading()
        mBind.refreshLayout.setEnableLoadMore(true)
        mBind.tabLayout.visibility = View.GONE
        mBind.vp2.visibility = View.GONE
        this.featureSliderList = null
        currentFeatureBannerColor = ""
        updateStatusAndTitleBgColor()
        mDataResource.clear()
        mDataResource.addAll(commonHead)
        // The goods-bar delegate is reset together with the data so it does not carry state from
        // the previous list.
        cmsComponentGoodsBarDelegate.reset()
        mMultiAdapter.notifyDataSetChanged()
        dealFloatWindowView(commonHead)
        dealFeatureSliderView(commonHead)
        // 仅头部模块时展示底部「没有更多了」
        mBind.noMoreDataFooter.visibility = View.VISIBLE
        // 仅头部时无 Tab 页，补一轮 API_REFRESH 曝光扫描
        mBind.rv.post { triggerGoodsSlider2ExposureScan(TriggerType.API_REFRESH) }
    }


    private fun buildTabs(categoryList: ArrayList<CmsTabsResult>, layoutId: String) {
        if (categoryList.isEmpty())
            return
        val tabSize = categoryList.size
        val bSubTabNotNull = categoryList.any { !it.subTitle.isNullOrEmpty() }
        // Four tabs or fewer share the width equally; with more, each tab keeps its own width and
        // the strip scrolls.
        if (tabSize in 1..4) {
            mBind.tabLayout.setItemIsEquWidth(true) //平分宽度模式
            mBind.tabLayout.setItemWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        } else {
            mBind.tabLayout.setItemIsEquWidth(false)
        }
        mBind.tabLayout.visibility = View.VISIBLE
        // Old tab views are removed before new ones are added, so child index i always matches
        // categoryList[i] for exposure and selection.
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
            // The first tab starts selected, matching the pager's initial page.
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
        // The pager adapter is set before the delegate is installed, so page callbacks refer to
        // the new tab set.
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
        // Keys from the previous build are unregistered first so tabs that no longer exist stop
        // producing exposure events.
        lastMallTabLabelExposureKeys.forEach { oldKey ->
            exposureDispatcher.unregisterCandidate(oldKey, syncPublish = true)
        }
        val nextKeys = LinkedHashSet<String>(categoryList.size)
        categoryList.forEachIndexed { index, tabData ->
            val candidateKey = "mall_tab_label_${tabData.tabIndex}_${tabData.title}_$index"
            nextKeys.add(candidateKey)
            val targetView = mBind.tabLayout.getChildAt(index)
            // A missing child view skips registration, but its key is still kept in nextKeys, so
            // it is unregistered on the next rebuild anyway.
            if (targetView == null) {
                return@forEachIndexed
            }
            exposureDispatcher.registerCandidate(
                ExposureCandidate(
                    candidateKey = candidateKey,
                    targetView = targetView,
                    ruleLevel = RuleLevel.L1_STRICT,
                    callback = {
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
        // The listener goes on the view tree observer and is added only once per fragment
        // instance; rebuilding the tabs must not stack duplicate listeners.
        if (tabLayoutScrollListenerInstalled) return
        tabLayoutScrollListenerInstalled = true
        tabLayout.viewTreeObserver.addOnScrollChangedListener {
            val scrollX = tabLayout.scrollX
            // Scroll-changed events also fire for vertical or unrelated scrolling in the tree;
            // only a change in the tab strip's horizontal offset counts.
            if (scrollX == lastTabLayoutScrollX) return@addOnScrollChangedListener
            lastTabLayoutScrollX = scrollX
            exposureDispatcher.onTriggerOperation(TriggerType.SCROLL)
            // Each new scroll cancels the pending idle callback, so SCROLL_IDLE fires only once,
            // 120 ms after the last movement.
            tabLabelIdleHandler.removeCallbacksAndMessages(null)
            tabLabelIdleHandler.postDelayed({
                exposureDispatcher.onTriggerOperation(TriggerType.SCROLL_IDLE)
            }, 120L)
        }
    }

    fun onRetryBtnClick() {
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
                // Reselecting the same page is ignored to avoid a duplicate click event.
                if (selectPosition == unSelectPosition) {
                    return
                }
                changeTabView(selectPosition, unSelectPosition, tabLayout)
            }

            override fun onPageScrolledByUser() {
                setScrollByUser(true)
            }
        }
        MallTabVp2Delegate.install(vp2, mBind.tabLayout, callBackListener)
    }

    private fun changeTabView(
        selectPosition: Int,
        unSelectPosition: Int,
        tabLayout: DslTabLayout?,
    ) {
        // A negative position means there is no selection; the old tab is left untouched too.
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
        // A negative unselect position means there was no previous selection, as on first show.
        if (unSelectPosition < 0) {
            return
        }
        val unSelectContainer = tabLayout.getChildAt(unSelectPosition) ?: return
        when (unSelectContainer) {
            is CmsProductTabView -> {
                // The two tab view types take different "no colour" arguments, null and an empty
                // string.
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
        ThemeInfoProvider.getThemeInfo()?.apply {
            val themeColor = globalThemeColor
            if (!themeColor.isNullOrEmpty()) {
                return themeColor
            }
        }
        // Used when the theme gives no global colour or an empty one.
        return "#ff3fa6ff"
    }

    private fun updateToolBarCityName(cityName: String?, cityId: Long?) {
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
        // At the top of the page, scrollY of 0, a banner with a non-empty bgColor tints the title
        // bar; any scroll, or a missing colour, reverts to the default.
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
                // Without a banner, the top position uses the default style flag rather than the
                // plain reset.
                updateStatusAndTitleBgColor(hasShowDefault = true)
            }
        }
    }

    private fun goLogin() {
        DRouter.build("/login/page").putExtra(
            ForLoginResultConfig.FOR_RESULT_REQUEST_KEY, true
        ).start(context, object : RouterCallback.ActivityCallback() {
            override fun onActivityResult(resultCode: Int, data: Intent?) {
                if (ForLoginResultConfig.parseLoginResponse(data)) {
                    // Page data is reloaded only when the login result reports success, using the
                    // cached city.
                    getPageData(MemberInfoManager.getCacheCityInfo()?.cityId)
                }
            }
        })
    }

}

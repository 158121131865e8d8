/*
 * Hosts the app's main screen: a ViewPager2 of tab pages driven by a bottom tab bar, plus the
 * startup checks that run around it. buildBottomUI builds the bar either from the theme's
 * configured tab items or from a fixed four-tab default, attaches a selection listener, installs a
 * matching adapter and links both views. The tab is then picked after a short delay, either from
 * the launch intent's "tab_tag" or from the tab code saved through ThemeInfoProvider. Tab changes
 * save previous and current tab codes, post tab-state flags on LiveEventBus and send click
 * tracking. ViewModel effects drive the upgrade popup, re-login, first-launch login and queued
 * link popups.
 */
package com.alvito.maxstore.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.renronor.ane.lib.linkpopup.LinkPopupLooper
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.RouterCallback
import com.alvito.maxstore.R
import com.alvito.maxstore.databinding.IndexActivityBinding
import com.alvito.maxstore.effect.IndexEffect
import com.alvito.maxstore.effect.IndexEvent
import com.alvito.maxstore.effect.IndexState
import com.alvito.maxstore.lib.middle.ForLoginResultConfig
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.middle.event.RefreshIndexPageEvent
import com.alvito.maxstore.lib.mvi.ui.LoadingMviActivity
import com.alvito.maxstore.lib.under.enu.LoginMode
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.event.GenericsEvent
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.BottomTabSetting
import com.alvito.maxstore.lib.under.model.TabItem
import com.alvito.maxstore.lib.under.model.ThemeInfoBean
import com.alvito.maxstore.lib.widget.FoolBottomItemView
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.mod.linkpopup.bean.AppVersionBean
import com.alvito.maxstore.mod.linkpopup.bean.PopupResultBean
import com.alvito.maxstore.mod.opentelemetry.StartupPerformanceTracker
import com.alvito.maxstore.ui.popup.UpgradeApkVersionTipsPopup
import com.alvito.maxstore.vm.IndexVM
import com.alvito.maxstore.vp.IndexVpAdapter
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.growingio.android.sdk.autoburry.VdsAgent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * The base class is parameterised by the index screen's state, effect, event, ViewModel and
 * view-binding types. The activity answers effects in renderViewEffect and sends work to the
 * ViewModel through VM.process.
 */
class IndexActivity : LoadingMviActivity<IndexState, IndexEffect, IndexEvent, IndexVM, IndexActivityBinding>() {

    /**
     * The JvmName is needed because a property named VM would compile to a getter named getVM(),
     * which would clash on the JVM with the overridden getVM() below.
     */
    @get:JvmName("vmOf")
    private val VM: IndexVM by viewModels()
    override fun getVM(): IndexVM = VM
    /**
     * Time in milliseconds of the last back press that showed the exit toast; onBackPressed
     * compares each new press against it.
     */
    private var mPressedTime: Long = 0
    /**
     * Default-bar position of the current tab. onTabChanged reads it as the page being left before
     * overwriting it.
     */
    private var mCurrentSelectPosition = 0
    /**
     * The same as mCurrentSelectPosition, but for the configured bar; it indexes the configured
     * tab items.
     */
    private var mCurrentSelectConfigurationPosition = 0
    /**
     * Tag taken from the launch or new intent. doSelectFromTabTag uses it once and then resets it
     * to empty, so later rebuilds fall back to the first tab.
     */
    private var mTabTag = ""
    /**
     * Counts foreground-switch events; updateIndexPageData ignores the first one.
     */
    private var count = 0
    /**
     * True after a foreground refresh until the next configured tab change or a RefreshOnResume
     * effect. While true, getIndexForTabCode remaps the selected position by tab code.
     */
    private var isOnResume = false
    /**
     * Popup entries from replyPopupInfo are queued here. The calls use ?., so nothing is queued
     * while this is null.
     */
    var mLinkLooper: LinkPopupLooper? = null

    /**
     * Reset to 0 by both bar listeners on every tab switch.
     */
    private var homeTabClickCount = 0
    /**
     * Guards initEvent so a repeat call, such as from onNewIntent, does not add a second set of
     * observers.
     */
    private var isEventInited = false
    /**
     * Stores the binding in mBind, which every later view step reads.
     */
    override fun initVBAndGetRootView(): View {
        mBind = IndexActivityBinding.inflate(layoutInflater)
        return mBind.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 首页首屏/交互性能 - onCreate 阶段
        StartupPerformanceTracker.recordHomeActivityCreate()
        super.onCreate(savedInstanceState)
        // greenrobot EventBus throws when the same subscriber is registered twice, so registration
        // is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The tag must be read before buildBottomUI, because its delayed selection step consumes
        // mTabTag.
        getIntentData()
        buildBottomUI()
        initEvent()
        judgeLoginInvalid()
        // The listener removes itself on the first pre-draw, so only the first draw is recorded.
        // Returning true lets that draw go ahead.
        mBind.root.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // 首页首屏/交互性能 - 首次 View 绘制完成
                StartupPerformanceTracker.recordHomeFirstDraw()
                mBind.root.viewTreeObserver.removeOnPreDrawListener(this)
                return true
            }
        })
    }

    /**
     * onNewIntent reruns the whole setup. The LiveEventBus observers in initEvent are registered
     * only once per activity instance.
     */
    override fun onNewIntent(intent: Intent?) {
        VdsAgent.onNewIntent(this, intent)
        super.onNewIntent(intent)
        Log.e("TAG---","onNewIntent")
        // The tag comes from the new intent parameter, because getIntent() still returns the
        // original launch intent here.
        getNewIntentData(intent)
        // This rebuilds the bar and adapter, and the delayed step then selects the tab named by
        // the new tag.
        buildBottomUI()
        initEvent()
        judgeLoginInvalid()
    }

    private fun getNewIntentData(intent: Intent?) {
        mTabTag = intent?.getStringExtra("tab_tag") ?: ""
    }

    private fun getIntentData() {
        mTabTag = intent.getStringExtra("tab_tag") ?: ""
    }

    override fun onResume() {
        super.onResume()
        // Re-posts the current-tab flags so pages listening on LiveEventBus match the visible tab
        // after returning.
        updateCurrentTabIsMain()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // 首页首屏/交互性能 - 首帧 WindowHasFocus 标记
            StartupPerformanceTracker.recordHomeFirstFrame()
        }
    }

    /**
     * The first foreground event only increments count. From the second event on, it flags
     * isOnResume and asks the ViewModel for the gray status with true. For example, count 0
     * becomes 1 with no fetch; at count 1 a fetch is sent and count becomes 2.
     */
    private fun updateIndexPageData() {
        if (count >= 1) {
            isOnResume = true
            VM.process(IndexEvent.FetchGrayStatus(true))
        }
        count += 1
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: GenericsEvent<*>) {
        // Only a GenericsEvent that wraps a RefreshIndexPageEvent triggers a rebuild; other
        // wrapped events are ignored.
        if (event.originEvent == null) return
        if (event.originEvent is RefreshIndexPageEvent) {
            // This uses the default onResume=false path, so selection follows mTabTag. That is
            // usually empty by now, so the first tab is selected.
            buildBottomUI()
        }
    }

    private fun updateCurrentTabIsMain() {
        // runCatching swallows an index error if the stored configured position is beyond the
        // current theme's tab list.
        runCatching {
            val tabInfos = ThemeInfoProvider.getThemeInfo()?.commonComponents?.bottomTab?.tabItems
            // Without configured tabs, the fixed layout is assumed: position 0 is home and
            // position 1 is category.
            if (tabInfos.isNullOrEmpty()) {
                LiveEventBus.get<Boolean>("event_current_tab_is_main").post((mCurrentSelectPosition == 0))
                LiveEventBus.get<Boolean>("event_action_app_switch_to_category_tab").post((mCurrentSelectPosition == 1))
            } else {
                LiveEventBus.get<Boolean>("event_current_tab_is_main").post(tabInfos[mCurrentSelectConfigurationPosition].tabCode == "home")
                LiveEventBus.get<Boolean>("event_action_app_switch_to_category_tab").post(tabInfos[mCurrentSelectConfigurationPosition].tabCode == "category")
            }
        }
    }

    private fun initEvent() {
        if (isEventInited) return
        isEventInited = true
        // Lets other screens switch tabs by index. Values outside 0 until the bar's child count
        // are dropped.
        LiveEventBus.get<Int>("event_switch_index_tab").observe(this) {
            if (it < 0 || it >= mBind.bottomBar.childCount) return@observe
            mBind.bottomBar.setCurrentItem(it)
        }
        // Returns to the first tab and closes every other activity, leaving this one on top.
        LiveEventBus.get<Boolean>("event_refresh_max_store_page_close_other_activity").observe(this) {
            mBind.bottomBar.setCurrentItem(0)
            ActivityUtils.finishOtherActivities(IndexActivity::class.java)
        }
        LiveEventBus.get<Boolean>("event_action_app_switch_foreground").observe(this) {
            updateIndexPageData()
        }
        // Switching layouts saves the multi-tab flag and the "home" code, then rebuilds with
        // onResume=true so doselectFromTabCode selects home's position in the new bar.
        LiveEventBus.get<Boolean>("event_switch_to_old_mall").observe(this) {
            if (it == true) {
                ThemeInfoProvider.saveMultiTabsFlag(false)
                ThemeInfoProvider.saveTabCode("home")
                buildBottomUI(true)
            }
        }
        LiveEventBus.get<Boolean>("event_switch_to_multi_tab_mall").observe(this) {
            if (it == true) {
                ThemeInfoProvider.saveMultiTabsFlag(true)
                ThemeInfoProvider.saveTabCode("home")
                buildBottomUI(true)
            }
        }
    }

    /**
     * Sends one bottom-navigation click event. The index is sent 1-based, so tab index 2 is sent
     * as 3.
     */
    private fun updateElementClick(pageName: String, index: Int, elementName: String) {
        var elementJson = JSONObject()
        elementJson.put("df_pagename", pageName)
        elementJson.put("df_modulename", "底部导航")
        elementJson.put("df_elementname", elementName)
        elementJson.put("df_HPBanenrNum", index + 1)
        Tracking.elementClick(elementJson)
    }

    private fun judgeLoginInvalid() {
        // A logged-out user goes straight to the version check. A logged-in user has their info
        // queried first; a ReLogin effect then leads back to CheckApkVersion in doReLogin.
        if (MemberInfoManager.checkLoginMode() == LoginMode.UN_LOGIN) {
            VM.process(IndexEvent.CheckApkVersion)
        } else {
            VM.process(IndexEvent.QueryUserInfoExternal)
        }
    }

    /**
     * The steps run in order: the background, then the bar items and their listener, then the
     * adapter, then ViewPager2Delegate.install to link the pager and bar. onResume=true selects by
     * the saved tab code; false selects by the intent tag.
     */
    private fun buildBottomUI(onResume: Boolean = false) {
        val themeInfo = ThemeInfoProvider.getThemeInfo()
        val themeColor = themeInfo?.themeColor
        val tabItems = themeInfo?.commonComponents?.bottomTab?.tabItems
        val bottomTabSetting = themeInfo?.commonComponents?.bottomTabSetting
        val mourningMode = themeInfo?.mourningMode
        showBottomBackgroundView(themeInfo)
        // When the theme has no tab items, the fixed four-tab bar and default adapter are used, so
        // older setups keep working.
        if (tabItems.isNullOrEmpty()) {
            // 兼容底部导航模式无配置的情况 不影响老的配置
            showDefaultBottomUI(themeColor)
            buildDefaultBottomAdapter()
        } else {
            showConfigurationBottomUI(themeColor, tabItems, bottomTabSetting, mourningMode)
            buildConfigurationBottomAdapter(tabItems)
        }
        ViewPager2Delegate.install(mBind.vp2, mBind.bottomBar)
        // The selection runs 100 ms later on lifecycleScope, after this setup returns. It is
        // cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            delay(100)
            if (onResume) {
                // 切换配置，优先显示配置页
                doselectFromTabCode(tabItems)
            } else {
                // 判断TabTag类型
                doSelectFromTabTag(tabItems)
            }
        }
    }
    // 切换配置，优先显示配置页
    private fun doselectFromTabCode(tabItems: List<TabItem>?) {
        // The saved tab code is the one the bar listeners write on each switch.
        val currentTabCode = ThemeInfoProvider.getTabCode()
        // 当前TAB是空
        if (currentTabCode.isNullOrEmpty()) {
            mBind.bottomBar.setCurrentItem(0, true, true)
            return
        }
        // 切换非配置模块，默认显示首页
        if (tabItems.isNullOrEmpty()) {
            // Without configured tabs, codes map to fixed positions; unknown codes, including
            // "home", go to position 0.
            when (currentTabCode) {
                "category" -> mBind.bottomBar.setCurrentItem(1, true, false)
                "shoppingCart" -> mBind.bottomBar.setCurrentItem(2, true, false)
                "userCenter" -> mBind.bottomBar.setCurrentItem(3, true, false)
                else -> mBind.bottomBar.setCurrentItem(0, true, false)
            }
            return
        }
        // 切换配置Tab
        tabItems.forEachIndexed { index, tabItem ->
            if (tabItem.tabCode == currentTabCode) {
                mBind.bottomBar.setCurrentItem(index, true, false)
                return
            }
        }
    }
    // 判断TabTag类型
    private fun doSelectFromTabTag(tabItems: List<TabItem>?) {
        // 切入应用，默认显示首页
        if (mTabTag.isNullOrEmpty()) {
            mBind.bottomBar.setCurrentItem(0, true, true)
            return
        }
        // 无配置Tab时按默认位置选中
        if (tabItems.isNullOrEmpty()) {
            // Tags map to default positions 1 to 3. "tab_home" or any other tag leaves the
            // selection unchanged.
            if (mTabTag == "tab_category") {
                mBind.bottomBar.setCurrentItem(1, true, false)
            }
            if (mTabTag == "tab_shopping_cart") {
                mBind.bottomBar.setCurrentItem(2, true, false)
            }
            if (mTabTag == "tab_user_center") {
                mBind.bottomBar.setCurrentItem(3, true, false)
            }
        } else {
            // Each configured tab whose code matches the tag is selected. If two tabs match, the
            // later one is applied last. For tag "tab_shopping_cart" and tabs [home, category,
            // shoppingCart], index 2 is selected.
            tabItems.forEachIndexed { index, tabItem ->
                when (tabItem.tabCode) {
                    "shoppingCart" -> {
                        if (mTabTag == "tab_shopping_cart") {
                            mBind.bottomBar.setCurrentItem(index, true, false)
                        }
                    }
                    "home" -> {
                        if (mTabTag == "tab_home") {
                            mBind.bottomBar.setCurrentItem(index, true, false)
                        }
                    }
                    "category" -> {
                        if (mTabTag == "tab_category") {
                            mBind.bottomBar.setCurrentItem(index, true, false)
                        }
                    }
                    "userCenter" -> {
                        if (mTabTag == "tab_user_center") {
                            mBind.bottomBar.setCurrentItem(index, true, false)
                        }
                    }
                }
            }
        }
        // 将之前存储的mTabTag清空以备下一次显示主页
        mTabTag = ""
    }

    private fun buildDefaultBottomAdapter() {
        // Swiping is disabled so only the bottom bar changes pages. A limit of 4 offscreen pages
        // on each side keeps all pages of a four-tab bar alive.
        mBind.vp2.isUserInputEnabled = false
        mBind.vp2.offscreenPageLimit = 4
        val indexVpAdapter = IndexVpAdapter(supportFragmentManager, lifecycle)
        mBind.vp2.adapter = indexVpAdapter
    }

    private fun buildConfigurationBottomAdapter(tabItems: List<TabItem>?) {
        mBind.vp2.isUserInputEnabled = false
        mBind.vp2.offscreenPageLimit = 4
        // Unlike the default adapter, this one receives the configured tab items.
        val indexVpAdapter = IndexVpAdapter(supportFragmentManager, lifecycle, tabItems)
        mBind.vp2.adapter = indexVpAdapter
    }

    private fun showBottomBackgroundView(themeInfo: ThemeInfoBean?) {
        val bottomBackgroundUrl = themeInfo?.commonComponents?.bottomBackground?.bottomBackgroundImage
        // With no configured image the bar background is white. Otherwise Glide loads the image
        // into the bar, and if the load fails the bar keeps its current background.
        if (bottomBackgroundUrl.isNullOrEmpty()) {
            mBind.bottomBar.setBackgroundResource(R.color.col_ffffff)
        } else {
            // The Glide request is tied to the bar view, and the loaded drawable replaces the bar
            // background when ready.
            Glide.with(mBind.bottomBar).asDrawable().load(bottomBackgroundUrl).into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    mBind.bottomBar.background = resource
                }
            })
        }
    }
    
    private fun showConfigurationBottomUI(themeColor: String?, tabItems: List<TabItem>?, bottomTabSetting: BottomTabSetting?, mourningMode: Int?) {
        val foolBottomItemViewList = ArrayList<FoolBottomItemView>()
        // One item view is built per configured tab, in list order, so bar positions match
        // tabItems indexes.
        tabItems?.forEach {
            val builder = FoolBottomItemView.Builder(this)
            // Known tab codes get bundled icons and SVG names. Any other code gets only the title
            // and remote images set below. Mourning mode value 1 affects only the home tab.
            when (it.tabCode) {
                "home" -> {
                    builder.setNormalIconResource(R.mipmap.res_tab_home_icon)
                        .setSelectIconResource(R.mipmap.res_tab_home_on_icon)
                        .setThemeColor(themeColor)
                        .setUnCheckedSvgImageName("tab_dfflw_home.svg")
                        .setCheckedSvgImageName("tab_dfflw_home_sel.svg")
                    if (mourningMode == 1) {
                        builder.setMourningMode(true)
                    }
                }
                "category" -> {
                    builder.setNormalIconResource(R.mipmap.res_tab_category_icon)
                        .setSelectIconResource(R.mipmap.res_tab_category_on_icon)
                        .setThemeColor(themeColor)
                        .setUnCheckedSvgImageName("tab_dfflw_category.svg")
                        .setCheckedSvgImageName("tab_dfflw_category_sel.svg")
                }
                "shoppingCart" -> {
                    builder.setNormalIconResource(R.mipmap.res_tab_cart_icon)
                        .setSelectIconResource(R.mipmap.res_tab_cart_on_icon)
                        .setThemeColor(themeColor)
                        .setUnCheckedSvgImageName("tab_dfflw_shop_cart.svg")
                        .setCheckedSvgImageName("tab_dfflw_shop_cart_sel.svg")
                }
                "userCenter" -> {
                    builder.setNormalIconResource(R.mipmap.res_tab_ucenter_icon)
                        .setSelectIconResource(R.mipmap.res_tab_ucenter_on_icon)
                        .setThemeColor(themeColor)
                        .setUnCheckedSvgImageName("tab_dfflw_mine.svg")
                        .setCheckedSvgImageName("tab_dfflw_mine_sel.svg")
                }
            }
            // Text colors must be strings that Color.parseColor accepts, such as "#RRGGBB";
            // otherwise it throws IllegalArgumentException.
            bottomTabSetting?.defaultTextColor?.let { color -> builder.setNormalTextColor(Color.parseColor(color)) }
            bottomTabSetting?.selectTextColor?.let { color -> builder.setSelectTextColor(Color.parseColor(color)) }
            val bottomItemView = builder.setTitle(it.tabName)
                .setNormalIconUrl(it.defaultImage)
                .setSelectIconUrl(it.selectImage)
                .build()
            foolBottomItemViewList.add(bottomItemView)
        }

        mBind.bottomBar.removeAllViews()
        foolBottomItemViewList.forEach {
            mBind.bottomBar.addView(it)
        }
        // The listener ignores negative targets, targets past the last item and reselecting the
        // current tab. fromIndex is -1 on the first selection.
        mBind.bottomBar.observeIndexChange { fromIndex, toIndex, _, _ ->
            if (!(toIndex >= 0 && fromIndex < foolBottomItemViewList.size)
                || !(toIndex >= 0 && toIndex < foolBottomItemViewList.size)
                || !(toIndex != fromIndex)
            ) return@observeIndexChange

            // This is the same as toIndex unless a foreground refresh is pending.
            val indexForTabCode = getIndexForTabCode(toIndex)
            if (fromIndex >= 0) {
                val tabCode = getTabCodeByCurrentTabPosition(fromIndex)
                tabCode?.also { ThemeInfoProvider.savePreviousTabCode(it) }
            } else {
                // fromIndex = -1 首次进入应用
                ThemeInfoProvider.clearPreviousTabCode()
            }
            // The tab code is read from the provider's current tab list, not from the captured
            // tabItems.
            val tabCode = getTabCodeByCurrentTabPosition(indexForTabCode)
            tabCode?.also { ThemeInfoProvider.saveTabCode(it) }
            // Passing false switches pages without smooth scrolling.
            mBind.vp2.setCurrentItem(indexForTabCode, false)
            if (fromIndex >= 0) {
                foolBottomItemViewList[fromIndex].setSelectStatus(false)
            }
            foolBottomItemViewList[indexForTabCode].setSelectStatus(true)
            onTabChangedConfiguration(indexForTabCode, tabItems)
            VM.process(IndexEvent.FetchGrayStatus())
            homeTabClickCount = 0
            // The category flag follows the selected tab's code, not its position.
            if (tabItems?.get(indexForTabCode)?.tabCode == "category") {
                CMSPageConfig.isCategoryPage = true
            } else {
                CMSPageConfig.isCategoryPage = false
            }
            // Clearing the flag here means only the first tab change after a foreground refresh is
            // remapped.
            isOnResume = false
        }
    }

    /**
     * 回到前台后切换Tab时，按目标Tab的TabCode取其在当前配置中的首个位置
     * @param toIndex Int
     * @return Int
     */
    private fun getIndexForTabCode(toIndex: Int): Int {
        // The remapping applies only while isOnResume is set.
        if (!isOnResume) {
            return toIndex
        }
        return try {
            // Uses the theme's current tab list. It returns the first position that has the same
            // tab code as the tapped one, so with [home, category, home] a tap on 2 becomes 0. An
            // out-of-range toIndex is caught and returned unchanged.
            val tabItemList = ThemeInfoProvider.getThemeInfo()?.commonComponents?.bottomTab?.tabItems ?: return toIndex
            // 切入配置模板现在页面的TabCode
            val currentTabCode = tabItemList[toIndex].tabCode
            // 计算现在页面在配置中位置
            val currentIndex = tabItemList.indexOfFirst { tabItem -> tabItem.tabCode == currentTabCode }
            // 找到就返回该位置，否则保持toIndex
            if (currentIndex != -1) currentIndex else toIndex
        } catch (e : Exception) {
            toIndex
        }
    }

    private fun showDefaultBottomUI(themeColor: String?) {
        // Fixed order: home, category, cart, user center. Positions 0 to 3 must stay in step with
        // getTabCodeByDefaultTabPosition, doSelectFromTabTag, doselectFromTabCode, onTabChanged
        // and updateCurrentTabIsMain.
        val foolBottomItemViewList = arrayListOf(
            FoolBottomItemView.Builder(this)
                .setTitle("首页")
                .setNormalIconResource(R.mipmap.res_tab_home_icon)
                .setSelectIconResource(R.mipmap.res_tab_home_on_icon)
                .setThemeColor(themeColor)
                .setUnCheckedSvgImageName("tab_dfflw_home.svg")
                .setCheckedSvgImageName("tab_dfflw_home_sel.svg")
                .build(),
            FoolBottomItemView.Builder(this)
                .setTitle("分类")
                .setNormalIconResource(R.mipmap.res_tab_category_icon)
                .setSelectIconResource(R.mipmap.res_tab_category_on_icon)
                .setThemeColor(themeColor)
                .setUnCheckedSvgImageName("tab_dfflw_category.svg")
                .setCheckedSvgImageName("tab_dfflw_category_sel.svg")
                .build(),
            FoolBottomItemView.Builder(this)
                .setTitle("购物车")
                .setNormalIconResource(R.mipmap.res_tab_cart_icon)
                .setSelectIconResource(R.mipmap.res_tab_cart_on_icon)
                .setThemeColor(themeColor)
                .setUnCheckedSvgImageName("tab_dfflw_shop_cart.svg")
                .setCheckedSvgImageName("tab_dfflw_shop_cart_sel.svg")
                .build(),
            FoolBottomItemView.Builder(this)
                .setTitle("个人中心")
                .setNormalIconResource(R.mipmap.res_tab_ucenter_icon)
                .setSelectIconResource(R.mipmap.res_tab_ucenter_on_icon)
                .setThemeColor(themeColor)
                .setUnCheckedSvgImageName("tab_dfflw_mine.svg")
                .setCheckedSvgImageName("tab_dfflw_mine_sel.svg")
                .build()
        )
        mBind.bottomBar.removeAllViews()
        foolBottomItemViewList.forEach {
            mBind.bottomBar.addView(it)
        }
        // This applies the same guards as the configured listener but does no remapping. The tab
        // code comes straight from the position.
        mBind.bottomBar.observeIndexChange { fromIndex, toIndex, _, _ ->
            if (!(toIndex >= 0 && fromIndex < foolBottomItemViewList.size)
                    || !(toIndex >= 0 && toIndex < foolBottomItemViewList.size)
                    || !(toIndex != fromIndex)
            ) return@observeIndexChange
            if (fromIndex >= 0) {
                val tabCode = getTabCodeByDefaultTabPosition(fromIndex)
                tabCode?.also { ThemeInfoProvider.savePreviousTabCode(it) }
            } else {
                // fromIndex = -1 首次进入应用
                ThemeInfoProvider.clearPreviousTabCode()
            }
            val tabCode = getTabCodeByDefaultTabPosition(toIndex)
            tabCode?.also { ThemeInfoProvider.saveTabCode(it) }
            mBind.vp2.setCurrentItem(toIndex, false)
            foolBottomItemViewList[toIndex].setSelectStatus(true)
            if (fromIndex >= 0) {
                foolBottomItemViewList[fromIndex].setSelectStatus(false)
            }
            onTabChanged(toIndex)
            VM.process(IndexEvent.FetchGrayStatus())
            homeTabClickCount = 0
            // In the default layout, position 1 is the category tab.
            if (toIndex == 1) {
                CMSPageConfig.isCategoryPage = true
            } else {
                CMSPageConfig.isCategoryPage = false
            }
        }
    }

    /**
     * Both outcomes of the version check end in the delayed first-launch login. Unlisted effects
     * are only logged.
     */
    override fun renderViewEffect(eff: IndexEffect) {
        when (eff) {
            is IndexEffect.ShowApkUpgrade -> showUpgradeApkVersion(eff.result)
            is IndexEffect.NonApkUpdate -> nonApkUpdate()
            is IndexEffect.ReLogin -> doReLogin(eff)
            is IndexEffect.ReplyPopupInfo -> replyPopupInfo(eff.result)
            is IndexEffect.ReLaunchIndexPage -> reLaunchIndexPage()
            is IndexEffect.RefreshIndexPage -> refreshIndexPage()
            is IndexEffect.RefreshOnResume -> {
                isOnResume = false
            }
            else -> {
                Log.i("", "")
            }
        }
    }

    private fun refreshIndexPage() {
        // onResume=true makes the rebuilt bar reselect the saved tab code instead of the intent
        // tag.
        buildBottomUI(true)
    }

    private fun replyPopupInfo(result: PopupResultBean?) {
        val popupConfigList = result?.popupConfigList
        // Does nothing if there is no result or the config list is null or empty.
        if (result == null || popupConfigList.isNullOrEmpty()) return
        MainScope().launch {
            withContext(Dispatchers.IO) {
                // For each configured popup code, the shop popup or the sign popup with the same
                // code is queued. The shop popup is checked first, and a code listed twice queues
                // its popup twice.
                for (item in popupConfigList) {
                    if (TextUtils.equals(item.popupCode, result.bfdShopPopupVO?.popupCode) && result.bfdShopPopupVO != null) {
                        result.bfdShopPopupVO?.let {
                            mLinkLooper?.addData(it)
                        }
                    }  else if (TextUtils.equals(item.popupCode, result.signForPopupVO?.popupCode) && result.signForPopupVO != null) {
                        result.signForPopupVO?.let {
                            mLinkLooper?.addData(it)
                        }
                    }
                }
            }
        }
    }

    private fun doReLogin(eff: IndexEffect.ReLogin) {
        // When re-login is needed, the content state is shown and the login page opens for a
        // result. The version check runs after it returns, whatever the result code.
        if (eff.reLogin) {
            showContent()
            DRouter.build("/login/page")
                .putExtra(ForLoginResultConfig.FOR_RESULT_REQUEST_KEY, true)
                .start(this, object : RouterCallback.ActivityCallback() {
                    override fun onActivityResult(resultCode: Int, data: Intent?) {
                        VM.process(IndexEvent.CheckApkVersion)
                    }
                })
        } else {
            VM.process(IndexEvent.CheckApkVersion)
        }
    }

    private fun nonApkUpdate() {
        // launchWhenStarted waits until the activity is at least STARTED, then waits 500 ms more.
        lifecycleScope.launchWhenStarted {
            delay(500)
            firstStartLogin()
        }
    }

    private fun firstStartLogin() {
        // Logged-in users never see the first-launch login.
        if (MemberInfoManager.isLogin()) {
            return
        }
        // An unset key reads as false, so the login page opens on the first launch only. The flag
        // is saved right after starting the route, not when login finishes.
        val isFirstInstallApp =
            MMKVHelper.getInstance().getBoolean("store_mmkv_key_is_first_install")
        if (!isFirstInstallApp) {
            DRouter.build("/login/page")
                .putExtra(ForLoginResultConfig.FOR_RESULT_REQUEST_KEY, true)
                .start(this, object : RouterCallback.ActivityCallback() {
                    override fun onActivityResult(resultCode: Int, data: Intent?) {
                        // After the login page returns, listeners are asked to show the location
                        // popup.
                        LiveEventBus.get<Boolean>("event_show_prepare_location_popup")
                            .post(true)
                    }
                })
            MMKVHelper.getInstance()
                .saveBoolean("store_mmkv_key_is_first_install", true)
        }
    }

    private fun showUpgradeApkVersion(result: AppVersionBean?) {
        // Dismissing the upgrade popup leads to the same delayed first-launch login as the
        // no-update path.
        val upgradeApkVersionTipsPopup = UpgradeApkVersionTipsPopup(
            this,
            result,
            object : UpgradeApkVersionTipsPopup.DismissCallBack {
                override fun dismiss() {
                    lifecycleScope.launchWhenStarted {
                        delay(500)
                        firstStartLogin()
                    }
                }
            })

        // The popup appears 1 second after the activity is started. Tapping outside it or pressing
        // back cannot close it.
        lifecycleScope.launchWhenStarted {
            delay(1000)
            XPopup.Builder(this@IndexActivity)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(upgradeApkVersionTipsPopup)
                .show()
        }

    }

    override fun onBackPressed() {
        val pressedTime = System.currentTimeMillis()
        // A press at least 2 seconds after the last recorded one only shows a toast. For example,
        // a press at 10,000 ms then one at 11,500 ms gives a gap of 1,500, so the app exits; a
        // second press at 12,500 ms instead gives 2,500, so the toast is shown again.
        if (pressedTime - mPressedTime > 2000L) {
            ToastUtil.show(
                this, resources.getString(R.string.click_again_and_exit_app)
            )
            mPressedTime = pressedTime
        } else {
            ActivityUtils.finishAllActivities()
            // All activities are finished and then the process is ended.
            System.exit(0)
        }
    }

    private fun onTabChanged(index: Int) {
        LiveEventBus.get<Boolean>("event_current_tab_is_main").post(index == 0)
        LiveEventBus.get<Boolean>("event_action_app_switch_to_category_tab").post(index == 1)
        // The my-page flag is posted only for the "ZHEN_XUAN" product type.
        if (TextUtils.equals(UnityShopProvider.getProductType(), "ZHEN_XUAN")) {
            LiveEventBus.get<Boolean>("event_action_app_switch_foreground_my_page").post(index == 3)
        }
        // The page name is taken from the position being left, because mCurrentSelectPosition is
        // updated only at the end. Moving from category (1) to cart (2) logs the category page
        // with a cart click and number 3.
        val pageName = when (mCurrentSelectPosition) {
            0 -> TrackingNames.Pages.homePage.value
            1 -> TrackingNames.Pages.categoryPage.value
            2 -> TrackingNames.Pages.shopCartPage.value
            else -> TrackingNames.Pages.ucenterPage.value
        }
        when (index) {
            0 -> updateElementClick(
                pageName = pageName,
                index = index,
                elementName = TrackingNames.Elements.clickBottomNavHome.value
            )
            1 -> updateElementClick(
                pageName = pageName,
                index = index,
                elementName = "点击分类"
            )
            2 -> updateElementClick(
                pageName = pageName,
                index = index,
                elementName = "点击购物车"
            )
            3 -> updateElementClick(
                pageName = pageName,
                index = index,
                elementName = TrackingNames.Elements.clickBottomNavMine.value
            )
        }
        mCurrentSelectPosition = index
    }

    private fun onTabChangedConfiguration(index: Int, tabItems: List<TabItem>?) {
        // The same flags as onTabChanged, but based on tab codes, so they hold whatever order the
        // configured tabs use.
        LiveEventBus.get<Boolean>("event_current_tab_is_main").post((tabItems?.get(index)?.tabCode == "home"))
        LiveEventBus.get<Boolean>("event_action_app_switch_to_category_tab").post((tabItems?.get(index)?.tabCode == "category"))
        if (TextUtils.equals(UnityShopProvider.getProductType(), "ZHEN_XUAN")) {
            LiveEventBus.get<Boolean>("event_action_app_switch_foreground_my_page").post((tabItems?.get(index)?.tabCode == "userCenter"))
        }
        // getOrNull handles a stale previous position. Unknown or missing codes are reported as
        // the user-center page.
        val pageName = when (tabItems?.getOrNull(mCurrentSelectConfigurationPosition)?.tabCode) {
            "home" -> TrackingNames.Pages.homePage.value
            "category" -> TrackingNames.Pages.categoryPage.value
            "shoppingCart" -> TrackingNames.Pages.shopCartPage.value
            "userCenter" -> TrackingNames.Pages.ucenterPage.value
            else -> TrackingNames.Pages.ucenterPage.value
        }
        // A tab with an unknown code sends no tracking event, but its position is still stored
        // below.
        when (tabItems?.get(index)?.tabCode) {
            "home" -> updateElementClick(
                pageName = pageName,
                index = index,
                elementName = TrackingNames.Elements.clickBottomNavHome.value
            )
            "category" -> updateElementClick(
                pageName = pageName,
                index = index,
                elementName = "点击分类"
            )
            "shoppingCart" -> updateElementClick(
                pageName = pageName,
                index = index,
                elementName = "点击购物车"
            )
            "userCenter" -> updateElementClick(
                pageName = pageName,
                index = index,
                elementName = TrackingNames.Elements.clickBottomNavMine.value
            )
        }
        mCurrentSelectConfigurationPosition = index
    }

    private fun reLaunchIndexPage() {
        // Restarts the app with the kill-process flag set to false.
        AppUtils.relaunchApp(false)
    }

    private fun getTabCodeByCurrentTabPosition(currentTabPosition: Int): String? {
        val tabItemList = ThemeInfoProvider.getThemeInfo()?.commonComponents?.bottomTab?.tabItems
        if (tabItemList.isNullOrEmpty()) {
            return null
        }
        // Returns null when there is no configured list or the position falls outside it.
        return if (currentTabPosition >= 0 && currentTabPosition < tabItemList.size) {
            return tabItemList[currentTabPosition].tabCode
        } else {
            null
        }
    }

    private fun getTabCodeByDefaultTabPosition(currentTabPosition: Int): String? {
        // The inverse of the fixed default bar order; any other position has no code.
        return when (currentTabPosition) {
            0 -> "home"
            1 -> "category"
            2 -> "shoppingCart"
            3 -> "userCenter"
            else -> null
        }
    }
}

/*
 * Runs one page of a three-level category browser. It shows a vertical list of second-level
 * categories and, for the selected one, a notice, a banner carousel, a strip of third-level tabs
 * and a paged goods list. Category lists come from a parent callback, and selection lives in the
 * isSelect flags of those list entries. Goods arrive from the view model as effects handled in
 * renderViewEffect. Pull gestures and the empty-state button step to the next or previous
 * category, posting first-level moves on an event bus. Most report paths first ask the parent
 * whether this page is the active one, and exposure uses dispatcher candidates when a dispatcher
 * was injected and direct Tracking calls otherwise.
 */
package com.alvito.maxstore.mod.category.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.alvito.cms.components.widgets.CmsComponentBannerIndicator
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.lib.mvi.ui.frgment.LoadingMviFragment
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.mod.category.R
import com.alvito.maxstore.mod.category.adapter.VirtualAggregationMultiAdapter
import com.alvito.maxstore.mod.category.adapter.VirtualSecondCategoryAdapter
import com.alvito.maxstore.mod.category.adapter.VirtualThirdlyTabCatgoryAdapter
import com.alvito.maxstore.mod.category.bean.ShoppingGuideApiCategoryListData
import com.alvito.maxstore.mod.category.bean.ShoppingGuideBannerData
import com.alvito.maxstore.mod.category.bean.ShoppingGuideGoodsListByCategoryData
import com.alvito.maxstore.mod.category.callback.VirtualAggregationMultiCategroyDataCallBack
import com.alvito.maxstore.mod.category.databinding.VirtualViewPagerFragmentBinding
import com.alvito.maxstore.mod.category.effect.VirtualAggregationEffect
import com.alvito.maxstore.mod.category.effect.VirtualAggregationEvent
import com.alvito.maxstore.mod.category.effect.VirtualAggregationState
import com.alvito.maxstore.mod.category.event.VirtualAggregationChangeEnum
import com.alvito.maxstore.mod.category.popup.VirtualNotificationPopup
import com.alvito.maxstore.mod.category.popup.VirtualThirdlyCategoryPopup
import com.alvito.maxstore.mod.category.view.VirtualRecyclerView
import com.alvito.maxstore.mod.category.vm.VirtualAggregationVM
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureCandidate
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureDispatcher
import com.alvito.maxstore_lib.buried.utils.exposure.RuleLevel
import com.alvito.maxstore_lib.buried.utils.exposure.TriggerType
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingPayloadBuilder
import com.github.easyview.EasyImageView
import com.growingio.android.sdk.autoburry.VdsAgent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.zhpan.indicator.base.IIndicator
import org.json.JSONObject
import java.net.URLEncoder

/**
 * Lifecycle order: onViewCreated reads the category lists, builds the second-level list and shows
 * the selected entry, which lays out the rest of the page and starts the first goods request.
 * onResume then completes any tracking binding that was skipped while this page was not the active
 * one.
 */
class VirtualAggregationFragment : LoadingMviFragment<VirtualAggregationState, VirtualAggregationEffect, VirtualAggregationEvent, VirtualAggregationVM, VirtualViewPagerFragmentBinding>() {

    /**
     * Set only through newInstance. When it is null, every exposure falls back to direct Tracking
     * calls, and the null checks against it throughout decide which of the two paths is taken.
     */
    private var exposureDispatcher: ExposureDispatcher? = null

    /**
     * 商品列表是否正在加载更多（每次加载完成后复位）
     */
    private var isLoadingMore: Boolean = false

    /**
     * Supplies the first- and second-level lists in getIntentData and is assigned only by
     * newInstance.
     */
    private var mCallBack: VirtualAggregationClassificationFragment.VirtualAggregationClassificationFragmentListener? = null

    /**
     * Third-level entries of the selected second-level category. It is replaced whenever
     * showThirdlyTabCategoryView runs or a tab click or the popup hands back its list. The
     * isSelect flags on these entries are the selection that navigation and getThirdlyCategoryId
     * read.
     */
    internal var mThirdlyCategoryList: ArrayList<ShoppingGuideApiCategoryListData>? = null
    /**
     * Selection is carried by the isSelect flags of its entries. Navigation flips them and then
     * calls refreshItemView on the second-level adapter so the list redraws.
     */
    private var mSecondCategoryList: ArrayList<ShoppingGuideApiCategoryListData>? = null
    /**
     * Read here for reporting, the last-entry test and the empty-state decision.
     * updateFirstCategoryDataSource is the only method in this class that changes its flags.
     */
    private var mFirstCategoryList: ArrayList<ShoppingGuideApiCategoryListData>? = null

    /**
     * Set when the view model reports no more data or when a first-level move is posted. A pull-up
     * navigates only while it is set, and clears it first so one gesture moves one step.
     */
    private var isNoMoreData: Boolean = false
    /**
     * Replaced by setAdapter and by rebindGoodsListExposureDispatcher. Listeners on an old
     * instance do not carry over, so the load-more listener is attached again after each swap.
     */
    private var mMultiAdapter: VirtualAggregationMultiAdapter? = null

    /** 入场初次同步是否已因 Fragment 不可见而被跳过。切回可见时触发一次 replay。 */
    private var trackingDispatchersDeferred = false

    /**
     * The property getter would otherwise compile to a JVM method named getVM(), clashing with the
     * getVM() override below. The annotation gives the getter a different JVM name.
     */
    @get:JvmName("viewModelOf")
    private val VM: VirtualAggregationVM by viewModels()
    override fun getVM(): VirtualAggregationVM = VM

    /**
     * 根据上一个非品类 Tab 推导页面布局类型，用于统一补齐 `df_prepageLayouttype`。
     */
    internal fun getPrePageLayoutType(): String? {
        // Returns a label only for the listed previous tab codes. Any other code, including none,
        // yields null, and the field is then left out of every payload.
        return when (ThemeInfoProvider.getPreviousNonCategoryTabCode()) {
            "home" -> "商城首页"
            "shoppingCart" -> "购物车页"
            "me", "userCenter" -> "个人中心页"
            else -> null
        }
    }

    /**
     * 统一追加前置页面布局类型字段；值为空时不写入，避免埋点出现空字段。
     */
    private fun appendPrePageLayoutType(json: JSONObject) {
        getPrePageLayoutType()?.takeIf { it.isNotEmpty() }?.let {
            json.put("df_prepageLayouttype", it)
        }
    }

    /**
     * 由父页判断当前页是否为激活的一级页面，决定是否上报埋点。
     */
    private fun isVirtualCategoryTrackingActive(): Boolean {
        // A page hosted by any other parent is never active, so all reporting guarded by this
        // check stays silent there.
        val parent = parentFragment as? VirtualAggregationClassificationFragment ?: return false
        return parent.isFirstLevelPageActive(this)
    }

    private fun activeExposureDispatcher(): ExposureDispatcher? {
        // Yields null both for an inactive page and for a missing dispatcher. The binding callers
        // treat both cases alike by setting trackingDispatchersDeferred.
        return exposureDispatcher.takeIf { isVirtualCategoryTrackingActive() }
    }

    /**
     * 当前二级虚拟分类成为可见页时，给二级/三级 adapter 重新绑定 dispatcher、重建商品列表 adapter，
     * 再主动补一轮曝光同步。
     */
    private fun reactivateCategoryExposureTracking() {
        // Reached from onResume only after binding was deferred. The adapters are notified in full
        // so every bound row is rebound with the dispatcher. Then the goods adapter is rebuilt and
        // API_REFRESH is sent as a trigger to the dispatcher.
        if (!isVirtualCategoryTrackingActive()) return
        (mBind.rvSecondCategory.adapter as? VirtualSecondCategoryAdapter)?.apply {
            setExposureDispatcher(this@VirtualAggregationFragment.exposureDispatcher)
            notifyDataSetChanged()
        }
        (mBind.rvThirdlyTabCategory.adapter as? VirtualThirdlyTabCatgoryAdapter)?.apply {
            setExposureDispatcher(this@VirtualAggregationFragment.exposureDispatcher)
            notifyDataSetChanged()
        }
        rebindGoodsListExposureDispatcher()
        exposureDispatcher?.onTriggerOperation(TriggerType.API_REFRESH)
    }

    /**
     * 商品列表是另一套 Adapter 绑定链，已有真实数据时单独重建，让商品卡片持有当前 dispatcher。
     */
    private fun rebindGoodsListExposureDispatcher() {
        // Works on the goods already shown: the list is taken from the current adapter before it
        // is replaced, then handed to the new one. An empty list, a list of skeleton rows, or
        // adapter data that is not an ArrayList leaves the current adapter in place.
        @Suppress("UNCHECKED_CAST")
        val list = mMultiAdapter?.data as? ArrayList<ShoppingGuideGoodsListByCategoryData> ?: return
        if (list.isEmpty() || list.firstOrNull()?.isSkeleton == true) return

        // A new adapter is built because createMultiAdapter passes the dispatcher only through the
        // adapter's constructor.
        mMultiAdapter = createMultiAdapter(exposureDispatcher)
        mBind.rvThirdlyCategory.adapter = mMultiAdapter
        mMultiAdapter?.setList(list)
        attachGoodsListLoadMoreListener()
    }

    /**
     * 商品列表加载更多监听需要在 adapter 重建后重新挂一次，否则旧实例的加载回调会失效。
     */
    private fun attachGoodsListLoadMoreListener() {
        // The listener ignores triggers while isLoadingMore is set; renderViewEffect clears the
        // flag on a reply, a no-more-data effect or an empty effect. The request itself is posted
        // on the goods RecyclerView to run one second later.
        val adapter = mMultiAdapter ?: return
        adapter.loadMoreModule.setOnLoadMoreListener {
            if (isLoadingMore) return@setOnLoadMoreListener
            isLoadingMore = true
            mBind.rvThirdlyCategory.postDelayed({
                onLoadMoreVirtualCategoryGoods()
            }, 1000)
        }
        // Paging is enabled only once real goods are present. While the skeleton rows from
        // setAdapter are shown, the enable flag is left as it was.
        if (adapter.data.isNotEmpty() && adapter.data.firstOrNull()?.isSkeleton != true) {
            adapter.loadMoreModule.isEnableLoadMore = true
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    companion object {
        /** 公告曝光候选 ID：每个虚拟分类页只有一个公告区域 */
        private const val NOTICE_CANDIDATE_ID = "virtual_category_notice"

        /**
         * The callback and dispatcher are kept in fields rather than in the fragment's arguments
         * Bundle. The default dispatcher of null selects the direct-report paths.
         */
        fun newInstance(
            callBack: VirtualAggregationClassificationFragment.VirtualAggregationClassificationFragmentListener,
            exposureDispatcher: ExposureDispatcher? = null
        ): VirtualAggregationFragment {
            val fragment = VirtualAggregationFragment()
            fragment.mCallBack = callBack
            fragment.exposureDispatcher = exposureDispatcher
            return fragment
        }
    }


    override fun initVBAndGetRootView(layoutInflater: LayoutInflater): View {
        // The binding is stored in mBind, and all view access in this class goes through it.
        mBind = VirtualViewPagerFragmentBinding.inflate(layoutInflater)
        return mBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // getIntentData must run before initView, because showSecondCategoryView returns at once
        // while the second-level list is still null and leaves the page without content.
        super.onViewCreated(view, savedInstanceState)
        getIntentData()
        initView()
        initListener()
        initEvent()
    }

    /**
     * 首次绑定 dispatcher 时页面不可见而被延后的，在真正可见时补绑一次。
     */
    override fun onResume() {
        // Both checks are needed. A page resumed while another page is active keeps the deferred
        // flag, so the catch-up runs on a later resume when this page is the active one.
        super.onResume()
        if (!isVirtualCategoryTrackingActive()) return
        if (trackingDispatchersDeferred) {
            trackingDispatchersDeferred = false
            reactivateCategoryExposureTracking()
        }
    }

    private fun initEvent() {
        // Both channels are observed with the fragment as lifecycle owner. The first only changes
        // the first-level isSelect flags, with no view update. The second selects a second-level
        // index and redraws both category strips.
        LiveEventBus
            .get("event_action_app_refresh_category_item_selected", Int::class.java)
            .observe(this, Observer {
                updateFirstCategoryDataSource(it)
            })
        LiveEventBus
            .get("event_action_app_refresh_category_data", Int::class.java)
            .observe(this, Observer {
                updateSecondAndThirdlyCategoryDataSource(it)
            })

    }


    private fun initListener() {
        // Pull-to-refresh reissues the goods request with the refresh flag set. The layout's
        // load-more calls the same request path as the adapter's load-more module, but without the
        // isLoadingMore guard or the delay.
        mBind.refreshLayout.setOnRefreshListener {
            onRefreshVirtualCategoryGoods()
        }
        mBind.refreshLayout.setOnLoadMoreListener {
            onLoadMoreVirtualCategoryGoods()
        }
        // Opens the full third-level popup over viewHookPopup and dims the page while it is open.
        // On confirm it reselects the chosen entry's second-level parent and reloads goods. Any
        // exception while building the popup shows a toast, and the click report and legacy
        // exposure below run in either case.
        mBind.ivThirdlyAll.setOnClickListener {
            try {
                mThirdlyCategoryList?.let {
                    VirtualThirdlyCategoryPopup.Builder(requireContext())
                        .atView(mBind.viewHookPopup)
                        .setData(it)
                        .setTouchOutside(true)
                        .setExposureDispatcher(exposureDispatcher)
                        .setCallback(object : VirtualThirdlyCategoryPopup.Callback {
                            override fun confirm(currentPosition: Int, previousSelectedPosition: Int, dataResource: ArrayList<ShoppingGuideApiCategoryListData>, data: ShoppingGuideApiCategoryListData) {
                                // The chosen entry is mapped back to its second-level parent by
                                // matching its secondParentId against each second-level id. A null
                                // second-level list passes index 0.
                                updateSecondAndThirdlyCategoryDataSource(mSecondCategoryList?.indexOfFirst { it.id == data.secondParentId } ?: 0)
                                onRefreshVirtualCategoryGoods()
                            }

                            override fun cancel() {
                                setViewObscurationOut()
                            }
                        })
                        .show()
                    // The dimming starts after show(), so it runs only when the popup was built
                    // without throwing.
                    setViewObscurationInt()
                }
            } catch (e: Exception) {
                ToastUtil.show(requireContext(), "功能暂不可用")
            }
            //上报虚拟分类-全部三级分类的点击
            mThirdlyCategoryList?.forEach { item ->
                if (item.isSelect) {
                    // One click event is sent for each selected third-level entry, carrying that
                    // entry's second- and first-level parent names.
                    reportElementClick(
                        pageName = TrackingNames.Pages.virtualCategoryLayout.value,
                        moduleName = TrackingNames.Modules.thirdLevelVirtualClassification.value,
                        elementName = TrackingNames.Elements.clickAll.value,
                        contentTitle = null,
                        contentSubtitle = item.secondParentName,
                        content = item.firstParentName,
                        jumpAddress = null
                    )
                }
            }

            // 仅当 dispatcher 未提供时才走独立上报，避免与自动曝光重复
            if (exposureDispatcher == null) {
                reportAllThirdlyVirtualAggregation()
            }
        }

        // Runs on every scroll callback. reportSecondCategoryExposureEvent itself filters to the
        // top position and to the case with no dispatcher.
        val secondRvScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                reportSecondCategoryExposureEvent()
            }
        }
        mBind.rvSecondCategory.addOnScrollListener(secondRvScrollListener)

        mBind.rvThirdlyCategory.setOnSwipeListener(object : VirtualRecyclerView.OnSwipeListener {
            override fun onPullUp(distance: Float) {
                // Pull-up moves on only after the list has signalled its end through isNoMoreData.
                // The flag is cleared first, so a repeated gesture does not step twice before the
                // next no-more-data effect.
                if (isNoMoreData) {
                    isNoMoreData = false
                    navigateToNextCategory()
                }
            }

            override fun onPullDown(distance: Float) {
                // Pull-down moves back regardless of the paging state.
                navigateToPreviousCategory()
            }
        })
        // Both reports run before navigation, while the selection flags still name the empty
        // category that the user is leaving.
        mBind.layoutEmpty.emptyRefresh.setOnClickListener {
            // 上报空态刷新按钮的点击和曝光事件
            reportEmptyRefreshClick()
            reportEmptyRefreshExposure()
            // 切换到下一个分类
            navigateToNextCategory()
        }
    }

    /**
     * 上报空态刷新按钮的点击事件
     */
    private fun reportEmptyRefreshClick() {
        // Each level falls back to its first entry when nothing is selected, so names are reported
        // even before any selection. A null or empty list contributes no name.
        val selectedFirstCategory = getSelectedFirstCategory()
        val selectedSecondCategory = getSelectedSecondCategory()
        val selectedThirdlyCategory = getSelectedThirdlyCategory()

        reportElementClick(
            pageName = TrackingNames.Pages.virtualCategoryLayout.value,
            moduleName = TrackingNames.Modules.virtualCategoryEmpty.value,
            elementName = TrackingNames.Elements.clickSwitchCategory.value,
            contentTitle = selectedFirstCategory?.name,
            contentSubtitle = selectedSecondCategory?.name,
            content = selectedThirdlyCategory?.name
        )
    }

    /**
     * 上报空态刷新按钮的曝光事件
     */
    private fun reportEmptyRefreshExposure() {
        val selectedFirstCategory = getSelectedFirstCategory()
        val selectedSecondCategory = getSelectedSecondCategory()
        val selectedThirdlyCategory = getSelectedThirdlyCategory()

        reportElementExposure(
            pageName = TrackingNames.Pages.virtualCategoryLayout.value,
            moduleName = TrackingNames.Modules.virtualCategoryEmpty.value,
            elementName = TrackingNames.Elements.switchCategory.value,
            contentTitle = selectedFirstCategory?.name,
            contentSubtitle = selectedSecondCategory?.name,
            content = selectedThirdlyCategory?.name
        )
    }

    /**
     * Returns the first selected entry, else the first entry, else null for a null or empty list.
     * The second- and third-level lookups below follow the same rule.
     */
    private fun getSelectedFirstCategory(): ShoppingGuideApiCategoryListData? {
        return mFirstCategoryList?.firstOrNull { it.isSelect } ?: mFirstCategoryList?.firstOrNull()
    }

    private fun getSelectedSecondCategory(): ShoppingGuideApiCategoryListData? {
        return mSecondCategoryList?.firstOrNull { it.isSelect } ?: mSecondCategoryList?.firstOrNull()
    }

    private fun getSelectedThirdlyCategory(): ShoppingGuideApiCategoryListData? {
        return mThirdlyCategoryList?.firstOrNull { it.isSelect } ?: mThirdlyCategoryList?.firstOrNull()
    }

    /**
     * 导航到下一个分类（全部切换完后回到第一个一级分类）
     */
    private fun navigateToNextCategory() {
        // Steps from the deepest level outward. Example: with four tabs and the tab at index 3
        // selected, the tab list is at its end; if second-level entry 1 of 5 is selected, the
        // selection moves to entry 2. Only the third and second levels are changed here, while
        // first-level moves and the wrap are posted on the event bus.
        if (hasThirdLevelCategory()) {
            when {
                !isLastThirdLevelCategorySelected() -> selectNextThirdLevelCategory()
                !isLastSecondLevelCategorySelected() -> selectNextSecondLevelCategory()
                !isLastFirstLevelCategorySelected() -> selectNextFirstLevelCategory()
                else -> selectWrapFirstLevelCategory()
            }
        } else {
            when {
                !isLastSecondLevelCategorySelected() -> selectNextSecondLevelCategory()
                !isLastFirstLevelCategorySelected() -> selectNextFirstLevelCategory()
                else -> selectWrapFirstLevelCategory()
            }
        }
    }

    /**
     * 所有品类均已切换完毕，通知回到第一个一级分类
     */
    private fun selectWrapFirstLevelCategory() {
        // Marks no more data and posts WRAP_NEXT; this page changes none of its own selection
        // flags.
        isNoMoreData = true
        LiveEventBus.get("event_action_app_refresh_category_item", String::class.java)
            .post(VirtualAggregationChangeEnum.WRAP_NEXT.name)
    }

    /**
     * 是否还有下一个分类可切换
     */
    private fun navigateHasNextCategory(): Boolean {
        // Mirrors navigateToNextCategory without the first-level step: it is true only while a
        // further third- or second-level entry exists. ShoNoMoreData uses it to choose between the
        // fail and end footer states.
        return if (hasThirdLevelCategory()) {
            !isLastThirdLevelCategorySelected() || !isLastSecondLevelCategorySelected()
        } else {
            !isLastSecondLevelCategorySelected()
        }
    }

    /**
     * 是否有最后一个三级分类被选中
     */
    private fun isLastThirdLevelCategorySelected(): Boolean {
        // A null or empty list gives -1 == -1, so it counts as being at the last entry. A
        // non-empty list with nothing selected gives false. Example: size 4 with the selection at
        // index 3 gives true.
        val index = mThirdlyCategoryList?.indexOfFirst { it.isSelect } ?: -1
        return index == (mThirdlyCategoryList?.size ?: 0) - 1
    }

    /**
     * 选择下一个三级分类
     */
    private fun selectNextThirdLevelCategory() {
        // A null list, or one with nothing selected, is left unchanged because getOrNull(-1) is
        // null. Otherwise the current flag is cleared before the next entry is looked up, so the
        // caller's not-last check is what keeps one entry selected.
        val list = mThirdlyCategoryList ?: return
        val currentIndex = list.indexOfFirst { it.isSelect }
        val current = list.getOrNull(currentIndex) ?: return
        current.isSelect = false
        val nextIndex = currentIndex + 1
        val next = list.getOrNull(nextIndex) ?: return
        // The adapter is given the whole list and the new index to redraw. This method itself
        // starts no goods request.
        next.isSelect = true
        (mBind.rvThirdlyTabCategory.adapter as? VirtualThirdlyTabCatgoryAdapter)
            ?.refreshItemView(list, nextIndex)
    }

    /**
     * 是否有最后一个二级分类被选中
     */
    private fun isLastSecondLevelCategorySelected(): Boolean {
        val index = mSecondCategoryList?.indexOfFirst { it.isSelect } ?: -1
        return index == (mSecondCategoryList?.size ?: 0) - 1
    }

    /**
     * 选择下一个二级分类
     */
    private fun selectNextSecondLevelCategory() {
        // Same steps as the third-level version, applied to the second-level list and adapter.
        val list = mSecondCategoryList ?: return
        val currentIndex = list.indexOfFirst { it.isSelect }
        val current = list.getOrNull(currentIndex) ?: return
        current.isSelect = false
        val nextIndex = currentIndex + 1
        val next = list.getOrNull(nextIndex) ?: return
        next.isSelect = true
        (mBind.rvSecondCategory.adapter as? VirtualSecondCategoryAdapter)
            ?.refreshItemView(list, nextIndex)
    }

    /**
     * 是否有最后一个一级分类被选中
     */
    private fun isLastFirstLevelCategorySelected(): Boolean {
        // Same end test as the other levels. The first-level list is only read by the next and
        // previous methods, never changed by them.
        val index = mFirstCategoryList?.indexOfFirst { it.isSelect } ?: -1
        return index == (mFirstCategoryList?.size ?: 0) - 1
    }

    /**
     * 选择下一个一级分类
     */
    private fun selectNextFirstLevelCategory() {
        // Posting NEXT leaves the first-level switch to whatever listens on that channel.
        // isNoMoreData is set before the post.
        isNoMoreData = true
        LiveEventBus.get("event_action_app_refresh_category_item", String::class.java)
            .post(VirtualAggregationChangeEnum.NEXT.name)
    }

    /**
     * 导航到上一个分类
     */
    fun navigateToPreviousCategory() {
        // The backward walk stops at the first second-level entry. There is no first-level step,
        // and reaching the top only hides the load-end view.
        if (hasThirdLevelCategory()) {
            when {
                !isFirstThirdLevelCategorySelected() -> selectPreviousThirdLevelCategory()
                !isFirstSecondLevelCategorySelected() -> selectPreviousSecondLevelCategory()
                else -> showNoMoreDataMessage()
            }
        } else {
            when {
                !isFirstSecondLevelCategorySelected() -> selectPreviousSecondLevelCategory()
                else -> showNoMoreDataMessage()
            }
        }
    }

    /**
     * 检查是否有三级分类
     */
    private fun hasThirdLevelCategory(): Boolean {
        return !mThirdlyCategoryList.isNullOrEmpty()
    }

    /**
     * 是否是第一个三级分类被选中
     */
    private fun isFirstThirdLevelCategorySelected(): Boolean {
        // A null list compares null with 0 and gives false. A list with nothing selected gives -1
        // and also false.
        return mThirdlyCategoryList?.indexOfFirst { it.isSelect } == 0
    }

    /**
     * 选择上一个三级分类
     */
    private fun selectPreviousThirdLevelCategory() {
        // Mirror of selectNextThirdLevelCategory moving one index down. A selection already at
        // index 0 is cleared and then the lookup of index -1 returns early.
        val list = mThirdlyCategoryList ?: return
        val currentIndex = list.indexOfFirst { it.isSelect }
        val current = list.getOrNull(currentIndex) ?: return
        current.isSelect = false
        val previousIndex = currentIndex - 1
        val previous = list.getOrNull(previousIndex) ?: return
        previous.isSelect = true
        (mBind.rvThirdlyTabCategory.adapter as? VirtualThirdlyTabCatgoryAdapter)
            ?.refreshItemView(list, previousIndex)
    }

    /**
     * 是否是第一个二级分类被选中
     */
    private fun isFirstSecondLevelCategorySelected(): Boolean {
        return mSecondCategoryList?.indexOfFirst { it.isSelect } == 0
    }

    /**
     * 选择上一个二级分类
     */
    private fun selectPreviousSecondLevelCategory() {
        // Same steps as the third-level backward move, applied to the second-level list and
        // adapter.
        val list = mSecondCategoryList ?: return
        val currentIndex = list.indexOfFirst { it.isSelect }
        val current = list.getOrNull(currentIndex) ?: return
        current.isSelect = false
        val previousIndex = currentIndex - 1
        val previous = list.getOrNull(previousIndex) ?: return
        previous.isSelect = true
        (mBind.rvSecondCategory.adapter as? VirtualSecondCategoryAdapter)
            ?.refreshItemView(list, previousIndex)
    }

    /**
     * 是否是第一个一级分类被选中
     */
    private fun isFirstFirstLevelCategorySelected(): Boolean {
        return mFirstCategoryList?.indexOfFirst { it.isSelect } == 0
    }

    /**
     * 选择上一个一级分类
     */
    private fun selectPreviousFirstLevelCategory() {
        LiveEventBus.get("event_action_app_refresh_category_item", String::class.java)
            .post(VirtualAggregationChangeEnum.PREVIOUS.name)
    }

    /**
     * 已在第一个分类时，隐藏加载结束视图
     */
    private fun showNoMoreDataMessage() {
        // Only hides the load-end footer view; nothing else is displayed.
        mBind.virtualAggregationLoadMoreView.virtualLoadMoreLoadEndView.visibility = View.GONE
    }


    internal fun setViewObscurationOut() {
        // Fades the dimming view from opaque to clear over 50 ms, then sets it GONE so it no
        // longer takes part in layout or drawing.
        val ao = ObjectAnimator.ofFloat(mBind.viewObscuration, "alpha", 1f, 0f)
        ao.duration = 50
        ao.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                mBind.viewObscuration.visibility = View.GONE
            }
        })
        ao.start()
    }

    private fun setViewObscurationInt() {
        // Fades alpha from 0 to 1 over 50 ms. Visibility becomes VISIBLE only in onAnimationEnd,
        // after the alpha run has finished.
        val ao = ObjectAnimator.ofFloat(mBind.viewObscuration, "alpha", 0f, 1f)
        ao.duration = 50
        ao.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                mBind.viewObscuration.visibility = View.VISIBLE
            }
        })
        ao.start()
    }

    //上报二级分类的滑动曝光
    private fun reportSecondCategoryExposureEvent() {
        // Legacy second-level exposure, used only while this page is active and no dispatcher
        // exists. runCatching swallows any failure, including an index error when no row is
        // visible and findFirstVisibleItemPosition returns -1.
        if (!isVirtualCategoryTrackingActive()) return
        // 有 dispatcher 时由自动曝光上报
        if (exposureDispatcher != null) return
        //埋点出现异常不阻塞逻辑 不提交异常
        runCatching {
            val manager = mBind.rvSecondCategory.layoutManager
            if (manager is LinearLayoutManager) {
                val firstPos = manager.findFirstVisibleItemPosition()
                (mBind.rvSecondCategory.adapter as? VirtualSecondCategoryAdapter)?.let {
                    val item = it.dataResource[firstPos]
                    // Only the top row reports. The shared map entry keyed by 0 marks it as
                    // reported, and any other first row clears the map, so scrolling back to the
                    // top reports again. The entry is stored even when isCategoryPage is false.
                    if (firstPos == 0) {
                        if (!CMSPageConfig.virtualAggregationSecondCategoryMap.containsKey(firstPos)) {

                            val json = JSONObject()
                            appendPrePageLayoutType(json)
                            json.put("df_pagename", TrackingNames.Pages.virtualCategoryLayout.value)
                            json.put(
                                "df_modulename",
                                TrackingNames.Modules.secondLevelVirtualClassification.value
                            )
                            json.put(
                                "df_elementname",
                                TrackingNames.Elements.clickVirtualClassification.value
                            )
                            json.put("df_HPbanenrNum", item.hPbanenrNum)
                            json.put("df_contentTitle", item.name)
                            json.put("df_contentSubtitle", item.firstParentName)
                            CMSPageConfig.virtualAggregationSecondCategoryMap.put(firstPos, json)

                            if (CMSPageConfig.isCategoryPage) {
                                Tracking.exposureEventCms(json)
                            }
                        }
                    } else {
                        CMSPageConfig.virtualAggregationSecondCategoryMap.clear()
                    }
                }
            }
        }
    }

    //上报三级分类-全部的曝光
    private fun reportAllThirdlyVirtualAggregation() {
        // Sends one exposure per third-level entry, each with that entry's own name and parents.
        // Empty names and a null hPbanenrNum are left out, and nothing is sent unless
        // isCategoryPage is set.
        if (!isVirtualCategoryTrackingActive()) return
        mThirdlyCategoryList?.forEach { item ->
            val json = JSONObject()
            appendPrePageLayoutType(json)
            json.put("df_pagename", TrackingNames.Pages.virtualCategoryLayout.value)
            json.put("df_modulename", TrackingNames.Modules.thirdLevelVirtualClassification.value)
            json.put("df_elementname", TrackingNames.Elements.clickAll.value)
            if (!item.name.isNullOrEmpty()) {
                json.put("df_contentTitle", item.name)
            }
            if (!item.secondParentName.isNullOrEmpty()) {
                json.put("df_contentSubtitle", item.secondParentName)
            }
            if (!item.firstParentName.isNullOrEmpty()) {
                json.put("df_content", item.firstParentName)
            }
            if (item.hPbanenrNum != null) {
                json.put("df_HPbanenrNum", item.hPbanenrNum)
            }
            if (CMSPageConfig.isCategoryPage) {
                Tracking.exposureEventCms(json)
            }
        }
    }

    private fun initView() {
        showSecondCategoryView()
    }

    private fun showGoodsListView() {
        // A new vertical layout manager and a skeleton adapter are installed each time a
        // second-level category is shown.
        mBind.rvThirdlyCategory.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )
        setAdapter()
    }

    /**
     * 创建商品列表多布局 Adapter，并注入曝光 dispatcher（可为空）。
     */
    private fun createMultiAdapter(
        dispatcher: ExposureDispatcher?
    ): VirtualAggregationMultiAdapter {
        // The callback reads the fragment's fields on each call, so the adapter always sees the
        // current category lists rather than the ones present at construction. The goods list
        // comes from whatever adapter is on the RecyclerView at call time.
        val callBack = object : VirtualAggregationMultiCategroyDataCallBack {
            override fun onFirstCategoryList(): ArrayList<ShoppingGuideApiCategoryListData>? {
                return mFirstCategoryList
            }

            override fun onSecondCategoryList(): ArrayList<ShoppingGuideApiCategoryListData>? {
                return mSecondCategoryList
            }

            override fun onThirdCategoryList(): ArrayList<ShoppingGuideApiCategoryListData>? {
                return mThirdlyCategoryList
            }

            override fun onCategoryGoodsList(): ArrayList<ShoppingGuideGoodsListByCategoryData>? {
                val adapter = mBind.rvThirdlyCategory.adapter
                if (adapter is VirtualAggregationMultiAdapter) {
                    return adapter.data as ArrayList<ShoppingGuideGoodsListByCategoryData>
                }
                return null
            }

            override fun getGlobalThemeColor(): String {
                // Falls back to a fixed colour when there is no theme info or no colour in it.
                return ThemeInfoProvider.getThemeInfo()?.globalThemeColor ?: "#ff3fa6ff"
            }

        }
        return VirtualAggregationMultiAdapter(requireActivity(), callBack, dispatcher)
    }

    private fun setAdapter() {
        // The list holds ten references to one skeleton object as placeholders until the first
        // reply replaces them. The skeleton checks elsewhere look only at the first item.
        val list: ArrayList<ShoppingGuideGoodsListByCategoryData> = ArrayList()
        val orderExtraDTOEntity = ShoppingGuideGoodsListByCategoryData()
        orderExtraDTOEntity.isSkeleton = true
        repeat(10) {
            list.add(orderExtraDTOEntity)
        }

        // 当前页不可见时先不绑定 dispatcher，等 onResume 时再补绑
        val dispatcher = activeExposureDispatcher()
        // An inactive page gets a null dispatcher and records the deferral. The third-level tab
        // adapter, bound just before in showVirtualAggregationView, got the same null from the
        // same check, and reactivateCategoryExposureTracking rebinds both.
        if (dispatcher == null) trackingDispatchersDeferred = true

        mMultiAdapter = createMultiAdapter(dispatcher)
        mBind.rvThirdlyCategory.adapter = mMultiAdapter
        mMultiAdapter?.setList(list)
    }

    private fun showBannerView(categoryDataEntity: ShoppingGuideApiCategoryListData) {
        @Suppress("UNCHECKED_CAST")
        val bannerViewPager =
            mBind.includeBannerItem.bannerView as BannerViewPager<ShoppingGuideBannerData, BannerViewHolder>
        // Without banners the whole banner block is hidden and the pager is not touched. Otherwise
        // setupViewPager rebuilds it with this category's names for reporting.
        if (categoryDataEntity.banners.isNullOrEmpty()) {
            mBind.includeBannerItem.root.visibility = View.GONE
        } else {
            mBind.includeBannerItem.root.visibility = View.VISIBLE
            val indicatorView = mBind.includeBannerItem.indicatorView
            setupViewPager(
                categoryDataEntity.banners,
                bannerViewPager,
                indicatorView,
                categoryDataEntity.name,
                categoryDataEntity.firstParentName
            )
        }
    }

    private fun showNotificationView(categoryDataEntity: ShoppingGuideApiCategoryListData) {
        // An empty notice hides the block and withdraws the candidate under the fixed notice id,
        // which may have been registered for an earlier category.
        if (categoryDataEntity.noticeContent.isNullOrEmpty()) {
            mBind.includeNotifyItem.root.visibility = View.GONE
            // 公告为空：取消公告曝光候选
            exposureDispatcher?.unregisterCandidate(NOTICE_CANDIDATE_ID, false)
        } else {
            mBind.includeNotifyItem.root.visibility = View.VISIBLE
            mBind.includeNotifyItem.tvThirdlyNotifyContent.text = categoryDataEntity.noticeContent
            // The click listener captures this category's notice text. It reports through
            // Tracking.elementClick directly, without the active-page check used by
            // reportElementClick.
            mBind.includeNotifyItem.tvThirdlyNotifyContent.setOnClickListener {
                VirtualNotificationPopup.Builder(requireContext())
                    .setTitle("公告")
                    .setContent(categoryDataEntity.noticeContent)
                    .setTouchOutside(true)
                    .show()
                Tracking.elementClick(
                    TrackingNames.Pages.virtualCategoryLayout.value,
                    TrackingNames.Modules.mallNotice.value,
                    TrackingNames.Elements.clickNoticePageName.value
                )
            }
            // An active page with a dispatcher makes the notice a dispatcher candidate, followed
            // by an API_REFRESH trigger. With no dispatcher a direct report is sent. With a
            // dispatcher on an inactive page neither happens.
            if (isVirtualCategoryTrackingActive() && exposureDispatcher != null) {
                registerNoticeExposureCandidate()
                exposureDispatcher?.onTriggerOperation(TriggerType.API_REFRESH)
            } else if (exposureDispatcher == null) {
                // 无 dispatcher 时走独立上报
                resportVirtualNoticeEventLegacy()
            }
        }
    }

    /**
     * 注册公告的 L2 结构曝光候选，由 dispatcher 负责上报。
     */
    private fun registerNoticeExposureCandidate() {
        // The candidate uses a fixed id, so registering for a new category reuses the previous id.
        // The payload is a lambda, so its JSON is built when the dispatcher calls it, not at
        // registration.
        if (!isVirtualCategoryTrackingActive()) return
        val dispatcher = exposureDispatcher ?: return
        dispatcher.registerCandidate(
            ExposureCandidate(
                NOTICE_CANDIDATE_ID,
                mBind.includeNotifyItem.root,
                RuleLevel.L2_STRUCTURAL
            ) { noticeExposurePayload() }
        )
    }

    /**
     * 公告曝光候选的埋点载荷。
     */
    private fun noticeExposurePayload(): JSONObject = JSONObject().apply {
        // The layout type comes from the current tab code and is omitted when no label maps from
        // it. The remaining fields match the legacy notice report.
        TrackingPayloadBuilder.pageLayoutTypeLabelFromTabCode(ThemeInfoProvider.getTabCode())?.let {
            put("df_pagelayouttype", it)
        }
        appendPrePageLayoutType(this)
        put("df_pagename", TrackingNames.Pages.virtualCategoryLayout.value)
        put("df_modulename", TrackingNames.Modules.mallNotice.value)
        put("df_elementname", TrackingNames.Elements.clickNoticePageName.value)
    }

    /**
     * 虚拟公告独立上报链路。
     *
     * 仅在 **dispatcher == null** 时由调用方走到此分支；dispatcher 已存在时走候选通路。
     */
    private fun resportVirtualNoticeEventLegacy() {
        // Builds and sends only when isCategoryPage is set; otherwise the empty JSON is dropped.
        val json = JSONObject()
        if (CMSPageConfig.isCategoryPage) {
            TrackingPayloadBuilder.pageLayoutTypeLabelFromTabCode(ThemeInfoProvider.getTabCode())?.let {
                json.put("df_pagelayouttype", it)
            }
            appendPrePageLayoutType(json)
            json.put("df_pagename", TrackingNames.Pages.virtualCategoryLayout.value)
            json.put("df_modulename", TrackingNames.Modules.mallNotice.value)
            json.put("df_elementname", TrackingNames.Elements.clickNoticePageName.value)
            Tracking.exposureEventCms(json)
        }
    }

    private fun showSecondCategoryView() {
        // Returns without building anything when the parent supplied no second-level list.
        if (mSecondCategoryList == null) return
        mBind.rvSecondCategory.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        val adapter = VirtualSecondCategoryAdapter(
            object : VirtualSecondCategoryAdapter.OnItemClickCallBack {
                override fun onItemClick(
                    currentPosition: Int,
                    previousSelectedPosition: Int,
                    dataResource: ArrayList<ShoppingGuideApiCategoryListData>,
                    data: ShoppingGuideApiCategoryListData
                ) {
                    // Stores the list handed back by the adapter before showing that entry, so
                    // later navigation and id lookups read the list the adapter returned.
                    mSecondCategoryList = dataResource
                    showVirtualAggregationView(dataResource, currentPosition)

                    // 上报虚拟分类-全部二级分类的点击
                    reportElementClick(
                        pageName = TrackingNames.Pages.virtualCategoryLayout.value,
                        moduleName = TrackingNames.Modules.secondLevelVirtualClassification.value,
                        elementName = TrackingNames.Elements.clickVirtualClassification.value,
                        hPbanenrNum = data.hPbanenrNum.toString(),
                        contentTitle = data.name,
                        contentSubtitle = data.firstParentName,
                        content = null,
                        jumpAddress = null
                    )
                }
            },
            mSecondCategoryList!!
        )

        // 当前页不可见时先不绑定 dispatcher，等 onResume 时再补绑
        val baseDispatcher = activeExposureDispatcher()
        // Same deferral rule as setAdapter: a null dispatcher, whether the page is inactive or
        // none was injected, marks binding for onResume.
        if (baseDispatcher == null) trackingDispatchersDeferred = true
        adapter.setExposureDispatcher(baseDispatcher)
        mBind.rvSecondCategory.adapter = adapter
        adapter.setList(mSecondCategoryList!!)

        // The selected item is shown first, or position 0 when nothing is selected.
        showVirtualAggregationView(
            mSecondCategoryList!!,
            mSecondCategoryList!!.indexOfFirst { it.isSelect }.coerceAtLeast(0)
        )
    }

    /**
     * Order matters. showThirdlyTabCategoryView must replace mThirdlyCategoryList before
     * onRefreshVirtualCategoryGoods reads the selected third-level id. showGoodsListView must
     * install the adapter that the refresh's load-more listener attaches to. currentPosition must
     * be a valid index into dataResource, or the lookup throws.
     */
    private fun showVirtualAggregationView(
        dataResource: ArrayList<ShoppingGuideApiCategoryListData>,
        currentPosition: Int
    ) {
        // Ends any pull-to-refresh state still showing from the previously selected category.
        mBind.refreshLayout.finishRefresh()
        // 获取当前选中的二级分类数据
        val categoryDataEntity = dataResource[currentPosition]
        showNotificationView(categoryDataEntity)
        // 显示轮播图
        showBannerView(categoryDataEntity)
        // 显示三级数据
        showThirdlyTabCategoryView(categoryDataEntity)
        // 显示商品列表数据
        showGoodsListView()
        onRefreshVirtualCategoryGoods()
    }

    private fun showThirdlyTabCategoryView(categoryDataEntity: ShoppingGuideApiCategoryListData) {
        // The selected second-level entry's own categories list becomes the third-level list, or
        // null when it has none.
        mThirdlyCategoryList = categoryDataEntity.categories
        if (mThirdlyCategoryList.isNullOrEmpty()) {
            mBind.rlThirdlyTabLayout.visibility = View.GONE
        } else {
            mBind.rlThirdlyTabLayout.visibility = View.VISIBLE
            mBind.rvThirdlyTabCategory.layoutManager =
                LinearLayoutManager(
                    requireContext(),
                    LinearLayoutManager.HORIZONTAL,
                    false
                )

            val adapter = VirtualThirdlyTabCatgoryAdapter()
            // Unlike the other two bindings, this one does not set trackingDispatchersDeferred;
            // setAdapter, which runs later in the same pass, does.
            adapter.setExposureDispatcher(activeExposureDispatcher())
            mBind.rvThirdlyTabCategory.adapter = adapter
            adapter.setNewData(mThirdlyCategoryList)

            // On a tab click the returned list is stored, the selected tab is scrolled into view
            // and goods are reloaded for the new third-level id.
            adapter.setCallback { _, _, dataResource, data ->
                mThirdlyCategoryList = dataResource

                smoothToSelectedPositionView(dataResource)

                onRefreshVirtualCategoryGoods()

                // 上报虚拟分类-全部三级分类内部tab的点击
                reportElementClick(
                    pageName = TrackingNames.Pages.virtualCategoryLayout.value,
                    moduleName = TrackingNames.Modules.thirdLevelVirtualClassification.value,
                    elementName = TrackingNames.Elements.clickVirtualClassification.value,
                    hPbanenrNum = data.hPbanenrNum.toString(),
                    contentTitle = data.name,
                    contentSubtitle = data.secondParentName,
                    content = data.firstParentName,
                    jumpAddress = null
                )
            }

            mThirdlyCategoryList?.let { categories ->
                if (categories.size <= 3) {
                    mBind.ivThirdlyAll.visibility = View.GONE
                } else {
                    mBind.ivThirdlyAll.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * 刷新虚拟分类商品列表
     */
    internal fun onRefreshVirtualCategoryGoods() {
        // The refresh flag and both ids are placed in the view model's state before
        // GetShoppingGuideGoodsListByCategory is sent. The last-goods index is reset to null here,
        // whereas each reply sets it from the final item. The load-more listener is attached again
        // because setAdapter may have just replaced the adapter.
        VM.process(VirtualAggregationEvent.UpdateIsRefreshState(true))
        VM.process(VirtualAggregationEvent.UpdateLastGoodsIndexState(null))
        VM.process(VirtualAggregationEvent.UpdatePageIndexState)
        VM.process(VirtualAggregationEvent.UpdateSecondCategoryIdState(getSecondCategoryId()))
        VM.process(VirtualAggregationEvent.UpdateThirdCategoryIdState(getThirdlyCategoryId()))
        VM.process(VirtualAggregationEvent.GetShoppingGuideGoodsListByCategory)
        attachGoodsListLoadMoreListener()
    }

    /**
     * 加载更多虚拟分类商品列表
     */
    private fun onLoadMoreVirtualCategoryGoods() {
        // Load-more sends the refresh flag as false and sends no new ids or last-goods index. The
        // request therefore reuses the values stored by the previous refresh and reply.
        VM.process(VirtualAggregationEvent.UpdateIsRefreshState(false))
        VM.process(VirtualAggregationEvent.UpdatePageIndexState)
        VM.process(VirtualAggregationEvent.GetShoppingGuideGoodsListByCategory)
    }

    /**
     * 解析上个界面传过来的数据
     */
    private fun getIntentData() {
        // Without a callback both lists stay null and initView builds nothing.
        mCallBack?.let {
            mFirstCategoryList = it.onFirstCategoryList()
            mSecondCategoryList = it.onSecondCategoryList()
        }
    }


    override fun renderViewEffect(eff: VirtualAggregationEffect) {
        when (eff) {

            is VirtualAggregationEffect.ReplyShoppingGuideGoodsListByCategory -> {
                // Both refresh-layout states end, content replaces any empty view and the goods
                // are applied. Then the guard and the adapter footer are reset so the next
                // load-more can fire.
                mBind.refreshLayout.finishRefresh()
                mBind.refreshLayout.finishLoadMore()
                showVirtualAggregationContent()
                showShoppingGuideGoodsListByCategory(eff)
                isLoadingMore = false
                mMultiAdapter?.loadMoreModule?.loadMoreComplete()
            }

            // 获取商品的营销标签
            is VirtualAggregationEffect.UpdateGoodsPromotionTags -> {
                showShoppingGuideGoodsPromotionTags(eff)
            }

            is VirtualAggregationEffect.ShoNoMoreData -> {
                // A fail footer is shown while a further second- or third-level entry exists, and
                // an end footer otherwise. Both cases set isNoMoreData so the next pull-up
                // navigates.
                mBind.refreshLayout.finishRefresh()
                mBind.refreshLayout.finishLoadMore()
                isLoadingMore = false
                if (navigateHasNextCategory()) {
                    mMultiAdapter?.loadMoreModule?.loadMoreFail()
                } else {
                    mMultiAdapter?.loadMoreModule?.loadMoreEnd(false)
                }
                isNoMoreData = true
            }

            is VirtualAggregationEffect.ShowEmpty -> {
                // Paging is switched off after completing, so the empty state cannot trigger a
                // load-more. attachGoodsListLoadMoreListener turns it back on once real goods are
                // present.
                mBind.refreshLayout.finishRefresh()
                mBind.refreshLayout.finishLoadMore()
                showEmpty()
                isLoadingMore = false
                // 空态下停止加载更多并关闭分页
                mMultiAdapter?.loadMoreModule?.loadMoreComplete()
                mMultiAdapter?.loadMoreModule?.isEnableLoadMore = false
            }

            else -> {}
        }
    }

    private fun showShoppingGuideGoodsPromotionTags(eff: VirtualAggregationEffect.UpdateGoodsPromotionTags) {
        // On refresh the result replaces the list outright. On append, each shown item takes the
        // promotionTag of a result with the same secondCategoryId and goodsId, and the list is
        // pushed back once at the last index. An empty list never reaches that index, so nothing
        // is redrawn.
        if (eff.isRefresh) {
            mMultiAdapter?.data?.clear()
            mMultiAdapter?.setList(eff.result)
        } else {
            val results =
                mMultiAdapter?.data as ArrayList<ShoppingGuideGoodsListByCategoryData>
            results.forEachIndexed { index, orderExtraDTOEntity ->
                eff.result.forEach { item ->
                    if (orderExtraDTOEntity.secondCategoryId == item.secondCategoryId && orderExtraDTOEntity.goodsId == item.goodsId) {
                        orderExtraDTOEntity.promotionTag = item.promotionTag
                    }
                }
                if (index == results.size - 1) {
                    mMultiAdapter?.setList(results)
                    mMultiAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    private fun showShoppingGuideGoodsListByCategory(eff: VirtualAggregationEffect.ReplyShoppingGuideGoodsListByCategory) {
        // A refresh replaces the adapter's list, and load-more appends to it.
        val shoppingGuideGoodsList = eff.shoppingGuideGoodsList
        when (eff.isRefresh) {
            true -> {
                mMultiAdapter?.setList(shoppingGuideGoodsList)
            }

            false -> {
                mMultiAdapter?.addData(shoppingGuideGoodsList)
            }
        }
        // The final item's goodsIndex is stored in the view model. Then promotion tags are
        // requested for just this page of goods, with the same refresh flag the tag effect later
        // uses to choose between replace and merge.
        VM.process(
            VirtualAggregationEvent.UpdateLastGoodsIndexState(
                updateLastGoodsIndexState(shoppingGuideGoodsList)
            )
        )
        VM.process(
            VirtualAggregationEvent.QueryGwTradePromotionTagsV2(
                eff.isRefresh,
                shoppingGuideGoodsList
            )
        )
    }

    private fun updateLastGoodsIndexState(shoppingGuideGoodsList: ArrayList<ShoppingGuideGoodsListByCategoryData>):String?{
        // Takes the goodsIndex of the final item as text: goods with indexes 10, 11 and 12 give
        // "12". An empty list gives null.
        var lastGoodsIndex: String? = null
        shoppingGuideGoodsList.forEachIndexed { index, list ->
            if (index == shoppingGuideGoodsList.size - 1) {
                lastGoodsIndex = list.goodsIndex.toString()
            }
        }
        return lastGoodsIndex
    }

    private fun setupViewPager(
        sliders: ArrayList<ShoppingGuideBannerData>?,
        mViewPager: BannerViewPager<ShoppingGuideBannerData, BannerViewHolder>,
        indicatorView: CmsComponentBannerIndicator,
        secondCategoryName: String?,
        firstCategoryName: String?,
    ) {
        if (sliders.isNullOrEmpty()) return
        // Indicator slots share 32 dp with gap 0. On a screen where 32 dp is 96 px, four banners
        // get 24 px each, and integer division drops any remainder.
        val indicatorWidth = SizeUtils.dp2px(32F) / sliders.size
        val indicatorDrawable = R.drawable.cms_dfflw_feature_banner_unselect
        val currentIndicatorDrawable = R.drawable.cms_dfflw_feature_banner_select

        indicatorView.setIndicatorGap(0)
            .setIndicatorDrawable(
                indicatorDrawable,
                currentIndicatorDrawable
            )
            .setIndicatorSize(
                indicatorWidth,
                SizeUtils.dp2px(3f),
                indicatorWidth,
                SizeUtils.dp2px(3f)
            )

        // 滑动模式 0 为普通模式，指示器位置 0 为居中
        mViewPager.setIndicatorView(indicatorView as IIndicator?)
            .setIndicatorSlideMode(0)
            .setIndicatorVisibility(View.GONE)
            .setIndicatorGravity(0)
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Each page selection sends one banner exposure for that slide.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    updateVirtualBannerExposureEvent(
                        shoppingGuideBannerData = sliders[position],
                        position = position,
                        secondCategoryName = secondCategoryName,
                        firstCategoryName = firstCategoryName
                    )
                }
            })
            .setAdapter(object : BaseBannerAdapter<ShoppingGuideBannerData, BannerViewHolder>() {
                override fun getLayoutId(viewType: Int): Int {
                    return R.layout.virtual_aggregation_banner_item
                }

                override fun createViewHolder(itemView: View, viewType: Int): BannerViewHolder {
                    // Each holder gets the category names and the pre-page layout type captured
                    // when the pager was set up.
                    return BannerViewHolder(
                        itemView,
                        secondCategoryName,
                        firstCategoryName,
                        getPrePageLayoutType()
                    )
                }
            })
            .create()

        // Autoplay runs only with more than one banner.
        if (sliders.size == 1) {
            mViewPager.setAutoPlay(false)
        } else {
            mViewPager.setAutoPlay(true)
        }
        mViewPager.create(sliders)
    }

    // 虚拟分类-全部轮播图曝光
    private fun updateVirtualBannerExposureEvent(
        shoppingGuideBannerData: ShoppingGuideBannerData,
        position: Int,
        secondCategoryName: String?,
        firstCategoryName: String?,
    ) {
        // Sent only while this page is active. df_HPbanenrNum is 1-based, so position 0 reports 1.
        if (!isVirtualCategoryTrackingActive()) return
        val json = JSONObject()
        getPrePageLayoutType()?.takeIf { it.isNotEmpty() }?.let {
            json.put("df_prepageLayouttype", it)
        }
        json.put("df_pagename", TrackingNames.Pages.virtualCategoryLayout.value)
        json.put("df_modulename", TrackingNames.Modules.secondLevelVirtualClassification.value)
        json.put("df_elementname", TrackingNames.Elements.popoverContents.value)
        json.put("df_contentTitle", secondCategoryName)
        json.put("df_contentSubtitle", firstCategoryName)
        json.put("df_JumpAddress", shoppingGuideBannerData.linkUrl)
        json.put("df_HPbanenrNum", position + 1)
        Tracking.exposureEventCms(json)
    }

    /**
     * Returns the id of the first selected entry as text, or null when the list is null or nothing
     * is selected.
     */
    private fun getSecondCategoryId(): String? {
        mSecondCategoryList?.forEach {
            if (it.isSelect) {
                return it.id.toString()
            }
        }
        return null
    }

    private fun getThirdlyCategoryId(): String? {
        mThirdlyCategoryList?.forEach {
            if (it.isSelect) {
                return it.id.toString()
            }
        }
        return null
    }

    override fun showEmpty() {
        mBind.rvThirdlyCategory.visibility = View.GONE
        mBind.layoutEmpty.baseEmptyLayout.visibility = View.VISIBLE
        // The empty-state view replaces the goods list, and the switch button's visibility follows
        // shouldHideEmptyRefresh.
        if (shouldHideEmptyRefresh()) {
            mBind.layoutEmpty.emptyRefresh.visibility = View.GONE
        } else {
            mBind.layoutEmpty.emptyRefresh.visibility = View.VISIBLE
        }
    }

    private fun shouldHideEmptyRefresh(): Boolean {
        // True only when every level has exactly one entry. Lists of sizes 1, 1 and 1 hide the
        // button, while 1, 1 with no third level, or a null first or second list, keep it shown.
        val isFirstCategorySingle = mFirstCategoryList?.size == 1
        val isSecondCategorySingle = mSecondCategoryList?.size == 1
        val isThirdCategorySingle = mThirdlyCategoryList?.let {
            it.isNotEmpty() && it.size == 1
        } ?: false

        return isFirstCategorySingle && isSecondCategorySingle && isThirdCategorySingle
    }

    private fun showVirtualAggregationContent() {
        mBind.rvThirdlyCategory.visibility = View.VISIBLE
        mBind.layoutEmpty.baseEmptyLayout.visibility = View.GONE
    }

    /**
     * 平滑滚动到选中的三级分类
     */
    internal fun smoothToSelectedPositionView(detailDTOList: ArrayList<ShoppingGuideApiCategoryListData>?) {
        // A tab counts as fully visible only if it lies in the visible range and both edges are
        // within the strip's width. A tab with left at -10 is scrolled to even though it is in
        // range. A selected tab with no attached view is always scrolled to, and no selection
        // means no scroll.
        detailDTOList?.let {
            val selectedIndex = it.indexOfFirst { item -> item.isSelect }
            if (selectedIndex != -1) {
                // 延迟执行，确保布局完成后再滚动
                mBind.rvThirdlyTabCategory.postDelayed({
                    val layoutManager = mBind.rvThirdlyTabCategory.layoutManager as LinearLayoutManager
                    val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                    val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                    val targetView = layoutManager.findViewByPosition(selectedIndex)

                    // 如果目标位置的 View 存在且完全可见就不滚动
                    // 否则平滑滚动到目标位置
                    if (targetView != null) {
                        val recyclerViewWidth = mBind.rvThirdlyTabCategory.width
                        val isFullyVisible = selectedIndex >= firstVisibleItem &&
                                selectedIndex <= lastVisibleItem &&
                                targetView.left >= 0 &&
                                targetView.right <= recyclerViewWidth

                        if (!isFullyVisible) {
                            mBind.rvThirdlyTabCategory.smoothScrollToPosition(selectedIndex)
                        }
                    } else {
                        mBind.rvThirdlyTabCategory.smoothScrollToPosition(selectedIndex)
                    }
                }, 100)
            }
        }
    }

    /**
     * Nothing is sent for an inactive page. Each optional value is added only when it is
     * non-empty, so a null or empty field is absent rather than blank.
     */
    internal fun reportElementClick(
        pageName: String,
        moduleName: String,
        elementName: String,
        hPbanenrNum: String? = null,
        contentTitle: String? = null,
        contentSubtitle: String? = null,
        content: String? = null,
        jumpAddress: String? = null
    ) {
        if (!isVirtualCategoryTrackingActive()) return
        val json = JSONObject()
        appendPrePageLayoutType(json)
        json.put("df_pagename", pageName)
        json.put("df_modulename", moduleName)
        json.put("df_elementname", elementName)
        if (!contentTitle.isNullOrEmpty()) {
            json.put("df_contentTitle", contentTitle)
        }
        if (!contentSubtitle.isNullOrEmpty()) {
            json.put("df_contentSubtitle", contentSubtitle)
        }
        if (!jumpAddress.isNullOrEmpty()) {
            json.put("df_JumpAddress", jumpAddress)
        }
        if (!hPbanenrNum.isNullOrEmpty()) {
            json.put("df_HPbanenrNum", hPbanenrNum)
        }
        if (!content.isNullOrEmpty()) {
            json.put("df_content", content)
        }
        Tracking.elementClickCms(json)
    }

    /**
     * Exposure counterpart of reportElementClick, with the same active-page check and the same
     * omission of empty fields.
     */
    private fun reportElementExposure(
        pageName: String,
        moduleName: String,
        elementName: String,
        contentTitle: String? = null,
        contentSubtitle: String? = null,
        content: String? = null
    ) {
        if (!isVirtualCategoryTrackingActive()) return
        val json = JSONObject()
        appendPrePageLayoutType(json)
        json.put("df_pagename", pageName)
        json.put("df_modulename", moduleName)
        json.put("df_elementname", elementName)
        if (!contentTitle.isNullOrEmpty()) {
            json.put("df_contentTitle", contentTitle)
        }
        if (!contentSubtitle.isNullOrEmpty()) {
            json.put("df_contentSubtitle", contentSubtitle)
        }
        if (!content.isNullOrEmpty()) {
            json.put("df_content", content)
        }
        Tracking.exposureEventCms(json)
    }

    /**
     * Marks exactly the entry at toIndex as selected and clears all the others. An out-of-range
     * index clears every flag.
     */
    private fun updateFirstCategoryDataSource(toIndex: Int) {
        mFirstCategoryList?.forEachIndexed { index, data ->
            data.isSelect = index == toIndex
        }
    }

    fun updateSecondAndThirdlyCategoryDataSource(toIndex: Int) {
        // Second-level flags are set the same way, then the adapter redraws at toIndex.
        // Third-level flags are left alone: the tab strip is only redrawn at whichever entry is
        // already selected, and not at all when none is.
        mSecondCategoryList?.forEachIndexed { index, data ->
            data.isSelect = index == toIndex
        }
        mSecondCategoryList?.let {
            (mBind.rvSecondCategory.adapter as? VirtualSecondCategoryAdapter)?.let { adapt ->
                adapt.refreshItemView(it, toIndex)
            }
        }

        mThirdlyCategoryList?.let {
            val selectedIndex = it.indexOfFirst { category -> category.isSelect }
            val thirdlyTabCategory =
                mBind.rvThirdlyTabCategory.adapter as? VirtualThirdlyTabCatgoryAdapter
            if (selectedIndex >= 0 && thirdlyTabCategory != null) {
                thirdlyTabCategory.refreshItemView(it, selectedIndex)
            }
        }
    }

    /**
     * A nested, not inner, class: it holds no reference to the fragment. Its click report
     * therefore does no active-page check and takes the names and pre-page type as constructor
     * values.
     */
    class BannerViewHolder(
        itemView: View,
        val secondCategoryName: String?,
        val firstCategoryName: String?,
        val prePageLayoutType: String?
    ) : BaseViewHolder<ShoppingGuideBannerData>(itemView) {

        private val imageView: EasyImageView = findView(R.id.banner_image)

        override fun bindData(data: ShoppingGuideBannerData?, position: Int, pageSize: Int) {
            // A null item, or one without an icon, binds nothing and gets no click listener.
            if (data == null) return

            data.icon?.let { imageLink ->
                Glide.with(imageView)
                    .load(imageLink)
                    .into(imageView)

                imageView.setOnClickListener {

                    // The source-page marker is URL-encoded as UTF-8 and added as a gioprepage
                    // query parameter.
                    val gioprepageEncoded = URLEncoder.encode("虚拟分类页", "UTF-8")

                    val baseUrl = data.linkUrl.orEmpty()

                    // Appends with & when the link already has a query and starts one with ?
                    // otherwise. For example, "/page?id=1" becomes "/page?id=1&gioprepage=..." and
                    // "/page" becomes "/page?gioprepage=...".
                    val separator = when {
                        baseUrl.contains("?") -> "&"
                        else -> "?"
                    }

                    val jumpUrl = "$baseUrl${separator}gioprepage=$gioprepageEncoded"

                    StartPageUtils.startWebPage(
                        itemView.context,
                        jumpUrl,
                        "",
                        LoadingDelegate.typePartLoading
                    )

                    // Reports the original linkUrl as the jump address, not the URL with the added
                    // parameter. The position is sent 1-based.
                    reportElementClick(
                        moduleName = TrackingNames.Modules.secondLevelVirtualClassification.value,
                        elementName = TrackingNames.Elements.popoverContents.value,
                        hPbanenrNum = (position + 1).toString(),
                        contentTitle = secondCategoryName,
                        contentSubtitle = firstCategoryName,
                        content = null,
                        jumpAddress = data.linkUrl,
                        prePageLayoutType = prePageLayoutType
                    )
                }
            }
        }

        /**
         * Same field rules as the fragment's reportElementClick, but with the page name fixed and
         * the pre-page type passed in.
         */
        private fun reportElementClick(
            moduleName: String,
            elementName: String,
            hPbanenrNum: String? = null,
            contentTitle: String? = null,
            contentSubtitle: String? = null,
            content: String? = null,
            jumpAddress: String? = null,
            prePageLayoutType: String? = null
        ) {
            val json = JSONObject()
            prePageLayoutType?.takeIf { it.isNotEmpty() }?.let {
                json.put("df_prepageLayouttype", it)
            }
            json.put("df_pagename", TrackingNames.Pages.virtualCategoryLayout.value)
            json.put("df_modulename", moduleName)
            json.put("df_elementname", elementName)

            if (!contentTitle.isNullOrEmpty()) {
                json.put("df_contentTitle", contentTitle)
            }
            if (!contentSubtitle.isNullOrEmpty()) {
                json.put("df_contentSubtitle", contentSubtitle)
            }
            if (!jumpAddress.isNullOrEmpty()) {
                json.put("df_JumpAddress", jumpAddress)
            }
            if (!hPbanenrNum.isNullOrEmpty()) {
                json.put("df_HPbanenrNum", hPbanenrNum)
            }
            if (!content.isNullOrEmpty()) {
                json.put("df_content", content)
            }
            Tracking.elementClickCms(json)
        }
    }
}

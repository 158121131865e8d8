/*
 * Runs the category page: a left list of top-level category tabs, a right list of sub-category
 * blocks and an optional strip of top operating entries. Loading goes through the view model's
 * GetCategoryList event, and the reply comes back as an effect to renderViewEffect, which passes
 * it to setViewData. setViewData swaps the skeleton adapter for the real adapters and fills them.
 * Scrolling the right list moves the selection on the left list, and tapping a tab scrolls the
 * right list. Exposure reports are deduplicated through the visible-position maps held in
 * CMSPageConfig; onResume emits those maps again and onPause reports how long the page was viewed.
 */
package com.alvito.maxstore.mod.category.ui

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.lib.mvi.ui.frgment.LoadingMviFragment
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.CacheCityModel
import com.alvito.maxstore.lib.webview.ui.WebImageDownLoadPopup
import com.alvito.maxstore.lib.webview.utils.DownLoadUtils
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.lib.widget.popup.PermissionTipsPopup
import com.alvito.maxstore.mod.category.R
import com.alvito.maxstore.mod.category.adapter.CategorySkeletonAdapter
import com.alvito.maxstore.mod.category.adapter.CategorySubDelegate
import com.alvito.maxstore.mod.category.adapter.CategoryTabsAdapter
import com.alvito.maxstore.mod.category.adapter.CategoryTopOperatingAdapter
import com.alvito.maxstore.mod.category.bean.CategoryBean
import com.alvito.maxstore.mod.category.bean.CategoryTopOperatingData
import com.alvito.maxstore.mod.category.databinding.CategoryIndexFragmentBinding
import com.alvito.maxstore.mod.category.effect.CategoryIndexEffect
import com.alvito.maxstore.mod.category.effect.CategoryIndexEvent
import com.alvito.maxstore.mod.category.effect.CategoryIndexState
import com.alvito.maxstore.mod.category.vm.CategoryIndexVM
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureDispatcher
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureReporter
import com.alvito.maxstore_lib.buried.utils.exposure.TriggerType
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.drakeet.multitype.MultiTypeAdapter
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.PositionPopupView
import com.permissionx.guolindev.PermissionX
import org.json.JSONObject

/**
 * @description 分类页
 */
class CategoryIndexFragment : LoadingMviFragment<CategoryIndexState, CategoryIndexEffect, CategoryIndexEvent, CategoryIndexVM, CategoryIndexFragmentBinding>() {
    /**
     * Renames the JVM getter of this delegated property so that it does not clash with the getVM()
     * override below, which would otherwise have the same JVM signature.
     */
    @get:JvmName("viewModelOf")
    private val VM: CategoryIndexVM by viewModels()
    override fun getVM(): CategoryIndexVM = VM
    /**
     * Start time of the current viewing span. It is set on every resume and after each page-view
     * report, and reportPageView passes it to Tracking.
     */
    private var enterActivityTime: Long = 0
    /**
     * Assigns mBind before returning its root; every other method here reads views through mBind.
     */
    override fun initVBAndGetRootView(layoutInflater: LayoutInflater): View {
        mBind = CategoryIndexFragmentBinding.inflate(layoutInflater)
        return mBind.root
    }

    /**
     * 统一曝光调度器
     */
    private lateinit var exposureDispatcher: ExposureDispatcher

    /**
     * The dispatcher is built first, on the view's lifecycle scope, so that onResume and
     * setViewData can use it and its work ends with the view. initView must run before initData,
     * because the skeleton adapter has to exist before any request starts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        exposureDispatcher = ExposureDispatcher(
            scope = viewLifecycleOwner.lifecycleScope
        )
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initListener()
        reportEnterEvent()
        initEventBus()
    }

    /**
     * When the city changes, the page reloads the same way as a retry, but without the network
     * check. The observer is bound to the fragment's lifecycle.
     */
    private fun initEventBus() {
        LiveEventBus.get("event_switch_city_key", CacheCityModel::class.java).observe(this) {
            // Starts the schedule before the request because setViewData drops any reply that
            // arrives while isTiming is false.
            startTimeSchedule()
            VM.process(CategoryIndexEvent.GetCategoryList)
            setSkeletonAdapter()
            mBind.noCategory.visibility = View.GONE
            mBind.rvRight.visibility = View.VISIBLE
            mBind.rvLeft.visibility = View.VISIBLE
        }
    }

    override fun onPause() {
        super.onPause()
        // Each pause closes the viewing span that onResume opened.
        reportPageView()
    }

    override fun onResume() {
        super.onResume()
        updateToolBar()
        // Resets the start of the viewing span that the next onPause will report.
        enterActivityTime = System.currentTimeMillis()
        // Emits again the exposures recorded before the page was left, so returning to the page
        // counts them once more.
        updateExporseOnResume()

        // Tells the dispatcher the page is back in front, so it can run its own exposure pass.
        exposureDispatcher.onTriggerOperation(TriggerType.PAGE_RESUME)
    }

    /**
     * 返回页面时重新上报已曝光的数据
     */
    private fun updateExporseOnResume() {
        // Any exception inside the block, such as a failed cast or an index outside the adapter's
        // items, ends the block early instead of reaching the lifecycle callback.
        runCatching {
            // The values are the tracking payloads stored when they were first reported, so they
            // are emitted exactly as they were sent.
            CMSPageConfig.categoryTopOperatingVisibleMap.forEach {
                LogUtils.eTag("CategoryTopOperatingAdapter-onResume", it.value)
                ExposureReporter.emit(it.value)
            }
            CMSPageConfig.categoryTabsOperatingVisibleMap.forEach { map ->
                LogUtils.eTag("CategoryTabsAdapter-onResume", map.value)
                ExposureReporter.emit(map.value)
            }
            // Until data arrives the right list holds the skeleton adapter, so remembered
            // positions are only replayed once the real adapter is attached.
            if (mBind.rvRight.adapter is MultiTypeAdapter) {
                val mMultiTypeAdapter = mBind.rvRight.adapter as MultiTypeAdapter
                // The keys are the adapter positions visible at the last right-list scroll. The
                // values are empty markers, so only the keys matter here.
                CMSPageConfig.categorySubOperatingVisibleMap.keys.forEach { position ->
                    LogUtils.eTag("reportRvRightExposureEvent-onResume", position)
                    //Title 曝光
                    val title = mMultiTypeAdapter.items[position] as CategoryBean
                    // Each remembered block is reported in three parts: its title, its banners and
                    // its sub-category entries, in the same order that reportRvRightExposureEvent
                    // uses.
                    reportTitleExposure(title)
                    //Banner 曝光
                    reportCategoryBannerExposure(title)

                    // Item: 二级分类（for 循环）
                    reportSubExposure(title)
                }
            }
        }
    }

    /**
     * Called on every resume so the bar styling is applied again after returning from another
     * screen.
     */
    private fun updateToolBar() {
        //如果应用是深色模式，手动将状态栏图标设置为深色
        ImmersionBar.with(this).barColor(R.color.col_ffffff).navigationBarColor(R.color.col_00000000).fitsSystemWindows(true).autoDarkModeEnable(true).statusBarDarkFont(true).navigationBarDarkIcon(true).autoStatusBarDarkModeEnable(true, 0.2f).autoNavigationBarDarkModeEnable(true, 0.2f).init()
    }

    /**
     * Both lists use vertical linear managers; the right list's scroll listener and tab linking
     * depend on its LinearLayoutManager.
     */
    private fun initView() {
        categorySkeletonAdapter = CategorySkeletonAdapter()
        mBind.rvLeft.layoutManager = LinearLayoutManager(requireContext())
        setSkeletonAdapter()
        mBind.rvRight.layoutManager = LinearLayoutManager(requireContext())
    }

    /**
     * Without a connection this only shows a toast and stays on the error view. Otherwise it
     * restores the content, requests again and shows the skeleton while it waits.
     */
    override fun onRetryBtnClick() {
        super.onRetryBtnClick()
        if (!NetworkUtils.isConnected()) {
            ToastUtil.show(requireActivity(), getText(R.string.text_no_net).toString())
            return
        }
        showContent()
        VM.process(CategoryIndexEvent.GetCategoryList)
        startTimeSchedule()
        setSkeletonAdapter()
        mBind.rvRight.visibility = View.VISIBLE
        mBind.rvLeft.visibility = View.VISIBLE
    }

    /**
     * Created in initView. It stays null before that, in which case setSkeletonAdapter clears the
     * right list's adapter.
     */
    private var categorySkeletonAdapter: CategorySkeletonAdapter? = null
    /**
     * The delegate is registered before the network check, so the right adapter can render
     * CategoryBean items even if the first load is skipped. Without a connection no request is
     * made and the failure view is shown.
     */
    private fun initData() {
        mMultiAdapter.register(CategoryBean::class.java, CategorySubDelegate(this).apply {
            // A long press on a block offers to save its image; a null image URL only shows a
            // toast.
            onLongClickListener = {
                val imgUrl = it.imgUrl
                if (imgUrl != null) {
                    checkDownPermission(imgUrl)
                } else {
                    Toast.makeText(requireActivity(), "图片链接为空，无法保存！", Toast.LENGTH_SHORT).show()
                }
            }

        })
        if (!NetworkUtils.isConnected()) {
            showNoNetFailure()
            return
        }
        VM.process(CategoryIndexEvent.GetCategoryList)
        startTimeSchedule()
    }

    /**
     * The reply carries the category tree, the top operating entries and the material library
     * name, all of which are forwarded to setViewData.
     */
    override fun renderViewEffect(eff: CategoryIndexEffect) {
        when (eff) {
            is CategoryIndexEffect.ReplyCategoryGoodsList -> {
                setViewData(eff.uniteCategoryResultBeanList, eff.categoryTopOperatingDataList, eff.materialLibraryName)
            }
        }
    }

    /**
     * A null or empty list hides the strip. One to three entries use a grid with that many
     * columns, so two entries get two equal columns. Four or more scroll horizontally. A new
     * adapter is created on every call.
     */
    private fun setCategoryTopOperatingView(result: ArrayList<CategoryTopOperatingData>?, materialLibraryName: String?) {
        if (result.isNullOrEmpty()) {
            mBind.rvTop.visibility = View.GONE
        } else {
            mBind.rvTop.visibility = View.VISIBLE
            if (result.size <= 3) {
                mBind.rvTop.layoutManager = GridLayoutManager(mBind.rvTop.context, result.size, GridLayoutManager.VERTICAL, false)
            } else {
                mBind.rvTop.layoutManager = LinearLayoutManager(mBind.rvTop.context, LinearLayoutManager.HORIZONTAL, false)
            }
            mBind.rvTop.adapter = CategoryTopOperatingAdapter(result, materialLibraryName)
        }
    }

    /**
     * Holds the top-level categories for the left list; its dataResource is read by the
     * scroll-linking and exposure code.
     */
    private val mTabAdapter = CategoryTabsAdapter()
    /**
     * A flat list of every top-level category's sub-category blocks. It is the right adapter's
     * item list, so right positions index into it.
     */
    private val mDataResource = arrayListOf<CategoryBean>()
    private val mMultiAdapter = MultiTypeAdapter()
    /**
     * Called on every accepted reply. Because mMultiAdapter.items refers to mDataResource, the
     * later clear and addAll show up once notifyDataSetChanged runs.
     */
    private fun setRealAdapter() {
        mMultiAdapter.items = mDataResource
        mBind.rvRight.adapter = mMultiAdapter
        mBind.rvLeft.adapter = mTabAdapter
        mBind.rvLeft.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Every scroll of the left list rechecks whether the first tab should be reported.
                reportExposureEvent()
            }
        })

    }

    /**
     * Only the right list shows a skeleton; the left list keeps whatever adapter it already had.
     */
    private fun setSkeletonAdapter() {
        mBind.rvRight.adapter = categorySkeletonAdapter
        categorySkeletonAdapter?.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setViewData(result: ArrayList<CategoryBean>, categoryTopOperatingDataList: ArrayList<CategoryTopOperatingData>?, materialLibraryName: String?) {
        if (!NetworkUtils.isConnected()) {
            showNoNetFailure()
            return
        }
        // Drops the reply unless a request schedule is running. Every path that sends
        // GetCategoryList calls startTimeSchedule first.
        if (!isTiming) {
            return
        }
        showContent()
        setRealAdapter()
        stopTimeSchedule()
        // An empty tree hides all three lists and shows the empty view, filling in its text and
        // image.
        if (result.isEmpty()) {
            mBind.rvLeft.visibility = View.GONE
            mBind.rvRight.visibility = View.GONE
            mBind.rvTop.visibility = View.GONE
            mBind.noCategory.visibility = View.VISIBLE
            mBind.noCategory.findViewById<TextView>(R.id.tv_empty).text = getText(R.string.text_no_category)
            mBind.noCategory.findViewById<ImageView>(R.id.img_empty).setBackgroundResource(R.mipmap.res_empty_category)
            return
        }
        mBind.rvLeft.visibility = View.VISIBLE
        mBind.rvRight.visibility = View.VISIBLE
        mBind.rvTop.visibility = View.VISIBLE
        mBind.noCategory.visibility = View.GONE
        // Passes the top data separately, because setCategoryTopOperatingView may hide the strip
        // again even though the strip was just made visible.
        setCategoryTopOperatingView(categoryTopOperatingDataList, materialLibraryName)
        mTabAdapter.setNewData(result)
        mDataResource.clear()
        // Flattens the tree. For example, tab A with two blocks and tab B with three gives right
        // positions 0–1 for A and 2–4 for B. A null subCategoryList adds nothing.
        result.map {
            it.subCategoryList?.run {
                mDataResource.addAll(this)
            }
        }
        mMultiAdapter.notifyDataSetChanged()
        //数据整页刷新后重新触发曝光
        exposureDispatcher.beginFullPageRefresh("category_index")
        exposureDispatcher.onTriggerOperation(TriggerType.API_REFRESH)
    }

    private fun initListener() {
        // Reports the click with the tab's name, then scrolls the right list to that tab's blocks.
        mTabAdapter.setCallback { _, _, item ->
            //一级分类点击
            reportElementClick(TrackingNames.Modules.primaryClassification.value, TrackingNames.Elements.clickPrimaryClassification.value, item.name)
            onTabSelect(item)
        }
        mBind.ivCategorySearch.setOnClickListener {
            //输入框点击
            updateElementClick("顶部功能", "搜索,")
            // The current cached city goes into the query. If no city is cached, the template
            // inserts the text null.
            val baseUrl = "${EnvStoreProvider.baseUrl}/ms/?city=${MemberInfoManager.getCacheCityInfo()?.cityId}"
            StartPageUtils.startWebPage(requireContext(), baseUrl, "", LoadingDelegate.typeNoLoading)
        }
        // For each scroll the visible range is reported and the left selection is synced; both
        // need the right list's LinearLayoutManager.
        mBind.rvRight.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (mBind.rvRight.layoutManager is LinearLayoutManager) {
                    val mLinearLayoutManager = mBind.rvRight.layoutManager as LinearLayoutManager
                    //获取可视的第一个view
                    val firstItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition()
                    //获取可视的最后一个view
                    val lastItemPosition = mLinearLayoutManager.findLastVisibleItemPosition()
                    LogUtils.eTag("reportSubExposureEvent", "$firstItemPosition<$lastItemPosition")
                    //上报商品显示
                    reportRvRightExposureEvent(firstItemPosition, lastItemPosition)
                    //联动左边选中
                    dealRvRightScrollChange(dy, firstItemPosition)
                }
            }
        })
    }

    /**
     * Reports only the positions that were not visible at the previous scroll, and only while
     * CMSPageConfig.isCategoryPage is set. It then replaces the map with the current range. For
     * example, if the previous range was 0..3 and the new one is 2..5, only 4 and 5 are reported
     * and the map becomes 2..5.
     */
    private fun reportRvRightExposureEvent(firstItemPosition: Int, lastItemPosition: Int) {
        runCatching {
            if (mBind.rvRight.adapter is MultiTypeAdapter) {
                val mMultiTypeAdapter = mBind.rvRight.adapter as MultiTypeAdapter
                // Stops when nothing is visible (−1) or when the range runs past the items, for
                // example during a data change.
                if (firstItemPosition < 0 || lastItemPosition > mMultiTypeAdapter.items.size - 1 || firstItemPosition > mMultiTypeAdapter.items.size - 1) return
                LogUtils.eTag("reportRvRightExposureEvent", "$firstItemPosition<$lastItemPosition")
                for (position in firstItemPosition..lastItemPosition) {
                    if (!CMSPageConfig.categorySubOperatingVisibleMap.containsKey(position) && CMSPageConfig.isCategoryPage) {
                        LogUtils.eTag("reportRvRightExposureEvent", position)
                        val title = mMultiTypeAdapter.items[position] as CategoryBean
                        //Title 曝光
                        reportTitleExposure(title)
                        //Banner 曝光
                        reportCategoryBannerExposure(title)
                        // Item: 二级分类（for 循环）
                        reportSubExposure(title)
                    }
                }
                CMSPageConfig.categorySubOperatingVisibleMap.clear()
                for (position in firstItemPosition..lastItemPosition) {
                    CMSPageConfig.categorySubOperatingVisibleMap[position] = JSONObject()
                }
            }
        }
    }

    /**
     * Hot-recommend entries report their own linkUrl under the recommend module. Other entries
     * report a product-list URL built from parentId, channelId and id. The position label comes
     * from getHPBannerNum.
     */
    private fun reportSubExposure(categoryBean: CategoryBean) {
        if (categoryBean.subCategoryList?.isNotEmpty() == true) {
            categoryBean.subCategoryList?.forEachIndexed { index, it ->
                if (it.isHotRecommend) {
                    reportSubExposureEvent(TrackingNames.Modules.classifiedPageRecommendsCollection.value, TrackingNames.Elements.clickSecondaryCategory.value, it.name, it.parentName, it.linkUrl, getHPBannerNum(index))
                } else {
                    val targetUrl = "${EnvStoreProvider.baseUrl}/shopMall/product/list?categoryId=${it.parentId}&channelId=${it.channelId}&subId=${it.id}"
                    reportSubExposureEvent(TrackingNames.Modules.secondaryCategory.value, TrackingNames.Elements.clickSecondaryCategory.value, it.name, it.parentName, targetUrl, getHPBannerNum(index))
                }
            }
        }
    }

    /**
     * Banners are numbered from one, so the third banner reports "3".
     */
    private fun reportCategoryBannerExposure(categoryBean: CategoryBean) {
        if (categoryBean.bannerPlaceholders?.isNotEmpty() == true) {
            categoryBean.bannerPlaceholders?.forEachIndexed { index, data ->
                reportSubExposureEvent(TrackingNames.Modules.classifiedPageRecommendAdvertisingSpace.value, TrackingNames.Elements.classifiedPageRecommendAdvertisingSpace.value, data.contentTitle, jumpAddress = data.linkUrl, hPbanenrNum = (index + 1).toString())
            }
        }
    }

    /**
     * Only blocks that are not hot recommendations report a title, using parentName as the content
     * title and a product-list URL built from the block's id and channelId.
     */
    private fun reportTitleExposure(categoryBean: CategoryBean) {
        if (!categoryBean.isHotRecommend) {
            val target = "${EnvStoreProvider.baseUrl}/shopMall/product/list?categoryId=${categoryBean.id}&channelId=${categoryBean.channelId}"
            reportSubExposureEvent(TrackingNames.Modules.moreCategories.value, TrackingNames.Elements.clickMoreCategories.value, categoryBean.parentName, null, target)
        }

    }

    /**
     * The tab index last selected by the scroll link; it keeps the same tab from being selected
     * again on every scroll.
     */
    private var lastVisiblePosition = 0
    /**
     * Clears isSelect on every tab. It then selects the tab whose id matches the parentId of the
     * first visible block, but only if that tab differs from lastVisiblePosition.
     */
    private fun dealRvRightScrollChange(dy: Int, firstPosition: Int) {
        mTabAdapter.dataResource.mapIndexed { index, t ->
            t.isSelect = false
            if (mDataResource[firstPosition].parentId == t.id && index != lastVisiblePosition) {
                mTabAdapter.dataResource[index].isSelect = true
                mTabAdapter.mSelectPosition = index
                mTabAdapter.notifyDataSetChanged()
                // Scrolling down aims two tabs ahead so the tabs below stay in view. For example,
                // index 5 of 10 scrolls to 7, while index 8 of 10 falls back to 8 because 10 is
                // out of range.
                if (dy > 0) {
                    val newIndex = index + 2
                    if (newIndex < (mBind.rvLeft.adapter as CategoryTabsAdapter).dataResource.size) mBind.rvLeft.smoothScrollToPosition(newIndex) else mBind.rvLeft.smoothScrollToPosition(index)
                } else {
                    mBind.rvLeft.smoothScrollToPosition(index)
                }
                lastVisiblePosition = index
            }
        }
    }

    /**
     * Puts the first block whose parentId matches the tab at the top of the right list. The return
     * leaves onTabSelect from inside the inline lambda, so only the first match is used. If
     * nothing matches, the list does not move.
     */
    private fun onTabSelect(item: CategoryBean) {
        mTabAdapter.notifyDataSetChanged()
        mDataResource.mapIndexed { index, categoryBeanSubList ->
            if (categoryBeanSubList.parentId == item.id) {
                //进行联动切换
                val mLinearLayoutManager = mBind.rvRight.layoutManager as LinearLayoutManager
                mLinearLayoutManager.scrollToPositionWithOffset(index, 0)
                return
            }
        }
    }

    /**
     * The popup's action saves the image at the given URL through DownLoadUtils.
     */
    private fun showSelectPopup(extra: String) {
        XPopup.Builder(requireContext()).run {
            autoDismiss(true)
            dismissOnTouchOutside(true)
            val customPopup = WebImageDownLoadPopup(requireContext()) {
                DownLoadUtils.saveImage(requireActivity(), extra)
            }
            asCustom(customPopup).show() //设置自定义弹窗
        }
    }

    /**
     * Shows a tip popup first. If showing it throws, no permissions are requested. The tip is
     * dismissed when the result arrives, and the save popup opens only when all permissions are
     * granted; a denial does nothing.
     */
    private fun checkDownPermission(extra: String) {
        var builder: PositionPopupView? = null
        runCatching {
            builder = PermissionTipsPopup.Builder(requireContext()).setTitle(activity?.getString(R.string.text_permission_tip_cache_key)).setContent(activity?.getString(R.string.text_permission_tip_cache_value)).setTouchOutside(true).show()
        }.onSuccess {
            PermissionX.init(this).permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).request { allGranted, grantedList, deniedList ->
                builder?.dismiss()
                if (allGranted) {
                    showSelectPopup(extra)
                }
            }
        }
    }

    //元素点击上报
    private fun updateElementClick(moduleName: String, elementName: String) {
        // Sends a click with only the page, module and element names; the element name is sent
        // exactly as passed.
        val obj = JSONObject()
        obj.put("df_pagename", TrackingNames.Pages.categoryPage.value)
        obj.put("df_modulename", moduleName)
        obj.put("df_elementname", elementName)
        Tracking.elementClickCms(obj)
    }

    //页面浏览上报
    private fun reportPageView() {
        // Sends the span start, then resets it so a later report counts from now.
        Tracking.visitedPagePoints(TrackingNames.Pages.categoryPage.value, TrackingNames.Pages.categoryPage.value, enterActivityTime)
        enterActivityTime = System.currentTimeMillis()
    }

    private fun reportEnterEvent() {
        // Sent once per view creation, not on every resume.
        Tracking.pageResume(TrackingNames.Pages.categoryPage.value, TrackingNames.Pages.categoryPage.value)
    }

    //元素点击上报（附带可选字段）
    private fun reportElementClick(moduleName: String, elementName: String, contentTitle: String? = null, contentSubtitle: String? = null, jumpAddress: String? = null, hPbanenrNum: String? = null) {
        // Optional fields are added only when they are non-null and non-empty, so missing values
        // leave their keys out. The event goes straight to Tracking as a click.
        val obj = JSONObject()
        obj.put("df_pagename", TrackingNames.Pages.categoryPage.value)
        obj.put("df_modulename", moduleName)
        obj.put("df_elementname", elementName)
        if (!contentTitle.isNullOrEmpty()) obj.put("df_contentTitle", contentTitle)
        if (!contentSubtitle.isNullOrEmpty()) obj.put("df_contentSubtitle", contentSubtitle)
        if (!jumpAddress.isNullOrEmpty()) obj.put("df_JumpAddress", jumpAddress)
        if (!hPbanenrNum.isNullOrEmpty()) obj.put("df_HPbanenrNum", hPbanenrNum)
        Tracking.elementClickCms(obj)
    }

    //页面元素曝光（自动触发）
    private fun reportExposureEvent() {
        // Only tab position 0, when it is a hot recommendation and is the first visible tab, is
        // reported. It is reported once while it stays first, with the payload kept in the map so
        // onResume can replay it. The payload is stored even when isCategoryPage is false, but it
        // is only sent when that flag is set.
        runCatching {
            if (mBind.rvLeft.layoutManager is LinearLayoutManager) {
                val position: Int = (mBind.rvLeft.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                if (mBind.rvLeft.adapter is CategoryTabsAdapter) {
                    val categoryBean = (mBind.rvLeft.adapter as CategoryTabsAdapter).dataResource[position]
                    if (categoryBean.isHotRecommend && position == 0) {
                        if (CMSPageConfig.categoryTabsOperatingVisibleMap.containsKey(position)) {
                            return
                        }
                        val object1 = JSONObject()
                        object1.put("df_pagename", TrackingNames.Pages.categoryPage.value)
                        object1.put("df_modulename", TrackingNames.Modules.primaryClassification.value)
                        object1.put("df_elementname", TrackingNames.Elements.clickPrimaryClassification.value)
                        object1.put("df_contentTitle", categoryBean.name)
                        CMSPageConfig.categoryTabsOperatingVisibleMap[position] = object1
                        if (CMSPageConfig.isCategoryPage) {
                            LogUtils.eTag("CategoryTabsAdapter", object1)
                            Tracking.exposureEventCms(object1)
                        }
                    } else {
                        // 清除集合，避免影响到上报
                        CMSPageConfig.categoryTabsOperatingVisibleMap.clear()
                    }
                }
            }
        }
    }

    /**
     * Builds the same payload as reportElementClick, but passes it to ExposureReporter.emit
     * instead of sending a click.
     */
    private fun reportSubExposureEvent(moduleName: String, elementName: String, contentTitle: String? = null, contentSubtitle: String? = null, jumpAddress: String? = null, hPbanenrNum: String? = null) {
        val obj = JSONObject()
        obj.put("df_pagename", TrackingNames.Pages.categoryPage.value)
        obj.put("df_modulename", moduleName)
        obj.put("df_elementname", elementName)
        if (!contentTitle.isNullOrEmpty()) obj.put("df_contentTitle", contentTitle)
        if (!contentSubtitle.isNullOrEmpty()) obj.put("df_contentSubtitle", contentSubtitle)
        if (!jumpAddress.isNullOrEmpty()) obj.put("df_JumpAddress", jumpAddress)
        if (!hPbanenrNum.isNullOrEmpty()) obj.put("df_HPbanenrNum", hPbanenrNum)
        LogUtils.eTag("reportSubExposureEvent", obj)
        ExposureReporter.emit(obj)
    }

    /**
     * Turns a zero-based index into "row-column" for three columns. For example, 0 gives "1-1", 2
     * gives "1-3", 3 gives "2-1" and 4 gives "2-2".
     */
    private fun getHPBannerNum(position: Int): String {
        return "${position / 3 + 1}-${((position + 1) % 3).run {
            if (this == 0) 3 else this
        }}"
    }
}

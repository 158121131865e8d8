/*
 * Shows one tab's goods as a two-column staggered grid: seven skeleton placeholders appear first,
 * then a refresh for the tab index and layout id from the arguments goes to the view model.
 * Replies arrive as effects in renderViewEffect. A refresh replaces the list and, after a 50 ms
 * wait, decides whether load-more stays on; later pages are appended; empty and no-more states
 * switch the footer, the empty layout and the load-more module. When UnityShopProvider.isGray is
 * set, each batch also asks for promotion tags, which come back and are merged into the shown
 * items. An exposure dispatcher built for each view gets resume, scroll, idle, API-refresh and
 * parent-pager-idle triggers, the last through EventBus while the fragment is started.
 */
package com.alvito.maxstore.mod.mall.ui

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alvito.cms.components.model.CmsTabsResult
import com.alvito.cms.components.model.GoodsElement
import com.alvito.maxstore.lib.mvi.ui.frgment.TimerFragment
import com.alvito.maxstore.lib.nethard.utils.LocalJsonUtils
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.event.GenericsEvent
import com.alvito.maxstore.lib.widget.decoration.GridSpacingItemDecoration
import com.alvito.maxstore.lib.widget.utils.StringUtils
import com.alvito.maxstore.mod.mall.adapter.SliceGoodsMultiAdapter
import com.alvito.maxstore.mod.mall.databinding.MallIndexSliceFragmentBinding
import com.alvito.maxstore.mod.mall.effect.MallIndexSliceEffect
import com.alvito.maxstore.mod.mall.effect.MallIndexSliceEvent
import com.alvito.maxstore.mod.mall.effect.MallIndexSliceState
import com.alvito.maxstore.mod.mall.event.ParentScrollStateEvent
import com.alvito.maxstore.mod.mall.view.IndexStaggerdGridLM.FlapIndexedStaggeredGridLayoutManager
import com.alvito.maxstore.mod.mall.vm.MallIndexSliceVM
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureDispatcher
import com.alvito.maxstore_lib.buried.utils.exposure.TriggerType
import com.sunfusheng.marqueeview.Utils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MallIndexSliceFragment : TimerFragment<MallIndexSliceState, MallIndexSliceEffect, MallIndexSliceEvent, MallIndexSliceVM, MallIndexSliceFragmentBinding>() {

    /**
     * A property named VM would get the JVM getter getVM(), the same signature as the override
     * below, so JvmName gives the getter a different name.
     */
    @get:JvmName("viewModelOf")
    private val VM : MallIndexSliceVM by viewModels()
    override fun getVM(): MallIndexSliceVM = VM

    override fun initVBAndGetRootView(layoutInflater: LayoutInflater): View {
        mBind = MallIndexSliceFragmentBinding.inflate(layoutInflater)

        return mBind.root
    }

    var mParams: CmsTabsResult? = null

    /**
     * The dispatcher is built first because setAdapter, the scroll listener and onResume all use
     * it. The arguments are read before initViews because setAdapter reads mParams and flootNum,
     * and initData needs mParams.tabIndex.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        exposureDispatcher = ExposureDispatcher(viewLifecycleOwner.lifecycleScope)
        super.onViewCreated(view, savedInstanceState)
        getIntentData()
        initViews()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // While the first response is still pending, the partial loading view shows only when the
        // parent is a MallIndexFragment whose isScrollByUser is true; any other parent skips it.
        if (!isRequestFinished) {
            if ((parentFragment as? MallIndexFragment)?.isScrollByUser == true) {
                showPartNoIpLoading()
            }
        }

        exposureDispatcher.onTriggerOperation(TriggerType.PAGE_RESUME)
    }

    private var mLayoutId: String? = null
    private var flootNum: String? = null

    /**
     * isLoadingMore blocks a second load-more until an effect clears it. isRequestFinished is
     * reset in initData and set by the ReplayGoods, ShowEmpty and ShowNoMoreData effects.
     */
    var isLoadingMore = false
    var isRequestFinished = false

    private fun getIntentData() {
        val s = arguments?.getString("params")
        mLayoutId = arguments?.getString("layoutId")
        flootNum = arguments?.getString("flootNum")
        // The JSON here is written by newInstance through bean2Json under the same "params" key.
        mParams = LocalJsonUtils.json2bean(s, CmsTabsResult::class.java)
    }

    private fun initViews() {
        // The spacing decoration uses the same span count of 2 as the layout manager, with 5 dp
        // converted to pixels.
        val layoutManager = FlapIndexedStaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        mBind.rv.addItemDecoration(
            GridSpacingItemDecoration(
                2, Utils.dip2px(requireContext(), 5f), false
            )
        )
        mBind.rv.layoutManager = layoutManager
        mBind.rv.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // This fires on every scroll delta; the SCROLL_IDLE trigger below fires once when
                // scrolling stops.
                exposureDispatcher.onTriggerOperation(TriggerType.SCROLL)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    exposureDispatcher.onTriggerOperation(TriggerType.SCROLL_IDLE)
                }
            }
        })
        setAdapter()
    }

    private fun initData() {
        isRequestFinished = false
        // mParams must be non-null here, so the fragment has to be created with a "params"
        // argument, as newInstance does.
        VM.process(MallIndexSliceEvent.OnRefresh(mParams!!.tabIndex, mLayoutId))
    }

    var isSettedLoadMore = false
    /**
     * Called from isRvCanLoadMore at most once per adapter instance, guarded by isSettedLoadMore.
     */
    private fun onLoadMoreListener() {
        mMultiAdapter?.loadMoreModule?.setOnLoadMoreListener {
            // 正在加载时不重复触发 onLoadMore，避免数据重复
            if (isLoadingMore) {
                return@setOnLoadMoreListener
            }
            isLoadingMore = true
            VM.process(MallIndexSliceEvent.OnLoadMore(mParams!!.tabIndex, mLayoutId))
        }
    }

    private var mMultiAdapter: SliceGoodsMultiAdapter? = null
    private fun setAdapter() {
        val dataList: MutableList<GoodsElement> = mutableListOf()
        // 数据返回前先展示 7 个占位商品
        val element = GoodsElement(
            isSkeleton = true
        )
        // All seven placeholders are the same GoodsElement instance.
        for (i in 0 until 7) {
            dataList.add(element)
        }

        mMultiAdapter = SliceGoodsMultiAdapter(
            mParams?.addGoodsMode,
            mParams?.channelId,
            mParams?.title,
            flootNum,
            requireActivity(),
            hideAddCart = mParams?.hideAddCart ?: false
        ).apply {
            setExposureDispatcher(exposureDispatcher)
        }

        mBind.rv.adapter = mMultiAdapter
        // A new adapter has no load-more listener yet, so the flag is cleared to let
        // isRvCanLoadMore register one.
        isSettedLoadMore = false
        mMultiAdapter?.setList(dataList)
    }

    override fun renderViewEffect(eff: MallIndexSliceEffect) {
        // Both flags are cleared before the list changes, and loadMoreComplete runs after the data
        // is in place. A new trace id is started before the API_REFRESH trigger.
        if (eff is MallIndexSliceEffect.ReplayGoods) {
            showContent()
            isLoadingMore = false
            isRequestFinished = true

            if (eff.refresh) {
                hidePartNoIpLoading()
            }
            setViewData(eff)

            mMultiAdapter?.loadMoreModule?.loadMoreComplete()
            exposureDispatcher.beginTraceIdRefresh("mall_index_slice")
            exposureDispatcher.onTriggerOperation(TriggerType.API_REFRESH)
        }else if(eff is MallIndexSliceEffect.ShowEmpty){
            isRequestFinished = true
            isLoadingMore = false
            mMultiAdapter?.loadMoreModule?.loadMoreComplete()
            // An empty result turns load-more off entirely. ShowNoMoreData only calls
            // loadMoreEnd(false) and leaves the module enabled.
            mMultiAdapter?.loadMoreModule?.isEnableLoadMore = false
            hidePartNoIpLoading()
            showEmpty()
        }else if(eff is MallIndexSliceEffect.ShowNoMoreData){
            isRequestFinished = true
            isLoadingMore = false
            mMultiAdapter?.loadMoreModule?.loadMoreComplete()
            mMultiAdapter?.loadMoreModule?.loadMoreEnd(false)
        }else if(eff is MallIndexSliceEffect.UpdateGoodsPromotionTags){
            updateViewData(eff)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        exposureDispatcher.clearAll()
    }

    override fun showEmpty() {
        super.showEmpty()
        mBind.rv.isVisible = false
        mBind.noMoreDataFooter.isVisible = false
        mBind.emptyGoods.emptyLayout.isVisible = true
    }

    override fun showContent() {
        super.showContent()
        mBind.rv.isVisible = true
        mBind.emptyGoods.emptyLayout.isVisible = false
        mBind.noMoreDataFooter.isVisible = false
    }

    /**
     * Example: [3, 7] gives 7; null or empty input gives -1. biggestNum starts at -1 and only
     * takes array values, so it is never null. If every span reports RecyclerView.NO_POSITION
     * (-1), the result stays -1.
     */
    private fun getTheBiggestNumber(intArray: IntArray?): Int? {
        var biggestNum: Int? = -1
        if (intArray == null || intArray.isEmpty()) {
            return biggestNum
        }
        for (num in intArray) {
            if (num > biggestNum ?: -1) {
                biggestNum = num
            }
        }
        return biggestNum
    }

    fun isRvCanLoadMore(hasMore: Boolean) {
        // The 50 ms delay gives the RecyclerView a chance to lay out the list just set before the
        // visible positions are read.
        mBind.rv.postDelayed({
            val layoutManager =
                mBind.rv.layoutManager as FlapIndexedStaggeredGridLayoutManager
            val intArray = IntArray(layoutManager.spanCount)
            val layoutManager1 =
                mBind.rv.layoutManager as FlapIndexedStaggeredGridLayoutManager
            layoutManager1.findLastCompletelyVisibleItemPositions(intArray)

            // Example: the spans report last fully visible positions [6, 7], so position is 8. If
            // itemCount is also 8 and hasMore is false, the end of the list is on screen and the
            // footer is shown. Every other case turns load-more on, including pages that don't
            // fill the screen.
            val position = getTheBiggestNumber(intArray)?.plus(1)
            if (position == mMultiAdapter?.itemCount && !hasMore) {
                //没更多数据
                mBind.noMoreDataFooter.isVisible = true
                mMultiAdapter?.loadMoreModule?.isEnableLoadMore = false
                mMultiAdapter?.loadMoreModule?.loadMoreEnd(false)
            } else {
                mBind.noMoreDataFooter.isVisible = false
                mMultiAdapter?.loadMoreModule?.isEnableLoadMore = true
                mMultiAdapter?.loadMoreModule?.isEnableLoadMoreIfNotFullPage = true
                mMultiAdapter?.loadMoreModule?.isAutoLoadMore = true
                // The load-more listener is registered once per adapter instance; later refreshes
                // only re-enable the module.
                if (isSettedLoadMore) {
                    return@postDelayed
                }
                onLoadMoreListener()
                isSettedLoadMore = true
            }

        }, 50)
    }

    private fun setViewData(eff: MallIndexSliceEffect.ReplayGoods) {
        // Only a refresh recomputes the load-more state; appended pages leave it as the refresh
        // set it.
        if (eff.refresh) {
            mMultiAdapter?.setList(eff.result)
            isRvCanLoadMore(eff.hasMore)

        } else {
            mMultiAdapter?.addData(eff.result)
        }

        // The same batch and refresh flag go into the query, so the UpdateGoodsPromotionTags reply
        // knows whether to replace the list or merge tags into it.
        if (UnityShopProvider.isGray) {
            VM.process(
                MallIndexSliceEvent.QueryGwTradePromotionTagsV2(eff.result, eff.refresh)
            )
        }
    }

    var mViewInScreen = false

    override fun onStart() {
        super.onStart()
        // Events posted while the fragment is stopped are not received.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 利用EventBus实现监听顶部列表的滚动状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: GenericsEvent<*>){
        // Only ParentScrollStateEvent at ViewPager2 idle is handled. The grid's global visible
        // rect tells the adapter whether its root is on screen.
        if(event.originEvent == null) return

        if(event.originEvent is ParentScrollStateEvent){
            val e = event.originEvent as ParentScrollStateEvent

            if(e.state != ViewPager2.SCROLL_STATE_IDLE){
                return
            }

            val globalVisible = Rect()
            val gVisible = mBind.rv.getGlobalVisibleRect(globalVisible)

            mMultiAdapter?.setRootViewInScreen(gVisible)

            //控件刚好做出现在屏幕区域，需要主动触发一次曝光
            if(mViewInScreen != gVisible && gVisible){
                exposureDispatcher.onTriggerOperation(TriggerType.SCROLL_IDLE)
            }

            mViewInScreen = gVisible
        }
    }

    /**
     * Null or empty prices give an empty string; any other value goes through
     * StringUtils.subZeroAndDot.
     */
    private fun getBigDecimalString(price: String?): String {
        if (price.isNullOrEmpty()) {
            return ""
        } else {
            return StringUtils.subZeroAndDot(price)
        }
    }

    /**
     * On refresh the list is replaced. Otherwise each displayed item takes the promotionTag of
     * every result element with the same categoryId and goodsId, so the last match wins, and the
     * list is reset and redrawn after the final index. When the adapter data is empty, nothing is
     * redrawn. The cast needs the adapter's data to be an ArrayList.
     */
    private fun updateViewData(eff: MallIndexSliceEffect.UpdateGoodsPromotionTags){
        if(eff.refresh){
            mMultiAdapter?.data?.clear()
            mMultiAdapter?.setList(eff.result)
        }else{
            val datas = mMultiAdapter?.data as ArrayList<GoodsElement>

            datas.forEachIndexed { index, goodsElement ->
                eff.result.forEach { elmt ->
                    if(goodsElement.categoryId == elmt.categoryId && goodsElement.goodsId == elmt.goodsId){
                        goodsElement.promotionTag = elmt.promotionTag
                    }
                }

                if (index == datas.size - 1) {
                    mMultiAdapter?.setList(datas)
                    mMultiAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * 页面曝光
     */
    // Built in onViewCreated for each new view, bound to that view's lifecycle scope; it is
    // cleared in onDestroyView.
    private lateinit var exposureDispatcher: ExposureDispatcher

    companion object {
        /**
         * The bundle keys must match the ones getIntentData reads; tab is stored as JSON and
         * parsed back into mParams.
         */
        fun newInstance(tab: CmsTabsResult, layoutId: String?,flootNum:String?): MallIndexSliceFragment {
            val fragment = MallIndexSliceFragment()
            val bundle = Bundle()
            bundle.putString("params", LocalJsonUtils.bean2Json(tab))
            bundle.putString("layoutId", layoutId)
            bundle.putString("flootNum", flootNum)
            fragment.arguments = bundle
            return fragment
        }
    }
}

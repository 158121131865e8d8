/*
 * Renders one goods bar component in a multitype list and pages its goods through the host
 * callback. Each bind looks up the holder's BarState, and the first bind hides the view and calls
 * loadPageData, which asks callBack for a page. handleResponse turns the reply into a content bean
 * and has the callback attach promotion tags, then showRvGoodsBarView fills a grid. A state is
 * valid only while its holder shows the same item instance, so every step re-checks stateOf before
 * touching views. A "view more" click repeats the request with the page and goods index saved from
 * the last reply, and failures hide the loading row and may ask the page to refresh.
 */
package com.alvito.cms.components.delegate

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.alvito.cms.components.callback.CmsComponentGoodsBarInToOutCallBack
import com.alvito.cms.components.callback.CmsComponentGoodsBarOutToInCallBack
import com.alvito.cms.components.callback.CmsComponentGoodsBarTagsOutToInCallBack
import com.alvito.cms.components.databinding.CmsComponentGoodsBarDelegateBinding
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentGoodsBarContentBean
import com.alvito.cms.components.utils.AppSourceEnum
import com.alvito.cms.components.utils.CmsCouponentClickTimeUtils
import com.drakeet.multitype.ItemViewDelegate
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.concurrent.atomic.AtomicInteger

/**
 * appSource and isGray decide whether a reply is shown at all (see handleResponse); appSource,
 * isEnglish and callBack are also passed to every adapter created here.
 */
class CmsComponentGoodsBarDelegate(
    private val fragment: Fragment,
    private val appSource: String,
    private val isEnglish: Boolean = false,
    private val isGray: Boolean = false,
    private val callBack: CmsComponentGoodsBarInToOutCallBack
) : ItemViewDelegate<CmsComponentBean, CmsComponentGoodsBarDelegate.ViewHolder>() {

    /**
     * The paging state of the goods bar a view shows. A page can hold several goods bars, so each
     * view keeps its own; a view bound to another bar starts a new one.
     */
    private class BarState(val item: CmsComponentBean) {
        /* ---------- Dirty flag: request only the first time the item is bound ---------- */
        var isFirstLoad = true
        /**
         * Page to request next; it starts at 1 and moves up by one only when a reply for that same
         * page arrives, so it reads 2 after the first reply.
         */
        val currentPage = AtomicInteger(1)
        /**
         * Goods index sent with the next request, taken from the last tagged reply or 0 when that
         * has none.
         */
        val goodsIndex = AtomicInteger(0)
        var isUserTriggeredRefresh = false
        var isLoading = false
    }

    /**
     * Keyed by holder, so a recycled holder bound to another item gets a new BarState that
     * replaces its entry; this class never removes entries.
     */
    private val states = HashMap<ViewHolder, BarState>()

    /** The state of [item] while [holder] still shows it, or null once the view shows another bar. */
    private fun stateOf(item: CmsComponentBean, holder: ViewHolder) = states[holder]?.takeIf { it.item === item }

    /**
     * Rewinds every stored state to page 1 and index 0 and clears its flags, so the next bind of
     * each holder reloads from the start; views and adapters are left as they are.
     */
    fun reset() {
        states.values.forEach {
            it.isFirstLoad = true
            it.currentPage.set(1)
            it.goodsIndex.set(0)
            it.isUserTriggeredRefresh = false
            it.isLoading = false
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): ViewHolder {
        val itemBinding = CmsComponentGoodsBarDelegateBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CmsComponentBean) {
        // Reuse is decided by identity, not equality: a new CmsComponentBean instance for the same
        // bar gets a fresh state at page 1.
        val state = stateOf(item, holder) ?: BarState(item).also { states[holder] = it }
        // Only the first bind hides the module and starts loading
        if (state.isFirstLoad) {
            holder.binding.root.visibility = View.GONE
            state.isFirstLoad = false
            loadPageData(item, holder)
        }
    }

    private fun loadPageData(item: CmsComponentBean, holder: ViewHolder) {
        // Returns without a request if the holder now shows another item.
        val state = stateOf(item, holder) ?: return
        // Only one request per state at a time; binds or taps while one is pending are dropped.
        if (state.isLoading) return
        state.isLoading = true

        // Page and index are read once so the reply can be matched to the page it asked for.
        val pageNumber = state.currentPage.get()
        val index = state.goodsIndex.get()

        callBack.bffCmsGetLayoutContent(pageNumber, index, item, object : CmsComponentGoodsBarOutToInCallBack{
            override fun onResponseBffCmsGetLayoutContent(any: Any?) {
                try {
                    handleResponse(any, holder, pageNumber, item)
                } finally {
                    // Clears the flags on the state captured at request time even if
                    // handleResponse returned early or threw, so a failed reply does not block
                    // later requests.
                    state.isLoading = false
                    state.isUserTriggeredRefresh = false
                }
            }
        })
    }
    private fun parseContent(json: String): CmsComponentGoodsBarContentBean? {
        val type = object : TypeToken<CmsComponentGoodsBarContentBean>() {}.type
        return Gson().fromJson(json, type)
    }

    /**
     * Converts the untyped reply by writing it to JSON with Gson and reading it back as
     * CmsComponentGoodsBarContentBean; a null reply or null parse result goes to handleFailure.
     */
    private fun handleResponse(
        any: Any?, holder: ViewHolder, requestedPage: Int, item: CmsComponentBean
    ) {
        val state = stateOf(item, holder) ?: return
        val bean = when {
            any == null -> { handleFailure(holder, item); return }
            TextUtils.isEmpty(Gson().toJson(any)) -> { handleFailure(holder, item); return }
            else -> parseContent(Gson().toJson(any)) ?: run { handleFailure(holder, item); return }
        }
        // Span count for the first page's grid, 2 when the reply gives none; it comes from this
        // reply, not from the tagged bean.
        val showType = bean.showType ?: 2

        // Only for the BFD source or gray mode is the content sent for promotion tags and then
        // shown; otherwise nothing more is done with this reply.
        if (appSource == AppSourceEnum.BFD?.name || isGray) {
            callBack.queryGwTradePromotionTagsV2ForGoods(bean, object : CmsComponentGoodsBarTagsOutToInCallBack {
                override fun onResponsePromotionTagsV2ForGoods(bean: CmsComponentGoodsBarContentBean?) {
                    // Hide the loading indicator
                    holder.binding.rlLoading.visibility = View.GONE
                    // Exposure key uses layoutId, else floorNum, else "0"; for example layoutId
                    // null and floorNum 3 gives mall_goodsbar_3.
                    callBack.onGoodsBarExposureBeginRefresh("mall_goodsbar_${item.layoutId ?: item.floorNum ?: "0"}")
                    // Advance the page only if it is still the one that was requested
                    state.currentPage.compareAndSet(requestedPage, requestedPage + 1)
                    // The tagged bean shadows the outer one and supplies both the next index and
                    // the goods shown; if it is null the index becomes 0 and showRvGoodsBarView
                    // goes to handleFailure.
                    state.goodsIndex.set(bean?.goodsIndex ?: 0)
                    showRvGoodsBarView(bean, holder, item, showType)
                }
            })
        }
    }

    /**
     * Shared path for null or unparseable replies and for pages with no goods.
     */
    private fun handleFailure(holder: ViewHolder, item: CmsComponentBean) {
        holder.binding.rlLoading.visibility = View.GONE
        val state = stateOf(item, holder)
        // onBindViewHolder clears isFirstLoad before requesting, so this branch runs only if
        // reset() set it again since then, and at most once until the next reset.
        if (state?.isFirstLoad == true) {
            holder.binding.root.visibility = View.GONE // Hide the whole module
            state.isFirstLoad = false
            // Ask the page to refresh after a short delay
            holder.binding.root.postDelayed({
                callBack.onRefreshCmsComponentPage(item)
            },50)
        }
    }

    /**
     * Runs after currentPage was advanced: the first reply takes page 1 to 2 and builds a new
     * adapter, and a "view more" reply takes page 2 to 3 and appends.
     */
    private fun showRvGoodsBarView(
        content: CmsComponentGoodsBarContentBean?,
        holder: ViewHolder, item: CmsComponentBean, showType : Int
    ) {
        val state = stateOf(item, holder) ?: return
        val goodsList = content?.goods
        val hideAddCart = content?.hideAddCart ?: false

        // A reply with no goods, even for a later page, is handled as a failure.
        if (content != null && !goodsList.isNullOrEmpty()) {
            holder.binding.root.visibility = View.VISIBLE
            holder.binding.rvGoodsBarList.visibility = View.VISIBLE
            // First page builds a new adapter, later pages append to the existing one
            if (state.currentPage.get() == 2){
                val adapter1 = CmsComponentGoodsBarAdapter(
                    fragment.activity, appSource, isEnglish, item.floorNum, callBack,showType, hideAddCart
                )
                // Header image
                if (content.imgUrl.isNullOrEmpty()){
                    holder.binding.ivImgUrl.visibility = View.GONE
                }else{
                    holder.binding.ivImgUrl.visibility = View.VISIBLE
                    Glide.with(holder.binding.ivImgUrl)
                        .load(content.imgUrl)
                        .into(holder.binding.ivImgUrl)
                }
                // showType becomes the span count, so 2 lays out two goods per row.
                holder.binding.rvGoodsBarList.layoutManager = GridLayoutManager(holder.binding.rvGoodsBarList.context, showType,
                    GridLayoutManager.VERTICAL,false
                )
                adapter1.refreshData(goodsList)
                holder.binding.rvGoodsBarList.adapter = adapter1
            }else{
                val adapter1 = holder.binding.rvGoodsBarList.adapter as? CmsComponentGoodsBarAdapter
                    ?: CmsComponentGoodsBarAdapter(fragment.activity, appSource, isEnglish, item.floorNum, callBack,showType, hideAddCart)
                // Later pages only append; the header image, layout manager and span count stay as
                // the first page set them.
                adapter1.loadMore(goodsList)
            }
            if (content.showMore){
                // Show the "view more" button
                holder.binding.rlShowMore.visibility = View.VISIBLE
                holder.binding.easyTvShowMore.visibility = View.VISIBLE
                // Falls back to a fixed label when the reply has no buttonTitle.
                holder.binding.easyTvShowMore.text = content.buttonTitle ?: "\u67e5\u770b\u66f4\u591a"

                with(CmsCouponentClickTimeUtils) {
                    // Each page shown installs this click handler again, so
                    // onShowMoreClickListener gets that page's content.
                    holder.binding.easyTvShowMore.singleClick {
                        state.isUserTriggeredRefresh = true
                        holder.binding.rlLoading.visibility = View.VISIBLE
                        holder.binding.easyTvShowMore.visibility = View.GONE
                        callBack.onShowMoreClickListener(content, item.floorNum)
                        // Requests with the page and goods index saved by the last reply; the
                        // loading row is hidden again when the tagged reply arrives or on failure.
                        loadPageData(item, holder)
                    }
                }
            }else{
                // Hide the "view more" button
                holder.binding.rlShowMore.visibility = View.GONE
            }
        } else {
            handleFailure(holder, item)
        }
    }

    /**
     * Holds the inflated binding; the holder instance itself is the key into states.
     */
    class ViewHolder(val binding: CmsComponentGoodsBarDelegateBinding
    ) : RecyclerView.ViewHolder(binding.root)
}

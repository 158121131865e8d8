/*
 * Draws a horizontally scrolling goods slider as one row type of a multi-type RecyclerView list.
 * On bind it asks the host callback for layout content and turns the untyped reply into a content
 * bean through a Gson round trip. For the BFD app source, or when isGray is set, it asks the host
 * a second time for promotion tags before drawing. A missing or empty reply does not draw
 * anything; it posts a page refresh 50 ms later instead. The holder's boundItem is checked in
 * every async reply, so replies that arrive after the holder was rebound are dropped.
 */
package com.alvito.cms.components.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvito.cms.components.callback.CmsComponentGoodsSliderInToOutCallBack
import com.alvito.cms.components.callback.CmsComponentGoodsSliderOutToInCallBack
import com.alvito.cms.components.callback.CmsComponentGoodsSliderTagsOutToInCallBack
import com.alvito.cms.components.databinding.CmsComponentGoodsliderDelegateBinding
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentGoodSliderContentBean
import com.alvito.cms.components.model.GoodSliderGoodsElement
import com.alvito.cms.components.utils.AppSourceEnum
import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import android.text.TextUtils

//商品滑块
class CmsComponentGoodsSliderDelegate(
    private val fragment: Fragment,
    val appSource: String,
    private val isEnglish: Boolean = false,
    val isGray: Boolean = false,
    val callBack: CmsComponentGoodsSliderInToOutCallBack
) :
    ItemViewDelegate<CmsComponentBean, CmsComponentGoodsSliderDelegate.ViewHolder>() {

    /**
     * attachToRoot is false because the RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder =
        ViewHolder(
            CmsComponentGoodsliderDelegateBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: ViewHolder, item: CmsComponentBean) {
        // Records which item this holder now shows, so the async replies below can tell if they
        // are stale.
        holder.boundItem = item
        callBack.bffCmsGetLayoutContent(item, object : CmsComponentGoodsSliderOutToInCallBack {
            override fun onResponseBffCmsGetLayoutContent(any: Any?) {
                // Identity check: if the holder was recycled for another item before the reply
                // came back, this reply is ignored so it cannot draw old data into the reused
                // view.
                if (holder.boundItem !== item) return
                if (any == null) {
                    // The refresh is posted on the root view with a 50 ms delay rather than run
                    // inside the callback.
                    holder.binding.root.postDelayed({
                        callBack.onRefreshCmsComponentPage(item)
                    }, 50L)
                    return
                }
                // Serialising the untyped reply to JSON and parsing it back maps whatever object
                // shape the host returned onto the content bean.
                val optString = Gson().toJson(any)
                if (TextUtils.isEmpty(optString)) {
                    holder.binding.root.postDelayed({
                        callBack.onRefreshCmsComponentPage(item)
                    }, 50L)
                    return
                }
                //商品滑块
                val cmsComponentGoodSliderContentBean = Gson().fromJson<CmsComponentGoodSliderContentBean>(
                    optString,
                    object : TypeToken<CmsComponentGoodSliderContentBean>() {}.type
                )
                // A null pageResult and an empty list are treated alike and both lead to a
                // refresh.
                val list = cmsComponentGoodSliderContentBean.pageResult?.list
                if (list.isNullOrEmpty()) {
                    holder.binding.root.postDelayed({
                        callBack.onRefreshCmsComponentPage(item)
                    }, 50L)
                } else {//BFD 来源或灰度时先查询促销标签
                    // appSource is a plain string, so it is compared with the enum constant's
                    // name.
                    if (appSource == AppSourceEnum.BFD.name || isGray) {
                        //重新获取一遍服务端数据
                        callBack.queryGwTradePromotionTagsV2ForGoods(cmsComponentGoodSliderContentBean,object :
                            CmsComponentGoodsSliderTagsOutToInCallBack {
                            override fun onResponsePromotionTagsV2ForGoods(content: CmsComponentGoodSliderContentBean?) {
                                // The tag query is also asynchronous, so the holder may have been
                                // rebound by now and is checked again.
                                if (holder.boundItem !== item) return
                                if (content == null)
                                {
                                    //刷新
                                    holder.binding.root.postDelayed({
                                        callBack.onRefreshCmsComponentPage(item)
                                    }, 50L)
                                }else{
                                    // The content returned with promotion tags replaces the first
                                    // reply for drawing.
                                    showGoodSliderView(content, holder, item)
                                }
                            }
                        })
                    } else {
                        showGoodSliderView(cmsComponentGoodSliderContentBean, holder, item)
                    }
                }
            }
        })
    }

    /**
     * 数据正常，展示商品滑块样式
     */
    fun showGoodSliderView(
        content: CmsComponentGoodSliderContentBean,
        holder: ViewHolder,
        item: CmsComponentBean
    ) {
        // Checked again because the content from the tag query may come back with an empty list.
        val list = content.pageResult?.list
        if (list.isNullOrEmpty()) {
            holder.binding.root.postDelayed({
                callBack.onRefreshCmsComponentPage(item)
            }, 50L)
            return
        }
        //滑块标题
        //曝光上报
        callBack.onGoodsSliderExposureBeginRefresh("mall_goods_slider_${item.layoutId ?: item.floorNum ?: "0"}")
        holder.binding.tvGoodSliderTitle.text = content.title
        showIvArrowView(content, holder, item)
        showTvMoreView(content, holder)

        val items = ArrayList<GoodSliderGoodsElement>()
        // Writes each element's index into the element itself, so the list's beans are changed in
        // place.
        list.forEachIndexed { index, it ->
            it.currentPosition = index
            items.add(it)
        }
        //是否展示最后一个查看更多的商品item
        val moreUrl = content.moreUrl
        // The footer is added only when there are at least 4 goods and a moreUrl. With 3 goods, or
        // with an empty moreUrl, no footer is added.
        if (list.size >= 4 && !moreUrl.isNullOrEmpty()) {
            items.add(
                GoodSliderGoodsElement(
                    goodsId = null,
                    name = null,
                    isFooterView = true
                )
            )
        }
        // A new adapter and layout manager are created on every bind, so nothing from the previous
        // item's slider carries over.
        val itemViewAdapter = MultiTypeAdapter()
        holder.binding.rvGoodSlider.layoutManager =
            LinearLayoutManager(holder.binding.rvGoodSlider.context, LinearLayoutManager.HORIZONTAL, false)
        itemViewAdapter.items = items
        holder.binding.rvGoodSlider.adapter = itemViewAdapter
        // One element class is mapped to two delegates. The linker picks the footer delegate only
        // when isFooterView is true; null counts as false.
        itemViewAdapter.register(GoodSliderGoodsElement::class)
            .to(
                CmsComponentGoodSliderAdapter(
                    appSource, isEnglish, callBack,
                    fragment.activity,
                    isGray, content.isSort,
                    floorNum = item.floorNum, content.hideAddCart, content.title
                ),
                CmsComponentGoodSliderFooterAdapter()
            )
            .withKotlinClassLinker { _, entity ->
                if (entity.isFooterView == true) CmsComponentGoodSliderFooterAdapter::class else CmsComponentGoodSliderAdapter::class
            }

        // Earlier scroll listeners are removed before a new one is added on every bind, so the
        // holder keeps a single listener that fires exposure and "view more" callbacks.
        holder.binding.rvGoodSlider.clearOnScrollListeners()
        holder.binding.rvGoodSlider.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Holds the direction of the latest onScrolled event and is read when scrolling stops.
            private var isSlideingToLast = false
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                //静止后每个item各自触发一次刷新
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Reports true when the scroll settles and false while it is dragging or
                    // flinging.
                    callBack.onGoodsSliderExposureTrigger(true)
                } else {
                    callBack.onGoodsSliderExposureTrigger(false)
                }
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                //判断当前的状态是停止滚动
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //滚动到底部
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) {
                        if (isSlideingToLast) {//只支持滑块向右滑动滑到底后跳转查看更多页面
                            val moreUrl1 = content.moreUrl
                            // Only null is checked here. isSlideingToLast is true only for lists
                            // of 4 or more goods.
                            if (moreUrl1 != null) {
                                callBack.onArrowClickListener(moreUrl1, item.floorNum, content.realLinkType)
                            }
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //dx大于0列表向左滑动，dx<0向右滑动
                isSlideingToLast = if (list.size >= 4) dx > 0 else false
            }
        })
        //首屏触发
        holder.binding.rvGoodSlider.post {
            // Posted so the first exposure check runs after the slider has laid out its first
            // screen.
            callBack.onGoodsSliderExposureTrigger(true)
        }
    }

    /**
     * 右侧箭头
     */
    private fun showIvArrowView(
        content: CmsComponentGoodSliderContentBean,
        holder: ViewHolder,
        item: CmsComponentBean
    ) {
        if (content.moreUrl.isNullOrEmpty()) {
            // INVISIBLE rather than GONE, so the arrow keeps its space in the header layout.
            holder.binding.ivArrow.visibility = View.INVISIBLE
        } else {
            holder.binding.ivArrow.visibility = View.VISIBLE
            holder.binding.ivArrow.setOnClickListener {
                // The listener reads content.moreUrl when the arrow is tapped and passes it with
                // the floor number and link type.
                callBack.onArrowClickListener(content.moreUrl, item.floorNum, content.realLinkType)
            }
        }
    }

    /**
     * 右侧多语言查看更多
     */
    private fun showTvMoreView(
        content: CmsComponentGoodSliderContentBean,
        holder: ViewHolder
    ) {
        if (!content.link_title.isNullOrEmpty()) {
            holder.binding.tvMore.visibility = View.VISIBLE
            holder.binding.tvMore.text = content.link_title
        } else {
            // GONE removes the label's space when there is no link title.
            holder.binding.tvMore.visibility = View.GONE
        }
    }

    class ViewHolder(val binding: CmsComponentGoodsliderDelegateBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Set at the start of each bind and compared by reference in the async callbacks; it
         * starts as null.
         */
        var boundItem: CmsComponentBean? = null
    }
}

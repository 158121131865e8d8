/*
 * Binds a CMS goods-slider floor in a MultiType list. Each bind asks the callback for the floor's
 * layout content and parses the response into a content bean. The bean may then pass through a
 * promotion-tag query before a background image and a horizontal RecyclerView of goods are shown.
 * A missing or too-short response is not drawn; instead the callback is asked to refresh the page
 * 50 ms later. Exposure data built while binding is kept on the delegate itself and sent each time
 * a holder attaches, when the app source is DFFLW.
 */
package com.alvito.cms.components.delegate

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.alvito.cms.components.R
import com.alvito.cms.components.callback.CmsComponentGoodsSlider2InToOutCallBack
import com.alvito.cms.components.callback.CmsComponentGoodsSlider2OutToInCallBack
import com.alvito.cms.components.callback.CmsComponentGoodsSlider2TagsOutToInCallBack
import com.alvito.cms.components.databinding.CmsComponentGoodsSliderDelegateBinding
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentGoodsSlider2ContentBean
import com.alvito.cms.components.model.GoodsSliderBackgroundConfig
import com.alvito.cms.components.model.OperationGood
import com.alvito.cms.components.utils.AppSourceEnum
import com.alvito.cms.components.widgets.CmsCantScrollLinearLayoutManager
import com.alvito.cms.components.widgets.CmsGoodsSlideRecyclerviewScrollListener
import com.drakeet.multitype.ItemViewDelegate
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

/**
 * isGray forces the promotion-tag query even outside BFD. isEnglish and appSource go down to the
 * item adapter. appSource also picks the placeholder image and which tracking and scroll callbacks
 * run.
 */
class CmsComponentGoodsSlider2Delegate(
    private val fragment: Fragment,
    private val appSource: String,
    private val isEnglish: Boolean = false,
    private val isGray: Boolean = false,
    private val callBack: CmsComponentGoodsSlider2InToOutCallBack
) :
    ItemViewDelegate<CmsComponentBean, CmsComponentGoodsSlider2Delegate.ViewHolder>() {

    /**
     * One payload is shared by every holder of this delegate. Each DFFLW bind with a background
     * replaces it through the callback, so an attach reports whatever the latest such bind
     * produced.
     */
    private var exposureJsonObject = JSONObject()

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            CmsComponentGoodsSliderDelegateBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CmsComponentBean) {
        // Recorded before the request starts, so that showGoodsSlider2Content can compare it when
        // the answer arrives.
        holder.boundItem = item
        callBack.bffCmsGetLayoutContent(item, object : CmsComponentGoodsSlider2OutToInCallBack {
            override fun onResponseBffCmsGetLayoutContent(any: Any?) {
                // A null response draws nothing. The refresh is posted on the holder's root view
                // 50 ms later rather than run inside the callback.
                if (any == null) {
                    holder.binding.root.postDelayed({
                        callBack.onRefreshCmsComponentPage(item)
                    }, 50)
                    return
                }
                // Serializing the response and parsing it back turns whatever object the callback
                // returns into a CmsComponentGoodsSlider2ContentBean.
                val json = Gson().toJson(any)
                if (TextUtils.isEmpty(json)) {
                    holder.binding.root.postDelayed({
                        callBack.onRefreshCmsComponentPage(item)
                    }, 50)
                    return
                }
                val contentBeanType =
                    object : TypeToken<CmsComponentGoodsSlider2ContentBean>() {}.type
                val contentBean =
                    Gson().fromJson<CmsComponentGoodsSlider2ContentBean>(json, contentBeanType)
                //请求标签接口 bfd
                if (appSource == AppSourceEnum.BFD.name || isGray) {
                    // For BFD, or when isGray is set, the bean returned by the tag query is the
                    // one shown, and a null result triggers the delayed refresh. Otherwise the
                    // parsed bean is shown directly.
                    callBack.queryGwTradePromotionTagsV2ForGoods(contentBean,
                        object : CmsComponentGoodsSlider2TagsOutToInCallBack {
                            override fun onResponsePromotionTagsV2ForGoods(
                                cmsComponentGoodsSlider2ContentBean: CmsComponentGoodsSlider2ContentBean?
                            ) {
                                if (cmsComponentGoodsSlider2ContentBean == null) {
                                    holder.binding.root.postDelayed({
                                        callBack.onRefreshCmsComponentPage(item)
                                    }, 50)
                                    return
                                }
                                showGoodsSlider2Content(
                                    holder, item, cmsComponentGoodsSlider2ContentBean
                                )
                            }
                        })
                } else {
                    showGoodsSlider2Content(holder, item, contentBean)
                }
            }
        })
    }

    private fun showGoodsSlider2Content(
        holder: ViewHolder,
        item: CmsComponentBean,
        contentBean: CmsComponentGoodsSlider2ContentBean
    ) {
        // A late response for an item this holder no longer shows is dropped.
        if (holder.boundItem !== item) return
        val operationGoods = contentBean.operationGoods
        // Fewer than four goods, including a null or empty list, is handled like a failed
        // response. So every slider that gets drawn has at least four goods.
        if (operationGoods.isNullOrEmpty() || operationGoods.size < 4) {
            holder.binding.root.postDelayed({
                callBack.onRefreshCmsComponentPage(item)
            }, 50)
            return
        }
        // Only this path makes the floor visible. Every earlier exit leaves visibility as it was.
        holder.itemView.visibility = View.VISIBLE
        //判断底图是否为空
        val backgroundConfig = contentBean.backgroundConfig
        // Uses the same test as the branch below. The result goes to the adapter, so items can lay
        // out differently when a background image is present.
        val hasBackground = if (backgroundConfig == null) false
        else !backgroundConfig.backgroundLink.isNullOrEmpty()

        if (backgroundConfig == null || backgroundConfig.backgroundLink.isNullOrEmpty()) {
            holder.binding.easyIvGoodsSliderBg.visibility = View.GONE
        } else {
            holder.binding.easyIvGoodsSliderBg.visibility = View.VISIBLE
            Glide.with(holder.binding.easyIvGoodsSliderBg).load(backgroundConfig.backgroundLink)
                .placeholder(
                    if (appSource == AppSourceEnum.BFD.name) R.mipmap.cms_bfd_place_holder else R.mipmap.cms_dfflw_place_holder
                )
                .into(holder.binding.easyIvGoodsSliderBg)
            //设置背景宽高
            kotlin.runCatching {
                // The configured height is scaled to full screen width and divided by 1065. For
                // example, on a 1080-pixel-wide screen a height of 532 gives 1080 × 532 / 1065 ≈
                // 539 pixels. A failing conversion is swallowed by runCatching, and the image
                // keeps its existing layout size.
                backgroundConfig.backgroundHeight?.toInt()?.let {
                    val layoutParams = holder.binding.easyIvGoodsSliderBg.layoutParams
                    layoutParams.width = ScreenUtils.getScreenWidth()
                    layoutParams.height = (layoutParams.width * (it.toFloat() / 1065)).toInt()
                    holder.binding.easyIvGoodsSliderBg.layoutParams = layoutParams
                }
            }
            // Passes both the item and its config, so the callback knows which floor's banner was
            // tapped.
            holder.binding.easyIvGoodsSliderBg.setOnClickListener {
                callBack.onGoodsSlider2BgClickListener(item, backgroundConfig)
            }
            //埋点-投放banner
            initElementClickCms(item, backgroundConfig)
        }

        //初始化列表
        initRecycleView(
            holder, contentBean, operationGoods as ArrayList<OperationGood>, hasBackground,
            item.floorNum
        )
    }

    private fun initElementClickCms(
        item: CmsComponentBean,
        backgroundConfig: GoodsSliderBackgroundConfig
    ) {
        // Only DFFLW builds exposure data. Other sources leave exposureJsonObject unchanged. The
        // old payload is handed in, and the callback's result replaces it.
        if (appSource == AppSourceEnum.DFFLW.name) {
            //神策曝光数据
            exposureJsonObject =
                callBack.asyncExposureJsonObject(item, backgroundConfig, exposureJsonObject)
        }
    }

    private fun initRecycleView(
        holder: ViewHolder, contentBean: CmsComponentGoodsSlider2ContentBean,
        operationGoods: ArrayList<OperationGood>, hasBackground: Boolean, flootNum: String?
    ) {
        val linearLayoutManager = CmsCantScrollLinearLayoutManager(
            holder.binding.recyclerView.context, LinearLayoutManager.HORIZONTAL, false
        )
        // With exactly four goods, horizontal scrolling is turned off. Larger lists can scroll,
        // and smaller ones never reach this method.
        linearLayoutManager.canScrollHorizontally = operationGoods.size != 4
        holder.binding.recyclerView.layoutManager = linearLayoutManager
        if (appSource == AppSourceEnum.DFFLW.name)
            // On each DFFLW bind, the callback's visible-goods map is cleared before the new
            // adapter is set.
            callBack.clearGoodsSlider2VisibleMap()
        // A fresh adapter is built on every bind, so a reused holder never shows the previous
        // item's goods.
        holder.binding.recyclerView.adapter = CmsComponentGoodsSlider2Adapter(
            contentBean, operationGoods, hasBackground, flootNum, isEnglish, appSource, callBack
        )
        // Dropping any fling listener leaves flings to RecyclerView's default handling.
        holder.binding.recyclerView.onFlingListener = null
        // Earlier scroll listeners are removed before new ones are added on every bind, so a
        // reused holder keeps only this bind's listeners.
        holder.binding.recyclerView.clearOnScrollListeners()
        // The goods count is given to the slide listener, which needs the list size.
        holder.binding.recyclerView.addOnScrollListener(
            CmsGoodsSlideRecyclerviewScrollListener(operationGoods.size)
        )
        if (appSource == AppSourceEnum.BFD.name) {
            // BFD is told each time a horizontal scroll settles to idle, once per return to
            // SCROLL_STATE_IDLE.
            holder.binding.recyclerView.addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        callBack.onGoodsSlider2HorizontalScrollIdle()
                    }
                }
            })
        }
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        LogUtils.e("CmsComponentGoodsSlider2Delegate", "onViewAttachedToWindow")
        //尝试上报神策曝光事件
        if (appSource == AppSourceEnum.DFFLW.name)
            // Every DFFLW attach reports the shared payload, even for a holder whose own bind
            // built none. It may therefore still be the initial empty object or one built by
            // another holder's bind.
            callBack.onExposureEventCms(exposureJsonObject)
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        LogUtils.e("CmsComponentGoodsSlider2Delegate", "onViewDetachedFromWindow")
    }

    class ViewHolder(val binding: CmsComponentGoodsSliderDelegateBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Holds the last item passed to onBindViewHolder. It is compared by identity, so an equal
         * but distinct bean still counts as a different item.
         */
        var boundItem: CmsComponentBean? = null
    }
}

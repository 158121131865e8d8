/*
 * Combines the advert, goods and skeleton providers into one multi-type list adapter with a
 * load-more module. Each element's flags pick its view type, and that type selects the provider
 * that binds it. A shared exposure sink can be handed over at construction or later, and it is
 * passed on to the advert and goods providers only; the skeleton provider never receives it.
 */
package com.alvito.cms.components.delegate

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alvito.cms.components.callback.CmsComponentIndexSliceGoodsInToOutCallBack
import com.alvito.cms.components.exposure.CmsExposureSink
import com.alvito.cms.components.model.GoodsElement
import com.alvito.cms.components.widgets.CmsComponentLoadMoreView
import com.alvito.cms.components.widgets.staggerdview.CmsFlapIndexedStaggeredGridLayoutManager

class CmsComponentIndexSliceGoodsMultiAdapter constructor(
    activity: FragmentActivity,
    appSource: String,
    isEnglish:Boolean = false,
    channel:Int?,
    title: String?,
    floatNumb: String?,
    hideAddCart: Boolean = false,
    callBack: CmsComponentIndexSliceGoodsInToOutCallBack,
    exposureSink: CmsExposureSink? = null,
) : BaseProviderMultiAdapter<GoodsElement>(), LoadMoreModule {

    /**
     * View-type ids that getItemType returns and that the providers report as their itemViewType,
     * so the two sides must agree.
     */
    companion object {
        @JvmField
        var MULTI_TYPE_ADV = 0
        @JvmField
        var MULTI_TYPE_GOODS = 1
        var MULTI_TYPE_SKELETON = 100
    }

    private val advProvider = CmsComponentIndexSliceAdvProvider(appSource, title, floatNumb, callBack)
    private val goodsProvider = CmsComponentIndexSliceGoodsProvider(
        activity,
        appSource,
        isEnglish,
        channel,
        title,
        floatNumb,
        hideAddCart,
        callBack
    )

    /**
     * The advert and goods providers receive the sink right after they are registered, so tracking
     * works from the first bind when a sink is passed to the constructor.
     */
    init {
        addItemProvider(advProvider)
        addItemProvider(goodsProvider)
        addItemProvider(CmsComponentIndexSliceSkeletonProvider())
        advProvider.setExposureSink(exposureSink)
        goodsProvider.setExposureSink(exposureSink)
    }

    /** 共享 sink 后补挂到子 Provider。 */
    fun setExposureSink(sink: CmsExposureSink?) {
        advProvider.setExposureSink(sink)
        goodsProvider.setExposureSink(sink)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val lp: ViewGroup.LayoutParams = holder.itemView.layoutParams
        // Only staggered-grid layout params have a full-span flag; in any other layout this step
        // does nothing.
        if (lp is CmsFlapIndexedStaggeredGridLayoutManager.LayoutParams) {
            // 加载更多视图占满整行
            if (holder.itemViewType == BaseQuickAdapter.LOAD_MORE_VIEW){
                lp.isFullSpan = true
            }
        }
    }

    /**
     * Returns a module that uses the custom footer view but starts disabled, so the caller must
     * turn on load-more explicitly.
     */
    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        // 实例化LoadMoreModule
        val loadMoreModule = BaseLoadMoreModule(this)
        // 设置自定义的LoadMoreView
        loadMoreModule.loadMoreView = CmsComponentLoadMoreView()
        // 关闭加载更多
        loadMoreModule.isEnableLoadMore = false
        return loadMoreModule
    }

    override fun getItemType(data: List<GoodsElement>, position: Int): Int {
        return when {
            // The skeleton check runs first, so a placeholder element is drawn as a skeleton even
            // if it is also flagged as an advert; anything else falls through to goods.
            data[position].isSkeleton -> {
                MULTI_TYPE_SKELETON
            }

            data[position].adv -> {
                MULTI_TYPE_ADV
            }

            else -> {
                MULTI_TYPE_GOODS
            }
        }
    }
}

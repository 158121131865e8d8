/*
 * Displays a list of GoodsElement items through a provider-based multi-type adapter, with a
 * skeleton, advert or goods provider chosen per item from its flags. The goods and advert
 * providers are built once from the constructor values, and the adapter forwards on-screen state
 * and exposure tracking to them. It also supplies the load-more footer, which starts disabled.
 */
package com.alvito.maxstore.mod.mall.adapter

import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alvito.cms.components.model.GoodsElement
import com.alvito.maxstore.mod.mall.view.DFLoadMoreView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureDispatcher

class SliceGoodsMultiAdapter(
    val addGoodsMode: String?,
    val channel: Int?,
    val title: String?,
    val flootNum: String?,
    val activity: FragmentActivity,
    val hideAddCart: Boolean = false,
) : BaseProviderMultiAdapter<GoodsElement>(), LoadMoreModule {

    companion object {
        @JvmField
        var MULTI_TYPE_ADV = 0
        @JvmField
        var MULTI_TYPE_GOODS = 1
        @JvmField
        var MULTI_TYPE_SKELETON = 100
    }

    var sliceGoodsProvider: SliceGoodsProvider
    var sliceAdvProvider: SliceAdvProvider

    /**
     * Both provider fields are assigned here before use, so the forwarding setters below can call
     * them without null checks; the skeleton provider takes no constructor values.
     */
    init {
        sliceGoodsProvider = SliceGoodsProvider(
            addGoodsMode,
            channel,
            title,
            flootNum,
            activity,
            hideAddCart
        )
        sliceAdvProvider = SliceAdvProvider(title, flootNum)

        addItemProvider(SkeletonProvider())
        addItemProvider(sliceAdvProvider)
        addItemProvider(sliceGoodsProvider)
    }

    /**
     * Only the goods provider receives the on-screen flag; the advert provider is not told.
     */
    fun setRootViewInScreen(isInScreen: Boolean) {
        sliceGoodsProvider.setRootViewInScreen(isInScreen)
    }

    /**
     * A null dispatcher is passed through unchanged to both providers.
     */
    fun setExposureDispatcher(exposureDispatcher: ExposureDispatcher?) {
        sliceGoodsProvider.setExposureDispatcher(exposureDispatcher)
        sliceAdvProvider.setExposureDispatcher(exposureDispatcher)
    }

    /**
     * The skeleton flag is checked first, so an element with both isSkeleton and adv true is typed
     * as skeleton; an element with neither flag falls through to goods.
     */
    override fun getItemType(list: List<GoodsElement>, position: Int): Int {
        val goodsElementType: GoodsElement = list[position]
        if (goodsElementType.isSkeleton) {
            return MULTI_TYPE_SKELETON
        } else if (goodsElementType.adv) {
            return MULTI_TYPE_ADV
        }

        return MULTI_TYPE_GOODS
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val layoutParams = holder.itemView.layoutParams
        // Full span is set only under a staggered grid; with other layout managers the params are
        // left as they are.
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            val type = holder.itemViewType
            // The load-more footer view type spans all columns
            if (type == 268436002) {
                layoutParams.isFullSpan = true
            }
        }
    }

    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        val loadMoreModule = BaseLoadMoreModule(this)
        loadMoreModule.loadMoreView = DFLoadMoreView()
        // Load more stays off until a caller sets isEnableLoadMore on the returned module.
        loadMoreModule.isEnableLoadMore = false
        return loadMoreModule
    }

}

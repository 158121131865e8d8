/*
 * Combines five item providers into one health food list and picks a provider for each element
 * through getItemType. The goods and advert providers are kept in fields so that
 * setExposureContext can pass the sink and floor to both of them. The skeleton, location and empty
 * providers are added without that context. Load more uses a custom view but starts disabled.
 */
package com.alvito.cms.components.delegate

import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.alvito.cms.components.callback.CmsComponentHealthFoodInToOutCallBack
import com.alvito.cms.components.exposure.CmsExposureSink
import com.alvito.cms.components.model.GoodsElement
import com.alvito.cms.components.widgets.CmsComponentLoadMoreView

class CmsComponentHealthFoodMultiAdapter(
    private val activity: FragmentActivity,
    private val appSource: String,
    private val isEnglish: Boolean = false,
    private val callBack: CmsComponentHealthFoodInToOutCallBack
) : BaseProviderMultiAdapter<GoodsElement>(), LoadMoreModule {

    /**
     * getItemType returns these type ids, and the goods and location providers read them as their
     * itemViewType, so each value must stay distinct.
     */
    companion object {
        @JvmField
        var MULTI_TYPE_ADV = 0
        @JvmField
        var MULTI_TYPE_GOODS = 1
        @JvmField
        var MULTI_TYPE_SKELETON = 100
        @JvmField
        var MULTI_TYPE_LOCATION = 101
        @JvmField
        var MULTI_TYPE_EMPTY = 102
    }

    private val advProvider = CmsComponentHealthFoodAdvProvider(appSource, callBack)
    private val goodProvider = CmsComponentHealthFoodGoodProvider(activity, appSource, isEnglish, callBack)

    init {
        addItemProvider(CmsComponentHealthFoodSkeletonProvider())
        addItemProvider(advProvider)
        addItemProvider(goodProvider)
        addItemProvider(CmsComponentHealthFoodLocationProvider(callBack))
        addItemProvider(CmsComponentHealthFoodEmptyProvider())
    }

    fun setExposureContext(sink: CmsExposureSink?, floorNum: String?) {
        advProvider.setExposureContext(sink, floorNum)
        goodProvider.setExposureContext(sink, floorNum)
    }

    /**
     * The checks run in order: skeleton comes first, then any non-null
     * doesTheUserhaveLocationNeed, then adv. For example, an element with adv true and
     * doesTheUserhaveLocationNeed false becomes the location row, while true makes it the empty
     * row.
     */
    override fun getItemType(list: List<GoodsElement>, position: Int): Int {
        val goods = list[position]
        return if (goods.isSkeleton) {
            MULTI_TYPE_SKELETON
        }else if(goods.doesTheUserhaveLocationNeed != null){
            if(goods.doesTheUserhaveLocationNeed == false){
                MULTI_TYPE_LOCATION
            }else{
                MULTI_TYPE_EMPTY
            }
        }else if(goods.adv) {
            MULTI_TYPE_ADV
        }else{
            MULTI_TYPE_GOODS
        }
    }

    /**
     * Load more is off when the module is created and stays off until something sets
     * isEnableLoadMore to true.
     */
    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        // 1.new BaseLoadMoreModule
        val loadMoreModule = BaseLoadMoreModule(this)

        // 2.set LoadMoreView
        loadMoreModule.loadMoreView = CmsComponentLoadMoreView()

        // 3.disable load more
        loadMoreModule.isEnableLoadMore = false

        return loadMoreModule
    }
}

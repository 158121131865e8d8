/*
 * Drives the health-food list as one multi-type adapter. init registers four item providers,
 * getItemType classifies each GoodsElement, and the library hands each row to the provider whose
 * itemViewType equals that type. Load-more support comes from LoadMoreModule with a DFLoadMoreView
 * footer, and it is switched off until a caller enables it.
 */
package com.alvito.maxstore.mod.mall.adapter

import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.alvito.maxstore.mod.mall.model.GoodsElement
import com.alvito.maxstore.mod.mall.view.DFLoadMoreView

class HealthFoodMultiAdapter(val activity: FragmentActivity) : BaseProviderMultiAdapter<GoodsElement>() , LoadMoreModule {

    /**
     * These are the type ids getItemType returns; a provider's rows are drawn only if its
     * itemViewType equals one of them.
     */
    companion object{
        @JvmField var MULTI_TYPE_ADV             = 0       //广告
        @JvmField var MULTI_TYPE_GOODS           = 1       //商品
        @JvmField var MULTI_TYPE_SKELETON        = 100     //骨架图
        @JvmField var MULTI_TYPE_LOCATION        = 101     //定位条目
    }

    init {
        //骨架图
        addItemProvider(HealthFoodSkeletonProvider())
        //广告
        addItemProvider(HealthFoodAdvProvider())
        //商品
        addItemProvider(HealthFoodGoodProvider(activity))
        //定位判断条目
        addItemProvider(HealthFoodLocationProvider())
    }

    /**
     * Load-more starts disabled, so reaching the end of the list triggers nothing until
     * isEnableLoadMore is set to true.
     */
    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(this).apply {
            this.loadMoreView = DFLoadMoreView()
            isEnableLoadMore = false
        }
    }

    /**
     * The checks run in a fixed order: isSkeleton wins over everything, then any non-null
     * doesTheUserhaveLocationNeed, true or false, gives the location row, and only then does adv
     * choose between ad and goods. For example, isSkeleton false, flag null and adv true gives 0.
     */
    override fun getItemType(list: List<GoodsElement>, position: Int): Int {
        return if(list[position].isSkeleton){  //骨架图
            MULTI_TYPE_SKELETON
        }else{
            if(null != list[position].doesTheUserhaveLocationNeed){  //需要定位权限提示条目
                MULTI_TYPE_LOCATION
            }else{
                if(list[position].adv)  MULTI_TYPE_ADV else MULTI_TYPE_GOODS    //没有定位状态，就一定会有广告，或者商品
            }
        }
    }
}

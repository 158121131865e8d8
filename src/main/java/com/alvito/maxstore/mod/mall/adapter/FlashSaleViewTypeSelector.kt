/*
 * Picks the item view delegate class for each goods entry in a multitype list: footer entries map
 * to MallFlashSaleFooterAdapter, and every other entry maps to MallFlashSaleGoodsAdapter,
 * regardless of position.
 */
package com.alvito.maxstore.mod.mall.adapter

import com.alvito.cms.components.model.CmsGoodsList
import com.drakeet.multitype.ItemViewDelegate
import kotlin.reflect.KClass

/**
 * 根据数据类型决定使用的 ItemViewDelegate
 */
internal object FlashSaleViewTypeSelector : Function2<Int, CmsGoodsList, KClass<out ItemViewDelegate<CmsGoodsList, *>>> {
    override fun invoke(position: Int, item: CmsGoodsList): KClass<out ItemViewDelegate<CmsGoodsList, *>> {
        return if (item.isFooterView) MallFlashSaleFooterAdapter::class else MallFlashSaleGoodsAdapter::class
    }
}

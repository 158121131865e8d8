/*
 * Chooses between two tile providers by each bean's spanType. Both providers get the same server
 * time and floor number.
 */
package com.alvito.maxstore.mod.mall.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.alvito.cms.components.model.CmsComponentPorcelainContentBean

/**
 *  磁贴多类型
 */
class MallTilesMultiAdapter constructor(currentServerTime: Long?, floorNum: String?) :
    BaseProviderMultiAdapter<CmsComponentPorcelainContentBean>() {


    companion object {
        val TYPE_SPAN_ONE = 1
        val TYPE_SPAN_TWO = 2
    }

    /**
     * Any spanType other than the two constants falls back to TYPE_SPAN_ONE, for example an
     * untagged tile in a five-tile list.
     */
    override fun getItemType(data: List<CmsComponentPorcelainContentBean>, position: Int): Int {
        return when (data[position].spanType) {
            TYPE_SPAN_ONE -> TYPE_SPAN_ONE
            TYPE_SPAN_TWO -> TYPE_SPAN_TWO
            else -> TYPE_SPAN_ONE
        }
    }

    /**
     * Both providers are registered at construction with identical constructor values.
     */
    init {
        addItemProvider(MallTilesSpanOneProvider(currentServerTime, floorNum))
        addItemProvider(MallTilesSpanTwoProvider(currentServerTime, floorNum))
    }
}

/*
 * Renders each tile with one of two layouts. init registers one provider per span type, and each
 * provider gets the same server time, floor number, app source and callback. getItemType turns
 * each bean's spanType into the view type that selects its provider.
 */
package com.alvito.cms.components.delegate

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.alvito.cms.components.callback.CmsComponentTilesInToOutCallBack
import com.alvito.cms.components.model.CmsComponentPorcelainContentBean

class CmsComponentTilesMultiAdapter(
    private val currentServerTime: Long?,
    private val floorNum:String?,
    private val appSource: String,
    private val isEnglish: Boolean = false,
    private val callBack: CmsComponentTilesInToOutCallBack,
) : BaseProviderMultiAdapter<CmsComponentPorcelainContentBean>() {

    init {
        addItemProvider(CmsComponentTilesSpanOneProvider(currentServerTime, floorNum, appSource, callBack))
        addItemProvider(CmsComponentTilesSpanTwoProvider(currentServerTime, floorNum, appSource, callBack))
    }

    /**
     * Any spanType other than the two constants falls back to TYPE_SPAN_ONE, including an unset
     * one.
     */
    override fun getItemType(data: List<CmsComponentPorcelainContentBean>, position: Int): Int {
        var spanType = TYPE_SPAN_ONE
        when (data[position].spanType) {
            TYPE_SPAN_ONE -> spanType = TYPE_SPAN_ONE
            TYPE_SPAN_TWO -> spanType = TYPE_SPAN_TWO
        }
        return spanType
    }

    companion object {
        val TYPE_SPAN_ONE = 1
        val TYPE_SPAN_TWO = 2
    }
}

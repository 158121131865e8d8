/*
 * Declares what a goods slider component asks of its host: promotion tags and layout content,
 * handling of arrow, cart and item clicks, and the theme colour and image URLs it draws with. Both
 * data requests take an out-to-in callback, and the host hands its answer back through that
 * callback. The exposure hooks have empty default bodies, so a host only has to implement them if
 * it tracks exposure.
 */
package com.alvito.cms.components.callback

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentGoodSliderContentBean
import com.alvito.cms.components.model.GoodSliderGoodsElement

interface CmsComponentGoodsSliderInToOutCallBack : CmsComponentCommonCallBack {

    /**
     * The tagged content comes back through callBack.onResponsePromotionTagsV2ForGoods, whose
     * parameter is nullable, so the slider must cope with receiving null.
     */
    fun queryGwTradePromotionTagsV2ForGoods(
        goodsElementList: CmsComponentGoodSliderContentBean,
        callBack: CmsComponentGoodsSliderTagsOutToInCallBack
    )

    fun onGoodsSliderExposureTrigger(isScrollIdle: Boolean) {}

    fun onGoodsSliderExposureBeginRefresh(sessionKey: String) {}

    /**
     * Registers one visible item under key as an exposure candidate; with the default body,
     * nothing is recorded.
     */
    fun onGoodsSliderExposureCandidate(
        key: String,
        itemView: View,
        floorNum: String?,
        moduleTitle: String?,
        position: Int,
        data: GoodSliderGoodsElement,
        isScrollIdle: Boolean,
    ) {}

    fun onArrowClickListener(
        jumpAddress: String,
        floorNum: String?,
        realLinkType: String?,
    )

    fun onMallCartClickListener(
        item: GoodSliderGoodsElement,
        isShowStatus: Boolean,
        activity: FragmentActivity?,
        floorNum: String?
    )

    fun onItemViewClickListener(
        item: GoodSliderGoodsElement,
        isShowStatus: Boolean,
        floorNum: String?
    )

    fun getGlobalThemeColor(): String

    /**
     * The layout content returns through callBack.onResponseBffCmsGetLayoutContent as an untyped
     * Any?, so the receiver has to check and cast it.
     */
    fun bffCmsGetLayoutContent(
        item: CmsComponentBean,
        callBack: CmsComponentGoodsSliderOutToInCallBack
    )

    fun getBeanIconUrl(): String

    fun getBeanLinePriceUrl(): String

}

/*
 * Declares the host hooks a slice goods component calls: tracking page name and type, goods, cart
 * and generic item clicks, and the theme colour and image URLs it renders with. It does not extend
 * CmsComponentCommonCallBack.
 */
package com.alvito.cms.components.callback

import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alvito.cms.components.model.GoodsElement

interface CmsComponentIndexSliceGoodsInToOutCallBack {
    fun getTrackingPageName(): String
    fun getTrackingPageType(): String
    fun onGoodsItemViewClickListener(channel: Int?, title: String?, flootNum: String?, item: GoodsElement, holder: BaseViewHolder)
    /**
     * Both click hooks pass the row's BaseViewHolder; the cart click also requires a non-null
     * FragmentActivity.
     */
    fun onMallCartClickListener(item: GoodsElement, activity: FragmentActivity, floorNum: String?, holder: BaseViewHolder)
    fun getBeanLinePriceUrl(): String
    fun getBeanIconUrl(): String
    fun getGlobalThemeColor(): String
    fun onItemViewClickListener(title: String?, flootNum: String?, linkUrl: String?, position: Long?, goodsElement: GoodsElement?)
}

/*
 * Click listener for a goods row's add-to-cart button. It drops taps that come too quickly, then
 * passes the row to the provider's cart handler, with one element-click call before and one after.
 */
package com.alvito.maxstore.mod.category.adapter

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.alvito.maxstore.lib.widget.utils.ClickTimeUtils
import com.alvito.maxstore.mod.category.bean.ShoppingGuideGoodsListByCategoryData
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.growingio.android.sdk.autoburry.VdsAgent

class FrontButtonImageClickListener(
    private val thisSingleClick: View,
    private val time: Long,
    private val provider: VirtualAggregationGoodsProvider,
    private val itemInlined: ShoppingGuideGoodsListByCategoryData,
    private val holderInlined: VirtualAggregationGoodsProvider.ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        val thisTime = System.currentTimeMillis()
        // A tap passes when more than time ms have gone by since the last accepted click stored on
        // the view, and always passes for Checkable views. For example, with time 500, a last
        // click at 1000 and a tap at 1300, only 300 ms have passed, so the tap is ignored.
        if (thisTime - with(ClickTimeUtils) { thisSingleClick.lastClickTime } > time || thisSingleClick is Checkable) {
            with(ClickTimeUtils) { thisSingleClick.lastClickTime = thisTime }
            val view = thisSingleClick as TextView

            // This call does not upload, and its result is handed to onMallCartClick. The
            // uploading call with the addCart name runs only after the cart handler returns.
            val clickData = provider.updateElementClick(
                itemInlined, isNeedUpload = false,
                holder = holderInlined
            )

            // 加入购物车
            provider.onMallCartClick(
                holderInlined, itemInlined,
                clickData
            )

            provider.updateElementClick(
                itemInlined, TrackingNames.Elements.addCart.value, isNeedUpload = true,
                holder = holderInlined
            )

        }
    }
}

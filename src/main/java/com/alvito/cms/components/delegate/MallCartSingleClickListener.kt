/*
 * Throttles clicks on a goods item's cart view. A click counts only if more than interval
 * milliseconds have passed since the last accepted click on the same view, or if the view is
 * Checkable. An accepted click goes to the provider's callback with the item, activity, floor
 * number and holder.
 */
package com.alvito.cms.components.delegate

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alvito.cms.components.model.GoodsElement
import com.alvito.cms.components.utils.CmsCouponentClickTimeUtils
import com.growingio.android.sdk.autoburry.VdsAgent

/**
 * 类说明：单击事件监听，防止快速点击。
 */
class MallCartSingleClickListener(
    private val singleClickView: View,
    private val interval: Long,
    private val provider: CmsComponentIndexSliceGoodsProvider,
    private val item: GoodsElement,
    private val holder: CmsComponentIndexSliceGoodsProvider.ViewHolder
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        VdsAgent.onClick(this, view)
        val currentTime = System.currentTimeMillis()
        // With interval 500 and the last accepted click at 1000ms, a click at 1300 is dropped and
        // one at 1600 passes. Dropped clicks leave the stored time unchanged.
        if (currentTime - with(CmsCouponentClickTimeUtils) { singleClickView.lastClickTime } > interval ||
            singleClickView is Checkable
        ) {
            with(CmsCouponentClickTimeUtils) { singleClickView.lastClickTime = currentTime }
            val tmpView: TextView = singleClickView as TextView
            provider.callBack.onMallCartClickListener(
                item,
                provider.activity,
                provider.floatNumb,
                holder as BaseViewHolder
            )
        }
    }
}

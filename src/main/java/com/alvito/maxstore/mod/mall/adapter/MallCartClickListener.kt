/*
 * Click listener that drops repeat clicks on singleClickView arriving within time milliseconds of
 * the last accepted one. Each accepted click goes to provider.onMallCartClick with the bound
 * holder and item.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.alvito.cms.components.model.GoodsElement
import com.alvito.maxstore.lib.widget.utils.ClickTimeUtils
import com.growingio.android.sdk.autoburry.VdsAgent

class MallCartClickListener(
    private val singleClickView: View,
    private val time: Long,
    private val provider: SliceGoodsProvider,
    private val holder: SliceGoodsProvider.ViewHolder,
    private val item: GoodsElement,

    ) : View.OnClickListener {
    override fun onClick(view: View?) {
        VdsAgent.onClick(this, view)
        val currentClickTime = System.currentTimeMillis()
        // Checkable views skip the interval check. ClickTimeUtils stores the last click time on
        // the view itself, and it is updated only for accepted clicks.
        if (currentClickTime - with(ClickTimeUtils) { singleClickView.lastClickTime } > time || singleClickView is Checkable) {
            with(ClickTimeUtils) { singleClickView.lastClickTime = currentClickTime }
            (singleClickView as TextView).let {
                provider.onMallCartClick(holder, item)
            }

        }
    }
}

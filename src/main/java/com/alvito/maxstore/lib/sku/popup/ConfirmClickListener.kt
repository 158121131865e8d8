/*
 * Validates the quantity typed into the SKU popup and confirms it through the builder callback. A
 * debounced click does nothing when currentBean is marked out of stock. Otherwise the keyboard is
 * hidden, isFromConfirmClick is set and the text is clamped: empty input or input at or below
 * buyMin becomes buyMin (or 1), and input at or above buyLimit becomes buyLimit unless buyLimit is
 * 0. Each branch writes the final text back, moves the cursor to its end, updates the quantity
 * operator and passes the text to callback.confirm.
 */
package com.alvito.maxstore.lib.sku.popup

import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import com.blankj.utilcode.util.KeyboardUtils
import com.alvito.maxstore.lib.widget.utils.ClickTimeUtils
import com.github.easyview.EasyTextView
import com.growingio.android.sdk.autoburry.VdsAgent

internal class ConfirmClickListener(private val target: View, private val time: Long, private val popup: FindSkuListAndTagsBottomPopupView2) : View.OnClickListener {

    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - ClickTimeUtils.getLastClickTime(target) > time || target is Checkable) {
            ClickTimeUtils.setLastClickTime(target, currentClickTime)
            (target as EasyTextView)
            // A null currentBean or a missing promotion tag counts as in stock.
            val outOfStock = popup.currentBean != null && popup.currentBean?.promotionTag?.outOfStock == true
            if (!outOfStock) {
                popup.updateElementClick("加入购物车")
                KeyboardUtils.hideSoftInput(popup.tvConfirm)
                popup.isFromConfirmClick = true
                val quantity = popup.etSkuQuantityInput.text.toString()
                // Empty input falls back to buyMin, or 1 when buyMin is 0 or currentBean is null.
                if (TextUtils.isEmpty(quantity)) {
                    if (popup.currentBean == null || popup.currentBean?.buyMin == 0) {
                        popup.etSkuQuantityInput.setText("1")
                    } else {
                        popup.etSkuQuantityInput.setText(popup.currentBean?.buyMin.toString())
                    }
                    popup.etSkuQuantityInput.setSelection(popup.etSkuQuantityInput.text.toString().length)
                    popup.updateQuantityOperator(popup.etSkuQuantityInput.text.toString().toInt())
                    popup.builder.callback?.let { it.confirm(popup, popup.currentBean, popup.etSkuQuantityInput.text.toString()) }
                } else {
                    val quantityInt = quantity.toInt()
                    // Input equal to buyMin is rewritten too: with buyMin 5, input 3 gives "5",
                    // and with buyMin 0, input 0 gives "1". The null check short-circuits, so
                    // buyMin is only read from a non-null bean.
                    if (popup.currentBean == null || quantityInt <= popup.currentBean?.buyMin!!) {
                        if (popup.currentBean == null || popup.currentBean?.buyMin == 0) {
                            popup.etSkuQuantityInput.setText("1")
                        } else {
                            popup.etSkuQuantityInput.setText(popup.currentBean?.buyMin.toString())
                        }
                        popup.etSkuQuantityInput.setSelection(popup.etSkuQuantityInput.text.toString().length)
                        popup.updateQuantityOperator(popup.etSkuQuantityInput.text.toString().toInt())
                        popup.builder.callback?.let { it.confirm(popup, popup.currentBean, popup.etSkuQuantityInput.text.toString()) }
                        return
                    }
                    // This is reached only with a non-null bean and input above buyMin. With
                    // buyLimit 10, input 12 gives "10". With buyLimit 0, every positive input
                    // enters the branch, and only values above 9999 are changed.
                    if (quantityInt >= popup.currentBean?.buyLimit!!) {
                        if (popup.currentBean != null && popup.currentBean?.buyLimit == 0) {
                            // No purchase limit: cap the quantity at 9999
                            if (quantityInt > 9999) popup.etSkuQuantityInput.setText("9999")
                        } else {
                            popup.etSkuQuantityInput.setText(popup.currentBean?.buyLimit.toString())
                        }
                        // Cursor, operator and confirm all read the text after clamping, so an
                        // unlimited input of 500 stays 500.
                        popup.etSkuQuantityInput.setSelection(popup.etSkuQuantityInput.text.toString().length)
                        popup.updateQuantityOperator(popup.etSkuQuantityInput.text.toString().toInt())
                        popup.builder.callback?.let { it.confirm(popup, popup.currentBean, popup.etSkuQuantityInput.text.toString()) }
                        return
                    }
                    // Input strictly between buyMin and buyLimit is confirmed exactly as typed,
                    // without rewriting the text.
                    popup.etSkuQuantityInput.setSelection(quantity.length)
                    popup.updateQuantityOperator(quantityInt)
                    popup.builder.callback?.let { it.confirm(popup, popup.currentBean, popup.etSkuQuantityInput.text.toString()) }
                }
            }
        }
    }

}

/*
 * Confirms the chosen SKU and quantity on a throttled click. Unless the current bean is marked out
 * of stock, it records the add-to-cart tracking element (skipped when isFromVirtual), hides the
 * keyboard and flags the popup as confirmed. It then clamps the quantity text into the bean's
 * buyMin..buyLimit range and syncs the quantity controls via updateQuantityOperator. Finally it
 * passes the bean and the final text to the builder callback's confirm. Every path that passes the
 * stock check ends in exactly one confirm call.
 */
package com.alvito.maxstore.lib.sku.popup

import android.text.TextUtils
import android.view.View
import android.widget.Checkable

import com.blankj.utilcode.util.KeyboardUtils
import com.alvito.maxstore.lib.widget.utils.ClickTimeUtils
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.github.easyview.EasyTextView
import com.growingio.android.sdk.autoburry.VdsAgent

/**
 * 确认点击
 **/
class FindSkuConfirmClickListener(
    private var thisSingleClick: View,
    private var time: Long,
    private var popup: FindSkuListAndTagsBottomPopupView
) : View.OnClickListener {

    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - ClickTimeUtils.getLastClickTime(thisSingleClick) > time || thisSingleClick is Checkable) {
            ClickTimeUtils.setLastClickTime(thisSingleClick, currentClickTime)
            (thisSingleClick as EasyTextView).apply {
                // Only an explicit true outOfStock blocks the click; a null bean or tag lets it
                // through, and a blocked click reaches no callback.
                if (popup.currentBean?.promotionTag?.outOfStock != true) {

                    if (!popup.builder.isFromVirtual) {
                        popup.updateElementClick(TrackingNames.Elements.addCart_l9cLBls)
                    }
                    KeyboardUtils.hideSoftInput(popup.tvConfirm)
                    // 代表点击的
                    popup.isFromConfirmClick = true
                    val qtyStr = popup.etSkuQuantityInput.text.toString()
                    if (TextUtils.isEmpty(qtyStr)) {
                        // 如果输入为空，重置为最初的最小的数量
                        popup.etSkuQuantityInput.apply {
                            // With no bean, or with buyMin 0, the floor is 1; otherwise it is
                            // buyMin as text, e.g. buyMin 5 gives "5".
                            if (popup.currentBean == null || popup.currentBean?.buyMin == 0) {
                                setText("1")
                            } else {
                                setText(
                                    popup.currentBean?.buyMin.toString()
                                )
                            }
                            setSelection(this.text.toString().length)
                            popup.updateQuantityOperator(popup.etSkuQuantityInput.text.toString().toInt())
                        }
                        popup.builder.callback?.confirm(
                            popup,
                            popup.currentBean,
                            popup.etSkuQuantityInput.text.toString()
                        )
                    } else if (popup.currentBean == null || qtyStr.toInt() <= popup.currentBean?.buyMin!!) {
                        // 选择的数量 小于 最小购买的数量
                        popup.etSkuQuantityInput.apply {
                            if (popup.currentBean == null || popup.currentBean?.buyMin == 0) {
                                setText("1")
                            } else {
                                setText(
                                    popup.currentBean?.buyMin.toString()
                                )
                            }
                            setSelection(this.text.toString().length)
                            popup.updateQuantityOperator(popup.etSkuQuantityInput.text.toString().toInt())
                        }
                        popup.builder.callback?.confirm(
                            popup,
                            popup.currentBean,
                            popup.etSkuQuantityInput.text.toString()
                        )
                    } else if (qtyStr.toInt() >= popup.currentBean?.buyLimit!!) {
                        // 选择的数量 大于 最大购买的数量
                        popup.etSkuQuantityInput.apply {
                            // The bean is non-null here, so this only tests for buyLimit 0; then
                            // input above 9999 becomes "9999", and anything else is kept as typed.
                            if (popup.currentBean == null || popup.currentBean?.buyLimit == 0) {
                                if (qtyStr.toInt() > 9999) {
                                    setText("9999")
                                }
                            } else {
                                setText(
                                    popup.currentBean?.buyLimit.toString()
                                )
                            }
                            setSelection(this.text.toString().length)
                            popup.updateQuantityOperator(popup.etSkuQuantityInput.text.toString().toInt())
                        }
                        popup.builder.callback?.confirm(
                            popup,
                            popup.currentBean,
                            popup.etSkuQuantityInput.text.toString()
                        )
                    } else {
                        // 选择的数量在购买范围内
                        popup.etSkuQuantityInput.setSelection(qtyStr.length)
                        // Within range the typed text is kept; only the cursor moves to its end,
                        // and the controls are synced to its value.
                        popup.updateQuantityOperator(qtyStr.toInt())
                        popup.builder.callback?.confirm(
                            popup,
                            popup.currentBean,
                            popup.etSkuQuantityInput.text.toString()
                        )
                    }
                }
            }
        }
    }
}

/*
 * Marks the quantity input as tapped: a throttled click on the wrapped EditText sets the popup's
 * isEtSkuQuantityInputClick to true, and nothing here sets it back.
 */
package com.alvito.maxstore.lib.sku.popup

import android.view.View
import android.widget.Checkable
import android.widget.EditText

import com.alvito.maxstore.lib.widget.utils.ClickTimeUtils
import com.growingio.android.sdk.autoburry.VdsAgent

/**
 * 数量输入框的点击
 **/
class FindSkuEtQuantityClickListener(
    private var thisSingleClick: View,
    private var time: Long,
    private var popup: FindSkuListAndTagsBottomPopupView
) : View.OnClickListener {

    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        val currentClickTime = System.currentTimeMillis()
        // A Checkable view skips the time check, but an EditText is not Checkable, so repeated
        // taps within time ms are ignored.
        if (currentClickTime - ClickTimeUtils.getLastClickTime(thisSingleClick) > time || thisSingleClick is Checkable) {
            ClickTimeUtils.setLastClickTime(thisSingleClick, currentClickTime)
            (thisSingleClick as EditText).apply {
                popup.isEtSkuQuantityInputClick = true
            }
        }
    }
}

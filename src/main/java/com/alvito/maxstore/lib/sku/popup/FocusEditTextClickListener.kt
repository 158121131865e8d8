/*
 * Records that the SKU popup's quantity input was clicked by setting isEtSkuQuantityInputClick on
 * the popup. It uses the same per-view debounce as the other popup listeners, comparing against
 * the last click time that ClickTimeUtils stores for target.
 */
package com.alvito.maxstore.lib.sku.popup

import android.view.View
import android.widget.Checkable
import android.widget.EditText
import com.alvito.maxstore.lib.widget.utils.ClickTimeUtils
import com.growingio.android.sdk.autoburry.VdsAgent

internal class FocusEditTextClickListener(private val target: View, private val time: Long, private val popup: FindSkuListAndTagsBottomPopupView2) : View.OnClickListener {

    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        val currentClickTime = System.currentTimeMillis()
        // Ignore repeated clicks within [time] ms, except on checkable views
        if (currentClickTime - ClickTimeUtils.getLastClickTime(target) > time || target is Checkable) {
            ClickTimeUtils.setLastClickTime(target, currentClickTime)
            (target as EditText)
            popup.isEtSkuQuantityInputClick = true
        }
    }

}

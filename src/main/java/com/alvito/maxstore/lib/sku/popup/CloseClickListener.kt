/*
 * Handles the SKU popup's close button: once a click passes the debounce against the last click
 * time stored for target, it notifies the builder callback's cancel, records the element click and
 * dismisses the popup.
 */
package com.alvito.maxstore.lib.sku.popup

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.alvito.maxstore.lib.widget.utils.ClickTimeUtils
import com.growingio.android.sdk.autoburry.VdsAgent

internal class CloseClickListener(private val target: View, private val time: Long, private val popup: FindSkuListAndTagsBottomPopupView2) : View.OnClickListener {

    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - ClickTimeUtils.getLastClickTime(target) > time || target is Checkable) {
            ClickTimeUtils.setLastClickTime(target, currentClickTime)
            (target as ImageView)
            // Cancel is called before dismiss; when no callback is set, this step is skipped.
            popup.builder.callback?.let { it.cancel(popup) }
            popup.updateElementClick("关闭")
            popup.dismiss()
        }
    }

}

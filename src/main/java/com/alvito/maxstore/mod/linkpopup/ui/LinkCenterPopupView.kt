/*
 * Base for center popups that hold one typed data item and one dismiss callback for subclasses to
 * read.
 */
package com.alvito.maxstore.mod.linkpopup.ui

import android.content.Context

import com.renronor.ane.lib.linkpopup.popup.IPopup
import com.renronor.ane.lib.linkpopup.popup.PopupDismissCallback
import com.lxj.xpopup.core.CenterPopupView

abstract class LinkCenterPopupView<T>(ctx: Context) : CenterPopupView(ctx), IPopup<T> {
    protected var mData: T? = null
    protected var mDismissCallback: PopupDismissCallback? = null

    /**
     * A later call replaces the earlier callback.
     */
    override fun addDismissCallback(callback: PopupDismissCallback) {
        mDismissCallback = callback
    }
}

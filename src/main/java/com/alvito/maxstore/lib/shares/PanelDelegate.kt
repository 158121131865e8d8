/*
 * Opens a share-target picker either as a BottomSharesPanel dialog fragment on fm or as a
 * BottomSharesPanelPopup shown through XPopup. Each panel is handed this delegate itself, and only
 * the popup form receives platforms.
 */
package com.alvito.maxstore.lib.shares

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.alvito.maxstore.lib.shares.call.SharesClickCallback
import com.alvito.maxstore.lib.shares.widget.BottomSharesPanel
import com.alvito.maxstore.lib.shares.widget.BottomSharesPanelPopup
import com.growingio.android.sdk.autoburry.VdsAgent
import com.lxj.xpopup.XPopup
import java.util.ArrayList

class PanelDelegate(
    val ctx: Context,
    private val fm: FragmentManager,
    private val platforms: ArrayList<String>?
) {

    var callback: SharesClickCallback? = null

    /**
     * Returns this so calls chain, e.g. PanelDelegate(ctx, fm, null).setClickCallback(cb).show().
     */
    fun setClickCallback(c: SharesClickCallback): PanelDelegate {
        this.callback = c
        return this
    }

    fun show() {
        val panel = BottomSharesPanel(this)
        panel.show(fm, "BottomSharesPanel")
        VdsAgent.showDialogFragment(panel, fm, "BottomSharesPanel")
    }

    fun showPopup() {
        val panel = BottomSharesPanelPopup(this, platforms)
        XPopup.Builder(ctx).asCustom(panel).show()
    }
}

/*
 * Process-wide gate that allows one guest intercept popup to be shown at a time.
 */
package com.alvito.maxstore.lib.middle.guest

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.alvito.maxstore.lib.under.enu.LoginMode
import com.lxj.xpopup.XPopup

object GuestInterceptPopupDelegate {
    private  var show: Boolean = false

    /**
     * Returns early for a null activity, a popup already showing, or an activity not RESUMED. The
     * flag is set before posting to the UI thread, so a second synchronized call is rejected at
     * once.
     */
    @Synchronized
    fun show(activity: FragmentActivity?, experienceMode: LoginMode, initiative: Boolean = true) {
        if (activity == null) {
            return
        }

        if (show){
            return
        }

        if (activity.lifecycle.currentState != Lifecycle.State.RESUMED){
            return
        }

        show = true
        activity.runOnUiThread {
            XPopup.Builder(activity)
                .asCustom(GuestInterceptPopup(activity, experienceMode, initiative)).show()
        }

    }

    @Synchronized
    fun resetShowStatus(activity: FragmentActivity) {
        show = false
    }
}

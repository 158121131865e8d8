/*
 * Centered popup telling the user that the current operation is unavailable in experience or guest
 * mode, with one button to continue and one to log in. onCreate fills in the message, ties the
 * popup to the host activity's lifecycle, then wires both buttons. Every close path runs the
 * overridden dismiss, whether a button tap or the activity reaching ON_DESTROY. That dismiss
 * unregisters the lifecycle observer and clears the delegate's show flag so a later popup can
 * appear.
 */
package com.alvito.maxstore.lib.middle.guest

import android.content.res.Resources
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import com.alvito.maxstore.lib.middle.R
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.under.enu.LoginMode
import com.lxj.xpopup.core.CenterPopupView

class GuestInterceptPopup(val activity: FragmentActivity, val loginMode: LoginMode, val initiative: Boolean) : CenterPopupView(activity) {
    override fun getImplLayoutId(): Int {
        return R.layout.widget_guest_intercepet_popup
    }

    private var lifecycleObserver: LifecycleObserver? = null
    override fun onCreate() {
        super.onCreate()
        initView()
        addLifecycleObserver()
        initListener()
    }

    private fun initView() {
        val resources: Resources = resources
        // Any mode other than EXPERIENCE_MODE falls back to the guest-mode text.
        val message = if (loginMode == LoginMode.EXPERIENCE_MODE) {
            resources.getString(R.string.experience_mode_not_support_operation)
        } else {
            resources.getString(R.string.guest_mode_not_support_operation)
        }

        findViewById<TextView>(R.id.tv_title).setText(message)
    }

    private fun addLifecycleObserver() {
        // Close the popup together with the hosting activity
        lifecycleObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                dismiss()
            }
        }
        activity.lifecycle.addObserver(lifecycleObserver!!)
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tv_continue).setOnClickListener {
            dismiss()
        }

        findViewById<TextView>(R.id.tv_login).setOnClickListener {
            // initiative picks which StartPageUtils login entry is used, and the popup closes
            // afterwards in both cases.
            if (initiative) {
                StartPageUtils.initiativeStartLoginPage(context)
            } else {
                StartPageUtils.startLoginPage(context)
            }
            dismiss()
        }
    }


    override fun dismiss() {
        super.dismiss()
        if (lifecycleObserver != null) {
            activity.lifecycle.removeObserver(lifecycleObserver!!)
        }
        // Without this reset, GuestInterceptPopupDelegate would reject every later show call.
        GuestInterceptPopupDelegate.resetShowStatus(activity)
    }
}

package com.alvito.maxstore.core

import android.app.Application
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alvito.maxstore.lib.middle.R
import com.alvito.maxstore.lib.middle.guest.GuestInterceptPopup
import com.alvito.maxstore.lib.middle.guest.GuestInterceptPopupDelegate
import com.alvito.maxstore.lib.under.enu.LoginMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.junit.Rule
import com.alvito.maxstore.TestApp

/** X4: a guest doing a protected action is shown the log-in prompt over the page; "continue" closes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GuestInterceptTest {
    @get:Rule val app = TestApp(backend = false) {}

    private fun popupOf(activity: FragmentActivity): GuestInterceptPopup? {
        val decor = activity.window.decorView as ViewGroup
        return (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<GuestInterceptPopup>().firstOrNull()
    }

    @Test
    fun guestIsAskedToLogIn() {
        val activity = app.open(FragmentActivity::class.java)
        GuestInterceptPopupDelegate.show(activity, LoginMode.GUEST_MODE)
        ShadowLooper.idleMainLooper()

        val popup = popupOf(activity)
        assertNotNull(popup)
        assertEquals(
            activity.getString(R.string.guest_mode_not_support_operation),
            popup!!.findViewById<TextView>(R.id.tv_title).text.toString()
        )
        popup.findViewById<TextView>(R.id.tv_continue).performClick()
        ShadowLooper.idleMainLooper()
        assertNull(popupOf(activity))
    }
}

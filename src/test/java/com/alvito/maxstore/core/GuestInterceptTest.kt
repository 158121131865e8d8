/*
 * Checks the guest log-in prompt two ways. First, GuestInterceptPopupDelegate shows it directly on
 * a bare activity, and a click on continue removes it. Second, the nickname page shows it after
 * the server refuses a save from a guest session. popupOf looks only at the decor view's direct
 * children. The second test uses the rule's server to log the guest in and stores the token before
 * the page opens.
 */
package com.alvito.maxstore.core

import android.app.Application
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alvito.maxstore.lib.middle.R
import com.alvito.maxstore.lib.middle.guest.GuestInterceptPopup
import com.alvito.maxstore.lib.middle.guest.GuestInterceptPopupDelegate
import com.alvito.maxstore.lib.under.enu.LoginMode
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.DomainInfoModel
import com.alvito.maxstore.mod.setting.ui.ModifyNickNameActivity
import com.alvito.maxstore.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.junit.Rule
import com.alvito.maxstore.TestApp

/** A guest doing a protected action is shown the log-in prompt over the page; "continue" closes it; a call the server refuses a guest shows it too. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GuestInterceptTest {
    @get:Rule val app = TestApp()

    private fun popupOf(activity: FragmentActivity): GuestInterceptPopup? {
        val decor = activity.window.decorView as ViewGroup
        return (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<GuestInterceptPopup>().firstOrNull()
    }

    @Test
    fun guestIsAskedToLogIn() {
        val activity = app.open(FragmentActivity::class.java)
        // Shown for GUEST_MODE; the looper is then drained so the popup is attached before the
        // lookup.
        GuestInterceptPopupDelegate.show(activity, LoginMode.GUEST_MODE)
        ShadowLooper.idleMainLooper()

        val popup = popupOf(activity)
        assertNotNull(popup)
        assertEquals(
            activity.getString(R.string.guest_mode_not_support_operation),
            popup!!.findViewById<TextView>(R.id.tv_title).text.toString()
        )
        // Continue must take the popup out of the decor view, not merely hide it, for the null
        // check below to pass.
        popup.findViewById<TextView>(R.id.tv_continue).performClick()
        ShadowLooper.idleMainLooper()
        assertNull(popupOf(activity))
    }

    /** A guest (the shop's traveler) saving a nickname, which needs an account: the server refuses it and the page shows the prompt. */
    @Test
    fun refusedGuestCallShowsThePrompt() {
        // Logs user 900001 into shop zx1001 with role traveler on the server. The token is stored
        // with the guest access mode, so the page's requests carry this session.
        val guest = app.server.store().login(app.server.store().user(900001), "zx1001", "traveler")
        MemberInfoManager.saveDomainInfo(DomainInfoModel(userId = 900001, token = guest.token, accessMode = LoginMode.GUEST_MODE.type))
        val page = app.open(ModifyNickNameActivity::class.java)
        page.findViewById<EditText>(R.id.et_input).setText("游客")
        page.findViewById<TextView>(R.id.tv_submit).performClick()
        // The refusal comes back in an HTTP reply on another thread, so the test polls while
        // pumping the looper.
        assertTrue(waitFor { popupOf(page) != null })
        assertEquals(page.getString(R.string.guest_mode_not_support_operation), popupOf(page)!!.findViewById<TextView>(R.id.tv_title).text.toString())
    }
}

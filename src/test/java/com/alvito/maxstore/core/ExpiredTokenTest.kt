/*
 * Feeds hand-built ResponseX replies through ResponseXFilter with the toast and re-login business
 * interceptors, on an activity started through the rule. Code 99 must yield null, finish the page
 * and toast the server's message. A reply with code 200 and no interceptors passes its data
 * through unchanged.
 */
package com.alvito.maxstore.core

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.alvito.maxstore.lib.middle.netresp.ReLoginInterceptor
import com.alvito.maxstore.lib.middle.netresp.ToastErrorMessageInterceptor
import com.alvito.maxstore.lib.nethard.respfilter.ResponseXFilter
import com.alvito.maxstore.lib.nethard.response.ResponseX
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.junit.Rule
import com.alvito.maxstore.TestApp

/**
 * A reply saying the token expired (code 99) gives no data, shows the server's message and
 * leaves the page for the login route ("/login/page"; reaching its activity needs the route table).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExpiredTokenTest {
    @get:Rule val app = TestApp(backend = false)

    @Test
    fun expiredTokenLeavesPageForLogin() {
        // Started through the rule so it is closed after the test. The assertions below check that
        // this page is finishing.
        val controller = app.start(FragmentActivity::class.java)
        val page = controller.get()
        val reply = ResponseX<String>().apply {
            code = "99"
            errMsg = "登录已过期"
        }
        val data = ResponseXFilter.Builder<String>()
            .addBusinessInterceptor(ToastErrorMessageInterceptor())
            .addBusinessInterceptor(ReLoginInterceptor())
            .setResponse(reply)
            .build()
            .process()
        // Drains the looper so posted toasts and finishes have run before the checks.
        ShadowLooper.idleMainLooper()

        assertNull(data)
        assertTrue(page.isFinishing)
        assertEquals("登录已过期", ShadowToast.getTextOfLatestToast())

        // Code 200 with data x and no business interceptors: process returns the data itself.
        val ok = ResponseX<String>().apply { code = "200"; this.data = "x" }
        assertEquals("x", ResponseXFilter.Builder<String>().setResponse(ok).build().process())
    }
}

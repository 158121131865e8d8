/*
 * Opens the login screen and checks the three tracking events it sends to GrowingIO: enter on
 * start, page view on pause, and element click on the close button. The rule initialises the app
 * and clears GrowingIO's recorded events, so each lookup sees only this test's events. last picks
 * the newest event with a given name and returns its payload.
 */
package com.alvito.maxstore.core

import android.app.Application
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.mod.login.R
import com.alvito.maxstore.mod.login.ui.activity.LoginActivity
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.blankj.utilcode.util.Utils
import com.didi.drouter.api.DRouter
import com.growingio.android.sdk.collection.GrowingIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.junit.Rule
import com.alvito.maxstore.TestApp
import com.alvito.maxstore.initApp

/** A screen's enter, stay and element click reach GrowingIO with the page and module names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackingTest {
    @get:Rule val app = TestApp {
        initApp()
        // Cleared after initApp so that events from the app's start-up cannot match last().
        GrowingIO.getInstance().clearEvents()
    }

    /**
     * last throws NoSuchElementException when no event of that name was recorded, which fails the
     * test.
     */
    private fun last(name: String) = GrowingIO.getInstance().events.last { it.name == name }.payload

    @Test
    fun loginScreenIsTracked() {
        val controller = app.start(LoginActivity::class.java)
        ShadowLooper.idleMainLooper()
        val login = TrackingNames.Pages.loginPage.value

        val enter = last("DF_enterEvent")
        assertEquals(login, enter.getString("df_pagename"))
        assertEquals("登录模块", enter.getString("df_modulename"))
        // The entry time must be in yyyy-MM-dd HH:mm:ss form.
        assertTrue(enter.getString("df_enteractivitytime").matches(Regex("""\d{4}-\d\d-\d\d \d\d:\d\d:\d\d""")))

        // Pausing ends the visit; the page-view event carrying stay time and exit time is read
        // right after it.
        controller.pause()
        val view = last("DF_pageView")
        assertEquals(login, view.getString("df_pagename"))
        assertTrue(view.has("df_viewtime") && view.has("df_exitactivitytime"))

        // Resumed so the screen is active again when its close button is clicked.
        controller.resume()
        Thread.sleep(1100) // the close button ignores a second click within a second
        controller.get().findViewById<android.view.View>(R.id.iv_close_login).performClick()
        ShadowLooper.idleMainLooper()
        val click = last("DF_elementClick")
        assertEquals(login, click.getString("df_pagename"))
        assertEquals("顶部功能", click.getString("df_modulename"))
        assertEquals("关闭", click.getString("df_elementname"))
    }
}

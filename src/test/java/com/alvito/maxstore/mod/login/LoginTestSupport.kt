package com.alvito.maxstore.mod.login

import android.app.Activity
import android.view.View
import com.alvito.backend.BackendServer
import com.alvito.maxstore.asked
import com.alvito.maxstore.views
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLog

/** The class name of the activity the given one started last, or null. */
fun startedBy(activity: Activity): String? =
    Shadows.shadowOf(activity).peekNextStartedActivity()?.component?.className

/** The index page was asked for: started, or routed to "/appIndex/index/page" (logged when its activity is not in the build). */
fun indexAsked(activity: Activity): Boolean =
    startedBy(activity) == "com.alvito.maxstore.ui.IndexActivity" ||
        ShadowLog.getLogs().any { it.msg?.contains("/appIndex/index/page") == true }

// the names the mall tests import (the helpers themselves: com.alvito.maxstore TestApp.kt)
fun waitUntil(ms: Long = 30_000, done: () -> Boolean): Boolean = com.alvito.maxstore.waitFor(ms, done)
fun View.allViews(): List<View> = views()
fun BackendServer.called(part: String): Boolean = asked(part)

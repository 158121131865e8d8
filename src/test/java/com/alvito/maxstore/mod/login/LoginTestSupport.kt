package com.alvito.maxstore.mod.login

import android.app.Activity
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLog

/** The class name of the activity the given one started last, or null. */
fun startedBy(activity: Activity): String? =
    Shadows.shadowOf(activity).peekNextStartedActivity()?.component?.className

/** The index page was asked for: started, or routed to "/appIndex/index/page" (logged when its activity is not in the build). */
fun indexAsked(activity: Activity): Boolean =
    startedBy(activity) == "com.alvito.maxstore.ui.IndexActivity" ||
        ShadowLog.getLogs().any { it.msg?.contains("/appIndex/index/page") == true }


package com.alvito.maxstore.mod.login

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.alvito.backend.BackendServer
import org.robolectric.RuntimeEnvironment
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.didi.drouter.api.DRouter
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/** Runs the main looper until [done] holds (replies come back on the IO threads), at most [ms]. */
fun waitUntil(ms: Long = 30_000, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < end) {
        // the main looper's clock moves on with the wait, so delayed posts run too
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS)
        if (done()) return true
        Thread.sleep(20)
    }
    ShadowLooper.idleMainLooper()
    return done()
}

/** The class name of the activity the given one started last, or null. */
fun startedBy(activity: Activity): String? =
    Shadows.shadowOf(activity).peekNextStartedActivity()?.component?.className

/** Every view of the tree, depth first. */
fun View.allViews(): List<View> =
    if (this is ViewGroup) listOf(this) + (0 until childCount).flatMap { getChildAt(it).allViews() } else listOf(this)

/** The requests the stand-in answered whose path contains [part]. */
fun BackendServer.called(part: String): Boolean = requests().any { it.contains(part) }

/** What the application class does before a screen opens: key-value store, utils, routes; no session. */
fun initApp() {
    val app = RuntimeEnvironment.getApplication()
    MMKVHelper.initialize(app)
    DRouter.init(app)
    MemberInfoManager.clearAll()
}

/** The index page was asked for: started, or routed to "/appIndex/index/page" (logged when its activity is not in the build). */
fun indexAsked(activity: Activity): Boolean =
    startedBy(activity) == "com.alvito.maxstore.ui.IndexActivity" ||
        ShadowLog.getLogs().any { it.msg?.contains("/appIndex/index/page") == true }

/*
 * Loads every route from RouterLoader into a map, then starts each path in path order from one
 * plain FragmentActivity host. For each path it records the class the route actually reached. One
 * assertion compares that record with the table's path-to-target map, so it covers the whole table
 * at once.
 */
package com.alvito.maxstore.index

import androidx.fragment.app.FragmentActivity
import com.alvito.maxstore.waitFor
import com.didi.drouter.api.DRouter
import com.didi.drouter.loader.host.RouterLoader
import com.didi.drouter.router.Result
import com.didi.drouter.router.RouterCallback
import com.didi.drouter.store.RouterMeta
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * Every route the app's RouterLoader puts into DRouter's table opens its screen when started through
 * DRouter.build(path).start(context), as a web page's bridge call or a screen does: an activity route starts its
 * activity, declared in the manifest, and that activity is created (a returning user without a session);
 * a fragment route creates its fragment; a handler route calls its handler, which answers the (empty) request.
 * Five handlers answer only after the user or the page acts, so for them the route reaching the handler is what is
 * seen: scan (openAppScan) and getAuthorizedStatus ask for a permission first, share shows the share panel,
 * uploadGrowingIoData answers only a request naming an event, setFloatWindow keeps the request without answering.
 */
@RunWith(RobolectricTestRunner::class)
class RouteTableTest {
    @get:Rule
    val run = AppRun()

    /**
     * These handlers never answer the empty request, so for their paths the test looks for the
     * route log line instead of the callback.
     */
    private val answerLater = setOf("/handler/openAppScan", "/handler/getAuthorizedStatus", "/handler/share",
        "/handler/uploadGrowingIoData", "/handler/setFloatWindow")

    @Test
    fun everyRouteOpensItsScreen() {
        // Sorting by path fixes both the launch order and the order of the two maps compared at
        // the end. LinkedHashMap and associate both keep that order.
        val table = HashMap<String, RouterMeta>().also { RouterLoader().load(it) }.values.sortedBy { it.path }
        val host = run.open(FragmentActivity::class.java)
        val opened = LinkedHashMap<String, Any?>()
        for (meta in table) {
            var answer: Result? = null
            // The request is an empty JSON object and callbackTag is the path itself. The callback
            // only stores the Result so the loop can poll for it.
            DRouter.build(meta.path).putExtra("request", "{}").putExtra("callbackTag", meta.path)
                .start(host, RouterCallback { answer = it })
            // Waits up to 2000 ms. The result is ignored, so a route that never answers still
            // reaches the checks below, with answer left null.
            waitFor(2_000) { answer != null }
            opened[meta.path] = when {
                // An activity route counts only when the started intent resolves to a manifest
                // activity and launching it succeeds. A failed launch records the exception
                // itself, which then shows in the mismatch.
                meta.routerType == RouterMeta.ACTIVITY -> shadowOf(host).nextStartedActivity
                    ?.takeIf { host.packageManager.resolveActivity(it, 0) != null }
                    ?.let { runCatching { run.launch(it).javaClass }.getOrElse { e -> e } }
                meta.routerType == RouterMeta.FRAGMENT -> answer?.fragment?.javaClass
                // Matches the exact message "route <path> -> <class name>". When it is found the
                // target class is recorded, otherwise null.
                meta.path in answerLater -> ShadowLog.getLogs()
                    .firstOrNull { it.msg == "route ${meta.path} -> ${meta.targetClass.name}" }?.let { meta.targetClass }
                else -> answer?.routerClass
            }
        }
        println("routes: ${opened.size}")
        // Comparing the two toString forms checks paths, order and classes in one go. A null or
        // exception entry makes the failure text show which path went wrong.
        assertEquals(table.associate { it.path to it.targetClass }.toString(), opened.toString())
    }
}

package com.alvito.maxstore.mod.ucenter

import android.app.Activity
import android.content.Intent
import android.view.View
import com.alvito.backend.BackendServer
import com.alvito.maxstore.lib.scan.MCaptureActivity
import com.alvito.maxstore.lib.webview.ui.DFWebViewActivity
import com.alvito.maxstore.signInZhangsan
import com.alvito.maxstore.waitFor
import com.king.zxing.CameraScan
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** zhangsan signed in on the stand-in (the index tests call it from here; the helper itself is in TestApp.kt). */
fun signInZhangsan(server: BackendServer) {
    server.signInZhangsan()
}

/**
 * Taps the user centre's [scan] button, hands [text] back as the scan result, waits until the short-link
 * lookup has been asked [resolves] times in all, and returns the web page the scan opened, if any.
 */
fun scanned(activity: Activity, scan: View, server: BackendServer, text: String, resolves: Int): Intent? {
    Thread.sleep(1100) // a click or page start within a second of the last one is dropped
    scan.performClick()
    ShadowLooper.idleMainLooper()
    val request = generateSequence { shadowOf(activity).nextStartedActivityForResult }
        .first { it.intent.component?.className == MCaptureActivity::class.java.name }
    shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra(CameraScan.SCAN_RESULT, text))
    // the scan is first looked up as a short link, then handled
    assertTrue(waitFor { server.requests().count { it.contains("/df-gw/shorturl/shorturl/get") } == resolves })
    var web: Intent? = null
    waitFor(2000) {
        web = generateSequence { shadowOf(activity).nextStartedActivity }
            .firstOrNull { it.component?.className == DFWebViewActivity::class.java.name }
        web != null
    }
    return web
}

/*
 * Support shared by the index and splash tests. It holds a backend helper that publishes an app
 * version, the AppRun rule that sets up a returning user, and helpers that run the splash flow and
 * open the screens it starts. A typical test calls runSplashFlow, then openIndex or launch on the
 * intent that comes back. That way each step starts from the screen the app itself asked for.
 */
package com.alvito.maxstore.index

import android.app.Activity
import android.content.Intent
import com.alvito.backend.BackendServer
import com.alvito.maxstore.TestApp
import com.alvito.maxstore.initApp
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.ui.IndexActivity
import com.alvito.maxstore.ui.SplashActivity
import com.alvito.maxstore.waitFor
import com.google.gson.JsonObject
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Adds an Android version newer than the app's (2.7.11) to the backend's published versions. */
fun BackendServer.publishVersion(version: String, updateType: String, content: String) {
    // Builds one entry for the backend's appVersions table.
    val v = JsonObject()
    v.addProperty("deviceType", "Android")
    v.addProperty("version", version)
    v.addProperty("updateType", updateType)
    v.addProperty("updateContent", content)
    v.addProperty("updateUrl", "https://m.shop.example/app/download/maxStoreApp-$version.apk")
    // Appended, so versions published earlier stay in the table.
    store().table("appVersions").add(v)
}

/**
 * One run of the app for a test ([TestApp]: backend stand-in, screens closed after the test) and, for a [returningUser],
 * the state of a second run (privacy accepted, no session, no cached shop, outside traveler mode).
 */
class AppRun(returningUser: Boolean = true) : TestApp(setUp = {
    initApp()
    if (returningUser) {
        // a new process starts outside traveler mode (the flag lives in memory; earlier tests ran in this JVM)
        MemberInfoManager.saveRavelType(false)
        MMKVHelper.getInstance().saveBoolean("store_mmkv_key_has_show_privacy", true)
    }
}) {
    /** Opens the activity an intent names (the screen a route or screen asked for). */
    fun launch(intent: Intent): Activity =
        open(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)

    /**
     * Opens the index screen. It selects its start tab 100 ms after building the bottom bar (buildBottomUI):
     * the looper's clock is moved past that, or a later tap would be undone by that selection.
     */
    fun openIndex(intent: Intent): IndexActivity =
        (launch(intent) as IndexActivity).also { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

    /** Starts the launcher and waits until the splash flow starts its next screen; that screen's intent. */
    fun runSplashFlow(): Pair<SplashActivity, Intent?> {
        val splash = open(SplashActivity::class.java)
        // peek leaves the started intent queued for the next line to take.
        waitFor { Shadows.shadowOf(splash).peekNextStartedActivity() != null }
        // Takes the intent off the queue; it is null only when waitFor gave up with nothing
        // started.
        return splash to Shadows.shadowOf(splash).nextStartedActivity
    }
}

/** The class name of the screen the activity started last, taken off the queue; null when none. */
fun nextStarted(activity: Activity): String? = Shadows.shadowOf(activity).nextStartedActivity?.component?.className

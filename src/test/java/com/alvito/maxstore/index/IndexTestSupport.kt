package com.alvito.maxstore.index

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.alvito.backend.BackendServer
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.ui.SplashActivity
import com.blankj.utilcode.util.Utils
import com.didi.drouter.api.DRouter
import com.alvito.maxstore.ui.IndexActivity
import com.google.gson.JsonObject
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Runs the main looper (its clock moving with the wait) until [done] holds, at most [ms]. */
fun waitFor(ms: Long = 30_000, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        if (done()) return true
        Thread.sleep(20)
    }
    ShadowLooper.idleMainLooper()
    return done()
}

/** Adds an Android version newer than the app's (2.7.11) to the backend's published versions. */
fun BackendServer.publishVersion(version: String, updateType: String, content: String) {
    val v = JsonObject()
    v.addProperty("deviceType", "Android")
    v.addProperty("version", version)
    v.addProperty("updateType", updateType)
    v.addProperty("updateContent", content)
    v.addProperty("updateUrl", "https://m.shop.example/app/download/maxStoreApp-$version.apk")
    store().table("appVersions").add(v)
}

/**
 * One run of the app for a test: starts the backend stand-in and, for a [returningUser], the state of a second
 * run (privacy accepted, no session, no cached shop). The screens a test opens through it are destroyed after
 * the test (before the stand-in stops), so no window or lifecycle observer is left for the next test.
 */
class AppRun(private val returningUser: Boolean = true) : ExternalResource() {
    lateinit var server: BackendServer
    private val opened = ArrayList<ActivityController<out Activity>>()

    override fun before() {
        server = BackendServer.start()
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        MMKVHelper.initialize(app)
        DRouter.init(app)
        if (!returningUser) return
        MemberInfoManager.clearAll()
        // a new process starts outside traveler mode (the flag lives in memory; earlier tests ran in this JVM)
        MemberInfoManager.saveRavelType(false)
        MMKVHelper.getInstance().saveBoolean("store_mmkv_key_has_show_privacy", true)
        // StartPageUtils drops an index start within 1-2 s of the last one; an earlier test may have started it just before
        com.alvito.maxstore.lib.middle.StartPageUtils::class.java.getDeclaredField("tempTime").run { isAccessible = true; setLong(null, 0L) }
    }

    override fun after() {
        opened.asReversed().forEach { runCatching { it.close() } }
        opened.clear()
        ShadowLooper.idleMainLooper()
        server.stop()
    }

    /** Creates, starts and resumes an activity (closed after the test). */
    fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { opened.add(it) }.setup().get()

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
        waitFor { Shadows.shadowOf(splash).peekNextStartedActivity() != null }
        return splash to Shadows.shadowOf(splash).nextStartedActivity
    }
}

/** The class name of the screen the activity started last, taken off the queue; null when none. */
fun nextStarted(activity: Activity): String? = Shadows.shadowOf(activity).nextStartedActivity?.component?.className

/** Every view of the tree, depth first. */
fun View.allViews(): List<View> =
    if (this is ViewGroup) listOf(this) + (0 until childCount).flatMap { getChildAt(it).allViews() } else listOf(this)

fun BackendServer.called(part: String): Boolean = requests().any { it.contains(part) }

/*
 * Supplies the shared test harness: looper-pumping and view-walking helpers, set-up functions for
 * the app's singletons and a signed-in user, a FragmentHost page, and the TestApp JUnit rule. The
 * rule's statement registers an activity tracker, resets static click clocks, starts the
 * BackendServer and runs setUp and the test. Afterwards it always closes screens, clears MMKV,
 * stops the server and unregisters the tracker, in that order. Screens come from two sources,
 * controllers recorded by build and activities seen by the tracker. closeScreens tears down both,
 * so no page survives into the next test's Robolectric set-up.
 */
package com.alvito.maxstore

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alvito.backend.BackendServer
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.DomainInfoModel
import com.alvito.maxstore.lib.widget.utils.ClickTimeUtils
import com.blankj.utilcode.util.Utils
import com.didi.drouter.api.DRouter
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Runs the main looper (its clock moving with the wait, so delayed posts run) until [done] holds, at most [ms]; replies come back on the IO threads. */
fun waitFor(ms: Long = 30_000, done: () -> Boolean): Boolean {
    // Each pass advances the looper clock by 20 ms and runs what falls due, then checks done, then
    // sleeps 20 ms of real time. A condition that already holds therefore returns true after one
    // pass.
    val end = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        if (done()) return true
        Thread.sleep(20)
    }
    // After the deadline, one last full drain and check, so work that landed during the final
    // sleep still counts. This is why waitFor(500) { false } works as a plain timed wait.
    ShadowLooper.idleMainLooper()
    return done()
}

/** Every view of the tree, depth first. */
fun View.views(): List<View> =
    if (this is ViewGroup) listOf(this) + (0 until childCount).flatMap { getChildAt(it).views() } else listOf(this)

/** The texts shown in the tree. */
fun View.texts(): List<String> = views().filterIsInstance<TextView>().map { it.text.toString() }

/** Whether the stand-in answered a request whose path contains [part]. */
fun BackendServer.asked(part: String): Boolean = requests().any { it.contains(part) }

/** What the application class does before a screen opens: key-value store, utils, routes; no session. */
fun initApp() {
    val app = RuntimeEnvironment.getApplication()
    MMKVHelper.initialize(app)
    Utils.init(app)
    DRouter.init(app)
    // Clears member info an earlier test may have left in the static manager.
    MemberInfoManager.clearAll()
}

/** [initApp], then zhangsan (100001, shop zx1001) signed in on the stand-in, with the token the app carries; the token. */
fun BackendServer.signInZhangsan(): String {
    initApp()
    // Logs user 100001 into shop zx1001 with role user in the server's store. The session's token
    // is then saved as the app's domain info, so the app's requests carry it.
    val session = store().login(store().user(100001), "zx1001", "user")
    MemberInfoManager.saveDomainInfo(
        DomainInfoModel(userId = 100001, userName = "zhangsan", token = session.token, mallUnionCode = "zx1001", accessMode = 1)
    )
    return session.token
}

/** A plain page hosting one fragment, as the index page's view pager does. */
class FragmentHost : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the AppCompat machinery starts with an AppCompat theme,
        // which AppCompatActivity requires.
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = CONTAINER })
    }

    companion object {
        /**
         * One above the platform content id, so a fragment added to CONTAINER lands in this
         * FrameLayout rather than the window's content frame.
         */
        const val CONTAINER = android.R.id.content + 1
    }
}

/**
 * A test's app, as a rule: the backend stand-in starts (unless [backend] is false) and [setUp] (by default [initApp]) runs
 * before the test; after it every screen the test opened is closed (destroyed, its window removed),
 * the work those screens set off is let finish, and the stand-in stops. A screen left open, or a
 * reply reaching it after the test, gets laid out during Robolectric's set-up of the next test,
 * before that test's application exists (NullPointerException in ShadowActivityThread). The
 * app's key-value store is emptied too, so no test depends on what an earlier one left there.
 */
open class TestApp(private val backend: Boolean = true, private val setUp: TestApp.() -> Unit = { initApp() }) : TestRule {
    // Assigned only inside the rule's statement when backend is true. Reading it from a rule built
    // with backend = false throws UninitializedPropertyAccessException.
    lateinit var server: BackendServer
        private set
    // Controllers made through build, closed newest first by closeScreens.
    private val screens = ArrayList<ActivityController<out Activity>>()
    // Activities created while the rule runs, including ones the app starts with no controller.
    // Destroyed ones are removed, so whatever remains at the end was never destroyed. Insertion
    // order is kept.
    private val alive = LinkedHashSet<Activity>()
    private val tracker = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(a: Activity, b: Bundle?) { alive += a }
        override fun onActivityDestroyed(a: Activity) { alive -= a }
        override fun onActivityStarted(a: Activity) {}
        override fun onActivityResumed(a: Activity) {}
        override fun onActivityPaused(a: Activity) {}
        override fun onActivityStopped(a: Activity) {}
        override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
    }

    override fun apply(base: Statement, description: Description) = object : Statement() {
        override fun evaluate() {
            // Registered before setUp, so activities created during set-up are tracked too.
            RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(tracker)
            // Done before setUp, so the test's first click or page start is not dropped as too
            // soon after an earlier test's.
            forgetLastClicks()
            if (backend) server = BackendServer.start()
            try {
                setUp()
                base.evaluate()
            } catch (e: Throwable) {
                // Prints the requests the server saw, then rethrows the original failure
                // unchanged.
                if (backend) println("requests: " + server.requests())
                throw e
            } finally {
                // Screens close first, so requests and writes they set off while closing still
                // meet a running server and a store that is cleared afterwards.
                closeScreens()
                forgetStoredValues()
                if (backend) server.stop()
                RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(tracker)
            }
        }
    }

    /** The activity's controller, not created yet; the activity is closed after the test. */
    fun <T : Activity> build(cls: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(cls, intent).also { screens += it }

    /** Creates, starts and resumes the activity; it is closed after the test. */
    fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): ActivityController<T> = build(cls, intent).setup()

    // Like start, but returns the activity itself and drops the controller. Use start when the
    // test must drive the lifecycle.
    fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T = start(cls, intent).get()

    /** Shows [fragment] in a new [FragmentHost] page. */
    fun host(fragment: Fragment): FragmentHost = open(FragmentHost::class.java).also {
        // commitNow attaches the fragment synchronously, and the idle afterwards runs what its
        // creation posted.
        it.supportFragmentManager.beginTransaction().add(FragmentHost.CONTAINER, fragment).commitNow()
        ShadowLooper.idleMainLooper()
    }

    /** Destroys the screens of the test (the last opened first) and waits until the work they set off is done. */
    open fun closeScreens() {
        // runCatching keeps one failing close from leaving the remaining controllers open.
        screens.asReversed().forEach { runCatching { it.close() } }
        screens.clear()
        // pages the test built itself: finished and their windows taken off the screen
        alive.filter { it.window.peekDecorView()?.isAttachedToWindow == true }.forEach {
            println("left open by the test, window removed: ${it.javaClass.name}")
            it.finish()
            it.windowManager.removeViewImmediate(it.window.decorView)
        }
        alive.clear()
        // Runs after every screen is gone, so replies to their requests finish before the next
        // test starts.
        settle()
    }

    /** Runs the main looper until the app's HTTP calls have ended and nothing is posted to it for a while (5 s at most). */
    private fun settle() {
        // Ends after five passes in a row, each 20 ms apart, that find the looper idle and no
        // OkHttp call running or queued. Any busy pass resets the count to zero. Gives up after 5
        // s and drains once more.
        val end = System.currentTimeMillis() + 5_000
        var quiet = 0
        while (quiet < 5 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            val idle = Shadows.shadowOf(Looper.getMainLooper()).isIdle && runningHttpCalls() == 0
            quiet = if (idle) quiet + 1 else 0
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
    }

    /** As in a new process: no page start or click within the last second, which the app would drop (its clocks are static). */
    private fun forgetLastClicks() {
        // Sets the static longs StartPageUtils.tempTime and ClickTimeUtils.mClickTime to 0 by
        // reflection. If either field is renamed, this throws NoSuchFieldException before setUp
        // runs.
        for ((owner, clock) in listOf(StartPageUtils::class.java to "tempTime", ClickTimeUtils::class.java to "mClickTime")) {
            owner.getDeclaredField(clock).apply { isAccessible = true }.setLong(null, 0L)
        }
    }

    /** Empties the app's key-value store (MMKVHelper keeps one for the whole run): the next test starts as a fresh install. */
    private fun forgetStoredValues() {
        // Reads MMKVHelper's static mmkv field by reflection. It is null when nothing initialised
        // the store, and then there is nothing to clear.
        val store = MMKVHelper::class.java.getDeclaredField("mmkv").apply { isAccessible = true }.get(null) as com.tencent.mmkv.MMKV?
        store?.clearAll()
    }

    /** The calls the app's one OkHttp client (lib/nethard OKHttpFactory) is running or has queued. */
    private fun runningHttpCalls(): Int = runCatching {
        // Reflection on the factory's static mSingleClient. A missing field, any other failure, or
        // a client not yet built all count as zero calls.
        val field = com.alvito.maxstore.lib.nethard.factory.OKHttpFactory::class.java.getDeclaredField("mSingleClient")
        field.isAccessible = true
        (field.get(null) as okhttp3.OkHttpClient?)?.dispatcher?.let { it.runningCallsCount() + it.queuedCallsCount() } ?: 0
    }.getOrDefault(0)
}

/*
 * Drives the launch screen under Robolectric, using the AppRun rule for the server whose request
 * log every test reads. Each test opens SplashActivity and runs the main looper so the privacy
 * popup is in the view tree. popupOf then finds the popup, and the test clicks agree or disagree.
 * The agree tests poll the request log while pumping the looper, because replies arrive on other
 * threads. The decline test installs a SecurityManager that turns the exit call into an exception,
 * and restores the previous manager whatever happens.
 */
package com.alvito.maxstore

import android.view.View
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.index.AppRun
import com.alvito.maxstore.ui.IndexActivity
import com.alvito.maxstore.ui.SplashActivity
import com.alvito.maxstore.ui.popup.PrivacyAgreementPopup
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ActivityUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import java.security.Permission
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The real application and launcher; a first run asks for the privacy agreement before anything else. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /** a first run: no privacy answer yet; the screens are closed after each test */
    @get:Rule
    val run = AppRun(returningUser = false)
    /**
     * A getter, so each read returns whatever run.server holds when the test body runs.
     */
    private val server get() = run.server

    /**
     * Looks only at the decor view's direct children, so the popup must be attached straight to
     * the window root. Returns null once the popup has been removed, which the first test checks
     * at its end. The cast throws if the decor view is not a ViewGroup.
     */
    private fun popupOf(splash: SplashActivity): View? {
        val decor = splash.window.decorView as android.view.ViewGroup
        return (0 until decor.childCount).map { decor.getChildAt(it) }.firstOrNull { it is PrivacyAgreementPopup }
    }

    @Test
    fun firstRunShowsPrivacyPopupAndAgreeingRunsTheSplashFlow() {
        val splash = run.open(SplashActivity::class.java)
        // Drains posted work so the popup, shown after creation, is attached before popupOf looks.
        ShadowLooper.idleMainLooper()
        // The !! fails the test here with a NullPointerException if the first run showed no popup.
        val popup = popupOf(splash)!!
        // nothing is asked of the backend before the user agrees
        assertFalse(server.requests().any { it.contains("getDeviceId") })

        popup.findViewById<View>(R.id.tv_agree).performClick()
        // Polls for up to 30 s. The click sets off work whose request goes out on other threads,
        // so each pass idles the main looper and sleeps 50 ms until getDeviceId appears in the
        // log.
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end && !server.requests().any { it.contains("getDeviceId") }) {
            ShadowLooper.idleMainLooper(); Thread.sleep(50)
        }
        // Agreeing must have stored true under this MMKV key.
        assertTrue(MMKVHelper.getInstance().getBoolean("store_mmkv_key_has_show_privacy"))
        // Checks the full gateway path, which is stricter than the name check used while polling.
        assertTrue(server.requests().any { it.contains("/gw/app/common/getDeviceId") })
        ShadowLooper.idleMainLooper()
        assertTrue(popupOf(splash) == null)
    }

    /** In the run where the user agrees, each return to the foreground reports the access and the switch once; going to the background neither. */
    @Test
    fun agreedRunReportsEachReturnToTheForegroundOnce() {
        // start keeps the controller, unlike open, so the test can step the splash through pause,
        // stop and destroy itself.
        val splash = run.start(SplashActivity::class.java)
        ShadowLooper.idleMainLooper()
        popupOf(splash.get())!!.findViewById<View>(R.id.tv_agree).performClick()
        // Waits until the splash has asked to start another activity. The shadow still holds that
        // intent, because peek does not remove it.
        assertTrue(waitFor { Shadows.shadowOf(splash.get()).peekNextStartedActivity() != null })
        // the splash gives way to the index screen as on a device: paused, the index shown, then stopped
        splash.pause()
        // nextStartedActivity takes the intent off the shadow's list and hands it to the index
        // screen, so the index opens as the splash launched it.
        val index = run.start(IndexActivity::class.java, Shadows.shadowOf(splash.get()).nextStartedActivity)
        splash.stop().destroy()
        val switches = ArrayList<Boolean>()
        val watcher = Observer<Boolean> { switches += it }
        // Collects every value posted on the foreground-switch event. observeForever needs no
        // lifecycle owner, so the finally block must remove the observer.
        LiveEventBus.get("event_action_app_switch_foreground", Boolean::class.java).observeForever(watcher)
        // Counts access reports afresh on each call, because the request log keeps growing during
        // the test.
        val accesses = { server.requests().count { it.contains("/df-gw/user/login/access") } }
        // The first access is reported once the index screen is up, before any trip to the
        // background.
        assertTrue(waitFor { accesses() == 1 })
        try {
            // Round 1: stopping leaves switches at 0, and restart plus resume bring switches to 1
            // and accesses to 2. Round 2: switches go 1 then 2, and accesses reach 3. That makes
            // one access at start plus one per return.
            for (round in 1..2) {
                index.pause().stop()
                assertEquals(round - 1, switches.size)
                index.restart().resume()
                assertEquals(round, switches.size)
                assertTrue(waitFor { accesses() == round + 1 })
            }
            // Waits the full 500 ms, since the condition never holds, so any late duplicate report
            // would show up before the count is checked.
            waitFor(500) { false }
            assertEquals(3, accesses())
            // the Umeng SDK started whole after consent: it found its asms part
            assertFalse(ShadowToast.showedToast("SDK 初始化失败，请检查是否集成umeng-asms-1.2.X.aar库。"))
        } finally {
            // Runs even when an assertion fails, because the event bus is global and would keep
            // feeding this list in later tests.
            LiveEventBus.get("event_action_app_switch_foreground", Boolean::class.java).removeObserver(watcher)
        }
    }

    /** Declining closes every page and ends the process (System.exit is caught here and refused). */
    @Test
    fun decliningThePrivacyAgreementFinishesAllPagesAndExits() {
        val splash = run.open(SplashActivity::class.java)
        ShadowLooper.idleMainLooper()
        val popup = popupOf(splash)!!

        // Records each status passed to System.exit.
        val exits = ArrayList<Int>()
        // Kept so the finally block can put it back.
        val previous = System.getSecurityManager()
        // Permits every check except exit. The empty permission methods let the app and the test
        // keep running under this manager. checkExit records the status and throws, so the exit
        // call ends in an exception instead of ending the JVM.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkPermission(perm: Permission, context: Any?) {}
            override fun checkExit(status: Int) {
                exits.add(status)
                throw SecurityException("exit($status) refused by the test")
            }
        })
        // The finally block restores the previous manager whether or not the refused exit's
        // exception escapes the click.
        try {
            popup.findViewById<View>(R.id.tv_disagree).performClick()
        } finally {
            System.setSecurityManager(previous)
        }
        ShadowLooper.idleMainLooper()

        // Exactly one exit call, with status 0.
        assertEquals(listOf(0), exits)
        assertTrue(splash.isFinishing)
        // No activity that ActivityUtils tracks may be left in a non-finishing state.
        assertTrue(ActivityUtils.getActivityList().none { !it.isFinishing })
        // Declining stores nothing under the privacy key, and no device-id request has gone out.
        assertFalse(MMKVHelper.getInstance().getBoolean("store_mmkv_key_has_show_privacy"))
        assertFalse(server.requests().any { it.contains("getDeviceId") })
    }
}

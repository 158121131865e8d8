/*
 * Runs the real app from a plain main(), which passes the agree choice as a system property and
 * runs AppLauncher through JUnit. AppLauncher starts the backend server and sets up the splash
 * activity. It then lets queued work run, prints and draws the screen, and optionally taps agree
 * and shows the activity the splash starts. Screens does the waiting and looking, because the
 * paused main looper runs nothing until it is idled.
 */
package com.alvito.maxstore

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alvito.backend.BackendServer
import com.alvito.maxstore.ui.SplashActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.FileOutputStream
import kotlin.system.exitProcess

/**
 * The start: runs the app under Robolectric (its host here) from a plain main(). [AppLauncher] starts the
 * manifest's application and its launcher activity with the backend stand-in running, idles the main looper,
 * prints the screen's view tree with its texts and writes target/screens/<activity>.png.
 * With the argument `agree` it then taps the privacy popup's agree button, waits for the start flow to open its next
 * screen (the index screen, signed in as the shop's traveler) and shows that screen.
 */
object RunApp {
    @JvmStatic
    fun main(args: Array<String>) {
        // the launcher runs in Robolectric's sandbox class loader: hand the choice over as a property
        if (args.contains("agree")) System.setProperty("run.agree", "true")
        val result = JUnitCore.runClasses(AppLauncher::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        println("${result.runCount - result.failureCount} passed, ${result.failureCount} failed")
        // Exits with status 0 only when every test passed, so a calling script can tell the
        // outcome.
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppLauncher {
    @Test
    fun launch() {
        val server = BackendServer.start()
        // The server is stopped in finally, so a failed launch does not leave it running.
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            Screens.settle()
            Screens.show(splash)
            if (System.getProperty("run.agree") == "true") {
                splash.window.decorView.findViewById<View>(R.id.tv_agree).performClick()
                // the splash flow (device id, version, guest or shop check) ends by starting its next screen
                Screens.awaitStart()
                // If no activity was started in time, the splash is shown again.
                Screens.show(Screens.top() ?: splash)
            }
        } finally {
            server.stop()
        }
    }
}

/** What the start and the tests use to wait for the app and to look at a screen. */
object Screens {
    /** Idles the main looper until the app's background requests have answered (bounded). */
    fun settle(rounds: Int = 30) {
        // A fixed number of rounds with no completion check: by default 30 sleeps of 100 ms, about
        // 3 s, followed by a final idle after the last sleep.
        repeat(rounds) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(100)
        }
        ShadowLooper.idleMainLooper()
    }

    /** Idles the main looper until the app has started another activity (bounded). */
    fun awaitStart(ms: Long = 30_000) {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val end = System.currentTimeMillis() + ms
        // peek leaves the intent queued, so top() can still take it; on timeout the method just
        // returns.
        while (System.currentTimeMillis() < end && Shadows.shadowOf(app).peekNextStartedActivity() == null) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(100)
        }
    }

    /** The activity most recently started (through startActivity), launched and resumed. */
    fun top(): Activity? {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // Consumes the queued intent. The activity class comes from the intent's explicit
        // component, and !! throws for an intent without one.
        val intent = Shadows.shadowOf(app).nextStartedActivity ?: return null
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // setup drives create, start and resume, and settle then gives the new screen's requests
        // time to answer.
        return Robolectric.buildActivity(cls, intent).setup().get().also { settle() }
    }

    fun show(activity: Activity) {
        val root = activity.window.decorView
        println("== ${activity.javaClass.name}")
        dump(root, 0)
        // A zero-sized decor view, not yet laid out, gets only the text dump and no screenshot.
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // Named by the activity's simple name and relative to the working directory, so
            // showing the same activity twice overwrites the file.
            val out = File("target/screens/${activity.javaClass.simpleName}.png")
            out.parentFile.mkdirs()
            FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== screenshot: ${out.path}")
        }
    }

    private fun dump(v: View, depth: Int) {
        // A hidden view is skipped together with its whole subtree, and each depth level indents
        // by two spaces.
        if (v.visibility != View.VISIBLE) return
        val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        // Ids without a resolvable entry name, such as generated ones, print as ?.
        val id = if (v.id != View.NO_ID) " #" + runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("?") else ""
        println("  ".repeat(depth) + v.javaClass.simpleName + id + text + " ${v.width}x${v.height}")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}

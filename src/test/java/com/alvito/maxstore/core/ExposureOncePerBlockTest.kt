/*
 * Checks ExposureDispatcher against a real 300 by 300 view laid out in an activity, with reports
 * collected into a list through its callback. Each scroll-idle signal is followed by three seconds
 * of looper time so any delayed check runs. Three such rounds must give a single report, and
 * beginFullPageRefresh allows exactly one more.
 */
package com.alvito.maxstore.core

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureCandidate
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureDispatcher
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.MainScope
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.junit.Rule
import com.alvito.maxstore.TestApp

/** A block on screen is reported once per page lifecycle, again only after a page refresh. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExposureOncePerBlockTest {
    /**
     * The empty lambda replaces the default initApp, so no app singletons are set up.
     */
    @get:Rule val app = TestApp(backend = false) {}

    @Test
    fun visibleBlockIsReportedOncePerPage() {
        val activity = app.open(FragmentActivity::class.java)
        val block = View(activity)
        // A fixed size gives the block area on screen once it is laid out.
        activity.setContentView(FrameLayout(activity).apply { addView(block, FrameLayout.LayoutParams(300, 300)) })
        ShadowLooper.idleMainLooper()

        val reports = mutableListOf<JSONObject>()
        // MainScope runs on the main dispatcher, which Robolectric drives through the main looper,
        // so the idles below advance the dispatcher's work.
        val dispatcher = ExposureDispatcher(MainScope()) { reports += it }
        dispatcher.registerCandidate(ExposureCandidate("floor_1", block) {
            JSONObject().put("df_modulename", "楼层").put("df_elementname", "商品1")
        })

        // Three idle rounds on a block that never leaves the screen, to show repeats are not
        // reported.
        repeat(3) {
            dispatcher.onScrollIdle()
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        }
        assertEquals(1, reports.size)
        assertEquals("商品1", reports[0].getString("df_elementname"))

        // The refresh lets the same block be reported once more on the next idle.
        dispatcher.beginFullPageRefresh()
        dispatcher.onScrollIdle()
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(2, reports.size)
    }
}

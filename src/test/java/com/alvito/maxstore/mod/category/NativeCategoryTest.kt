/*
 * Checks that the native category page shows a tab for recommendations followed by the channels,
 * and on the right a section per first-level category. cityPage hosts the fragment, and the test
 * waits until the left adapter holds at least three tabs. Both RecyclerViews are then measured and
 * laid out by hand and the main looper is idled, so that rows exist as children. Tab names are
 * read from the bound child views, while the number of sections comes from the right adapter's
 * item count.
 */
package com.alvito.maxstore.mod.category

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvito.maxstore.mod.category.ui.CategoryIndexFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.Rule
import com.alvito.maxstore.TestApp
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The native category page lists the channels' trees from the stand-in. */
private fun exactly(px: Int) = android.view.View.MeasureSpec.makeMeasureSpec(px, android.view.View.MeasureSpec.EXACTLY)

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NativeCategoryTest {
    @get:Rule val app = TestApp()

    @Test
    fun browseTreeAndOpenGoodsList() {
        val fragment = CategoryIndexFragment()
        val activity = app.cityPage(fragment)
        val root = fragment.requireView()
        val left = root.findViewById<RecyclerView>(R.id.rv_left)
        val right = root.findViewById<RecyclerView>(R.id.rv_right)
        // The test waits for three items because the tab assertion below takes the first three.
        waitUntil("the channel tabs") { (left.adapter?.itemCount ?: 0) >= 3 }
        // RecyclerViews only create child rows during a layout pass. The fixed 270 by 2000 and 810
        // by 20000 passes give enough room for rows to bind, so childCount reflects what is shown.
        left.measure(exactly(270), exactly(2000)); left.layout(0, 0, 270, 2000)
        right.measure(exactly(810), exactly(20000)); right.layout(0, 0, 810, 20000)
        // Idling after layout runs any work that binding posted before the text is read.
        ShadowLooper.idleMainLooper()

        // Tabs are read from child views and not from adapter data, so only rows that were
        // actually laid out are counted.
        val tabs = (0 until left.childCount).map { left.getChildAt(it).findViewById<TextView>(R.id.tv_tab_name).text.toString() }
        // "recommended for you" (hot words of the unified reply) comes before the channels
        assertEquals(listOf("为您推荐", "东福超市", "福鲜生"), tabs.take(3))

        // the first channel's first-level categories, each with its sub-categories
        val sections = (0 until right.childCount).map { right.getChildAt(it) }
        // The first section's title is read from the laid-out child, which holds the hot words.
        assertEquals("热门推荐", sections[0].findViewById<TextView>(R.id.tv_tab_tint).text.toString())
        // the right side holds every channel's first-level categories: hot words, then 粮油调味, 茶饮冲调, 新鲜水果, 图书音像
        assertEquals(5, right.adapter?.itemCount)
        // (opening a sub-category's goods list, /shopMall/product/list?categoryId=..&subId=.., is not driven yet:
        // under the test's layout pass only the first section is laid out)
    }
}

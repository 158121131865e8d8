/*
 * Builds the screen every floor test draws into: a FragmentActivity holding a fragment whose
 * RecyclerView gets a new adapter on each show. Showing always ends in layout, which forces the
 * list to 1080 by 1920, idles the main looper twice and returns the first row. The companion's
 * static helpers build parsed floors and read or click what that layout produced.
 */
package com.alvito.cms.components

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alvito.cms.components.model.CmsComponentBean
import com.blankj.utilcode.util.Utils
import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.Gson
import com.zhpan.bannerview.BannerViewPager
import com.alvito.maxstore.TestApp
import org.robolectric.shadows.ShadowLooper

/**
 * A screen the way the home page hosts CMS floors: a fragment in an activity, and a list whose
 * adapter has one delegate registered for CmsComponentBean.
 */
internal class CmsTestHost(app: TestApp) {
    /** The page that holds the floors, as the home page fragment does. */
    class PageFragment : Fragment() {
        /**
         * Set only in onCreateView, so it is readable once the fragment's view exists; reading it
         * earlier throws.
         */
        lateinit var list: RecyclerView
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
            list = RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(inflater.context) }
            // The list gets a fixed 1080 by 1920 size, the same bounds layout() forces on it.
            return FrameLayout(inflater.context).apply { addView(list, 1080, 1920) }
        }
    }

    val activity: FragmentActivity
    val fragment = PageFragment()
    val list: RecyclerView

    init {
        // closed after the test by the test's TestApp
        val controller = app.build(FragmentActivity::class.java)
        // The theme is set before setup() drives onCreate, so views inflated afterwards resolve
        // AppCompat attributes.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        controller.setup()
        activity = controller.get()
        Utils.init(activity.application)        // the app's Application does this at start
        val root = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(root)
        // commitNow runs the transaction at once and creates the fragment's view, so fragment.list
        // is initialised when the next line reads it.
        activity.supportFragmentManager.beginTransaction().add(root.id, fragment, "cms").commitNow()
        list = fragment.list
    }

    /** Lets work the component handed to other threads (Rx io, Glide) come back to the main thread. */
    fun waitFor(what: String, ok: () -> Boolean) {
        // Polls every 20 ms for up to 5000 ms. Each poll lays out again, which also idles the main
        // looper so posted results can land. A timeout throws with the name being waited for.
        val until = System.currentTimeMillis() + 5000
        while (!ok()) {
            check(System.currentTimeMillis() < until) { "waited 5 s for $what" }
            Thread.sleep(20)
            layout()
        }
    }

    /** Shows the floors with one delegate, as MultiTypeAdapter does on the home page. */
    fun show(delegate: ItemViewDelegate<CmsComponentBean, *>, vararg floors: CmsComponentBean): View {
        list.adapter = MultiTypeAdapter(floors.toList()).apply {
            register(CmsComponentBean::class.java, delegate)
        }
        return layout()
    }

    /** Shows an adapter of its own (the BRVAH lists of the slices). */
    fun show(adapter: RecyclerView.Adapter<*>): View {
        list.adapter = adapter
        return layout()
    }

    /**
     * Two full rounds of exact 1080 by 1920 measure, layout and looper idling, so rows that work
     * posted in the first round adds or resizes are laid out by the second. Returns child 0, the
     * first row on screen.
     */
    fun layout(): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        ShadowLooper.idleMainLooper()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        ShadowLooper.idleMainLooper()
        return list.getChildAt(0)
    }

    companion object {
        /** A floor as the page API sends it, its content already parsed into the component's model. */
        inline fun <reified T> floor(code: String, floorNum: String, contentJson: String): CmsComponentBean =
            CmsComponentBean(componentCode = code, floorNum = floorNum, content = Gson().fromJson(contentJson, T::class.java))

        /** Every text shown in a view tree, in layout order. */
        fun texts(view: View): List<String> = buildList {
            fun walk(v: View) {
                if (v.visibility != View.VISIBLE) return
                if (v is TextView && v.text.isNotEmpty()) add(v.text.toString())
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(view)
        }

        /** Taps what shows this text: the nearest view up from it that listens for clicks. */
        fun tap(root: View, text: String) {
            fun find(v: View): TextView? {
                // Searches depth first in child order. The first visible TextView with exactly
                // this text wins, so with duplicates the earlier one in layout order is tapped.
                if (v is TextView && v.text.toString() == text && v.visibility == View.VISIBLE) return v
                if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
                return null
            }
            var v: View = find(root) ?: error("no \"$text\" shown in ${texts(root)}")
            // Climbs parent by parent until it reaches a view with a click listener; leaving the
            // view tree without finding one fails with this message.
            while (!v.hasOnClickListeners()) v = v.parent as? View ?: error("nothing listens for a tap on \"$text\"")
            v.performClick()
        }

        /** The page the banner shows now. */
        fun currentPage(banner: BannerViewPager<*, *>): View {
            val pager: ViewPager2 = banner.viewPager
            // ViewPager2 keeps its pages in an inner RecyclerView, its child 0. The holder at
            // currentItem is the page shown, and !! throws if that page is not laid out.
            val rv = pager.getChildAt(0) as RecyclerView
            return rv.findViewHolderForAdapterPosition(pager.currentItem)!!.itemView
        }
    }
}

/*
 * Parses one CMS floor straight from backend-shaped JSON and shows it with the notice delegate in
 * a bare RecyclerView inside a plain activity, without the shared test host. It checks that the
 * notice text view holds the JSON content. It also checks that a click on the row's root hands the
 * same bean to showNoticeDialog.
 */
package com.alvito.cms.components

import android.app.Activity
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvito.cms.components.callback.CmsComponentNoticeInToOutCallBack
import com.alvito.cms.components.databinding.CmsComponentNoticeDelegateBinding
import com.alvito.cms.components.delegate.CmsComponentNoticeDelegate
import com.alvito.cms.components.model.CmsComponentBean
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.junit.Rule
import com.alvito.maxstore.TestApp

/** The notice block renders the backend's notice text and hands a click to its callback. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class CmsNoticeRenderTest {
    @get:Rule val app = TestApp(backend = false) {}

    @Test
    fun noticeShowsItsTextAndClickReachesTheCallback() {
        // one floor of a CMS page as the backend sends it
        val json = """{"layoutId":7,"componentCode":"notice","floorNum":"3","content":"本周六全场满100减20"}"""
        val bean = Gson().fromJson(json, CmsComponentBean::class.java)
        val shown = mutableListOf<CmsComponentBean>()
        val callBack = object : CmsComponentNoticeInToOutCallBack {
            override fun showNoticeDialog(item: CmsComponentBean) { shown += item }
            override fun onUploadGrowingIoEvent(eventName: String, item: CmsComponentBean) {}
            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {}
        }

        // app.open supplies the activity. The list is sized 1080 by 1920 inside a FrameLayout, so
        // it has room to lay out its single row.
        val activity = app.open(Activity::class.java)
        val rv = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(FrameLayout(activity).apply { addView(rv, 1080, 1920) })
        rv.adapter = MultiTypeAdapter(listOf(bean)).apply {
            register(CmsComponentBean::class.java, CmsComponentNoticeDelegate(callBack))
        }
        // measure(0, 0) passes unspecified specs, and layout then fixes the bounds. Idling the
        // main looper runs work posted during layout before the row is read.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        ShadowLooper.idleMainLooper()

        val binding = CmsComponentNoticeDelegateBinding.bind(rv.getChildAt(0))
        assertEquals("本周六全场满100减20", binding.tvNoticeContent.text.toString())
        binding.root.performClick()
        // The recorded bean is compared by equality with the one parsed above, so the callback
        // must receive that floor.
        assertEquals(listOf(bean), shown)
    }
}

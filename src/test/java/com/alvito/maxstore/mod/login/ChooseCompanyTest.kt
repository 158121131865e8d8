/*
 * Checks that the company chooser lists the companies passed as a JSON string in the params extra.
 * The header count must reflect them, and tapping the second row must finish with that row's
 * companyId in the result. The list is laid out by hand so both rows exist as children before they
 * are read and clicked.
 */
package com.alvito.maxstore.mod.login

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvito.maxstore.mod.login.ui.activity.ChooseCompanyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import com.alvito.maxstore.TestApp
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The companies bound to a phone are listed; tapping one returns its companyId (with RESULT_CANCELED, as the screen does). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChooseCompanyTest {
    @get:Rule val app = TestApp()

    @Test
    fun choosingACompanyReturnsItsId() {
        // Two companies are passed, so the header must mention 2 and the list must show two rows.
        val companies = """[{"companyId":3001,"companyName":"星河科技"},{"companyId":3002,"companyName":"东方物流"}]"""
        val intent = Intent(RuntimeEnvironment.getApplication(), ChooseCompanyActivity::class.java).putExtra("params", companies)
        val activity = app.open(ChooseCompanyActivity::class.java, intent)
        // The main looper is idled so the list is bound before the views are read.
        ShadowLooper.idleMainLooper()
        val text = activity.findViewById<TextView>(R.id.company_num).text.toString()
        // The test checks only that the count appears in the header, since the text around it is
        // not fixed.
        assertTrue(text, text.contains("2"))
        val list = activity.findViewById<RecyclerView>(R.id.rv_attention_view)
        // measure(0, 0) is an UNSPECIFIED spec in both directions. The layout at 1080 by 1920 then
        // binds both rows.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals(2, list.childCount)
        val second = list.getChildAt(1)
        assertEquals("东方物流", second.findViewById<TextView>(R.id.tv_name).text.toString())

        // Tapping a row must finish the screen and set a result intent carrying the companyId from
        // the JSON.
        second.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        // The default of -1 makes a missing extra fail instead of reading as 0.
        assertEquals(3002L, shadowOf(activity).resultIntent.getLongExtra("companyId", -1))
    }
}

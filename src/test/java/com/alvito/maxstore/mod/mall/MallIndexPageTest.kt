/*
 * Hosts MallIndexFragment in the activity that MallTestRule provides and checks four areas of it
 * against the server: the CMS floors, the header, the city and the popup queue. open returns the
 * activity for route checks and the fragment for view lookups. The local asked helper decides
 * whether a route was requested, from the next started activity's extras or from the log. Each
 * test signs in through the rule first, so the page starts with a session, shop and page code.
 */
package com.alvito.maxstore.mod.mall

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alvito.maxstore.lib.citypicker.ui.CityPickerActivity
import com.alvito.maxstore.lib.under.enu.LoginMode
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.CacheCityModel
import com.alvito.maxstore.mod.linkpopup.ui.MallPopup
import com.alvito.maxstore.mod.linkpopup.ui.SignForPopup
import com.alvito.maxstore.views
import com.alvito.maxstore.asked
import com.alvito.maxstore.waitFor
import com.alvito.maxstore.mod.mall.ui.MallIndexFragment
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.amap.api.location.AMapLocationClient
import com.growingio.android.sdk.collection.GrowingIO
import com.zhpan.bannerview.BannerViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * The home page (MallIndexFragment, as the index page hosts it) against the backend stand-in:
 * the floors of the shop's CMS page (the float window's exposure tracked); the header (search words → search page with the word,
 * guest bar → login); the city (located city offered and switched to, city picker); the
 * popup queue (shop ad, then sign-for).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h640dp-xxhdpi", application = android.app.Application::class)
class MallIndexPageTest {
    @get:Rule
    val app = MallTestRule()
    private val server get() = app.server

    /**
     * Every test hosts a new fragment, so no page state carries over between tests.
     */
    private fun open(): Pair<FragmentActivity, MallIndexFragment> {
        val page = MallIndexFragment()
        return app.host(page) to page
    }

    /**
     * True when the next started activity (peeked, so it stays queued) has an extra whose string
     * contains extra, or when any log line contains route. With extra "shadedWords=春季新品", an
     * intent carrying that text in any extra value passes. With extra null, any started activity
     * counts.
     */
    private fun asked(activity: FragmentActivity, route: String, extra: String? = null): Boolean =
        shadowOf(activity).peekNextStartedActivity()?.let { i -> extra == null || i.extras?.keySet()?.any { i.extras?.get(it).toString().contains(extra) } == true } == true ||
            ShadowLog.getLogs().any { it.msg?.contains(route) == true }

    @Test
    fun homePageShowsTheCmsFloors() {
        app.signIn()
        val (_, page) = open()
        // A lambda, so the RecyclerView is looked up again each time.
        val floors = { page.requireView().findViewById<RecyclerView>(R.id.rv) }
        // the notice's text and the coupon block's title, in the page's list
        waitFor("the CMS floors", 15_000) { texts(floors()).containsAll(listOf("本周六全场满100减20", "领券中心")) }
        assertTrue(server.asked("/gw/app/bfd/cms/page/get"))
        // the slider shows its two pictures, the float window its own over the page
        waitFor("the slider") { floors().views().any { it is BannerViewPager<*, *> && it.isShown && it.data.size == 2 } }
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.rl_float_window).visibility)
        // its exposure is reported, with the plain module and element names
        assertTrue(waitFor {
            // The events recorded on the GrowingIO instance are searched for an exposure whose
            // payload names the float window's module and element.
            GrowingIO.getInstance().events.any {
                it.name == "DF_exposureEvent" && it.payload.optString("df_modulename") == TrackingNames.Modules.mallFloatWindow.value &&
                    it.payload.optString("df_elementname") == TrackingNames.Elements.floatWindow.value
            }
        })
    }

    @Test
    fun searchWordOpensTheSearchPageAndGuestBarAsksForLogin() {
        // Guest mode is what shows the guest bar checked further down.
        app.signIn(LoginMode.GUEST_MODE)
        val (activity, page) = open()
        // Only shading-word views with text count, so empty ones are skipped.
        val words = { page.requireView().views().filter { it.id == R.id.tv_search_shading_words && (it as TextView).text.isNotEmpty() } }
        assertTrue(waitFor { words().any { (it as TextView).text == "春季新品" } })
        assertTrue(server.asked("/gw/app/word/list"))
        words().first { (it as TextView).text == "春季新品" }.performClick()
        // The route must carry the clicked word in its extras, not merely open the search page.
        assertTrue(asked(activity, "/web/index/page", "shadedWords=春季新品"))

        val guestBar = page.requireView().findViewById<View>(R.id.rl_guest_login)
        assertEquals(View.VISIBLE, guestBar.visibility)
        // The log is cleared so that a line left by the search click cannot satisfy the login
        // check.
        ShadowLog.clear()
        page.requireView().findViewById<View>(R.id.tv_guest_to_login).performClick()
        assertTrue(waitFor(3000) { asked(activity, "/login/page") })
    }

    @Test
    fun locatedCityIsOfferedAndTheCityPickerSwitchesTheCity() {
        app.signIn()
        // The cached city is 上海 before the page opens, so the header starts with it.
        MemberInfoManager.saveCacheCityInfo(CacheCityModel("上海", 145L))
        // Location permissions are granted so the page runs its location request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // The location client will report this position; closeScreens resets it to null after the
        // test.
        AMapLocationClient.setRunLocation(39.9, 116.41, "北京市")
        // the home page was opened in an earlier run (the first entry offers no located city)
        MMKVHelper.getInstance().saveInt("store_mmkv_key_location_permission_enter_app_has_show_count", 1)
        val (activity, page) = open()
        val city = { page.requireView().findViewById<View>(R.id.toolbar).findViewById<TextView>(R.id.tv_city_name).text.toString() }
        assertEquals("上海", city())

        // the position is in Beijing: the bar offers it, a tap switches the page and the account to it
        val offer = page.requireView().findViewById<TextView>(R.id.tv_location_change)
        // The offer must both be shown and name the located city.
        waitFor("the located city's offer") { offer.isShown && offer.text.toString() == "切换到北京" }
        assertTrue(server.asked("/df-gw/location/lbs/userpositioning"))
        offer.performClick()
        assertEquals("北京", city())
        // After the switch the cached city id must be 72; the update of the account's city reaches
        // the server later and is waited for separately.
        assertEquals(72L, MemberInfoManager.getCacheCityInfo()?.cityId)
        waitFor("the account's city") { server.asked("/df-gw/location/lbs/updatecurrentcity") }

        // the city in the header opens the city picker; the city picked there is the page's city
        page.requireView().findViewById<View>(R.id.toolbar).findViewById<View>(R.id.erl_location).performClick()
        // nextStartedActivity removes the intent from the queue, unlike the peek in asked, so
        // later checks do not see it again.
        val route = shadowOf(activity).nextStartedActivity
        assertEquals(CityPickerActivity::class.java.name, route.component?.className)
        // The picker is started with the exact intent the page sent, so it receives the page's
        // extras.
        val picker = app.open(CityPickerActivity::class.java, route)
        // More than 40 rows means the full city list has loaded.
        waitFor("the city list") { (picker.mBind.rv.adapter?.itemCount ?: 0) > 40 }
        picker.mBind.searchBar.etInput.setText("hangzhou")
        waitFor("the search result") { picker.mBind.rvSearch.adapter?.itemCount == 1 }
        // The search list is measured and laid out by hand so that it creates its row;
        // getChildAt(0) needs a laid-out child.
        picker.mBind.rvSearch.measure(0, 0)
        picker.mBind.rvSearch.layout(0, 0, 1080, 1920)
        picker.mBind.rvSearch.getChildAt(0).performClick()
        waitFor("the picked city on the home page") { city() == "杭州" }
        // Picking 杭州 must leave 106 as the cached city id.
        assertEquals(106L, MemberInfoManager.getCacheCityInfo()?.cityId)
    }

    @Test
    fun popupQueueShowsTheShopAdThenTheSignFor() {
        app.signIn()
        val (activity, _) = open()
        assertTrue(waitFor { shown<MallPopup>(activity) != null })
        assertTrue(server.asked("/cms/front/popup/getUserPopupInfo"))
        // The close button belongs to the linkpopup module, hence its R class.
        shown<MallPopup>(activity)!!.findViewById<View>(com.alvito.maxstore.mod.linkpopup.R.id.iv_close).performClick()
        // Both must hold together: the sign-for popup is up and the shop ad is gone.
        assertTrue(waitFor { shown<SignForPopup>(activity) != null && shown<MallPopup>(activity) == null })
    }
}

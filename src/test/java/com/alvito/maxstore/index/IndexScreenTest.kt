/*
 * Runs the splash flow into the index screen and checks the bottom tab bar and where its tabs
 * lead. It covers theme titles and colours, tab switching with the remembered tab code, opening on
 * a tab named by an intent extra, and double back to exit. It also covers a theme without colours,
 * guest prompts, the user centre and a category reload after a city is picked. The AppRun rule
 * gives every test a returning user. Tests use waitFor for asynchronous loads and read started
 * screens from the shadow's queue, launching them through the rule when the next screen must be
 * checked as well.
 */
package com.alvito.maxstore.index

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alvito.maxstore.R
import com.alvito.maxstore.lib.citypicker.ui.CityPickerActivity
import com.alvito.maxstore.lib.middle.guest.GuestInterceptPopup
import com.alvito.maxstore.lib.under.enu.LoginMode
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.widget.FoolBottomItemView
import com.alvito.maxstore.mod.category.ui.CategoryIndexFragment
import com.alvito.maxstore.mod.mall.ui.MallIndexFragment
import com.alvito.maxstore.texts
import com.alvito.maxstore.ui.IndexActivity
import com.alvito.maxstore.mod.setting.ui.SettingIndexSimpleActivity
import com.alvito.maxstore.mod.ucenter.signInZhangsan
import com.alvito.maxstore.mod.ucenter.ui.fragment.UCenterZxFragment
import com.alvito.maxstore.views
import com.alvito.maxstore.waitFor
import com.angcyo.tablayout.DslTabLayout
import com.drakeet.multitype.MultiTypeAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowToast
import java.security.Permission

/** The index screen's bottom tabs, built from the shop's theme. */
@RunWith(RobolectricTestRunner::class)
class IndexScreenTest {
    @get:Rule
    val run = AppRun()

    private fun IndexActivity.bar() = findViewById<DslTabLayout>(R.id.bottom_bar)
    private fun IndexActivity.pager() = findViewById<ViewPager2>(R.id.vp2)
    /**
     * Title of tab i: each bar child is a FoolBottomItemView that holds its own title view.
     */
    private fun IndexActivity.title(i: Int) = (bar().getChildAt(i) as FoolBottomItemView).findViewById<TextView>(R.id.tv_title)

    @Test
    fun themeTabsSwitchTabTagAndDoubleBackExit() {
        // the traveler session of the shop: its theme names the tabs and colours them
        val (_, next) = run.runSplashFlow()
        val index = run.openIndex(next!!)
        // Waits until the pager and the theme's tab code both point at the first tab.
        assertTrue(waitFor(5_000) { index.pager().currentItem == 0 && ThemeInfoProvider.getTabCode() == "home" })
        assertEquals(listOf("首页", "分类", "购物车", "我的"), (0 until index.bar().childCount).map { index.title(it).text.toString() })
        // parseColor gives ARGB ints, so the alpha byte is part of the comparison with the theme's
        // selected and unselected colours.
        assertEquals(Color.parseColor("#ff3fa6ff"), index.title(0).currentTextColor)
        assertEquals(Color.parseColor("#ff666666"), index.title(2).currentTextColor)

        // tapping the cart tab shows its page and remembers where the user came from
        index.bar().getChildAt(2).performClick()
        // The condition is never true, so this spends the whole second before the pager is read.
        waitFor(1_000) { false }
        assertEquals(2, index.pager().currentItem)
        assertEquals("shoppingCart", ThemeInfoProvider.getTabCode())
        assertEquals(Color.parseColor("#ff3fa6ff"), index.title(2).currentTextColor)
        assertEquals(Color.parseColor("#ff666666"), index.title(0).currentTextColor)

        // another screen opening the index on the user centre tab
        val intent = Intent(RuntimeEnvironment.getApplication(), IndexActivity::class.java).putExtra("tab_tag", "tab_user_center")
        // A second index screen above the first; the final check expects both of them to finish on
        // exit.
        val second = run.openIndex(intent)
        // The tab_user_center extra lands on pager index 3, the fourth tab.
        assertTrue(waitFor(5_000) { second.pager().currentItem == 3 })
        assertEquals("userCenter", ThemeInfoProvider.getTabCode())

        // back once: a hint; back again at once: every screen closes and the process exits
        second.onBackPressed()
        // The first press only shows a toast and keeps the screen open.
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast())
        assertFalse(second.isFinishing)
        // Set by checkExit; it stays null if no exit is ever requested.
        var exitStatus: Int? = null
        // Saved so the finally block can restore it and the override never outlives this block.
        val previous = System.getSecurityManager()
        // Allows every permission but turns System.exit into an exception, so the test JVM
        // survives and learns the exit status.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkPermission(perm: Permission, context: Any?) {}
            override fun checkExit(status: Int) {
                exitStatus = status
                // Throwing stops System.exit from completing.
                throw SecurityException("exit $status")
            }
        })
        try {
            second.onBackPressed()
            // Reached only if no exit was requested; fail throws AssertionError, which the catch
            // below does not catch.
            fail("the second back press should end the process")
        } catch (e: SecurityException) {
            // System.exit(0) was asked for
        } finally {
            System.setSecurityManager(previous)
        }
        // The exit call asked for status 0.
        assertEquals(0, exitStatus)
        // Both index screens were finished before the exit was requested.
        assertTrue(second.isFinishing && index.isFinishing)
    }

    /** A theme that names no tab text colours still builds the bottom bar. */
    @Test
    fun themeWithoutTabColoursBuildsTheBar() {
        // Edits the backend's stored themes before the splash flow fetches them, removing both
        // colour keys from every theme's bottom-tab settings.
        run.server.store().table("themes").forEach {
            it.asJsonObject.getAsJsonObject("commonComponents").getAsJsonObject("bottomTabSetting").apply { remove("defaultTextColor"); remove("selectTextColor") }
        }
        val (_, next) = run.runSplashFlow()
        val index = run.openIndex(next!!)
        // Four children means the bar was built despite the missing colours.
        assertTrue(waitFor(5_000) { index.bar().childCount == 4 })
    }

    /** From the start: the shop's traveler is a guest; the home shows the guest bar, 我的's settings asks to log in. */
    @Test
    fun travelerIsAGuestAskedToLogIn() {
        val (_, next) = run.runSplashFlow()
        // Checked before the index opens: the traveler session counts as guest mode.
        assertEquals(LoginMode.GUEST_MODE, MemberInfoManager.checkLoginMode())
        val index = run.openIndex(next!!)
        var home: View? = null
        // Uses waitFor's default timeout. The lambda also keeps the home view for the assertions
        // below.
        assertTrue(waitFor {
            home = index.supportFragmentManager.fragments.filterIsInstance<MallIndexFragment>().firstOrNull()?.view
            home?.findViewById<View>(R.id.rl_guest_login)?.isShown == true
        })
        assertEquals("去登录", home!!.findViewById<TextView>(R.id.tv_guest_to_login).text.toString())

        // Child 3 is the user-centre tab.
        index.bar().getChildAt(3).performClick()
        var centre: View? = null
        assertTrue(waitFor { centre = index.supportFragmentManager.fragments.filterIsInstance<UCenterZxFragment>().firstOrNull()?.view; centre != null })
        // The settings icon inside the person header.
        centre!!.findViewById<View>(R.id.ly_person).findViewById<View>(R.id.iv_setting).performClick()
        var prompt: GuestInterceptPopup? = null
        // Searched for in the index window's views, because the prompt is a view there and not a
        // started screen.
        assertTrue(waitFor(3_000) { prompt = index.window.decorView.views().filterIsInstance<GuestInterceptPopup>().firstOrNull(); prompt != null })
        // generateSequence stops at the first null, so this drains the started queue; no entry in
        // it may be the settings screen.
        assertFalse(generateSequence { Shadows.shadowOf(index).nextStartedActivity }.any { it.component?.className == SettingIndexSimpleActivity::class.java.name })
        prompt!!.findViewById<View>(R.id.tv_login).performClick()
        // Drains the queue again after the login tap; a class name ending in LoginActivity is
        // enough.
        assertTrue(waitFor(3_000) { generateSequence { Shadows.shadowOf(index).nextStartedActivity }.any { it.component?.className?.endsWith("LoginActivity") == true } })
    }

    /** From the index: a signed-in user opens 我的 (the ZX user centre of shop zx1001) and its settings. */
    @Test
    fun signedInUserReachesUserCentreAndItsSettings() {
        // Prepares a signed-in member before the splash flow runs.
        signInZhangsan(run.server)
        val (_, next) = run.runSplashFlow()
        val index = run.openIndex(next!!)
        assertEquals("我的", index.title(3).text.toString())
        index.bar().getChildAt(3).performClick()
        var centre: View? = null
        assertTrue(waitFor {
            centre = index.supportFragmentManager.fragments.filterIsInstance<UCenterZxFragment>().firstOrNull()?.view
            // The member's name in the header shows that the member info has loaded.
            centre?.findViewById<TextView>(R.id.tv_name)?.text.toString() == "张三"
        })
        assertEquals(3, index.pager().currentItem)

        // the settings icon of the person header
        centre!!.findViewById<View>(R.id.ly_person).findViewById<View>(R.id.iv_setting).performClick()
        // last() drains the queue and keeps the newest started intent; it throws if nothing was
        // started.
        val started = generateSequence { Shadows.shadowOf(index).nextStartedActivity }.last()
        val settings = run.launch(started)
        assertTrue(settings is SettingIndexSimpleActivity)
        // The account field shows the member's login name.
        assertEquals("zhangsan", settings.findViewById<TextView>(R.id.tv_account).text.toString())
    }

    /** From the index: a city picked on the home page reloads the category tab, which the pager keeps laid out. */
    @Test
    fun cityPickedOnTheHomePageReloadsTheCategoryTab() {
        signInZhangsan(run.server)
        val (_, next) = run.runSplashFlow()
        val index = run.openIndex(next!!)
        // A lambda, so each call looks the category fragment and its right-hand list up afresh.
        val right = { index.supportFragmentManager.fragments.filterIsInstance<CategoryIndexFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.rv_right) }
        // Gives texts only once the list has its MultiTypeAdapter and at least one row; otherwise
        // it gives an empty list.
        val categories = { right()?.takeIf { it.adapter is MultiTypeAdapter && it.childCount > 0 }?.texts().orEmpty() }
        assertTrue(waitFor { categories().contains("热门推荐") })
        // first() throws when no home fragment is present.
        val home = index.supportFragmentManager.fragments.filterIsInstance<MallIndexFragment>().first()

        // the city in the home page's header opens the city picker; 杭州 is picked there
        home.requireView().findViewById<View>(R.id.toolbar).findViewById<View>(R.id.erl_location).performClick()
        // Launches the newest started intent and casts it; any other screen would throw
        // ClassCastException.
        val picker = run.launch(generateSequence { Shadows.shadowOf(index).nextStartedActivity }.last()) as CityPickerActivity
        // Waits until the list holds more than 40 rows before searching.
        assertTrue(waitFor { (picker.mBind.rv.adapter?.itemCount ?: 0) > 40 })
        picker.mBind.searchBar.etInput.setText("hangzhou")
        assertTrue(waitFor { picker.mBind.rvSearch.adapter?.itemCount == 1 })
        // Measured and laid out by hand, so the single result row exists as child 0 and can be
        // clicked.
        picker.mBind.rvSearch.measure(0, 0)
        picker.mBind.rvSearch.layout(0, 0, 1080, 1920)
        picker.mBind.rvSearch.getChildAt(0).performClick()
        // The cached city now holds the picked one's id.
        assertEquals(106L, MemberInfoManager.getCacheCityInfo()?.cityId)

        // the category tab (its placeholder rows laid out meanwhile) asks again and lists the new city's categories
        assertTrue(waitFor { run.server.requests().count { it.contains("/gw/app/categoryGoods/getCategoryGoodsListTongyi") } == 2 && categories().contains("热门推荐") })
    }
}

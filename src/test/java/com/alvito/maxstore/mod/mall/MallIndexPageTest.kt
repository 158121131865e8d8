package com.alvito.maxstore.mod.mall

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alvito.backend.BackendServer
import com.alvito.maxstore.lib.middle.api.MixApi
import com.alvito.maxstore.lib.under.enu.LoginMode
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.DomainInfoModel
import com.alvito.maxstore.mod.linkpopup.ui.MallPopup
import com.alvito.maxstore.mod.linkpopup.ui.SignForPopup
import com.alvito.maxstore.mod.login.allViews
import com.alvito.maxstore.mod.login.called
import com.alvito.maxstore.mod.login.waitUntil
import com.alvito.maxstore.mod.mall.ui.MallIndexFragment
import com.blankj.utilcode.util.Utils
import com.didi.drouter.api.DRouter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * The home page (MallIndexFragment) against the backend stand-in: M2 the header (search words →
 * search page with the word, guest bar → login), M4 the popup queue (shop ad, then sign-for).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h640dp-xxhdpi", application = android.app.Application::class)
class MallIndexPageTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "2.7.11"
        Utils.init(app)
        MMKVHelper.initialize(app)
        DRouter.init(app)
        EnvStoreProvider.initBuildType("release")
        MemberInfoManager.clearAll()
        server = BackendServer.start()
    }

    @After
    fun tearDown() {
        MemberInfoManager.clearAll()
        server.stop()
    }

    private fun member(mode: LoginMode = LoginMode.NORMAL_MODE) {
        val travel = runBlocking { MixApi.getCrop().trialLogin(hashMapOf("code" to "111111", "frontTravelFlag" to 1)) }
        MemberInfoManager.saveDomainInfo(DomainInfoModel(token = travel.data!!.token, userId = travel.data!!.userId, accessMode = mode.type))
    }

    private fun open(): Pair<FragmentActivity, MallIndexFragment> {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        val root = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(root)
        val page = MallIndexFragment()
        activity.supportFragmentManager.beginTransaction().add(root.id, page, "mall").commitNow()
        return activity to page
    }

    private fun texts(v: View): List<String> =
        v.allViews().filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }.filter { it.isNotEmpty() }

    private fun asked(activity: FragmentActivity, route: String, extra: String? = null): Boolean =
        shadowOf(activity).peekNextStartedActivity()?.let { i -> extra == null || i.extras?.keySet()?.any { i.extras?.get(it).toString().contains(extra) } == true } == true ||
            ShadowLog.getLogs().any { it.msg?.contains(route) == true }

    @Test
    fun m2SearchWordOpensTheSearchPageAndGuestBarAsksForLogin() {
        member(LoginMode.GUEST_MODE)
        val (activity, page) = open()
        val words = { page.requireView().allViews().filter { it.id == R.id.tv_search_shading_words && (it as TextView).text.isNotEmpty() } }
        assertTrue(waitUntil { words().any { (it as TextView).text == "春季新品" } })
        assertTrue(server.called("/gw/app/word/list"))
        words().first { (it as TextView).text == "春季新品" }.performClick()
        assertTrue(asked(activity, "/web/index/page", "shadedWords=春季新品"))

        val guestBar = page.requireView().findViewById<View>(R.id.rl_guest_login)
        assertEquals(View.VISIBLE, guestBar.visibility)
        ShadowLog.clear()
        page.requireView().findViewById<View>(R.id.tv_guest_to_login).performClick()
        assertTrue(waitUntil(3000) { asked(activity, "/login/page") })
    }

    @Test
    fun m4PopupQueueShowsTheShopAdThenTheSignFor() {
        member()
        val (activity, _) = open()
        val decor = activity.window.decorView as ViewGroup
        fun shown() = (0 until decor.childCount).map { decor.getChildAt(it) }
        assertTrue(waitUntil { shown().any { it is MallPopup } })
        assertTrue(server.called("/cms/front/popup/getUserPopupInfo"))
        shown().first { it is MallPopup }.findViewById<View>(com.alvito.maxstore.mod.linkpopup.R.id.iv_close).performClick()
        assertTrue(waitUntil { shown().any { it is SignForPopup } && shown().none { it is MallPopup } })
    }
}

/*
 * Provides the rule and helpers shared by the mall tests. MallTestRule prepares the app before
 * each test with initApp, a fixed versionName on the package and the release build type. When
 * screens close it drains the main looper, then clears the session, page code and location. signIn
 * fills the state a splash would leave from three blocking API calls. The helpers find texts,
 * popups and routes in a hosted activity, and the local waitFor turns a timed-out wait into a
 * failure that names what it waited for.
 */
package com.alvito.maxstore.mod.mall

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alvito.cms.components.CmsTestHost
import com.alvito.maxstore.TestApp
import com.alvito.maxstore.initApp
import com.alvito.maxstore.lib.middle.api.MixApi
import com.alvito.maxstore.lib.under.enu.LoginMode
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.DomainInfoModel
import com.alvito.maxstore.mod.mall.ui.MallIndexFragment
import com.alvito.maxstore.views
import com.amap.api.location.AMapLocationClient
import com.angcyo.tablayout.DslTabLayout
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/**
 * What the home page's tests share: a [TestApp] (backend stand-in, screens closed after the test, click clocks reset)
 * with the release hosts and the app's version; after the test the session, page code and run position are cleared.
 */
class MallTestRule : TestApp(setUp = {
    initApp()
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "2.7.11"
    EnvStoreProvider.initBuildType("release")
}) {
    // Order matters: the looper is drained while the pages still exist, super then closes them,
    // and only afterwards is the shared state cleared.
    override fun closeScreens() {
        // what the test set going on the main thread (a location fix, a reply) ends while its page is there
        ShadowLooper.idleMainLooper()
        super.closeScreens()
        MemberInfoManager.clearAll()
        ThemeInfoProvider.setPageCode(null)
        AMapLocationClient.setRunLocation(null)
    }

    /** A session of the shop's traveler login (what the splash leaves), in the given mode. */
    fun signIn(mode: LoginMode = LoginMode.NORMAL_MODE) {
        // runBlocking calls the suspend API on the test thread; data!! fails the sign-in when the
        // reply carries no data.
        val travel = runBlocking { MixApi.getCrop().trialLogin(hashMapOf("code" to "111111", "frontTravelFlag" to 1)) }
        // The session keeps the token and userId from the traveler login, and the mode's type
        // becomes accessMode.
        MemberInfoManager.saveDomainInfo(DomainInfoModel(token = travel.data!!.token, userId = travel.data!!.userId, accessMode = mode.type))
        // the splash keeps the shop and its CMS home page code
        UnityShopProvider.setUnityShop(runBlocking { MixApi.getCrop().queryMallGrayScale(JsonObject()) }.data!!)
        // Unlike the two calls above, a missing data here is allowed and leaves the page code
        // null.
        ThemeInfoProvider.setPageCode(runBlocking { MixApi.getCrop().cmsAppGetConfig(emptyMap()) }.data?.pageCode)
    }
}

/**
 * Opens the home page and taps its goods-feed tab [title] (the tabs of the shop's categorytabs component);
 * that tab's page, once its view is there.
 */
internal inline fun <reified T : Fragment> MallTestRule.homeTab(title: String): Pair<T, FragmentActivity> {
    // The home fragment is hosted first; the tabs are only looked for in its view after that.
    val home = MallIndexFragment()
    val activity = host(home)
    val tabs = home.requireView().findViewById<DslTabLayout>(R.id.tab_layout)
    // Up to 15 s, since the tabs appear only after the CMS page has loaded.
    waitFor("the home's goods-feed tabs", 15_000) { tabs.isShown && texts(tabs).contains(title) }
    (0 until tabs.childCount).map { tabs.getChildAt(it) }.first { title in texts(it) }.performClick()
    var page: T? = null
    // page is a captured var, set on every poll; the wait ends once a T fragment with a created
    // view exists.
    waitFor("the page of the tab $title") { page = home.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.view != null }; page != null }
    return page!! to activity
}

/** Waits (main looper running) until [done], for at most [ms]. */
internal fun waitFor(what: String, ms: Long = 10_000, done: () -> Boolean) =
    check(com.alvito.maxstore.waitFor(ms, done)) { "waited ${ms / 1000} s for $what" }

/** Every text shown in a view tree. */
internal fun texts(view: View): List<String> = CmsTestHost.texts(view)

/** The views of a tree with this id. */
internal fun viewsWithId(view: View, id: Int): List<View> = view.views().filter { it.id == id }

/** The popup of this type shown over the activity (XPopup adds it to the decor view), the last one. */
internal inline fun <reified T : View> shown(activity: Activity): T? {
    // Only direct children of the decor view are searched, not the whole tree; the cast needs the
    // decor view to be a ViewGroup.
    val decor = activity.window.decorView as ViewGroup
    return (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<T>().lastOrNull()
}

/** Whether a route to [path] was asked for (started activity or the router's log). */
internal fun routed(activity: Activity, path: String, className: String): Boolean =
    shadowOf(activity).peekNextStartedActivity()?.component?.className?.contains(className) == true ||
        ShadowLog.getLogs().any { it.msg?.contains(path) == true }

package com.alvito.maxstore.mod.mall

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alvito.backend.BackendServer
import com.alvito.cms.components.CmsTestHost
import com.alvito.cms.components.model.CmsTabsResult
import com.alvito.maxstore.lib.middle.api.MixApi
import com.alvito.maxstore.lib.under.enu.LoginMode
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.DomainInfoModel
import com.amap.api.location.AMapLocationClient
import com.blankj.utilcode.util.Utils
import com.didi.drouter.api.DRouter
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/**
 * What the home page's tests share: before a test, what the application class does (store, utils,
 * routes, release hosts; no session) and the backend stand-in; after it, every activity the test
 * started through here is destroyed, the session, page code and run position cleared and the
 * stand-in stopped.
 */
class MallTestRule : ExternalResource() {
    lateinit var server: BackendServer
    private val started = ArrayList<ActivityController<out Activity>>()

    override fun before() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "2.7.11"
        Utils.init(app)
        MMKVHelper.initialize(app)
        DRouter.init(app)
        EnvStoreProvider.initBuildType("release")
        MemberInfoManager.clearAll()
        server = BackendServer.start()
    }

    override fun after() {
        // what the test set going on the main thread (a location fix, a reply) ends while its page is there
        ShadowLooper.idleMainLooper()
        started.asReversed().forEach { it.close() }
        started.clear()
        ShadowLooper.idleMainLooper()
        MemberInfoManager.clearAll()
        ThemeInfoProvider.setPageCode(null)
        AMapLocationClient.setRunLocation(null)
        server.stop()
    }

    /** A session of the shop's traveler login (what the splash leaves), in the given mode. */
    fun signIn(mode: LoginMode = LoginMode.NORMAL_MODE) {
        val travel = runBlocking { MixApi.getCrop().trialLogin(hashMapOf("code" to "111111", "frontTravelFlag" to 1)) }
        MemberInfoManager.saveDomainInfo(DomainInfoModel(token = travel.data!!.token, userId = travel.data!!.userId, accessMode = mode.type))
        // the splash keeps the shop's CMS home page code
        ThemeInfoProvider.setPageCode(runBlocking { MixApi.getCrop().cmsAppGetConfig(emptyMap()) }.data?.pageCode)
    }

    /** Starts (and later destroys) an activity of [type], with the intent a route gave, if any. */
    fun <A : Activity> start(type: Class<A>, intent: Intent? = null): A {
        val controller = Robolectric.buildActivity(type, intent)
        started.add(controller)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        return controller.setup().get()
    }

    /** An activity to show popups over. */
    fun activity(): FragmentActivity = start(FragmentActivity::class.java)

    /** Shows the fragment in an activity, the way the index page (or the home page's pager) shows it. */
    fun <F : Fragment> host(fragment: F): FragmentActivity {
        val activity = activity()
        val root = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(root)
        activity.supportFragmentManager.beginTransaction().add(root.id, fragment, "page").commitNow()
        ShadowLooper.idleMainLooper()
        return activity
    }
}

/** A CMS tab as the home page's tab bar hands it to its pager (the JSON the backend sends). */
internal fun cmsTab(tabIndex: Long, title: String): CmsTabsResult = Gson().fromJson(
    """{"tabIndex":$tabIndex,"title":"$title","titleEn":"","subTitle":"","subTitleEn":"","dataType":"1","dataSource":"1",
       "adv":"0","addGoodsMode":"1","categories":"","categoryId":""}""",
    CmsTabsResult::class.java
)

/** Waits (main looper running, views laid out) until [done], for at most [ms]. */
internal fun waitFor(what: String, ms: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + ms
    while (!done()) {
        check(System.currentTimeMillis() < end) { "waited ${ms / 1000} s for $what" }
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }
}

/** Every text shown in a view tree. */
internal fun texts(view: View): List<String> = CmsTestHost.texts(view)

/** The views of a tree with this id. */
internal fun viewsWithId(view: View, id: Int): List<View> = buildList {
    fun walk(v: View) {
        if (v.id == id) add(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(view)
}

/** The popup of this type shown over the activity (XPopup adds it to the decor view), the last one. */
internal inline fun <reified T : View> shown(activity: Activity): T? {
    val decor = activity.window.decorView as ViewGroup
    return (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<T>().lastOrNull()
}

/** Whether a route to [path] was asked for (started activity or the router's log). */
internal fun routed(activity: Activity, path: String, className: String): Boolean =
    shadowOf(activity).peekNextStartedActivity()?.component?.className?.contains(className) == true ||
        ShadowLog.getLogs().any { it.msg?.contains(path) == true }

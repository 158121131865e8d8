package com.alvito.maxstore.mod.mall.slice

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alvito.cms.components.model.CmsTabsResult
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.blankj.utilcode.util.Utils
import com.didi.drouter.api.DRouter
import com.google.gson.Gson
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/** What the application class does before the home page opens: store, utils, routes, release hosts; no session. */
internal fun initSliceApp() {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "2.7.11"
    Utils.init(app)
    MMKVHelper.initialize(app)
    DRouter.init(app)
    EnvStoreProvider.initBuildType("release")
    MemberInfoManager.clearAll()
}

/** A CMS tab as the home page's tab bar hands it to its pager (the JSON the backend sends). */
internal fun cmsTab(tabIndex: Long, title: String): CmsTabsResult = Gson().fromJson(
    """{"tabIndex":$tabIndex,"title":"$title","titleEn":"","subTitle":"","subTitleEn":"","dataType":"1","dataSource":"1",
       "adv":"0","addGoodsMode":"1","categories":"","categoryId":""}""",
    CmsTabsResult::class.java
)

/** Shows the fragment in an activity, the way the home page's pager shows a tab's page. */
internal fun <F : Fragment> host(fragment: F): FragmentActivity {
    val controller = Robolectric.buildActivity(FragmentActivity::class.java)
    controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
    controller.setup()
    val activity = controller.get()
    val root = FrameLayout(activity).apply { id = View.generateViewId() }
    activity.setContentView(root)
    activity.supportFragmentManager.beginTransaction().add(root.id, fragment, "slice").commitNow()
    ShadowLooper.idleMainLooper()
    return activity
}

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
internal fun texts(view: View): List<String> = buildList {
    fun walk(v: View) {
        if (v.visibility != View.VISIBLE) return
        if (v is TextView && v.text.isNotEmpty()) add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(view)
}

/** The views of a tree with this id. */
internal fun viewsWithId(view: View, id: Int): List<View> = buildList {
    fun walk(v: View) {
        if (v.id == id) add(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(view)
}

/** Whether a route to [path] was asked for (started activity or the router's log). */
internal fun routed(activity: FragmentActivity, path: String, className: String): Boolean =
    shadowOf(activity).peekNextStartedActivity()?.component?.className?.contains(className) == true ||
        ShadowLog.getLogs().any { it.msg?.contains(path) == true }

package com.alvito.maxstore.mod.category

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.CacheCityModel
import android.view.View
import android.view.ViewGroup
import com.alvito.backend.BackendServer
import com.alvito.maxstore.lib.under.model.DomainInfoModel
import com.blankj.utilcode.util.Utils
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** A plain page hosting one category fragment, as the index page's view pager does. */
class CategoryHostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = android.R.id.content + 1 })
    }
}

private val hosts = ArrayList<org.robolectric.android.controller.ActivityController<CategoryHostActivity>>()

/** Closes the host pages of the test, so no page of it is laid out again during a later test. */
fun closeHosts() {
    hosts.forEach { runCatching { it.pause().stop().destroy() } }
    hosts.clear()
    ShadowLooper.idleMainLooper()
}

/** Shows [fragment] in a new host page of city Shanghai (145) and returns the page. */
fun host(fragment: Fragment): CategoryHostActivity {
    MMKVHelper.initialize(RuntimeEnvironment.getApplication())
    MemberInfoManager.saveCacheCityInfo(CacheCityModel("上海", 145L))
    val controller = Robolectric.buildActivity(CategoryHostActivity::class.java).setup()
    hosts.add(controller)
    val activity = controller.get()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content + 1, fragment).commitNow()
    ShadowLooper.idleMainLooper()
    return activity
}

/** Runs the main looper until [done] holds (network replies arrive on other threads), at most 10 s. */
fun waitUntil(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper()
        if (done()) return
        Thread.sleep(30)
    }
    fail("timed out waiting for $what")
}

/** Every view of the tree, depth first. */
fun View.views(): List<View> =
    if (this is ViewGroup) listOf(this) + (0 until childCount).flatMap { getChildAt(it).views() } else listOf(this)

/** The app's key-value store and utils, no session left by an earlier test. */
fun initApp() {
    val app = RuntimeEnvironment.getApplication()
    MMKVHelper.initialize(app)
    Utils.init(app)
    MemberInfoManager.clearAll()
}

/** zhangsan (100001) signed in on the stand-in, with the token the app carries. */
fun signIn(server: BackendServer) {
    initApp()
    val store = server.store()
    val session = store.login(store.user(100001), "zx1001", "user")
    MemberInfoManager.saveDomainInfo(
        DomainInfoModel(userId = 100001, userName = "zhangsan", token = session.token, mallUnionCode = "zx1001", accessMode = 1)
    )
}

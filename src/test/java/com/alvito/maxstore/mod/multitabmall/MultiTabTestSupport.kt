package com.alvito.maxstore.mod.multitabmall

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alvito.backend.BackendServer
import com.alvito.maxstore.lib.middle.api.MixApi
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.CacheCityModel
import com.alvito.maxstore.lib.under.model.DomainInfoModel
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** A plain page hosting one tab fragment, as the index page's view pager does. */
class TabHostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = CONTAINER })
    }

    companion object {
        const val CONTAINER = android.R.id.content + 1
    }
}

/** zhangsan (shop zx1001) signed in on the stand-in, city Shanghai (145). */
fun signIn(server: BackendServer): String {
    val app = RuntimeEnvironment.getApplication()
    MMKVHelper.initialize(app)
    Utils.init(app)
    EnvStoreProvider.initBuildType("release")
    MemberInfoManager.clearAll()
    val store = server.store()
    val session = store.login(store.user(100001), "zx1001", "user")
    MemberInfoManager.saveDomainInfo(
        DomainInfoModel(userId = 100001, userName = "zhangsan", token = session.token, mallUnionCode = "zx1001", accessMode = 1)
    )
    MemberInfoManager.saveCacheCityInfo(CacheCityModel("上海", 145L))
    // the shop of the signed-in user, as the app keeps it after a login (its cookies go with web pages)
    val shop = runBlocking { MixApi.getCrop().queryMallGrayScale(JsonObject()) }.data!!
    UnityShopProvider.setUnityShop(shop)
    return session.token
}

/** Runs the main looper until [done] holds (replies come back on the IO threads), at most [ms]. */
fun waitFor(ms: Long = 20_000, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS)
        if (done()) return true
        Thread.sleep(20)
    }
    ShadowLooper.idleMainLooper()
    return done()
}

fun View.views(): List<View> =
    if (this is ViewGroup) listOf(this) + (0 until childCount).flatMap { getChildAt(it).views() } else listOf(this)

fun View.texts(): List<String> = views().filterIsInstance<TextView>().map { it.text.toString() }

fun BackendServer.asked(part: String): Boolean = requests().any { it.contains(part) }

/** Web pages and bridge calls go through DRouter's table, which RouterLoader fills once it is in the build. */
fun routeTableBuilt(): Boolean =
    runCatching { Class.forName("com.didi.drouter.loader.host.RouterLoader") }.isSuccess

package com.alvito.maxstore.mod.ucenter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alvito.backend.BackendServer
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.DomainInfoModel
import com.blankj.utilcode.util.Utils
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** Runs the main looper until [done] holds (replies come back on the IO threads), at most [ms]. */
fun waitFor(ms: Long = 30_000, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS)
        if (done()) return true
        Thread.sleep(20)
    }
    ShadowLooper.idleMainLooper()
    return done()
}

/** Every view of the tree, depth first. */
fun View.views(): List<View> =
    if (this is ViewGroup) listOf(this) + (0 until childCount).flatMap { getChildAt(it).views() } else listOf(this)

/** The texts shown in the tree. */
fun View.texts(): List<String> = views().filterIsInstance<TextView>().map { it.text.toString() }

fun BackendServer.asked(part: String): Boolean = requests().any { it.contains(part) }

/** The app's key-value store and utils, then zhangsan signed in on the stand-in (a token the app carries). */
fun signInZhangsan(server: BackendServer) {
    val app = RuntimeEnvironment.getApplication()
    MMKVHelper.initialize(app)
    Utils.init(app)
    MemberInfoManager.clearAll()
    val store = server.store()
    val session = store.login(store.user(100001), "zx1001", "user")
    MemberInfoManager.saveDomainInfo(
        DomainInfoModel(userId = 100001, userName = "zhangsan", token = session.token, mallUnionCode = "zx1001", accessMode = 1)
    )
}

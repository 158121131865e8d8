package com.alvito.maxstore.mod.setting

import android.app.Activity
import android.view.View
import com.alvito.backend.BackendServer
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.DomainInfoModel
import com.alvito.maxstore.lib.under.model.MemberBasicInfo
import com.alvito.maxstore.lib.under.model.MemberInfoModel
import com.blankj.utilcode.util.Utils
import com.didi.drouter.api.DRouter
import com.google.gson.JsonObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/** Runs the main looper until [done] holds (replies come back on the IO threads), at most [ms]. */
fun waitUntil(ms: Long = 30_000, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < end) {
        // the screen's clock moves on with the wait, so its delays and count-downs run
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS)
        if (done()) return true
        Thread.sleep(20)
    }
    ShadowLooper.idleMainLooper()
    return done()
}

/** What the application class does before a screen opens: key-value store, utils, routes; no session. */
fun initApp() {
    val app = RuntimeEnvironment.getApplication()
    MMKVHelper.initialize(app)
    Utils.init(app)
    DRouter.init(app)
    MemberInfoManager.clearAll()
}

/** The user row of the stand-in with this user name. */
fun BackendServer.user(userName: String): JsonObject = store().find("users", "userName", userName)

/** A session for the user on the stand-in, kept by the app as after a login; returns the token. */
fun BackendServer.logIn(userName: String = "zhangsan"): String {
    val user = user(userName)
    val session = store().login(user, user.get("defaultUnionCode").asString, "user")
    val mobile = user.get("mobile").asString
    MemberInfoManager.saveDomainInfo(
        DomainInfoModel(userId = user.get("userId").asLong, userName = userName, mobile = mobile, status = 1, token = session.token)
    )
    MemberInfoManager.saveMemberInfo(
        MemberInfoModel(userId = user.get("userId").asLong, userName = userName, mobile = mobile, userBasicInfo = MemberBasicInfo())
    )
    return session.token
}

/** Closes the screens the test left open (utilcode keeps them for its top-activity look-ups, which later tests use), then the stand-in. */
fun closeApp(server: BackendServer) {
    com.blankj.utilcode.util.ActivityUtils.finishAllActivities()
    ShadowLooper.idleMainLooper()
    server.stop()
}

/** Whether the stand-in answered a request whose path contains [part]. */
fun BackendServer.called(part: String): Boolean = requests().any { it.contains(part) }

/** The screen asked for the route: its activity was started, or the route table (not in the build) logged it. */
fun routed(activity: Activity, path: String, className: String? = null): Boolean =
    (className != null && Shadows.shadowOf(activity).peekNextStartedActivity()?.component?.className == className) ||
        ShadowLog.getLogs().any { it.msg?.contains(path) == true }

/** A view of the screen (popups included: they sit over the activity's content). */
fun <T : View> Activity.view(id: Int): T = window.decorView.findViewById<T>(id)
    ?: error("no view ${resources.getResourceEntryName(id)} on screen")

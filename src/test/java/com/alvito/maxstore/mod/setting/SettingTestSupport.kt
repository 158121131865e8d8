/*
 * Helpers shared by the settings tests. user reads a row from the backend's users table by user
 * name. logIn creates a session there and saves matching domain and member info in
 * MemberInfoManager, as a login would. routed tells whether a screen was asked for, and view finds
 * a view anywhere in an activity's window or fails with the id's name.
 */
package com.alvito.maxstore.mod.setting

import android.app.Activity
import android.view.View
import com.alvito.backend.BackendServer
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.DomainInfoModel
import com.alvito.maxstore.lib.under.model.MemberBasicInfo
import com.alvito.maxstore.lib.under.model.MemberInfoModel
import com.google.gson.JsonObject
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLog

/** The user row of the stand-in with this user name. */
fun BackendServer.user(userName: String): JsonObject = store().find("users", "userName", userName)

/** A session for the user on the stand-in, kept by the app as after a login; returns the token. */
fun BackendServer.logIn(userName: String = "zhangsan"): String {
    val user = user(userName)
    // The session uses the user's own defaultUnionCode and the role "user". Its token is saved in
    // the app and also returned, so tests can look the session up later.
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

/** The screen asked for the route: its activity was started, or the route table (not in the build) logged it. */
fun routed(activity: Activity, path: String, className: String? = null): Boolean =
    (className != null && Shadows.shadowOf(activity).peekNextStartedActivity()?.component?.className == className) ||
        ShadowLog.getLogs().any { it.msg?.contains(path) == true }

/** A view of the screen (popups included: they sit over the activity's content). */
fun <T : View> Activity.view(id: Int): T = window.decorView.findViewById<T>(id)
    ?: error("no view ${resources.getResourceEntryName(id)} on screen")

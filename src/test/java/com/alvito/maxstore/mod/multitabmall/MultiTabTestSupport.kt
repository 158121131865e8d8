/*
 * Two BackendServer helpers that put a signed-in user into the app's own stores, as a login would,
 * before any screen opens. signInWithShop signs in the default user, sets the release build type
 * and a cached city of Shanghai with id 145, then fetches the shop through the app's API and hands
 * it to UnityShopProvider, returning the token. The second helper creates a session in the
 * server's store for user 100002 under shop code web1002 and saves only the domain info.
 */
package com.alvito.maxstore.mod.multitabmall

import com.alvito.backend.BackendServer
import com.alvito.maxstore.lib.middle.api.MixApi
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.CacheCityModel
import com.alvito.maxstore.lib.under.model.DomainInfoModel
import com.alvito.maxstore.signInZhangsan
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking

/** zhangsan (shop zx1001) signed in on the stand-in, city Shanghai (145), with the shop the app keeps after a login; the token. */
fun BackendServer.signInWithShop(): String {
    val token = signInZhangsan()
    EnvStoreProvider.initBuildType("release")
    MemberInfoManager.saveCacheCityInfo(CacheCityModel("上海", 145L))
    // the shop of the signed-in user, as the app keeps it after a login (its cookies go with web pages)
    val shop = runBlocking { MixApi.getCrop().queryMallGrayScale(JsonObject()) }.data!!
    UnityShopProvider.setUnityShop(shop)
    return token
}

/** lisi (100002, shop web1002) signed in on the stand-in, as the app keeps the session after a login. */
fun BackendServer.signInLisi() {
    // The session is made for shop code web1002 and role "user". Its token goes into the saved
    // domain info, together with accessMode 1.
    val session = store().login(store().user(100002), "web1002", "user")
    MemberInfoManager.saveDomainInfo(
        DomainInfoModel(userId = 100002, userName = "lisi", token = session.token, mallUnionCode = "web1002", accessMode = 1)
    )
}

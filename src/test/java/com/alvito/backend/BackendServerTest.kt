/*
 * Drives the app's real network layer, through MixApi, against the server that the TestApp rule
 * exposes. A trial login returns a token, and the token is saved through MemberInfoManager so that
 * later calls are expected to carry it. A company-info call then succeeds. A theme call made after
 * the saved token is replaced with an unknown one is answered with a different code, and the
 * server's request log shows which endpoint was hit. The rule's block runs before each test, so
 * the app is initialised and the build type is set before any MixApi call.
 */
package com.alvito.backend

import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.alvito.maxstore.lib.middle.api.MixApi
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.DomainInfoModel
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.junit.Rule
import com.alvito.maxstore.TestApp
import com.alvito.maxstore.initApp

/**
 * The app's own Retrofit interface and OkHttp client (lib/nethard, hosts unchanged) reach the
 * stand-in through the proxy and trust settings BackendServer.start() makes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BackendServerTest {
    /**
     * The block fills in package info, initialises the app and sets the release build type, in
     * that order. Writing versionName first means it is already present when initApp() starts
     * building anything that reads it.
     */
    @get:Rule val app = TestApp {
        val context = RuntimeEnvironment.getApplication()
        // the manifest carries no versionName yet; the app's header interceptor needs one
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).versionName = "2.7.11"
        initApp()
        EnvStoreProvider.initBuildType("release")
    }
    /**
     * This is a getter, so the server is read from the rule on each use. A plain initializer would
     * run when the test instance is constructed, before the rule has been applied.
     */
    private val server get() = app.server

    @Test
    fun appReachesStandInAndUnknownTokenIsRefused() = runBlocking {
        val travel = MixApi.getCrop().trialLogin(hashMapOf("code" to "111111", "frontTravelFlag" to 1))
        assertEquals("200", travel.code)
        // Both !! fail the test with a NullPointerException if the login answer has no data or no
        // token.
        val token = travel.data!!.token!!
        MemberInfoManager.saveDomainInfo(DomainInfoModel(token = token, userId = travel.data!!.userId))

        val company = MixApi.getCrop().getCompanyPlatformInfo()
        assertEquals("200", company.code)
        assertEquals("zx1001", company.data!!.unionCode)

        // Replaces the saved domain info with a token the server never issued; userId is left at
        // DomainInfoModel's default.
        MemberInfoManager.saveDomainInfo(DomainInfoModel(token = "no-such-token"))
        assertEquals("101002", MixApi.getCrop().getCommonTheme(JsonObject()).code)
        // requests() keeps calls in order, so last() is the theme call just made; startsWith
        // allows more text after the URL on that line.
        assertTrue(server.requests().last().startsWith("POST https://m-zx.shop.example/cms/front/company/getCompanyTheme"))
    }
}

package com.alvito.maxstore.mod.mall

import com.alvito.backend.BackendServer
import com.alvito.cms.components.CmsTestHost
import com.alvito.cms.components.CmsTestHost.Companion.tap
import com.alvito.cms.components.CmsTestHost.Companion.texts
import com.alvito.cms.components.callback.CmsComponentCouponOutToOutCallBack
import com.alvito.cms.components.delegate.CmsComponentCouponDelegate
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.maxstore.lib.middle.api.MixApi
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.DomainInfoModel
import com.alvito.maxstore.mod.login.called
import com.alvito.maxstore.mod.login.waitUntil
import com.alvito.maxstore.mod.mall.api.MallApi
import com.alvito.maxstore.mod.mall.newmodel.NewCmsCouponsContentBean
import com.alvito.maxstore.mod.mall.utils.CmsBfdComponentCallBackUtils
import com.blankj.utilcode.util.Utils
import com.didi.drouter.api.DRouter
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * M7: the home page's coupon block (its floor from the CMS page) lists the coupons the backend
 * has for it; a member's tap receives one (it turns to "去使用"); a tap without a session asks for
 * the login page and receives nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h640dp-xxhdpi", application = android.app.Application::class)
class MallCouponReceiveTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "2.7.11"
        Utils.init(app)
        MMKVHelper.initialize(app)
        DRouter.init(app)
        EnvStoreProvider.initBuildType("release")
        MemberInfoManager.clearAll()
        server = BackendServer.start()
    }

    @After
    fun tearDown() {
        MemberInfoManager.clearAll()
        server.stop()
    }

    /** The coupon floor of the published home page, its content parsed as the page view model does. */
    private fun couponFloor(): CmsComponentBean {
        val page = runBlocking { MallApi.serVice.featchBfdCmsAllComponentsInformation(com.google.gson.JsonObject()) }
        val floor = page.data!!.componentLayoutList!!.first { it.componentCode == "coupon" }
        floor.content = Gson().fromJson(floor.content as String, NewCmsCouponsContentBean::class.java)
        floor.floorNum = "3"
        return floor
    }

    private fun showBlock(): Pair<CmsTestHost, android.view.View> {
        val host = CmsTestHost()
        val callBack = CmsBfdComponentCallBackUtils().getCmsComponentCouponCallBack(host.activity, object : CmsComponentCouponOutToOutCallBack {
            override fun onRefreshPageData() {}
            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {}
        })
        val row = host.show(CmsComponentCouponDelegate(callBack), couponFloor())
        host.waitFor("the coupon list") { texts(host.list).contains("生鲜满减券") }
        return host to host.list.getChildAt(0)
    }

    @Test
    fun memberReceivesACouponGuestIsSentToLogin() {
        // no session: the block shows, a tap asks for the login page and receives nothing
        val (guestHost, guestRow) = showBlock()
        assertTrue(texts(guestRow).toString(), texts(guestRow).containsAll(listOf("领券中心", "生鲜满减券", "立即领取", "已抢完")))
        tap(guestRow, "立即领取")
        assertTrue(waitUntil(3000) { ShadowLog.getLogs().any { it.msg?.contains("/login/page") == true } } ||
            shadowOf(guestHost.activity).peekNextStartedActivity()?.component?.className?.contains("Login") == true)
        assertFalse(server.called("/receive/max"))

        // a member: the tap receives the coupon and the block shows it ready to use
        val travel = runBlocking { MixApi.getCrop().trialLogin(hashMapOf("code" to "111111", "frontTravelFlag" to 1)) }
        MemberInfoManager.saveDomainInfo(DomainInfoModel(token = travel.data!!.token, userId = travel.data!!.userId))
        val (host, row) = showBlock()
        tap(row, "立即领取")
        host.waitFor("the received coupon") { texts(host.list).contains("去使用") }
        assertTrue(server.called("/gw/app/bfd/cms/market/front/receive/max"))
    }
}

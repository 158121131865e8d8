/*
 * Opens DFWebViewActivity on a help page and drives its JS bridge the way a page would. call()
 * fetches the JSBridgeInterface registered as android on the system WebView and invokes
 * callHandler. It then parses the JSON the bridge evaluates back into the page. Tests cover the
 * loaded URL and cookies, the app info and title handlers, an unknown handler, the applets call
 * and Alipay, reading each answer's code, callbackTag, data or msg.
 */
package com.alvito.maxstore.lib.webview

import android.app.Application
import android.content.Intent
import android.widget.TextView
import com.alvito.maxstore.BuildConfig
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.CacheCityModel
import com.alvito.maxstore.lib.under.model.DomainInfoModel
import com.alvito.maxstore.lib.webview.jsbridge.JSBridgeInterface
import com.alvito.maxstore.lib.webview.ui.DFWebViewActivity
import com.google.gson.JsonObject
import com.tencent.mmkv.MMKV
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.junit.Rule
import com.alvito.maxstore.TestApp

/**
 * The in-app web page and its JS bridge: a call the page makes on `window.android` reaches
 * the handler `/handler/<name>` and its answer comes back to the page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebBridgeTest {
    /** Pages are closed after each test, so no activity outlives it (ActivityUtils keeps a static list). */
    @get:Rule val app = TestApp(backend = false) { MMKV.initialize(RuntimeEnvironment.getApplication()) }

    /**
     * Opens the help page with isNeedAddDeviceId false and runs queued looper work, so the page
     * has loaded before any test looks at it.
     */
    private fun openPage(): DFWebViewActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), DFWebViewActivity::class.java)
            .putExtra("url", "https://m.shop.example/pages/help")
            .putExtra("isNeedAddDeviceId", false)
        val page = app.open(DFWebViewActivity::class.java, intent)
        ShadowLooper.idleMainLooper()
        return page
    }

    /**
     * The layout holds the smtt WebView. Its view property is the underlying
     * android.webkit.WebView, which is the class Robolectric shadows.
     */
    private fun systemWebView(activity: DFWebViewActivity): android.webkit.WebView {
        val web = activity.findViewById<com.tencent.smtt.sdk.WebView>(R.id.web_view)
        return web.view as android.webkit.WebView
    }

    /** The page's call, then the answer the bridge handed back to the page (null: none). */
    private fun call(activity: DFWebViewActivity, name: String, message: String, waitMs: Long = 0): JsonObject? {
        val web = systemWebView(activity)
        val bridge = shadowOf(web).getJavascriptInterface("android") as JSBridgeInterface
        // The last evaluated script before the call is kept, so a new answer can be told apart
        // from an earlier one.
        val before = shadowOf(web).lastEvaluatedJavascript
        bridge.callHandler(name, message)
        ShadowLooper.idleMainLooper()
        // With waitMs 0 the loop never runs and only the one looper run above counts. A longer
        // wait polls every 20 ms until a new script appears.
        val deadline = System.currentTimeMillis() + waitMs
        while (System.currentTimeMillis() < deadline && shadowOf(web).lastEvaluatedJavascript == before) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        val script = shadowOf(web).lastEvaluatedJavascript
        // No new script, or one without the var r= prefix, means the bridge gave no answer, so
        // null is returned.
        if (script == before || script == null || !script.contains("var r=")) return null
        // The answer JSON is the text between "var r=" and ";if(window.dfwAppclass". For example,
        // var r={"code":0};if(window.dfwAppclass... yields {"code":0}.
        val json = script.substringAfter("var r=").substringBefore(";if(window.dfwAppclass")
        return JsonParser.parseString(json).asJsonObject
    }

    @Test
    fun pageLoadsItsUrlWithTheBridge() {
        val activity = openPage()
        assertEquals("https://m.shop.example/pages/help", shadowOf(systemWebView(activity)).lastLoadedUrl)
        assertTrue(shadowOf(systemWebView(activity)).getJavascriptInterface("android") is JSBridgeInterface)
        // the app's cookies (city, user, shop ...) are set for the page's domain, .shop.example (Robolectric's cookie jar
        // does no domain matching: a domain's cookies are asked for by its dotted name)
        val host = android.net.Uri.parse(shadowOf(systemWebView(activity)).lastLoadedUrl).host!!
        // The cookie key is the host from its first dot on: a host like m.x.y gives .x.y. At least
        // one cookie there must start with city=.
        assertTrue(android.webkit.CookieManager.getInstance().getCookie(host.substring(host.indexOf('.')))?.split("; ")?.any { it.startsWith("city=") } == true)
    }

    @Test
    fun cityChangeKeepsTheUserIdCookie() {
        // A user id is saved, then a city. The tm_userId cookie must survive the later city write.
        MemberInfoManager.saveDomainInfo(DomainInfoModel(userId = 42L, token = "t"))
        MemberInfoManager.saveCacheCityInfo(CacheCityModel("北京", 2L))
        // No page is opened here, so these cookies come from the two MemberInfoManager calls
        // alone.
        val cookies = android.webkit.CookieManager.getInstance().getCookie(".shop.example")!!.split("; ")
        // The whole cookie list is the failure message.
        assertTrue(cookies.toString(), "tm_userId=42" in cookies)
    }

    @Test
    fun getAppInfoAnswersTheVersion() {
        val activity = openPage()
        // The message carries a callbackTag and params, and the answer must echo the same tag.
        val answer = call(activity, "getAppInfo", """{"callbackTag":"cb1","params":{}}""")
        assertNotNull(answer)
        // Code 0 is the success answer, carrying the version name in data.appVersion.
        assertEquals(0, answer!!.get("code").asInt)
        assertEquals("cb1", answer.get("callbackTag").asString)
        assertEquals(BuildConfig.VERSION_NAME, answer.getAsJsonObject("data").get("appVersion").asString)
    }

    @Test
    fun setPageTitleChangesTheTitle() {
        val activity = openPage()
        // The answer is not read; the title view shows the effect.
        call(activity, "setPageTitle", """{"callbackTag":"cb2","params":{"title":"帮助中心"}}""")
        assertEquals("帮助中心", activity.findViewById<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun unknownHandlerIsAnsweredByNoSuchHandler() {
        val activity = openPage()
        val answer = call(activity, "flyToTheMoon", """{"callbackTag":"cb3","params":{}}""")
        assertNotNull(answer)
        // The unknown name is answered with code 101, the echoed tag, and a message containing the
        // handler's name.
        assertEquals(101, answer!!.get("code").asInt)
        assertEquals("cb3", answer.get("callbackTag").asString)
        assertTrue(answer.get("msg").asString.contains("flyToTheMoon"))
    }

    @Test
    fun callAppletsOpensTheMiniProgramThroughWechat() {
        val activity = openPage()
        val answer = call(activity, "callApplets", """{"callbackTag":"cb5","params":{"reqId":"gh_1","reqPath":"pages/goods?id=9"}}""")
        // With a non-empty reqId no answer is evaluated into the page; the toast is the only
        // visible result.
        assertNull(answer)
        // WeChat is not installed on this host: WechatManager prompts instead of launching
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())
        // An empty reqId is answered at once with code 101 and the echoed tag.
        val failed = call(activity, "callApplets", """{"callbackTag":"cb6","params":{"reqId":"","reqPath":"pages/goods?id=9"}}""")
        assertEquals(101, failed!!.get("code").asInt)
        assertEquals("cb6", failed.get("callbackTag").asString)
    }

    @Test
    fun alipayAnswersUnpaid() {
        val activity = openPage()
        // The Alipay answer arrives later, so this call waits up to 5000 ms for the bridge's
        // script.
        val answer = call(activity, "alipay", """{"callbackTag":"cb4","params":{"orderInfo":"order=1&sign=x"}}""", 5000)
        assertNotNull(answer)
        assertEquals(101, answer!!.get("code").asInt)
        // The pay failure text reaches the page unchanged as msg.
        assertEquals("Alipay is not available on this device", answer.get("msg").asString)
    }
}

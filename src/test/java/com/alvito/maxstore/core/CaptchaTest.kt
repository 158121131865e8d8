/*
 * Checks that CaptchaInterceptor reacts to a "captcha required" answer on a registered URL by
 * showing CaptchaCommonPopup, and then resends the request with the captchaId the popup reports.
 * An OkHttpClient places CaptchaInterceptor ahead of a fake server interceptor. The call runs on
 * its own thread because it blocks until the captcha is answered. Meanwhile, the test thread waits
 * for the popup, sends sendCaptchaResult through the popup WebView's JS bridge, and waits for the
 * call thread to finish. bodies and requests are shared by both threads, so they are
 * CopyOnWriteArrayLists. Each test registers the URL first.
 */
package com.alvito.maxstore.core

import android.app.Application
import android.view.View
import com.alvito.lib.captcha.config.CaptchaConfig
import com.alvito.lib.captcha.interceptor.CaptchaInterceptor
import com.alvito.lib.captcha.popup.CaptchaCommonPopup
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.junit.Rule
import com.alvito.maxstore.TestApp
import com.alvito.maxstore.views
import com.alvito.maxstore.waitFor

/**
 * An SMS request the server answers with "captcha required" shows the slide-captcha popup;
 * when its page reports success (through the JS bridge, /handler/sendCaptchaResult) the request
 * is sent again with the captchaId and its answer reaches the caller.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CaptchaTest {
    /**
     * Supplies openWebPage, whose window the popup is searched for in.
     */
    @get:Rule val app = TestApp(backend = false)

    /** The server's side: a code is sent only once the request carries a captchaId (in its body or its query). */
    private val bodies = CopyOnWriteArrayList<String>()
    /**
     * Whole requests are kept alongside the bodies, so the retry's method, query and content type
     * can be checked.
     */
    private val requests = CopyOnWriteArrayList<Request>()
    /**
     * As the last interceptor, this never calls proceed. It answers every request itself.
     */
    private val server = Interceptor { chain ->
        val buffer = Buffer().also { chain.request().body?.writeTo(it) }
        val body = buffer.readUtf8()
        bodies += body
        requests += chain.request()
        // The first sendsms body has no captchaId and gets the BFF004080 answer. The retry carries
        // cap-77 and gets BFF000000.
        val passed = chain.request().url.queryParameter("captchaId") != null || body.contains("captchaId")
        val answer = if (passed) """{"code":"BFF000000","message":"ok","success":true}"""
        else """{"code":"BFF004080","message":"需要验证","success":false}"""
        // The status is always 200, so the captcha requirement is signalled only by the JSON code.
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body(answer.toResponseBody("application/json".toMediaType())).build()
    }

    /**
     * Searches every view under root. Returns null until the popup is attached.
     */
    private fun popupOf(root: View) = root.views().filterIsInstance<CaptchaCommonPopup>().firstOrNull()

    @Test
    fun captchaRequiredShowsPopupThenRetriesWithCaptchaId() {
        // Registers the URL so CaptchaInterceptor applies the captcha flow to it.
        CaptchaConfig.addCaptchaRequiredUrl("df-gw/user/login/sendsms")
        val page = app.openWebPage()

        // CaptchaInterceptor is added first so it sees the server's answer and can send the retry
        // down the chain.
        val client = OkHttpClient.Builder().addInterceptor(CaptchaInterceptor()).addInterceptor(server).build()
        var reply: String? = null
        // execute does not return until the captcha result arrives, and that result is sent from
        // the test thread.
        val call = thread {
            val request = Request.Builder().url("https://m.shop.example/df-gw/user/login/sendsms")
                .post("""{"mobile":"13800000001"}""".toRequestBody("application/json".toMediaType())).build()
            reply = client.newCall(request).execute().use { it.body!!.string() }
        }

        assertTrue(waitFor(10_000) { popupOf(page.window.decorView) != null })
        val popup = popupOf(page.window.decorView)!!
        val captchaPage = systemWebViewIn(popup)!!
        assertTrue(shadowOf(captchaPage).lastLoadedUrl.isNotEmpty())
        // Only the first attempt has reached the server so far.
        assertEquals(1, bodies.size)

        // the captcha page reports a passed slide
        val answer = bridgeCall(captchaPage, "sendCaptchaResult", """{"callbackTag":"c1","params":{"code":0,"captchaId":"cap-77"}}""")
        assertNotNull(answer)
        // The thread ends once the retry's reply has been read into reply.
        assertTrue(waitFor(10_000) { !call.isAlive })
        assertEquals(2, bodies.size)
        // The retried JSON body keeps the original mobile field and gains captchaId.
        assertEquals("cap-77", JSONObject(bodies[1]).getString("captchaId"))
        assertEquals("13800000001", JSONObject(bodies[1]).getString("mobile"))
        assertEquals("BFF000000", JSONObject(reply!!).getString("code"))
        assertFalse(popup.isShow)
    }

    @Test
    fun getRequestRetriesWithCaptchaIdInItsQuery() {
        CaptchaConfig.addCaptchaRequiredUrl("df-gw/user/login/sendsms")
        // A GET has no body, so the captchaId is expected in the retried URL's query, next to
        // mobile.
        val reply = passCaptcha(Request.Builder().url("https://m.shop.example/df-gw/user/login/sendsms?mobile=13800000001").build())
        assertEquals("BFF000000", JSONObject(reply!!).getString("code"))
        assertEquals(2, requests.size)
        assertEquals("GET", requests[1].method)
        assertEquals("cap-77", requests[1].url.queryParameter("captchaId"))
        assertEquals("13800000001", requests[1].url.queryParameter("mobile"))
    }

    @Test
    fun formRequestRetriesWithItsFieldsAndCaptchaId() {
        CaptchaConfig.addCaptchaRequiredUrl("df-gw/user/login/sendsms")
        val form = FormBody.Builder().add("mobile", "13800000001").add("scene", "1").build()
        val reply = passCaptcha(Request.Builder().url("https://m.shop.example/df-gw/user/login/sendsms").post(form).build())
        assertEquals("BFF000000", JSONObject(reply!!).getString("code"))
        assertEquals(2, requests.size)
        // A form retry keeps its fields in order and appends captchaId last.
        assertEquals("mobile=13800000001&scene=1&captchaId=cap-77", bodies[1])
        assertEquals("application/x-www-form-urlencoded", requests[1].body!!.contentType().toString())
    }

    /** Sends [request] through the interceptor, passes the captcha it asks for; the caller's reply. */
    private fun passCaptcha(request: Request): String? {
        // Opens a web page so the popup has a window to appear in.
        val page = app.openWebPage()
        val client = OkHttpClient.Builder().addInterceptor(CaptchaInterceptor()).addInterceptor(server).build()
        var reply: String? = null
        val call = thread { reply = client.newCall(request).execute().use { it.body!!.string() } }
        assertTrue(waitFor(10_000) { popupOf(page.window.decorView) != null })
        val captchaPage = systemWebViewIn(popupOf(page.window.decorView)!!)!!
        assertNotNull(bridgeCall(captchaPage, "sendCaptchaResult", """{"callbackTag":"c1","params":{"code":0,"captchaId":"cap-77"}}"""))
        assertTrue(waitFor(10_000) { !call.isAlive })
        return reply
    }
}

package com.alvito.backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The stand-in reached the way the app reaches its backend: an OkHttpClient with default proxy and
 * TLS settings (as lib/nethard OKHttpFactory builds it) calling https://m-zx.shop.example.
 */
@RunWith(RobolectricTestRunner::class)
class BackendServerTest {
    private lateinit var server: BackendServer
    // built after the server started, as the app's OKHttpFactory builds its client on first use
    private val client by lazy { OkHttpClient.Builder().build() }

    @Before
    fun setUp() {
        server = BackendServer.start()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun post(path: String, body: String = "", token: String? = null): JsonObject {
        val request = Request.Builder()
            .url("https://m-zx.shop.example$path")
            .header("Device-No", "robolectric-device")
            .apply { if (token != null) header("df-tk", token) }
            .post(body.toRequestBody("application/json;charset=UTF-8".toMediaType()))
            .build()
        client.newCall(request).execute().use { response ->
            assertEquals(200, response.code)
            return JsonParser.parseString(response.body!!.string()).asJsonObject
        }
    }

    @Test
    fun guestSessionThroughProxyAndTokenChecks() {
        val deviceId = post("/gw/app/common/getDeviceId")
        assertEquals("200", deviceId["code"].asString)
        assertEquals(deviceId["data"], post("/gw/app/common/getDeviceId")["data"])

        val login = post("/df-gw/user/login/travelerLogin", """{"code":"111111","frontTravelFlag":1}""")
        assertEquals("200", login["code"].asString)
        val token = login["data"].asJsonObject["token"].asString

        val company = post("/cms/front/company/getCompanyTheme", "{}", token)
        assertEquals("200", company["code"].asString)
        assertEquals(4, company["data"].asJsonObject["commonComponents"].asJsonObject["bottomTab"]
            .asJsonObject["tabItems"].asJsonArray.size())

        assertEquals("101002", post("/cms/front/company/getCompanyTheme", "{}", "no-such-token")["code"].asString)
        server.store().expire(token)
        assertEquals("101006", post("/cms/front/company/getCompanyTheme", "{}", token)["code"].asString)
        assertTrue(server.requests().all { it.startsWith("POST https://m-zx.shop.example/") })
    }
}

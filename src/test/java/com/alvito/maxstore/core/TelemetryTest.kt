/*
 * Checks the spans the app emits for start-up, daily activity and HTTP calls, reading them back
 * from a SpanRecorder that the rule installs before the app is set up. Each test drives the real
 * code path, then looks spans up by name and reads their string attributes through attr. Member
 * state a test saves is cleared afterwards, because later tests in the same process share it.
 */
package com.alvito.maxstore.core

import com.alvito.maxstore.lib.nethard.factory.OKHttpFactory
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.DomainInfoModel
import com.alvito.maxstore.mod.opentelemetry.DailyActiveTracker
import com.alvito.maxstore.mod.opentelemetry.StartupPerformanceTracker
import com.alvito.maxstore.ui.SplashActivity
import io.opentelemetry.api.common.AttributeKey
import io.opentelemetry.sdk.trace.data.SpanData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.junit.After
import org.junit.Rule
import com.alvito.maxstore.TestApp

/** The app's traces (start-up, daily active, each request), through the real application. */
@RunWith(RobolectricTestRunner::class)
class TelemetryTest {
    /**
     * The recorder is installed inside the set-up block, so the global tracer exists before the
     * app's telemetry starts.
     */
    @get:Rule val app = TestApp { recorder = SpanRecorder.install() }
    private val server get() = app.server
    /**
     * Assigned by the rule's set-up; reading it before the rule has run throws.
     */
    private lateinit var recorder: SpanRecorder

    @After
    fun tearDown() = MemberInfoManager.clearAll()

    /**
     * Reads string attributes only: a key that is absent, or stored with another type, gives null.
     */
    private fun SpanData.attr(key: String): String? = attributes.get(AttributeKey.stringKey(key))

    /** Splash (privacy already accepted) and the home page's first frame give one "app.startup" trace. */
    @Test
    fun startupIsTracedOncePerLaunch() {
        // Saved before the splash opens, so the launch runs with privacy already accepted.
        MMKVHelper.getInstance().saveBoolean("store_mmkv_key_has_show_privacy", true)
        app.start(SplashActivity::class.java)
        ShadowLooper.idleMainLooper()
        // what the index page records as it opens: created, first draw, first frame
        Thread.sleep(5)
        // The short sleeps place each recorded step later than the one before, so the measured
        // durations come out positive.
        StartupPerformanceTracker.recordHomeActivityCreate()
        Thread.sleep(5)
        StartupPerformanceTracker.recordHomeFirstDraw()
        StartupPerformanceTracker.recordHomeFirstFrame()
        // Recorded twice on purpose: the single() below shows that a second first-frame call adds
        // no second trace.
        StartupPerformanceTracker.recordHomeFirstFrame()

        // single() fails on zero spans with this name as well as on several.
        val span = recorder.named("app.startup").single()
        assertEquals("Android", span.attr("platform"))
        assertTrue(span.attr("startup_splash_to_home_time_ms")!!.toLong() > 0)
        assertTrue(span.attr("startup_home_first_draw_time_ms")!!.toLong() > 0)
        // Third-party start-up may take no measurable time, so zero is accepted here.
        assertTrue(span.attr("startup_third_sdk_init_time_ms")!!.toLong() >= 0)
        assertTrue(span.attr("startup_type") in setOf("cold", "warm"))
    }

    /** The daily-active trace goes out once per local day. */
    @Test
    fun dailyActiveIsReportedOncePerDay() {
        val context = RuntimeEnvironment.getApplication()
        // Mode 0 is MODE_PRIVATE. The store is cleared so that no report date left by an earlier
        // run holds back the first call.
        val prefs = context.getSharedPreferences("daily_active_prefs", 0)
        prefs.edit().clear().commit()
        DailyActiveTracker.reportDailyActive(context)
        // A second call on the same day must not add a span.
        DailyActiveTracker.reportDailyActive(context)
        // Today's date in the same yyyy-MM-dd form as the attribute it is compared with.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        assertEquals(1, recorder.named("app.daily_active").size)
        assertEquals(today, recorder.named("app.daily_active")[0].attr("daily_active_date"))

        // a report remembered from yesterday: today is reported again
        val yesterday = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(System.currentTimeMillis() - 86_400_000L))
        // Replaces the stored date with the previous day's (24 × 60 × 60 × 1000 = 86,400,000 ms
        // earlier). A date other than today makes the next call report again.
        prefs.edit().putString("last_report_date", yesterday).commit()
        DailyActiveTracker.reportDailyActive(context)
        assertEquals(2, recorder.named("app.daily_active").size)
    }

    /** A request through the app's HTTP client is traced with its status and reply, credentials masked. */
    @Test
    fun requestIsTraced() {
        // A saved token and user id give the request credentials, which the span must show masked.
        MemberInfoManager.saveDomainInfo(DomainInfoModel(token = "tok-secret-1", userId = 7L))
        val request = Request.Builder()
            .url(EnvStoreProvider.getBaseUrl() + "/gw/app/common/getDeviceId")
            .post("{}".toRequestBody("application/json".toMediaType()))
            .build()
        // execute runs synchronously; use closes the response, and the body string is what the
        // span's res.body must equal.
        val reply = OKHttpFactory.get().newCall(request).execute().use { it.body!!.string() }

        // The span is named after the method and the path, without the host.
        val span = recorder.named("POST /gw/app/common/getDeviceId").single()
        assertEquals("POST", span.attr("http.method"))
        assertEquals("200", span.attr("status_code"))
        assertEquals(reply, span.attr("res.body"))
        val headers = span.attr("http.custom.headers")!!
        // The recorded headers serve as the assertion message, so a failure shows what was
        // captured.
        assertTrue(headers, headers.contains("***"))
        assertFalse(headers, headers.contains("tok-secret-1"))
    }
}

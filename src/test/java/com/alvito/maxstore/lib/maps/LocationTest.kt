/*
 * Sets a fixed position on AMapLocationClient and gets a client from GDMapFactory. Location is
 * started with a listener that stops the client and wraps the fix in a GPSResponseBean together
 * with the device id. The test pumps the main looper until that answer appears, then checks its
 * error code and coordinates. The position is cleared after each test.
 */
package com.alvito.maxstore.lib.maps

import android.app.Application
import com.alvito.maxstore.lib.webview.bean.busicess.GPSResponseBean
import com.amap.api.location.AMapLocationClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** A location client from GDMapFactory reports the run's position, as getGpsLoc answers it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationTest {
    @After
    fun noPosition() {
        // Clearing the run position keeps it from carrying over into later tests.
        AMapLocationClient.setRunLocation(null)
    }

    @Test
    fun clientReportsThePosition() {
        AMapLocationClient.setRunLocation(31.2304, 121.4737, "上海市")
        val context = RuntimeEnvironment.getApplication()
        val client = GDMapFactory.getIns().getClient(context)
        assertNotNull(client)

        var answer: GPSResponseBean? = null
        // Stopping the client inside the listener means only the first reported position becomes
        // the answer.
        client!!.setLocationListener { location ->
            client.stopLocation()
            answer = GPSResponseBean(location, AMapLocationClient.getDeviceId(context))
        }
        client.startLocation()
        // Polls for up to 3 s. Each round sleeps 20 ms and runs queued main looper work, so a
        // callback posted there gets delivered.
        val deadline = System.currentTimeMillis() + 3000
        while (answer == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        // Error code 0 and coordinates within 1e-6 of the values passed to setRunLocation show the
        // position came through unchanged.
        assertEquals(0, answer!!.errorCode)
        assertEquals(31.2304, answer!!.latitude, 1e-6)
        assertEquals(121.4737, answer!!.longitude, 1e-6)
    }
}

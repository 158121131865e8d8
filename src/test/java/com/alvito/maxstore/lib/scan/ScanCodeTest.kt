/*
 * Grants the camera permission, draws a QR code on a white 900x900 frame and sets that frame as
 * the camera's picture. It then asks CaptureStartup for a scan from a plain host. The recorded
 * intent is launched as MCaptureActivity and pumped until the activity finishes. Its result is
 * handed back to the host by hand, so the forResult callback receives success, cancelled and the
 * text.
 */
package com.alvito.maxstore.lib.scan

import android.Manifest
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.appcompat.app.AppCompatActivity
import com.alvito.maxstore.lib.scan.delegate.CaptureStartup
import com.king.zxing.CameraScan
import com.king.zxing.util.CodeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.junit.Rule
import com.alvito.maxstore.TestApp

/** A page asks for a scan; the scan screen reads the QR code in front of the camera and answers its text. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanCodeTest {
    @get:Rule val app = TestApp(backend = false) {}

    @After
    fun noFrame() {
        // Clearing the frame after each test keeps a later scan from reading this code.
        CameraScan.setRunFrame(null)
    }

    @Test
    fun scanAnswersTheCodesText() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // the code in the middle of the camera's picture, where the scan screen looks for it
        val frame = Bitmap.createBitmap(900, 900, Bitmap.Config.ARGB_8888)
        Canvas(frame).apply {
            drawColor(Color.WHITE)
            // A 400-pixel code drawn at 250,250 sits exactly in the centre of the 900-pixel frame:
            // 250 + 400 + 250 = 900.
            drawBitmap(CodeUtils.createQRCode("https://m.shop.example/s/Ab3", 400), 250f, 250f, null)
        }
        CameraScan.setRunFrame(frame)
        val host = app.start(AppCompatActivity::class.java)

        var answer: Triple<Boolean, Boolean, String?>? = null
        // setType(0) and create() build the request. forResult starts the scan screen for a result
        // and keeps the callback until that result comes back.
        CaptureStartup().from(host.get()).setType(0).create().forResult { success, cancelled, text ->
            answer = Triple(success, cancelled, text)
        }
        val request = shadowOf(host.get()).nextStartedActivityForResult
        assertEquals(MCaptureActivity::class.java.name, request.intent.component?.className)

        // The recorded intent is launched for real, so the scan screen reads the frame.
        val scan = app.start(MCaptureActivity::class.java, request.intent)
        val deadline = System.currentTimeMillis() + 5000
        // Polls for up to 5 s. The scan screen finishes once it has a result, so finishing marks
        // the end of decoding.
        while (!scan.get().isFinishing && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        val scanned = shadowOf(scan.get())
        // The scan screen's result code and intent are passed to the host by hand, since the
        // shadows do not connect the two activities.
        shadowOf(host.get()).receiveResult(request.intent, scanned.resultCode, scanned.resultIntent)
        ShadowLooper.idleMainLooper()

        // Success true, cancelled false and the drawn string mean the scan read exactly what was
        // encoded.
        assertEquals(Triple(true, false, "https://m.shop.example/s/Ab3"), answer)
    }
}

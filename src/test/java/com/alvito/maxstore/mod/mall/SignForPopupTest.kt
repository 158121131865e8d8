/*
 * Drives the sign-for popup outside the home page: the popup data is fetched from the API, and a
 * LinkPopupLooper on a FragmentHost registers SignForPopup with a callback. That callback hands
 * the signature file to MallIndexVM as an UploadImageFile event. The test then draws on the
 * PaintView, saves it, and waits for the upload and receipt requests. The looper is idled between
 * steps so each popup is shown before it is looked up.
 */
package com.alvito.maxstore.mod.mall

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.alvito.maxstore.lib.widget.popup.WelfareSignaturePopup
import com.alvito.maxstore.lib.widget.signature.PaintView
import com.alvito.maxstore.lib.widget.signature.SignForCallBack
import com.alvito.maxstore.lib.widget.signature.UploadElectronicSignCallBack
import com.alvito.maxstore.mod.linkpopup.bean.SignForPopupVOSBean
import com.alvito.maxstore.mod.linkpopup.ui.SignForPopup
import com.alvito.maxstore.FragmentHost
import com.alvito.maxstore.asked
import com.alvito.maxstore.waitFor
import com.alvito.maxstore.mod.mall.api.MallApi
import com.alvito.maxstore.mod.mall.effect.MallIndexEvent
import com.alvito.maxstore.mod.mall.vm.MallIndexVM
import com.blankj.utilcode.util.FileUtils
import com.renronor.ane.lib.linkpopup.LinkPopupLooper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * The sign-for popup of the popup list shows the welfare cards to sign for; "go to sign" opens
 * the signature pad, a drawn signature is saved, uploaded and sent as the electronic receipt
 * through the home page's view model; the popups close and the receipt is not offered again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h640dp-xxhdpi", application = android.app.Application::class)
class SignForPopupTest {
    @get:Rule
    val app = MallTestRule()

    /**
     * Builds a single-pointer event with both times set to now and dispatches it straight to the
     * view, with no touch slop or gesture detection in between.
     */
    private fun touch(v: View, action: Int, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
    }

    @Test
    fun signatureIsUploadedAsTheReceipt() {
        app.signIn()
        // signForPopupVO must be present for the signed-in session, or there is nothing to show.
        val signFor = runBlocking { MallApi.serVice.getUserPopupInfo().data!!.signForPopupVO }
        assertNotNull(signFor)

        val activity = app.open(FragmentHost::class.java)
        // The view model is scoped to the host activity, and the callback below sends its events
        // to this same instance.
        val vm = ViewModelProvider(activity)[MallIndexVM::class.java]
        // the home page registers the sign-for popup with an upload through its view model
        val looper = LinkPopupLooper(activity).registerLifecycle(activity.lifecycle)
        looper.register(SignForPopupVOSBean::class.java, SignForPopup(activity, object : SignForCallBack {
            override fun upLoadImage(path: String, uploadElectronicSignCallBack: UploadElectronicSignCallBack?) {
                // The callback must be non-null here; it travels with the event, so the view model
                // can report the upload back to the pad.
                vm.process(MallIndexEvent.UploadImageFile(FileUtils.getFileByPath(path), uploadElectronicSignCallBack!!))
            }
        }))
        looper.addData(signFor!!)
        // Idling lets the looper post and attach the popup before it is searched for.
        ShadowLooper.idleMainLooper()

        val popup = shown<SignForPopup>(activity)
        assertNotNull(popup)
        // Go-to-sign opens the signature pad as a second popup over the activity.
        popup!!.findViewById<View>(com.alvito.maxstore.mod.linkpopup.R.id.easy_tv_template_go_to_sign).performClick()
        ShadowLooper.idleMainLooper()
        val pad = shown<WelfareSignaturePopup>(activity)
        assertNotNull(pad)
        val paint = pad!!.findViewById<PaintView>(com.alvito.maxstore.lib.widget.R.id.pain_view)
        // A down, two moves and an up draw one stroke from (20,40) to (220,120), so the pad has a
        // signature to save.
        touch(paint, MotionEvent.ACTION_DOWN, 20f, 40f)
        touch(paint, MotionEvent.ACTION_MOVE, 80f, 90f)
        touch(paint, MotionEvent.ACTION_MOVE, 160f, 60f)
        touch(paint, MotionEvent.ACTION_UP, 220f, 120f)
        pad.findViewById<View>(com.alvito.maxstore.lib.widget.R.id.tv_save).performClick()

        // Up to 15 s for the whole chain of saving, uploading and sending the receipt, which ends
        // with the 签收成功 toast.
        assertTrue(waitFor(15_000) { ShadowToast.getTextOfLatestToast() == "签收成功" })
        assertTrue(app.server.asked("/gw/app/usercoord/file/upload"))
        assertTrue(app.server.asked("/capital/front/electronicSign/update"))
        // One more second of main-looper time lets the popups finish closing before the check that
        // none is shown.
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertNull(shown<SignForPopup>(activity))
        // signed once: the next popup list has no sign-for popup
        assertEquals(null, runBlocking { MallApi.serVice.getUserPopupInfo() }.data!!.signForPopupVO)
    }
}

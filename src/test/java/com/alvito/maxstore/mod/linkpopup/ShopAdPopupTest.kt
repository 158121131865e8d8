/*
 * Checks the shop-ad popup from end to end. The popup list from the API must carry a shop ad. A
 * LinkPopupLooper bound to the host activity's lifecycle shows that ad as a MallPopup, and the
 * close button removes it. A second fetch of the list no longer has the ad. The looper only knows
 * how to show MallPopupBean data after register is called, and the data is added afterwards.
 */
package com.alvito.maxstore.mod.linkpopup

import android.view.View
import com.alvito.maxstore.mod.linkpopup.bean.MallPopupBean
import com.alvito.maxstore.mod.linkpopup.ui.MallPopup
import com.alvito.maxstore.FragmentHost
import com.alvito.maxstore.mod.mall.MallTestRule
import com.alvito.maxstore.mod.mall.api.MallApi
import com.alvito.maxstore.mod.mall.shown
import com.renronor.ane.lib.linkpopup.LinkPopupLooper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The home page's popup list (GET /cms/front/popup/getUserPopupInfo) carries a shop ad; the
 * popup queue shows it as MallPopup over the page, its close button takes it away, and the ad is
 * offered once per user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShopAdPopupTest {
    @get:Rule
    val app = MallTestRule()

    @Test
    fun shopAdIsQueuedShownAndClosedOnce() {
        app.signIn()
        // The API is called directly, so the ad bean comes from the server's reply and not from
        // any screen.
        val result = runBlocking { MallApi.serVice.getUserPopupInfo() }
        assertEquals("200", result.code)
        val ad = result.data!!.bfdShopPopupVO
        assertNotNull(ad)
        assertEquals("春季大促", ad!!.name)

        val activity = app.open(FragmentHost::class.java)
        // Registering with the activity lifecycle ties the queue to this activity.
        val looper = LinkPopupLooper(activity).registerLifecycle(activity.lifecycle)
        looper.register(MallPopupBean::class.java, MallPopup(activity))
        // The ad is queued only after its popup type is registered, and idling the looper lets the
        // queue show it.
        looper.addData(ad)
        ShadowLooper.idleMainLooper()

        val popup = shown<MallPopup>(activity)
        assertNotNull(popup)
        popup!!.findViewById<View>(R.id.iv_close).performClick()
        // The main looper is advanced a full second, so work the close click posts with a delay
        // also runs before the check.
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertNull(shown<MallPopup>(activity))

        // offered once per user: the next list has no shop ad
        val again = runBlocking { MallApi.serVice.getUserPopupInfo() }
        // The second fetch comes after the first has offered the ad, so a null ad shows the server
        // gives it once per user.
        assertNull(again.data!!.bfdShopPopupVO)
    }
}

package com.alvito.maxstore.mod.linkpopup

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.alvito.backend.BackendServer
import com.alvito.maxstore.lib.middle.api.MixApi
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.DomainInfoModel
import com.alvito.maxstore.mod.linkpopup.bean.MallPopupBean
import com.alvito.maxstore.mod.linkpopup.ui.MallPopup
import com.alvito.maxstore.mod.mall.api.MallApi
import com.blankj.utilcode.util.Utils
import com.renronor.ane.lib.linkpopup.LinkPopupLooper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * P2: the home page's popup list (GET /cms/front/popup/getUserPopupInfo) carries a shop ad; the
 * popup queue shows it as MallPopup over the page, its close button takes it away, and the ad is
 * offered once per user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShopAdPopupTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "2.7.11"
        Utils.init(app)
        MMKVHelper.initialize(app)
        EnvStoreProvider.initBuildType("release")
        server = BackendServer.start()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun shownPopup(activity: FragmentActivity): MallPopup? {
        val decor = activity.window.decorView as ViewGroup
        return (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<MallPopup>().firstOrNull()
    }

    @Test
    fun shopAdIsQueuedShownAndClosedOnce() {
        val result = runBlocking {
            val travel = MixApi.getCrop().trialLogin(hashMapOf("code" to "111111", "frontTravelFlag" to 1))
            MemberInfoManager.saveDomainInfo(DomainInfoModel(token = travel.data!!.token, userId = travel.data!!.userId))
            MallApi.serVice.getUserPopupInfo()
        }
        assertEquals("200", result.code)
        val ad = result.data!!.bfdShopPopupVO
        assertNotNull(ad)
        assertEquals("春季大促", ad!!.name)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val looper = LinkPopupLooper(activity).registerLifecycle(activity.lifecycle)
        looper.register(MallPopupBean::class.java, MallPopup(activity))
        looper.addData(ad)
        ShadowLooper.idleMainLooper()

        val popup = shownPopup(activity)
        assertNotNull(popup)
        val close = popup!!.findViewById<View>(R.id.iv_close)
        close.performClick()
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertNull(shownPopup(activity))

        // offered once per user: the next list has no shop ad
        val again = runBlocking { MallApi.serVice.getUserPopupInfo() }
        assertNull(again.data!!.bfdShopPopupVO)
    }
}

package com.alvito.maxstore.core

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.view.ViewGroup
import com.alvito.maxstore.lib.mvi.loadsir.NoNetErrorCallBack
import com.blankj.utilcode.util.Utils
import com.didi.drouter.api.DRouter
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadLayout
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * X12: a loading page (the MVI base with LoadSir) opened without network shows the no-network
 * page; once the network is back a tap on it shows the content again and loads the page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoadingPageTest {

    private fun allViews(v: View): List<View> = if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { allViews(v.getChildAt(it)) } else listOf(v)

    @Test
    fun noNetworkPageRetriesWhenTheNetworkIsBack() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        Utils.init(app)
        DRouter.init(app)
        val connectivity = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val online = (app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)

        val url = "https://m.shop.example/pages/help"
        val page = openWebPage(url)
        // the page registers its load service on the web view (twice: the innermost is the one in use)
        val load = allViews(page.window.decorView).filterIsInstance<LoadLayout>().last()
        assertEquals(NoNetErrorCallBack::class.java, load.currentCallback)
        val web = systemWebViewIn(page.window.decorView)!!
        assertTrue(shadowOf(web).lastLoadedUrl != url)

        connectivity.setActiveNetworkInfo(
            online ?: ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
        val errorPage = (0 until load.childCount).map { load.getChildAt(it) }.first { it.visibility == View.VISIBLE }
        errorPage.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(SuccessCallback::class.java, load.currentCallback)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
    }
}

/*
 * Removes the shadow ConnectivityManager's active network before opening a web page. It then
 * checks that the LoadSir layout shows NoNetErrorCallBack and that the web view has not loaded the
 * url. After restoring a connected network, a tap on the visible error view must switch to
 * SuccessCallback and load the url.
 */
package com.alvito.maxstore.core

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import com.alvito.maxstore.lib.mvi.loadsir.NoNetErrorCallBack
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadLayout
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
import org.junit.Rule
import com.alvito.maxstore.TestApp
import com.alvito.maxstore.views

/**
 * A loading page (the MVI base with LoadSir) opened without network shows the no-network
 * page; once the network is back a tap on it shows the content again and loads the page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoadingPageTest {
    @get:Rule val app = TestApp(backend = false)

    @Test
    fun noNetworkPageRetriesWhenTheNetworkIsBack() {
        val context = RuntimeEnvironment.getApplication()
        val connectivity = shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // The network Robolectric reports by default, kept to restore later. If there was none, a
        // connected Wi-Fi network is built in its place.
        val online = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)

        val url = "https://m.shop.example/pages/help"
        val page = app.openWebPage(url)
        // the page registers its load service on the web view (twice: the innermost is the one in use)
        val load = page.window.decorView.views().filterIsInstance<LoadLayout>().last()
        // With no network the layout must show the no-network callback.
        assertEquals(NoNetErrorCallBack::class.java, load.currentCallback)
        val web = systemWebViewIn(page.window.decorView)!!
        // Without network the page url has not been loaded.
        assertTrue(shadowOf(web).lastLoadedUrl != url)

        connectivity.setActiveNetworkInfo(
            online ?: ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
        // The error page is the one visible child of the LoadLayout, and the other children are
        // hidden.
        val errorPage = (0 until load.childCount).map { load.getChildAt(it) }.first { it.visibility == View.VISIBLE }
        errorPage.performClick()
        // Drains the looper so the retry the tap posted runs before the checks.
        ShadowLooper.idleMainLooper()
        assertEquals(SuccessCallback::class.java, load.currentCallback)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
    }
}

/*
 * Starts a backend server, initialises MMKV and Utils, then builds CityPickerActivity through
 * Robolectric and drives its binding. It waits for the city list, types into the search bar, and
 * reads the result and empty containers. One test also listens on the event_switch_city_key bus
 * for the picked city. setUp and tearDown pair the server's start and stop with the activity's
 * lifecycle, so each test gets a fresh picker.
 */
package com.alvito.maxstore.lib.citypicker

import android.os.Looper
import android.view.View
import androidx.lifecycle.Observer
import com.alvito.backend.BackendServer
import com.alvito.maxstore.lib.citypicker.databinding.CitypickerIndexActivityBinding
import com.alvito.maxstore.lib.citypicker.ui.CityPickerActivity
import com.alvito.maxstore.lib.under.model.CacheCityModel
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import android.app.Application
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.blankj.utilcode.util.Utils
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The city picker over the backend stand-in's city list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CityPickerTest {
    private lateinit var server: BackendServer
    private lateinit var controller: ActivityController<CityPickerActivity>

    @Before
    fun setUp() {
        server = BackendServer.start()
        val app = RuntimeEnvironment.getApplication()
        // MMKV and Utils are initialised before buildActivity(...).setup(), which creates and
        // resumes the activity at once.
        MMKVHelper.initialize(app)
        Utils.init(app)
        controller = Robolectric.buildActivity(CityPickerActivity::class.java).setup()
    }

    @After
    fun tearDown() {
        // The activity is walked down through pause, stop and destroy before the server stops.
        controller.pause().stop().destroy()
        server.stop()
    }

    /**
     * Reads the binding from the controller's current activity on every call.
     */
    private fun bind(): CitypickerIndexActivityBinding = controller.get().mBind

    /**
     * Polls cond with a 10 s limit. Each round advances the main looper by 100 ms of virtual time
     * and sleeps 20 ms of real time, so work on other threads can finish. A timeout fails with
     * "timed out waiting for" plus the given description.
     */
    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun search(key: String) {
        bind().searchBar.etInput.setText(key)
        // Idling runs whatever the text change posted to the main looper, so the results are in
        // place before the next assertion.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pickCityByIndexNameAndPinyin() {
        // More than 40 items is taken as the list having loaded. A null adapter before then counts
        // as 0.
        waitFor("the city list") { (bind().rv.adapter?.itemCount ?: 0) > 40 }
        assertEquals(View.VISIBLE, bind().indexBar.visibility)

        search("京")
        assertEquals(View.VISIBLE, bind().searchResultContainer.visibility)
        assertEquals(2, bind().rvSearch.adapter!!.itemCount) // 北京, 南京
        // The same search box must match by pinyin initials here and by full pinyin below, not
        // only by characters.
        search("bj")
        assertEquals(1, bind().rvSearch.adapter!!.itemCount) // 北京
        search("hangzhou")
        assertEquals(1, bind().rvSearch.adapter!!.itemCount) // 杭州

        val picked = ArrayList<CacheCityModel>()
        val observer = Observer<CacheCityModel> { picked.add(it) }
        // The observer is registered forever and removed right after the click, so only this
        // click's event is collected.
        LiveEventBus.get<CacheCityModel>("event_switch_city_key").observeForever(observer)
        // The search list is measured and laid out by hand so it has a child row to click. 1080 by
        // 1920 leaves room for the single result.
        bind().rvSearch.measure(0, 0)
        bind().rvSearch.layout(0, 0, 1080, 1920)
        bind().rvSearch.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        LiveEventBus.get<CacheCityModel>("event_switch_city_key").removeObserver(observer)

        assertEquals(1, picked.size)
        assertEquals("杭州", picked[0].cityName)
        // Picking a city must also finish the picker.
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun searchWithNoMatchShowsTheEmptyView() {
        waitFor("the city list") { (bind().rv.adapter?.itemCount ?: 0) > 40 }
        search("zzq")
        assertEquals(View.VISIBLE, bind().searchResultContainer.visibility)
        assertEquals(View.VISIBLE, bind().searchEmptyContainer.visibility)
        // An empty search key hides the results container again.
        search("")
        assertEquals(View.GONE, bind().searchResultContainer.visibility)
    }
}

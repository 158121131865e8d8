/*
 * Renders the CMS tiles delegate for a porcelain-area floor inside CmsTestHost, then checks what
 * it draws and how it responds. Tile JSON is parsed by Gson into CmsComponentPorcelainContentBean
 * objects and wrapped in a CmsComponentBean whose currentServerTime is the reference clock.
 * host.show binds that bean through the delegate and returns the row view. The tests read text
 * from the row, tap a tile, or rebind a tile after advancing the main looper. Taps come back
 * through CmsComponentTilesInToOutCallBack.
 */
package com.alvito.cms.components

import com.alvito.cms.components.CmsTestHost.Companion.tap
import com.alvito.cms.components.CmsTestHost.Companion.texts
import com.alvito.cms.components.callback.CmsComponentTilesInToOutCallBack
import com.alvito.cms.components.delegate.CmsComponentTilesDelegate
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentPorcelainContentBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import android.widget.TextView
import com.alvito.cms.components.databinding.CmsComponentTilesProviderBinding
import org.junit.Rule
import com.alvito.maxstore.TestApp

/** Tiles (porcelain area): four tiles in two columns with titles, a sale count-down, and a tap on a tile. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h640dp-xxhdpi", application = android.app.Application::class)
class CmsTilesRenderTest {
    /**
     * Each test passes this rule's app to CmsTestHost, so the host can only be built while the
     * rule is active.
     */
    @get:Rule val app = TestApp(backend = false) {}

    @Test
    fun tilesShowTitlesACountDownAndReportTheTappedTile() {
        // Server time handed to the component. The sale window below runs from 3 600 000 ms (1 h)
        // before it to 7 200 000 ms (2 h) after it, so 2 h are left.
        val now = 1_760_000_000_000L
        // Only the first tile has type DATEPART and a two-element marketingText of start and end
        // millis. The third and fourth tiles have empty datas.
        val json = """[
            {"title":"今日特价","subtitle":"低至5折","type":"DATEPART","marketingText":[${now - 3_600_000},${now + 7_200_000}],"link":"https://m.shop.example/t/1",
             "datas":[{"logoImage":"https://m.shop.example/img/t1a.png"},{"logoImage":"https://m.shop.example/img/t1b.png"}]},
            {"title":"新品首发","subtitle":"抢先看","link":"https://m.shop.example/t/2","datas":[{"logoImage":"https://m.shop.example/img/t2a.png"}]},
            {"title":"品牌馆","subtitle":"大牌直降","link":"https://m.shop.example/t/3","datas":[]},
            {"title":"企业福利","subtitle":"专享价","link":"https://m.shop.example/t/4","datas":[]}]"""
        // The anonymous TypeToken keeps the element type at runtime, so Gson builds beans instead
        // of generic maps.
        val tiles: ArrayList<CmsComponentPorcelainContentBean> =
            Gson().fromJson(json, object : TypeToken<ArrayList<CmsComponentPorcelainContentBean>>() {}.type)
        // Each tap is recorded as a (layoutPosition, link) pair, so one assertion checks both the
        // position and the bean that was passed back.
        val tapped = mutableListOf<Pair<Int, String?>>()
        val callBack = object : CmsComponentTilesInToOutCallBack {
            override fun onLLContainerListener(layoutPosition: Int, item: CmsComponentPorcelainContentBean, floorNum: String?) {
                tapped += layoutPosition to item.link
            }
            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {}
        }
        val host = CmsTestHost(app)
        val row = host.show(CmsComponentTilesDelegate(host.fragment, "DFFLW", false, callBack),
            CmsComponentBean(componentCode = "porcelainarea", floorNum = "7", content = tiles, currentServerTime = now))
        // show can return before the RecyclerView binds every tile, so the test waits for the last
        // tile's title.
        host.waitFor("the tiles") { texts(row).contains("企业福利") }
        val shown = texts(row)
        assertTrue(shown.toString(), shown.containsAll(listOf("今日特价", "低至5折", "新品首发", "品牌馆", "企业福利", "专享价")))
        // The regex accepts any hour digits followed by mm:ss. Two hours remaining formats as
        // 2:00:00 and matches.
        assertTrue(shown.toString(), shown.any { it.matches(Regex("\\d+:\\d\\d:\\d\\d")) })   // 2 h left: a running count-down
        tap(row, "品牌馆")
        // The tapped tile is the third in the JSON, so its zero-based position is 2. Exactly one
        // entry shows that a single tap fired the callback once.
        assertEquals(listOf(2 to "https://m.shop.example/t/3"), tapped)
    }

    @Test
    fun tileCountDownCountsFromTheTimeNowWhenBoundAgainLater() {
        // two tiles, the first counting down to a sale that ends 2 h after the server time
        val now = 1_760_000_000_000L
        val json = """[
            {"title":"今日特价","type":"DATEPART","marketingText":[${now - 3_600_000},${now + 7_200_000}],"datas":[]},
            {"title":"新品首发","datas":[]}]"""
        val tiles: ArrayList<CmsComponentPorcelainContentBean> =
            Gson().fromJson(json, object : TypeToken<ArrayList<CmsComponentPorcelainContentBean>>() {}.type)
        val callBack = object : CmsComponentTilesInToOutCallBack {
            override fun onLLContainerListener(layoutPosition: Int, item: CmsComponentPorcelainContentBean, floorNum: String?) {}
            override fun onRefreshCmsComponentPage(item: CmsComponentBean) {}
        }
        val host = CmsTestHost(app)
        val row = host.show(CmsComponentTilesDelegate(host.fragment, "DFFLW", false, callBack),
            CmsComponentBean(componentCode = "porcelainarea", floorNum = "7", content = tiles, currentServerTime = now))
        host.waitFor("the tiles") { texts(row).contains("新品首发") }
        // The list is reached through the provider binding, so the test can read and rebind
        // individual tiles.
        val rv = CmsComponentTilesProviderBinding.bind(row).rv
        // Child 0 is the DATEPART tile. Each call re-reads its tv_time text, so the value reflects
        // the latest bind.
        fun clock() = rv.getChildAt(0).findViewById<TextView>(R.id.tv_time).text.toString()
        // End minus server time: 7 200 000 ms, which is 2:00:00.
        assertEquals("2:00:00", clock())
        // ten minutes on, the tile is bound again
        ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES)
        // Marks tile 0 as changed so its bind runs again with the later clock.
        rv.adapter!!.notifyItemChanged(0)
        // Lays out the host so the pending rebind actually happens before the clock is read.
        host.layout()
        // 7 200 000 − 600 000 = 6 600 000 ms, which is 1:50:00. The count-down must account for
        // the elapsed time, not restart from the stored server time.
        assertEquals("1:50:00", clock())
    }
}

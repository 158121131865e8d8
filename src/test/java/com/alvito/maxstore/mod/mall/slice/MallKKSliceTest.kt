/*
 * Hosts MallKKSliceFragment on its own, with four icons that Gson parses from inline JSON, a tab
 * name and a "4" argument passed through newInstance. It checks that every icon name is drawn,
 * then clicks the second grid child and waits for the web-page route. No backend request is
 * involved.
 */
package com.alvito.maxstore.mod.mall.slice

import com.alvito.maxstore.mod.mall.ui.MallKKSliceFragment
import com.alvito.cms.components.model.CmsAggNavGridKKSenior
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alvito.maxstore.mod.mall.*
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A tab of the king-kong block with tabs shows its icons in a grid; a tap opens the icon's
 * link in the web page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h640dp-xxhdpi", application = android.app.Application::class)
class MallKKSliceTest {
    @get:Rule
    val app = MallTestRule()

    @Test
    fun kingKongTabShowsItsIconsAndOpensOne() {
        // The TypeToken keeps the ArrayList element type, so Gson builds CmsAggNavGridKKSenior
        // objects rather than maps. Every entry has folded 0, an empty hotUrl and an empty extend
        // list.
        val icons: ArrayList<CmsAggNavGridKKSenior> = Gson().fromJson(
            """[{"folded":0,"name":"充值缴费","linkUrl":"https://m.shop.example/life/recharge","hotUrl":"","extendList":[]},
                {"folded":0,"name":"电影演出","linkUrl":"https://m.shop.example/life/movie","hotUrl":"","extendList":[]},
                {"folded":0,"name":"蛋糕甜点","linkUrl":"https://m.shop.example/life/cake","hotUrl":"","extendList":[]},
                {"folded":0,"name":"体检服务","linkUrl":"https://m.shop.example/life/health","hotUrl":"","extendList":[]}]""",
            object : TypeToken<ArrayList<CmsAggNavGridKKSenior>>() {}.type
        )
        val fragment = MallKKSliceFragment.newInstance("生活服务", icons, "4")
        val activity = app.host(fragment)
        waitFor("the tab's icons") { texts(fragment.requireView()).containsAll(listOf("充值缴费", "电影演出", "蛋糕甜点", "体检服务")) }

        // getChildAt(1) is the second child laid out. It matches the second icon in the JSON only
        // because nothing has scrolled the grid.
        val movie = viewsWithId(fragment.requireView(), com.alvito.maxstore.mod.mall.R.id.rv).first()
            .let { it as androidx.recyclerview.widget.RecyclerView }.getChildAt(1)
        movie.performClick()
        // routed passes when the next started activity's class name is exactly "Web", or when any
        // log line contains the path.
        waitFor("the web page for the icon") { routed(activity, "/web/index/page", "Web") }
    }
}

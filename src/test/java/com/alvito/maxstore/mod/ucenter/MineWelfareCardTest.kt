/*
 * Two Robolectric tests of the welfare-card list. The first waits for the list request and one
 * row, clicks the row's ll_hidden, then clicks tv_delete_confirm found under the window. It then
 * checks both the screen and the stored card row. The second builds a standalone adapter and binds
 * one holder to two cards in turn, the way recycling does. It then counts the activities that
 * clicks on that holder start.
 */
package com.alvito.maxstore.mod.ucenter

import android.app.Application
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvito.backend.Store
import com.alvito.maxstore.mod.ucenter.ui.activity.MineWelfareCardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.alvito.maxstore.TestApp
import org.junit.Rule
import com.alvito.maxstore.signInZhangsan
import com.alvito.maxstore.waitFor
import com.alvito.maxstore.views
import com.alvito.maxstore.asked
import com.alvito.maxstore.texts
import com.alvito.maxstore.lib.middle.model.WelfareCardBean
import com.alvito.maxstore.mod.ucenter.adapter.MineWelfareCardAdapter
import org.robolectric.Shadows.shadowOf

/** My welfare cards lists the signed-in user's card; deleting it (confirmed) locks it on the server and empties the list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MineWelfareCardTest {
    /**
     * Signing in is handed to the rule, and neither test signs in itself.
     */
    @get:Rule val app = TestApp { server.signInZhangsan() }
    private val server get() = app.server

    @Test
    fun listsAndDeletesCard() {
        val activity = app.open(MineWelfareCardActivity::class.java)
        val root = activity.window.decorView
        val rv = root.findViewById<RecyclerView>(R.id.rv)
        // The server logs a request before serving it, so asked can already be true before the row
        // is bound. That is why the wait also requires the adapter to hold one row.
        assertTrue(waitFor { server.asked("/df-gw/user/card/h5frontpagequery") && rv.adapter?.itemCount == 1 })
        // The condition is never true, so this call takes its whole wait, and the result is
        // discarded before the texts are read.
        waitFor(300) { false }
        println("texts: " + root.texts())
        assertTrue(root.texts().any { it.contains("示例福利卡") || it.contains("320.00") || it.contains("32000") })

        // The !! fails the test if position 0 has no laid-out holder.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.ll_hidden).performClick()
        assertTrue(waitFor { root.rootView.views().any { it.id == R.id.tv_delete_confirm } || activity.window.decorView.views().any { it.id == R.id.tv_delete_confirm } })
        // first fails the test if the confirm view is not under the activity's decor view.
        activity.window.decorView.views().first { it.id == R.id.tv_delete_confirm }.let { (it as TextView).performClick() }
        // The row count must drop to zero after the lock request, so the screen has to reload or
        // drop the row once the answer comes back.
        assertTrue(waitFor { server.asked("/df-gw/user/card/frontlockcard") && rv.adapter?.itemCount == 0 })
        // This checks the server side as well: the stored card 880000000001 must now have a true
        // locked flag.
        assertTrue(Store.flag(server.store().find("cards", "cardNo", 880000000001L), "locked"))
        assertEquals(0, rv.adapter?.itemCount)
    }

    /** A row reused for a card of status 20 no longer opens the card it showed before. */
    @Test
    fun reusedRowOpensItsOwnCard() {
        // The activity is used only as a parent and context; the adapter below is never attached
        // to its list.
        val activity = app.open(MineWelfareCardActivity::class.java)
        val adapter = MineWelfareCardAdapter()
        // Row 0 has status 10 and row 1 has status 20, so only cardNo 2 may be opened below.
        adapter.setNewData(arrayListOf(WelfareCardBean(cardNo = 1L, userCardStatus = 10L), WelfareCardBean(cardNo = 2L, userCardStatus = 20L)))
        val holder = adapter.createViewHolder(activity.findViewById<RecyclerView>(R.id.rv), 0)
        // Binding the same holder to position 0 and then to position 1 means whatever the first
        // bind set on it must be replaced or cleared by the second.
        adapter.bindViewHolder(holder, 0)
        adapter.bindViewHolder(holder, 1)
        // getNextStartedActivity removes the intent it returns, so this empties the queue. That
        // leaves only intents started by the clicks below.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        // Of these two clicks, exactly one may start an activity; the size check below allows only
        // one intent.
        holder.B.itemContainer.performClick()
        holder.B.llContentContainer.performClick()
        // generateSequence stops at the first null, so this collects every intent the clicks
        // queued. A missing params extra becomes an empty string.
        val opened = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.getStringExtra("params").orEmpty() }.toList()
        assertEquals(1, opened.size)
        // The params JSON must name cardNo 2, the card bound last, with no space after the colon.
        assertTrue(opened[0], opened[0].contains("\"cardNo\":2"))
    }
}

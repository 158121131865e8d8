/*
 * Shows the signed-in user's bound welfare cards in a paged list that can be refreshed and
 * extended by loading more. Pull-to-refresh and load-more send events to the view model through
 * process(), and the view model answers with effects that renderViewEffect turns into list
 * updates, empty or error views, or a login redirect. Each onResume, each city switch and each
 * "event_refresh_welfare_card" post calls autoRefresh, which runs the refresh listener again.
 * Deleting a card sends the row position with the request, so the matching reply can remove that
 * same row.
 */
package com.alvito.maxstore.mod.ucenter.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.RouterCallback
import com.alvito.maxstore.lib.middle.ForLoginResultConfig
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.model.WelfareCardBean
import com.alvito.maxstore.lib.mvi.ui.MviActivity
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.model.CacheCityModel
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.lib.widget.decoration.GridItemDecoration
import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar
import com.alvito.maxstore.mod.ucenter.R
import com.alvito.maxstore.mod.ucenter.adapter.MineWelfareCardAdapter
import com.alvito.maxstore.mod.ucenter.databinding.UcenterMineWelfareCardActivityBinding
import com.alvito.maxstore.mod.ucenter.effect.MineWelfareCardEffect
import com.alvito.maxstore.mod.ucenter.effect.MineWelfareCardEvent
import com.alvito.maxstore.mod.ucenter.effect.MineWelfareCardState
import com.alvito.maxstore.mod.ucenter.vm.MineWelfareCardVM
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.ArrayList

/**
 * 我的福利
 * 用户绑定的卡
 */
class MineWelfareCardActivity : MviActivity<MineWelfareCardState, MineWelfareCardEffect,
        MineWelfareCardEvent, MineWelfareCardVM, UcenterMineWelfareCardActivityBinding>() {

    /**
     * Owned by this screen; its data list is changed in place on delete, and either replaced or
     * appended to when cards arrive.
     */
    private val mAdapter = MineWelfareCardAdapter()

    /**
     * Returned by getVM(), so every process() call reaches this one view model instance.
     */
    private val vm: MineWelfareCardVM by viewModels()

    override fun initVBAndGetRootView(): View {
        // The binding is stored in mBind here, and every other method reads its views through it.
        mBind = UcenterMineWelfareCardActivityBinding.inflate(layoutInflater)
        return mBind.root
    }

    override fun getVM(): MineWelfareCardVM {
        return vm
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The adapter and layout manager are attached before the listeners and bus observers are
        // registered.
        initView()
        initListener()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so coming back from another page reloads the
        // list from the first page.
        initData()
        updateMyWelfareTipsView()
    }

    /**
     * 振选提示
     */
    private fun updateMyWelfareTipsView() {
        // The tips image shows only when the product type is exactly "ZHEN_XUAN"; any other value,
        // including null, hides it with GONE.
        mBind.easyIvTips.visibility =
            if (TextUtils.equals(
                    UnityShopProvider.getProductType(),
                    "ZHEN_XUAN"
                )
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    private fun initEvent() {
        //监听城市切换事件，更新数据
        LiveEventBus.get("event_switch_city_key", CacheCityModel::class.java)
            .observe(this) {
                // The city payload is ignored; autoRefresh fires the refresh listener, which sends
                // ActiveRefresh.
                mBind.refreshLayout.autoRefresh()
            }
    }

    private fun initView() {
        mBind.rv.layoutManager = LinearLayoutManager(this@MineWelfareCardActivity)
        //设置 item 间隔
        val itemDecoration = GridItemDecoration.Builder(this)
            .setHorizontalSpan(R.dimen.dp_10)
            .setColorResource(R.color.col_f7f7f7)
            .setShowLastLine(false)
            .build()
        mBind.rv.addItemDecoration(itemDecoration)
        mBind.rv.adapter = mAdapter
    }

    private fun deleteCardAction(position: Int) {
        // A position at or past the end of the list, such as a stale callback after a reload,
        // sends nothing.
        if (position >= mAdapter.data.size) return
        val cardBean = mAdapter.data[position] as WelfareCardBean
        // The position travels with the request so DeleteCardSucceed can remove the same row
        // without searching the list.
        getVM().process(MineWelfareCardEvent.DeleteWelfareCard(cardBean.cardNo.toString(), position))
    }

    private fun initData() {
        mBind.refreshLayout.autoRefresh()
    }

    private fun initListener() {
        mAdapter.setCallback {
            //删除事件
            deleteCardAction(it)
        }

        //设置头部
        XTopToolBar.Builder(mBind.toolbar)
            .setImgLeftClick {
                finish()
            }
            .applys()
        //绑福利卡
        mBind.tvBindCard.setOnClickListener {
            StartPageUtils.startTiedCard(this, true)
        }

        mBind.refreshLayout.setOnRefreshListener {
            // Every refresh, whether pulled by hand or started through autoRefresh, ends up here.
            getVM().process(MineWelfareCardEvent.ActiveRefresh)
        }

        mBind.refreshLayout.setOnLoadMoreListener {
            getVM().process(MineWelfareCardEvent.ActiveLoadMore)
        }

        //绑福利卡
        mBind.tvBindCard.setOnClickListener {
            // Opens the bind page for a result, then records the click for tracking.
            goBindCard()
            //绑卡点击埋点
            elementBindCard()
        }

        //接收绑卡成功后刷新事件
        LiveEventBus.get<Boolean>("event_refresh_welfare_card")
            .observe(this) {
                // goBindCard posts true when binding succeeds, but any post on this key triggers a
                // reload, whatever its value.
                mBind.refreshLayout.autoRefresh()
            }

        //空视图绑卡
        mBind.stateLayout.onEmpty {
            // The empty view's own button offers the same bind flow as the bottom button.
            findViewById<TextView>(R.id.tv_empty_bind_card).setOnClickListener {
                goBindCard()
                //绑卡点击埋点
                elementBindCard()
            }
        }

        //网络异常视图
        mBind.stateLayout.onError { tag ->
            val errorView = findViewById<TextView>(R.id.tv_error)
            val errBtn = findViewById<TextView>(R.id.tv_refresh)
            // The tag is the effect passed to showError; NetWorkExceptionEffect shows
            // text_time_long, and any other tag, such as SocketTimeoutExceptionEffect, shows
            // text_net_error.
            if (tag is MineWelfareCardEffect.NetWorkExceptionEffect) {
                errorView.text = resources.getString(R.string.text_time_long)
            } else {
                errorView.text = resources.getString(R.string.text_net_error)
            }
            errBtn.setOnClickListener {
                // The content view is restored before refreshing, so the spinner and list are
                // visible while the retry loads.
                mBind.stateLayout.showContent()
                mBind.refreshLayout.autoRefresh()
            }
        }
    }

    //绑卡
    private fun goBindCard() {
        DRouter.build("/login/tiedCard/page")
            .putExtra("isUserBind", true)
            .start(
                this@MineWelfareCardActivity,
                object : RouterCallback.ActivityCallback() { //带返回值（onActivityResult）的跳转请使用该方法
                    override fun onActivityResult(resultCode: Int, data: Intent?) {
                        // Only RESULT_OK counts as a successful bind; cancelling leaves the list
                        // as it is.
                        if (resultCode == Activity.RESULT_OK) {
                            //绑卡成功，发送绑卡成功事件
                            LiveEventBus.get<Boolean>("event_refresh_welfare_card")
                                .post(true)
                        }
                    }
                }
            )
    }

    /**
     * Effects that end a request call both finishRefresh and finishLoadMore, because this screen
     * does not track whether a refresh or a load-more is running.
     */
    override fun renderViewEffect(eff: MineWelfareCardEffect) {
        when (eff) {
            is MineWelfareCardEffect.HideLoading -> {
                mBind.refreshLayout.finishLoadMore()
                mBind.refreshLayout.finishRefresh()
            }
            is MineWelfareCardEffect.HideLoadingToast -> {
                ToastUtil.show(this@MineWelfareCardActivity, eff.message)
                mBind.refreshLayout.finishLoadMore()
                mBind.refreshLayout.finishRefresh()
            }
            is MineWelfareCardEffect.ReLogin -> {
                mBind.refreshLayout.finishRefresh()
                mBind.refreshLayout.finishLoadMore()
                retLogin()
            }
            is MineWelfareCardEffect.ReplyCards -> {
                mBind.refreshLayout.finishRefresh()
                mBind.refreshLayout.finishLoadMore()
                showCards(eff.data, eff.refresh)
            }
            is MineWelfareCardEffect.ShowEmpty -> {
                mBind.refreshLayout.finishRefresh()
                mBind.refreshLayout.finishLoadMore()
                mBind.stateLayout.showEmpty()
            }
            is MineWelfareCardEffect.ShowNoMore -> {
                mBind.refreshLayout.finishRefresh()
                mBind.refreshLayout.finishLoadMore()
                // Marks the footer as having no more data, so further load-more gestures stop
                // sending ActiveLoadMore until the next refresh resets it.
                mBind.refreshLayout.finishLoadMoreWithNoMoreData()
            }
            is MineWelfareCardEffect.DeleteCardSucceed -> {
                // The list may have been reloaded or shortened while the delete was running, so an
                // out-of-range position is ignored. For example, with 3 rows, position 3 is
                // skipped, while position 2 removes the last row.
                if (eff.position >= 0 && eff.position < mAdapter.data.size) {
                    mAdapter.data.removeAt(eff.position)
                    mAdapter.notifyItemRemoved(eff.position)
                    // Removing the last remaining card switches to the empty view without asking
                    // the server again.
                    if (mAdapter.data.size == 0) {
                        mBind.stateLayout.showEmpty()
                    }
                }
            }
            is MineWelfareCardEffect.NetWorkExceptionEffect -> {
                // Errors replace the screen only on a refresh; a failed load-more keeps the rows
                // already shown.
                if (eff.refresh) {
                    mBind.stateLayout.showError(MineWelfareCardEffect.NetWorkExceptionEffect(eff.refresh))
                }
            }
            is MineWelfareCardEffect.SocketTimeoutExceptionEffect -> {
                if (eff.refresh) {
                    mBind.stateLayout.showError(
                        MineWelfareCardEffect.SocketTimeoutExceptionEffect(
                            eff.refresh
                        )
                    )
                }
            } else -> {
                /* 无需处理 */
            }
        }
    }

    /**
     * With refresh true the adapter gets a new list, which drops earlier pages; with false the
     * page is appended after the existing rows.
     */
    private fun showCards(data: ArrayList<WelfareCardBean>?, refresh: Boolean) {
        mBind.apply {
            stateLayout.showContent()
            // The bottom container is shown only once cards have arrived.
            bottomContainer.visibility = View.VISIBLE
            if (refresh) {
                mAdapter.setNewData(data)
            } else {
                mAdapter.addData(data)
            }
        }
    }

    private fun retLogin() {
        mBind.refreshLayout.finishLoadMore()
        mBind.refreshLayout.finishRefresh()
        DRouter.build("/login/page")
            .putExtra(ForLoginResultConfig.FOR_RESULT_REQUEST_KEY, true)
            .start(this@MineWelfareCardActivity,
                object : RouterCallback.ActivityCallback() { //带返回值（onActivityResult）的跳转请使用该方法
                    override fun onActivityResult(resultCode: Int, data: Intent?) {
                        // The list reloads only when the login page reports success; otherwise the
                        // screen stays as it is.
                        if (ForLoginResultConfig.parseLoginResponse(data)) {
                            mBind.refreshLayout.autoRefresh()
                        }
                    }
                })
    }

    /**
     * 绑卡click
     */
    private fun elementBindCard() {
        // Records the add-new-card click against the user-center page; both bind buttons call
        // this.
        Tracking.elementClick(
            TrackingNames.Pages.ucenterPage.value, "我的卡券",
            "点击添加新卡"
        )
    }
}

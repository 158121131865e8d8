/*
 * Shows a pull-to-refresh, paged list of welfare cards for one page type. It drives a view model
 * with events and reacts to the effects it sends back. onViewCreated reads the type argument and
 * sets up the list, with swipe-to-delete only for types other than 0. It then passes the type to
 * the view model and starts a refresh, whose listener sends ActiveRefresh; load-more sends
 * ActiveLoadMore. renderViewEffect stops the indicators and updates the adapter, the empty view or
 * the login flow. A successful card bind posts to the "event_refresh_welfare_card" bus key, and
 * the observer on that key reloads the list.
 */
package com.alvito.maxstore.mod.ucenter.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.RouterCallback
import com.alvito.maxstore.lib.middle.ForLoginResultConfig
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.model.WelfareCardBean
import com.alvito.maxstore.lib.mvi.ui.frgment.LoadingMviFragment
import com.alvito.maxstore.lib.widget.decoration.GridItemDecoration
import com.alvito.maxstore.lib.widget.recyclerview.OnSwipeRecyclerItemClickListener
import com.alvito.maxstore.mod.ucenter.R
import com.alvito.maxstore.mod.ucenter.adapter.MineWelfareCardAdapter
import com.alvito.maxstore.mod.ucenter.databinding.UcenterMineWelfareCardSliceBinding
import com.alvito.maxstore.mod.ucenter.effect.MineWelfareCardEffect
import com.alvito.maxstore.mod.ucenter.effect.MineWelfareCardEvent
import com.alvito.maxstore.mod.ucenter.effect.MineWelfareCardState
import com.alvito.maxstore.mod.ucenter.ui.pop.DeleteCardConfirmPop
import com.alvito.maxstore.mod.ucenter.ui.pop.OnCardDeleteListener
import com.alvito.maxstore.mod.ucenter.vm.MineWelfareCardVM
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup

/**
 * Fragment for one tab of welfare cards; its behaviour depends on the "type" argument set by
 * newIns.
 */
class MineWelfareCardFragment :
    LoadingMviFragment<MineWelfareCardState, MineWelfareCardEffect, MineWelfareCardEvent, MineWelfareCardVM, UcenterMineWelfareCardSliceBinding>() {

    /**
     * Holds the loaded cards. Click and swipe callbacks read its data list by adapter position,
     * and DeleteCardSucceed edits that list in place.
     */
    val mAdapter = MineWelfareCardAdapter()

    /**
     * The getter is renamed because the JVM getter for VM would also be called getVM and clash
     * with the getVM() override below.
     */
    @get:JvmName("vmOf")
    private val VM: MineWelfareCardVM by viewModels()
    override fun getVM(): MineWelfareCardVM = VM

    /**
     * Stays null when the fragment has no arguments, and null then takes the non-zero branch in
     * initView.
     */
    private var mType: Int? = 0

    override fun initVBAndGetRootView(layoutInflater: LayoutInflater): View {
        mBind = UcenterMineWelfareCardSliceBinding.inflate(layoutInflater)
        return mBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getInt falls back to 0 when the key is missing; the result is null only when arguments
        // itself is null.
        mType = arguments?.getInt("type", 0)
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        // Type 0 lists usable cards; any other type lists unusable ones, which can be swiped to delete
        if (mType == 0) {
            mBind.tvEmptyText.text = "暂无可用福利卡"
            mBind.rv.setCanSwipe(false)
        } else {
            mBind.tvEmptyText.text = "暂无不可用福利卡"
            mBind.rv.setCanSwipe(true)
            // The position is captured when the row is swiped and read again only when the user
            // confirms, so it indexes whatever the adapter holds at that moment.
            mBind.rv.setRightClickListener { position, text ->
                val deleteCardConfirmPop = DeleteCardConfirmPop(requireActivity())
                deleteCardConfirmPop.setOnCardDeleteListener(object : OnCardDeleteListener {
                    override fun onDeleted() {
                        // Each entry is asserted non-null before its cardNo is sent with the
                        // position as a DeleteWelfareCard event.
                        val bean = mAdapter.data[position]
                        VM.process(
                            MineWelfareCardEvent.DeleteWelfareCard(
                                bean!!.cardNo.toString(), position
                            )
                        )
                        // Closes the swiped row whichever choice the user makes, so it does not
                        // stay open.
                        mBind.rv.resetLayout()
                    }

                    override fun onNotDeleted() {
                        mBind.rv.resetLayout()
                    }

                })
                // The popup cannot be dismissed by an outside touch or by back, so the user has to
                // answer it, and its listener resets the row.
                XPopup.Builder(requireContext())
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(deleteCardConfirmPop)
                    .show()
            }
        }
        // The decoration draws a separator between rows but none after the last one.
        mBind.rv.layoutManager = LinearLayoutManager(requireContext())
        mBind.rv.addItemDecoration(
            GridItemDecoration.Builder(requireContext())
                .setHorizontalSpan(R.dimen.dp_10)
                .setColorResource(R.color.col_f7f7f7)
                .setShowLastLine(false)
                .build()
        )
        mBind.rv.adapter = mAdapter
        mBind.rv.addOnItemTouchListener(object : OnSwipeRecyclerItemClickListener(mBind.rv) {
            override fun onItemClick(vh: RecyclerView.ViewHolder?) {
                // Skips holders whose adapter position is -1 (NO_POSITION), as when a row is being
                // removed.
                if (vh?.adapterPosition != -1) {
                    val bean = mAdapter.data[vh?.adapterPosition!!]
                    bean?.apply {
                        StartPageUtils.startWelfareCardDetailPage(requireContext(), bean)
                    }
                }
            }

            override fun onItemLongClick(vh: RecyclerView.ViewHolder?) {
            }
        })
    }


    private fun initData() {
        // The type reaches the view model before autoRefresh starts the first load.
        VM.process(MineWelfareCardEvent.SetPageType(mType))
        mBind.refreshLayout.autoRefresh()
    }

    private fun initListener() {
        mBind.refreshLayout.setOnRefreshListener {
            VM.process(MineWelfareCardEvent.ActiveRefresh)
        }
        mBind.refreshLayout.setOnLoadMoreListener {
            VM.process(MineWelfareCardEvent.ActiveLoadMore)
        }
        mBind.tvBindCard.setOnClickListener {
            goBindCard()
            elementBindCard()
        }
        mBind.tvEmptyBindCard.setOnClickListener {
            goBindCard()
            elementBindCard()
        }

        // Bound to the fragment's lifecycle, so a post arriving while the fragment is stopped is
        // delivered when it becomes active again.
        LiveEventBus.get<Boolean>("event_refresh_welfare_card")
            .observe(this) {
                mBind.refreshLayout.autoRefresh()
            }
    }

    private fun goBindCard() {
        // Opens card binding for a result. RESULT_OK posts to the refresh key, and the observer in
        // initListener turns that post into autoRefresh.
        DRouter.build("/login/tiedCard/page")
            .putExtra("isUserBind", true)
            .start(requireContext(), object : RouterCallback.ActivityCallback() {
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    if (resultCode == Activity.RESULT_OK) {
                        LiveEventBus.get<Boolean>("event_refresh_welfare_card")
                            .post(true)

                    }
                }
            })
    }

    /**
     * Most branches finish both refresh and load-more, because the effect does not say which
     * gesture started the request.
     */
    override fun renderViewEffect(eff: MineWelfareCardEffect) {
        when (eff) {
            is MineWelfareCardEffect.ShowEmpty -> {
                mBind.refreshLayout.finishRefresh()
                mBind.refreshLayout.finishLoadMore()
                mBind.emptyContainer.visibility = View.VISIBLE
            }
            is MineWelfareCardEffect.ShowNoMore -> {
                mBind.refreshLayout.finishRefresh()
                mBind.refreshLayout.finishLoadMore()
                // Marks the footer as having no more data, so further load-more requests stop.
                mBind.refreshLayout.finishLoadMoreWithNoMoreData()

            }
            is MineWelfareCardEffect.ReplyCards -> {
                mBind.refreshLayout.finishRefresh()
                mBind.refreshLayout.finishLoadMore()
                // The refresh flag chooses between replacing and appending pages.
                showCards(eff.data, eff.refresh)
            }

            MineWelfareCardEffect.ReLogin -> {
                mBind.refreshLayout.finishRefresh()
                mBind.refreshLayout.finishLoadMore()
                retLogin()
            }

            is MineWelfareCardEffect.NetWorkExceptionEffect -> showNoNetFailure()
            is MineWelfareCardEffect.SocketTimeoutExceptionEffect -> showTimeOutFailure()

            MineWelfareCardEffect.HideLoading -> {
                mBind.refreshLayout.finishLoadMore()
                mBind.refreshLayout.finishRefresh()
            }
            is MineWelfareCardEffect.HideLoadingToast -> {
                mBind.refreshLayout.finishLoadMore()
                mBind.refreshLayout.finishRefresh()
            }
            is MineWelfareCardEffect.DeleteCardSucceed -> {
                // Finds the deleted card by comparing cardNo as strings, and the last match wins.
                // For example, with cards "A", "B", "A" and eff.cardNo "A", index ends at 2. If
                // nothing matches, index stays 0.
                var index = 0
                mAdapter.data.forEachIndexed { position, welfareCardBean ->
                    if (welfareCardBean!!.cardNo!!.toString() == eff.cardNo) {
                        index = position
                    }
                }
                mAdapter.data.removeAt(index)
                mAdapter.notifyItemRemoved(index)
                // Removing the last card brings back the empty view without another request.
                if (mAdapter.data.size == 0) {
                    mBind.emptyContainer.visibility = View.VISIBLE
                }
            }

            else -> {}
        }
    }

    /**
     * Puts the list back in place of the failure view before reloading.
     */
    override fun onRetryBtnClick() {
        super.onRetryBtnClick()
        showContent()
        mBind.refreshLayout.autoRefresh()
    }

    /**
     * When refresh is true, a page of 10 cards replaces the list; otherwise the 10 are appended to
     * the cards already shown.
     */
    private fun showCards(data: ArrayList<WelfareCardBean>?, refresh: Boolean) {
        mBind.emptyContainer.visibility = View.GONE
        mBind.bottomContainer.visibility = View.VISIBLE
        if (refresh) {
            mAdapter.setNewData(data)
        } else {
            mAdapter.addData(data)
        }
    }

    /**
     * Opens the login page for a result and reloads the list only when parseLoginResponse reports
     * success for the returned intent.
     */
    private fun retLogin() {
        mBind.refreshLayout.finishLoadMore()
        mBind.refreshLayout.finishRefresh()
        DRouter.build("/login/page")
            .putExtra(
                ForLoginResultConfig.FOR_RESULT_REQUEST_KEY,
                true
            )
            .start(requireContext(), object : RouterCallback.ActivityCallback() {
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    if (ForLoginResultConfig.parseLoginResponse(data)) {
                        mBind.refreshLayout.autoRefresh()
                    }
                }
            })
    }

    private fun elementBindCard() {
        // Records a tap on the add-card buttons on the user-centre page.
        Tracking.elementClick(TrackingNames.Pages.ucenterPage.value, "我的卡券", "点击添加新卡")
    }

    companion object {
        /**
         * Stores the type in the arguments bundle, so a fragment the system re-creates still reads
         * the same type in onViewCreated.
         */
        fun newIns(type: Int): Fragment {
            return MineWelfareCardFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                }
            }
        }
    }
}

/*
 * Shows order-status entries in a RecyclerView, each with an icon, a title and an optional count
 * badge. setNewData swaps in a new list and redraws, and onBindViewHolder sets each item's width
 * from how many entries there are. A click is routed by login mode: a not-logged-in user triggers
 * a login-page event, a guest triggers an intercept-popup event, and a logged-in user opens the
 * entry's web link. Every click, whatever the branch, then records a tracking event labelled by
 * order type.
 */
package com.alvito.maxstore.mod.ucenter.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.under.enu.LoginMode
import com.alvito.maxstore.lib.under.event.GenericsEventBuilder
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.widget.utils.ClickTimeUtils
import com.alvito.maxstore.mod.ucenter.bean.OrderLocalBean
import com.alvito.maxstore.mod.ucenter.bean.OrderType
import com.alvito.maxstore.mod.ucenter.databinding.UcenterOrderAdapterBinding
import com.alvito.maxstore.mod.ucenter.event.ShowLoginInterceptPopupEvent
import com.alvito.maxstore.mod.ucenter.event.StartLoginPageEvent
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames

import org.greenrobot.eventbus.EventBus

class UCenterOrderAdapter : RecyclerView.Adapter<UCenterOrderAdapter.ViewHolder>() {

    val datas = arrayListOf<OrderLocalBean>()


    fun setNewData(d: ArrayList<OrderLocalBean>?) {
        // A null or empty list is ignored, so the entries already shown stay on screen.
        if (d.isNullOrEmpty()) return
        datas.clear()
        datas.addAll(d)
        notifyDataSetChanged()
    }

    class ViewHolder(binding: UcenterOrderAdapterBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val B = binding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        UcenterOrderAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With five or more entries, each item takes the full width of its parent.
        if (datas.size >= 5) {
            // 铺满宽度
            val layoutParams = holder.itemView.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            holder.itemView.layoutParams = layoutParams
        } else if (datas.size in 1..4) {
            // 均分宽度
            val layoutParams = holder.itemView.layoutParams
            // With one to four entries, the width is two ninths of the screen width minus 88dp.
            // For example, a 1080px screen at density 3 gives (1080 - 264) * 2 / 9 = 181 after
            // integer division.
            val width = ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(88f)) * 2) / 9
            // The width never goes below 60dp. In the example above, 181px is kept because it is
            // larger than the 180px minimum.
            layoutParams.width = if (width > SizeUtils.dp2px(60f)) width else SizeUtils.dp2px(60f)
            holder.itemView.layoutParams = layoutParams
        }
        val bean = datas[position]


        // An icon is loaded only when the resource id is positive.
        if (bean.resId > 0) {
            Glide.with(holder.B.ivIcon).load(bean.resId).into(holder.B.ivIcon)
        }

        if (!TextUtils.isEmpty(bean.title)) {
            holder.B.tvTitle.text = bean.title
        }

        val number = bean.number
        // A null, zero or negative count hides the badge.
        if (number != null && number > 0L) {
            holder.B.tvNumber.text = "$number"
            holder.B.tvNumber.visibility = View.VISIBLE
        } else {
            holder.B.tvNumber.visibility = View.GONE
        }

        with(ClickTimeUtils) {
            // singleClick is an extension that the with block brings into scope from
            // ClickTimeUtils.
            holder.B.root.singleClick {
                onOrderClick(holder, bean)
            }
        }
    }

    /**
     * 点击事件响应
     */
    private fun onOrderClick(holder: ViewHolder, item: OrderLocalBean) {
        val loginMode = MemberInfoManager.checkLoginMode()

        if (loginMode == LoginMode.UN_LOGIN) {
            EventBus.getDefault().post(GenericsEventBuilder.build(StartLoginPageEvent()))
        } else if (loginMode == LoginMode.GUEST_MODE) {
            EventBus.getDefault().post(GenericsEventBuilder.build(ShowLoginInterceptPopupEvent().apply {
                type = (LoginMode.GUEST_MODE)
            }))
        } else {
            StartPageUtils.startWebPage(holder.B.root.context, item.linkUrl)
        }

        var bur = ""
        // Maps the order type to the label sent with the tracking event.
        when (item.type) {
            OrderType.UN_PAY -> bur = "待支付"
            OrderType.UN_SHIP -> bur = "待收货"
            OrderType.UN_USE -> bur = "待使用"
            OrderType.AFTER_SALES -> bur = "退换售后"
            OrderType.UN_EVALUATE -> bur = "待评价"
        }
        // This runs after the login branch, so the click is recorded even when the user is sent to
        // log in.
        Tracking.elementClick(TrackingNames.Pages.ucenterPage.value, TrackingNames.Modules.mineOrder.value, bur)
    }

    override fun getItemCount(): Int {
        if (datas.isNullOrEmpty()) {
            return 0
        }
        return datas.size
    }
}

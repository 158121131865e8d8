/*
 * Shows a vertical list of common-function entries (icon, title, divider) and routes each tap by
 * the entry's type. setNewData fills the adapter's own list, which onBindViewHolder reads by
 * position. Taps on the address and feedback entries first check the member's login mode. A user
 * who is not logged in gets a login-page event on EventBus, and a guest (or, for feedback, an
 * experience-mode user) gets an intercept-popup event. Everyone else gets a web page through
 * StartPageUtils, and every tap then records a click on the user-center page.
 */
package com.alvito.maxstore.mod.ucenter.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.under.config.URLConfig
import com.alvito.maxstore.lib.under.enu.LoginMode
import com.alvito.maxstore.lib.under.event.GenericsEventBuilder
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.widget.utils.ClickTimeUtils.singleClick
import com.alvito.maxstore.mod.ucenter.bean.CommonFunctionLocalBean
import com.alvito.maxstore.mod.ucenter.bean.CommonFunctionLocalType
import com.alvito.maxstore.mod.ucenter.databinding.UcenterFunctionAdapterBinding
import com.alvito.maxstore.mod.ucenter.event.ShowLoginInterceptPopupEvent
import com.alvito.maxstore.mod.ucenter.event.StartLoginPageEvent
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames

import org.greenrobot.eventbus.EventBus

class UCenterFunctionAdapter :
    RecyclerView.Adapter<UCenterFunctionAdapter.ViewHolder>() {

    /**
     * The adapter owns this list. setNewData replaces its contents, and binding indexes it
     * directly by adapter position.
     */
    val datas = ArrayList<CommonFunctionLocalBean>()

    @SuppressLint("NotifyDataSetChanged")
    fun setNewData(d: ArrayList<CommonFunctionLocalBean>?) {
        // A null or empty input returns early, so the items already shown stay in place; this
        // method cannot empty the list.
        if (d.isNullOrEmpty()) {
            return
        }
        datas.clear()
        datas.addAll(d)
        // The whole list was replaced, so a full refresh is used rather than ranged notifications.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            UcenterFunctionAdapterBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = datas[position]
        //最后一项不显示间隔
        if (position == datas.size - 1) {
            // With three items, positions 0 and 1 show the spacer and position 2 hides it.
            holder.B.viewSpace.visibility = View.GONE
        } else {
            // Both branches set visibility because a recycled holder may last have been bound as
            // the final row.
            holder.B.viewSpace.visibility = View.VISIBLE
        }
        // Only a positive drawable resource id is passed to Glide, which loads it into the icon
        // view.
        if (bean.resId > 0) {
            Glide.with(holder.B.ivIcon).load(bean.resId).into(holder.B.ivIcon)
        }
        if (!TextUtils.isEmpty(bean.title)) {
            holder.B.tvTitle.text = bean.title
        }
        // The listener is set again on every bind, so it captures the bean for the current
        // position.
        holder.B.root.singleClick {
            // A type with no branch here does nothing except the tracking call below.
            when (bean.type) {
                //常用功能，收货地址
                CommonFunctionLocalType.RECEIPT_ADDRESS -> {
                    onReceiptAddressClick(holder, bean)
                }
                //常用功能，关于我们
                CommonFunctionLocalType.ABOUT_US -> {
                    StartPageUtils.startAboutPage(holder.B.root.context)
                }
                //常用功能，在线客服
                CommonFunctionLocalType.CUSTOMER_SERVICE -> {
                    StartPageUtils.startWebPage(
                        holder.B.root.context, URLConfig.customerServiceHtml, null, false
                    )
                }
                //常用功能，意见反馈
                CommonFunctionLocalType.FEEDBACK -> {
                    //意见反馈
                    onFeedBackClick(holder)
                }
            }
            // The tracking label falls back to an empty string when the entry has no title.
            if (TextUtils.isEmpty(bean.title)) {
                Tracking.elementClick(TrackingNames.Pages.ucenterPage.value, "常用功能", "")
            } else {
                Tracking.elementClick(
                    TrackingNames.Pages.ucenterPage.value, "常用功能", bean.title ?: ""
                )
            }
        }

    }

    /**
     * 意见反馈 点击事件
     * @param holder
     */
    private fun onFeedBackClick(
        holder: ViewHolder
    ){
        // The order of checks matters: not logged in goes to login first, then guest and
        // experience modes get the popup with their mode, and only the remaining modes open the
        // feedback URL.
        if (MemberInfoManager.checkLoginMode() == LoginMode.UN_LOGIN) {
            //去登录
            EventBus.getDefault().post(GenericsEventBuilder.build(StartLoginPageEvent()))
        } else if (MemberInfoManager.checkLoginMode() == LoginMode.GUEST_MODE) {
            //游客
            EventBus.getDefault().post(GenericsEventBuilder.build(ShowLoginInterceptPopupEvent().apply {
                type = LoginMode.GUEST_MODE
            }))
        } else if (MemberInfoManager.checkLoginMode() == LoginMode.EXPERIENCE_MODE) {
            //体验
            EventBus.getDefault().post(GenericsEventBuilder.build(ShowLoginInterceptPopupEvent().apply {
                type = LoginMode.EXPERIENCE_MODE
            }))
        } else {
            StartPageUtils.startWebPage(
                holder.B.root.context, URLConfig.feedbackUrl
            )
        }
    }
    /**
     * 收货地址的点击事件
     * @param holder
     */
    private fun onReceiptAddressClick(
        holder: ViewHolder,
        item: CommonFunctionLocalBean
    ) {
        // Unlike feedback, experience mode has no branch here and falls through to the else
        // branch, which opens the link.
        if (MemberInfoManager.checkLoginMode() == LoginMode.UN_LOGIN) {
            //去登录
            EventBus.getDefault().post(GenericsEventBuilder.build(StartLoginPageEvent()))
        } else if (MemberInfoManager.checkLoginMode() == LoginMode.GUEST_MODE) {
            //游客
            EventBus.getDefault().post(GenericsEventBuilder.build(ShowLoginInterceptPopupEvent().apply {
                type = LoginMode.GUEST_MODE
            }))
        } else {
            //不为空
            if (!TextUtils.isEmpty(item.linUrl)) {
                // When linUrl is empty, the tap does nothing beyond tracking.
                StartPageUtils.startWebPage(
                    holder.B.root.context, item.linUrl
                )
            }
        }
    }

    override fun getItemCount(): Int {
        // datas is a non-null val, so this returns its size, which is zero for an empty list.
        if (datas.isNullOrEmpty()) {
            return 0
        }
        return datas.size
    }

    class ViewHolder(val B: UcenterFunctionAdapterBinding) : RecyclerView.ViewHolder(B.root)

}

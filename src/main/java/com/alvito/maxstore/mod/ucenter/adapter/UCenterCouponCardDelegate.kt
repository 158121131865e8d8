/*
 * Shows the user-center card-and-coupon row in a MultiType list: a welfare-card count, a coupon
 * count, a redeem-code entry and a bind-card button. onCreateViewHolder inflates the view binding
 * once per holder, and onBindViewHolder fills the texts from a UCenterCardInfoBean and sets the
 * click handlers. Each handler reads MemberInfoManager.checkLoginMode() at tap time. Depending on
 * the mode, it opens a page, routes through DRouter, or posts a wrapped event on the default
 * EventBus so another component can show a login prompt or the login page.
 */
package com.alvito.maxstore.mod.ucenter.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import cn.iwgang.simplifyspan.SimplifySpanBuild
import cn.iwgang.simplifyspan.unit.SpecialTextUnit
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.RouterCallback
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.under.enu.LoginMode
import com.alvito.maxstore.lib.under.event.GenericsEventBuilder
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.widget.utils.ClickTimeUtils
import com.alvito.maxstore.mod.ucenter.R
import com.alvito.maxstore.mod.ucenter.bean.UCenterCardInfoBean
import com.alvito.maxstore.mod.ucenter.bean.UCenterComponentBean
import com.alvito.maxstore.mod.ucenter.databinding.UcenterIndexCouponCardDelegateBinding
import com.alvito.maxstore.mod.ucenter.event.ShowLoginInterceptPopupEvent
import com.alvito.maxstore.mod.ucenter.event.StartLoginPageEvent
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.drakeet.multitype.ItemViewDelegate
import org.greenrobot.eventbus.EventBus

class UCenterCouponCardDelegate :
    ItemViewDelegate<UCenterComponentBean, UCenterCouponCardDelegate.ViewHolder>() {

    /**
     * The holder keeps the whole binding so that bind can reach every view of the row directly.
     */
    class ViewHolder(val binding: UcenterIndexCouponCardDelegateBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        /**
         * Passing parent with attachToParent false lets the root's layout params apply, while
         * RecyclerView itself attaches the view.
         */
        val binding = UcenterIndexCouponCardDelegateBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: UCenterComponentBean) {
        // Items of any other type leave the holder untouched, so a recycled view keeps whatever
        // texts and listeners it had before.
        if (item is UCenterCardInfoBean) {
            // Only null and 0 show the plain fallback text; any other value, including a negative
            // one, goes to the spanned branch.
            if (item.cardNum == null || item.cardNum == 0L) holder.binding.tvCardCount.text =
                "暂无福利卡"
            else {
                // For example, cardNum = 3 builds "3张" in col_ffff5757 followed by "福利卡" in
                // col_999999 as one spanned text.
                holder.binding.tvCardCount.text = SimplifySpanBuild().append(
                    SpecialTextUnit(
                        "${item.cardNum}张", ContextCompat.getColor(
                            holder.binding.root.context, R.color.col_ffff5757
                        )
                    )
                ).append(
                    SpecialTextUnit(
                        "福利卡", ContextCompat.getColor(
                            holder.binding.root.context, R.color.col_999999
                        )
                    )
                ).build()
            }


            // The same rule applies to couponNum: null or 0 gives the fallback, and anything else
            // gives a two-colour count plus label.
            if (item.couponNum == null || item.couponNum == 0L) holder.binding.tvCouponCount.text =
                "暂无优惠券"
            else {
                holder.binding.tvCouponCount.text = SimplifySpanBuild().append(
                    SpecialTextUnit(
                        "${item.couponNum}张", ContextCompat.getColor(
                            holder.binding.root.context, R.color.col_ffff5757
                        )
                    )
                ).append(
                    SpecialTextUnit(
                        "优惠券", ContextCompat.getColor(
                            holder.binding.root.context, R.color.col_999999
                        )
                    )
                ).build()
            }

            // Visibility is set again on every bind, so a recycled row never keeps the state of an
            // earlier item; null or "" hides the entry.
            holder.binding.easyRlDfRedeemCode.isVisible =
                !item.oneCodeRedemptionUrl.isNullOrEmpty()


            // with(ClickTimeUtils) brings the singleClick extension into scope. All four listeners
            // are reassigned on each bind, so they capture this item and not a previous one.
            with(ClickTimeUtils) {
                holder.binding.rlWelfareCard.singleClick {
                    // Tracking runs before the mode check, so every tap is recorded whatever the
                    // login state.
                    Tracking.elementClick(
                        TrackingNames.Pages.ucenterPage.value, "我的卡券", "点击福利卡"
                    )
                    // The mode is queried again for each branch. NORMAL opens the welfare-card
                    // page, GUEST and EXPERIENCE post a popup event tagged with that mode, and any
                    // other mode posts a login-page event.
                    if (MemberInfoManager.checkLoginMode() == LoginMode.NORMAL_MODE) {
                        StartPageUtils.startMineWelfareCardPage(holder.binding.root.context)
                    } else if (MemberInfoManager.checkLoginMode() == LoginMode.GUEST_MODE) {
                        val event = ShowLoginInterceptPopupEvent()
                        event.type = LoginMode.GUEST_MODE
                        EventBus.getDefault().post(GenericsEventBuilder.build(event))
                    } else if (MemberInfoManager.checkLoginMode() == LoginMode.EXPERIENCE_MODE) {
                        val event = ShowLoginInterceptPopupEvent()
                        event.type = LoginMode.EXPERIENCE_MODE
                        EventBus.getDefault().post(GenericsEventBuilder.build(event))
                    } else {
                        val event = StartLoginPageEvent()
                        EventBus.getDefault().post(GenericsEventBuilder.build(event))
                    }

                }
                holder.binding.rlCoupon.singleClick {
                    Tracking.elementClick(
                        TrackingNames.Pages.ucenterPage.value, "我的卡券", "点击优惠券"
                    )
                    //跳转优惠券页面
                    val couponUrl = item.couponUrl
                    // The order here differs from the other handlers: only UN_LOGIN goes to the
                    // login page and GUEST gets the popup. Every other mode, including EXPERIENCE,
                    // opens couponUrl, and nothing happens when it is null or empty.
                    if (MemberInfoManager.checkLoginMode() == LoginMode.UN_LOGIN) {
                        val event = StartLoginPageEvent()
                        EventBus.getDefault().post(GenericsEventBuilder.build(event))
                    } else if (MemberInfoManager.checkLoginMode() == LoginMode.GUEST_MODE) {
                        val event = ShowLoginInterceptPopupEvent()
                        event.type = LoginMode.GUEST_MODE
                        EventBus.getDefault().post(GenericsEventBuilder.build(event))
                    } else if (!TextUtils.isEmpty(couponUrl)) {
                        StartPageUtils.startWebPage(holder.binding.root.context, couponUrl)
                    }
                }
                holder.binding.tvBindCard.singleClick {
                    // No tracking call is made for this button. In NORMAL mode it routes to the
                    // tied-card page with isUserBind set to true.
                    if (MemberInfoManager.checkLoginMode() == LoginMode.NORMAL_MODE) {
                        DRouter.build("/login/tiedCard/page")
                            .putExtra("isUserBind", true).start(
                                holder.binding.root.context,
                                object : RouterCallback.ActivityCallback() {
                                    // The activity result is only logged; the row is not refreshed
                                    // from it.
                                    override fun onActivityResult(resultCode: Int, data: Intent?) {
                                        Log.i("", "")
                                    }
                                })
                    } else if (MemberInfoManager.checkLoginMode() == LoginMode.GUEST_MODE) {
                        // GUEST and EXPERIENCE get the popup event carrying their own mode, and
                        // all remaining modes fall through to the login-page event, as for the
                        // welfare card.
                        val event = ShowLoginInterceptPopupEvent()
                        event.type = LoginMode.GUEST_MODE
                        EventBus.getDefault().post(GenericsEventBuilder.build(event))
                    } else if (MemberInfoManager.checkLoginMode() == LoginMode.EXPERIENCE_MODE) {
                        val event = ShowLoginInterceptPopupEvent()
                        event.type = LoginMode.EXPERIENCE_MODE
                        EventBus.getDefault().post(GenericsEventBuilder.build(event))
                    } else {
                        val event = StartLoginPageEvent()
                        EventBus.getDefault().post(GenericsEventBuilder.build(event))
                    }
                }

                // Uses the same mode branches as the welfare-card handler, but NORMAL opens the
                // redemption URL in a web page.
                holder.binding.easyRlDfRedeemCode.singleClick {
                    //兑换码
                    if (MemberInfoManager.checkLoginMode() == LoginMode.NORMAL_MODE) {
                        val url = item.oneCodeRedemptionUrl

                        // let skips a null URL. Since the entry is hidden when the URL is null or
                        // empty, a tap normally sees a non-empty value here.
                        url?.let {
                            StartPageUtils.startWebPage(holder.binding.root.context, it)
                        }

                    } else if (MemberInfoManager.checkLoginMode() == LoginMode.GUEST_MODE) {
                        val event = ShowLoginInterceptPopupEvent()
                        event.type = LoginMode.GUEST_MODE
                        EventBus.getDefault().post(GenericsEventBuilder.build(event))
                    } else if (MemberInfoManager.checkLoginMode() == LoginMode.EXPERIENCE_MODE) {
                        val event = ShowLoginInterceptPopupEvent()
                        event.type = LoginMode.EXPERIENCE_MODE
                        EventBus.getDefault().post(GenericsEventBuilder.build(event))
                    } else {
                        val event = StartLoginPageEvent()
                        EventBus.getDefault().post(GenericsEventBuilder.build(event))
                    }

                }
            }
        }
    }
}

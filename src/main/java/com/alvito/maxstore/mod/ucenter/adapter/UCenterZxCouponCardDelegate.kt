/*
 * Renders a list row from a UCenterModuleItem with two counters (benefit card and coupon), a
 * bind-card button and an optional redeem-code entry. onBindViewHolder copies the counts from the
 * item's configs into the views and attaches the click handlers. Each handler reads the current
 * mode from MemberInfoManager before acting. Normal login opens the target page, guest or
 * experience mode posts a ShowLoginInterceptPopupEvent tagged with that mode, and the remaining
 * cases post StartLoginPageEvent, all wrapped by GenericsEventBuilder on the default EventBus. The
 * coupon handler instead checks the not-logged-in case first, and opens its link for any other
 * mode when the link is non-empty.
 */
package com.alvito.maxstore.mod.ucenter.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.RouterCallback
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.under.enu.LoginMode
import com.alvito.maxstore.lib.under.event.GenericsEventBuilder
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.widget.utils.ClickTimeUtils.singleClick
import com.alvito.maxstore.mod.ucenter.bean.UCenterItemConfig
import com.alvito.maxstore.mod.ucenter.bean.UCenterModuleItem
import com.alvito.maxstore.mod.ucenter.databinding.UcenterIndexZxCouponCardDelegateBinding
import com.alvito.maxstore.mod.ucenter.event.ShowLoginInterceptPopupEvent
import com.alvito.maxstore.mod.ucenter.event.StartLoginPageEvent
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.drakeet.multitype.ItemViewDelegate
import org.greenrobot.eventbus.EventBus

class UCenterZxCouponCardDelegate :
    ItemViewDelegate<UCenterModuleItem, UCenterZxCouponCardDelegate.ViewHolder>() {
    /**
     * Keeps the generated binding so that binding and the click handlers reach the row's views
     * directly.
     */
    class ViewHolder(val binding: UcenterIndexZxCouponCardDelegateBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        /**
         * Passing the parent supplies layout params, and false leaves attaching to RecyclerView,
         * which adds item views itself.
         */
        val binding = UcenterIndexZxCouponCardDelegateBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: UCenterModuleItem) {
        // A null configs list leaves both counters and their handlers untouched. If two configs
        // share a code, the later one's number and handler win, because each match writes to the
        // same views.
        item.configs?.forEach { config ->
            if (TextUtils.equals(config.code, "BENEFIT_CARD")) {
                // A null or empty number shows "0". For example, number "3" shows 3 and number ""
                // shows 0.
                if (config.number.isNullOrEmpty()) {
                    holder.binding.tvCardCount.text = "0"
                } else {
                    holder.binding.tvCardCount.text = config.number
                }
                // Handlers are assigned again on every bind, so a recycled holder acts for the
                // item now bound rather than an earlier one.
                holder.binding.rlWelfareCard.singleClick {
                    onWelfareCardClick(holder)
                }
            }
            if (TextUtils.equals(config.code, "COUPON")) {
                if (config.number.isNullOrEmpty()) {
                    holder.binding.tvCouponCount.text = "0"
                } else {
                    holder.binding.tvCouponCount.text = config.number
                }
                holder.binding.rlCoupon.singleClick {
                    // The lambda captures this config, so the tap opens this config's own linkUrl.
                    onCouponClick(holder, config)
                }
            }
        }
        // Visible only when the exchange object exists and open is true. A null object, or open
        // false or null, gives GONE, so the entry takes no space.
        holder.binding.easyTvDfRedeemCode.visibility =
            if (item.unicodeExchangeVO != null && item.unicodeExchangeVO?.open == true) View.VISIBLE else View.GONE
        holder.binding.tvBindCard.singleClick {
            onBindCardClick(holder)
        }
        holder.binding.easyTvDfRedeemCode.singleClick {
            onOneCodeClick(holder, item)
        }
    }

    /**
     * In normal mode this opens a web page only when exchangeUrl is non-null; a null URL makes the
     * tap do nothing. Any mode other than normal, guest or experience ends in the login page
     * event.
     */
    private fun onOneCodeClick(holder: ViewHolder, item: UCenterModuleItem) {
        // checkLoginMode is called again in each branch, so each comparison reads the mode at that
        // moment. On enum constants, === gives the same result as ==.
        if (MemberInfoManager.checkLoginMode() === LoginMode.NORMAL_MODE) {
            item.unicodeExchangeVO?.exchangeUrl?.let { url ->
                StartPageUtils.startWebPage(holder.binding.root.context, url)
            }
        } else if (MemberInfoManager.checkLoginMode() === LoginMode.GUEST_MODE) {
            val event = ShowLoginInterceptPopupEvent()
            event.type = LoginMode.GUEST_MODE
            EventBus.getDefault().post(GenericsEventBuilder.build(event))
        } else if (MemberInfoManager.checkLoginMode() === LoginMode.EXPERIENCE_MODE) {
            val event = ShowLoginInterceptPopupEvent()
            event.type = LoginMode.EXPERIENCE_MODE
            EventBus.getDefault().post(GenericsEventBuilder.build(event))
        } else {
            EventBus.getDefault().post(GenericsEventBuilder.build(StartLoginPageEvent()))
        }
    }

    private fun onCouponClick(holder: ViewHolder, item: UCenterItemConfig) {
        // Tracking runs before the mode check, so every tap is recorded, even one that ends in a
        // login prompt.
        Tracking.elementClick(TrackingNames.Pages.ucenterPage.value, "我的卡券", "点击优惠券")
        val url = item.linkUrl
        if (MemberInfoManager.checkLoginMode() === LoginMode.UN_LOGIN) {
            // 未登录
            EventBus.getDefault().post(GenericsEventBuilder.build(StartLoginPageEvent()))
        } else if (MemberInfoManager.checkLoginMode() === LoginMode.GUEST_MODE) {
            // 游客登录
            val event = ShowLoginInterceptPopupEvent()
            event.type = LoginMode.GUEST_MODE
            EventBus.getDefault().post(GenericsEventBuilder.build(event))
        } else if (MemberInfoManager.checkLoginMode() === LoginMode.EXPERIENCE_MODE) {
            val event = ShowLoginInterceptPopupEvent()
            event.type = LoginMode.EXPERIENCE_MODE
            EventBus.getDefault().post(GenericsEventBuilder.build(event))
        } else if (!TextUtils.isEmpty(url)) {
            StartPageUtils.startWebPage(holder.binding.root.context, url)
        }
    }

    /**
     * 点击福利卡
     */
    private fun onWelfareCardClick(holder: ViewHolder) {
        // As with coupons, the click is recorded whatever the login mode turns out to be.
        Tracking.elementClick(TrackingNames.Pages.ucenterPage.value, "我的卡券", "点击福利卡")
        //点击福利卡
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
            EventBus.getDefault().post(GenericsEventBuilder.build(StartLoginPageEvent()))
        }
    }

    /**
     * 绑定卡片
     */
    private fun onBindCardClick(holder: ViewHolder) {
        //绑定福利卡
        if (MemberInfoManager.checkLoginMode() == LoginMode.NORMAL_MODE) {
            // Starts the routed card-binding page with isUserBind set to true, using the row's
            // context. Only normal mode gets here; the other modes are routed to a prompt or the
            // login page.
            DRouter.build("/login/tiedCard/page").putExtra("isUserBind", true)
                .start(holder.binding.root.context, object : RouterCallback.ActivityCallback() {
                    override fun onActivityResult(resultCode: Int, data: Intent?) {
                        Log.i("", "")
                    }
                })
        } else if (MemberInfoManager.checkLoginMode() == LoginMode.GUEST_MODE) {
            val event = ShowLoginInterceptPopupEvent()
            event.type = LoginMode.GUEST_MODE
            EventBus.getDefault().post(GenericsEventBuilder.build(event))
        } else if (MemberInfoManager.checkLoginMode() == LoginMode.EXPERIENCE_MODE) {
            val event = ShowLoginInterceptPopupEvent()
            event.type = LoginMode.EXPERIENCE_MODE
            EventBus.getDefault().post(GenericsEventBuilder.build(event))
        } else {
            EventBus.getDefault().post(GenericsEventBuilder.build(StartLoginPageEvent()))
        }
    }

}

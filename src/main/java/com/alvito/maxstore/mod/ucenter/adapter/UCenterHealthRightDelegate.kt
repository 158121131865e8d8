/*
 * Binds the health-rights card of the user center, with one click handler per bind. A tap is gated
 * by the member's login mode, in the same order the function adapter uses for addresses. A user
 * who is not logged in gets a login-page event on EventBus, and a guest gets an intercept-popup
 * event. Any other mode opens the bean's health-rights URL when it is present, and every tap
 * records a tracking click.
 */
package com.alvito.maxstore.mod.ucenter.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.under.enu.LoginMode
import com.alvito.maxstore.lib.under.event.GenericsEventBuilder
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.widget.utils.ClickTimeUtils.singleClick
import com.alvito.maxstore.mod.ucenter.bean.UCenterComponentBean
import com.alvito.maxstore.mod.ucenter.bean.UCenterHealthRightBean
import com.alvito.maxstore.mod.ucenter.databinding.UcenterIndexHealthRightsDelegateBinding
import com.alvito.maxstore.mod.ucenter.event.ShowLoginInterceptPopupEvent
import com.alvito.maxstore.mod.ucenter.event.StartLoginPageEvent
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.drakeet.multitype.ItemViewDelegate
import com.jeremyliao.liveeventbus.LiveEventBus

import org.greenrobot.eventbus.EventBus

class UCenterHealthRightDelegate :
    ItemViewDelegate<UCenterComponentBean, UCenterHealthRightDelegate.ViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            UcenterIndexHealthRightsDelegateBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, item: UCenterComponentBean) {
        // Any component that is not a UCenterHealthRightBean returns without setting a click
        // listener.
        if (item !is UCenterHealthRightBean) return
        holder.B.root.singleClick {
            // The item is captured per bind, so the URL comes from the bean currently bound to
            // this holder.
            onHealthRightClick(holder,item)
        }
    }

    private fun onHealthRightClick(
        holder: ViewHolder,
        item: UCenterHealthRightBean
    ) {
        val healthRightsUrl = item.healthRightsUrl
        // Experience mode is not intercepted here; like logged-in members, it reaches the else
        // branch and opens the URL.
        if (MemberInfoManager.checkLoginMode() == LoginMode.UN_LOGIN) {
            //去登录
            EventBus.getDefault().post(GenericsEventBuilder.build(StartLoginPageEvent()))
        } else if (MemberInfoManager.checkLoginMode() == LoginMode.GUEST_MODE) {
            //游客
            EventBus.getDefault().post(GenericsEventBuilder.build(ShowLoginInterceptPopupEvent().apply {
                type = LoginMode.GUEST_MODE
            }))
        } else {
            // An empty or null URL makes the tap a no-op apart from tracking.
            if (!TextUtils.isEmpty(healthRightsUrl)) {
                StartPageUtils.startWebPage(
                    holder.B.root.context, healthRightsUrl
                )
            }
        }
        // Tracking runs after every branch, including the login and popup redirects, with an empty
        // detail label.
        Tracking.elementClick(TrackingNames.Pages.ucenterPage.value, "健康权益", "")
    }

    private fun goLogin() {
        LiveEventBus.get<String>("ucenter_event_action_refresh").post("")
    }

    /**
     * The binding is exposed as B so the delegate can reach its root view and context.
     */
    class ViewHolder(val B: UcenterIndexHealthRightsDelegateBinding) :
        RecyclerView.ViewHolder(B.root)

}

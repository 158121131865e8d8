/*
 * Renders the order section of a user-center list: a grid of order entries plus optional health
 * and insurance order entries, each of which opens a web page. Binding stops early unless the item
 * is a UCenterOrderInfoBean with a non-empty order list. Otherwise it sizes the grid, fills a new
 * UCenterOrderAdapter and sets each container's visibility from the bean's flags. All three click
 * handlers follow one flow: read MemberInfoManager's login mode, then post a login event or a
 * guest popup event on the default EventBus, or else open the bean's URL, and finally record the
 * click with Tracking.
 */
package com.alvito.maxstore.mod.ucenter.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.under.enu.LoginMode
import com.alvito.maxstore.lib.under.event.GenericsEventBuilder
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.widget.utils.ClickTimeUtils.singleClick
import com.alvito.maxstore.mod.ucenter.bean.UCenterComponentBean
import com.alvito.maxstore.mod.ucenter.bean.UCenterOrderInfoBean
import com.alvito.maxstore.mod.ucenter.databinding.UcenterIndexOrderDelegateBinding
import com.alvito.maxstore.mod.ucenter.event.ShowLoginInterceptPopupEvent
import com.alvito.maxstore.mod.ucenter.event.StartLoginPageEvent
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.drakeet.multitype.ItemViewDelegate
import com.jeremyliao.liveeventbus.LiveEventBus

import org.greenrobot.eventbus.EventBus

class UCenterOrderDelegate : ItemViewDelegate<UCenterComponentBean, UCenterOrderDelegate.ViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val binding = UcenterIndexOrderDelegateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }
    override fun onBindViewHolder(holder: ViewHolder, item: UCenterComponentBean) {

        // The delegate is typed to the base UCenterComponentBean, so any other subtype returns
        // here and leaves the reused holder's views as they were.
        if(item !is UCenterOrderInfoBean){
            return
        }
        // A null or empty order list returns before the visibility flags and click listeners below
        // are applied, so those views keep whatever state they had.
        if(item.orders.isNullOrEmpty()){
            return
        }
        if(item.orders!=null){
            val orders = item.orders!!
            // The span count equals the order count up to four and is five above that. For
            // example, 3 orders give one row of 3 columns, and 7 orders give 5 columns over two
            // rows.
            if(orders.size <= 4){
                holder.B.rvOrder.layoutManager = GridLayoutManager(holder.B.rvOrder.context, orders.size)
            }else{
                holder.B.rvOrder.layoutManager = GridLayoutManager(holder.B.rvOrder.context, 5)
            }
            // A new adapter is created on every bind rather than updating an existing one.
            val adapter: UCenterOrderAdapter = UCenterOrderAdapter()
            adapter.setNewData(orders)
            holder.B.rvOrder.adapter = adapter
        }
        //控制健康险动态显示
        if(item.isShowHealthOrder==null||item.isShowHealthOrder!=1){
            // Only a flag of exactly 1 shows the container; null or any other value hides it.
            holder.B.healthOrderContainer.visibility = View.GONE
        }else{
            holder.B.healthOrderContainer.visibility = View.VISIBLE
        }

        //控制保险订单动态显示
        if(item.isShowInsuranceOrder==null||item.isShowInsuranceOrder!=1){
            // Same rule as the health container: only a value of 1 makes it visible.
            holder.B.insuranceOrderContainer.visibility = View.GONE
        }else{
            holder.B.insuranceOrderContainer.visibility = View.VISIBLE
        }

        // Listeners are set again on each bind, so the lambdas capture the current item and its
        // URLs.
        holder.B.rlOrderTitle.singleClick { onOrderAllClick(holder, item) }
        holder.B.healthOrderContainer.singleClick { onHealthOrderClick(holder, item) }
        holder.B.insuranceOrderContainer.singleClick { onInsuranceOrderClick(holder, item) }
    }

    class ViewHolder(B: UcenterIndexOrderDelegateBinding) :
        RecyclerView.ViewHolder(B.root) {
        val B: UcenterIndexOrderDelegateBinding = B
    }


    private fun goLogin() {
        LiveEventBus.get<String>("ucenter_event_action_refresh").post("")
    }
    /**
     * 点击全部跳转订单列表
     */
    private fun onOrderAllClick(holder: ViewHolder,item: UCenterOrderInfoBean) {
        val allOrderUrl = item.allOrderUrl;
        // The login mode is read up to twice. Logged-out users get a login-page event, guests get
        // an intercept popup tagged GUEST_MODE, and only other modes navigate.
        if (MemberInfoManager.checkLoginMode() === LoginMode.UN_LOGIN) {
            val event = StartLoginPageEvent()
            EventBus.getDefault().post(GenericsEventBuilder.build(event))
        } else if (MemberInfoManager.checkLoginMode() === LoginMode.GUEST_MODE) {
            val event = ShowLoginInterceptPopupEvent()
            event.type = LoginMode.GUEST_MODE
            EventBus.getDefault().post(GenericsEventBuilder.build(event))
        }else{
            // A null or empty URL makes the click do no navigation.
            if(!TextUtils.isEmpty(allOrderUrl)){
                StartPageUtils.startWebPage(holder.B.root.context,allOrderUrl)
            }
        }
        // The tracking call runs after every branch, so clicks that only prompt for login are
        // still recorded.
        Tracking.elementClick(TrackingNames.Pages.ucenterPage.value, TrackingNames.Modules.mineOrder.value, "全部")


    }

    /**
     * 点击健康险订单
     */
    private fun onHealthOrderClick(holder: ViewHolder,item: UCenterOrderInfoBean) {
        // Same login check and navigation flow as onOrderAllClick, using the health order URL and
        // its own tracking label.
        val healthOrderUrl = item.healthOrderUrl;
        if (MemberInfoManager.checkLoginMode() === LoginMode.UN_LOGIN) {
            val event = StartLoginPageEvent()
            EventBus.getDefault().post(GenericsEventBuilder.build(event))
        } else if (MemberInfoManager.checkLoginMode() === LoginMode.GUEST_MODE) {
            val event = ShowLoginInterceptPopupEvent()
            event.type = LoginMode.GUEST_MODE
            EventBus.getDefault().post(GenericsEventBuilder.build(event))
        }else{
            if(!TextUtils.isEmpty(healthOrderUrl)){
                StartPageUtils.startWebPage(holder.B.root.context,healthOrderUrl)
            }
        }
        Tracking.elementClick(TrackingNames.Pages.ucenterPage.value, TrackingNames.Modules.mineOrder.value, "点击健康订单")

    }


    /**
     * 点击保险订单
     */
    private fun onInsuranceOrderClick(holder: ViewHolder,item: UCenterOrderInfoBean) {
        // Same flow again, using the insurance order URL.
        val insuranceOrderUrl = item.insuranceOrderUrl;
        if (MemberInfoManager.checkLoginMode() === LoginMode.UN_LOGIN) {
            val event = StartLoginPageEvent()
            EventBus.getDefault().post(GenericsEventBuilder.build(event))
        } else if (MemberInfoManager.checkLoginMode() === LoginMode.GUEST_MODE) {
            val event = ShowLoginInterceptPopupEvent()
            event.type = LoginMode.GUEST_MODE
            EventBus.getDefault().post(GenericsEventBuilder.build(event))
        }else{
            if(!TextUtils.isEmpty(insuranceOrderUrl)){
                StartPageUtils.startWebPage(holder.B.root.context,insuranceOrderUrl)
            }
        }
        Tracking.elementClick(TrackingNames.Pages.ucenterPage.value, TrackingNames.Modules.mineOrder.value, "点击保险订单")

    }
}

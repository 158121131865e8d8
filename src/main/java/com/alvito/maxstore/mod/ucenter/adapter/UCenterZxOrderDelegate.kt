/*
 * Binds the "all orders" module. It splits the item's configs into the entry whose code is
 * ALL_ORDERDS, which becomes the target of the title row's click, and the remaining entries, which
 * UCenterZxOrderItemAdapter shows in a grid. A title click checks the member's login mode through
 * MemberInfoManager. Users who are not logged in get a StartLoginPageEvent, guest and experience
 * modes get a ShowLoginInterceptPopupEvent tagged with that mode, and every other mode opens the
 * entry's link. Each click is also reported through Tracking, whatever the mode.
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
import com.alvito.maxstore.mod.ucenter.bean.UCenterItemConfig
import com.alvito.maxstore.mod.ucenter.bean.UCenterModuleItem
import com.alvito.maxstore.mod.ucenter.databinding.UcenterZxOrderInfoDelegateBinding
import com.alvito.maxstore.mod.ucenter.event.ShowLoginInterceptPopupEvent
import com.alvito.maxstore.mod.ucenter.event.StartLoginPageEvent
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.drakeet.multitype.ItemViewDelegate

import org.greenrobot.eventbus.EventBus

/**
 * 新版UC主页--全部订单
 */
class UCenterZxOrderDelegate :
    ItemViewDelegate<UCenterModuleItem, UCenterZxOrderDelegate.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val binding = UcenterZxOrderInfoDelegateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: UCenterModuleItem) {
        setNewVersionData(holder, item)
    }

    private fun setNewVersionData(holder: ViewHolder, item: UCenterModuleItem) {
        // The order section is made visible before the empty check, so it stays visible even when
        // no grid entries exist.
        holder.binding.rlOrder.visibility = View.VISIBLE
        val list: ArrayList<UCenterItemConfig> = arrayListOf()
        var allOrder: UCenterItemConfig? = null
        // configs is asserted non-null here. If several entries carry ALL_ORDERDS, the last one
        // seen is kept and none of them reach the grid.
        item.configs!!.forEach {
            if(TextUtils.equals(it.code, "ALL_ORDERDS")){
                allOrder = it
            }else{
                list.add(it)
            }
        }
        val data = list
        // With no grid entries, the method returns before setting the layout manager, the adapter
        // or the title click listener.
        if (data.isEmpty()) {
            return
        }
        // Up to four entries get one column each, so they sit in a single row; e.g. 3 entries give
        // 3 columns. More entries use five columns and wrap; e.g. 7 entries give a row of 5 and a
        // row of 2.
        if (data.size <= 4) {
            holder.binding.rv.layoutManager = GridLayoutManager(holder.binding.rv.context, data.size)
        } else {
            holder.binding.rv.layoutManager = GridLayoutManager(holder.binding.rv.context, 5, RecyclerView.VERTICAL, false)
        }

        val adapter = UCenterZxOrderItemAdapter()
        holder.binding.rv.adapter = adapter
        adapter.setNewInstance(data)

        // allOrder is captured at bind time; it stays null when no entry has the ALL_ORDERDS code.
        holder.binding.rlOrderTitle.setOnClickListener {
            onOrderAllClick(holder, allOrder)
        }
    }

    private fun onOrderAllClick(
        holder: ViewHolder,
        item: UCenterItemConfig?
    ) {
        val link = item?.linkUrl

        // checkLoginMode is called again for each branch, and the first matching mode decides
        // which event is posted.
        if (MemberInfoManager.checkLoginMode() == LoginMode.UN_LOGIN) {
            //没登录
            EventBus.getDefault()
                .post(GenericsEventBuilder.build(StartLoginPageEvent()))
        } else if (MemberInfoManager.checkLoginMode() == LoginMode.GUEST_MODE) {
            //游客
            val event = ShowLoginInterceptPopupEvent()
            event.type = LoginMode.GUEST_MODE
            EventBus.getDefault()
                .post(GenericsEventBuilder.build(event))
        } else if (MemberInfoManager.checkLoginMode() == LoginMode.EXPERIENCE_MODE) {
            //体验
            val event = ShowLoginInterceptPopupEvent()
            event.type = LoginMode.EXPERIENCE_MODE
            EventBus.getDefault()
                .post(GenericsEventBuilder.build(event))
        } else {
            // A web page opens only for a non-empty link, so a null allOrder leads to no
            // navigation.
            if (!TextUtils.isEmpty(link)) {
                StartPageUtils.startWebPage(holder.binding.rv.context, link)
            }
        }

        // Tracking runs after the branch in every case, including when a login page or popup is
        // requested instead of navigation. The last argument is a fixed label.
        Tracking.elementClick(
            TrackingNames.Pages.ucenterPage.value, TrackingNames.Modules.mineOrder.value, "\u5168\u90e8")
    }

    class ViewHolder(val binding: UcenterZxOrderInfoDelegateBinding) :
        RecyclerView.ViewHolder(binding.root)
}

/*
 * Grid-cell adapter for order entries, built on BaseQuickAdapter with a fixed item layout. convert
 * sizes each cell from the adapter's current item count, fills in the title and icon, and shows a
 * count badge taken from the entry's number string. It also attaches a click handler that applies
 * the same login-mode checks as the order delegate before opening the entry's linkUrl.
 */
package com.alvito.maxstore.mod.ucenter.adapter

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.under.enu.LoginMode
import com.alvito.maxstore.lib.under.event.GenericsEventBuilder
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.mod.ucenter.R
import com.alvito.maxstore.mod.ucenter.bean.UCenterItemConfig
import com.alvito.maxstore.mod.ucenter.event.ShowLoginInterceptPopupEvent
import com.alvito.maxstore.mod.ucenter.event.StartLoginPageEvent

import org.greenrobot.eventbus.EventBus

class UCenterZxOrderItemAdapter : BaseQuickAdapter<UCenterItemConfig, BaseViewHolder>(R.layout.ucenter_zx_order_gride_adapter) {

    override fun convert(holder: BaseViewHolder, item: UCenterItemConfig) {
        // With more than four entries, each cell fills the width its grid span gives it. With one
        // to four entries, the cell gets a computed fixed width.
        if (itemCount > 4) {
            val layoutParams = holder.itemView.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            holder.itemView.layoutParams = layoutParams
        } else if (itemCount in 1..4) {
            val layoutParams = holder.itemView.layoutParams
            // The width is (screen width − 88dp) × 2 / 9 in integer pixels, with a floor of 60dp;
            // e.g. a 1080px screen at 3x density gives (1080 − 264) × 2 / 9 = 181px, which is
            // above the 180px floor and is kept.
            layoutParams.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(88f)) * 2 / 9
            if (layoutParams.width <= SizeUtils.dp2px(60f)) {
                layoutParams.width = SizeUtils.dp2px(60f)
            }
            holder.itemView.layoutParams = layoutParams
        }
        holder.setText(R.id.tv_title, item.name)
        // The icon is loaded only when iconUrl is non-empty; otherwise the image view is not
        // touched here.
        if(!TextUtils.isEmpty(item.iconUrl)) {
            Glide.with(context).load(item.iconUrl).into(holder.getView<ImageView>(R.id.img))
        }
        // number is parsed as an Int. The badge is visible only for a positive count, and counts
        // above 99 read "99+"; e.g. "5" shows 5, "150" shows 99+, and "0" is hidden while still
        // holding the text "0".
        if (!TextUtils.isEmpty(item.number)) {
            if (item.number!!.toInt() > 0) {
                holder.setVisible(R.id.msg_tv, true)
            }else{
                holder.setVisible(R.id.msg_tv, false)
            }
            if (item.number!!.toInt() > 99) {
                holder.setText(R.id.msg_tv, "99+")
            } else {
                holder.setText(R.id.msg_tv, item.number)
            }
        }else{
            // A null or empty number hides the badge and clears its text, so a reused cell does
            // not keep an earlier count.
            holder.setVisible(R.id.msg_tv, false)
            holder.setText(R.id.msg_tv, "")
        }

        // Each convert sets a new listener, which replaces the earlier one and closes over this
        // item.
        holder.getView<LinearLayout>(R.id.item_container).setOnClickListener {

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
                // linkUrl is passed to StartPageUtils as is, without the emptiness check that the
                // title click applies.
                StartPageUtils.startWebPage(context, item.linkUrl)
            }
        }
    }
}

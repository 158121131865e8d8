/*
 * Shows a row of user-center function tiles from a list of UCenterItemConfig, sizes each tile to a
 * share of the screen width, and sends each tap to a handler chosen by the item's code. Every tap
 * handler first reads MemberInfoManager.checkLoginMode(). When the user is not logged in, it posts
 * a StartLoginPageEvent. In guest or experience mode, it posts a ShowLoginInterceptPopupEvent
 * tagged with that mode. Only in any other mode does it run the item's own action: opening a web
 * page or the settings page, or showing a toast. Events are wrapped by GenericsEventBuilder and
 * posted on the default EventBus, so the adapter itself never opens the login screen or popup.
 */
package com.alvito.maxstore.mod.ucenter.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.under.config.URLConfig
import com.alvito.maxstore.lib.under.enu.LoginMode
import com.alvito.maxstore.lib.under.event.GenericsEventBuilder
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.mod.ucenter.R
import com.alvito.maxstore.mod.ucenter.bean.UCenterItemConfig
import com.alvito.maxstore.mod.ucenter.databinding.UcenterZxFunctionalAdapterBinding
import com.alvito.maxstore.mod.ucenter.event.ShowLoginInterceptPopupEvent
import com.alvito.maxstore.mod.ucenter.event.StartLoginPageEvent
import com.growingio.android.sdk.autoburry.VdsAgent
import org.greenrobot.eventbus.EventBus

/**
 * Adapter positions map one-to-one onto indices of mDataResource, and getItemCount returns its
 * size.
 */
class FunctionalZxAdapter(private val mDataResource: List<UCenterItemConfig>) :
    RecyclerView.Adapter<FunctionalZxAdapter.ViewHolder>() {


    class ViewHolder(val binding: UcenterZxFunctionalAdapterBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * attachToRoot is false because RecyclerView attaches the view itself. Passing the parent
     * still gives the root its layoutParams, which onBindViewHolder then changes.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = UcenterZxFunctionalAdapterBinding.inflate(
            LayoutInflater.from(parent.context), parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = mDataResource[position]
        // Fits five and a half tiles across the screen width minus 20dp. For example, a 1080px
        // screen at density 3 gives (1080 - 60) / 5.5 = 185.45, which truncates to 185px per tile.
        holder.itemView.layoutParams.width = ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(20f)) / 5.5).toInt()
        // Only the SETTINGS code has a bundled icon. A local item with any other code leaves the
        // image view as it is, so a recycled holder keeps the image it showed before.
        if (model.local) {// 本地图标
            if (TextUtils.equals(model.code, "SETTINGS")) {
                holder.binding.ivFunctionalIcon.setImageResource(R.mipmap.res_ucenter_setting)
            }
        } else {
            // Remote items load iconUrl through Glide, tied to the image view's lifecycle.
            Glide.with(holder.binding.ivFunctionalIcon).load(model.iconUrl).into(holder.binding.ivFunctionalIcon)
        }
        // An empty or null name skips the assignment, so the text view keeps its earlier content.
        if (!TextUtils.isEmpty(model.name)) {
            holder.binding.tvFunctionalName.text = model.name
        }
        // A new listener replaces the old one on every bind, so a tap always acts on the model
        // bound most recently.
        holder.binding.root.setOnClickListener {
            // VdsAgent receives the clicked view before the tap is dispatched.
            VdsAgent.lambdaOnClick(it)
            onItemClick(holder, model)
        }
    }

    private fun onItemClick(holder: ViewHolder, model: UCenterItemConfig) {
        // Codes are matched as exact, case-sensitive strings. Any code not listed falls through to
        // onOtherClick, which acts only when the item has a linkUrl.
        when (model.code) {
            "SETTINGS" -> { // 设置
                onSettingClick(holder)
            }
            "LANGUAGE_SWITCHING" -> {    // 切换语言
                onLanguageClick(holder)
            }
            "CUSTOMER_SERVICE" -> {  // 客服
                onCustomerServiceClick(holder)
            }
            "FEEDBACK" -> {  // 意见反馈
                onFeedBackClick(holder)
            }
            else -> { // 其他
                onOtherClick(holder, model)
            }
        }
    }

    // 客服
    private fun onCustomerServiceClick(holder: ViewHolder) {
        // The login check runs on every tap rather than once at bind time, so a login that happens
        // after binding is picked up without rebinding.
        when (MemberInfoManager.checkLoginMode()) {
            LoginMode.UN_LOGIN -> {
                val event = StartLoginPageEvent()
                EventBus.getDefault().post(GenericsEventBuilder.build(event))
            }
            LoginMode.GUEST_MODE -> {
                val event = ShowLoginInterceptPopupEvent()
                event.type = LoginMode.GUEST_MODE;
                EventBus.getDefault().post(GenericsEventBuilder.build(event))
            }

            LoginMode.EXPERIENCE_MODE -> {
                val event = ShowLoginInterceptPopupEvent()
                event.type = LoginMode.EXPERIENCE_MODE
                EventBus.getDefault().post(GenericsEventBuilder.build(event))
            }
            else -> {
                // This is the only handler that calls the four-argument startWebPage, passing null
                // and false after the customer-service URL.
                StartPageUtils.startWebPage(
                    holder.binding.root.context,
                    URLConfig.customerServiceHtml,
                    null,
                    false
                )
            }
        }
    }

    // 其他
    private fun onOtherClick(holder: ViewHolder, model: UCenterItemConfig) {
        // The login gating is the same as in the other handlers; only the logged-in branch
        // differs.
        when (MemberInfoManager.checkLoginMode()) {
            LoginMode.UN_LOGIN -> {
                val event = StartLoginPageEvent()
                EventBus.getDefault().post(GenericsEventBuilder.build(event))
            }
            LoginMode.GUEST_MODE -> {
                val event = ShowLoginInterceptPopupEvent()
                event.type = LoginMode.GUEST_MODE;
                EventBus.getDefault().post(GenericsEventBuilder.build(event))
            }

            LoginMode.EXPERIENCE_MODE -> {
                val event = ShowLoginInterceptPopupEvent()
                event.type = LoginMode.EXPERIENCE_MODE
                EventBus.getDefault().post(GenericsEventBuilder.build(event))
            }
            else -> {
                // With an empty or null linkUrl, the tap does nothing once the login checks have
                // passed.
                if (!TextUtils.isEmpty(model.linkUrl)) {
                    StartPageUtils.startWebPage(
                        holder.binding.root.context,
                        model.linkUrl
                    )
                }
            }
        }
    }

    // 切换语言
    private fun onLanguageClick(holder: ViewHolder) {
        when (MemberInfoManager.checkLoginMode()) {
            LoginMode.UN_LOGIN -> {
                val event = StartLoginPageEvent()
                EventBus.getDefault().post(GenericsEventBuilder.build(event))
            }
            LoginMode.GUEST_MODE -> {
                val event = ShowLoginInterceptPopupEvent()
                event.type = LoginMode.GUEST_MODE;
                EventBus.getDefault().post(GenericsEventBuilder.build(event))
            }

            LoginMode.EXPERIENCE_MODE -> {
                val event = ShowLoginInterceptPopupEvent()
                event.type = LoginMode.EXPERIENCE_MODE
                EventBus.getDefault().post(GenericsEventBuilder.build(event))
            }
            else -> {
                // Even when logged in, this only shows a fixed message; no language change happens
                // here.
                ToastUtil.show(holder.binding.root.context, "暂不支持")
            }
        }
    }

    // 意见反馈
    private fun onFeedBackClick(holder: ViewHolder) {
        when (MemberInfoManager.checkLoginMode()) {
            LoginMode.UN_LOGIN -> {
                val event = StartLoginPageEvent()
                EventBus.getDefault().post(GenericsEventBuilder.build(event))
            }
            LoginMode.GUEST_MODE -> {
                val event = ShowLoginInterceptPopupEvent()
                event.type = LoginMode.GUEST_MODE;
                EventBus.getDefault().post(GenericsEventBuilder.build(event))
            }

            LoginMode.EXPERIENCE_MODE -> {
                val event = ShowLoginInterceptPopupEvent()
                event.type = LoginMode.EXPERIENCE_MODE
                EventBus.getDefault().post(GenericsEventBuilder.build(event))
            }
            else -> {
                // Opens the feedback page from URLConfig, using the two-argument startWebPage.
                StartPageUtils.startWebPage(
                    holder.binding.root.context,
                    URLConfig.feedbackUrl
                )
            }
        }
    }


    // 设置
    private fun onSettingClick(holder: ViewHolder) {
        when (MemberInfoManager.checkLoginMode()) {
            LoginMode.UN_LOGIN -> {
                val event = StartLoginPageEvent()
                EventBus.getDefault().post(GenericsEventBuilder.build(event))
            }
            LoginMode.GUEST_MODE -> {
                val event = ShowLoginInterceptPopupEvent()
                event.type = LoginMode.GUEST_MODE;
                EventBus.getDefault().post(GenericsEventBuilder.build(event))
            }

            LoginMode.EXPERIENCE_MODE -> {
                val event = ShowLoginInterceptPopupEvent()
                event.type = LoginMode.EXPERIENCE_MODE
                EventBus.getDefault().post(GenericsEventBuilder.build(event))
            }
            else -> {
                // The settings screen opens only after the login checks pass, even though the
                // SETTINGS tile is drawn from a local icon.
                StartPageUtils.startSettingSimplePage(holder.binding.root.context)
            }
        }
    }

    override fun getItemCount(): Int {
        return mDataResource.size
    }

}

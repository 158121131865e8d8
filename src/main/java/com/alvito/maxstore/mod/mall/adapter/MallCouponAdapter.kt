/*
 * Renders a list of CMS coupon cards and handles taps that claim a coupon, open the page where it
 * is used, or report its status. The host sets type before binding. That value picks the layout
 * inflated in onCreateViewHolder and the margins and size each card gets in onBindViewHolder. Each
 * card's receiveStatus, matched against keyList, sets how the button looks and what a tap does. A
 * claim tap sends a request through a liveData builder and routes the response code to a toast, a
 * popup, an event or the registered listener, then logs a tracking event carrying the floorNum and
 * title given to the constructor.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.RouterCallback
import com.alvito.cms.components.model.CmsCouponItem
import com.alvito.maxstore.lib.middle.ForLoginResultConfig
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.middle.guest.GuestInterceptPopupDelegate
import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.request.user.RequestBodyCreator
import com.alvito.maxstore.lib.under.enu.LoginMode
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.lib.widget.popup.BaseCommonPopup
import com.alvito.maxstore.lib.widget.utils.ClickTimeUtils
import com.alvito.maxstore.lib.widget.utils.StringUtils
import com.alvito.maxstore.mod.mall.R
import com.alvito.maxstore.mod.mall.api.MallApi
import com.alvito.maxstore.mod.mall.model.CouponBack
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.CenterPopupView
import org.json.JSONObject

/**
 * The adapter reads list by position and sizes itself from it but never edits it, so a caller that
 * changes it must notify the adapter; floorNum and title are used only in tracking payloads.
 */
class MallCouponAdapter(
    val list: ArrayList<CmsCouponItem>,
    private val floorNum: String?,
    private val title: String?,
    private val activity: FragmentActivity
) :
    RecyclerView.Adapter<MallCouponAdapter.ViewHolder>() {


    /**
     * Set from the parent on each onCreateViewHolder call, so it is only usable once a holder
     * exists; toasts, popups, page starts and login routing all rely on it.
     */
    lateinit var context: Context
    /**
     * Layout mode: "ONE", "TWO" and "TWOHALF" each resize the card, while any other value,
     * including the empty default, uses the two-column layout and keeps the params the layout was
     * inflated with.
     */
    var type = ""
    /**
     * The success branch of a claim calls this without a check, so it must be set before any claim
     * can succeed.
     */
    private lateinit var itemClickListener: OnItemClickListener

    var itemClick: ((Int, (CouponBack) -> Unit) -> Unit)? = null
    val typeList = arrayOf("商品券", "品类券", "品牌券")

    /**
     * Status keys compared with receiveStatus; the index of each key lines up with textList and
     * colorList, so the three arrays must keep the same order.
     */
    private val keyList =
        arrayOf<String>(
            "RECEIVE",//立即领取
            "TO_USE",//去使用
            "RECEIVE_LIMIT",//领取已上限
            "NO_MORE"
        )//已抢完
    /**
     * These labels go into tracking as df_status; the button itself shows the item's own
     * receiveStatusText.
     */
    val textList = arrayOf("立即领取", "去使用", "领取已上限", "已抢完")
    /**
     * Button text colour by status index; only the TO_USE entry differs from white.
     */
    private val colorList =
        arrayOf(
            Color.parseColor("#ffffff"),
            Color.parseColor("#FC3E24"),
            Color.parseColor("#ffffff"),
            Color.parseColor("#ffffff")
        )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        context = parent.context
        // View type 1, returned only for "ONE", inflates the single-card layout; every other type
        // inflates the two-column one.
        val view = if (viewType == 1) {
            LayoutInflater.from(context)
                .inflate(R.layout.mall_coupon_cms_adapter_single, null)
        } else {
            LayoutInflater.from(context)
                .inflate(R.layout.mall_coupon_cms_adapter, null)
        }

        return ViewHolder(view)
    }

    override fun getItemViewType(position: Int): Int {
        return if (type == "ONE") 1 else 2
    }

    /**
     * Binding resizes the card root for the current type, then fills text and button from the
     * item, then installs a click handler that captures this item and position.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        // The params object is edited in place and assigned back below, so the view lays out again
        // with the new margins and size.
        val params = holder.constraint_layout.layoutParams as ConstraintLayout.LayoutParams
        when (type) {
            "ONE" -> {
                params.marginStart = SizeUtils.dp2px(12f)
                params.marginEnd = SizeUtils.dp2px(12f)
                // Width leaves 44dp of the screen free; on a 1080px screen at density 3 that is
                // 1080 − 132 = 948px.
                params.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(44f)
                params.height = SizeUtils.dp2px(88f)
            }
            "TWO" -> {
                // Even positions get 12dp on both sides and odd ones only on the end, so the gap
                // between two cards in a row is 12dp rather than 24dp.
                when (position % 2) {
                    0 -> {
                        params.marginStart = SizeUtils.dp2px(12f)
                        params.marginEnd = SizeUtils.dp2px(12f)
                    }
                    1 -> {
                        params.marginStart = 0
                        params.marginEnd = SizeUtils.dp2px(12f)
                    }
                }
                params.height = SizeUtils.dp2px(108f)
            }
            "TWOHALF" -> {
                // Only the first card gets a start margin, and only the last card gets an end
                // margin, and only when it is past index 1; with five cards, position 0 gets start
                // 12dp, positions 1–3 get none, and position 4 gets end 12dp, while a list of two
                // gets no end margin.
                if (position == 0) {
                    params.marginStart = SizeUtils.dp2px(12f)
                } else {
                    params.marginStart = 0
                }

                if (position > 1) {
                    when {
                        position == list.size - 1 -> {
                            params.marginEnd = SizeUtils.dp2px(12f)
                        }
                        else -> {
                            params.marginEnd = 0
                        }
                    }
                } else {
                    params.marginEnd = 0
                }
                // Two cards share what is left after 58dp; on a 1080px screen at density 3, (1080
                // − 174) / 2 = 453px each.
                params.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(58f)) / 2
                params.height = SizeUtils.dp2px(108f)
            }
        }
        holder.constraint_layout.layoutParams = params


        // A null or empty discount shows a blank instead of being passed to the formatter; the
        // threshold below is handled the same way.
        holder.price.text =
            if (item.couponDiscountValue.isNullOrEmpty()) "" else StringUtils.subZeroAndDot(item.couponDiscountValue)
        holder.type.text = item.couponTypeText
        // The received badge is shown only for TO_USE items.
        if (item.receiveStatus == keyList[1]) {
            holder.has_received.visibility = View.VISIBLE
        } else {
            holder.has_received.visibility = View.GONE
        }
        // limit_tv is nullable, so the name is skipped when the inflated layout has no such view.
        holder.limit_tv?.text = item.couponName
        holder.limit_price.text =
            "满" + (if (item.couponEnoughValue.isNullOrEmpty()) "" else StringUtils.subZeroAndDot(item.couponEnoughValue)) + "可用"
        Glide.with(holder.gold_icon)
            .load("https://static.example/coupon/gold_icon.png")
            .into(holder.gold_icon)

        // A status outside keyList leaves the button as its previous binding set it.
        when (item.receiveStatus) {
            keyList[0] -> {
                holder.go_use.setBackgroundResource(R.drawable.mall_coupon_cms_go_receive)
                holder.go_use.text = item.receiveStatusText
                holder.go_use.setTextColor(colorList[0])
            }
            keyList[1] -> {
                holder.go_use.setBackgroundResource(R.drawable.mall_cms_mall_coupon_use)
                holder.go_use.text = item.receiveStatusText
                holder.go_use.setTextColor(colorList[1])
            }
            keyList[2] -> {
                holder.go_use.setBackgroundResource(R.drawable.mall_coupon_receive_finish)
                // RECEIVE_LIMIT and NO_MORE share the finished background, faded to alpha 100 out
                // of 255.
                holder.go_use.background.alpha = 100
                holder.go_use.text = item.receiveStatusText
                holder.go_use.setTextColor(colorList[3])

            }
            keyList[3] -> {
                holder.go_use.setBackgroundResource(R.drawable.mall_coupon_receive_finish)
                holder.go_use.background.alpha = 100
                holder.go_use.text = item.receiveStatusText
                holder.go_use.setTextColor(colorList[3])
            }
        }

        // The handler is attached through ClickTimeUtils' singleClick extension and is set again
        // on every bind.
        with(ClickTimeUtils) {
            holder.itemView.singleClick {
                // Users who are not logged in are only sent to login, and no status action runs; a
                // NO_MORE tap from a logged-in user does nothing.
                if (MemberInfoManager.checkLoginMode() == LoginMode.UN_LOGIN) {
                    goLogin()
                } else {
                    when (item.receiveStatus) {
                        keyList[0] -> {
                            // A null mktId skips both the claim and its tracking.
                            item.mktId?.let {
                                val bffCmsAppCouponReceive =
                                    bffCmsAppCouponReceive(it)
                                // observeForever makes the liveData active at once, which starts
                                // the request.
                                bffCmsAppCouponReceive.observeForever { it ->
                                    if (TextUtils.equals("200", it?.code)) {
                                        itemClickListener.onItemClick(position, it?.data)
                                        ToastUtil.show(context, context.getString(R.string.text_coupon_get_success))
                                    } else if (TextUtils.equals("101002", it?.code) || TextUtils.equals("101006", it?.code)) {
                                        BaseCommonPopup.Builder(context)
                                            .setTouchOutside(false)
                                            .setTitle(context.resources.getString(R.string.text_token_invalid_title).toString())
                                            .setContent(context.resources.getString(R.string.text_token_invalid).toString())
                                            .setConfirm("确定")
                                            .setCallback(object : BaseCommonPopup.Callback {
                                                override fun confirm(popup: CenterPopupView) {
                                                    StartPageUtils.startLoginPage(context)
                                                    StartPageUtils.finishExceptLoginPage()
                                                }

                                                override fun cancel(popup: CenterPopupView) {
                                                }
                                            }).show()
                                    } else if (TextUtils.equals("140002", it?.code)) {
                                        // Posts true on the same event channel that goLogin posts
                                        // to after a successful login.
                                        LiveEventBus.get("event_refresh_max_store_page", Boolean::class.java).post(true)
                                    } else if (TextUtils.equals("1000000", it?.code)){
                                        (ActivityUtils.getTopActivity() as? FragmentActivity)?.let { activity ->
                                            GuestInterceptPopupDelegate.show(activity, LoginMode.GUEST_MODE)
                                        }
                                    } else if (TextUtils.equals("1000001", it?.code)){
                                        (ActivityUtils.getTopActivity() as? FragmentActivity)?.let { activity ->
                                            GuestInterceptPopupDelegate.show(activity, LoginMode.EXPERIENCE_MODE)
                                        }
                                    } else {
                                        // Covers every unmatched code, including a null response.
                                        ToastUtil.show(context, it?.message)
                                    }
                                    // Tracking is logged after every response, whatever its code,
                                    // with no jump address.
                                    updateElementClick(textList[0], null, item)
                                }
                            }

                        }
                        keyList[1] -> {
                            // An empty pageHref falls back to the marketing list URL built from
                            // the environment base URL and mktId.
                            val url = if (TextUtils.isEmpty(item.pageHref)) {
                                "${EnvStoreProvider.baseUrl}/tmall/marketingList?marketId=${item.mktId}&pageType=coupon"
                            } else {
                                item.pageHref
                            }
                            StartPageUtils.startWebPage(context, url)
                            updateElementClick(textList[1], url, item)
                        }
                        // RECEIVE_LIMIT only shows a toast and logs no tracking.
                        keyList[2] -> {
                            ToastUtil.show(context, context.resources.getString(R.string.text_coupon_has_led))
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Views are looked up once per holder and reused across binds.
     */
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val price: TextView = v.findViewById(R.id.price)
        val constraint_layout: ConstraintLayout = v.findViewById(R.id.constraint_layout)
        val type: TextView = v.findViewById(R.id.type)
        val go_use: TextView = v.findViewById(R.id.go_use)
        val has_received: View = v.findViewById(R.id.has_received)
        val limit_price: TextView = v.findViewById(R.id.limit_price)
        val limit_tv: TextView? = v.findViewById(R.id.limit_tv)
        val gold_icon: ImageView = v.findViewById(R.id.gold_icon)

    }

    /**
     * Builds the claim body from mktId, the current token and fixed channel and platform values;
     * the liveData builder runs the suspend call when first observed and emits one result.
     */
    private fun bffCmsAppCouponReceive(mktId: Int) = liveData {
        try {
            emit(
                MallApi.serVice.bffCmsAppCouponReceive(
                    RequestBodyCreator().setParams(
                        JsonCreator()
                            .addProperty("mktId", mktId)
                            .addProperty("token", MemberInfoManager.getDomainInfo()?.token)
                            .addProperty("putChannel", "1")
                            .addProperty("platform", "2")
                            .create()
                    ).build()
                )
            )
        } catch (e: Exception) {
            // Any exception becomes a null emission, so the observer still runs and tracking is
            // still logged.
            emit(null)
        }
    }

    /**
     * Receives the bound position and the coupon data from a successful claim response.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int, cmsCouponBean: CmsCouponItem?)
    }

    /**
     * Must be called before any claim can succeed.
     */
    fun setOnItemClickListener(itemClick: OnItemClickListener) {
        itemClickListener = itemClick
    }

    /**
     * Opens the login route for a result; it does nothing if the member is already logged in.
     */
    private fun goLogin() {
        if (!MemberInfoManager.isLogin()) {
            DRouter.build("/login/page")
                .putExtra(
                    ForLoginResultConfig.FOR_RESULT_REQUEST_KEY,
                    true
                ).start(
                    context,
                    object : RouterCallback.ActivityCallback() {
                        override fun onActivityResult(resultCode: Int, data: Intent?) {
                            // Only a login result that parses as successful posts the page refresh
                            // event.
                            if (ForLoginResultConfig.parseLoginResponse(data)) {
                                LiveEventBus.get("event_refresh_max_store_page", Boolean::class.java).post(true)
                            }
                        }
                    })
        }
    }

    /**
     * 插码
     * @param status String
     * @param linkUrl String?
     */
    private fun updateElementClick(status: String, linkUrl: String?, item: CmsCouponItem) {
        // Builds the element-click payload from page config, fixed module and element names, and
        // this card's fields.
        val jsonObject = JSONObject()
        jsonObject.put("df_pagename", CMSPageConfig.pageName)
        jsonObject.put("df_pageType", CMSPageConfig.pageTypeName)
        jsonObject.put("df_modulename", TrackingNames.Modules.mallDiscountCoupon.value)
        jsonObject.put("df_elementname", TrackingNames.Elements.discountCoupon.value)
        jsonObject.put("df_status", status)
        jsonObject.put("df_contentTitle", item.mktId)
        jsonObject.put("df_contentSubtitle", item.couponName)
        // org.json's put drops the key when the value is null, so a null title or floorNum is
        // simply left out.
        jsonObject.put("df_content", title)
        // The jump address is added only when a URL is passed, so claim events never carry one.
        if (!linkUrl.isNullOrEmpty()) {
            jsonObject.put("df_JumpAddress", linkUrl)
        }
        jsonObject.put("df_floorNum", floorNum)
        Tracking.elementClickCms(jsonObject)
    }
}

/*
 * Shows the user's welfare cards in a RecyclerView list. Each row's name, balance, header
 * background, status badge, date text, swipe area and action buttons come from one
 * WelfareCardBean. The cards are kept in a list that the host fills with setNewData and addData.
 * onBindViewHolder reads the card at each position, and showOneCodeRedemptionView sets up the two
 * optional web buttons. Confirming a delete in the popup passes the bound position to the Callback
 * the host registered, and the host owns the actual removal.
 */
package com.alvito.maxstore.mod.ucenter.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.model.WelfareCardBean
import com.alvito.maxstore.mod.ucenter.R
import com.alvito.maxstore.mod.ucenter.databinding.UcenterMineWelfareCardAdapterBinding
import com.alvito.maxstore.mod.ucenter.ui.pop.DeleteCardConfirmPop
import com.alvito.maxstore.mod.ucenter.ui.pop.OnCardDeleteListener
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.growingio.android.sdk.autoburry.VdsAgent
import com.lxj.xpopup.XPopup
import java.text.DecimalFormat
import org.json.JSONObject

/**
 * @ClassName: MineWelfareCardAdapter
 * @Description: 我的福利卡 适配器
 **/
class MineWelfareCardAdapter : RecyclerView.Adapter<MineWelfareCardAdapter.ViewHolder>() {

    /**
     * Only the delete popup uses this listener; if no callback is set, confirming a delete does
     * nothing.
     */
    private var mCallback: Callback? = null
    /**
     * Backing list that getItemCount and onBindViewHolder read by adapter position.
     */
    private val dataResource = arrayListOf<WelfareCardBean>()

    class ViewHolder(val B: UcenterMineWelfareCardAdapterBinding) :
        RecyclerView.ViewHolder(B.root)

    fun interface Callback {
        fun onItemDelete(position: Int)
    }

    fun setCallback(call: Callback) {
        this.mCallback = call
    }

    /**
     * Returns the live backing list, so changes made through it skip notifyDataSetChanged.
     */
    val data: ArrayList<WelfareCardBean> get() = dataResource

    /**
     * A null or empty list returns early and keeps the current items; otherwise it replaces every
     * item and redraws the whole list.
     */
    fun setNewData(ds: ArrayList<WelfareCardBean>?) {
        if (ds == null || ds.isEmpty()) {
            return
        }
        this.dataResource.clear()
        this.dataResource.addAll(ds)
        notifyDataSetChanged()
    }

    /**
     * Appends to the end but still redraws the whole list instead of only the new range.
     */
    fun addData(ds: ArrayList<WelfareCardBean>?) {
        if (ds == null || ds.isEmpty()) {
            return
        }
        this.dataResource.addAll(ds)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            UcenterMineWelfareCardAdapterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only the first row shows the top divider, and each bind resets it because rows are
        // recycled.
        if (position == 0) {
            holder.B.topDivider.visibility = View.VISIBLE
        } else {
            holder.B.topDivider.visibility = View.GONE
        }
        val bean: WelfareCardBean? = dataResource[position]
        if (!TextUtils.isEmpty(bean?.kindForeignName)) {
            holder.B.tvCardName.text = bean?.kindForeignName
        } else {
            holder.B.tvCardName.text = ""
        }
        // A card with type 1 shows a money balance, and any other type shows a use count.
        if (bean?.type == 1) {
            holder.B.tvBalance.text = "可用余额(福豆)"
            if (bean?.balance != null) {
                // The balance is divided by 100 and printed with two decimals, for example 1234
                // becomes "12.34" and 5 becomes "0.05".
                holder.B.tvCount.text = DecimalFormat("0.00").format(bean?.balance?.let { it / 100.0 })
            } else {
                holder.B.tvCount.text = ""
            }
        } else {
            holder.B.tvBalance.text = "可用次数"
            if (bean?.balance != null) {
                holder.B.tvCount.text = bean?.balance.toString()
            } else {
                holder.B.tvCount.text = ""
            }

        }

        // The same three conditions (expired, status2 of 4, userCardStatus of 20) turn the header
        // gray in both branches; isCzk of 1 only changes which non-gray background is used.
        val resId = if (bean?.isCzk == 1) {
            if (bean?.isExpired == true || bean?.status2 == 4L || bean?.userCardStatus == 20L) {
                R.drawable.res_welfare_card_gray_bg
            } else {
                R.drawable.res_welfare_card_czk_bg
            }
        } else {
            if (bean?.isExpired == true) {
                R.drawable.res_welfare_card_gray_bg
            } else if (bean?.status2 == 4L) {
                R.drawable.res_welfare_card_gray_bg
            } else if(bean?.userCardStatus == 20L){
                R.drawable.res_welfare_card_gray_bg
            } else {
                R.drawable.res_welfare_card_normal_bg
            }
        }
        holder.B.erlHeader.setBackgroundResource(resId)

        // Only one badge shows, with status2 of 4 checked before expired and expired checked
        // before isBeExpire of 1.
        if (bean?.status2 == 4L) {
            holder.B.ivTips.visibility = View.VISIBLE
            Glide.with(holder.B.ivTips).load(R.mipmap.img_card_used_tips_new)
                .into(holder.B.ivTips)
        } else if (bean?.isExpired == true) {
            holder.B.ivTips.visibility = View.VISIBLE
            Glide.with(holder.B.ivTips).load(R.mipmap.img_card_expired_tips_new)
                .into(holder.B.ivTips)
        } else if (bean?.isBeExpire == 1){
            holder.B.ivTips.visibility = View.VISIBLE
            Glide.with(holder.B.ivTips).load(R.mipmap.img_card_will_expired_tips_new)
                .into(holder.B.ivTips)
        } else {
            holder.B.ivTips.visibility = View.GONE
        }

        // The date text follows the same order as the badge, so a card with status2 of 4 shows no
        // date even when it has expiry data.
        if (bean?.status2 == 4L) {
            holder.B.tvDate.text = ""
        } else if (bean?.isExpired == true) {
            if (bean?.expireDay != null) {
                holder.B.tvDate.text = "已过期${bean?.expireDay}天"
                holder.B.tvDate.setTextColor(ContextCompat.getColor(holder.B.root.context,R.color.col_FFFF6600))
            } else {
                holder.B.tvDate.text = ""
            }
        } else if (bean?.isBeExpire == 1){
            if (bean?.effectiveDay != null) {
                // An effectiveDay of 0 or less gets the "under one day" message instead of a day
                // count.
                if (bean?.effectiveDay!! < 1) {
                    holder.B.tvDate.text = "剩余有效期不足1天"
                } else {
                    holder.B.tvDate.text = "剩余有效期${bean?.effectiveDay}天"
                }
                holder.B.tvDate.setTextColor(ContextCompat.getColor(holder.B.root.context,R.color.col_FFFF6600))
            } else {
                holder.B.tvDate.text = ""
            }
        }else if (!TextUtils.isEmpty(bean?.expireDate)) {
            // Shown only when no earlier status applies; if the date can't be parsed, the text
            // after the prefix is empty.
            holder.B.tvDate.text = "有效期至 ${getFormatDate(bean?.expireDate)}"
            holder.B.tvDate.setTextColor(ContextCompat.getColor(holder.B.root.context,R.color.col_999999))
        } else {
            holder.B.tvDate.text = ""
        }
        // Both branches enable left swipe; userCardStatus of 20 only decides whether the hidden
        // delete area is visible.
        holder.B.itemContainer.setIos(true)
        if (bean?.userCardStatus == 20L) {
            holder.B.itemContainer.setSwipeEnable(true)
            holder.B.itemContainer.setLeftSwipe(true)
            holder.B.llHidden.visibility = View.VISIBLE
        } else {
            holder.B.itemContainer.setSwipeEnable(true)
            holder.B.itemContainer.setLeftSwipe(true)
            holder.B.llHidden.visibility = View.GONE
        }
        // The lambda captures the position from this bind and passes it to the popup.
        holder.B.llHidden.setOnClickListener {
            showDeleteConfirmPopup(position, holder)
        }

        // For userCardStatus of 20, only the inner content opens the detail page and the outer
        // swipe container is not clickable; for other cards, the outer container opens the detail
        // page and the inner content's listener is cleared.
        bean?.let { welfareCardBean ->
            if (welfareCardBean.userCardStatus != 20L) {
                holder.B.llContentContainer.setOnClickListener(null)
                holder.B.llContentContainer.isClickable = false
                holder.B.itemContainer.setOnClickListener {
                    StartPageUtils.startWelfareCardDetailPage(holder.B.root.context, welfareCardBean)
                }
            } else {
                holder.B.itemContainer.setOnClickListener(null)
                holder.B.itemContainer.isClickable = false
                holder.B.llContentContainer.setOnClickListener {
                    StartPageUtils.startWelfareCardDetailPage(holder.B.root.context, welfareCardBean)
                }
            }
        }

        // Runs on every bind so the button visibility and listeners are reset for recycled rows.
        showOneCodeRedemptionView(bean,holder)
    }

    // 处理一码兑换按钮展示逻辑及跳转逻辑
    private fun showOneCodeRedemptionView(
        bean: WelfareCardBean?,
        holder: ViewHolder
    ) {
        // 处理 一码兑换按钮
        val oneCodeRedemptionUrl = bean?.oneCodeRedemptionUrl
        // The redeem button shows only when the card has a non-empty redemption URL.
        if (!oneCodeRedemptionUrl.isNullOrEmpty()) {
            holder.B.easyRlDfRedeemCode.visibility = View.VISIBLE
            holder.B.easyRlDfRedeemCode.setOnClickListener {
                StartPageUtils.startWebPage(holder.B.root.context, oneCodeRedemptionUrl)
            }
        } else {
            holder.B.easyRlDfRedeemCode.visibility = View.GONE
        }

        // 处理 前往使用按钮
        val cmsActivityGoUseUrl = bean?.cmsActivityGoUseUrl
        if (!cmsActivityGoUseUrl.isNullOrEmpty()) {
            holder.B.rlGoToUse.visibility = View.VISIBLE
            // The same three conditions as the gray header only gray out the button; the click
            // still opens the page and sends the tracking event.
            if (bean?.isExpired == true || bean?.status2 == 4L || bean?.userCardStatus == 20L) {
                holder.B.rlGoToUse.setBackgroundColor(ContextCompat.getColor(holder.B.root.context,R.color.col_FFCCCCCC))
                holder.B.easyTvGoToUse.setTextColor(ContextCompat.getColor(holder.B.root.context,R.color.col_FFFFFFFF))
                holder.B.rlGoToUse.setOnClickListener {
                    StartPageUtils.startWebPage(holder.B.root.context, cmsActivityGoUseUrl)
                    // 埋点
                    val obj = JSONObject()
                    obj.put("df_pagename", TrackingNames.Pages.mineWelfare.value)
                    obj.put("df_modulename", TrackingNames.Modules.welfareCardList.value)
                    obj.put("df_elementname", TrackingNames.Elements.clickToUse.value)
                    obj.put("df_JumpAddress", cmsActivityGoUseUrl) // 跳转地址
                    Tracking.elementClickCms(obj)
                }
            } else {
                holder.B.rlGoToUse.setBackgroundColor(ContextCompat.getColor(holder.B.root.context,R.color.col_FF3FA6FF))
                holder.B.easyTvGoToUse.setTextColor(ContextCompat.getColor(holder.B.root.context,R.color.col_FFFFFFFF))
                holder.B.rlGoToUse.setOnClickListener {
                    StartPageUtils.startWebPage(holder.B.root.context, cmsActivityGoUseUrl)
                    // 埋点
                    val obj = JSONObject()
                    obj.put("df_pagename", TrackingNames.Pages.mineWelfare.value)
                    obj.put("df_modulename", TrackingNames.Modules.welfareCardList.value)
                    obj.put("df_elementname", TrackingNames.Elements.clickToUse.value)
                    obj.put("df_JumpAddress", cmsActivityGoUseUrl) // 跳转地址
                    Tracking.elementClickCms(obj)
                }
            }
        } else {
            holder.B.rlGoToUse.visibility = View.GONE
        }

    }

    /**
     * Builds the confirmation popup for one row and wires its two outcomes to that row.
     */
    private fun showDeleteConfirmPopup(position: Int, holder: ViewHolder) {
        val pop = DeleteCardConfirmPop(holder.B.root.context)
        pop.setOnCardDeleteListener(object : OnCardDeleteListener {
            override fun onDeleted() {
                // The adapter does not remove the item here; the callback receives the position
                // captured at bind time.
                mCallback?.onItemDelete(position)
            }

            override fun onNotDeleted() {
                // Cancelling only closes the swiped row and leaves the data unchanged.
                holder.B.itemContainer.quickClose()
            }
        })
        // Touching outside and pressing back don't close the popup, so it ends through one of the
        // two listener paths.
        XPopup.Builder(holder.B.root.context)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(pop)
            .show()
    }

    /**
     * Converts a date string to "yyyy-MM-dd"; empty input returns "" without parsing.
     */
    private fun getFormatDate(date: String?): String {
        if (TextUtils.isEmpty(date)) return ""
        var strDate = ""
        try {
            // string2Date parses with the library's default pattern; any exception is caught, and
            // the result stays "".
            strDate = TimeUtils.date2String(TimeUtils.string2Date(date), "yyyy-MM-dd")
        } catch (e: Exception) {
        }
        return strDate
    }

    /**
     * The count comes straight from the backing list, so it matches every position
     * onBindViewHolder can index.
     */
    override fun getItemCount(): Int = dataResource.size
}

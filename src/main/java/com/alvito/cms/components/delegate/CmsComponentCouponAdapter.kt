/*
 * Shows coupon items as RecyclerView rows, picking one of two layouts and sizing each row from the
 * `type` string set by the caller. For each row, onBindViewHolder sets layout params from `type`
 * and position, then fills text and the button style by matching the item's receiveStatus against
 * keyList, then attaches a click handler. A click is throttled per view and goes ahead only when
 * callBack.isLogin() is true. It is then passed to callBack.onItemViewClick, whose response is
 * sent on to the item click listener and followed by a toast. `type` should be set before rows are
 * created, and setOnItemClickListener before any response arrives.
 */
package com.alvito.cms.components.delegate

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.alvito.cms.components.R
import com.alvito.cms.components.callback.CmsComponentCouponInToOutCallBack
import com.alvito.cms.components.callback.CmsCouponReceiveOutToInCallBack
import com.alvito.cms.components.model.CmsCouponItem
import com.alvito.cms.components.utils.CmsComponentStringUtils
import com.alvito.cms.components.utils.CmsCouponentClickTimeUtils

class CmsComponentCouponAdapter(private val list: ArrayList<CmsCouponItem>,
                                private val floorNum: String?,
                                private val title: String?,
                                private val callBack: CmsComponentCouponInToOutCallBack) : RecyclerView.Adapter<CmsComponentCouponAdapter.ViewHolder>() {
    /**
     * Set from the parent in onCreateViewHolder, so reading it before the first row is created
     * throws.
     */
    lateinit var context: Context
    /**
     * Lateinit: a coupon response that arrives before setOnItemClickListener is called throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var itemClickListener: OnItemClickListener

    /**
     * Only "ONE" selects the single layout; "ONE", "TWOHALF" and "TWO" drive sizing, and any other
     * value leaves layout params as inflated.
     */
    var type: String = ""
    val typeList = arrayOf("商品券", "品类券", "品牌券")
    /**
     * keyList, textList and colorList are parallel by index; only index 1 (TO_USE) gets a
     * non-white text colour.
     */
    private val keyList = arrayOf("RECEIVE", "TO_USE", "RECEIVE_LIMIT", "NO_MORE")
    val textList = arrayOf("立即领取", "去使用", "领取已上限", "已抢完")
    private val colorList = arrayOf(Color.parseColor("#ffffff"), Color.parseColor("#FC3E24"), Color.parseColor("#ffffff"), Color.parseColor("#ffffff"))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        var view: View
        // Inflated with a null parent, so the root gets no params from the RecyclerView; the inner
        // constraint_layout is sized later in updateViewLayoutParams.
        view = if (viewType == 1) {
            LayoutInflater.from(context).inflate(R.layout.cms_component_coupon_adapter_single, null)
        }else {
            LayoutInflater.from(context).inflate(R.layout.cms_component_coupon_adapter, null)
        }
        return ViewHolder(view)
    }

    override fun getItemViewType(position: Int): Int {
        // Position is ignored, so every row in one adapter shares the same view type.
        return if (type == "ONE") 1 else 2
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]

        // Sizing, content and click handling are redone on every bind because recycled holders
        // keep the previous row's state.
        updateViewLayoutParams(holder, position)
        showCouponItemUI(holder, item)
        itemViewClickListener(holder, item, position)
    }

    private fun itemViewClickListener(holder: ViewHolder, item: CmsCouponItem, position: Int) {
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Ignore repeated clicks within 800 ms
                val time = System.currentTimeMillis()
                // lastClickTime is an extension property on the view from
                // CmsCouponentClickTimeUtils. For example, a click at 1000 ms after one at 500 ms
                // is dropped because the gap is 500, not over 800. Checkable views skip the check.
                if (time - CmsCouponentClickTimeUtils.run { holder.itemView.lastClickTime } > 800
                        || holder.itemView is Checkable) {
                    CmsCouponentClickTimeUtils.run { holder.itemView.lastClickTime = time }
                    // When not logged in, the click does nothing here.
                    if (callBack.isLogin()) {

                        callBack.onItemViewClick(item.receiveStatus, keyList,
                                textList, item, title, floorNum, object : CmsCouponReceiveOutToInCallBack {
                            override fun onCouponDataResponse(model: CmsCouponItem?) {
                                // Reports the position captured at bind time together with the
                                // model from the response, which may be null.
                                itemClickListener.onItemClick(position, model)
                                ToastUtils.showShort(context.getString(R.string.cms_text_coupon_get_success))
                            }
                        })
                    }
                }
            }
        })
    }

    private fun showCouponItemUI(holder: ViewHolder, item: CmsCouponItem) {
        // Null or empty values show an empty price; other values are first passed through
        // subZeroAndDot.
        holder.price.text = if (item.couponDiscountValue.isNullOrEmpty()) "" else CmsComponentStringUtils.subZeroAndDot(item.couponDiscountValue)
        // showTypeBadge is nullable, so null hides the badge just as false does.
        if (item.showTypeBadge == true) {
            holder.type.visibility = View.VISIBLE
            holder.type.text = item.couponTypeText
        }else {
            holder.type.visibility = View.GONE
        }
        item.let {
            when (it.receiveStatus) {
                // The has_received marker is shown only for the TO_USE status.
                keyList[1] -> {
                    holder.has_received.visibility = View.VISIBLE
                }
                else -> {
                    holder.has_received.visibility = View.GONE
                }
            }
        }
        // limit_tv may be missing from a layout, and then the safe call skips this assignment.
        holder.limit_tv?.text = item.couponName
        // The threshold is wrapped between two fixed literals; a null or empty value leaves only
        // those two literals.
        holder.limit_price.text = "满${if(item.couponEnoughValue.isNullOrEmpty()) "" else CmsComponentStringUtils.subZeroAndDot(item.couponEnoughValue)}可用"

        Glide.with(holder.gold_icon).load(callBack.getBeanIconUrl()).into(holder.gold_icon)

        // A status that is not in keyList leaves go_use styled as it was for the row last bound to
        // this holder.
        when(item.receiveStatus) {
            keyList[0]-> {
                holder.go_use.setBackgroundResource(R.drawable.cms_coupon_go_receive)
                holder.go_use.text = item.receiveStatusText
                holder.go_use.setTextColor(colorList[0])
            }

            keyList[1]-> {
                holder.go_use.setBackgroundResource(R.drawable.cms_coupon_use)
                holder.go_use.text = item.receiveStatusText
                holder.go_use.setTextColor(colorList[1])
            }

            keyList[2], keyList[3]-> {
                holder.go_use.setBackgroundResource(R.drawable.cms_coupon_receive_finish)
                // Alpha 100 of 255 dims the finished button background.
                holder.go_use.background.alpha = 100
                holder.go_use.text = item.receiveStatusText
                holder.go_use.setTextColor(colorList[3])
            }
        }
    }

    private fun updateViewLayoutParams(holder: ViewHolder, position: Int) {
        // The cast requires constraint_layout's parent to be a ConstraintLayout.
        val params = holder.constraint_layout.layoutParams as ConstraintLayout.LayoutParams
        when (type) {
            "ONE" -> {
                params.marginStart = SizeUtils.dp2px(12f)
                params.marginEnd = SizeUtils.dp2px(12f)
                // Example: a 1080 px screen at density 3 gives 1080 - 132 = 948 px.
                params.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(44f)
                params.height = SizeUtils.dp2px(88f)
            }
            "TWOHALF" -> {
                if (position == 0) {
                    params.marginStart = SizeUtils.dp2px(12f)
                }else {
                    params.marginStart = 0
                }
                // The end margin goes only to the last item, and only when position > 1, so in a
                // two-item list neither item gets it.
                if (position > 1 && position == list.size - 1) {
                    params.marginEnd = SizeUtils.dp2px(12f)
                }else {
                    params.marginEnd = 0
                }
                // Example: (1080 - 174) / 2 = 453 px per card at density 3.
                params.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(58f)) / 2
                params.height = SizeUtils.dp2px(108f)
            }
            "TWO" -> {
                // Even positions get both margins and odd positions get only the end margin; width
                // keeps the inflated value.
                if (position % 2 == 0) {
                    params.marginStart = SizeUtils.dp2px(12f)
                    params.marginEnd = SizeUtils.dp2px(12f)
                }
                if (position % 2 == 1) {
                    params.marginStart = 0
                    params.marginEnd = SizeUtils.dp2px(12f)
                }
                params.height = SizeUtils.dp2px(108f)
            }
        }
        // Assigning the params back makes the view request a new layout.
        holder.constraint_layout.layoutParams = params
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setOnItemClickListener(itemClickListener: OnItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    /**
     * Views are looked up once per holder; except limit_tv, each is non-null, so a layout lacking
     * one throws when the holder is created.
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

    interface OnItemClickListener {
        fun onItemClick(position: Int, cmsCouponBean: CmsCouponItem?)
    }
}

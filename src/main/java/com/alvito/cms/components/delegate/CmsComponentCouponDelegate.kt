/*
 * Renders a coupon floor inside a multitype RecyclerView list. On bind, the delegate asks the host
 * callback for coupon content. The asynchronous answer is dropped if the holder has since been
 * bound to another item. If coupons or lineStyle are empty, the delegate asks the page to refresh.
 * Otherwise it draws a header, showing either a countdown or a subtitle with a link arrow, and
 * fills a child RecyclerView whose layout manager follows lineStyle. Coupon clicks write the
 * updated coupon back into the content bean's list and redraw that row.
 */
package com.alvito.cms.components.delegate

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvito.cms.components.callback.CmsComponentCouponInToOutCallBack
import com.alvito.cms.components.callback.CmsGetCouponListOutToInCallBack
import com.alvito.cms.components.databinding.CmsComponentCouponDelegateBinding
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentCouponContentBean
import com.alvito.cms.components.model.CmsCouponItem
import com.drakeet.multitype.ItemViewDelegate

/**
 * @Description  : 优惠券组件
 */
class CmsComponentCouponDelegate(private val callBack: CmsComponentCouponInToOutCallBack) : ItemViewDelegate<CmsComponentBean, CmsComponentCouponDelegate.ViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val inflate =
                CmsComponentCouponDelegateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(inflate)
    }

    /**
     * boundItem is recorded before the request so the response can tell whether this holder still
     * shows the same item.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: CmsComponentBean) {
        holder.boundItem = item
        callBack.bffCmsGetCouponList(item, object : CmsGetCouponListOutToInCallBack{
            override fun onCouponDataResponse(cmsComponentCouponContentBean: CmsComponentCouponContentBean) {
                // Reference identity is compared, so a recycled holder now bound to a different
                // bean ignores this late response.
                if (holder.boundItem !== item) return
                if(cmsComponentCouponContentBean.coupons.isNullOrEmpty() ||
                    cmsComponentCouponContentBean.lineStyle.isNullOrEmpty()){
                    // No usable data yet: ask the page to refresh this component shortly
                    val itemView = holder.binding.root
                    // The refresh is posted on the item view with a 50 ms delay rather than run
                    // inside the response.
                    itemView.postDelayed({
                        callBack.onRefreshCmsComponentPage(item)
                    }, 50)
                }else{
                    showCouponContent(holder,item,cmsComponentCouponContentBean)
                }
            }

        })

    }

    private fun showCouponContent(holder: ViewHolder, cmsBean: CmsComponentBean, contentBean: CmsComponentCouponContentBean){
        holder.binding.title.text = contentBean.title
        // A null showCountdown counts as false.
        val showCountdown = contentBean.showCountdown == true
        if (showCountdown) {
            holder.binding.tips.visibility = View.GONE
            holder.binding.arrow.visibility = View.GONE
            holder.binding.countdownLayout.visibility = View.VISIBLE
        } else {
            holder.binding.countdownLayout.visibility = View.GONE
            // The arrow is made INVISIBLE rather than GONE, so it still takes up space without a
            // link.
            holder.binding.arrow.visibility = if (contentBean.linkUrl.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            holder.binding.linkClick.isClickable = !contentBean.linkUrl.isNullOrEmpty()
            if (!contentBean.subTitle.isNullOrEmpty()) {
                holder.binding.tips.text = contentBean.subTitle
                holder.binding.tips.visibility = View.VISIBLE
            } else {
                holder.binding.tips.visibility = View.GONE
            }
        }
        if (showCountdown) {
            // The interval is couponFinalEndTime minus serverTime, but only when both parse as
            // Long and the end is later. For example, serverTime "1000" and end "61000" give
            // 60000. An equal or earlier end, or an unparsable string, gives null.
            val interval = contentBean.serverTime?.toLongOrNull()?.let {
                        contentBean.couponFinalEndTime?.toLongOrNull()?.let { end ->
                            if (end > it) end - it else null
                        }
                    }
            holder.binding.countDownTv.setShowFormatTime(true)
            if (interval != null) {
                holder.binding.countDownTv.startCountDown(interval)
                // Unparsable day or hour strings count as 0, so day "1" and hours "3" show 27 in
                // the hour field.
                holder.binding.countDownTv.setOnCountDownTickListener { _, day, hours, minutes, second, _ ->
                    // Days are folded into the hour display
                    holder.binding.tvHour.text =
                        if (!TextUtils.isEmpty(day))
                            ((day.toIntOrNull() ?: 0) * 24 + (hours.toIntOrNull() ?: 0)).toString()
                        else
                            hours
                    holder.binding.tvMinutes.text = minutes
                    holder.binding.tvSecond.text = second
                }
            } else {
                // With no valid interval no countdown starts and the countdown text is set to
                // empty.
                holder.binding.countDownTv.setNormalText("")
            }

        } else {
            // When the header shows no countdown, recycler() is called on the countdown view,
            // since this holder may have shown a countdown for an earlier item.
            holder.binding.countDownTv.recycler()
        }
        // lineStyle is non-null here because the caller already checked it. Any value other than
        // the three listed keeps whatever layout manager the child list already had.
        contentBean.lineStyle?.let { lineStyle ->
            when (lineStyle) {
                "ONE" -> {
                    holder.binding.recyclerView.layoutManager =
                        LinearLayoutManager(
                            holder.binding.recyclerView.context,
                            LinearLayoutManager.VERTICAL,
                            false
                        )
                }
                "TWO" -> {
                    holder.binding.recyclerView.layoutManager = GridLayoutManager(
                        holder.binding.recyclerView.context,
                        2
                    )
                }
                "TWOHALF" -> {
                    holder.binding.recyclerView.layoutManager =
                        LinearLayoutManager(
                            holder.binding.recyclerView.context,
                            LinearLayoutManager.HORIZONTAL,
                            false
                        )
                }
            }
            // coupons was checked non-empty before this method is reached, and the adapter is
            // built on that same list object.
            val couponAdapter = CmsComponentCouponAdapter(
                contentBean.coupons!!,
                cmsBean.floorNum,
                contentBean.title,
                callBack
            )
            // The adapter receives the lineStyle string as its type.
            couponAdapter.type = lineStyle
            holder.binding.recyclerView.adapter = couponAdapter
            couponAdapter.notifyDataSetChanged()
            holder.binding.linkClick.setOnClickListener {
                if (contentBean.linkUrl.isNullOrEmpty()) return@setOnClickListener
                callBack.onCouponViewClickListener(contentBean, cmsBean.floorNum)
            }
            couponAdapter.setOnItemClickListener(object :
                CmsComponentCouponAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, cmsCouponBean: CmsCouponItem?) {
                    if (cmsCouponBean != null) {
                        // A clicked coupon replaces the element at that position in
                        // contentBean.coupons, and a null coupon leaves both the list and the row
                        // untouched.
                        contentBean.coupons?.set(position, cmsCouponBean)
                    } else {
                        return
                    }
                    couponAdapter.notifyItemChanged(position)
                }

            })
        }
    }

    class ViewHolder(val binding: CmsComponentCouponDelegateBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * boundItem holds the bean most recently bound to this holder, which the response check
         * compares against.
         */
        var boundItem: CmsComponentBean? = null
    }

}

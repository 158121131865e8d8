/*
 * Binds the flash-sale tile of a multi-type chip list: a countdown, a label or neither, a
 * background image, and one or two priced goods. The adapter asks for a view holder from
 * onCreateViewHolder and then calls convert for each bind. convert reads the item's
 * Limitedtimevenue and takes server-clock values plus elapsed device time to pick the header
 * state. Each holder keeps the countdown timer it started, so a later bind of the same holder can
 * release it first. Taps go out through the callback and carry the provider's constructor values.
 */
package com.alvito.cms.components.delegate

import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.blankj.utilcode.util.ColorUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alvito.cms.components.R
import com.alvito.cms.components.callback.CmsComponentChipAreaThreeInToOutCallBack
import com.alvito.cms.components.databinding.CmsChipAreaThreeFlashSaleItemBinding
import com.alvito.cms.components.model.FrontOperateSeatMini
import com.alvito.cms.components.model.Limitedtimevenue
import com.alvito.cms.components.utils.CmsComponentDateTimeUtils
import com.alvito.cms.components.utils.CmsComponentStringUtils
import com.alvito.cms.components.widgets.CmsCountDownTextView

import java.math.BigDecimal

/**
 * Item provider for the flash-sale tile of chip area three. It renders the countdown or label, the
 * background and up to two goods, and forwards taps through callBack together with flootNum and
 * flashSaleLayoutId. It is built with the data it shows; each bind advances the data's server time
 * by the time elapsed since then.
 */
class CmsChipAreaThreeFlashSaleProvider(
    private val flootNum: String?,
    private val flashSaleLayoutId: Long?,
    private val callBack: CmsComponentChipAreaThreeInToOutCallBack
) :
    BaseItemProvider<FrontOperateSeatMini>() {
    /**
     * Taken from the monotonic elapsed-realtime clock, so changes to the device's wall clock do
     * not affect the server time derived in convert.
     */
    private val createdAt = SystemClock.elapsedRealtime()

    /**
     * The adapter sends items to this provider by this view type, so the value must match the
     * constant the adapter uses for flash-sale items.
     */
    override val itemViewType: Int
        get() = CmsChipAreaThreeMultiAdapter.MULTI_TYPE_FLASH_SALE

    override val layoutId: Int
        get() = R.layout.cms_chip_area_three_flash_sale_item

    /**
     * Inflates without attaching to parent, because the RecyclerView attaches item views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            CmsChipAreaThreeFlashSaleItemBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }

    override fun convert(holder: BaseViewHolder, item: FrontOperateSeatMini) {
        // The cast works only because onCreateViewHolder always returns this provider's
        // ViewHolder; any other holder type would throw here.
        holder as ViewHolder
        // Holders are reused, and the previous countdown's tick listener writes into this holder's
        // text views. It is passed to recycler() and the reference is cleared before the new item
        // is bound.
        holder.countDownTextView?.recycler()
        holder.countDownTextView = null
        val limitedtimevenue: Limitedtimevenue? = item.limitedtimevenue
        // With no venue the method returns at once, so the views and click listener stay as the
        // previous bind of this holder left them.
        limitedtimevenue ?: return
        // 获取并渲染倒计时
        val currentTime = limitedtimevenue.currentServerTime + (SystemClock.elapsedRealtime() - createdAt)
        val startTime =
            CmsComponentDateTimeUtils.dateToStamp(limitedtimevenue.startTime)
        val endTime =
            CmsComponentDateTimeUtils.dateToStamp(limitedtimevenue.endTime)
        // The countdown needs status "6", a current time in the half-open range from start
        // (inclusive) to end (exclusive), and a true result from isGreaterThan48Hour. With start
        // 1000 and end 5000, a current time of 5000 fails. A status "6" that fails any time check
        // falls through to the final branch, which hides both the label and the countdown.
        if (TextUtils.equals(limitedtimevenue.status, "6") && currentTime - startTime.toLong() >= 0
            && currentTime - endTime.toLong() < 0
            && CmsComponentDateTimeUtils.isGreaterThan48Hour(currentTime, endTime.toLong())
        ) {
            holder.binding.llFromTheStartOrEnd.visibility = View.VISIBLE
            holder.binding.tvFlashSaleLabel.visibility = View.GONE
            holder.binding.llFromTheStartOrEnd.visibility = View.VISIBLE
            holder.binding.tvFlashSaleLabel.visibility = View.GONE
            // The timer is only held on the holder. What it counts is shown through tvHour,
            // tvMinutes and tvSecond.
            val countDownTextView = CmsCountDownTextView(holder.binding.llFromTheStartOrEnd.context)
            // Stored so that the next convert on this holder can release it.
            holder.countDownTextView = countDownTextView
            // Remaining time is measured from the server time now, as of this bind. If startTime is
            // 1000 and endTime is 5000, a server time of 3000 leaves 2000 to count down.
            val remainingTime = endTime.toLong() - currentTime
            countDownTextView.startCountDown(remainingTime)
            // The days are folded into the hour field. For example, days "2" and hours "05"
            // display as 53. toInt throws if either string is not numeric.
            countDownTextView.setOnCountDownTickListener { _, days, hours, minutes, seconds, _ ->
                if (days.isNullOrEmpty()) {
                    holder.binding.tvHour.text = hours
                    holder.binding.tvMinutes.text = minutes
                    holder.binding.tvSecond.text = seconds
                } else {
                    holder.binding.tvHour.text = (days.toInt() * 24 + hours.toInt()).toString()
                    holder.binding.tvMinutes.text = minutes
                    holder.binding.tvSecond.text = seconds
                }
            }
        } else if (TextUtils.equals(limitedtimevenue.status, "5")) {
            holder.binding.llFromTheStartOrEnd.visibility = View.GONE
            holder.binding.tvFlashSaleLabel.visibility = View.VISIBLE
        } else {
            holder.binding.llFromTheStartOrEnd.visibility = View.GONE
            holder.binding.tvFlashSaleLabel.visibility = View.GONE
        }
        // Without a URL, the pending Glide request is cleared so an old or late-arriving image
        // from a reused holder does not appear. A white background color is set instead.
        if (!limitedtimevenue.bgImageUrl.isNullOrEmpty()) {
            Glide.with(holder.binding.ivFlashSaleBg)
                .load(limitedtimevenue.bgImageUrl)
                .into(holder.binding.ivFlashSaleBg)
        } else {
            Glide.with(holder.binding.ivFlashSaleBg).clear(holder.binding.ivFlashSaleBg)
            holder.binding.ivFlashSaleBg.setBackgroundColor(holder.binding.ivFlashSaleBg.resources.getColor(R.color.cms_col_ffffff))
        }
        // 限时抢购
        if (!limitedtimevenue.goodsList.isNullOrEmpty() && limitedtimevenue.goodsList.size == 1) {
            val leftFrontOperateEffectMini = limitedtimevenue.goodsList[0]
            holder.binding.rlFlashSaleLeftItem.visibility = View.VISIBLE
            holder.binding.rlFlashSaleRightItem.visibility = View.GONE
            if (!leftFrontOperateEffectMini.picUrl.isNullOrEmpty()) {
                Glide.with(holder.binding.rlFlashSaleLeftItem)
                    .load(leftFrontOperateEffectMini.picUrl)
                    .into(holder.binding.ivFlashSaleLeftPromotionPicture)
            } else {
                Glide.with(holder.binding.rlFlashSaleLeftItem).clear(holder.binding.ivFlashSaleLeftPromotionPicture)
            }
            // A null promPrice hides the whole price row. The price is turned into text as double,
            // then its string, then BigDecimal. This keeps the double's short decimal form: 12.5
            // stays "12.5" and does not become the binary expansion that BigDecimal(double) would
            // produce.
            if (leftFrontOperateEffectMini.promPrice != null) {
                holder.binding.rlFlashSaleLeftPromPrice.visibility = View.VISIBLE
                holder.binding.tvFlashSaleLeftPromPrice.text =
                    getBigDecimalString(BigDecimal(leftFrontOperateEffectMini.promPrice!!.toDouble().toString()).toString())
                showBeanIconView(holder.binding.ivFlashSaleLeftPromUnit)
                // 价格类型：1 为正常售价，2 为营销价
                if (leftFrontOperateEffectMini.priceType != null && leftFrontOperateEffectMini.priceType == 1) {// 正常售价
                    holder.binding.ivLeftMarketingPriceFlag.visibility = View.GONE
                    holder.binding.rlFlashSaleLeftPrice.background = null
                    // 设置金额价格的文字颜色是红色
                    holder.binding.tvFlashSaleLeftPromPrice.setTextColor(ColorUtils.getColor(R.color.cms_col_ff5757))
                } else if (leftFrontOperateEffectMini.priceType != null && leftFrontOperateEffectMini.priceType == 2) {//营销价
                    holder.binding.ivLeftMarketingPriceFlag.visibility = View.VISIBLE
                    holder.binding.rlFlashSaleLeftPrice.setBackgroundResource(R.drawable.cms_marketing_price_bg)
                    // 设置金额价格的文字颜色是白色
                    holder.binding.tvFlashSaleLeftPromPrice.setTextColor(ColorUtils.getColor(R.color.cms_col_ffffff))
                }
            } else {
                holder.binding.rlFlashSaleLeftPromPrice.visibility = View.GONE
            }
        } else if (!limitedtimevenue.goodsList.isNullOrEmpty() && limitedtimevenue.goodsList.size == 2) {
            holder.binding.rlFlashSaleLeftItem.visibility = View.VISIBLE
            holder.binding.rlFlashSaleRightItem.visibility = View.VISIBLE
            //左边
            val leftFrontOperateEffectMini = limitedtimevenue.goodsList[0]
            if (!leftFrontOperateEffectMini.picUrl.isNullOrEmpty()) {
                Glide.with(holder.binding.rlFlashSaleLeftItem)
                    .load(leftFrontOperateEffectMini.picUrl)
                    .into(holder.binding.ivFlashSaleLeftPromotionPicture)
            } else {
                Glide.with(holder.binding.rlFlashSaleLeftItem).clear(holder.binding.ivFlashSaleLeftPromotionPicture)
            }
            if (leftFrontOperateEffectMini.promPrice != null) {
                holder.binding.rlFlashSaleLeftPromPrice.visibility = View.VISIBLE
                holder.binding.tvFlashSaleLeftPromPrice.text =
                    getBigDecimalString(BigDecimal(leftFrontOperateEffectMini.promPrice!!.toDouble().toString()).toString())
                showBeanIconView(holder.binding.ivFlashSaleLeftPromUnit)
                // 价格类型：1 为正常售价，2 为营销价
                if (leftFrontOperateEffectMini.priceType != null && leftFrontOperateEffectMini.priceType == 1) {// 正常售价
                    holder.binding.ivLeftMarketingPriceFlag.visibility = View.GONE
                    holder.binding.rlFlashSaleLeftPrice.background = null
                    // 设置金额价格的文字颜色是红色
                    holder.binding.tvFlashSaleLeftPromPrice.setTextColor(
                        ColorUtils.getColor(R.color.cms_col_ff5757)
                    )
                } else if (leftFrontOperateEffectMini.priceType != null && leftFrontOperateEffectMini.priceType == 2) {//营销价
                    holder.binding.ivLeftMarketingPriceFlag.visibility = View.VISIBLE
                    holder.binding.rlFlashSaleLeftPrice.setBackgroundResource(R.drawable.cms_marketing_price_bg)
                    // 设置金额价格的文字颜色是白色
                    holder.binding.tvFlashSaleLeftPromPrice.setTextColor(
                        ColorUtils.getColor(R.color.cms_col_ffffff)
                    )
                }
            } else {
                holder.binding.rlFlashSaleLeftPromPrice.visibility = View.GONE
            }
            //右边
            val rightFrontOperateEffectMini = limitedtimevenue.goodsList[1]
            if (!rightFrontOperateEffectMini.picUrl.isNullOrEmpty()) {
                Glide.with(holder.binding.rlFlashSaleRightItem)
                    .load(rightFrontOperateEffectMini.picUrl)
                    .into(holder.binding.ivFlashSaleRightPromotionPicture)
            } else {
                Glide.with(holder.binding.rlFlashSaleRightItem).clear(holder.binding.ivFlashSaleRightPromotionPicture)
            }
            if (rightFrontOperateEffectMini.promPrice != null) {
                holder.binding.rlFlashSaleRightPromPrice.visibility = View.VISIBLE
                holder.binding.tvFlashSaleRightPromPrice.text =
                    getBigDecimalString(BigDecimal(rightFrontOperateEffectMini.promPrice!!.toDouble().toString()).toString())
                showBeanIconView(holder.binding.ivFlashSaleRightPromUnit)
                // 判断商品的1是正常售价
                if (rightFrontOperateEffectMini.priceType != null && rightFrontOperateEffectMini.priceType == 1) {// 正常售价
                    holder.binding.ivRightMarketingPriceFlag.visibility = View.GONE
                    holder.binding.rlFlashSaleRightPrice.background = null
                    // 设置金额价格的文字颜色是红色
                    holder.binding.tvFlashSaleRightPromPrice.setTextColor(
                        ColorUtils.getColor(R.color.cms_col_ff5757)
                    )
                } else if (rightFrontOperateEffectMini.priceType != null && rightFrontOperateEffectMini.priceType == 2) {//营销价
                    holder.binding.ivRightMarketingPriceFlag.visibility = View.VISIBLE
                    holder.binding.rlFlashSaleRightPrice.setBackgroundResource(R.drawable.cms_marketing_price_bg)
                    // 设置金额价格的文字颜色是白色
                    holder.binding.tvFlashSaleRightPromPrice.setTextColor(
                        ColorUtils.getColor(R.color.cms_col_ffffff)
                    )
                }
            } else {
                holder.binding.rlFlashSaleRightPromPrice.visibility = View.GONE
            }
        } else {
            holder.binding.rlFlashSaleLeftItem.visibility = View.GONE
            holder.binding.rlFlashSaleRightItem.visibility = View.GONE
        }
        // Set again on every bind, so the listener captures the current item and venue and not
        // those of a recycled holder's earlier item.
        holder.binding.root.setOnClickListener {
            callBack.onChipAreaThreeFlashSaleClickListener(
                flootNum,
                limitedtimevenue,
                flashSaleLayoutId,
                item
            )
        }
    }

    /**
     * Returns an empty string for null or empty input. Otherwise it passes the string to
     * subZeroAndDot. The callers here always pass a BigDecimal's string.
     */
    private fun getBigDecimalString(price: String?): String {
        return if (price.isNullOrEmpty()) {
            ""
        } else {
            CmsComponentStringUtils.subZeroAndDot(price)
        }
    }

    /**
     * Asks the callback for the icon URL each time, so every price row that is shown loads the
     * current URL into its unit view.
     */
    private fun showBeanIconView(view: ImageView) {
        Glide.with(view)
            .load(callBack.getBeanIconUrl())
            .into(view)
    }

    /**
     * Wraps the generated binding so convert can reach the views by name and not through
     * findViewById lookups.
     */
    class ViewHolder(val binding: CmsChipAreaThreeFlashSaleItemBinding) :
        BaseViewHolder(binding.root) {
        /**
         * Lives as long as the holder. It is replaced or cleared on every convert, and stays null
         * when no countdown is running.
         */
        var countDownTextView: CmsCountDownTextView? = null
    }
}

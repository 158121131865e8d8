/*
 * Binds one flash-sale tile of a multi-type list from a FrontOperateSeatMini: a countdown or label
 * chosen from the sale's status and times, a background image, up to two goods with prices, and a
 * click that opens a web page and sends a tracking event. onCreateViewHolder builds a ViewHolder
 * around the view binding, and convert runs on every bind, reads the item's limitedtimevenue and
 * writes each view it touches. The running countdown is kept in the tag of llFromTheStartOrEnd, so
 * each bind must stop and clear the previous one before starting another. The elapsedRealtime held
 * in createdAt is shared by all binds to age the server time.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ColorUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alvito.cms.components.model.FrontOperateSeatMini
import com.alvito.cms.components.model.LimitedTimevenueGoodsList
import com.alvito.cms.components.tracking.FlashSaleCmsTracking
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.widget.utils.StringUtils
import com.alvito.maxstore.mod.mall.R
import com.alvito.maxstore.mod.mall.databinding.MallChipAreaThreeFlashSaleItemBinding
import com.alvito.maxstore.mod.mall.utils.DateTimeUtils
import com.alvito.maxstore.mod.mall.view.CountDownTextView
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import java.math.BigDecimal
import org.json.JSONObject

/**
 * Each bind advances the data's server time by the time elapsed since [createdAt], the
 * elapsedRealtime at which that data was loaded (by default, when the provider is built with it).
 */
class ChipAreaThreeFlashSaleProvider(
    val flootNum: String?, val flashSaleLayoutId: Long?,
    private val createdAt: Long = SystemClock.elapsedRealtime()
) : BaseItemProvider<FrontOperateSeatMini>() {

    /**
     * Keeps the generated binding so convert can reach views by field; convert casts the holder to
     * this type, so it only works with holders made by onCreateViewHolder.
     */
    class ViewHolder(val B: MallChipAreaThreeFlashSaleItemBinding) :
        BaseViewHolder(B.root)

    /**
     * Must equal the type that ChipAreaThreeMultiAdapter gives flash-sale rows, or this provider
     * is not chosen for them.
     */
    override val itemViewType: Int get() = ChipAreaThreeMultiAdapter.MULTI_TYPE_FLASH_SALE

    override val layoutId: Int get() = R.layout.mall_chip_area_three_flash_sale_item

    /**
     * Inflates through the binding with attachToParent false, since the list attaches the row
     * itself; layoutId names the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = MallChipAreaThreeFlashSaleItemBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    /**
     * Rebinds a possibly recycled row, so each view state set here overwrites what an earlier item
     * left. A null limitedtimevenue returns once the countdown is stopped, leaving the rest of the
     * row as it was.
     */
    override fun convert(holder: BaseViewHolder, item: FrontOperateSeatMini) {
        // The cast lets holder.B be used below; the old countdown is stopped before the early
        // return, so a row whose new item has no sale data does not keep ticking.
        holder as ViewHolder
        (holder.B.llFromTheStartOrEnd.tag as? CountDownTextView)?.recycler()
        holder.B.llFromTheStartOrEnd.tag = null

        val limitedtimevenue = item.limitedtimevenue ?: return
        // Ages the server time by the milliseconds elapsed since createdAt: server time 1,000,000,
        // createdAt 5,000 and now 65,000 give 1,060,000.
        val currentServerTime = limitedtimevenue.currentServerTime + (SystemClock.elapsedRealtime() - createdAt)
        // Start and end become timestamps so they can be compared with the aged server time.
        val startTime = DateTimeUtils.dateToStamp(limitedtimevenue.startTime)
        val endTime = DateTimeUtils.dateToStamp(limitedtimevenue.endTime)
        if (currentServerTime != null) {
            // The countdown shows only when status is "6", the aged time lies in [startTime,
            // endTime) and DateTimeUtils.isGreaterThan48Hour returns true for it and endTime.
            // Status "5" shows only the label, and any other case hides both.
            if (TextUtils.equals(
                    limitedtimevenue.status,
                    "6"
                ) && currentServerTime - startTime.toLong() >= 0 && currentServerTime - endTime.toLong() < 0 && DateTimeUtils.isGreaterThan48Hour(
                    currentServerTime,
                    endTime.toLong()
                )
            ) {
                holder.B.llFromTheStartOrEnd.visibility = View.VISIBLE
                holder.B.tvFlashSaleLabel.visibility = View.GONE
                holder.B.llFromTheStartOrEnd.visibility = View.VISIBLE
                holder.B.tvFlashSaleLabel.visibility = View.GONE
                // Time left until the end: end 1,090,000 minus current 1,060,000 passes 30,000 to
                // the timer.
                val difference = endTime.toLong() - currentServerTime
                val countDownTextView = CountDownTextView((holder.B.llFromTheStartOrEnd.context))
                // The tag is set before the timer starts, so the identity check in the tick
                // listener and the stop on the next bind both find this timer.
                holder.B.llFromTheStartOrEnd.tag = countDownTextView
                countDownTextView.startCountDown(difference)
                // A tick writes only while this timer is still the one in the tag, so a timer from
                // an earlier bind of a reused row cannot overwrite the new item's digits.
                countDownTextView.setOnCountDownTickListener { _, day, hour, minute, second, _ ->
                    if (holder.B.llFromTheStartOrEnd.tag !== countDownTextView) return@setOnCountDownTickListener
                    if (day.isNullOrEmpty()) {
                        holder.B.tvHour.text = hour
                        holder.B.tvMinutes.text = minute
                        holder.B.tvSecond.text = second
                    } else {
                        // Days fold into the hour field, since no day view is used: day "2" and
                        // hour "5" show 53.
                        holder.B.tvHour.text =
                            (day.toInt() * 24 + hour.toInt()).toString()
                        holder.B.tvMinutes.text = minute
                        holder.B.tvSecond.text = second
                    }
                }
            } else if (TextUtils.equals(limitedtimevenue.status, "5")) {
                holder.B.llFromTheStartOrEnd.visibility = View.GONE
                holder.B.tvFlashSaleLabel.visibility = View.VISIBLE
            } else {
                holder.B.llFromTheStartOrEnd.visibility = View.GONE
                holder.B.tvFlashSaleLabel.visibility = View.GONE
            }
        }

        val bgImageUrl = limitedtimevenue.bgImageUrl
        // Without an image URL the background falls back to the white colour resource.
        if (!bgImageUrl.isNullOrEmpty()) {
            Glide.with(holder.B.ivFlashSaleBg)
                .load(bgImageUrl)
                .into(holder.B.ivFlashSaleBg)
        } else {
            // Glide is cleared on this view here, so an earlier load into ivFlashSaleBg does not
            // show over this background colour.
            Glide.with(holder.B.ivFlashSaleBg).clear(holder.B.ivFlashSaleBg)
            holder.B.ivFlashSaleBg.setBackgroundColor(holder.B.ivFlashSaleBg.resources.getColor(R.color.col_ffffff))
        }

        // Only lists of one or two goods are shown; an empty, null or longer list hides both
        // slots.
        val goodsList: List<LimitedTimevenueGoodsList>? = limitedtimevenue.goodsList
        if (goodsList.isNullOrEmpty()) {
            holder.B.rlFlashSaleLeftItem.visibility = View.GONE
            holder.B.rlFlashSaleRightItem.visibility = View.GONE
        } else if (goodsList.size == 1) {
            val item0 = goodsList[0]
            holder.B.rlFlashSaleLeftItem.visibility = View.VISIBLE
            holder.B.rlFlashSaleRightItem.visibility = View.GONE
            val picUrl = item0.picUrl
            // With an empty picUrl the slot is cleared, so it shows no image from a previously
            // bound item.
            if (!picUrl.isNullOrEmpty()) {
                Glide.with(holder.B.rlFlashSaleLeftItem)
                    .load(item0.picUrl)
                    .into(holder.B.ivFlashSaleLeftPromotionPicture)
            } else {
                Glide.with(holder.B.rlFlashSaleLeftItem).clear(holder.B.ivFlashSaleLeftPromotionPicture)
            }
            val promPrice = item0.promPrice
            // A null promPrice hides the price row. Otherwise the price is turned into a
            // BigDecimal string before getBigDecimalString formats it.
            if (promPrice != null) {
                holder.B.rlFlashSaleLeftPromPrice.visibility = View.VISIBLE
                holder.B.tvFlashSaleLeftPromPrice.text =
                    getBigDecimalString(BigDecimal(promPrice.toString()).toString())
                // priceType 1 hides the marketing flag, clears the price background and uses the
                // col_ff5757 text colour; 2 shows the flag and the marketing background with white
                // text. Other values change none of these three views, so they keep whatever an
                // earlier bind set.
                when (item0.priceType) {
                    1 -> {
                        holder.B.ivLeftMarketingPriceFlag.isVisible = false
                        holder.B.rlFlashSaleLeftPrice.background = null
                        holder.B.tvFlashSaleLeftPromPrice.setTextColor(
                            ColorUtils.getColor(
                                R.color.col_ff5757
                            )
                        )
                    }
                    2 -> {
                        holder.B.ivLeftMarketingPriceFlag.isVisible = true
                        holder.B.rlFlashSaleLeftPrice.setBackgroundResource(R.drawable.mall_marketing_price_bg)
                        holder.B.tvFlashSaleLeftPromPrice.setTextColor(
                            ColorUtils.getColor(
                                R.color.col_ffffff
                            )
                        )
                    }
                }
            } else {
                holder.B.rlFlashSaleLeftPromPrice.visibility = View.GONE
            }
        } else if (goodsList.size == 2) {
            // The left slot follows the same rules as the one-item branch, and the right slot
            // repeats them with its own views.
            val item0 = goodsList[0]
            holder.B.rlFlashSaleLeftItem.visibility = View.VISIBLE
            holder.B.rlFlashSaleRightItem.visibility = View.VISIBLE
            val picUrl0 = item0.picUrl
            if (!picUrl0.isNullOrEmpty()) {
                Glide.with(holder.B.rlFlashSaleLeftItem)
                    .load(item0.picUrl)
                    .into(holder.B.ivFlashSaleLeftPromotionPicture)
            } else {
                Glide.with(holder.B.rlFlashSaleLeftItem).clear(holder.B.ivFlashSaleLeftPromotionPicture)
            }
            val promPrice0 = item0.promPrice
            if (promPrice0 != null) {
                holder.B.rlFlashSaleLeftPromPrice.visibility = View.VISIBLE
                holder.B.tvFlashSaleLeftPromPrice.text =
                    getBigDecimalString(BigDecimal(promPrice0.toString()).toString())
                when (item0.priceType) {
                    1 -> {
                        holder.B.ivLeftMarketingPriceFlag.isVisible = false
                        holder.B.rlFlashSaleLeftPrice.background = null
                        holder.B.tvFlashSaleLeftPromPrice.setTextColor(
                            ColorUtils.getColor(
                                R.color.col_ff5757
                            )
                        )
                    }
                    2 -> {
                        holder.B.ivLeftMarketingPriceFlag.isVisible = true
                        holder.B.rlFlashSaleLeftPrice.setBackgroundResource(R.drawable.mall_marketing_price_bg)
                        holder.B.tvFlashSaleLeftPromPrice.setTextColor(
                            ColorUtils.getColor(
                                R.color.col_ffffff
                            )
                        )
                    }
                }
            } else {
                holder.B.rlFlashSaleLeftPromPrice.visibility = View.GONE
            }
            // The second goods item fills the right slot with the same image, price and priceType
            // rules.
            val item1 = goodsList[1]
            val picUrl1 = item1.picUrl
            if (!picUrl1.isNullOrEmpty()) {
                Glide.with(holder.B.rlFlashSaleRightItem)
                    .load(item1.picUrl)
                    .into(holder.B.ivFlashSaleRightPromotionPicture)
            } else {
                Glide.with(holder.B.rlFlashSaleRightItem).clear(holder.B.ivFlashSaleRightPromotionPicture)
            }
            val promPrice1 = item1.promPrice
            if (promPrice1 != null) {
                holder.B.rlFlashSaleRightPromPrice.visibility = View.VISIBLE
                holder.B.tvFlashSaleRightPromPrice.text =
                    getBigDecimalString(BigDecimal(promPrice1.toString()).toString())
                when (item1.priceType) {
                    1 -> {
                        holder.B.ivRightMarketingPriceFlag.isVisible = false
                        holder.B.rlFlashSaleRightPrice.background = null
                        holder.B.tvFlashSaleRightPromPrice.setTextColor(
                            ColorUtils.getColor(
                                R.color.col_ff5757
                            )
                        )
                    }
                    2 -> {
                        holder.B.ivRightMarketingPriceFlag.isVisible = true
                        holder.B.rlFlashSaleRightPrice.setBackgroundResource(R.drawable.mall_marketing_price_bg)
                        holder.B.tvFlashSaleRightPromPrice.setTextColor(
                            ColorUtils.getColor(
                                R.color.col_ffffff
                            )
                        )
                    }
                }
            } else {
                holder.B.rlFlashSaleRightPromPrice.visibility = View.GONE
            }
        } else {
            holder.B.rlFlashSaleLeftItem.visibility = View.GONE
            holder.B.rlFlashSaleRightItem.visibility = View.GONE
        }

        // The listener captures this bind's item and limitedtimevenue, and a later bind replaces
        // it. The URL is built at click time from the current base URL, page code, cached city and
        // the item's sort.
        holder.B.root.setOnClickListener {
            val nextPageUrl =
                "${EnvStoreProvider.getBaseUrl()}/max-pagesite/flashsale?pageCode=${ThemeInfoProvider.pageCode}&compId=${flashSaleLayoutId}&sid=${limitedtimevenue.id}&city=${MemberInfoManager.getCacheCityInfo()?.cityId}&sort=${item.sort}" +
                        ""
            // Opens the built URL with the partial loading type from LoadingDelegate.
            StartPageUtils.startWebPage(
                holder.B.root.context,
                nextPageUrl,
                "",
                LoadingDelegate.typePartLoading
            )

            val goodsList: List<LimitedTimevenueGoodsList>? = limitedtimevenue.goodsList
            // The tracking event is sent only when the sale has goods; the page opens either way.
            if (!goodsList.isNullOrEmpty()) {
                val dfProperties = JSONObject()
                dfProperties.put("df_pagename", CMSPageConfig.pageName)
                dfProperties.put("df_pageType", CMSPageConfig.pageTypeName)
                dfProperties.put("df_modulename", TrackingNames.Modules.mallTileThree.value)
                dfProperties.put("df_elementname", TrackingNames.Elements.clickTile.value)
                dfProperties.put("df_HPBanenrNum", item.hpBanenrNum)
                dfProperties.put("df_JumpAddress", nextPageUrl)
                dfProperties.put("df_floorNum", flootNum)
                dfProperties.put("df_status", "营销抢购")
                dfProperties.put("df_contentTitle", "营销抢购")
                dfProperties.put("df_contentSubtitle", "天天优惠 好货低价")
                dfProperties.put("df_content", limitedtimevenue.title)
                var goodsCode = ""
                var goodsName = ""
                var goodsType = ""
                // Builds comma-joined lists in goods order: ids of items with goodsType 13 collect
                // in goodsName, other ids collect in goodsCode, and goodsType gets one label per
                // item. Two items of type 1 with ids 7 and 8 give goodsCode "7,8" and two labels
                // joined by a comma.
                goodsList.forEachIndexed { index, item ->
                    if (item.goodsType != 13) {
                        if (index == 0) {
                            goodsCode = item.goodsId?.toString() ?: ""
                            goodsType = FlashSaleCmsTracking.goodsTypeLabel(goodsType = item.goodsType)
                        } else {
                            goodsCode += ("," + (item.goodsId?.toString() ?: ""))
                            goodsType += ("," + FlashSaleCmsTracking.goodsTypeLabel(goodsType = item.goodsType))
                        }
                    } else {
                        if (index == 0) {
                            goodsName = item.goodsId?.toString() ?: ""
                            goodsType = FlashSaleCmsTracking.goodsTypeLabel(goodsType = item.goodsType)
                        } else {
                            goodsName += ("," + (item.goodsId?.toString() ?: ""))
                            goodsType += ("," + FlashSaleCmsTracking.goodsTypeLabel(goodsType = item.goodsType))
                        }
                    }
                }
                // df_spu_code receives goodsName, the ids from goodsType 13 items; goodsCode is
                // not added to the event.
                dfProperties.put("df_spu_code", goodsName)
                dfProperties.put("df_goodsType", goodsType)
                dfProperties.put("df_goodsname", limitedtimevenue.name)
                dfProperties.put("df_activityid", limitedtimevenue.id)
                Tracking.elementClickCms(dfProperties)
            }
        }
    }

    /**
     * Returns an empty string for null or empty input and otherwise hands the text to
     * StringUtils.subZeroAndDot.
     */
    private fun getBigDecimalString(promPrice: String?): String {
        return if (promPrice.isNullOrEmpty()) "" else StringUtils.subZeroAndDot(promPrice)
    }
}

/*
 * Glide target for the first group-buying price line. It works like the line-2 target, but its
 * spans are shifted past the price text groupItemPriceTemp.
 */
package com.alvito.maxstore.mod.category.adapter

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.alvito.cms.components.widgets.CmsCenterAlignImageSpan

class GroupBookingPriceTarget(
    private val groupBookingString: String,
    private val foregroundColorSpan: ForegroundColorSpan,
    private val groupItemPriceTemp: String,
    private val holder: VirtualAggregationGoodsProvider.ViewHolder
) : SimpleTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        resource.setBounds(
            0,
            0,
            SizeUtils.dp2px(14f),
            SizeUtils.dp2px(14f)
        )
        // 居中
        val centerAlignImageSpan = CmsCenterAlignImageSpan(resource)
        // 大小
        val relativeSizeSpan = RelativeSizeSpan(0.7f)

        // 拼团价格
        val spannableString =
            SpannableString(groupBookingString)


        // Offsets come from groupItemPriceTemp's length, so the string needs at least two
        // characters after that length or setSpan throws. For example, with length 4, index 4 gets
        // the color and 70% size, and index 5 becomes the 14dp icon.
        spannableString.setSpan(
            foregroundColorSpan,
            groupItemPriceTemp.length,
            groupItemPriceTemp.length + 1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            relativeSizeSpan,
            groupItemPriceTemp.length,
            groupItemPriceTemp.length + 1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // 占位
        spannableString.setSpan(
            centerAlignImageSpan,
            groupItemPriceTemp.length + 1,
            groupItemPriceTemp.length + 2,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        // Only tvFuPinPinPrice is written here; the line-2 target writes only
        // tvFuPinPinPriceLine2.
        holder.mBind.tvFuPinPinPrice.text = spannableString
    }
}

/*
 * Glide target that renders the second group-buying price line once its icon loads. The first
 * character is colored and shrunk, the second is replaced by the 14dp icon, and the text then goes
 * into tvFuPinPinPriceLine2.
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

class GroupBookingLine2Target(
    private val groupBookingStringLine2: String,
    private val foregroundColorSpan: ForegroundColorSpan,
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
            SpannableString(groupBookingStringLine2)

        // The string needs at least two characters, or these setSpan calls throw. Index 0 gets the
        // color and 70% size, and index 1 gets the image. The image span is inclusive at both
        // ends; the other two are inclusive only at the start.
        spannableString.setSpan(
            foregroundColorSpan,
            0,
            1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            relativeSizeSpan,
            0,
            1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // 占位
        spannableString.setSpan(
            centerAlignImageSpan,
            1,
            2,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        holder.mBind.tvFuPinPinPriceLine2.text = spannableString
    }
}

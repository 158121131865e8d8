/*
 * When the badge image loads, this rebuilds the group-buying price text, placing spans just after
 * the price prefix. The character right after the prefix is tinted and shrunk to 70%, and the next
 * one is replaced by the 14dp image. The text is read from the ObjectRef when the image arrives,
 * so it shows the latest value assigned to the ref.
 */
package com.alvito.cms.components.delegate

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.alvito.cms.components.widgets.CmsCenterAlignImageSpan
import kotlin.jvm.internal.Ref

class GroupBookingPriceTarget(
    private val groupBookingString: Ref.ObjectRef<String>,
    private val foregroundColorSpan: ForegroundColorSpan,
    private val groupItemPriceTemp: String,
    private val holder: CmsComponentIndexSliceGoodsProvider.ViewHolder
) :
    SimpleTarget<Drawable>() {
    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
        resource.setBounds(0, 0, SizeUtils.dp2px(14.0f), SizeUtils.dp2px(14.0f))
        var span = CmsCenterAlignImageSpan(resource)
        var sizeSpan = RelativeSizeSpan(0.7f)
        var spannableStringBuilder = SpannableString(groupBookingString.element)
        // Offsets count from the prefix length. For groupItemPriceTemp "12.5" (length 4), the
        // color and size spans cover index 4 and the image covers index 5, so the text needs at
        // least 6 characters.
        spannableStringBuilder.setSpan(
            foregroundColorSpan,
            groupItemPriceTemp.length,
            groupItemPriceTemp.length + 1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            sizeSpan,
            groupItemPriceTemp.length,
            groupItemPriceTemp.length + 1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            span,
            groupItemPriceTemp.length + 1,
            groupItemPriceTemp.length + 2,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        holder.B.tvFuPinPinPrice.text = spannableStringBuilder
    }
}

/*
 * When the badge image finishes loading, this builds the second group-buying line. The first
 * character is tinted and shrunk to 70% size, and the second character is replaced by the image
 * drawn at a fixed 14dp square. The result goes straight into the holder's tvFuPinPinPriceLine2.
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

class GroupBookingLine2Target(
    private val groupBookingStringLine2: String,
    private val foregroundColorSpan: ForegroundColorSpan,
    private val holder: CmsComponentIndexSliceGoodsProvider.ViewHolder
) :
    SimpleTarget<Drawable>() {
    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
        resource.setBounds(0, 0, SizeUtils.dp2px(14f), SizeUtils.dp2px(14f))
        var span = CmsCenterAlignImageSpan(resource)
        var sizeSpan = RelativeSizeSpan(0.7f)
        // The string needs at least two characters, or the spans at 0..1 and 1..2 fall outside it.
        var spannableStringBuilder = SpannableString(groupBookingStringLine2)
        spannableStringBuilder.setSpan(
            foregroundColorSpan,
            0,
            1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            sizeSpan,
            0,
            1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(span, 1, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        holder.B.tvFuPinPinPriceLine2.text = spannableStringBuilder
    }
}

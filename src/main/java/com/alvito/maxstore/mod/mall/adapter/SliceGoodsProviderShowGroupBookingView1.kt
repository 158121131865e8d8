/*
 * Glide target that builds the second group-buy price line once its icon loads: the first
 * character is recolored and shrunk to 70% size, the second character is replaced by the icon
 * sized to 14x14 dp, and the result is set on the holder's line-two price view.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.alvito.maxstore.mod.mall.view.CenterAlignImageSpan

class SliceGoodsProviderShowGroupBookingView1(
    private val groupBookingStringLine2: String,
    private val foregroundColorSpan: ForegroundColorSpan,
    private val holder: SliceGoodsProvider.ViewHolder
) : SimpleTarget<Drawable?>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
        resource.setBounds(0, 0, SizeUtils.dp2px(14f), SizeUtils.dp2px(14f))
        val centerAlignImageSpan = CenterAlignImageSpan(resource)
        val relativeSizeSpan = RelativeSizeSpan(0.7f)//0.7f:默认大小的70%
        // The string needs at least two characters, since the spans cover indices 0 and 1; a
        // shorter string makes setSpan throw.
        val spannableString = SpannableString(groupBookingStringLine2)
        spannableString.setSpan(
            foregroundColorSpan,
            0,
            1,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            relativeSizeSpan,
            0,
            1,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            centerAlignImageSpan,
            1,
            2,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        holder.B.tvFuPinPinPriceLine2.text = spannableString
    }
}

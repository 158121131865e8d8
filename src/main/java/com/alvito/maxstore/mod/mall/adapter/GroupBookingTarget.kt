/*
 * Glide target that waits for the icon drawable to load, then styles the group-buying price text
 * and puts it into the holder's tvFuPinPinPrice. The text is read from the shared Ref only when
 * loading finishes.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.alvito.maxstore.mod.mall.view.CenterAlignImageSpan
import kotlin.jvm.internal.Ref

/**
 * 拼团价
 */
class GroupBookingTarget(
    private val groupBookingString:Ref.ObjectRef<String>,
    private val foregroundColorSpan:ForegroundColorSpan,
    private val groupItemPriceTemp: String,
    private val holder: SliceGoodsProvider.ViewHolder
) : SimpleTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // ImageSpan draws the drawable within its bounds, so without this 14dp square the icon
        // would have no size.
        resource.setBounds(0, 0, SizeUtils.dp2px(14f), SizeUtils.dp2px(14f))
        val imageSpan = CenterAlignImageSpan(resource)
        val sizeSpan = RelativeSizeSpan(0.7f)
        val spannableString = SpannableString(groupBookingString.element)
        // The offsets assume the text starts with groupItemPriceTemp and has at least two more
        // characters. For example, with a temp of length 4, index 4 gets the colour and the 0.7
        // scale, and index 5 is replaced by the icon. A shorter string makes setSpan throw.
        spannableString.setSpan(
            foregroundColorSpan,
            groupItemPriceTemp.length, groupItemPriceTemp.length + 1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            sizeSpan,
            groupItemPriceTemp.length, groupItemPriceTemp.length + 1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            imageSpan,
            groupItemPriceTemp.length + 1, groupItemPriceTemp.length + 2,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        holder.B.tvFuPinPinPrice.text = spannableString
    }
}

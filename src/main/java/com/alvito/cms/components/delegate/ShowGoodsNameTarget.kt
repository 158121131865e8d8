/*
 * When the name badge image loads, this rebuilds the goods name so that the image sits in front of
 * it, at a height tied to the screen width. A pre-sale item shows the pre-sale label on a rounded
 * colored background, then the image, then the name. Other items show the image, then the name.
 * The finished text replaces the holder's tvName.
 */
package com.alvito.cms.components.delegate

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.alvito.cms.components.model.GoodsElement
import com.alvito.cms.components.widgets.CmsCenterAlignImageSpan
import com.alvito.cms.components.widgets.CmsRoundBackgroundColorSpanView
import kotlin.jvm.internal.Ref

class ShowGoodsNameTarget(
    private val item: GoodsElement,
    private val spannableStringLast: Ref.ObjectRef<String>,
    private val preSellName: String,
    private val holder: CmsComponentIndexSliceGoodsProvider.ViewHolder
) :
    SimpleTarget<Drawable>() {
    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
        // The two spaces give the image span one character to replace and leave one as a gap
        // before the name.
        var spannableString =
            if (item.isPreSell)
            //预售标记，要显示在名称前面
                spannableStringLast.element + "  " + item.name
            else
                "  " + item.name
        var spannableStringBuilder = SpannableString(spannableString)
        val resourceWidth = resource.minimumWidth
        val resourceHeight = resource.minimumHeight
        // The height is 3.73% of the screen width, and the width follows the image's aspect ratio,
        // capped at 15.2%. On a 1080px screen the height is 40px, a 200x50 image gets 160px, and a
        // 300x50 image would need 240px, so it is cut to 164px.
        val maxWidth = (0.152f * ScreenUtils.getScreenWidth()).toInt()
        val maxHeight = (0.037333332f * ScreenUtils.getScreenWidth()).toInt()
        var nameImageWidth = (maxHeight.toFloat() * (resourceWidth.toFloat() / resourceHeight.toFloat())).toInt()
        nameImageWidth = if (nameImageWidth < maxWidth) nameImageWidth else maxWidth
        resource.setBounds(0, 0, nameImageWidth, maxHeight)
        var span = CmsCenterAlignImageSpan(resource)
        var background = CmsRoundBackgroundColorSpanView(
            Color.parseColor("#FF3FA6FF"),
            Color.parseColor("#FFFFFFFF")
        )
        if (item.isPreSell) {
            // These offsets use preSellName's length, so they line up only while the text in
            // spannableStringLast starts with preSellName.
            spannableStringBuilder.setSpan(
                background,
                0,
                preSellName.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                span,
                preSellName.length,
                preSellName.length + 1,
                2
            )
            holder.B.tvName.text = spannableStringBuilder
        } else {
            spannableStringBuilder.setSpan(span, 0, 1, 2)
            holder.B.tvName.text = spannableStringBuilder
        }
    }
}

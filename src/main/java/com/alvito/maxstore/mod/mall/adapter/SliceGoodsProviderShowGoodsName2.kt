/*
 * Glide target that, once the tag image loads, scales it to a screen-relative height and shows it
 * inline with the goods name in the holder's name view. For pre-sale items the text starts with
 * spannableStringLast.element, the first preSellName.length characters get a rounded background
 * span and the image replaces the next character; otherwise the image replaces the leading space
 * before the name.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.alvito.cms.components.model.GoodsElement
import com.alvito.maxstore.mod.mall.view.CenterAlignImageSpan
import com.alvito.maxstore.mod.mall.view.RoundBackgroundColorSpanView
import kotlin.jvm.internal.Ref

class SliceGoodsProviderShowGoodsName2(
    private val item: GoodsElement,
    private val spannableStringLast: Ref.ObjectRef<String>,
    private val preSellName: String,
    private val holder: SliceGoodsProvider.ViewHolder
) : SimpleTarget<Drawable?>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {

        val spannableString  =
            if (item.isPreSell) {
                SpannableString("${spannableStringLast.element}  ${item.name}")
            }else {
                SpannableString("  ${item.name}")
            }

        val  drawWidth = resource.minimumWidth
        val  drawHeight = resource.minimumHeight
        // Limits come from screen width: on a 1080 px screen maxWidht is 164 and maxHeight is 40.
        val maxWidht  = (ScreenUtils.getScreenWidth()*0.152f).toInt()
        val maxHeight = (ScreenUtils.getScreenWidth()*0.037333332f).toInt()
        val newDrawHeight =  maxHeight
        // Height is fixed and width follows the aspect ratio: a 120x30 image becomes 160x40, while
        // a 200x30 one gives 266 and is clamped to 164 below, narrowing it without changing
        // height.
        val newDrawWitdh = (newDrawHeight*(drawWidth*1.0f/drawHeight)).toInt()
        var newDrawWitdh2 = newDrawWitdh
        if(newDrawWitdh >= maxWidht){
            newDrawWitdh2 = maxWidht
        }
        resource.setBounds(0,0,newDrawWitdh2,newDrawHeight)
        val imageSpan = CenterAlignImageSpan(resource)
        val roundBackgroundColorSpanView = RoundBackgroundColorSpanView(
            Color.parseColor("#FF3FA6FF"),
            Color.parseColor("#FFFFFFFF")
        )
        if(item.isPreSell){
            spannableString.setSpan(
                roundBackgroundColorSpanView,
                0,
                preSellName.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                imageSpan,
                preSellName.length,
                preSellName.length + 1,
                2
            )
            holder.B.tvName.text = spannableString
        }else{
            spannableString.setSpan(
                imageSpan,
                0,
                1,
                2
            )
            holder.B.tvName.text = spannableString
        }
    }

}

/*
 * Glide target that builds the goods-name text once the tag image loads, with the image inline
 * near its start. Presale goods get a prefix with a rounded background span, followed by the
 * image. Other goods get only the image in place of a leading space. It sets the name TextView's
 * line limit before assigning the text.
 */
package com.alvito.maxstore.mod.category.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.alvito.cms.components.widgets.CmsCenterAlignImageSpan
import com.alvito.cms.components.widgets.CmsVirtualRoundBackgroundColorSpanView
import com.alvito.maxstore.mod.category.bean.ShoppingGuideGoodsListByCategoryData

class GoodsNameTarget(
    private val item: ShoppingGuideGoodsListByCategoryData,
    private val spannableStringLast: String,
    private val preSellName: String,
    private val holder: VirtualAggregationGoodsProvider.ViewHolder,
    private val provider: VirtualAggregationGoodsProvider
) :
    SimpleTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // 预售
        val spannableString =
            if (item.preSaleGoods) // 预售
                SpannableString("${spannableStringLast}  ${item.goodsName}")
            else SpannableString("  ${item.goodsName}")

        val minimumWidth: Int = resource.minimumWidth
        val minimumHeight: Int = resource.minimumHeight
        // Image height is a fixed share of the screen width, and the width follows the drawable's
        // aspect ratio, capped at newWidth. For example, a 1080 screen and a 200x50 image give
        // newWidth 164, newHeight 40 and newWidth2 160, so the bounds are 160x40.
        val width = ScreenUtils.getScreenWidth()
        val newWidth = (0.152F * width).toInt()
        val newHeight = (0.037333332F * width).toInt()
        val newWidth2 = (newHeight * (minimumWidth / minimumHeight.toFloat())).toInt()
        resource.setBounds(0, 0, if (newWidth2 < newWidth) newWidth2 else newWidth, newHeight)
        //适用于一般图标
        val centerAlignImageSpan = CmsCenterAlignImageSpan(resource)

        // 预售背景色
        val centerVirtualRoundBackgroundColorSpan =
            CmsVirtualRoundBackgroundColorSpanView(
                Color.parseColor("#0D247dff"),
                Color.parseColor("#FF247DFF")
            )

        if (item.preSaleGoods) { // 预售
            spannableString.run {
                // Both spans are placed by preSellName's length, not by spannableStringLast's.
                // They line up with the text only when the prefix starts with preSellName: the
                // background covers those characters and the image takes the next one.
                setSpan(
                    centerVirtualRoundBackgroundColorSpan,
                    0,
                    preSellName.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    centerAlignImageSpan,
                    preSellName.length,
                    preSellName.length + 1,
                    2
                )
            }
            holder.mBind.tvName.maxLines = 2
            holder.mBind.tvName.text = spannableString
        } else {

            // In English mode a wide image limits the name to one line. The 100 is compared with
            // the uncapped newWidth2, not with the bounds actually set.
            if (provider.isEnglish && newWidth2 > 100) {
                holder.mBind.tvName.maxLines = 1
            } else {
                holder.mBind.tvName.maxLines = 2
            }

            // 占位
            spannableString.run {
                setSpan(
                    centerAlignImageSpan,
                    0,
                    1,
                    2
                )
            }
            holder.mBind.tvName.text = spannableString
        }
    }
}

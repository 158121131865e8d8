/*
 * Fits a price into a TextView: resetTextSize measures the text against a maximum width and
 * shrinks the font by 2 dp once if it is too wide. If it still doesn't fit, it allows two lines
 * ending in an ellipsis; resetTextSizeNormal only applies the default size. With isMore, the price
 * is followed by a space and 起, sized through spans rather than the view's text size.
 */
package com.alvito.maxstore.lib.widget.utils

import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.SizeUtils

/**
 * Desc: 动态调整文字大小工具类
 */
object ResetTextSizeUtils {

    fun resetTextSize(
        tv: TextView,
        maxWidthDp: Float,
        price: String?,
        marginRightSize: Float,
        rllPrice: RelativeLayout,
        defaultTextSize: Float,
        isMore: Boolean = false
    ) {
        // A null or empty price clears the text and leaves the lines, size and margin as they
        // were.
        if (price.isNullOrEmpty()) {
            tv.text = ""
            return
        }
        try {
            var count = 0
            // One line until a width check below asks for two.
            tv.setLines(1)
            tv.ellipsize = null
            if (isMore) {
                val ssMore = SpannableString("$price 起")
                // This span sizes the price and the space, from 0 up to lastIndex, at
                // defaultTextSize dp; the next span gives the last character, 起, a fixed 12 dp.
                ssMore.setSpan(
                    AbsoluteSizeSpan(defaultTextSize.toInt(), true),
                    0,
                    ssMore.lastIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ssMore.setSpan(
                    AbsoluteSizeSpan(12, true),
                    ssMore.lastIndex,
                    ssMore.lastIndex + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Measuring takes the spans into account, so shrinking the spans can end the loop.
                var width: Float = Layout.getDesiredWidth(ssMore, tv.paint)
                while (width > SizeUtils.dp2px(maxWidthDp)) {
                    // count allows exactly one shrink: with defaultTextSize 16, the text is
                    // measured at 16 dp and retried at 14 dp. If it is still wider than
                    // maxWidthDp, the text moves to two lines instead of shrinking further.
                    if (count >= 1) {
                        tv.setLines(2)
                        tv.ellipsize = TextUtils.TruncateAt.END
                        break
                    }
                    count++
                    ssMore.setSpan(
                        AbsoluteSizeSpan((defaultTextSize - 2).toInt(), true),
                        0,
                        ssMore.lastIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    ssMore.setSpan(
                        AbsoluteSizeSpan(10, true),
                        ssMore.lastIndex,
                        ssMore.lastIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    width = Layout.getDesiredWidth(ssMore, tv.paint)
                }
                tv.text = ssMore
                // If the layout params aren't RelativeLayout.LayoutParams, this cast throws and
                // the catch returns with the text already set but no margin applied.
                val layoutParams = rllPrice.layoutParams as RelativeLayout.LayoutParams
                layoutParams.setMargins(0, 0, SizeUtils.dp2px(marginRightSize), 0)
                return
            } else {
                // The size is set in pixels converted from dp, so the shrink step below can
                // subtract dp2px(2f) directly from textSize.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px(defaultTextSize).toFloat())
                var width: Float = tv.paint.measureText(price)
                while (width > SizeUtils.dp2px(maxWidthDp)) {
                    if (count >= 1) {
                        tv.setLines(2)
                        tv.ellipsize = TextUtils.TruncateAt.END
                        break
                    }
                    count++
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.textSize - SizeUtils.dp2px(2f))
                    width = tv.paint.measureText(price)
                }
                tv.text = price
                val layoutParams = rllPrice.layoutParams as RelativeLayout.LayoutParams
                layoutParams.setMargins(0, 0, SizeUtils.dp2px(marginRightSize), 0)
                return
            }
        } catch (e: Exception) {
            // Any exception ends the call quietly and keeps whatever steps already ran.
            return
        }
    }

    /**
     * Unlike resetTextSize, this never measures or resets lines or ellipsis, so a view left at two
     * lines stays that way. With isMore, the view's text size is left unchanged and only the spans
     * set the size.
     */
    fun resetTextSizeNormal(
        tv: TextView, price: String?, defaultTextSize: Float, isMore: Boolean = false
    ) {
        if (price.isNullOrEmpty()) {
            tv.text = ""
            return
        }
        try {
            if (isMore) {
                val ssMore = SpannableString("$price 起")
                ssMore.setSpan(
                    AbsoluteSizeSpan(defaultTextSize.toInt(), true),
                    0,
                    ssMore.lastIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ssMore.setSpan(
                    AbsoluteSizeSpan(12, true),
                    ssMore.lastIndex,
                    ssMore.lastIndex + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tv.text = ssMore
                return
            } else {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px(defaultTextSize).toFloat())
                tv.text = price
                return
            }
        } catch (e: Exception) {
            return
        }
    }
}

/*
 * Fits a price into a TextView. The code sets the default size and measures the width. If the
 * price is wider than the maximum, it shrinks the text once by 2dp. If the price is still too
 * wide, it allows two lines with an end ellipsis; otherwise it keeps one line. With `isMore` the
 * suffix "起" is appended and sized with its own spans. `resetTextSize` also sets a right margin on
 * the container. `resetTextSizeNormal` only applies the default size, with no measuring. Both
 * return quietly on empty input or on any exception.
 */
package com.alvito.cms.components.widgets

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
 * 重置字体
 */
object CmsResetTextSizeUtils {


    /**
     * 重置文字大小
     */
    fun resetTextSize(
        tv: TextView,
        maxWidthDp:Float, //textview最大宽度
        price:String?,
        marginRightSize:Float, //右边距
        rllPrice:RelativeLayout,
        defaultTextSize:Float, //默认dp
        isMore:Boolean = false //true 时价格后加“起”
    ){
        // Null or empty input clears the text and returns. Lines, ellipsis and margin keep their
        // previous values.
        if (price.isNullOrEmpty()){
            tv.text = ""
            return
        }
        try {
            if (isMore){
                // `lastIndex` is the index of "起", so the first span covers the price and the
                // space, and the second covers only the suffix. For example, "99" becomes "99 起":
                // span [0,3) uses the default size and span [3,4) uses 12.
                val spannableString = SpannableString(price + " " +  "起")
                // With `dip` set to true, span sizes are in dp.
                spannableString.setSpan(AbsoluteSizeSpan(defaultTextSize.toInt(), true), 0, spannableString.lastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                //“起”字单独设置字号
                spannableString.setSpan(AbsoluteSizeSpan(12, true), spannableString.lastIndex,spannableString.lastIndex+1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                //获取默认字体长度
                var defaultPriceWidth = Layout.getDesiredWidth(spannableString, tv.paint)
                //最多缩小一次
                var count = 0
                // The loop runs at most once. In the spanned case the measured width includes
                // the span sizes.
                while ((defaultPriceWidth > SizeUtils.dp2px(maxWidthDp)) && count <1){
                    // On the shrink pass the price drops by 2dp and the suffix goes from 12 to 10.
                    count++
                    spannableString.setSpan(AbsoluteSizeSpan((defaultTextSize - 2).toInt(), true), 0, spannableString.lastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableString.setSpan(AbsoluteSizeSpan(10, true), spannableString.lastIndex,spannableString.lastIndex+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // The width is measured again with the new spans, using the view's paint.
                    defaultPriceWidth = Layout.getDesiredWidth(spannableString, tv.paint)
                }
                // Still too wide after one shrink, so allow two lines with an ellipsis at the end.
                // Otherwise it is reset back to one line.
                if (defaultPriceWidth > SizeUtils.dp2px(maxWidthDp)){
                    //字体缩小后还是超过控件长度 需要多行显示
                    tv.setLines(2)
                    tv.ellipsize = TextUtils.TruncateAt.END
                }else{
                    tv.setLines(1)
                    tv.ellipsize = null
                }
                //完成价格重置
                tv.text = spannableString
                //调整右边距
                (rllPrice.layoutParams as RelativeLayout.LayoutParams).setMargins(0,0,SizeUtils.dp2px(marginRightSize),0)
            }else{
                // The size is set on the view itself because `measureText` below reads the view's
                // paint at that size.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px(defaultTextSize).toFloat())
                // This measures the whole price at the current paint size, in pixels, to compare
                // with `maxWidthDp` converted to pixels.
                var defaultPriceWidth = tv.paint.measureText(price)
                //最多缩小一次
                var count = 0
                while ((defaultPriceWidth > SizeUtils.dp2px(maxWidthDp)) && count < 1){
                    count ++
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,  tv.textSize - SizeUtils.dp2px(2f));
                    defaultPriceWidth = tv.paint.measureText(price)
                }
                if (defaultPriceWidth > SizeUtils.dp2px(maxWidthDp)){
                    //字体缩小后还是超过控件长度 需要多行显示
                    tv.setLines(2)
                    tv.ellipsize = TextUtils.TruncateAt.END
                }else{
                    tv.setLines(1)
                    tv.ellipsize = null
                }
                //完成价格重置
                tv.text = price
                //调整右边距
                (rllPrice.layoutParams as RelativeLayout.LayoutParams).setMargins(0,0,SizeUtils.dp2px(marginRightSize),0)
            }
        }catch (e: Exception){}
    }

    //重置正常大小
    fun resetTextSizeNormal(
        tv: TextView,
        price:String?,
        defaultTextSize:Float, //默认dp
        isMore:Boolean = false //true 时价格后加“起”
    ){
        if (price.isNullOrEmpty()){
            tv.text = ""
            return
        }
        try {
            if (isMore){
                val spannableString = SpannableString(price + " " +  "起")
                // Same span layout as `resetTextSize`, but lines, ellipsis and margin are not
                // touched.
                spannableString.setSpan(AbsoluteSizeSpan(defaultTextSize.toInt(), true), 0, spannableString.lastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(AbsoluteSizeSpan(12, true), spannableString.lastIndex,spannableString.lastIndex+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                tv.text = spannableString
            }else{
                // The default size is given in dp and set in pixels.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px(defaultTextSize).toFloat())
                tv.text = price
            }
        }catch (e: Exception){
        }
    }
}

/*
 * Shows a price with an optional discount label by inflating a layout into this FrameLayout and
 * keeping references to its child views. setDiscount picks a long or short background image
 * depending on whether discount text is present, and init calls it with an empty string so the
 * view starts in the short, no-discount state.
 */
package com.alvito.cms.components.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.alvito.cms.components.R

/**
 * vip价格展示控件
 * */
class CmsExclusivePriceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    var ctx: Context
    var v_bg: View
    var discount: TextView
    var exclusive_price: TextView
    var margin: View
    init {
        ctx = getContext()
        val view: View = LayoutInflater.from(ctx).inflate(R.layout.cms_exclusive_price_view, null)
        v_bg = view.findViewById(R.id.v_bg)
        discount = view.findViewById(R.id.discount)
        exclusive_price = view.findViewById(R.id.exclusive_price)
        margin = view.findViewById(R.id.margin)
        addView(view)
        setDiscount("")
    }

    fun setDiscount(str: String?) {
        // Null and empty both go to the else branch, so setDiscount(null) clears the label and
        // shows the short background.
        if (str != null && str.isNotEmpty()) {
            discount.text = str
            v_bg.setBackgroundResource(R.mipmap.mall_vp_long_bg)
        } else {
            discount.text = ""
            v_bg.setBackgroundResource(R.mipmap.mall_vp_short_bg)
        }
    }

    fun setPrice(str: String?) {
        // The string is shown as given, with no formatting, and a null str leaves the price blank.
        exclusive_price.text = str
    }
}

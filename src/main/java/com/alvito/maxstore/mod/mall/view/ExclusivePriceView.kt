/*
 * Shows an exclusive price beside an optional discount label, inflating its own layout and adding
 * it as a child in init. setDiscount picks the background from whether the label has text: the
 * short one when it is empty, the long one otherwise. In English it also rewrites the discount as
 * a percentage off before appending the localized suffix.
 */
package com.alvito.maxstore.mod.mall.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.alvito.maxstore.lib.under.utils.LanguageUtil
import com.alvito.maxstore.mod.mall.R

class ExclusivePriceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    lateinit var v_bg: View
    lateinit var discount: TextView
    lateinit var exclusive_price: TextView
    lateinit var margin: View

    lateinit var ctx: Context

    init {
        ctx = context
        val mView: View =
            LayoutInflater.from(context).inflate(R.layout.mall_exclusive_price_view, null)
        v_bg = mView.findViewById(R.id.v_bg)
        discount = mView.findViewById(R.id.discount)
        exclusive_price = mView.findViewById(R.id.exclusive_price)
        margin = mView.findViewById(R.id.margin)
        addView(mView)
        // Starts in the empty state, so the short background is in place before any caller
        // supplies a discount.
        setDiscount("")
    }

    fun setDiscount(discountStr: String?) {
        if (discountStr == null || discountStr.length <= 0) {
            discount.text = ""
            v_bg.setBackgroundResource(R.mipmap.mall_vp_short_bg)
        } else {
            var discountStrT = discountStr
            if (LanguageUtil.isEN()) {
                try {
                    // For example, "8.5" gives 100 - 85 = 15, shown as "15%". "7.75" gives 22.5,
                    // which toInt truncates to "22%". Text that toFloat cannot parse is left as
                    // given.
                    discountStrT =  (100 - discountStrT.toFloat() * 10).toInt().toString() + "%"
                } catch (exception: Exception) {
                    // not a number: show the text as given
                }
            }
            // The localized suffix is appended in every language, whether or not the value was
            // converted.
            discount.text = "$discountStrT${ctx.resources.getString(R.string.text_discount)}"
            v_bg.setBackgroundResource(R.mipmap.mall_vp_long_bg)
        }
    }

    fun setPrice(priceStr: String?) {
        exclusive_price.text = priceStr
    }
}

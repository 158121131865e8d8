/*
 * Shows a price as a grayscale icon next to a text label inside a FrameLayout. The constructor
 * reads the icon size and text size from the mall_MarkingPriceView attributes. It then calls
 * initView, which inflates mall_marking_price, applies those sizes and a zero-saturation filter,
 * loads the icon and adds the inflated layout. Callers then update the views found by initView
 * through setText and setImage.
 */
package com.alvito.maxstore.mod.mall.view

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.alvito.maxstore.mod.mall.R

class MarkingPriceView : FrameLayout{

    @JvmOverloads
    constructor(ctx: Context, attrs: AttributeSet? = null) : super(ctx, attrs){
        this.ctx = ctx
        // Attributes missing from the XML default to 0, which gives a 0×0 icon and a 0 px text
        // size.
        val types = context.obtainStyledAttributes(attrs, R.styleable.mall_MarkingPriceView)
        iconHeight = types.getDimensionPixelSize(R.styleable.mall_MarkingPriceView_mall_icon_height, 0)
        iconWidth = types.getDimensionPixelSize(R.styleable.mall_MarkingPriceView_mall_icon_width, 0)
        textSize = types.getDimensionPixelSize(R.styleable.mall_MarkingPriceView_mall_text_size, 0)
        initView()
    }

    private var ctx: Context?= null
    private var iconHeight: Int = 0
    private var iconWidth: Int = 0
    private var textSize: Int = 0
    private var numText: TextView? = null
    private var icon: ImageView? = null

    fun initView(){
        // Uses ctx, which the constructor assigns before calling this method. The inflated layout
        // is attached by addView only after the icon and text are configured.
        val rootView = LayoutInflater.from(ctx!!).inflate(R.layout.mall_marking_price, null)
        numText = rootView.findViewById(R.id.num_text)
        icon = rootView.findViewById(R.id.icon)
        icon?.layoutParams?.width = iconWidth;
        icon?.layoutParams?.height = iconHeight;
        numText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat());
        val cm = ColorMatrix()
        // Saturation 0 renders the icon in gray, whatever colors the loaded image has.
        cm.setSaturation(0f)
        val colorFilter = ColorMatrixColorFilter(cm)
        icon?.setColorFilter(colorFilter)
        setImage()
        addView(rootView)
    }

    /**
     * A null text clears the label instead of keeping the previous value.
     */
    fun setText(text: CharSequence?){
        if (text != null){
            numText?.text = text
        }else
            numText?.text = ""
    }

    fun setImage(url: String = ""){
        // Glide loads url only when both ctx and the icon exist. The mipmap background takes
        // effect only when ctx is null but the icon is present.
        if (ctx  != null && icon != null)
            Glide.with(ctx!!).load(url).into(icon!!)
        else
            icon?.setBackgroundResource(R.mipmap.ic_gold_beans_line_price)
    }
}

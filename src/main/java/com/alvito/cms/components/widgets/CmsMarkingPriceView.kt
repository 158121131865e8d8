/*
 * Shows a number beside a greyed-out icon. The constructor reads the icon size and text size from
 * attributes, then `initView` inflates the child layout, applies those sizes, sets a
 * zero-saturation filter on the icon, loads the image and adds the layout as this view's child.
 * `setText` and `setImage` update the two children later.
 */
package com.alvito.cms.components.widgets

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
import com.alvito.cms.components.R

/**
 * 标价icon
 */
class CmsMarkingPriceView : FrameLayout {

    private var numText: TextView? = null
    private var icon: ImageView? = null
    private var iconHeight: Int = 0
    private var iconWidth:Int = 0
    private var textSize:Int = 0
    private var ctx: Context? = null
    constructor(ctx: Context) : this(ctx, null)
    constructor(ctx: Context, attrs: AttributeSet?) : super(ctx, attrs) {
        this.ctx = ctx
        val ta = getContext().obtainStyledAttributes(attrs, R.styleable.Cms_Mall_MarkingPriceView)
        // An attribute that is not set gives 0 for its size.
        iconHeight = ta.getDimensionPixelSize(R.styleable.Cms_Mall_MarkingPriceView_cms_mall_icon_height, 0)
        iconWidth = ta.getDimensionPixelSize(R.styleable.Cms_Mall_MarkingPriceView_cms_mall_icon_width, 0)
        textSize = ta.getDimensionPixelSize(R.styleable.Cms_Mall_MarkingPriceView_cms_mall_text_size, 0)
        initView()
    }

    /**
     * icon 灰色化
     */
    fun initView() {
        val view = LayoutInflater.from(ctx).inflate(R.layout.cms_marking_price, null)
        numText = view.findViewById(R.id.num_text)
        icon = view.findViewById(R.id.icon)
        // The icon's width and height are set directly on its layout params.
        icon?.layoutParams?.width = iconWidth
        icon?.layoutParams?.height = iconHeight
        numText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        val saturationMatrix = ColorMatrix()
        // Saturation 0 gives grayscale. The filter stays on the ImageView, so any image loaded
        // later is grey too.
        saturationMatrix.setSaturation(0f)
        val colorFilter = ColorMatrixColorFilter(saturationMatrix)
        icon?.setColorFilter(colorFilter)
        // The first load passes the default empty URL.
        setImage()
        addView(view)
    }

    /**
     * 设置text
     */
    fun setText(text: CharSequence?) {
       // A null text clears the number instead of leaving the old value.
       if (text != null) {
           numText?.text = text
       } else numText?.text = ""
    }

    /**
     * 设置icon
     */
    fun setImage(url: String = "") {
        // When both `ctx` and `icon` are set, Glide loads the URL. Otherwise only the bundled
        // background resource is applied.
        if (ctx != null && icon != null) Glide.with(ctx!!).load(url).into(icon!!)
        else icon?.setBackgroundResource(R.mipmap.cms_icon_gold_beans_line_price)
    }
}

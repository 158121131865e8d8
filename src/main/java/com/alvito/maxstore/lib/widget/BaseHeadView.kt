/*
 * Avatar widget that inflates an image and a text label from widget_base_head_view and shows a
 * URL, a resource id or a colour fallback. Both constructors inflate first, so the XML attributes
 * can style the label afterwards. The setHeadImg overloads show the label only when isDefault is
 * true, and they choose between loading with Glide and a plain resource.
 */
package com.alvito.maxstore.lib.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.growingio.android.sdk.autoburry.VdsAgent
import android.widget.ImageView

class BaseHeadView : ConstraintLayout {

    var ctx: Context
    lateinit var headImg: ImageView
    private lateinit var tvHeaderWord: TextView

    constructor(ctx: Context) : super(ctx) {
        this.ctx = ctx
        initView()
    }

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {
        this.ctx = ctx
        initView()
        // This must follow initView, which assigns tvHeaderWord. keyNameSize is read in pixels,
        // with a default of 42px, and is applied with COMPLEX_UNIT_PX so it is not scaled again.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseHeadView)
        val keyNameColor = typedArray.getColor(R.styleable.BaseHeadView_keyNameColor,ContextCompat.getColor(context,R.color.col_e44f4d))
        val keyNameSize = typedArray.getDimension(R.styleable.BaseHeadView_keyNameSize,42f)
        tvHeaderWord.setTextColor(keyNameColor)
        tvHeaderWord.setTextSize(TypedValue.COMPLEX_UNIT_PX, keyNameSize)
    }

    fun initView() {
        // The view is inflated with a null parent and then added, so the layout root's own XML
        // layout params are dropped and the child gets default params.
        val view = LayoutInflater.from(ctx).inflate(R.layout.widget_base_head_view, null)
        headImg = view.findViewById(R.id.head_img)
        tvHeaderWord = view.findViewById(R.id.tv_header_word)
        addView(view)
    }

    /**
     * 加载图片
     * @param showDefaultBg 默认头像时，是否显示底背景效果
     */
    fun setHeadImg(url: String?, isDefault:Boolean?, keyName:String?, defaultColor:Int = R.color.col_1a2c7dff , showDefaultBg:Boolean = true) {
//        isDefault:true 水印默认头像
        if (isDefault == true) {
            tvHeaderWord.text = keyName
            tvHeaderWord.visibility = VISIBLE
            VdsAgent.onSetViewVisibility(tvHeaderWord, VISIBLE)
        } else {
            tvHeaderWord.visibility = GONE
            VdsAgent.onSetViewVisibility(tvHeaderWord, GONE)
        }

        // For example, with isDefault true, showDefaultBg false and a URL, the URL is ignored and
        // defaultColor shows. A null or empty URL always shows defaultColor.
        if (!url.isNullOrEmpty()) {
            if (isDefault == true && !showDefaultBg) {
                headImg.setImageResource(defaultColor)
            } else {
                Glide.with(ctx).load(url).into(headImg)
            }
        } else {
//            url 为空时， 显示底背景为默认颜色
            headImg.setImageResource(defaultColor)
        }

    }


    /**
     * 加载图片
     * @param showDefaultBg 默认头像时，是否显示底背景效果
     */
    fun setHeadImg(url: String?, isDefault:Boolean?, keyName:String?, defaultColor:Int = R.color.col_1a2c7dff , showDefaultBg:Boolean = true, keyWordColor:Int = R.color.col_ffffff) {
//        isDefault:true 水印默认头像
        if (isDefault == true) {
            tvHeaderWord.text = keyName
            tvHeaderWord.visibility = VISIBLE
            VdsAgent.onSetViewVisibility(tvHeaderWord, VISIBLE)
            // keyWordColor is a colour resource id resolved through ContextCompat, unlike
            // setTextColor, which takes a colour value; it applies only when the label is shown.
            tvHeaderWord.setTextColor(ContextCompat.getColor(context,keyWordColor))
        } else {
            tvHeaderWord.visibility = GONE
            VdsAgent.onSetViewVisibility(tvHeaderWord, GONE)
        }

        if (!url.isNullOrEmpty()) {
            if (isDefault == true && !showDefaultBg) {
                headImg.setImageResource(defaultColor)
            }else{
                Glide.with(ctx).load(url).into(headImg)
            }
        } else {
//            url 为空时， 显示底背景为默认颜色
            headImg.setImageResource(defaultColor)
        }

    }

    fun setHeadImg(resId: Int, isDefault:Boolean?, keyName:String?, defaultColor:Int = R.color.col_1a2c7dff , showDefaultBg:Boolean = true) {
//        isDefault:true 水印默认头像
        if (isDefault == true) {
            tvHeaderWord.text = keyName
            tvHeaderWord.visibility = VISIBLE
            VdsAgent.onSetViewVisibility(tvHeaderWord, VISIBLE)
        } else {
            tvHeaderWord.visibility = GONE
            VdsAgent.onSetViewVisibility(tvHeaderWord, GONE)
        }

        // resId is shown every time; only the label depends on isDefault.
        headImg.setImageResource(resId)
    }

    fun setTextColor(textColor:Int){
        tvHeaderWord.setTextColor(textColor)
    }

    fun setTextSize(textSize:Float){
        // Assigning textSize uses sp units, while the keyNameSize attribute is applied in pixels.
        tvHeaderWord.textSize = textSize
    }
}

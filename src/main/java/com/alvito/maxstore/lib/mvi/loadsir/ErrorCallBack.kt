/*
 * Error placeholder for LoadSir: onAttach finds the layout's image and text views, sizes the image
 * in dp, and sets its resource and an optional message. Values come from four mutable properties,
 * set by the secondary constructor or later, and are read at each attach.
 */
package com.alvito.maxstore.lib.mvi.loadsir

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.alvito.maxstore.lib.mvi.R
import com.kingja.loadsir.callback.Callback

/**
 * 加载失败的占位图
 * @param content 文本内容
 *     imgBg 占位图资源
 *     height 图片高度
 *     width 图片宽度
 */
class ErrorCallBack() :
    Callback() {

    constructor(
        content: String = "",
        imgBg:Int = R.mipmap.res_net_error,
        height: Float = 180f / 2,
        width: Float = 560f / 2,
    ) : this() {
        this.content = content
        this.imgBg = imgBg
        this.height = height
        this.width = width
    }

    var content = ""
    var imgBg = R.mipmap.res_net_error
    /**
     * Defaults are in dp, 90 high and 280 wide; onAttach converts them to pixels with
     * SizeUtils.dp2px.
     */
    var height = 180f / 2
    var width = 560f / 2

    override fun onCreateView(): Int {
        return R.layout.widget_loadsir_error_layout
    }

    override fun onAttach(context: Context, view: View) {
        super.onAttach(context, view)
        val img: ImageView = view.findViewById(R.id.img)
        val tvNetError: TextView = view.findViewById(R.id.tv_error)
        img.layoutParams.height = SizeUtils.dp2px(height)
        img.layoutParams.width = SizeUtils.dp2px(width)
        // Empty content leaves the layout's own text.
        if (content.isNotEmpty()) {
            tvNetError.text = content
        }
        img.setImageResource(imgBg)
    }
}

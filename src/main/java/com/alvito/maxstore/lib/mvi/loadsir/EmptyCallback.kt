/*
 * Empty-state page for LoadSir: onViewCreate sizes the image from dp, sets its image resource and
 * replaces the layout's text only when content is given.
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
 * loadsir加载缺省页
 */
class EmptyCallback(
    var content: String = "",
    var imgBg: Int = R.mipmap.res_net_empty,
    var height: Float = 90f,
    var width: Float = 280f
) : Callback() {

    override fun onCreateView(): Int {
        return R.layout.widget_loadsir_empty_layout
    }

    override fun onViewCreate(context: Context, view: View) {
        super.onViewCreate(context, view)
        val imgEmpty = view.findViewById<ImageView>(R.id.img_empty)
        val tv_empty = view.findViewById<TextView>(R.id.tv_empty)
        // dp2px converts to device pixels, so the default 90 by 280 dp becomes 180 by 560 px at
        // density 2; with no layout params the size is left as is.
        imgEmpty.layoutParams?.height = SizeUtils.dp2px(height)
        imgEmpty.layoutParams?.width = SizeUtils.dp2px(width)
        // Empty content keeps the text from the layout.
        if (content.isNotEmpty()) {
            tv_empty.text = content
        }
        imgEmpty.setImageResource(imgBg)
    }
}

/*
 * Bottom popup where the user draws a signature, which is saved as a JPG whose path goes to the
 * callback. onCreate sizes the drawing view and wires the save and reset buttons. Saving checks
 * that something was drawn, then builds, whitens and writes the bitmap on the IO dispatcher. It
 * returns to Main to report the path or to show the sign-first message. Without a callback set,
 * the saved path is dropped.
 */
package com.alvito.maxstore.lib.widget.popup

import android.content.Context
import android.graphics.Color
import android.widget.TextView

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.alvito.maxstore.lib.widget.R
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.lib.widget.signature.PaintView
import com.alvito.maxstore.lib.widget.signature.util.BitmapUtil
import com.lxj.xpopup.core.BottomPopupView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WelfareSignaturePopup(private val ctx: Context) : BottomPopupView(ctx) {
    private var paintView: PaintView? = null
    private var mCallBack: CallBack? = null
    fun setCallBack(callBack: CallBack) {
        mCallBack = callBack
    }

    override fun getImplLayoutId() = R.layout.widget_welfare_signature_popup
    override fun onCreate() {
        super.onCreate()
        initView()
        initListener()
    }

    private fun initView() {
        paintView = findViewById(R.id.pain_view)
        // For example, a 1080px-wide screen at 3x density gives 1080 - 72 = 1008px of drawing
        // width.
        val w = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(24F)
        paintView?.init(w, SizeUtils.dp2px(250F), null)
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tv_save).setOnClickListener {
            saveBitmap()
        }
        findViewById<TextView>(R.id.tv_reset).setOnClickListener {
            resetPaintView()
        }
    }

    fun resetPaintView() {
        paintView?.reset()
    }

    private fun saveBitmap() {
        // The empty check runs first, so a blank pad never starts the background save.
        if (paintView == null || paintView!!.isEmpty()) {
            ToastUtil.show(
                ctx,
                resources.getString(R.string.please_sign_name_first)
            )
        } else {
            MainScope().launch {
                val filePath = withContext(Dispatchers.IO) {
                    val bitmap = paintView?.buildAreaBitmap(false)
                    if (bitmap != null) {
                        // fill the background with white before saving
                        val bg = BitmapUtil.drawBgToBitmap(bitmap, Color.WHITE)
                        BitmapUtil.saveImage(ctx, bg, 30, "JPG")
                    } else {
                        ""
                    }
                }
                withContext(Dispatchers.Main) {
                    // A null area bitmap yields an empty path, which is reported like an unsigned
                    // pad instead of calling the callback.
                    if (filePath.isNullOrEmpty()) {
                        ToastUtil.show(ctx, resources.getString(R.string.please_sign_name_first))
                    } else {
                        mCallBack?.onConfirm(filePath)
                    }
                }
            }
        }
    }

    fun interface CallBack {
        fun onConfirm(path: String)
    }
}

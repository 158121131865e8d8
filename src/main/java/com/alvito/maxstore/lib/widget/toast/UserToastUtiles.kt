/*
 * Shows a short, centred toast whose view is inflated from a layout holding an image and a
 * message, built from the application context. The newest toast is kept in the shared mToast
 * field, and each call replaces it.
 */
package com.alvito.maxstore.lib.widget.toast

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.alvito.maxstore.lib.widget.R

/**
 * 自定义吐司
 */
class UserToastUtiles {
    companion object {
        lateinit var mToast: Toast

        /**
         * 自定义带图标或者其它等吐司
         */
        fun showDiyToast(context: Context, msg: String?, imgRes: Int) {
            try {
                // A null or empty message shows nothing and leaves mToast untouched; any failure
                // while inflating or showing is printed and swallowed.
                if (!TextUtils.isEmpty(msg)) {
                    mToast = Toast.makeText(context.applicationContext, msg, Toast.LENGTH_SHORT)
                    mToast.setGravity(Gravity.CENTER, 0, 0)
                    val root =
                        LayoutInflater.from(context.applicationContext)
                            .inflate(R.layout.widget_user_diy_toast_layout, null)
                    val img = root.findViewById<View>(R.id.img)
                    val msgText = root.findViewById<TextView>(R.id.msg)
                    img.setBackgroundResource(imgRes)
                    msgText.text = msg
                    mToast.view = root
                    mToast.show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

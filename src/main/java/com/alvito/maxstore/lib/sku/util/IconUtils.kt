/*
 * Loads an icon URL into an ImageView as a bitmap through Glide. The icon is sized to a fixed 13dp
 * height, keeping its aspect ratio. If the image is wider than the allowed width, or the load
 * fails, it moves on to a fallback URL or to a bundled drawable. loadAppropriateIcon picks the
 * first URL. loadImageWithCheck then calls itself again with a null fallback, so the chain stops
 * after one retry. All view changes are posted to the view's message queue rather than made
 * directly in the Glide callbacks.
 */
package com.alvito.maxstore.lib.sku.util

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.alvito.maxstore.lib.sku.R

/**
 * 图标加载优先级：
 * mktIconUrl > smallIconUrl > icon_purple_v
 */
object IconUtils {

    fun loadAppropriateIcon(
        context: Context,
        imageView: ImageView,
        mktIconUrl: String?,
        smallIconUrl: String?,
        viewWidth: Int
    ) {
        if (!mktIconUrl.isNullOrEmpty()) {
            // With useDefault false, a failed marketing load goes straight to the default image.
            // Only an over-wide marketing icon moves on to smallIconUrl.
            loadImageWithCheck(context, imageView, mktIconUrl, viewWidth, smallIconUrl, false)
        }else if (!smallIconUrl.isNullOrEmpty()) {
            // No fallback URL is given here, so both a failure and an over-wide icon end at the
            // default image.
            loadImageWithCheck(context, imageView, smallIconUrl, viewWidth, null,true)
        }else {
            imageView.setImageResource(R.mipmap.icon_purple_v)
        }
    }

    private fun loadImageWithCheck(
        context: Context,
        imageView: ImageView,
        imageUrl: String?,
        viewWidth: Int,
        fallbackSmallIconUrl: String?,
        useDefault: Boolean
    ) {
        Glide.with(context)
            .asBitmap()
            .load(imageUrl)
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    if (useDefault && fallbackSmallIconUrl != null) {
                        loadImageWithCheck(context, imageView, fallbackSmallIconUrl, viewWidth, null,false)
                    } else {
                        imageView.post { imageView.setImageResource(R.mipmap.icon_purple_v) }
                    }
                    // Returning true marks the failure as handled, so Glide does not pass it on to
                    // the target.
                    return true
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // 按照固定高度计算宽度
                    val imgHeight = SizeUtils.dp2px(13f)
                    // For example, a 300x100 bitmap has ratio 3. If 13dp is 39px, scaledWidth is
                    // 117. A viewWidth of 100 would reject it, and a viewWidth of 120 would accept
                    // it.
                    val aspectRatio = resource.width.toFloat() / resource.height.toFloat()
                    val scaledWidth = aspectRatio * imgHeight

                    // 如果宽度超出 viewWidth
                    if (scaledWidth > viewWidth) {
                        // An over-wide icon is never shown. It is retried once with the fallback
                        // URL or replaced by the default image.
                        if (fallbackSmallIconUrl != null) {
                            loadImageWithCheck(context, imageView, fallbackSmallIconUrl, viewWidth, null,false)
                        } else {
                            imageView.post { imageView.setImageResource(R.mipmap.icon_purple_v) }
                        }
                    } else {
                        // 设置图片
                        imageView.post {
                            val layoutParams = imageView.layoutParams
                            // Only the width is changed, truncated to whole pixels. The height is
                            // left to the view's existing layout.
                            layoutParams.width = scaledWidth.toInt()
                            imageView.layoutParams = layoutParams
                            imageView.setImageBitmap(resource)
                        }
                    }
                    return true
                }
            }).submit()
    }
}

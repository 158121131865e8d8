/*
 * Loads a marketing icon into an ImageView scaled to a 13dp height, choosing between a marketing
 * URL, a small icon URL and a bundled default. loadAppropriateIcon picks the first URL to try.
 * loadImageWithCheck loads that URL as a bitmap through Glide and compares its scaled width with
 * viewWidth. It may call itself once more with the small icon before falling back to the default.
 * All view changes go through imageView.post, and the listener returns true so Glide itself sets
 * nothing.
 */
package com.alvito.cms.components.utils

import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.alvito.cms.components.R

object IconUtils {
    /**
     * mktIconUrl不为空时加载mktIconUrl，按13dp高度等比缩放后宽度超过viewWidth则改用smallIconUrl；
     * mktIconUrl为空时加载smallIconUrl；
     * 两者都为空时显示默认图标cms_icon_purple_v
     */
    fun loadAppropriateIcon(
        context: Context,
        imageView: ImageView,
        mktIconUrl: String?,
        smallIconUrl: String?,
        viewWidth: Int
    ) {
        // The small icon is passed along as the fallback for an image that is too wide. Because
        // useDefault is false here, a failed load goes straight to the default icon.
        if (!mktIconUrl.isNullOrEmpty()) {
            loadImageWithCheck(
                context,
                imageView,
                mktIconUrl,
                viewWidth,
                smallIconUrl,
                false
            )
        } else if (!smallIconUrl.isNullOrEmpty()) {
            // Only the small icon is tried here. With no fallback, both a failed load and an image
            // that is too wide end at the default icon.
            loadImageWithCheck(
                context,
                imageView,
                smallIconUrl,
                viewWidth,
                null,
                true
            )
        } else {
            imageView.setImageResource(R.mipmap.cms_icon_purple_v)
        }
    }

    /**
     * 根据图片的宽高比调整图片加载，如果缩放后宽度不超过viewWidth则加载该图片，否则尝试其他图片
     *
     * @param context Context
     * @param imageView ImageView 显示图片的控件
     * @param imageUrl String 图片地址
     * @param viewWidth Int 允许的最大宽度
     * @param fallbackSmallIconUrl String? 如果图片宽高比不满足条件，尝试加载此备用图标
     * @param useDefault Boolean 图片加载失败时是否尝试加载备用图标，否则使用默认图标
     */
    private fun loadImageWithCheck(
        context: Context,
        imageView: ImageView,
        imageUrl: String,
        viewWidth: Int,
        fallbackSmallIconUrl: String?,
        useDefault: Boolean
    ) {
        // submit() loads without a view target, so the bitmap reaches the view only through the
        // listener below.
        Glide.with(context).asBitmap().load(imageUrl).listener(object : RequestListener<Bitmap> {
            override fun onResourceReady(
                resource: Bitmap,
                model: Any,
                target: Target<Bitmap>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                val imageWidth = resource.width
                val imageHeight = resource.height
                // For example, a 200x50 image with a 39 px target height scales to 156 px wide,
                // which is too wide for a viewWidth of 120.
                val targetHeight = SizeUtils.dp2px(13f)
                // 计算等比例缩放后的宽度
                val scaledWidth = (imageWidth.toFloat() / imageHeight.toFloat()) * targetHeight
                if (scaledWidth > viewWidth) {
                    // 如果缩放后的宽度大于视图宽度，尝试加载备用图标
                    if (fallbackSmallIconUrl != null) {
                        // The retry passes no fallback, so the recursion stops after one level. If
                        // the small icon also fails or is too wide, the default icon is shown.
                        loadImageWithCheck(
                            context,
                            imageView,
                            fallbackSmallIconUrl,
                            viewWidth,
                            null,
                            false
                        )
                    } else {
                        imageView.post { imageView.setImageResource(R.mipmap.cms_icon_purple_v) }
                    }
                } else {
                    // 宽度合适，加载图片
                    imageView.post {
                        val layoutParams = imageView.layoutParams
                        // Only the width is changed, so the view takes the image's aspect ratio at
                        // whatever height its layout already has.
                        layoutParams.width = scaledWidth.toInt()
                        imageView.layoutParams = layoutParams
                        imageView.setImageBitmap(resource)
                    }
                }
                // Returning true tells Glide that this listener has handled the result.
                return true
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap>,
                isFirstResource: Boolean
            ): Boolean {
                // 如果图片加载失败，尝试加载备用图标或默认图标
                if (useDefault && fallbackSmallIconUrl != null) {
                    loadImageWithCheck(context, imageView, fallbackSmallIconUrl, viewWidth, null, false)
                } else {
                    imageView.post { imageView.setImageResource(R.mipmap.cms_icon_purple_v) }
                }
                return true
            }
        }).submit()
    }
}

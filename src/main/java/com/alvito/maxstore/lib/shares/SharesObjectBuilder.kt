/*
 * Builds Umeng share media: a web link card with title, thumbnail and description, and a
 * standalone image set to scale-compress and encode as PNG.
 */
package com.alvito.maxstore.lib.shares

import android.content.Context
import android.graphics.Bitmap
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

object SharesObjectBuilder {

    fun buildWebObj(
        ctx: Context,
        title: String,
        url: String,
        thumb: String,
        des: String
    ): UMWeb {
        val web = UMWeb(url)
        //标题
        web.title = title
        //缩略图
        web.setThumb(UMImage(ctx, thumb))
        //描述
        web.description = des
        return web
    }

    /**
     * The web card's thumb string is wrapped in a UMImage the same way, but without these
     * compression settings.
     */
    fun buildUMImage(ctx: Context, url: String): UMImage {
        val image = UMImage(ctx, url)
        image.compressStyle = UMImage.CompressStyle.SCALE//大小压缩
        image.compressFormat = Bitmap.CompressFormat.PNG  //PNG格式压缩
        return image
    }

}

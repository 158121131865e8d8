/*
 * Turns an image string into a Bitmap and saves it as a PNG in the device album, reporting the
 * outcome with toasts. Each public entry point builds an RxJava Observable. On an IO thread, that
 * Observable loads the string through Glide when URLUtil accepts it as a URL, and otherwise
 * decodes it as Base64. The resulting bitmap is then handed to the main thread for saving.
 * saveShareUrlImage follows the same path but also reports the result as a boolean to the caller's
 * SaveShareUrlImageCallBack.
 */
package com.alvito.maxstore.lib.webview.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.alvito.maxstore.lib.webview.interfaces.SaveShareUrlImageCallBack
import com.alvito.maxstore.lib.widget.ToastUtil
import com.tencent.smtt.sdk.URLUtil
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ExecutionException

object DownLoadZxUtils {
    fun saveImage(activity: Activity, data: String) {
        // The subscribe block runs on Schedulers.io(), so the blocking Glide get() in netBitmap
        // stays off the main thread, and observeOn delivers the bitmap to the main thread for
        // saving and toasting.
        Observable.create(ObservableOnSubscribe { e: ObservableEmitter<Bitmap?> ->
            var bm: Bitmap? = null
            if (URLUtil.isValidUrl(data)) {
                bm = netBitmap(activity, data)
            } else {
                bm = localBitmap(data)
            }
            // When no bitmap is produced nothing is emitted, so the success handler never runs;
            // the failure toast is posted here through runOnUiThread because this code is still on
            // the IO thread.
            if (bm != null) {
                e.onNext(bm)
            } else {
                activity.runOnUiThread { ToastUtil.show(activity, "保存失败") }
            }
            // onComplete is called on both branches so the stream finishes whether or not a bitmap
            // was emitted.
            e.onComplete()
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bitmap ->
                if (bitmap != null) {
                    saveBitmapToGallery(activity, bitmap)
                } else {
                    ToastUtil.show(activity, "保存失败")
                }
            }, {
                // Any exception thrown inside the subscribe block, such as malformed Base64
                // rejected by localBitmap, arrives here and shows the failure toast.
                ToastUtil.show(activity, "保存失败")
            })
    }

    fun saveShareUrlImage(
        activity: Activity,
        data: String,
        saveShareUrlImageCallBack: SaveShareUrlImageCallBack
    ) {
        Observable.create(ObservableOnSubscribe { e: ObservableEmitter<Bitmap?> ->
            var bm: Bitmap? = null
            if (URLUtil.isValidUrl(data)) {
                bm = netBitmap(activity, data)
            } else {
                bm = localBitmap(data)
            }
            if (bm != null) {
                e.onNext(bm)
            } else {
                // As in saveImage, but the caller's callback also receives false on the main
                // thread when neither loader produced a bitmap.
                activity.runOnUiThread {
                    ToastUtil.show(activity, "保存失败")
                    saveShareUrlImageCallBack.saveImageCallBack(false)
                }
            }
            e.onComplete()
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bitmap ->
                if (bitmap != null) {
                    saveShareUrlBitmapToGallery(activity, bitmap, saveShareUrlImageCallBack)
                } else {
                    ToastUtil.show(activity, "保存失败")
                    saveShareUrlImageCallBack.saveImageCallBack(false)
                }
            }, {
                // Errors thrown while loading report false to the callback as well as showing the
                // failure toast.
                ToastUtil.show(activity, "保存失败")
                saveShareUrlImageCallBack.saveImageCallBack(false)
            })
    }

    /**
     * Base64数据转Bitmap
     */
    private fun localBitmap(data: String): Bitmap {
        var data = data
        //base64字符串转byte[]
        if (data.contains(",")) {
            data = data.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()[1].toString()
        }
        // NO_WRAP decoding throws on characters outside the Base64 alphabet, and that exception
        // surfaces in the subscriber's error handler.
        val bytes = Base64.decode(data, Base64.NO_WRAP)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }


    /**
     * 网络图片data转bitmap
     */
    private fun netBitmap(activity: Activity, data: String): Bitmap? {
        var bitmap: Bitmap? = null
        // ExecutionException and InterruptedException are only printed, so a failed download
        // returns null and the caller shows the failure toast instead of erroring.
        try {
            // SIZE_ORIGINAL asks Glide for the full-size image, and get() blocks the calling
            // thread until the load finishes.
            bitmap = Glide.with(activity).asBitmap().load(data)
                .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()
        } catch (e: ExecutionException) {
            e.printStackTrace()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        return bitmap
    }

    private fun saveBitmapToGallery(activity: Activity, bmp: Bitmap) {
        // save2Album returns the written file or null; success is toasted only when that file
        // exists and ImageUtils recognises it as an image.
        val insertGalleryImage = ImageUtils.save2Album(bmp, Bitmap.CompressFormat.PNG)
        if (insertGalleryImage != null && insertGalleryImage.exists()) {
            val insertImage = ImageUtils.isImage(insertGalleryImage)
            if (insertImage) {
                ToastUtil.show(activity, "保存成功")
            } else {
                ToastUtil.show(activity, "保存失败")
            }
        } else {
            ToastUtil.show(activity, "保存失败")
        }
    }

    private fun saveShareUrlBitmapToGallery(
        activity: Activity,
        bmp: Bitmap,
        saveShareUrlImageCallBack: SaveShareUrlImageCallBack
    ) {
        val newFile = ImageUtils.save2Album(bmp, Bitmap.CompressFormat.PNG)
        if (newFile != null && newFile.exists()) {
            val insertImage = ImageUtils.isImage(newFile)
            if (insertImage) {
                // In every branch the callback is invoked before the toast is shown.
                saveShareUrlImageCallBack.saveImageCallBack(true)
                ToastUtil.show(activity, "保存成功")
            } else {
                saveShareUrlImageCallBack.saveImageCallBack(false)
                ToastUtil.show(activity, "保存失败")
            }
        } else {
            saveShareUrlImageCallBack.saveImageCallBack(false)
            ToastUtil.show(activity, "保存失败")
        }
    }
}

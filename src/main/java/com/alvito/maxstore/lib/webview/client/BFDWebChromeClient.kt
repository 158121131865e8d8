/*
 * Connects a Tencent X5 WebView's page events to the host activity. JS alerts become toasts, load
 * progress goes to an optional listener, and geolocation prompts become an AlertDialog.
 * File-chooser requests are sorted by their first accept type into three paths: a Matisse image
 * picker, a bottom dialog for video, or a generic file chooser. Each chooser path follows the same
 * steps: show a permission tips popup, request permissions through PermissionX, dismiss the popup,
 * then either launch a picker or answer the page with an empty array. The activity is held through
 * weakAct, and most methods dereference it with weakAct!!.
 */
package com.alvito.maxstore.lib.webview.client

import android.Manifest
import android.content.Context
import android.content.pm.ActivityInfo
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.AppUtils
import com.alvito.maxstore.lib.filechooser.FileChooserStartup
import com.alvito.maxstore.lib.matisse.MatisseStartup
import com.alvito.maxstore.lib.matisse.callback.UriResultCallBack
import com.alvito.maxstore.lib.videocapture.SystemVideoCaptureStartup
import com.alvito.maxstore.lib.webview.R
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.lib.widget.dialog.BottomDialog
import com.alvito.maxstore.lib.widget.popup.PermissionTipsPopup
import com.lxj.xpopup.core.PositionPopupView
import com.permissionx.guolindev.PermissionX
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import java.lang.ref.WeakReference

/**
 * Only the act value passed at construction is wrapped by the init block at the bottom. Assigning
 * act later does not change weakAct, which is what every method reads.
 */
class BFDWebChromeClient(var act: AppCompatActivity?) : WebChromeClient() {
    /**
     * Kotlin runs property initializers and init blocks in textual order. So this is null first,
     * then set by the init block below, and it stays non-null for the object's lifetime.
     */
    private var weakAct: WeakReference<AppCompatActivity?>? = null
    /**
     * True means closing the video dialog without choosing should still answer the page with an
     * empty array. It is reset to true each time the dialog opens, and set false by every handled
     * choice so the page is not answered twice.
     */
    private var mOutSideClick = true
    /**
     * The listener is called from onProgressChanged. Passing a new listener replaces the old one.
     */
    fun setProgressMove(p: OnProgressMove) {
        mProgressMove = p
    }

    private var mProgressMove: OnProgressMove? = null
    /**
     * Returning true stops the WebView from showing its own alert. confirm() releases the script
     * waiting on the alert once the message has been toasted.
     */
    override fun onJsAlert(webview: WebView, url: String, message: String, result: JsResult): Boolean {
        if (weakAct!!.get() == null) return true
        ToastUtil.show(weakAct!!.get(), message)
        result.confirm()
        return true
    }

    override fun onProgressChanged(webView: WebView?, progress: Int) {
        super.onProgressChanged(webView, progress)
        // Runs after super, so the X5 default handling has already seen the progress value.
        if (mProgressMove != null) mProgressMove!!.progress(progress)
    }

    /**
     * Returning true commits this client to calling filePathCallback.onReceiveValue. Returning
     * false, when the activity is gone or there are no accept types, leaves the request to the
     * WebView.
     */
    override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri?>?>, fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
        if (weakAct!!.get() == null || fileChooserParams.acceptTypes == null || fileChooserParams.acceptTypes == null
            || fileChooserParams.acceptTypes.size == 0
        ) return false
        // Only the first accept type decides the path. For example, ["video/mp4", "image/png"]
        // takes the video branch.
        val acceptTypes = fileChooserParams.acceptTypes[0]
        if (acceptTypes.contains("camara") || acceptTypes.contains("image/")) {
            weakAct!!.get()?.runOnUiThread {
                // A multiple-file input allows up to 1000 selections. A single input allows
                // exactly 1.
                if (fileChooserParams.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE) {
                    val mimeType = MimeType.ofImage()
                    startChoosePhoto(filePathCallback, mimeType, 1000)
                } else {
                    val mimeType = MimeType.ofImage()
                    startChoosePhoto(filePathCallback, mimeType, 1)
                }
            }
            return true
        } else if (acceptTypes.contains("video/")) {
            // Video requests first show a dialog offering "拍摄视频" (record video) or "选择文件" (choose
            // file).
            weakAct!!.get()?.runOnUiThread { onChooseTypeVideo(filePathCallback) }
            return true
        } else {
            // Every other type, including an empty string, goes to the generic file chooser.
            weakAct!!.get()?.runOnUiThread { startChooseFile(filePathCallback) }
            return true
        }
    }

    private fun onChooseTypeVideo(filePathCallback: ValueCallback<Array<Uri?>?>) {
        mOutSideClick = true
        // The cancel listener answers the page only while mOutSideClick is still true, which
        // covers dismissal by back press or an outside touch.
        BottomDialog(
            weakAct!!.get(),
            "",
            "拍摄视频",
            "选择文件",
            false
        ) { index: Int ->
            when (index) {
                // Choice 1 closes the dialog without picking; clearing the flag stops the cancel
                // listener from answering, so an empty array is sent here instead.
                1 -> {
                    mOutSideClick = false
                    filePathCallback.onReceiveValue(arrayOfNulls<Uri?>(0))
                }
                // Launches system video capture. That path answers the callback itself.
                2 -> {
                    mOutSideClick = false
                    systemVideoCapture(filePathCallback)
                }
                // Falls back to the generic chooser with storage permissions only.
                3 -> {
                    mOutSideClick = false
                    startChooseFile(filePathCallback)
                }
            }
        }.setOnCancelListener { if (mOutSideClick) filePathCallback.onReceiveValue(arrayOfNulls<Uri?>(0)) }
    }

    /**
     * With no activity, the page gets an empty array at once, so its file input is not left
     * waiting.
     */
    private fun systemVideoCapture(filePathCallback: ValueCallback<Array<Uri?>?>) {
        if (weakAct!!.get() == null) {
            filePathCallback.onReceiveValue(arrayOfNulls(0))
            return
        }
        var permissionTipsPopup: PositionPopupView? = null
        // The permission request runs only if building and showing the tips popup does not throw.
        runCatching {
            permissionTipsPopup = PermissionTipsPopup.Builder(weakAct!!.get()!!)
                .setTitle(weakAct!!.get()?.getString(R.string.text_permission_tip_photo_and_cache_key))
                .setContent(weakAct!!.get()?.getString(R.string.text_permission_tip_photo_and_cache_value))
                .setTouchOutside(true).show()
        }.onSuccess {
            PermissionX.init(weakAct!!.get()!!)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .request { allGranted: Boolean, grantedList: MutableList<String>, deniedList: MutableList<String> ->
                    permissionTipsPopup?.dismiss()
                    // allGranted is true only when all three permissions, storage read/write and
                    // camera, are granted.
                    if (allGranted) {
                        SystemVideoCaptureStartup().from(weakAct!!.get())
                            .create()
                            .forResult { _, _, uri ->
                                if (uri == null) {
                                    // A null uri, for example from a cancelled recording, is
                                    // reported as no file.
                                    filePathCallback.onReceiveValue(arrayOfNulls(0))
                                } else {
                                    filePathCallback.onReceiveValue(arrayOf(uri))
                                }
                            }
                    } else {
                        // On denial the page gets an empty array, then a toast asks the user to
                        // enable file read permission.
                        filePathCallback.onReceiveValue(arrayOfNulls(0))
                        ToastUtil.show(weakAct!!.get(), "请打开文件读取权限")
                    }
                }
        }
    }

    /**
     * Requests only the two storage permissions; the camera is not needed for picking existing
     * files.
     */
    private fun startChooseFile(filePathCallback: ValueCallback<Array<Uri?>?>) {
        var permissionTipsPopup: PositionPopupView? = null
        runCatching {
            permissionTipsPopup = PermissionTipsPopup.Builder(weakAct!!.get()!!)
                .setTitle(weakAct!!.get()?.getString(R.string.text_permission_tip_cache_key))
                .setContent(weakAct!!.get()?.getString(R.string.text_permission_tip_cache_value))
                .setTouchOutside(true).show()
        }.onSuccess {
            PermissionX.init(weakAct!!.get()!!)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .request { allGranted: Boolean, grantedList: MutableList<String>, deniedList: MutableList<String> ->
                    permissionTipsPopup?.dismiss()
                    if (allGranted) {
                        // The page receives a one-element array only when the chooser reports
                        // success and a uri. Every other result becomes an empty array.
                        FileChooserStartup().from(weakAct!!.get()).create().forResult { result, _, uri ->
                            if (result && uri != null) filePathCallback.onReceiveValue(arrayOf(uri)) else filePathCallback.onReceiveValue(
                                arrayOfNulls(
                                    0
                                )
                            )
                        }
                    } else {
                        filePathCallback.onReceiveValue(arrayOfNulls(0))
                        ToastUtil.show(weakAct!!.get(), "请打开文件读取权限")
                    }
                }
        }
    }

    /**
     * count becomes maxSelectable, so onShowFileChooser passes 1000 for multiple inputs and 1 for
     * single inputs.
     */
    private fun startChoosePhoto(filePathCallback: ValueCallback<Array<Uri?>?>, mediaType: Set<MimeType>, count: Int) {
        if (weakAct!!.get() == null) return
        var permissionTipsPopup: PositionPopupView? = null
        runCatching {
            permissionTipsPopup = PermissionTipsPopup.Builder(weakAct!!.get()!!)
                .setTitle(weakAct!!.get()?.getString(R.string.text_permission_tip_photo_and_cache_key))
                .setContent(weakAct!!.get()?.getString(R.string.text_permission_tip_photo_and_cache_value))
                .setTouchOutside(true).show()
        }.onSuccess {
            PermissionX.init(weakAct!!.get()!!)
                .permissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .request { allGranted: Boolean, grantedList: MutableList<String>, deniedList: MutableList<String> ->
                    permissionTipsPopup?.dismiss()
                    if (allGranted) {
                        // This cast holds because AppCompatActivity extends FragmentActivity.
                        // Capture is enabled, so the picker can also take a new photo. The grid
                        // shows 4 columns and only images.
                        MatisseStartup().from(weakAct!!.get() as FragmentActivity).choose(mediaType)
                            .countable(true)
                            .capture(true)
                            .maxSelectable(count)
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.95f)
                            .imageEngine(GlideEngine())
                            .showSingleMediaType(true)
                            .originalEnable(true)
                            .maxOriginalSize(100)
                            .autoHideToolbarOnSingleTap(true)
                            .spanCount(4)
                            .gridExpectedSize(0)
                            .captureStrategy(CaptureStrategy(true, AppUtils.getAppPackageName() + ".fileprovider", "webview"))
                            .forUriResult(object : UriResultCallBack {
                                // An empty or null result still answers the page with an empty
                                // array, so the input can be used again.
                                override fun onUriResult(data: List<Uri>) {
                                    if (!data.isNullOrEmpty()) {
                                        filePathCallback.onReceiveValue(data.toTypedArray<Uri?>())
                                    } else {
                                        filePathCallback.onReceiveValue(arrayOf())
                                    }
                                }
                            })
                    } else {
                        filePathCallback.onReceiveValue(arrayOf())
                        ToastUtil.show(weakAct!!.get(), "请打开文件读取权限")
                    }
                }
        }
    }

    /**
     * Returns a blank, fully stretched FrameLayout as the video loading view, or null when the
     * activity is gone.
     */
    override fun getVideoLoadingProgressView(): View? {
        return if (weakAct!!.get() == null) null else FrameLayout(weakAct!!.get()!!).apply {
            layoutParams =
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    init {
        weakAct = WeakReference(act)
    }

    /**
     * Every exit answers the callback. A missing or finishing activity, the negative button and a
     * cancelled dialog all deny. The last argument, false, means the decision is not remembered.
     */
    override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissionsCallback) {
        val activity = weakAct?.get()
        if (activity == null || activity.isFinishing) {
            callback.invoke(origin, false, false)
            return
        }
        // The dialog is built on the UI thread because this callback may arrive off it.
        activity.runOnUiThread {
            AlertDialog.Builder(activity)
                .setMessage("$origin 请求获取您的位置信息")
                .setPositiveButton("允许") { _, _ -> callback.invoke(origin, true, false) }
                .setNegativeButton("拒绝") { _, _ -> callback.invoke(origin, false, false) }
                .setOnCancelListener { callback.invoke(origin, false, false) }
                .show()
        }
    }

    /**
     * Consumes every touch event, so touches do not pass through to views behind it. The
     * background colour comes from R.color.col_000000.
     */
    class FullscreenHolder(ctx: Context) : FrameLayout(ctx) {
        override fun onTouchEvent(evt: MotionEvent): Boolean {
            return true
        }

        init {
            setBackgroundColor(ContextCompat.getColor(ctx, R.color.col_000000))
        }
    }

    /**
     * 页面加载进度回调接口
     */
    fun interface OnProgressMove {
        /**
         * Receives the value passed to onProgressChanged.
         */
        fun progress(progress: Int)
    }
}

/*
 * WebChromeClient for a user-center page in the Tencent X5 WebView, which reaches its activity
 * only through a weak reference. It forwards load progress to a listener and, when a page finishes
 * loading at a new URL whose path contains "/usercenter/", opens that URL as a separate web page
 * through StartPageUtils. File chooser requests are routed by their first accept type: images go
 * to a Matisse picker, video goes to a bottom dialog offering capture or a file, and anything else
 * goes to a file chooser. Each of the three pickers shows a permission tips popup and requests
 * runtime permissions through PermissionX. Each then answers the WebView's ValueCallback, sending
 * an empty array on denial or cancel. JS alerts become toasts, and geolocation prompts become an
 * allow/deny dialog.
 */
package com.alvito.maxstore.lib.webview.client

import android.Manifest
import android.content.Context
import android.content.pm.ActivityInfo
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.AppUtils
import com.alvito.maxstore.lib.filechooser.FileChooserStartup
import com.alvito.maxstore.lib.matisse.MatisseStartup
import com.alvito.maxstore.lib.matisse.callback.UriResultCallBack
import com.alvito.maxstore.lib.middle.StartPageUtils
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
 * @Description 用户中心 业务型 WebChromeClient
 */
class BFDUserCenterWebChromeClient(var act: AppCompatActivity?) : WebChromeClient() {
    /**
     * Optional listener set through setProgressMove; while it is null, progress is not forwarded.
     */
    private var mProgressMove: OnProgressMove? = null
    /**
     * Methods read the activity through this reference and back out, by returning or sending an
     * empty result, when it yields null.
     */
    private var weakAct: WeakReference<AppCompatActivity?> = WeakReference(act)
    /**
     * URL recorded at the last 100% progress, so a repeated 100 for the same URL starts nothing.
     */
    private var preUrl: String? = null

    /**
     * Declared as a fun interface so setProgressMove can take a lambda.
     */
    fun interface OnProgressMove {
        fun progress(progress: Int)
    }

    fun setProgressMove(p: OnProgressMove) {
        mProgressMove = p
    }

    /**
     * Shows the alert text as a toast and confirms at once, so the page's alert() returns without
     * a native dialog. Returning true marks the alert as handled, including when the activity is
     * gone and nothing is shown.
     */
    override fun onJsAlert(webview: WebView, url: String, message: String, result: JsResult): Boolean {
        if (weakAct.get() == null){
            return true
        }
        ToastUtil.show(weakAct.get(),message)
        result.confirm()
        return true
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        mProgressMove?.progress(newProgress)
        if (newProgress == 100 && preUrl != view?.url && view != null){
            val url = view.url
            if (url!=null){
                preUrl = url
                if (url.hasPathAfterUserCenter()){
                    StartPageUtils.startWebPage(view.context,url,"")
                }
            }
        }
    }

    /**
     * Returning false declines the request without touching filePathCallback. Returning true
     * commits this client to answering the callback from the chosen picker on the UI thread.
     */
    override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams): Boolean {
        if (weakAct.get() == null || fileChooserParams.acceptTypes==null || fileChooserParams.acceptTypes==null ){
            return false
        }
        // An empty accept type list is declined as well.
        if (fileChooserParams.acceptTypes.isEmpty()){return false}

        if (fileChooserParams.acceptTypes[0].contains("camara") ||
            fileChooserParams.acceptTypes[0].contains("image/")){
            weakAct.get()?.runOnUiThread {
                when( fileChooserParams.mode){
                    WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE ->{
                        startChoosePhoto(filePathCallback,MimeType.ofImage(),1000)
                    }
                    else ->{ startChoosePhoto(filePathCallback,MimeType.ofImage(),1) }
                }
            }
            return true
        } else if (fileChooserParams.acceptTypes[0].contains("video/")) {
            weakAct.get()?.runOnUiThread {
                onChooseTypeVideo(filePathCallback)
            }
            return true
        }
        // Any other first type, including an empty string, goes to the generic file chooser.
        weakAct.get()?.runOnUiThread {
            startChooseFile(filePathCallback)
        }

        return true
    }

    /**
     * 选择类型 文件or视频 -- 视频系统拉起才提供此选项
     */
    private var mOutSideClick = true // 是否点外部显示
    /**
     * mOutSideClick is a shared field, so it is reset for each dialog. Every button clears it
     * before acting, so the cancel listener answers with an empty array only when the dialog
     * closes without a choice.
     */
    private fun onChooseTypeVideo(filePathCallback: ValueCallback<Array<Uri>>) {
        mOutSideClick = true
        BottomDialog(weakAct.get(),"","拍摄视频","选择文件", false){which->
            when(which){
                // Choice 1 is cancel and answers with an empty array so the page's input is
                // released.
                1->{//取消
                    mOutSideClick = false
                    filePathCallback.onReceiveValue(arrayOf())
                }
                2->{// 拍摄视频
                    mOutSideClick = false
                    systemVideoCapture(filePathCallback)
                }
                3->{// 选择文件
                    mOutSideClick = false
                    startChooseFile(filePathCallback)
                }
            }
        }
            .setOnCancelListener {
                if (mOutSideClick){
                    filePathCallback.onReceiveValue(arrayOf())
                }
            }
    }

    /**
     * 系统录制视频
     */
    private fun systemVideoCapture(filePathCallback: ValueCallback<Array<Uri>>){
        // Without an activity there is nothing to show a capture screen on, so the request is
        // answered empty.
        if (weakAct.get() == null){
            filePathCallback.onReceiveValue(arrayOf())
            return
        }
        var permissionsDialog: PositionPopupView? = null
        // If building or showing the tips popup throws, result is a failure and no permission
        // request or capture follows.
        val result = runCatching {
            permissionsDialog = PermissionTipsPopup.Builder(weakAct.get()!!)
                .setTitle(weakAct.get()?.getString(R.string.text_permission_tip_photo_and_cache_key))
                .setContent(weakAct.get()?.getString(R.string.text_permission_tip_photo_and_cache_value))
                .setTouchOutside(true)
                .show()
        }
        // Storage and camera are all requested. The tips popup is dismissed once PermissionX
        // reports, whatever the outcome.
        if (result.isSuccess){
            PermissionX.init(weakAct.get()!!)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .request { allGranted, _, _ ->
                    permissionsDialog?.dismiss()
                    // A null uri from the capture screen, as when recording is abandoned, is
                    // passed on as an empty array.
                    if (allGranted) {
                        SystemVideoCaptureStartup()
                            .from(weakAct.get())
                            .create()
                            .forResult{_, _, uri->
                                if (uri==null){
                                    filePathCallback.onReceiveValue(arrayOf())
                                }else{
                                    filePathCallback.onReceiveValue(arrayOf(uri))
                                }
                            }
                    } else {
                        filePathCallback.onReceiveValue(arrayOf())
                        ToastUtil.show(weakAct.get(), "请打开文件读取权限")
                    }
                }
        }
    }

    /**
     * 跳转文件选择器
     */
    private fun startChooseFile(filePathCallback: ValueCallback<Array<Uri>>) {
        var permissionsDialog: PositionPopupView? = null
        // Same popup-then-permission sequence as systemVideoCapture, but with storage permissions
        // only and the storage-only tip texts.
        val result = runCatching {
            permissionsDialog = PermissionTipsPopup.Builder(weakAct.get()!!)
                .setTitle(weakAct.get()?.getString(R.string.text_permission_tip_cache_key))
                .setContent(weakAct.get()?.getString(R.string.text_permission_tip_cache_value))
                .setTouchOutside(true)
                .show()
        }
        if (result.isSuccess){
            PermissionX.init(weakAct.get()!!)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .request { allGranted, _, _ ->
                    permissionsDialog?.dismiss()
                    if (allGranted) {
                        // A file is passed on only when the chooser reports success and a non-null
                        // uri; any other outcome answers with an empty array.
                        FileChooserStartup()
                            .from(weakAct.get())
                            .create()
                            .forResult{resultSuccess,_, uri->
                                if (resultSuccess && uri != null){
                                    filePathCallback.onReceiveValue(arrayOf(uri))
                                }else{
                                    filePathCallback.onReceiveValue(arrayOf())
                                }
                            }
                    } else {
                        filePathCallback.onReceiveValue(arrayOf())
                        ToastUtil.show(weakAct.get(), "请打开文件读取权限")
                    }
                }
        }
    }

    /**
     * 打开相机或者选择图片
     * maxCount 最大可选数量
     */
    private fun startChoosePhoto(filePathCallback: ValueCallback<Array<Uri>>,mediaType: Set<MimeType>,maxCount:Int){
        // Returns at once when the activity has been released.
        if (weakAct.get() == null){return}
        var permissionsDialog: PositionPopupView? = null
        val result = runCatching {
            permissionsDialog = PermissionTipsPopup.Builder(weakAct.get()!!)
                .setTitle(weakAct.get()?.getString(R.string.text_permission_tip_photo_and_cache_key))
                .setContent(weakAct.get()?.getString(R.string.text_permission_tip_photo_and_cache_value))
                .setTouchOutside(true)
                .show()
        }
        if (result.isSuccess){
            PermissionX.init(weakAct.get()!!)
                .permissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .request { allGranted, _, _ ->
                    permissionsDialog?.dismiss()
                    if (allGranted) {
                        // Picker limited to mediaType and maxCount, with numbered selection and a
                        // camera entry. It is locked to portrait and shows a 4-column grid.
                        // Captures are stored through the FileProvider authority
                        // "<package>.fileprovider" under the "webview" directory.
                        MatisseStartup()
                            .from(weakAct.get()!!)
                            .choose(mediaType)
                            .countable(true)
                            .capture(true)
                            .maxSelectable(maxCount)
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.95f)
                            .imageEngine(GlideEngine())
                            .showSingleMediaType(true)
                            .originalEnable(true)
                            .maxOriginalSize(100)
                            .autoHideToolbarOnSingleTap(true)
                            .spanCount(4)
                            .gridExpectedSize(0)
                            .captureStrategy(CaptureStrategy(true, AppUtils.getAppPackageName() + ".fileprovider","webview"))
                            .forUriResult(object : UriResultCallBack {
                                // A non-empty list is handed over as an array; a null or empty
                                // list becomes an empty array.
                                override fun onUriResult(data: List<Uri>) {
                                    if (!data.isNullOrEmpty()){
                                        filePathCallback.onReceiveValue(data.toTypedArray())
                                    }else{
                                        filePathCallback.onReceiveValue(arrayOf())
                                    }
                                }
                            })
                    } else {
                        filePathCallback.onReceiveValue(arrayOf())
                        ToastUtil.show(weakAct.get(), "请打开文件读取权限")
                    }
                }
        }
    }

    /**
     * Supplies a blank FrameLayout filling its parent as the video loading view, or null when the
     * activity is gone.
     */
    override fun getVideoLoadingProgressView(): View? {
        if (weakAct.get() == null){return null}
        val frameLayout = FrameLayout(weakAct.get()!!)
        frameLayout.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        return frameLayout
    }


    /**
     * The third invoke argument is false throughout, so no decision is retained and the page is
     * asked again next time. A missing or finishing activity means an immediate denial.
     */
    override fun onGeolocationPermissionsShowPrompt(
            origin: String,
            callback: GeolocationPermissionsCallback
    ) {
        val activity = weakAct.get()
        if (activity == null || activity.isFinishing) {
            callback.invoke(origin, false, false)
            return
        }
        activity.runOnUiThread {
            // Dismissing the dialog without a button, such as with back, counts as a denial, so
            // the callback is still answered.
            AlertDialog.Builder(activity)
                .setMessage("$origin 请求获取您的位置信息")
                .setPositiveButton("允许") { _, _ -> callback.invoke(origin, true, false) }
                .setNegativeButton("拒绝") { _, _ -> callback.invoke(origin, false, false) }
                .setOnCancelListener { callback.invoke(origin, false, false) }
                .show()
        }
    }

    private fun String.hasPathAfterUserCenter():Boolean{
        val noSearchUrl = this.split('?').first()
        return noSearchUrl.contains("/usercenter/") || noSearchUrl.endsWith("/usercenter/")
    }

    /**
     * Black container whose onTouchEvent returns true, so touches reaching it are consumed there
     * and not passed to views beneath.
     */
    class FullscreenHolder(ctx: Context) : FrameLayout(ctx) {
        override fun onTouchEvent(evt: MotionEvent): Boolean {
            return true
        }
        init {
            setBackgroundColor(ContextCompat.getColor(ctx, R.color.col_000000))
        }
    }

}

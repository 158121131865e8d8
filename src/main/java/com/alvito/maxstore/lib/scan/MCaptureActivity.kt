/*
 * Reads QR and other barcodes, either live from the camera or from one picked image, and hands the
 * decoded text back to the caller as the activity result. Camera hits arrive in
 * onScanResultCallback. Picked images go through checkPermissions, then selectPic, then
 * handleSelectImgs, which decodes off the main thread. Both paths end in handleScanQRCodeResult.
 * That method finishes with RESULT_OK and the text under CameraScan.SCAN_RESULT, or with -99 for
 * empty text. The back button finishes with -100.
 */
package com.alvito.maxstore.lib.scan

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.camera.view.PreviewView
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.FileUtils
import com.alvito.maxstore.lib.matisse.MatisseStartup
import com.alvito.maxstore.lib.matisse.callback.PathResultCallBack
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.lib.widget.dialog.OnForwardToSettingsDialog
import com.alvito.maxstore.lib.widget.popup.PermissionTipsPopup
import com.google.zxing.Result
import com.king.zxing.CameraScan
import com.king.zxing.CaptureActivity
import com.king.zxing.DecodeConfig
import com.king.zxing.DecodeFormatManager
import com.king.zxing.analyze.MultiFormatAnalyzer
import com.king.zxing.config.ResolutionCameraConfig
import com.king.zxing.util.CodeUtils
import com.lxj.xpopup.core.PositionPopupView
import com.permissionx.guolindev.PermissionX
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MCaptureActivity : CaptureActivity() {

    private var mType = -1

    override fun getLayoutId(): Int {
        return R.layout.scan_m_capture_activity
    }

    override fun initUI() {
        // These flags are set before super.initUI so the layout draws behind the status and
        // navigation bars.
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        super.initUI()
        // FILL_CENTER scales the preview to cover the whole view, cropping the edges instead of
        // letterboxing.
        findViewById<PreviewView>(R.id.previewView)?.apply {
            scaleType = PreviewView.ScaleType.FILL_CENTER
        }
        // Falls back to -1 when the launching intent carries no "type" extra.
        mType = intent.getIntExtra("type", -1)
        initListener()
    }

    override fun initCameraScan() {
        super.initCameraScan()
        // With full-area scan off, only a centred region sized by the 0.8 ratio is decoded; zero
        // offsets keep that region centred.
        val config = DecodeConfig()
        config.setHints(DecodeFormatManager.DEFAULT_HINTS)
                .setFullAreaScan(false) //设置是否全区域识别
                .setAreaRectRatio(0.8f) //设置识别区域比例
                .setAreaRectVerticalOffset(0) //设置识别区域垂直方向偏移量
                .setAreaRectHorizontalOffset(0) //设置识别区域水平方向偏移量
        // Each detected code triggers a vibration, the camera may zoom in automatically, and
        // frames are decoded by a multi-format analyzer built from the restricted-area config
        // above.
        cameraScan.setVibrate(true)
                .setCameraConfig(ResolutionCameraConfig(this))
                .setNeedAutoZoom(true)
                .setAnalyzer(MultiFormatAnalyzer(config))
    }

    /**
     * Returning true in both branches tells the base CaptureActivity the result is already
     * handled. An empty result only sets -99 and leaves the activity open.
     */
    override fun onScanResultCallback(result: Result?): Boolean {
        return if (TextUtils.isEmpty(result?.text)) {
            setResult(-99, null)
            true
        } else {
            // Analysis is switched off first so later frames cannot deliver a second result while
            // the activity is finishing.
            cameraScan.setAnalyzeImage(false)
            handleScanQRCodeResult(result?.text)
            return true
        }
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.iv_select_pic).setOnClickListener {
            checkPermissions()
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            setResult(-100, null)
            finish()
        }
    }

    private fun checkPermissions() {
        // Declared outside runCatching so both permission callbacks can dismiss the popup. If
        // building or showing the popup throws, onSuccess never runs and no permission request is
        // made.
        var permissionTipsPopup: PositionPopupView? = null
        runCatching {
            permissionTipsPopup = PermissionTipsPopup
                .Builder(this)
                .setTitle(getString(R.string.text_permission_tip_photo_and_cache_key))
                .setContent(getString(R.string.text_permission_tip_photo_and_cache_value))
                .setTouchOutside(true)
                .show()
        }.onSuccess {
            PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onForwardToSettings { scope, deniedList ->
                    permissionTipsPopup?.dismiss()
                    // Reached when some permissions can no longer be requested in-app; the tips
                    // popup is dismissed before the settings dialog appears.
                    scope.showForwardToSettingsDialog(
                        OnForwardToSettingsDialog(
                            this,
                            deniedList,
                            "请在设置中，开启相机、媒体和文件\n权限", "去设置", "取消"
                        )
                    )
                }
                .request { allGranted, _, _ ->
                    permissionTipsPopup?.dismiss()
                    // The picker opens only when all three permissions are granted; any denial
                    // shows a long toast instead.
                    if (allGranted) {
                        selectPic()
                    } else {
                        Toast.makeText(
                            this,
                            resources.getString(R.string.text_please_open_permission),
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }
                }
        }
    }

    private fun selectPic() {
        // Opens the picker for exactly one image. The camera-capture option stores photos through
        // the given file provider authority and directory. The result comes back as file paths
        // rather than URIs.
        MatisseStartup()
            .from(this)
            .choose(MimeType.ofImage())
            .capture(true)
            .captureStrategy(
                CaptureStrategy(
                    true,
                    "com.alvito.maxstore.fileprovider",
                    "maxstorepics"
                )
            )
            .countable(true)
            .maxSelectable(1)
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .thumbnailScale(0.85f)
            .showSingleMediaType(true)
            .imageEngine(GlideEngine())
            .spanCount(4)
            .showPreview(false)
            .forPathResult(object : PathResultCallBack {
                override fun onStrResult(path: List<String>) {
                    path?.let {
                        handleSelectImgs(it)
                    }
                }
            })
    }

    private fun handleSelectImgs(paths: List<String?>) {
        if (paths.isEmpty()) {
            return
        }
        // Only the first path is used. A null entry or a path that is not an existing file ends
        // the method silently.
        val localPath = paths[0] ?: return
        if (!FileUtils.isFile(localPath)) {
            return
        }
        // launchWhenStarted holds the work while the activity is below STARTED. Decoding runs on
        // IO, and the toast or result handling switches back to Main.
        lifecycleScope.launchWhenStarted {
            withContext(Dispatchers.IO) {
                val resultStr = getParseCodeResult(localPath)
                if (TextUtils.isEmpty(resultStr)) {
                    withContext(Dispatchers.Main) {
                        ToastUtil.show(this@MCaptureActivity, "未发现二维码")
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        handleScanQRCodeResult(resultStr)
                    }
                }
            }
        }
    }

    /**
     * 解析图片中的二维码
     * 需在子线程
     */
    fun getParseCodeResult(path: String?): String? {
        // Uses ALL_HINTS, which is wider than the DEFAULT_HINTS used for the camera. Returns null
        // when no code is found in the image.
        val result: Result = CodeUtils.parseCodeResult(path, DecodeFormatManager.ALL_HINTS)
            ?: return null
        return result.text
    }

    /**
     * 处理扫描结果
     *
     * @param result 可能是url 或其他文本字符串
     */
    fun handleScanQRCodeResult(result: String?) {
        // Null or empty text ends the activity with code -99 and no data intent.
        if (result.isNullOrEmpty()) {
            setResult(-99, null)
            finish()
            return
        }
        val intent = Intent()
        intent.putExtra(CameraScan.SCAN_RESULT, result)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * 使用浏览器打开网页
     *
     * @param result 扫码结果，期望是一个url
     */
    private fun openUrlByBrowser(result: String) {
        val uri = Uri.parse(result)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
        finish()
    }
}

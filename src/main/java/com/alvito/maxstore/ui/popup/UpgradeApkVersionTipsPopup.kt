/*
 * Update prompt that shows the new version and notes from an AppVersionBean, lets the user skip or
 * download, and installs the downloaded APK. The upgrade button checks connectivity, swaps the
 * button row for a progress bar and starts a PRDownloader job into the app's external download
 * folder. Progress ticks feed the bar, errors bring the buttons back, and completion dismisses the
 * popup and hands the file to the installer. The download id is kept so onDestroy can cancel the
 * job, and every dismissal is reported through DismissCallBack.
 */
package com.alvito.maxstore.ui.popup

import android.content.Context
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.alvito.maxstore.R
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.under.helper.MMKVKeys
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.mod.linkpopup.bean.AppVersionBean
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.PRDownloaderConfig
import com.downloader.Progress
import com.liulishuo.magicprogresswidget.MagicProgressBar
import com.lxj.xpopup.core.CenterPopupView

class UpgradeApkVersionTipsPopup(
    context: Context,
    private val data: AppVersionBean?,
    private val dismissCallBack: DismissCallBack
) : CenterPopupView(context) {

    var cbIgnore: CheckBox? = null
    var progressBar: MagicProgressBar? = null
    /**
     * Null until a download starts; it holds the id returned by PRDownloader and is used only for
     * cancelling in onDestroy.
     */
    private var downloadId: Int? = null

    private var actionContainer: LinearLayout? = null
    override fun onCreate() {
        super.onCreate()
        setView()
    }

    /**
     * Screen width minus 40dp, which leaves 20dp on each side.
     */
    override fun getPopupWidth() = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40f)

    private fun setView() {
        val versionTitle = findViewById<TextView>(R.id.tv_new_version)
        val downContent = findViewById<TextView>(R.id.tv_content)
        val goUpgradeBtn = findViewById<TextView>(R.id.tv_now)
        val ignoreBtn = findViewById<TextView>(R.id.tv_next)
        cbIgnore = findViewById(R.id.cb_ignore)
        progressBar = findViewById(R.id.progress)
        actionContainer = findViewById(R.id.action_container)
        val sb = StringBuilder(context.getString(R.string.you_have_new_version))
        sb.append(data?.currentVersion)
        versionTitle.text = sb
        downContent.text = data?.updateContent
        downContent.movementMethod = ScrollingMovementMethod.getInstance()
        // A force_update type hides the skip button so only upgrading remains; TextUtils.equals
        // also handles a null data or type.
        if (TextUtils.equals("force_update", data?.updateType)) {
            ignoreBtn.visibility = View.GONE
        }
        ignoreBtn.setOnClickListener {
            // The skipped version is stored only when the checkbox is ticked; otherwise skipping
            // just closes the popup.
            if (cbIgnore?.isChecked == true) {
                MMKVHelper.getInstance().saveString(MMKVKeys.STORE_MMKV_KEY_KEY_IGNORE_UPGRADE_APK_VERSION, data?.currentVersion)
            }
            dismiss()
        }
        goUpgradeBtn.setOnClickListener {
            downLoadApk(data?.updateUrl)
        }
    }

    private fun downLoadApk(downLoadUrl: String?) {
        // When offline, the layout stays as it is and only a toast appears.
        if (!NetworkUtils.isConnected()) {
            ToastUtil.show(context, context.getString(R.string.please_checkout_you_net))
            return
        }
        progressBar?.visibility = View.VISIBLE
        actionContainer?.visibility = View.GONE

        val dir = PathUtils.getExternalAppDownloadPath()
        val config = PRDownloaderConfig.newBuilder()
            .setReadTimeout(8_000)
            .setConnectTimeout(8_000)
            .setDatabaseEnabled(true)
            .build()
        // Initialize runs on every tap, with 8 second read and connect timeouts and the downloader
        // database enabled.
        PRDownloader.initialize(context, config)
        // The file name is fixed, so every download goes to the same path inside dir.
        downloadId = PRDownloader.download(downLoadUrl, dir, "maxStoreApp.apk")
            .build()
            .setOnStartOrResumeListener {
            }
            .setOnPauseListener {
            }
            .setOnCancelListener {
            }
            .setOnProgressListener {
                setProgress(it)
            }.start(object : OnDownloadListener {
                override fun onDownloadComplete() {
                    installApk(dir, "maxStoreApp.apk")
                }

                override fun onError(error: com.downloader.Error?) {
                    downLoadError()
                }
            })
    }

    private fun setProgress(it: Progress) {
        // Ticks with an unknown total (0 or less) are skipped to avoid a non-finite fraction; for
        // example, 3,000,000 of 12,000,000 bytes gives 0.25.
        if (it.totalBytes > 0) {
            val f = it.currentBytes.toFloat() / it.totalBytes
            progressBar?.setSmoothPercent(f)
        }
    }

    /**
     * Brings back the button row that downLoadApk hid, so the user can try again.
     */
    private fun downLoadError() {
        ToastUtil.show(context, context.getString(R.string.download_failed_and_try_again))
        actionContainer?.visibility = View.VISIBLE
        progressBar?.visibility = View.GONE
    }

    private fun installApk(dir: String, fileName: String) {
        // If the file is missing, the popup just closes without installing.
        if (!FileUtils.isFileExists(dir + "/" + fileName)) {
            dismiss()
            return
        }
        dismiss()
        AppUtils.installApp("$dir/$fileName")
        // All activities are finished once the APK has been passed to the installer.
        ActivityUtils.finishAllActivities()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Runs on every dismissal, whether it comes from skip, install or a missing file.
        dismissCallBack.dismiss()
    }

    override fun onDestroy() {
        // An unfinished download is cancelled when the popup is destroyed.
        downloadId?.let { PRDownloader.cancel(it) }
        super.onDestroy()
    }

    interface DismissCallBack {
        fun dismiss()
    }

    override fun getImplLayoutId(): Int = R.layout.index_apk_version_tips_update_popup
}

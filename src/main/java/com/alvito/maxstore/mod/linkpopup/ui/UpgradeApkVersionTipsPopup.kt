/*
 * Shows an app-upgrade prompt from an AppVersionBean: the new version text, scrollable release
 * notes, a "now" action, a "next" action, and a progress bar that takes the place of the actions
 * during a download. Tapping "now" checks the network, sets up PRDownloader and saves the APK into
 * the app's external download directory, feeding progress to the bar. When the download finishes
 * the APK is installed and all activities are finished; on error the actions come back. The
 * download id is kept so that onDestroy can cancel the task, and setData must run before onCreate
 * because setView reads mData.
 */
package com.alvito.maxstore.mod.linkpopup.ui

import android.content.Context
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.util.Log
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
import com.renronor.ane.lib.linkpopup.popup.IPopup
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.mod.linkpopup.R
import com.alvito.maxstore.mod.linkpopup.bean.AppVersionBean
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.PRDownloaderConfig
import com.downloader.Progress
import com.liulishuo.magicprogresswidget.MagicProgressBar
import com.lxj.xpopup.XPopup

/**
 * @Describe: 升级 弹框
 */
class UpgradeApkVersionTipsPopup(ctx: Context) :
    LinkCenterPopupView<AppVersionBean>(ctx){

    //装载进度条
    var progressBar: MagicProgressBar? = null

    //装载按钮
    private var actionContainer: LinearLayout? = null

    //忽略
    var cbIgnore: CheckBox? = null

    override fun getImplLayoutId(): Int {
        return R.layout.lkpop_apk_version_tips_update_popup
    }

    /**
     * The width is the screen width minus 40dp in total.
     */
    override fun getPopupWidth(): Int {
        return ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40f)
    }

    override fun onCreate() {
        super.onCreate()
        setView()
    }

    private fun setView() {
        val tvNewVersion = findViewById<TextView>(R.id.tv_new_version)
        val tvContent = findViewById<TextView>(R.id.tv_content)
        val tvNow = findViewById<TextView>(R.id.tv_now)
        val tvNext = findViewById<TextView>(R.id.tv_next)
        cbIgnore = findViewById(R.id.cb_ignore)
        progressBar = findViewById(R.id.progress)
        actionContainer = findViewById(R.id.action_container)
        tvNewVersion.text =
            "${context.getString(R.string.you_have_new_version)}${mData?.currentVersion}"
        tvContent.text = mData?.updateContent
        //设置下内容支持滚动
        tvContent.movementMethod = ScrollingMovementMethod.getInstance()
        // For "force_update" the "next" button is hidden. A null updateType is compared as an
        // empty string, so it never matches.
        if (TextUtils.equals("force_update", mData?.updateType ?: "")) {
            tvNext.visibility = View.GONE
        }
        tvNext.setOnClickListener {
            dismiss()
        }
        tvNow.setOnClickListener {
            downLoadApk(mData?.updateUrl)
        }
    }


    /**
     * 下载安装
     *
     * @param downLoadUrl
     */
    private fun downLoadApk(downLoadUrl: String?) {
        // With no connection only a toast appears, and the views and any earlier download are left
        // as they are.
        if (false == NetworkUtils.isConnected()) {
            ToastUtil.show(context, context.getString(R.string.please_checkout_you_net))
            return
        }
        // The action row is swapped for the progress bar before the download starts; downLoadError
        // swaps them back.
        progressBar?.visibility = View.VISIBLE
        actionContainer?.visibility = View.GONE

        val dir = PathUtils.getExternalAppDownloadPath()
        // Read and connect timeouts are 8000 ms each, and the database option lets PRDownloader
        // keep a record of its downloads.
        val config = PRDownloaderConfig.newBuilder()
            .setReadTimeout(8000)
            .setConnectTimeout(8000)
            .setDatabaseEnabled(true)
            .build()
        // initialize runs on every tap of "now", just before each download request.
        PRDownloader.initialize(context, config)

        // The file name is fixed, so every download targets the same path in dir; the returned id
        // replaces any earlier one.
        downloadId = PRDownloader.download(downLoadUrl, dir, "maxStoreApp.apk")
            .build()
            .setOnStartOrResumeListener { }
            .setOnPauseListener { }
            .setOnCancelListener { }
            .setOnProgressListener {
                setProgress(it)
            }
            .start(object : OnDownloadListener {
                override fun onDownloadComplete() {
                    installApk(dir, "maxStoreApp.apk")
                }

                override fun onError(error: com.downloader.Error?) {
                    downLoadError()
                }
            })
    }

    /**
     * 进度设置
     * @param progress
     */
    private fun setProgress(progress: Progress) {
        // An unknown total (zero or less) skips the update, so there is no division by zero.
        // Example: 3,000,000 of 12,000,000 bytes gives 0.25.
        if (progress.totalBytes > 0) {
            val curProgress = progress.currentBytes / progress.totalBytes.toFloat()
            progressBar?.let {
                it.setSmoothPercent(curProgress)
            }
        }
    }

    /**
     * Null until the first download starts; after that it is never cleared.
     */
    private var downloadId: Int? = null

    /**
     * 装载错误 显示buttons
     */
    private fun downLoadError() {
        ToastUtil.show(context, context.getString(R.string.download_failed_and_try_again))
        actionContainer?.visibility = View.VISIBLE
        progressBar?.visibility = View.GONE
    }

    /**
     * 安装app
     * @param dir
     * @param fileName
     */
    private fun installApk(dir: String, fileName: String) {
        //存在则进行安装
        if (FileUtils.isFileExists("${dir}/${fileName}")) {
            // If the file exists, the popup closes, the installer is started for that path, and
            // every activity is finished.
            dismiss()
            //开始安装
            AppUtils.installApp("${dir}/${fileName}")
            //关闭所有的activity
            ActivityUtils.finishAllActivities()
        } else {
            // If the file is missing, the popup only closes and no message is shown.
            dismiss()
        }
    }

    /**
     * mDismissCallback hears about every close, including the close before installing.
     */
    override fun onDismiss() {
        super.onDismiss()
        mDismissCallback?.dismiss()
    }

    /**
     * Whenever an id has been stored, cancel is called, even if that download has already
     * completed or failed.
     */
    override fun onDestroy() {
        //如果下载Id存在就取消当前任务
        downloadId?.let {
            PRDownloader.cancel(it)
        }
        super.onDestroy()
    }

    /**
     * Other data types only notify mDismissCallback. Matching data is stored and then shown
     * through XPopup, which ignores outside touches and the back key.
     */
    override fun showPopup(ctx: Context, popup: IPopup<*>, data: Any) {
        if (data !is AppVersionBean) {
            mDismissCallback?.dismiss()
            return
        }
        setData(data)
        if (popup is UpgradeApkVersionTipsPopup) {
            XPopup.Builder(ctx)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(popup).show()
        }
    }

    /**
     * This only writes an empty log entry and leaves the popup open.
     */
    override fun dismissPopup() {
        Log.i("", "")
    }

    override fun setData(data: AppVersionBean) {
        this.mData = data
    }
}

/*
 * Shows a forced-update screen for an AppVersionBean, then downloads and installs the new APK.
 * startPage serializes the bean into the "params" extra, and onCreate parses it back to fill the
 * title, release notes and update button. Tapping the button checks the URL and network, shows a
 * progress popup that cannot be dismissed, and downloads with PRDownloader into the app's external
 * download directory. After completion, the APK is installed only when its package name and
 * signature set match the running app, and then all activities are finished.
 */
package com.alvito.maxstore.ui

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PathUtils
import com.alvito.maxstore.R
import com.alvito.maxstore.databinding.IndexForceUpdateActivityBinding
import com.alvito.maxstore.lib.mvi.ui.VBActivity
import com.alvito.maxstore.lib.nethard.utils.LocalJsonUtils
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.mod.linkpopup.bean.AppVersionBean
import com.alvito.maxstore.ui.popup.ApkDownloadProgressPopup
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.PRDownloaderConfig
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup

class ForceUpdateActivity : VBActivity<IndexForceUpdateActivityBinding>() {

    companion object {
        fun startPage(ctx: Context, m: AppVersionBean) {
            val i = Intent(ctx, ForceUpdateActivity::class.java)
            // The bean travels as a JSON string, which getIntentData turns back into an
            // AppVersionBean with json2bean.
            val bus = LocalJsonUtils.bean2Json(m)
            i.putExtra("params", bus)
            ctx.startActivity(i)
        }
    }

    override fun setStatusBar() {
        ImmersionBar.with(this)
            .barColor(R.color.col_2c7dff)
            .navigationBarColor(R.color.col_ffffff)
            .fitsSystemWindows(false)
            .autoDarkModeEnable(true)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .autoStatusBarDarkModeEnable(true, 0.2f)
            .autoNavigationBarDarkModeEnable(true, 0.2f)
            .init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        getIntentData()
    }

    private fun initView() {
        mBind.tvContent.movementMethod = ScrollingMovementMethod.getInstance()
    }

    private fun getIntentData() {
        val params = intent.getStringExtra("params")
        // With a missing or empty extra, the screen keeps its layout defaults and tvUpdate gets no
        // click listener.
        if (TextUtils.isEmpty(params)) return
        // A parse failure is swallowed here, with the same result as an empty extra.
        runCatching {
            setViewData(LocalJsonUtils.json2bean(params!!, AppVersionBean::class.java))
        }
    }

    private fun setViewData(appV: AppVersionBean?) {
        appV ?: return
        // The title is the you_have_new_version string followed by currentVersion and "~".
        mBind.tvUpdateTitle.text =
            StringBuilder(resources.getString(R.string.you_have_new_version)).append(appV.currentVersion)
                .append("~")
        mBind.tvContent.text = appV.updateContent
        mBind.tvUpdate.setOnClickListener {
            downLoadApk(appV.updateUrl)
        }
    }

    //下载apk并在完成后安装
    private fun downLoadApk(downLoadUrl: String?) {
        if (TextUtils.isEmpty(downLoadUrl)) {//下载链接为空的时候就不进行下载流程了
            ToastUtil.show(this, resources.getString(R.string.download_failed_and_try_again))
            return
        }
        if (!NetworkUtils.isConnected()) {
            ToastUtil.show(this, resources.getString(R.string.please_checkout_you_net))
            return
        }
        val popup = ApkDownloadProgressPopup(this)
        // Touching outside and pressing back are both disabled, so only the download listener
        // below closes the popup.
        XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(popup)
            .show()
        val dir = PathUtils.getExternalAppDownloadPath()

        //initialize with some config
        val config =
            PRDownloaderConfig.newBuilder().setReadTimeout(8000).setConnectTimeout(8000)
                .setDatabaseEnabled(true).build()
        // The downloader is initialized on every tap, with 8-second read and connect timeouts,
        // before the download starts.
        PRDownloader.initialize(applicationContext, config)
        PRDownloader.download(
            downLoadUrl,
            dir,
            "maxStoreApp.apk"
        )
            .build()
            .setOnStartOrResumeListener { }
            .setOnPauseListener { }
            .setOnCancelListener { }
            .setOnProgressListener { progress ->
                if (progress.totalBytes > 0) {
                    // Fraction for the popup, for example 5,000,000 of 20,000,000 bytes gives
                    // 0.25; the check above skips updates when the total is not known to be
                    // positive.
                    popup.setProgress(progress.currentBytes.toFloat() / progress.totalBytes.toFloat())
                }
            }
            .start(object : OnDownloadListener {
                override fun onDownloadComplete() {
                    popup.dismiss()
                    // The same fixed file name as the download call, so installApk can rebuild the
                    // path.
                    installApk(dir, "maxStoreApp.apk")
                }

                override fun onError(error: com.downloader.Error?) {
                    popup.dismiss()
                    ToastUtil.show(
                        this@ForceUpdateActivity,
                        resources.getString(R.string.download_failed_and_try_again)
                    )
                }
            })
    }

    fun installApk(dir: String, fileName: String) {
        val apkPath = "$dir/$fileName"
        // A missing file or a package or signature mismatch shows the retry toast instead of
        // installing.
        if (FileUtils.isFileExists(apkPath) && isSameAppAndSigner(apkPath)) {
            AppUtils.installApp(apkPath)
            // Runs right after the installer is launched, closing the app's activities.
            ActivityUtils.finishAllActivities()
        } else {
            ToastUtil.show(this, "下载出现错误，请重试")
        }
    }

    //安装包必须与当前应用包名一致且签名相同
    @Suppress("DEPRECATION")
    private fun isSameAppAndSigner(apkPath: String): Boolean {
        return runCatching {
            val pm = packageManager
            // GET_SIGNATURES is deprecated, hence the suppression; a null result means the archive
            // could not be parsed.
            val archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES)
                ?: return false
            if (archive.packageName != packageName) return false
            val archiveSigs = archive.signatures ?: return false
            val installedSigs =
                pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
                    ?: return false
            // Compared as sets, so order does not matter; an empty archive set is rejected, and
            // any exception in the block becomes false through getOrDefault.
            archiveSigs.isNotEmpty() && archiveSigs.toSet() == installedSigs.toSet()
        }.getOrDefault(false)
    }

    override fun initVBAndGetRootView(): View {
        // mBind is assigned here, and initView, setViewData and the popup flow all read it.
        mBind = IndexForceUpdateActivityBinding.inflate(layoutInflater)
        return mBind.root
    }
}

/*
 * Centered popup that shows a download fraction as an animated bar and a whole-number percentage;
 * the views are only bound in onCreate, so calling setProgress before then updates nothing.
 */
package com.alvito.maxstore.ui.popup

import android.content.Context
import android.widget.TextView
import com.alvito.maxstore.R
import com.liulishuo.magicprogresswidget.MagicProgressBar
import com.lxj.xpopup.core.CenterPopupView

class ApkDownloadProgressPopup(ctx: Context) : CenterPopupView(ctx) {

    var progress: MagicProgressBar? = null
    var tvProgress: TextView? = null

    override fun onCreate() {
        super.onCreate()
        progress = findViewById(R.id.progress)
        tvProgress = findViewById(R.id.tv_progress)
    }

    override fun getImplLayoutId(): Int = R.layout.index_apk_download_progress_popup

    /**
     * Expects p as a fraction from 0 to 1; the label truncates rather than rounds, so 0.456 shows
     * as 45%.
     */
    fun setProgress(p: Float) {
        progress?.setSmoothPercent(p)
        val s = (p * 100).toInt()
        tvProgress?.text = "${s}%"
    }
}

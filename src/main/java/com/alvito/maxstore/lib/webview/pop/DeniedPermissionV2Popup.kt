/*
 * Shows a centered popup that lists the denied permissions by display name, or shows
 * caller-supplied text instead. It offers one button that opens this app's system settings page
 * and one that closes the popup. The companion show builds and displays the popup through XPopup.
 * onCreate binds the views before wiring the click listeners, because the listeners attach to
 * those views.
 */
package com.alvito.maxstore.lib.webview.pop

import android.content.Context
import android.widget.TextView
import com.blankj.utilcode.util.PermissionUtils
import com.alvito.maxstore.lib.under.utils.LanguageUtil
import com.alvito.maxstore.lib.webview.R
import com.alvito.maxstore.lib.widget.utils.PermissionNameUtils
import com.growingio.android.sdk.autoburry.VdsAgent
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

class DeniedPermissionV2Popup(
    ctx: Context,
    val deniedList: List<String>,
    val content: String?,
) : CenterPopupView(ctx) {

    companion object {

        /**
         * Shared by every instance: the time in milliseconds of the last show call that was let
         * through.
         */
        private var lastTime: Long = 0

        /**
         * @param deniedList 拒绝授权
         * @param outSideDismiss 点击外部是否消失 默认不消失
         * @param content 弹窗内容
         */
        fun show(
            ctx: Context,
            deniedList: List<String>,
            outSideDismiss: Boolean = false,
            content: String? = null
        ) {
            // A call within 1000 ms of the last accepted one is dropped and does not move
            // lastTime. For example, a call 400 ms later is ignored, and one 1000 ms later is
            // shown.
            if (System.currentTimeMillis() - lastTime < 1000) {
                return
            }
            lastTime = System.currentTimeMillis()
            // The single outSideDismiss flag controls both outside-touch and back-press dismissal.
            XPopup.Builder(ctx)
                .dismissOnTouchOutside(outSideDismiss)
                .dismissOnBackPressed(outSideDismiss)
                .asCustom(DeniedPermissionV2Popup(ctx, deniedList, content))
                .show()
        }
    }

    /**
     * These fields stay null until initView runs in onCreate, so they are only accessed with ?.
     */
    private var tvTitle: TextView? = null
    private var tvContent: TextView? = null
    private var tvGo: TextView? = null
    private var tvCancel: TextView? = null

    override fun getImplLayoutId(): Int = R.layout.web_denied_permission_popup

    override fun onCreate() {
        super.onCreate()
        initView()
        initListener()
    }

    private fun initListener() {
        tvCancel?.setOnClickListener {
            VdsAgent.lambdaOnClick(it)
            dismiss()
        }
        tvGo?.setOnClickListener {
            VdsAgent.lambdaOnClick(it)
            //开启设置页
            PermissionUtils.launchAppDetailsSettings()
            dismiss()
        }
    }

    private fun initView() {
        tvTitle = findViewById(R.id.tv_title)
        tvContent = findViewById(R.id.tv_content)
        tvGo = findViewById(R.id.tv_go)
        tvCancel = findViewById(R.id.tv_cancel)
        val title =
            if (LanguageUtil.isEN()) "You need to allow these permissions in Settings" else "请在设置中，开启以下权限。"
        tvTitle?.text = title
        val builder = StringBuilder()
        // Each name becomes one numbered line starting at 1. For example, two names give "1.
        // A\n2.  B\n".
        PermissionNameUtils.getPermissionName(context, this.deniedList).forEachIndexed { index, i ->
            builder.apply {
                append("${index + 1}.  $i")
                append("\n")
            }
        }
        // A non-null content replaces the generated list entirely.
        tvContent?.text = this.content ?: builder.toString()
    }
}

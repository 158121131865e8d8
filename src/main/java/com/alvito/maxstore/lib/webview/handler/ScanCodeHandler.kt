/*
 * Handles a web page's request to scan a code, for a route reached through DRouter. It checks that
 * the context is a FragmentActivity, shows a permission tips popup, asks for CAMERA through
 * PermissionX, opens the capture screen, then sorts the scanned text. A failure at any stage puts
 * a failed JS response keyed by callbackTag into the result. A successful scan is first resolved
 * by ShortLinkResolver. Card-binding codes open the tied-card page, and recognised links go back
 * to the page as a ScanResultBean. Each path that is shown ends in RouterHelper.release, which
 * completes the pending request.
 */
package com.alvito.maxstore.lib.webview.handler

import android.Manifest
import android.net.UrlQuerySanitizer
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.drouter.router.RouterHelper
import com.alvito.maxstore.lib.middle.utils.ShortLinkResolver
import com.alvito.maxstore.lib.scan.delegate.CaptureStartup
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.webview.R
import com.alvito.maxstore.lib.webview.bean.JSResponseBuilder
import com.alvito.maxstore.lib.webview.bean.JSResponseCode
import com.alvito.maxstore.lib.webview.bean.busicess.ScanResultBean
import com.alvito.maxstore.lib.widget.dialog.OnForwardToSettingsDialog
import com.alvito.maxstore.lib.widget.popup.PermissionTipsPopup
import com.lxj.xpopup.core.PositionPopupView
import com.permissionx.guolindev.PermissionX
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScanCodeHandler : IRouterHandler {

    override fun handle(request: Request, result: Result) {
        request.getString("request")
        val callbackTag = request.getString("callbackTag")
        // Permission requests and the capture screen both need a FragmentActivity, so any other
        // context fails at once.
        if (request.context is FragmentActivity) {
            startScan(request, result, callbackTag)
        } else {
            result.putExtra(
                "response", JSResponseBuilder().buildNormalFailed(callbackTag)
            )
            RouterHelper.release(request)
        }
    }

    private fun startScan(request: Request, result: Result, callbackTag: String?) {
        var permissionTipsPopup: PositionPopupView? = null
        // The permission request runs only in onSuccess, so it starts only after the tips popup
        // has been built and shown without throwing.
        runCatching {
            permissionTipsPopup = PermissionTipsPopup.Builder(request.context)
                .setTitle(
                    request.context.getString(R.string.text_permission_tip_photo_key)
                ).setContent(
                    request.context.getString(R.string.text_permission_tip_photo_value)
                ).setTouchOutside(true).show()
        }.onSuccess {
            PermissionX.init(request.context as FragmentActivity).permissions(Manifest.permission.CAMERA)
                .onForwardToSettings { scope, deniedList ->
                    permissionTipsPopup?.dismiss()
                    // This is reached when a permission can no longer be asked for in-app. The
                    // tips popup is dismissed and a dialog with the fixed text strings sends the
                    // user to system settings.
                    scope.showForwardToSettingsDialog(
                        OnForwardToSettingsDialog(
                            request.context,
                            deniedList,
                            "\u8bf7\u5728\u8bbe\u7f6e\u4e2d\uff0c\u5f00\u542f\u76f8\u673a\n\u6743\u9650",
                            "\u53bb\u8bbe\u7f6e",
                            "\u53d6\u6d88"
                        )
                    )
                }
                .request { allGranted, grantedList, deniedList ->
                    permissionTipsPopup?.dismiss()
                    // Only a full grant of CAMERA opens the scanner. Any denial returns a failed
                    // response and releases the request.
                    if (allGranted) {
                        scanCode(request, result, callbackTag)
                    } else {
                        result.putExtra(
                            "response", JSResponseBuilder().buildNormalFailed(callbackTag)
                        )
                        RouterHelper.release(request)
                    }
                }
        }
    }

    private fun scanCode(request: Request, result: Result, callbackTag: String?) {
        if (request.context is FragmentActivity) {
            val captureStartup = CaptureStartup()
            // forResult gives a success flag, a code that is not used here and the scanned text
            // resCode. Empty text fails before the success flag is even checked.
            captureStartup.from(request.context as FragmentActivity).create()
                .forResult { success, code, resCode ->
                    if (TextUtils.isEmpty(resCode)) {
                        result.putExtra(
                            "response", JSResponseBuilder().buildNormalFailed(callbackTag)
                        )
                        RouterHelper.release(request)
                    } else {
                        handleScanQRCodeResult(success, resCode, request, callbackTag, result)
                    }
                }
        }
    }

    /**
     * 处理扫一扫的结果
     */
    private fun handleScanQRCodeResult(
        success: Boolean,
        content: String?,
        request: Request,
        callbackTag: String?,
        result: Result
    ) {
        // A failed capture and empty content each end with a failed response. The null check also
        // lets content be passed as non-null further down.
        if (!success) {
            result.putExtra("response", JSResponseBuilder().buildNormalFailed(callbackTag))
            RouterHelper.release(request)
            return
        }
        if (content.isNullOrEmpty()) {
            result.putExtra("response", JSResponseBuilder().buildNormalFailed(callbackTag))
            RouterHelper.release(request)
            return
        }
        // The resolver runs on the IO dispatcher, and the rest continues on Main, where page
        // navigation is started.
        CoroutineScope(Dispatchers.Main).launch {
            val resolveResult = withContext(Dispatchers.IO) {
                ShortLinkResolver.resolveAndExtract(content)
            }
            val resCode = resolveResult.password
            // When the resolver asks for binding and its password holds DFC in any letter case,
            // the tied-card page opens with that password. For example, dfc12 upper-cases to
            // DFC12. The raw content is then not examined.
            if (resolveResult.needBind) {
                //绑卡
                if (!resCode.isNullOrEmpty() && (resCode.uppercase(Locale.ROOT)
                        .contains("DFC"))
                ) {
                    DRouter.build("/login/tiedCard/page").putExtra("isUserBind", true)
                        .putExtra("cardQRCode", resCode).start(request.context)
                    RouterHelper.release(request)
                    return@launch
                }
            }
            // Otherwise the original scanned content, not the resolved password, is sorted by
            // continueHandle, and the request is released afterwards.
            continueHandle(content, request, callbackTag, result)
            RouterHelper.release(request)
        }
    }

    /**
     * Branches are tested in order, so an https link with qrcode= goes to card binding before the
     * plain-link check is tried. Content that matches no branch leaves the result without a
     * response.
     */
    fun continueHandle(content: String, request: Request, callbackTag: String?, result: Result) {
        if (content.contains("https://") && content.contains("qrcode=")) {
            val qrCodeSanitizer = UrlQuerySanitizer()
            // Without this, getValue returns null for qrcode, because it was never registered with
            // the sanitizer.
            qrCodeSanitizer.setAllowUnregisteredParamaters(true)
            qrCodeSanitizer.parseUrl(content)
            val qrCodeContent = qrCodeSanitizer.getValue("qrcode")
            val realCode = if (TextUtils.isEmpty(qrCodeContent)) content else qrCodeContent
            DRouter.build("/login/tiedCard/page").putExtra("isUserBind", true)
                .putExtra("cardQRCode", realCode).start(request.context)
        } else if ((content.startsWith("http://") || content.startsWith("https://") || content.startsWith(
                "ftp://"
            )) && content.contains("shop-host.example")
        ) {
            //普通链接
            val responseBean = JSResponseBuilder().setCallbackTag(callbackTag)
                .setCode(JSResponseCode.SUCCESS.code).setMessage("success")
                .setResponse(ScanResultBean(content)).buildResponse()
            // Plain http, https or ftp links that contain the shop host go back to the page
            // unchanged, wrapped in a success response.
            result.putExtra("response", responseBean)
        } else if (content.uppercase(Locale.ROOT)
                .contains("DFC") || content.contains("dfc")
        ) {
            //绑卡
            if (MemberInfoManager.isLogin()) {
                // A DFC code, matched in any letter case, is bound at once for a logged-in member.
                // A guest gets the code back in a success response instead.
                DRouter.build("/login/tiedCard/page").putExtra("isUserBind", true)
                    .putExtra("cardQRCode", content).start(request.context)
            } else {
                val responseBean = JSResponseBuilder().setCallbackTag(callbackTag)
                    .setCode(JSResponseCode.SUCCESS.code).setMessage("success")
                    .setResponse(ScanResultBean(content)).buildResponse()
                result.putExtra("response", responseBean)
            }
        }
    }
}

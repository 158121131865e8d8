/*
 * Lets the web page pick or take one image and replies with that image's file path. handle checks
 * that a request string is present and that the context is an AppCompatActivity. checkRequest then
 * shows a permission tips popup, asks for the storage permissions, opens the picker and writes a
 * JSResponseBuilder reply into the Result. Each reply is followed by
 * RouterHelper.release(request), which ends the request. An empty request string returns with no
 * reply at all.
 */
package com.alvito.maxstore.lib.webview.handler

import android.Manifest.permission
import android.content.pm.ActivityInfo
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.AppUtils
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.drouter.router.RouterHelper
import com.alvito.maxstore.lib.matisse.MatisseStartup
import com.alvito.maxstore.lib.matisse.callback.PathResultCallBack
import com.alvito.maxstore.lib.webview.R
import com.alvito.maxstore.lib.webview.bean.JSResponseBuilder
import com.alvito.maxstore.lib.webview.bean.JSResponseCode
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.lib.widget.dialog.OnForwardToSettingsDialog
import com.alvito.maxstore.lib.widget.popup.PermissionTipsPopup
import com.lxj.xpopup.core.PositionPopupView
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.dialog.RationaleDialog
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy

/**
 * Holds no state between calls; each handle call keeps its builder and popup in locals that the
 * callbacks capture.
 */
class TakePhotoOnlyHandler : IRouterHandler {

    override fun handle(request: Request, result: Result) {
        val req = request.getString("request")
        val callTag = request.getString("callbackTag")

        // An empty or null request string ends here without putting a response or releasing the
        // request.
        if (TextUtils.isEmpty(req)) return

        val activity = request.context
        // checkRequest casts the context to AppCompatActivity for PermissionX and the picker, so
        // any other context gets a failed reply at once.
        if (activity !is AppCompatActivity) {
            result.putExtra("response", JSResponseBuilder().buildNormalFailed(callTag))
            RouterHelper.release(request)
            return
        }

        checkRequest(request, result, req, callTag)

    }

    private fun checkRequest(request: Request, result: Result, req: String?, callTag: String?) {
        val activity = request.context as AppCompatActivity
        // This is a var because each reply reassigns it from the chained setters. The callback tag
        // is set once here, so every later reply carries it.
        var builder = JSResponseBuilder().setCallbackTag(callTag)

        //显示权限提示弹窗
        var popup: PositionPopupView? = null
        // The permission request starts only in onSuccess. If building or showing the popup
        // throws, no permission prompt and no reply follow.
        runCatching {
            popup = PermissionTipsPopup.Builder(request.context)
                .setTitle(request.context.getString(R.string.text_permission_tip_cache_key))
                .setContent(request.context.getString(R.string.text_permission_tip_cache_value))
                .setTouchOutside(true).show()
        }.onSuccess {
            PermissionX.init(activity).permissions(
                permission.WRITE_EXTERNAL_STORAGE,
                permission.READ_EXTERNAL_STORAGE
            ).onForwardToSettings { scope, deniedList ->
                popup?.dismiss()
                // This dialog is shown for permissions that are forwarded to settings and receives
                // the denied list.
                scope.showForwardToSettingsDialog(
                    OnForwardToSettingsDialog(
                        request.context,
                        deniedList,
                        "请在设置中，开启媒体和文件\n权限",
                        "去设置",
                        "取消"
                    ) as RationaleDialog
                )
            }.request { allGranted, grantedList, deniedList ->
                popup?.dismiss()
                // On denial a toast is shown and the page gets a failed reply.
                if (allGranted) {
                    // The picker allows one image with camera capture enabled. The captured file
                    // is shared through a FileProvider authority built from the app package name
                    // plus ".fileprovider".
                    MatisseStartup().from(activity)
                        .choose(MimeType.ofImage())
                        .countable(true)
                        .capture(true)
                        .maxSelectable(1)
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .thumbnailScale(0.95f)
                        .imageEngine(GlideEngine())
                        .showSingleMediaType(false)
                        .originalEnable(true)
                        .maxOriginalSize(100)
                        .autoHideToolbarOnSingleTap(true)
                        .spanCount(4)
                        .gridExpectedSize(0)
                        .captureStrategy(CaptureStrategy(true, "${AppUtils.getAppPackageName()}.fileprovider", "test"))
                        .forPathResult(object : PathResultCallBack {
                            override fun onStrResult(pathList: List<String>) {
                                // Only the first path is sent, which matches maxSelectable(1). An
                                // empty list gets a failed reply instead.
                                if (!pathList.isNullOrEmpty()) {
                                    builder = builder.setMessage("success").setResponse(pathList[0]).setCode(JSResponseCode.SUCCESS.code)
                                    result.putExtra("response", builder.buildResponse())
                                    RouterHelper.release(request)
                                } else {
                                    builder = builder.setMessage("failed").setCode(JSResponseCode.FAILED.code)
                                    result.putExtra("response", builder.buildResponse())
                                    RouterHelper.release(request)
                                }
                            }
                        })
                } else {
                    ToastUtil.show(request.context, "请打开文件读取权限")
                    builder = builder.setMessage("failed").setCode(JSResponseCode.FAILED.code)
                    result.putExtra("response", builder.buildResponse())
                    RouterHelper.release(request)
                }
            }
        }
    }

}

/*
 * Handles a routed web-page call that picks images. handle, checkRequest and startSelectImg run in
 * that order, passing the router Request, its Result and the callback tag along. The request JSON
 * is parsed into a ChoosePicRequestBean. A permission tip is shown, storage permissions are
 * requested and the Matisse picker is opened. Each outcome that gets a response puts a JSON string
 * under the "response" key of the Result and then calls RouterHelper.release; the picker's path
 * callback does this later, once the user has finished choosing.
 */
package com.alvito.maxstore.lib.webview.handler

import android.Manifest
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
import com.alvito.maxstore.lib.nethard.utils.LocalJsonUtils
import com.alvito.maxstore.lib.webview.R
import com.alvito.maxstore.lib.webview.bean.JSResponseBuilder
import com.alvito.maxstore.lib.webview.bean.JSResponseCode
import com.alvito.maxstore.lib.webview.bean.busicess.ChoosePicRequestBean
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.lib.widget.dialog.OnForwardToSettingsDialog
import com.alvito.maxstore.lib.widget.popup.PermissionTipsPopup
import com.lxj.xpopup.core.PositionPopupView
import com.permissionx.guolindev.PermissionX
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy

/**
 * 类注释/说明:选择图片
 */
class ChoosePicHandler : IRouterHandler {

    /**
     * Both values are read from the router request as strings, and the callback tag goes into
     * every response so the page can match it to its call. A context that is not an
     * AppCompatActivity gets the normal failure, because PermissionX and the picker below both
     * cast the context to AppCompatActivity.
     */
    override fun handle(request: Request, result: Result) {
        val req = request.getString("request")
        val callTag = request.getString("callbackTag")
        // An empty request string returns at once, before any response is put or the request is
        // released.
        if (TextUtils.isEmpty(req)) return
        if (request.context is AppCompatActivity) {
            checkRequest(request, result, req, callTag)
        } else {
            result.putExtra(
                "response", JSResponseBuilder().buildNormalFailed(callTag)
            )
            RouterHelper.release(request)
        }
    }

    /**
     * This is the gate before the picker. An empty string, or a null bean from
     * LocalJsonUtils.json2bean, ends with the normal failure response and a release, so only a
     * parsed ChoosePicRequestBean reaches startSelectImg.
     */
    private fun checkRequest(request: Request, result: Result, req: String?, callTag: String?) {
        if (TextUtils.isEmpty(req)) {
            result.putExtra(
                "response", JSResponseBuilder().buildNormalFailed(callTag)
            )
            RouterHelper.release(request)
            return
        }
        val aliBean = req?.let {
            LocalJsonUtils.json2bean(
                it,
                ChoosePicRequestBean::class.java
            )
        }
        if (aliBean == null) {
            result.putExtra(
                "response", JSResponseBuilder().buildNormalFailed(callTag)
            )
            RouterHelper.release(request)
            return
        }
        startSelectImg(request, result, aliBean, callTag)
    }

    /**
     * The response builder is created up front with the callback tag and finished only inside the
     * picker callback. The permission tip popup is held in a local so both permission callbacks
     * can dismiss it.
     */
    private fun startSelectImg(
        request: Request, result: Result, aliBean: ChoosePicRequestBean, callTag: String?
    ) {
        // The picker's selection limit is at least one: a requested num of 0 or -2 becomes 1,
        // while 9 stays 9.
        if (aliBean.num < 1) {
            aliBean.num = 1
        }
        var builder = JSResponseBuilder().setCallbackTag(callTag)
        var permissionTipsPopup: PositionPopupView? = null
        // The permission request sits in onSuccess, so it starts only if building and showing the
        // tip popup did not throw.
        runCatching {
            permissionTipsPopup = PermissionTipsPopup.Builder(request.context)
                .setTitle(request.context.getString(R.string.text_permission_tip_cache_key))
                .setContent(request.context.getString(R.string.text_permission_tip_cache_value))
                .setTouchOutside(true)
                .show()
        }.onSuccess {
            PermissionX.init(request.context as AppCompatActivity)
                .permissions(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .onForwardToSettings { scope, deniedList ->
                    permissionTipsPopup?.dismiss()
                    // PermissionX routes permissions here that must be granted from system
                    // settings. The tip is dismissed first, and a dialog with these fixed texts
                    // offers to open settings for the denied list.
                    val message = "请在设置中，开启媒体和文件\n权限"
                    val openSetting = "去设置"
                    val cancel = "取消"
                    scope.showForwardToSettingsDialog(
                        OnForwardToSettingsDialog(
                            request.context,
                            deniedList,
                            message,
                            openSetting,
                            cancel
                        )
                    )
                }
                .request { allGranted, _, _ ->
                    permissionTipsPopup?.dismiss()
                    // Only when every permission is granted does the picker open. A partial grant
                    // counts as denied, shows a toast and returns the normal failure response.
                    if (allGranted) {
                        // The picker shows images only, with numbered selection and camera
                        // capture. Captured photos go through the authority built from the package
                        // name plus ".fileprovider", into the "maxstorepics" directory. At most
                        // aliBean.num images can be chosen.
                        MatisseStartup()
                            .from(request.context as AppCompatActivity)
                            .choose(MimeType.ofImage())
                            .countable(true)
                            .capture(true)
                            .captureStrategy(
                                CaptureStrategy(
                                    true,
                                    AppUtils.getAppPackageName() + ".fileprovider",
                                    "maxstorepics"
                                )
                            )
                            .maxSelectable(aliBean.num)
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.8f)
                            .imageEngine(GlideEngine())
                            .showSingleMediaType(false)
                            .originalEnable(true)
                            .maxOriginalSize(100)
                            .autoHideToolbarOnSingleTap(true)
                            .spanCount(4)
                            .gridExpectedSize(0)
                            .forPathResult(object : PathResultCallBack {
                                // A non-empty path list becomes a success response carrying the
                                // paths. An empty list becomes the FAILED code with message
                                // "failed". Both branches put the response before releasing the
                                // request.
                                override fun onStrResult(strPaths: List<String>) {
                                    if (!strPaths.isNullOrEmpty()) {
                                        builder = builder.setMessage("success")
                                            .setResponse(strPaths)
                                            .setCode(JSResponseCode.SUCCESS.code)
                                        result.putExtra(
                                            "response", builder.buildResponse()
                                        )
                                        RouterHelper.release(request)
                                    } else {
                                        builder = builder.setMessage("failed")
                                            .setCode(JSResponseCode.FAILED.code)
                                        result.putExtra(
                                            "response", builder.buildResponse()
                                        )
                                        RouterHelper.release(request)
                                    }
                                }
                            })
                    } else {
                        ToastUtil.show(request.context, "请打开文件读取权限")
                        result.putExtra(
                            "response", JSResponseBuilder().buildNormalFailed(callTag)
                        )
                        RouterHelper.release(request)
                    }
                }
        }
    }
}

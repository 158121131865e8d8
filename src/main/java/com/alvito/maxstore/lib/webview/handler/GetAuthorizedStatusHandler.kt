/*
 * Answers a web page's question about whether one kind of device permission is granted, and if it
 * is not, offers to open the app's settings. The router calls handle, which hands the raw JSON and
 * callback tag to checkRequest. checkRequest parses the JSON into an AuthRequestBean, maps its
 * type to a permission check, and writes a "response" extra. In the early-exit, granted and
 * tip-failure branches, that extra is written and the request is released right away. When the
 * settings dialog is shown, the response is only written and the request released later, from the
 * dialog's cancel or confirm callback.
 */
package com.alvito.maxstore.lib.webview.handler

import android.Manifest
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.drouter.router.RouterHelper
import com.alvito.maxstore.lib.maps.LocationUtils
import com.alvito.maxstore.lib.nethard.utils.LocalJsonUtils
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.webview.R
import com.alvito.maxstore.lib.webview.bean.JSResponseBuilder
import com.alvito.maxstore.lib.webview.bean.JSResponseCode
import com.alvito.maxstore.lib.webview.bean.busicess.AuthRequestBean
import com.alvito.maxstore.lib.widget.popup.BaseCommonPopup
import com.alvito.maxstore.lib.widget.popup.PermissionTipsPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.core.PositionPopupView
import com.permissionx.guolindev.PermissionX

/**
 * JS检查权限
 */
class GetAuthorizedStatusHandler : IRouterHandler {

    /**
     * The page sends the permission query as a JSON string under "request" and a tag under
     * "callbackTag", which is echoed back so the page can match the reply.
     */
    override fun handle(request: Request, result: Result) {
        checkRequest(
            request, result, request.getString("request"),
            request.getString("callbackTag")
        )
    }

    /**
     * The lock is on this handler instance and is held only until the dialog is shown, not while
     * the user decides.
     */
    @Synchronized
    private fun checkRequest(request: Request, result: Result, requestJson: String?, callTag: String?) {

        // Both a null and an empty string count as missing input and get the generic failed
        // response for the tag.
        if (TextUtils.isEmpty(requestJson)) {
            result.putExtra(
                "response",
                JSResponseBuilder().buildNormalFailed(callTag)
            )
            RouterHelper.release(request)
            return
        }
        val requestBean = LocalJsonUtils.json2bean(requestJson, AuthRequestBean::class.java)
        // A null bean from parsing gets the same generic failure as missing JSON.
        if (requestBean == null) {
            result.putExtra(
                "response",
                JSResponseBuilder().buildNormalFailed(callTag)
            )
            RouterHelper.release(request)
            return
        }
        // In multi-tab mode, when the top activity's class name contains "IndexActivity", no
        // popups are shown and AUTHORIZED_FAILED is returned with the message
        // "skip_in_multitab_mall".
        if (ThemeInfoProvider.getMultiTabsFlag() && isMainActivityOnTop()) {
            //多tab版本 H5弹框权限弹框跳过
            result.putExtra(
                "response",
                JSResponseBuilder().setCode(JSResponseCode.AUTHORIZED_FAILED.code).setMessage("skip_in_multitab_mall").setCallbackTag(callTag).buildResponse()
            )
            RouterHelper.release(request)
            return
        }
        // An unrecognised type yields false, so it falls through to the popups with empty title
        // and text.
        val authCheck = checkAuthTypePermission(requestBean, request)
        var responseBuilder = JSResponseBuilder().setCallbackTag(callTag)
        if (authCheck) {
            responseBuilder = responseBuilder.setCode(JSResponseCode.SUCCESS.code).setMessage("success")
            result.putExtra(
                "response",
                responseBuilder.buildResponse()
            )
            RouterHelper.release(request)
        } else {
            var infoPopup: PositionPopupView? = null
            try {
                // A small tip popup naming the permission is shown first; the settings dialog
                // below is shown on top of it and dismisses it on either choice.
                infoPopup = PermissionTipsPopup.Builder(request.context)
                    .setTitle(getAuthTypeKey(requestBean, request))
                    .setContent(getAuthTypeValue(requestBean, request))
                    .setTouchOutside(true)
                    .show()
            } catch (throwable: Throwable) {
                // If the tip popup cannot be built or shown, the page gets AUTHORIZED_FAILED at
                // once and no settings dialog is shown.
                infoPopup?.dismiss()
                responseBuilder = responseBuilder.setCode(JSResponseCode.AUTHORIZED_FAILED.code).setMessage("failed")
                result.putExtra(
                    "response",
                    responseBuilder.buildResponse()
                )
                RouterHelper.release(request)
                return
            }
            // Tapping outside is turned off, so the answer reaches the page through the cancel or
            // confirm callback, and the request is released there.
            BaseCommonPopup.Builder(request.context)
                .setTouchOutside(false)
                .setTitle(request.context.getString(R.string.text_auth_tips))
                .setContent(getAuthTypeContent(requestBean, request))
                .setConfirm(request.context.getString(R.string.text_word_go_setting))
                .setCancel(request.context.getString(R.string.text_cancel))
                .setCallback(object : BaseCommonPopup.Callback {
                    override fun cancel(popup: CenterPopupView) {
                        infoPopup?.dismiss()
                        responseBuilder = responseBuilder.setCode(JSResponseCode.AUTHORIZED_FAILED.code).setMessage("failed")
                        result.putExtra(
                            "response",
                            responseBuilder.buildResponse()
                        )
                        RouterHelper.release(request)
                    }

                    // Even after opening the app's detail settings the reply is AUTHORIZED_FAILED,
                    // because nothing is granted at this moment; the page has to ask again to see
                    // a change.
                    override fun confirm(popup: CenterPopupView) {
                        infoPopup?.dismiss()
                        PermissionUtils.launchAppDetailsSettings()
                        responseBuilder = responseBuilder.setCode(JSResponseCode.AUTHORIZED_FAILED.code).setMessage("failed")
                        result.putExtra(
                            "response",
                            responseBuilder.buildResponse()
                        )
                        RouterHelper.release(request)
                    }
                })
                .show()
        }
    }

    /**
     * For example, type "camera" checks the CAMERA permission, while any other string, including
     * one with different letter case, returns false.
     */
    private fun checkAuthTypePermission(auth: AuthRequestBean, request: Request): Boolean {
        return when (auth.type) {
            "microphone" -> checkPhonePermission(request.context)
            "camera" -> checkCameraPermission(request.context)
            "photo" -> checkPhotoPermission(request.context)
            "location" -> checkLocationPermission(request.context)
            else -> false
        }
    }

    /**
     * This gives the body text of the settings dialog; if the string lookup throws, the dialog
     * shows an empty body rather than failing.
     */
    private fun getAuthTypeContent(auth: AuthRequestBean, request: Request): String {
        return try {
            when (auth.type) {
                "microphone" -> request.context.getString(R.string.text_auth_type_microphone_content)
                "camera" -> request.context.getString(R.string.text_auth_type_camera_content)
                "photo" -> request.context.getString(R.string.text_auth_type_photo_content)
                "location" -> request.context.getString(R.string.text_auth_type_location_content)
                else -> ""
            }
        } catch (throwable: Throwable) {
            ""
        }
    }

    /**
     * This gives the tip popup's title for each type, using the string resources exactly as named,
     * and falls back to an empty string for unknown types or errors.
     */
    private fun getAuthTypeKey(auth: AuthRequestBean, request: Request): String {
        return try {
            when (auth.type) {
                "microphone" -> request.context.getString(R.string.text_permission_tip_microphone_key)
                "camera" -> request.context.getString(R.string.text_permission_tip_photo_key)
                "photo" -> request.context.getString(R.string.text_permission_tip_cache_key)
                "location" -> request.context.getString(R.string.text_permission_tip_location_key)
                else -> ""
            }
        } catch (throwable: Throwable) {
            ""
        }
    }

    /**
     * This gives the tip popup's text, with the same type mapping and fallback as getAuthTypeKey.
     */
    private fun getAuthTypeValue(auth: AuthRequestBean, request: Request): String {
        return try {
            when (auth.type) {
                "microphone" -> request.context.getString(R.string.text_permission_tip_microphone_value)
                "camera" -> request.context.getString(R.string.text_permission_tip_photo_value)
                "photo" -> request.context.getString(R.string.text_permission_tip_cache_value)
                "location" -> request.context.getString(R.string.text_permission_tip_location_value)
                else -> ""
            }
        } catch (throwable: Throwable) {
            ""
        }
    }

    /**
     * Location needs the system location service turned on as well as both coarse and fine
     * location granted; if the service is off, it returns false without checking the permissions.
     */
    @Synchronized
    private fun checkLocationPermission(context: Context?): Boolean {
        context?.let { ctx ->
            if (LocationUtils.locationServiceEnable(ctx).not()) {
                return false
            }
            return PermissionX.isGranted(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) && PermissionX.isGranted(
                ctx,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
        // A null context is treated as not granted.
        return false
    }

    @Synchronized
    private fun checkPhonePermission(context: Context?): Boolean {
        context?.let { ctx ->
            return PermissionX.isGranted(ctx, Manifest.permission.RECORD_AUDIO)
        }
        return false
    }

    private fun checkCameraPermission(context: Context?): Boolean {
        context?.let { ctx ->
            return PermissionX.isGranted(ctx, Manifest.permission.CAMERA)
        }
        return false
    }

    /**
     * "photo" needs both the read and the write external-storage permissions to be granted.
     */
    private fun checkPhotoPermission(context: Context?): Boolean {
        context?.let { ctx ->
            return PermissionX.isGranted(ctx, Manifest.permission.READ_EXTERNAL_STORAGE) && PermissionX.isGranted(
                ctx,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
        return false
    }

    /**
     * A missing top activity, or a class name without "IndexActivity", counts as not on top.
     */
    private fun isMainActivityOnTop(): Boolean {
        val topActivity: Activity? = ActivityUtils.getTopActivity()
        return topActivity?.let {
            it.localClassName?.contains("IndexActivity") ?: false
        } ?: false
    }
}

/*
 * Serves a web-bridge request for the device location and replies through the router Result under
 * the "response" extra. handle needs an AppCompatActivity context. openLocationPermission then
 * requires location services plus coarse and fine permission, and otherwise fails and records an
 * OpenTelemetry trace. When all of these are in place, it runs a PermissionX request in the
 * activity's lifecycle scope, and getLocation starts a single AMap fix whose listener writes the
 * reply. Every outcome puts "response" and then calls RouterHelper.release, so the granted reply
 * arrives after handle has returned.
 */
package com.alvito.maxstore.lib.webview.handler

import android.Manifest
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.amap.api.location.AMapLocationClient
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.drouter.router.RouterHelper
import com.alvito.maxstore.lib.maps.GDMapFactory
import com.alvito.maxstore.lib.maps.LocationUtils
import com.alvito.maxstore.lib.webview.bean.JSResponseBuilder
import com.alvito.maxstore.lib.webview.bean.JSResponseCode
import com.alvito.maxstore.lib.webview.bean.busicess.GPSResponseBean
import com.alvito.maxstore.mod.opentelemetry.OpentelemetryUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.permissionx.guolindev.PermissionX

class GetGpsLocHandler : IRouterHandler {
    override fun handle(request: Request, result: Result) {
        // The callbackTag is copied into every reply built below, whether it reports success or
        // failure.
        val callbackTag = request.getString("callbackTag")
        // Only an AppCompatActivity can supply the lifecycle scope and PermissionX target used
        // later; any other context gets the generic failure.
        if (request.context is AppCompatActivity) {
            openLocationPermission(request, result, callbackTag, request.context as AppCompatActivity)
            return
        }
        result.putExtra(
            "response",
            JSResponseBuilder().buildNormalFailed(callbackTag)
        )
        RouterHelper.release(request)
    }

    /**
     * The lock is on the handler instance and is held only while the checks run and the coroutine
     * launches, not during the later callbacks.
     */
    @Synchronized
    private fun openLocationPermission(
        request: Request,
        result: Result,
        callbackTag: String,
        activity: AppCompatActivity
    ) {
        val locationEnable = LocationUtils.locationServiceEnable(request.context)

        // Both permissions are checked here, so the PermissionX request below only runs when both
        // are already granted; a disabled location service fails even when the permissions are
        // granted.
        if (!locationEnable
            || !PermissionX.isGranted(request.context as AppCompatActivity, Manifest.permission.ACCESS_COARSE_LOCATION)
            || !PermissionX.isGranted(request.context as AppCompatActivity, Manifest.permission.ACCESS_FINE_LOCATION)
        ) {
            result.putExtra(
                "response",
                JSResponseBuilder().buildNormalFailed(callbackTag)
            )
            RouterHelper.release(request)
            OpentelemetryUtils.addCustomTraceWith(
                "max-app-android-api",
                "GPSPermissions",
                hashMapOf("status" to "fail","jsBridgeParams" to callbackTag)
            )
            return
        }

        // This gives the same failure reply and trace as the early return above, shared by the
        // denied branch and by exceptions caught from the permission request.
        val failed = {
            result.putExtra(
                "response",
                JSResponseBuilder().buildNormalFailed(callbackTag)
            )
            RouterHelper.release(request)
            OpentelemetryUtils.addCustomTraceWith(
                "max-app-android-api",
                "GPSPermissions",
                hashMapOf("status" to "fail","jsBridgeParams" to callbackTag)
            )
        }

        // The block runs only once the activity's lifecycle is at least STARTED.
        activity.lifecycleScope.launchWhenStarted {
            runCatching {
                PermissionX.init(request.context as AppCompatActivity)
                    .permissions(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                    .request { allGranted, _, _ ->
                        if (allGranted) {
                            getLocation(request, result, callbackTag)
                            // getLocation returns as soon as the fix is started, so this event and
                            // the success trace fire before any location arrives.
                            LiveEventBus.get("event_hide_prepare_location_popup", Boolean::class.java)
                                .post(true)
                            OpentelemetryUtils.addCustomTraceWith(
                                "max-app-android-api",
                                "GPSPermissions",
                                hashMapOf("status" to "success","jsBridgeParams" to callbackTag)
                            )
                        } else {
                            failed.invoke()
                        }
                    }

            }.onFailure {
                failed.invoke()
            }
        }
    }

    @Synchronized
    internal fun getLocation(request: Request, result: Result, callbackTag: String) {
        val response = JSResponseBuilder().setCallbackTag(callbackTag)
        // client may be null, and then neither the listener nor startLocation runs.
        val client = GDMapFactory.getIns().getClient(request.context)
        client?.setLocationListener { location ->
            client.stopLocation()
            val deviceId = AMapLocationClient.getDeviceId(request.context)
            // An errorCode of 0 gives code SUCCESS with message "success", and any nonzero
            // errorCode gives FAILED with "failed". Both still carry the location and device id in
            // GPSResponseBean.
            if (location.errorCode == 0) {
                result.putExtra(
                    "response",
                    response
                        .setResponse(GPSResponseBean(location, deviceId))
                        .setCode(JSResponseCode.SUCCESS.code)
                        .setMessage("success")
                        .buildResponse()
                )
                client.stopLocation()
                RouterHelper.release(request)
            } else {
                result.putExtra(
                    "response",
                    response
                        .setResponse(GPSResponseBean(location, deviceId))
                        .setCode(JSResponseCode.FAILED.code)
                        .setMessage("failed")
                        .buildResponse()
                )
                client.stopLocation()
                RouterHelper.release(request)
            }
        }
        client?.startLocation()
    }
}

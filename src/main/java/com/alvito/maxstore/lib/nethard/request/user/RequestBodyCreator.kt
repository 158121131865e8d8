/*
 * Builds the signed JSON envelope for server requests. The constructor fills device and source
 * fields with defaults, and chained setters can override them before a build method runs. build()
 * writes those source fields into params, plus device info as an "ext" JSON string. It then
 * serializes params into "body" and signs that string for the current environment.
 * buildWithOutExt() signs params without adding these fields, and buildWithOutSign() only adds
 * them to a caller's map.
 */
package com.alvito.maxstore.lib.nethard.request.user

import android.text.TextUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.TimeUtils
import com.alvito.maxstore.lib.nethard.request.SecretSignFactory
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject

class RequestBodyCreator {
    /**
     * Stays null until setParams is called. build() and buildWithOutExt() swap null for an empty
     * object. build() writes into the very object passed to setParams, so the caller's JsonObject
     * is changed in place.
     */
    internal var params: JsonObject? = null
    internal var appId: String? = "YOUR_APP_ID"

    internal var version = ""
    internal var specOS: String? = ""
    internal var deviceType: String? = ""
    internal var specMobile: String? = ""
    internal var deviceNo: String? = ""
    internal var deviceId: String? = ""
    internal var sourceSys: String? = ""
    internal var sourceSubSys: String? = ""
    internal var sourceWay: String? = ""
    internal var clientIp: String? = ""
    /**
     * Fixed at construction, so every build from one instance reuses this msgId. It is sent as a
     * string.
     */
    internal var msgId: Long? = TimeUtils.getNowMills()
    internal var channelSource: String? = ""
    /**
     * Read separately from msgId, so the two can differ slightly. It is sent as a number.
     */
    internal var timestamp: Long? =
        TimeUtils.getNowMills() / 1000      //1598367494068=>1598367494


    /**
     * sourceSys and channelSource both follow productType. channelSource has no setter, so only
     * this check decides it.
     */
    init {
        version = "1.0.1"
        specOS = DeviceUtils.getSDKVersionName()
        deviceType = "Android"
        specMobile = DeviceUtils.getManufacturer() + "-" + DeviceUtils.getModel()
        deviceNo = DeviceUtils.getUniqueDeviceId()
        sourceSys = if (TextUtils.equals(UnityShopProvider.productType, "ZHEN_XUAN"))
            "6" else "1" //怎选商城：6 ；APP: 1
        sourceSubSys = "0" //0:Android
        sourceWay = "10"
        // The true argument asks for an IPv4 address.
        clientIp = NetworkUtils.getIPAddress(true)
        channelSource = if (TextUtils.equals(UnityShopProvider.productType, "ZHEN_XUAN"))
            "1" else "0" //怎选商城：1 ；APP: 0

    }

    fun setParams(params: JsonObject): RequestBodyCreator {
        this.params = params;
        return this
    }

    fun setAppId(appId: String): RequestBodyCreator {
        this.appId = appId;
        return this
    }

    fun setVersion(version: String): RequestBodyCreator {
        this.version = version;
        return this
    }

    fun setSpecOS(specOS: String): RequestBodyCreator {
        this.specOS = specOS;
        return this
    }

    fun setDeviceType(deviceType: String): RequestBodyCreator {
        this.deviceType = deviceType;
        return this
    }

    /**
     * The argument, despite its name, is stored in specMobile.
     */
    fun setSpecMobile(specOS: String): RequestBodyCreator {
        this.specMobile = specOS;
        return this
    }

    fun setDeviceNo(deviceNo: String): RequestBodyCreator {
        this.deviceNo = deviceNo;
        return this
    }

    fun setSourceSys(sourceSys: String): RequestBodyCreator {
        this.sourceSys = sourceSys;
        return this
    }

    fun setSourceSubSys(sourceSubSys: String): RequestBodyCreator {
        this.sourceSubSys = sourceSubSys;
        return this
    }

    fun setSourceWay(sourceWay: String): RequestBodyCreator {
        this.sourceWay = sourceWay;
        return this
    }

    fun setClientIp(clientIp: String): RequestBodyCreator {
        this.clientIp = clientIp;
        return this
    }

    fun setDeviceId(deviceId: String): RequestBodyCreator {
        this.deviceId = deviceId;
        return this
    }


    /**
     * The fields must be added to params before it is serialized, because only then do they fall
     * inside the signed body string.
     */
    fun build(): JsonObject {
        val requestBody = JsonObject()
        val extMap = buildExtJson()
        if (params == null) {
            params = JsonObject()
        }
        // ext goes in as a string holding JSON, not as a nested object.
        params?.addProperty("ext", Gson().toJson(extMap))
        params?.addProperty("sourceSys", sourceSys)
        params?.addProperty("sourceSubSys", sourceSubSys)
        params?.addProperty("sourceWay", sourceWay)
        params?.addProperty("clientIp", clientIp)
        params?.addProperty("channelSource", channelSource)



        requestBody.addProperty("appId", appId)
        requestBody.addProperty("msgId", msgId.toString())
        requestBody.addProperty("timestamp", timestamp)
        requestBody.addProperty("version", version)


        // With HTML escaping off, characters such as < > & stay literal. This exact string is both
        // sent as "body" and signed.
        val body = GsonBuilder().disableHtmlEscaping().create().toJson(params)

        requestBody.addProperty("body", body)
        requestBody.addProperty(
            "sign",
            SecretSignFactory.getBodySignString(EnvStoreProvider.getEnvType().k, body)
        )

        return requestBody
    }

    /**
     * Adds the ext string and source fields to the caller's own map and returns that same map. It
     * ignores params and adds no sign.
     */
    fun buildWithOutSign(paramsMap: HashMap<String, Any>): HashMap<String, Any> {
        val extMap = buildExtJson()
        // 字段可能为空，按可空值写入
        val map = paramsMap as MutableMap<String, Any?>
        map["ext"] = Gson().toJson(extMap)
        map["sourceSys"] = sourceSys
        map["sourceSubSys"] = sourceSubSys
        map["sourceWay"] = sourceWay
        map["clientIp"] = clientIp
        map["channelSource"] = channelSource

        return paramsMap
    }

    /**
     * Builds the same envelope and sign as build(), but serializes params as set, with no ext or
     * source fields added.
     */
    fun buildWithOutExt(): JsonObject {
        val requestBody = JsonObject()
        if (params == null) {
            params = JsonObject()
        }

        requestBody.addProperty("appId", appId)
        requestBody.addProperty("msgId", msgId.toString())
        requestBody.addProperty("timestamp", timestamp)
        requestBody.addProperty("version", version)


        val body = GsonBuilder().disableHtmlEscaping().create().toJson(params)

        requestBody.addProperty("body", body)
        requestBody.addProperty(
            "sign",
            SecretSignFactory.getBodySignString(EnvStoreProvider.getEnvType().k, body)
        )

        return requestBody
    }

    private fun buildExtJson(): JsonObject {
        // 设备信息扩展字段
        val extJson = JsonObject()
        extJson.addProperty("specOS", specOS)
        extJson.addProperty("deviceType", deviceType)
        extJson.addProperty("specMobile", specMobile)
        extJson.addProperty("deviceNo", deviceNo)
        // deviceId starts as "", so it appears only after setDeviceId is called with a non-empty
        // value.
        if (!deviceId.isNullOrEmpty()) {
            extJson.addProperty("deviceId", deviceId)
        }
        return extJson
    }
}

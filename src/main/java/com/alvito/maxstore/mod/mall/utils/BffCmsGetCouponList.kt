/*
 * Loads the coupons for one CMS coupon component and emits them as a
 * CmsComponentCouponContentBean, or null. The caller supplies the map, jsonObject and mktIdList,
 * and this code fills them in place: mktIds from the config go into the array, the array and the
 * request fields go into the JSON body, and the body with its signature goes into the query map. A
 * "200" reply is turned into a bean that combines the config texts with the coupon list and two
 * derived times. Other content types, other codes and exceptions all emit null.
 */
package com.alvito.maxstore.mod.mall.utils

import android.text.TextUtils

import androidx.lifecycle.LiveDataScope

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.TimeUtils
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentCouponContentBean
import com.alvito.maxstore.lib.nethard.request.SecretSignFactory
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.mod.mall.api.MallApi
import com.alvito.maxstore.mod.mall.newmodel.NewCmsCouponsContentBean

import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject

suspend fun LiveDataScope<CmsComponentCouponContentBean?>.bffCmsGetCouponList(
    item: CmsComponentBean,
    map: HashMap<String, Any>,
    jsonObject: JSONObject,
    mktIdList: JSONArray,
    utils: CmsBfdComponentCallBackUtils
) {
    try {
        val content = item.content
        // Only NewCmsCouponsContentBean carries the coupon config, so any other content emits null
        // before a request is made.
        if (content !is NewCmsCouponsContentBean) {
            emit(null)
            return
        }
        val contentItem = content.item
        val config = contentItem?.config
        // JSONArray.put appends, so a reused array keeps mktIds from earlier calls as well as the
        // new ones.
        config?.list?.forEach {
            mktIdList.put(it.mktId)
        }
        map["msgId"] = TimeUtils.getNowMills()
        jsonObject.put("city", MemberInfoManager.getCacheCityInfo()?.cityId)
        jsonObject.put("mktIdList", mktIdList)
        jsonObject.put("platform", 1)
        jsonObject.put("putChannel", 1)
        jsonObject.put("layoutId", item.layoutId)
        jsonObject.put("ext", utils.buildExtJson())
        jsonObject.put("sourceSys", "1")
        jsonObject.put("sourceSubSys", "0")
        jsonObject.put("sourceWay", "8")
        jsonObject.put("clientIp", NetworkUtils.getIPAddress(true))
        // Logged-out users send an empty token; a logged-in user without domain info sends null.
        val token = if (MemberInfoManager.isLogin()) {
            MemberInfoManager.getDomainInfo()?.token
        } else {
            ""
        }
        jsonObject.put("token", token)
        // The body and the sign are built from the same toString result, so jsonObject must not
        // change between these two lines or the signature will not match the body.
        map["body"] = jsonObject.toString()
        map["sign"] = SecretSignFactory.getBodySignString(
            EnvStoreProvider.getEnvType().k, jsonObject.toString()
        )
        map["appId"] = "YOUR_APP_ID"
        // Unlike msgId, which is in milliseconds, the timestamp is in whole seconds: 12345678 ms
        // becomes 12345.
        map["timestamp"] = TimeUtils.getNowMills() / 1000
        map["version"] = "1.0.1"

        val response = MallApi.serVice.bffCmsBfdGetCouponList(map)
        // A null response gives a null code, which does not equal "200", so it takes the null
        // branch.
        if (TextUtils.equals("200", response?.code)) {
            val cmsComponentContentBean = CmsComponentCouponContentBean()
            cmsComponentContentBean.title = config?.title
            cmsComponentContentBean.subTitle = config?.subTitle
            cmsComponentContentBean.linkUrl = config?.linkUrl
            cmsComponentContentBean.lineStyle = config?.lineStyle
            cmsComponentContentBean.coupons = response?.data
            // Failures in date handling are swallowed here, so the bean is still emitted with its
            // texts and coupons, but it may lack serverTime or couponFinalEndTime.
            try {
                // Parsing uses the default locale and time zone, and results are epoch
                // milliseconds.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                // The server time comes only from the first coupon's currentTime. It is null for
                // an empty list or an unparseable string.
                val serverTime = response?.data?.firstOrNull()?.currentTime?.let { serverTimeStr ->
                    try {
                        dateFormat.parse(serverTimeStr)?.time
                    } catch (e: Exception) {
                        null
                    }
                }

                // Latest end time over all coupons
                var finalEndTime: Long? = null
                // This loop keeps the largest parsed endTime. With end times of 1000 and 3000 ms,
                // finalEndTime is 3000. Unparseable or missing end times are skipped, and if none
                // parse the value stays null.
                response?.data?.forEach { couponItem ->
                    couponItem.showTypeBadge = config?.showTypeBadge
                    val couponEndTime = couponItem.endTime?.let { endTimeStr ->
                        try {
                            dateFormat.parse(endTimeStr)?.time
                        } catch (e: Exception) {
                            null
                        }
                    }
                    couponEndTime?.let {
                        finalEndTime = finalEndTime?.let { existingTime ->
                            maxOf(existingTime, it)
                        } ?: it
                    }
                }

                // Both times are stored as millisecond strings, or null.
                cmsComponentContentBean.serverTime = serverTime?.toString()
                cmsComponentContentBean.couponFinalEndTime = finalEndTime?.toString()
                // A null showCountdown flag counts as false.
                cmsComponentContentBean.showCountdown = config?.showCountdown == true
            } catch (_: Exception) {

            }
            emit(cmsComponentContentBean)
        } else {
            emit(null)
        }
    } catch (e: Exception) {
        emit(null)
    }
}

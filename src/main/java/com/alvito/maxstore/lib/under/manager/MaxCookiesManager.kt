/*
 * Writes login, language, city, device and gray-release values as cookies on one domain through
 * the com.tencent.smtt CookieManager, so pages in its web view see the app's current state. Each
 * of the four public methods reads live values from MemberInfoManager, DevelopControlProvider and
 * UnityShopProvider, calls setCookie once per value, then flushes. They differ only in which
 * groups they write, and refreshCookies writes everything that sysMemberInfoCookie and
 * sysCityCookies write. All four are @Synchronized on the object, so their setCookie sequences
 * never interleave.
 */
package com.alvito.maxstore.lib.under.manager

import android.text.TextUtils
import com.blankj.utilcode.util.DeviceUtils
import com.alvito.maxstore.lib.under.env.DevelopControlProvider
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.under.helper.MMKVKeys
import com.alvito.maxstore.lib.under.utils.LanguageUtil
import com.tencent.smtt.sdk.CookieManager
import java.net.URLEncoder

object MaxCookiesManager {
    /**
     * Every cookie is set on this single domain. A leading dot is the usual cookie form that also
     * covers its subdomains.
     */
    private const val cookieDomain = ".shop.example"
    private const val tagGroupGray = "tag_group=gray"
    private var deviceId: String = ""

    /*刷新cookies*/
    @Synchronized
    fun refreshCookies() {
        val cookieManager = CookieManager.getInstance()
        /***手机端登录信息***/
        val token: String? = MemberInfoManager.domainInfo?.token
        val userName: String? = MemberInfoManager.memberInfo?.userName
        // The name is URL-encoded as UTF-8 so that non-ASCII text or characters such as ';' and
        // '=' cannot break the cookie syntax. A null or empty name writes nothing, so any earlier
        // unionUserName cookie stays.
        if (!TextUtils.isEmpty(userName)) {
            cookieManager.setCookie(
                cookieDomain,
                "unionUserName=" + URLEncoder.encode(userName, "UTF-8")
            )
        }
        val userId: Long? = MemberInfoManager.domainInfo?.userId
        // Both id cookies are skipped when domainInfo or userId is null, which leaves earlier
        // values in place.
        if (userId != null) {
            cookieManager.setCookie(cookieDomain, "mall_userId=$userId")
            cookieManager.setCookie(cookieDomain, "unionUserId=$userId") //商家端用户ID
        }
        cookieManager.setCookie(cookieDomain, "df_lang=" + LanguageUtil.getStaticLanguage())

        /*****城市信息******/
        var appCityId: Long? = MemberInfoManager.cacheCityInfo?.cityId
        // Without a cached city, the cookies come out as city=145, appCity=上海,145 and
        // unionAccount=145.
        if (appCityId == null) appCityId = 145L
        var cityName: String? =  MemberInfoManager.cacheCityInfo?.cityName
        if (TextUtils.isEmpty(cityName)) cityName = "上海"
        cookieManager.setCookie(cookieDomain, "city=$appCityId")
        // The name and id are joined with a comma, so a cached city "北京" with id 10 gives
        // "appCity=北京,10". The name is not encoded here.
        cookieManager.setCookie(cookieDomain, "appCity=$cityName,$appCityId")

        /*****商家端的登录用户id******/
        cookieManager.setCookie(cookieDomain, "tm_userId=$userId")

        cookieManager.setCookie(cookieDomain, "unionAccount=$appCityId") //用户所在城市ID
        // 灰度标记
        if (DevelopControlProvider.isNetGrayControlOpened()) {
            // This cookie is only ever added. Nothing here removes it once the switch is off.
            cookieManager.setCookie(cookieDomain, tagGroupGray)
        }
        // Before the privacy flag is set, this cookie is written as "device_no=".
        cookieManager.setCookie(cookieDomain, "device_no=${getDeviceId()}")

        /*****商家端联合登录******/
        if (UnityShopProvider.isGray()) {
            // The cookie name is built from mallUnionCode and its value is the token. For example,
            // code "abc" with token "t1" gives "zx_ut_abc=t1", while a null shop and a null token
            // give "zx_ut_null=null".
            cookieManager.setCookie(
                cookieDomain,
                "zx_ut_${UnityShopProvider.getUnityShop()?.mallUnionCode}=${token}"
            )
            cookieManager.setCookie(
                cookieDomain,
                "zx_union=${UnityShopProvider.getUnityShop()?.mallUnionCode}"
            )
        }
        // Written outside the gray branch as "true" or "false", so pages can read the flag either
        // way.
        cookieManager.setCookie(cookieDomain, "dfWebUnifyShop=${UnityShopProvider.isGray()}")
        // Asks the cookie manager to persist what was set above, so the cookies are kept beyond
        // memory.
        cookieManager.flush()
    }

    /*同步登录信息到cookies*/
    @Synchronized
    fun sysMemberInfoCookie() {
        val cookieManager = CookieManager.getInstance()
        /***登录信息***/
        val domainInfo = MemberInfoManager.domainInfo
        val token: String? = domainInfo?.token
        val userName: String? = MemberInfoManager.memberInfo?.userName
        if (!TextUtils.isEmpty(userName)) {
            cookieManager.setCookie(
                cookieDomain,
                "unionUserName=" + URLEncoder.encode(userName, "UTF-8")
            )
        }
        val userId: Long? = MemberInfoManager.domainInfo?.userId
        if (userId != null) {
            cookieManager.setCookie(cookieDomain, "mall_userId=$userId")
            cookieManager.setCookie(cookieDomain, "unionUserId=$userId") //商家端用户ID
        }
        cookieManager.setCookie(cookieDomain, "df_lang=" + LanguageUtil.getStaticLanguage())

        // 灰度标记
        if (DevelopControlProvider.isNetGrayControlOpened()) {
            cookieManager.setCookie(cookieDomain, tagGroupGray)
        }
        cookieManager.setCookie(cookieDomain, "device_no=${getDeviceId()}")

        /*******登录信息********/
        if (UnityShopProvider.isGray()) {
            cookieManager.setCookie(
                cookieDomain,
                "zx_ut_${UnityShopProvider.getUnityShop()?.mallUnionCode}=${token}"
            ) //商家端的联运token
            cookieManager.setCookie(
                cookieDomain,
                "zx_union=${UnityShopProvider.getUnityShop()?.mallUnionCode}"
            ) //联运名称
        }
        cookieManager.setCookie(cookieDomain, "dfWebUnifyShop=${UnityShopProvider.isGray()}")
        cookieManager.flush()
    }

    /*发送城市信息到cookies*/
    @Synchronized
    fun sysCityCookies() {
        val cookieManager = CookieManager.getInstance()
        /***城市信息***/
        var tempCityId: Long? = MemberInfoManager.cacheCityInfo?.cityId
        if (tempCityId == null) tempCityId = 145L
        var tempCityName: String? = MemberInfoManager.cacheCityInfo?.cityName
        if(TextUtils.isEmpty(tempCityName))tempCityName="上海"
        var appCityId: Long? = MemberInfoManager.cacheCityInfo?.cityId
        if (appCityId == null) appCityId = 145L
        val token: String? = MemberInfoManager.domainInfo?.token
        cookieManager.setCookie(cookieDomain, "city=$tempCityId")
        cookieManager.setCookie(cookieDomain, "appCity=$tempCityName,$tempCityId")
        // Here tm_userId is given the user id, as in refreshCookies.
        cookieManager.setCookie(cookieDomain, "tm_userId=${MemberInfoManager.domainInfo?.userId}")

        cookieManager.setCookie(cookieDomain, "unionAccount=$appCityId") //用户所在城市ID
        // 灰度标记
        if (DevelopControlProvider.isNetGrayControlOpened()) {
            cookieManager.setCookie(cookieDomain, tagGroupGray)
        }

        cookieManager.setCookie(cookieDomain, "device_no=${getDeviceId()}")

        if (UnityShopProvider.isGray()) {
            cookieManager.setCookie(
                cookieDomain,
                "zx_ut_${UnityShopProvider.getUnityShop()?.mallUnionCode}=${token}"
            ) //商家端的联运token
            cookieManager.setCookie(
                cookieDomain,
                "zx_union=${UnityShopProvider.getUnityShop()?.mallUnionCode}"
            ) //联运名称
        }
        cookieManager.setCookie(cookieDomain, "dfWebUnifyShop=${UnityShopProvider.isGray()}")
        cookieManager.flush()
    }

    /**
     * 如果为灰度环境，为每个h5项目加入灰度标识
     */
    @Synchronized
    fun syncNetGrayCookie() {
        val cookieManager = CookieManager.getInstance()
        val token: String? = MemberInfoManager.domainInfo?.token
        // 灰度标记
        if (DevelopControlProvider.isNetGrayControlOpened()) {
            cookieManager.setCookie(cookieDomain, tagGroupGray)
        }

        cookieManager.setCookie(cookieDomain, "device_no=${getDeviceId()}")

        if (UnityShopProvider.isGray()) {
            cookieManager.setCookie(
                cookieDomain,
                "zx_ut_${UnityShopProvider.getUnityShop()?.mallUnionCode}=${token}"
            ) //商家端的联运token
            cookieManager.setCookie(
                cookieDomain,
                "zx_union=${UnityShopProvider.getUnityShop()?.mallUnionCode}"
            ) //联运名称
        }

        cookieManager.flush()
    }


    // 同意隐私协议前不读取设备号
    private fun getDeviceId(): String {
        // Returns the field directly when it is non-empty, without reading MMKV.
        if (deviceId.isNotEmpty()) return deviceId
        // Before the privacy key reads true, DeviceUtils is never called and the result is "".
        return if (MMKVHelper.getInstance()
                .getBoolean(MMKVKeys.STORE_MMKV_KEY_HAS_SHOW_PRIVACY)
        ) {
            val uniqueDeviceId: String? = DeviceUtils.getUniqueDeviceId()
            // A null or empty id from DeviceUtils also becomes "", so callers always get a
            // non-null string.
            if (uniqueDeviceId.isNullOrEmpty()) "" else uniqueDeviceId
        } else ""
    }
}

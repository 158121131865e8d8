/*
 * Keeps the session's domain info, member info and cached city in memory, loading each from MMKV
 * on first read and writing through to MMKV on every save. Reads and writes of these fields lock
 * on the object; the cookie sync after each save runs once the lock is released. Login state and
 * mode come from the stored domain info's token and accessMode, and clearAll ends the session by
 * nulling domain and member info and clearing provider data and cookies.
 */
package com.alvito.maxstore.lib.under.manager

import android.text.TextUtils
import com.alvito.maxstore.lib.under.enu.LoginMode
import com.alvito.maxstore.lib.under.env.CompanyPlatformInfoProvider
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.under.model.CacheCityModel
import com.alvito.maxstore.lib.under.model.DomainInfoModel
import com.alvito.maxstore.lib.under.model.MemberInfoModel
import com.tencent.smtt.sdk.CookieManager

object MemberInfoManager {

    private var mDomainInfo: DomainInfoModel? = null

    private var mMemberInfo: MemberInfoModel? = null

    private var mCacheCityInfo: CacheCityModel? = null

    // Property-style reads of the getters below (callers use both forms).
    val domainInfo: DomainInfoModel? @JvmName("domainInfoValue") get() = getDomainInfo()
    val memberInfo: MemberInfoModel? @JvmName("memberInfoValue") get() = getMemberInfo()
    val cacheCityInfo: CacheCityModel? @JvmName("cacheCityInfoValue") get() = getCacheCityInfo()
    val ravelType: Boolean @JvmName("ravelTypeValue") get() = getRavelType()

    @Synchronized
    fun getDomainInfo(): DomainInfoModel? {
        // A null cache, including one left by saving null, triggers a fresh MMKV read, so the
        // cache only holds once a non-null object is present.
        if(mDomainInfo == null){
            mDomainInfo = MMKVHelper.getInstance().getObject("store_mmkv_key_domain_info",DomainInfoModel::class.java)
        }
        return mDomainInfo
    }

    fun saveDomainInfo(info: DomainInfoModel?){
        synchronized(this) {
            mDomainInfo = info
            MMKVHelper.getInstance().saveObject("store_mmkv_key_domain_info", info)
        }
        MaxCookiesManager.sysMemberInfoCookie()
    }

    @Synchronized
    fun getMemberInfo(): MemberInfoModel? {
        if(mMemberInfo == null){
            mMemberInfo = MMKVHelper.getInstance().getObject("store_mmkv_key_member_info",MemberInfoModel::class.java)
        }
        return mMemberInfo
    }

    fun saveMemberInfo(info: MemberInfoModel?){
        synchronized(this) {
            mMemberInfo = info
            MMKVHelper.getInstance().saveObject("store_mmkv_key_member_info", info)
        }
        MaxCookiesManager.sysMemberInfoCookie()
    }

    @Synchronized
    fun getCacheCityInfo(): CacheCityModel? {
        if(mCacheCityInfo == null){
            mCacheCityInfo = MMKVHelper.getInstance().getObject("store_mmkv_key_cache_city_info", CacheCityModel::class.java)
        }
        return mCacheCityInfo
    }

    fun saveCacheCityInfo(info: CacheCityModel?){
        // Null is dropped, so the cached city can't be cleared here; clearAll leaves it in place
        // too.
        info ?: return
        synchronized(this) {
            mCacheCityInfo = info
            MMKVHelper.getInstance().saveObject("store_mmkv_key_cache_city_info", info)
        }
        MaxCookiesManager.sysCityCookies()
    }

    /**
     * 检查是否登录
     * @return 登录了返回true
     */
    @Synchronized
    fun isLogin():Boolean{
        val domainInfo = getDomainInfo() ?: return false
        // A domain info whose token is null or empty counts as logged out.
        return !TextUtils.isEmpty(domainInfo.token)
    }

    @Synchronized
    fun hasCacheCity():Boolean{
        val cacheCityInfo = getCacheCityInfo()
        // Only cityId decides; a cached model holding just a cityName returns false.
        return cacheCityInfo?.cityId != null
    }

    /**
     * Not synchronized as a whole: each save takes the lock separately, so another thread can see
     * domain info cleared while member info is still set.
     */
    fun clearAll(){
        saveDomainInfo(null)
        saveMemberInfo(null)
        CompanyPlatformInfoProvider.removeCompanyInfo()
        UnityShopProvider.removeUnityShop()
        UnityShopProvider.removeLoginConfig()
        UnityShopProvider.removeCompanyAgreement()
        ThemeInfoProvider.removeThemeInfoAndResetPageCode()
        ThemeInfoProvider.clearTabCode()
        // The completion callback is empty, so the result of the cookie removal is ignored.
        CookieManager.getInstance().removeAllCookies {

        }
    }

    @Synchronized
    fun checkLoginMode(): LoginMode {
        val domainInfo = getDomainInfo() ?: return LoginMode.UN_LOGIN
        // Token is checked before accessMode, so accessMode equal to EXPERIENCE_MODE.type with an
        // empty token still gives UN_LOGIN.
        if (domainInfo.token.isNullOrEmpty()) return LoginMode.UN_LOGIN
        if (domainInfo.accessMode == LoginMode.EXPERIENCE_MODE.type) return LoginMode.EXPERIENCE_MODE
        if (domainInfo.accessMode == LoginMode.GUEST_MODE.type) return LoginMode.GUEST_MODE
        return LoginMode.NORMAL_MODE
    }

    @Synchronized
    fun checkGuestLoginTipsPopupClose(): Boolean {
        return MMKVHelper.getInstance().getBoolean("store_key_guest_mode_tips_close")
    }

    @Synchronized
    fun saveGuestLoginTipsPopupClose(status: Boolean) {
        MMKVHelper.getInstance().saveBoolean("store_key_guest_mode_tips_close", status)
    }

    /**
     * Held only in memory, so it reads false again after the process restarts unless the persisted
     * flag is set.
     */
    private var mRavelType: Boolean = false
    @Synchronized
    fun saveRavelType(ty:Boolean){
        var isSave = MMKVHelper.getInstance().getBoolean("store_key_save_manual_enter_travel")
        // Once the persisted flag is true, new values are ignored and getRavelType returns true
        // regardless.
        if (isSave == true)return
        mRavelType = ty
    }

    @Synchronized
    fun getRavelType():Boolean{
        var isSave = MMKVHelper.getInstance().getBoolean("store_key_save_manual_enter_travel")
        if (isSave == true)return true
        return mRavelType
    }
}

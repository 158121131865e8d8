/*
 * Caches the shop bean, login config and company agreement in memory, each with an MMKV copy. Each
 * setter writes both copies, each getter reads storage only while its field is null, and each
 * remove method clears both. Gson serialization errors are dropped silently, and any read or parse
 * error makes the local readers return null. getProductType derives the product type that
 * ThemeInfoProvider branches on from the shop bean. The group-union-domain flag is kept only in
 * memory and is not synchronized.
 */
package com.alvito.maxstore.lib.under.env

import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.CompanyAgreementModel
import com.alvito.maxstore.lib.under.model.LoginConfigBean
import com.alvito.maxstore.lib.under.model.UnityShopBean
import com.google.gson.Gson

object UnityShopProvider {

    // Property-style reads of the getters below (callers use both forms).
    val companyAgreement: CompanyAgreementModel? @JvmName("companyAgreementValue") get() = getCompanyAgreement()
    val isGray: Boolean @JvmName("isGrayValue") get() = isGray()
    val loginConfig: LoginConfigBean? @JvmName("loginConfigValue") get() = getLoginConfig()
    val productType: String @JvmName("productTypeValue") get() = getProductType()
    val unityShop: UnityShopBean? @JvmName("unityShopValue") get() = getUnityShop()

    //是否存在群联域名
    private var groupUnionDomainExist: Boolean = false

    private var mUnityShop: UnityShopBean? = null

    private var mGray: Boolean = false

    private var mLoginConfigBean: LoginConfigBean? = null

    private var mCompanyAgreementModel: CompanyAgreementModel? = null

    @Synchronized
    fun setUnityShop(info: UnityShopBean) {
        mUnityShop = info
        saveUnityShopToLocal(info)
    }

    /**
     * 将名为dfflone的cookie值同步到域名信息的token
     */
    @Synchronized
    fun asyncCookieToMemoryToken(info: UnityShopBean) {
        // Acts only on cookies named "dfflone" with a non-empty value, writing that value as the
        // token of MemberInfoManager's domain info and saving it back. Each match is written in
        // turn, and the info bean itself is neither cached nor stored here.
        info.cookieList?.forEach { beanWebViewCookie ->
            if (beanWebViewCookie.cookieName == "dfflone") {
                beanWebViewCookie.cookieValue?.apply {
                    if (isNotEmpty()) {
                        val domainInfo = MemberInfoManager.getDomainInfo()
                        domainInfo?.token = beanWebViewCookie.cookieValue
                        MemberInfoManager.saveDomainInfo(domainInfo)
                    }
                }
            }
        }
    }


    @Synchronized
    private fun saveUnityShopToLocal(info: UnityShopBean) {
        // Called from setUnityShop after the memory field is set; a serialization failure leaves
        // the old stored JSON in place.
        kotlin.runCatching {
            Gson().toJson(info)
        }.onSuccess { string ->
            MMKVHelper.getInstance().saveString("local_store_unity_shop_key", string)
        }
    }

    @Synchronized
    fun getUnityShop(): UnityShopBean? {
        // Lazy load from storage; a failed read keeps the field null, so the next call retries.
        if (mUnityShop == null) {
            mUnityShop = getLocalCacheUnityInfo()
        }
        return mUnityShop
    }

    @Synchronized
    fun removeUnityShop() {
        mUnityShop = null
        mGray = false
        MMKVHelper.getInstance().remove("local_store_unity_shop_key")
    }

    @Synchronized
    fun getLocalCacheUnityInfo() = kotlin.runCatching {
        Gson().fromJson(MMKVHelper.getInstance().getString("local_store_unity_shop_key"), UnityShopBean::class.java)
    }.getOrNull()

    @Synchronized
    fun isGray(): Boolean {
        // 全部的账号都视为灰度账号
        return true
    }

    @Synchronized
    fun saveLoginConfig(loginConfigBean: LoginConfigBean) {
        // Memory is set before serialization, so getLoginConfig returns the new bean even when the
        // JSON write is skipped.
        mLoginConfigBean = loginConfigBean
        kotlin.runCatching {
            Gson().toJson(loginConfigBean)
        }.onSuccess { string ->
            MMKVHelper.getInstance().saveString("store_mmkv_key_baifud_login_config", string)
        }
    }

    @Synchronized
    fun getLocalCacheLoginConfig() = kotlin.runCatching {
        Gson().fromJson(MMKVHelper.getInstance().getString("store_mmkv_key_baifud_login_config"), LoginConfigBean::class.java)
    }.getOrNull()

    @Synchronized
    fun getLoginConfig(): LoginConfigBean? {
        if (mLoginConfigBean == null) {
            mLoginConfigBean = getLocalCacheLoginConfig()
        }
        return mLoginConfigBean
    }

    @Synchronized
    fun removeLoginConfig() {
        mLoginConfigBean = null
        MMKVHelper.getInstance().remove("store_mmkv_key_baifud_login_config")
    }

    @Synchronized
    fun saveCompanyAgreement(loginConfigBean: CompanyAgreementModel) {
        mCompanyAgreementModel = loginConfigBean
        // Both the in-memory copy and the disk copy are written, so getCompanyAgreement returns
        // the new model.
        kotlin.runCatching {
            Gson().toJson(loginConfigBean)
        }.onSuccess { string ->
            MMKVHelper.getInstance().saveString("store_mmkv_key_baifud_agreement_list", string)
        }
    }

    @Synchronized
    fun getLocalCacheCompanyAgreement() = kotlin.runCatching {
        Gson().fromJson(MMKVHelper.getInstance().getString("store_mmkv_key_baifud_agreement_list"), CompanyAgreementModel::class.java)
    }.getOrNull()

    @Synchronized
    fun getCompanyAgreement(): CompanyAgreementModel? {
        if (mCompanyAgreementModel == null) {
            mCompanyAgreementModel = getLocalCacheCompanyAgreement()
        }
        return mCompanyAgreementModel
    }

    @Synchronized
    fun removeCompanyAgreement() {
        mCompanyAgreementModel = null
        MMKVHelper.getInstance().remove("store_mmkv_key_baifud_agreement_list")
    }

    /**
     * 内存中没有时读取本地缓存的产品类型，没有则默认为ZHEN_XUAN
     */
    @Synchronized
    fun getProductType(): String {
        // Shares the lazy shop load with getUnityShop, so either call may fill mUnityShop from
        // storage. With no bean or a null productType the answer is "ZHEN_XUAN", which also turns
        // on tab rewriting in ThemeInfoProvider.
        if (mUnityShop == null) {
            mUnityShop = getLocalCacheUnityInfo()
        }
        if (mUnityShop?.productType != null) {
            return mUnityShop?.productType!!
        }
        return "ZHEN_XUAN"
    }


    /**
     * Kept only in memory, so it resets to false on process restart, and removeUnityShop does not
     * clear it.
     */
    fun setGroupUnionDomainExist(exist: Boolean) {
        groupUnionDomainExist = exist
    }

    fun groupUnionDomainExist() = groupUnionDomainExist
}

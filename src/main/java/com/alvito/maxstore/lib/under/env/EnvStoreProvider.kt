/*
 * Holds the build channel and the active environment, and derives server URLs, cookie keys and
 * source codes from them and the product type. Both start as release; initBuildType, called from
 * URLConfig.setUrls, sets them. For a non-release build the environment is persisted under one
 * MMKV key and restored on later starts, so a switch made with resetEnvType survives restarts. A
 * release build always derives the environment from its build type. The URL getters switch on the
 * environment and pick the ZHEN_XUAN or default host.
 */
package com.alvito.maxstore.lib.under.env

import android.text.TextUtils

import com.alvito.maxstore.lib.under.config.URLConfig
import com.alvito.maxstore.lib.under.helper.MMKVHelper

object EnvStoreProvider {

    // Property-style reads of the getters below (callers use both forms).
    val baseUrl: String @JvmName("baseUrlValue") get() = getBaseUrl()
    val cookieListKeyUnion: String @JvmName("cookieListKeyUnionValue") get() = getCookieListKeyUnion()
    val cookieListKeyUt: String @JvmName("cookieListKeyUtValue") get() = getCookieListKeyUt()
    val cropUrl: String @JvmName("cropUrlValue") get() = getCropUrl()
    val sourceSys: String @JvmName("sourceSysValue") get() = getSourceSys()

    private var buildType: BuildTypes = BuildTypes.RELEASE

    /**
     * 当前使用的环境类型
     */
    private var envType: EnvType = EnvType.RELEASE

    @Synchronized
    fun initBuildType(key: String) {
        buildType = getBuildTypeByKey(key)
        initEnvTypeByBuildType(buildType)
    }

    /**
     * Checks the build channel, not the active environment; only RELEASE returns true.
     */
    fun isReleaseBuild(): Boolean {
        return when(buildType){
            BuildTypes.DEV, BuildTypes.DEBUG, BuildTypes.STAGE -> {
                false
            }
            else -> {
                true
            }
        }
    }

    @Synchronized
    private fun initEnvTypeByBuildType(buildType: BuildTypes) {
        // Release builds ignore the stored value, so an environment switched in a test build does
        // not carry over into them.
        if (BuildTypes.RELEASE == buildType) {
            envType = getEnvTypeByBuildType(buildType)
        }else{
            val storeKey = "local_store_env_type_key"
            val storeValue = MMKVHelper.getInstance().getString(storeKey)
            // A stored value takes precedence over the build type, which keeps an environment
            // picked with resetEnvType across restarts. An empty or missing value falls through to
            // the build-type default.
            if (!TextUtils.isEmpty(storeValue)) {
                envType = getEnvTypeByValue(storeValue!!)
            } else {
                envType = getEnvTypeByBuildType(buildType)
                // Persisting the default makes the next start take the stored branch with the same
                // result.
                storeEnvType(envType)
            }
        }
    }

    @Synchronized
    private fun storeEnvType(typeEnv: EnvType) {
        val storeKey = "local_store_env_type_key"
        MMKVHelper.getInstance().saveString(storeKey, typeEnv.v)
    }

    @Synchronized
    fun resetEnvType(env: EnvType) {
        this.envType = env
        storeEnvType(env)
    }

    @Synchronized
    fun getEnvType(): EnvType {
        return envType
    }

    @Synchronized
    fun getBaseUrl(): String {
        return when (envType) {
            EnvType.DEV -> {
                if (TextUtils.equals(
                        UnityShopProvider.getProductType(),
                        "ZHEN_XUAN"
                    )
                )
                    URLConfig.Dev.bfd_base_zx_url
                else
                    URLConfig.Dev.bfd_base_gw_url
            }
            EnvType.DEBUG -> {
                if (TextUtils.equals(
                        UnityShopProvider.getProductType(),
                        "ZHEN_XUAN"
                    )
                )
                    URLConfig.Debug.bfd_base_zx_url
                else
                    URLConfig.Debug.bfd_base_gw_url
            }
            EnvType.STAGE -> {
                if (TextUtils.equals(
                        UnityShopProvider.getProductType(),
                        "ZHEN_XUAN"
                    )
                )
                    URLConfig.Stage.bfd_base_zx_url
                else
                    URLConfig.Stage.bfd_base_gw_url
            }
            EnvType.RELEASE -> {
                if (TextUtils.equals(
                        UnityShopProvider.getProductType(),
                        "ZHEN_XUAN"
                    )
                )
                    URLConfig.Release.bfd_base_zx_url
                else
                    URLConfig.Release.bfd_base_gw_url
            }
            else -> {
                if (TextUtils.equals(
                        UnityShopProvider.getProductType(),
                        "ZHEN_XUAN"
                    )
                )
                    URLConfig.Release.bfd_base_zx_url
                else
                    URLConfig.Release.bfd_base_gw_url
            }
        }
    }

    @Synchronized
    fun getCropUrl(): String {
        return when (envType) {
            EnvType.DEV -> {
                if (TextUtils.equals(
                        UnityShopProvider.getProductType(),
                        "ZHEN_XUAN"
                    )
                )
                    "https://m-zx-dev.shop.example/"
                else
                    "https://m-dev.shop.example/"
            }
            EnvType.DEBUG -> {
                if (TextUtils.equals(
                        UnityShopProvider.getProductType(),
                        "ZHEN_XUAN"
                    )
                )
                    "https://m-zx-test05.shop.example/"
                else
                    "https://m-test05.shop.example/"
            }
            EnvType.STAGE -> {
                if (TextUtils.equals(
                        UnityShopProvider.getProductType(),
                        "ZHEN_XUAN"
                    )
                )
                    "https://m-zx-stage.shop.example/"
                else
                    "https://m-stage.shop.example/"
            }
            EnvType.RELEASE -> {
                if (TextUtils.equals(
                        UnityShopProvider.getProductType(),
                        "ZHEN_XUAN"
                    )
                )
                    "https://m-zx.shop.example/"
                else
                    "https://m.shop.example/"
            }
            else -> {
                if (TextUtils.equals(
                        UnityShopProvider.getProductType(),
                        "ZHEN_XUAN"
                    )
                )
                    "https://m-zx.shop.example/"
                else
                    "https://m.shop.example/"
            }
        }
    }

    @Synchronized
    fun getDomainUrlByGrayStatus() {
        if (UnityShopProvider.isGray) getCropUrl() else getBaseUrl()
    }

    /**
     * A plain in-memory value that starts at 0; nothing here persists or interprets it.
     */
    private var grayscaleSwitch: Int = 0

    @Synchronized
    fun getGrayscaleSwitch() = grayscaleSwitch

    @Synchronized
    fun setGrayscaleSwitch(switch: Int) {
        grayscaleSwitch = switch
    }

    /**
     * 协议详情
     */
    fun getAgreementDetailUrlById(id: Int?): String {
        return getBaseUrl() +
                "/sc-page/agreementDetail" +
                "?id=" + id
    }


    /**
     * Returns a relative path without a leading slash, chosen by product type only, not by
     * environment.
     */
    fun get302RedirectUrl():String{
        return if (TextUtils.equals(UnityShopProvider.getProductType(), "ZHEN_XUAN")) {
            "df-gw/user/login/zxRedirect"
        } else
            "df-gw/user/login/redirect"
    }

    /**
     * These product-type switches ignore the environment: ZHEN_XUAN gets the zx value, and
     * everything else, null included, gets the default.
     */
    fun getCookieListKeyUnion():String{
        return if (TextUtils.equals(UnityShopProvider.getProductType(), "ZHEN_XUAN")) {
            "zx_union"
        } else
            "dffl_union"
    }
    fun getCookieListKeyUt():String{
        return if (TextUtils.equals(UnityShopProvider.getProductType(), "ZHEN_XUAN")) {
            "zx_ut_"
        } else
            "dffl_ut_"
    }

    /**
     * Source codes are strings here, while getChannelSource returns integers; ZHEN_XUAN gives "6"
     * and 1, and other types give "1" and 0.
     */
    fun getSourceSys():String{
        return if (TextUtils.equals(UnityShopProvider.getProductType(), "ZHEN_XUAN")) {
           "6"
        } else
            "1"
    }

    fun getChannelSource():Int{
        return if (TextUtils.equals(UnityShopProvider.getProductType(), "ZHEN_XUAN")) {
            1
        }else
            0
    }

}

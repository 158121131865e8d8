/*
 * Holds the current store theme and page code in memory, backed by MMKV. getThemeInfo loads the
 * Gson-serialized theme from storage on first use, and setThemeInfo normalizes an incoming theme
 * before caching and persisting it. The page code is taken from the theme's pageConfig first, then
 * from the last set code, then from a built-in default. Tab history is kept in two forms: the last
 * tab code is persisted in MMKV, while the previous tab and the previous non-category tab live
 * only in memory. Theme and page-code methods are synchronized on the object, but the tab and flag
 * methods are not.
 */
package com.alvito.maxstore.lib.under.env

import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.under.model.PageConfig
import com.alvito.maxstore.lib.under.model.ShoppingGuideTabInfoModel
import com.alvito.maxstore.lib.under.model.ThemeInfoBean
import com.google.gson.Gson

object ThemeInfoProvider {

    // Property-style reads of the getters below (callers use both forms).
    val pageCode: String @JvmName("pageCodeValue") get() = getPageCode()
    val previousNonCategoryTabCode: String? @JvmName("previousNonCategoryTabCodeValue") get() = getPreviousNonCategoryTabCode()
    val tabCode: String? @JvmName("tabCodeValue") get() = getTabCode()
    val themeInfo: ThemeInfoBean? @JvmName("themeInfoValue") get() = getThemeInfo()

    //默认首页
    private const val DF_FLAG_PAGE_CODE = "449028660895956479"

    /**
     * A null value means the theme is not loaded yet, so the next getThemeInfo call reads storage
     * again.
     */
    private var mThemeInfo: ThemeInfoBean? = null

    /**
     * Fallback page code for when the theme has none; setPageCode and the reset method only ever
     * store non-empty codes here.
     */
    private var mPageCode: String = DF_FLAG_PAGE_CODE

    private var multiTabsFlag: Boolean? = null

    // 仅保存在内存中
    private var previousTabCodeInMemory: String? = null
    private var previousNonCategoryTabCodeInMemory: String? = null

    @Synchronized
    fun setPageCode(code: String?): String {
        // Null or empty input becomes the default code, so setPageCode("") returns the default and
        // stores it.
        val tempPageCode = if (code.isNullOrEmpty()) {
            DF_FLAG_PAGE_CODE
        } else {
            code
        }
        mPageCode = tempPageCode
        return tempPageCode
    }

    @Synchronized
    fun getPageCode(): String {
        // A non-empty pageCode from the theme wins and also overwrites mPageCode; the return
        // inside apply exits getPageCode. Because getThemeInfo may load from storage, this call
        // can read MMKV.
        getThemeInfo()?.pageConfig?.pageCode.apply {
            if (!isNullOrEmpty()) {
                mPageCode = this
                return this
            }
        }
        if (mPageCode.isEmpty()) {
            mPageCode = DF_FLAG_PAGE_CODE
            return DF_FLAG_PAGE_CODE
        }
        return mPageCode
    }

    /**
     * For product type WEB the page code comes from the incoming theme's own pageConfig; otherwise
     * it comes from the pageCode argument. In both cases setPageCode replaces null or empty with
     * the default before the theme is normalized.
     */
    @Synchronized
    fun setThemeInfo(info: ThemeInfoBean, pageCode: String? = null, shoppingGuideTabInfo: ShoppingGuideTabInfoModel?) {
        //兼容老数据
        val tempPageCode = if ("WEB" == UnityShopProvider.getProductType()) {
            setPageCode(info.pageConfig?.pageCode)
        } else {
            setPageCode(pageCode)
        }
        // The normalized theme is cached before it is saved, so getThemeInfo returns it without
        // touching storage.
        mThemeInfo = compatibleWithOldData(info, tempPageCode, shoppingGuideTabInfo)
        saveLocalThemeInfo(mThemeInfo!!)
    }

    /**
     * Mutates and returns the same bean. It writes the resolved page code into pageConfig,
     * creating a PageConfig if absent. For ZHEN_XUAN it also rewrites the bottom tab items; a
     * missing or empty tab list returns right after the page-code step.
     */
    private fun compatibleWithOldData(info: ThemeInfoBean, tempPageCode: String, shoppingGuideTabInfo: ShoppingGuideTabInfoModel?): ThemeInfoBean {

        //赋值设置pageCode
        if (info.pageConfig == null) {
            info.pageConfig = PageConfig(tempPageCode)
        } else {
            info.pageConfig?.pageCode = tempPageCode
        }

        val tabItems = info.commonComponents?.bottomTab?.tabItems
        if (tabItems.isNullOrEmpty()) {
            return info
        }
        // The lambda parameter info shadows the theme bean, so these writes touch each tab item.
        // Each tab copies url into linkUrl and gets a renamed legacy code: "mall" becomes "home"
        // and "me" becomes "userCenter", the code findTabCodeEquals searches for.
        if ("ZHEN_XUAN" == UnityShopProvider.getProductType()) {
            //判断是否需要特殊处理
            tabItems.forEach { info ->
                info.linkUrl = info.url
                info.tabCode?.let { code ->
                    when (code) {
                        "mall" -> {
                            info.tabCode = "home"
                        }

                        "category" -> {
                            // A category tab is marked virtual only when guideLogic is exactly
                            // true; a null shoppingGuideTabInfo gives false.
                            info.isVirtual = shoppingGuideTabInfo?.guideLogic == true
                            info.tabCode = "category"
                        }

                        "shoppingCart" -> {
                            info.tabCode = "shoppingCart"
                        }

                        "me" -> {
                            //替换成新的字段
                            info.tabCode = "userCenter"
                        }
                    }
                }
            }
            info.commonComponents?.bottomTab?.tabItems = tabItems
        }
        return info
    }

    @Synchronized
    fun getThemeInfo(): ThemeInfoBean? {
        // Reads storage only while the cache is null; a failed parse leaves it null, so the next
        // call tries again.
        if (mThemeInfo == null) {
            mThemeInfo = getThemeInfoFromLocal()
        }
        return mThemeInfo
    }


    @Synchronized
    fun saveLocalThemeInfo(info: ThemeInfoBean) {
        // A serialization failure is silently dropped, leaving the previously stored JSON in
        // place.
        kotlin.runCatching {
            Gson().toJson(info)
        }.onSuccess { string ->
            MMKVHelper.getInstance().saveString("local_store_theme_info_key", string)
        }
    }

    @Synchronized
    fun getThemeInfoFromLocal(): ThemeInfoBean? {
        var bean: ThemeInfoBean? = null
        try {
            // Any exception from the read or parse is swallowed, and the method then returns null.
            bean = Gson().fromJson(MMKVHelper.getInstance().getString("local_store_theme_info_key"), ThemeInfoBean::class.java)
        } catch (e: Exception) {
            // 解析失败时返回null
        }
        return bean
    }

    @Synchronized
    fun removeThemeInfoAndResetPageCode() {
        // Clears memory and storage together, so the next getThemeInfo finds nothing and
        // getPageCode returns the default.
        mPageCode = DF_FLAG_PAGE_CODE
        mThemeInfo = null
        MMKVHelper.getInstance().remove("local_store_theme_info_key")
    }

    /***
     * 保存上一次的tabCode
     */
    fun saveTabCode(tabCode: String?) {
        // Stored in MMKV, so this survives a process restart, unlike the in-memory previous-tab
        // fields.
        MMKVHelper.getInstance().saveString("store_mmkv_key_pre_tab_code", tabCode)
    }

    /***
     * 获取上一次的tabCode
     */
    fun getTabCode(): String? {
        return MMKVHelper.getInstance().getString("store_mmkv_key_pre_tab_code")
    }

    /**
     * 清空上一次的tabCode
     */
    fun clearTabCode() {
        MMKVHelper.getInstance().remove("store_mmkv_key_pre_tab_code")
    }

    /**
     * 记录当前Tab的上一个Tab
     */
    fun savePreviousTabCode(tabCode: String?) {
        // The previous tab always takes the argument, null included. The non-category record skips
        // only "category", so saving "home" then "category" leaves it at "home".
        previousTabCodeInMemory = tabCode
        // 如果不是分类Tab，也保存到非分类Tab记忆中
        if (tabCode != "category") {
            previousNonCategoryTabCodeInMemory = tabCode
        }
    }

    /**
     * 获取上一个Tab
     */
    fun getPreviousTabCode(): String? {
        return previousTabCodeInMemory
    }

    /**
     * 获取上一个非分类Tab
     */
    fun getPreviousNonCategoryTabCode(): String? {
        return previousNonCategoryTabCodeInMemory
    }

    /**
     * 清空上一个Tab
     */
    fun clearPreviousTabCode() {
        previousTabCodeInMemory = null
        previousNonCategoryTabCodeInMemory = null
    }

    /**
     * 获取个人中心Tab的链接
     */
    fun findTabCodeEquals(): String? {
        // Returns the linkUrl of the first bottom tab whose code is "userCenter", or null when
        // there is no theme or no such tab.
        return getThemeInfo()?.commonComponents?.bottomTab?.tabItems?.firstOrNull { it.tabCode == "userCenter" }?.linkUrl
    }

    /**
     * 保存多个Tabs标志
     */
    fun saveMultiTabsFlag(multiTabsFlag: Boolean) {
        // Caches and persists together, so later getMultiTabsFlag calls skip storage until
        // clearMultiTabsFlag.
        this.multiTabsFlag = multiTabsFlag
        MMKVHelper.getInstance().saveBoolean("store_mmkv_key_show_multi_tab_mall", multiTabsFlag)
    }

    /**
     * 获取多个Tabs标志
     */
    fun getMultiTabsFlag(): Boolean {
        // The stored flag is read once and then cached. clearMultiTabsFlag removes both the stored
        // copy and the cached value.
        if (multiTabsFlag == null) {
            multiTabsFlag = MMKVHelper.getInstance().getBoolean("store_mmkv_key_show_multi_tab_mall")
        }
        return multiTabsFlag!!
    }

    /**
     * 清空多个Tabs标志
     */
    fun clearMultiTabsFlag() {
        multiTabsFlag = null
        MMKVHelper.getInstance().remove("store_mmkv_key_show_multi_tab_mall")
    }
}

/*
 * Manages the app's display language: a chosen language and country are saved in MMKV under two
 * keys, applied to a Context's resource configuration, and mirrored in staticLanguage.
 * changeLanguage is the entry point: it either clears both stored keys or calls setAppLanguage and
 * then saveLanguageSetting. getStoreLanguage and isSameWithSetting read the saved pair back, and
 * getStoreLanguage falls back to the system's preferred locale when either half is empty.
 */
package com.alvito.maxstore.lib.under.utils

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import android.text.TextUtils
import androidx.core.os.ConfigurationCompat
import androidx.core.os.LocaleListCompat
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import java.util.Locale

object LanguageUtil {
    //网络请求头
    private const val netHeaderLanguage = "zn"
    /**
     * The getter maps the stored value to two outputs only: "en" reads as "en-US", and anything
     * else, including the default "zn" or an empty string, reads as "zh-CN".
     */
    var staticLanguage: String = netHeaderLanguage
        @JvmName("staticLanguageValue") get() = if (TextUtils.equals(field, "en")) "en-US" else "zh-CN"

    /**
     * Compares against the getter's output, so this is true only when the stored value is exactly
     * "en".
     */
    val isEN: Boolean
        @JvmName("isENValue") get() = TextUtils.equals(staticLanguage, "en-US")

    fun isEN(): Boolean = isEN

    fun getStaticLanguage(): String = staticLanguage

    /**
     * Get the language set by the store, the default is the system language
     */
    @JvmStatic
    fun getStoreLanguage(): Locale {
        val storeLanguage = MMKVHelper.getInstance().getString("store_mmkv_key_local_language")
        val storeCountry = MMKVHelper.getInstance().getString("store_mmkv_key_local_country")
        // Both language and country must be non-empty; a saved language with an empty country
        // still falls back to the system locale.
        return if (!TextUtils.isEmpty(storeLanguage) && !TextUtils.isEmpty(storeCountry)) {
            Locale(storeLanguage, storeCountry)
        } else getSysPreferredLocale()
    }

    /**
     * Set system language settings
     *
     * @param context  Context
     * @param language language
     */
    fun changeLanguage(context: Context, language: String, area: String?) {
        // Clearing both keys makes getStoreLanguage fall back to the system locale on its next
        // call.
        if (TextUtils.isEmpty(language) && TextUtils.isEmpty(area)) {
            MMKVHelper.getInstance().saveString("store_mmkv_key_local_language", "")
            MMKVHelper.getInstance().saveString("store_mmkv_key_local_country", "")
        } else {
            // A null area becomes an empty country, so changeLanguage(ctx, "en", null) saves "en"
            // with an empty country.
            val locale = Locale(language, area ?: "")
            setAppLanguage(context, locale)
            saveLanguageSetting(locale)
        }
        // Runs on both branches and overwrites the value setAppLanguage just set; after a clear it
        // stores "", which the getter reports as "zh-CN".
        staticLanguage = language
    }

    /**
     * Set locale
     *
     * @param locale e.g. : Locale.SIMPLIFIED_CHINESE
     */
    @JvmStatic
    fun setAppLanguage(context: Context, locale: Locale) {
        val resources = context.resources
        val dm = resources.displayMetrics
        val configuration = resources.configuration
        // Both branches change the resources in place through updateConfiguration; on API 24 and
        // above the locale list is set too, so getAppLocale's locales[0] returns this locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale)
            configuration.setLocales(LocaleList(locale))
            context.createConfigurationContext(configuration)
            resources.updateConfiguration(configuration, dm)
        } else {
            configuration.setLocale(locale)
            resources.updateConfiguration(configuration, dm)
        }
        staticLanguage = locale.language
    }

    /**
     * Determine whether the language of the App and the language of the settings are consistent
     */
    @JvmStatic
    fun isSameWithSetting(context: Context): Boolean {
        // Reads the live resource configuration, not the saved keys, so it shows whether
        // setAppLanguage has been applied to this context; an app at en_US with saved "en" and
        // "US" gives true.
        val appLocale = getAppLocale(context)
        val appLanguage = appLocale.language
        val appCountry = appLocale.country
        val language = MMKVHelper.getInstance().getString("store_mmkv_key_local_language")
        val country = MMKVHelper.getInstance().getString("store_mmkv_key_local_country")
        return appLanguage == language && appCountry == country
    }

    /**
     * Switch language after switching language Save the user's language settings
     */
    fun saveLanguageSetting(locale: Locale) {
        // The country is saved even when empty, and getStoreLanguage then ignores the pair.
        MMKVHelper.getInstance().saveString("store_mmkv_key_local_language", locale.language)
        MMKVHelper.getInstance().saveString("store_mmkv_key_local_country", locale.country)
    }

    /**
     * Get the language setting of App
     *
     * @param context context
     */
    fun getAppLocale(context: Context): Locale {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.resources.configuration.locales[0]
        } else {
            context.resources.configuration.locale
        }
    }

    /**
     * Get system language settings
     */
    fun getSystemLanguage(): LocaleListCompat {
        return ConfigurationCompat.getLocales(Resources.getSystem().configuration)
    }

    /**
     * Set language environment
     */
    fun setConfiguration(context: Context?) {
        // Uses the application context so the app-wide resources change; the saved store language
        // is ignored here and the system locale is applied instead.
        if (context == null) return
        val targetContext = context.applicationContext
        val locale = getSysPreferredLocale()
        val configuration = targetContext.resources.configuration
        configuration.setLocale(locale)
        val resources = targetContext.resources
        val dm = resources.displayMetrics
        resources.updateConfiguration(configuration, dm)
    }

    fun getSysPreferredLocale(): Locale {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Locale.getDefault()
        } else LocaleList.getDefault()[0]
    }
}

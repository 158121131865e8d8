/*
 * Both checks use reflection on classes that may be absent, and any Throwable returns the default.
 */
package com.alvito.maxstore_lib.buried.utils

/**
 * HarmonyOS detection: the OS brand reported by Huawei's BuildEx class, and the platform
 * version system property. On other systems: not Harmony, empty version.
 */
object HarmonyUtils {

    @JvmStatic
    fun isHarmonyOs(): Boolean = try {
        val buildEx = Class.forName("com.huawei.system.BuildEx")
        // getOsBrand is static, so the receiver passed to invoke is ignored.
        val brand = buildEx.getMethod("getOsBrand").invoke(buildEx)
        "harmony".equals(brand?.toString(), ignoreCase = true)
    } catch (e: Throwable) {
        false
    }

    @JvmStatic
    fun getHarmonyVersion(): String = try {
        val props = Class.forName("android.os.SystemProperties")
        // A non-String result also falls back to the empty string.
        props.getMethod("get", String::class.java).invoke(props, "hw_sc.build.platform.version") as? String ?: ""
    } catch (e: Throwable) {
        ""
    }
}

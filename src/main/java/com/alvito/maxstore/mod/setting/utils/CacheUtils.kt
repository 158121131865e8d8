/*
 * Sizes and empties the app's cache directories, counting or clearing the external one only while
 * external storage is mounted; size is a recursive sum of file lengths passed to formatSize.
 */
package com.alvito.maxstore.mod.setting.utils

import android.content.Context
import android.os.Environment
import java.io.File
import java.math.BigDecimal

/**
 * 缓存工具: 应用缓存目录(内部 cacheDir 与外部 externalCacheDir)的大小与清除
 */
object CacheUtils {

    /**
     * 缓存总大小, 已格式化(如 "0.00K"、"1.25M")
     */
    fun getTotalCacheSize(context: Context): String {
        var size = folderSize(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            size += folderSize(context.externalCacheDir)
        }
        return formatSize(size.toDouble())
    }

    /**
     * 清除内部与外部缓存目录下的全部内容(目录本身保留)
     */
    fun clearAllCache(context: Context) {
        deleteContents(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            deleteContents(context.externalCacheDir)
        }
    }

    private fun deleteContents(dir: File?) {
        // Each child is deleted recursively and the result is ignored, so files that fail to
        // delete remain without any error.
        dir?.listFiles()?.forEach { it.deleteRecursively() }
    }

    private fun folderSize(file: File?): Long {
        // A null, missing or unlistable path counts as 0 bytes.
        if (file == null || !file.exists()) return 0L
        if (file.isFile) return file.length()
        return file.listFiles()?.sumOf { folderSize(it) } ?: 0L
    }

    /**
     * 字节数格式化为 K/M/G/T, 保留两位小数
     */
    fun formatSize(size: Double): String {
        val kb = size / 1024
        // Below 1024 bytes the result is "0K", with no decimals.
        if (kb < 1) return "0K"
        val mb = kb / 1024
        // For example, 1310720 bytes gives kb = 1280 and mb = 1.25, so the result is "1.25M".
        if (mb < 1) return BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K"
        val gb = mb / 1024
        if (gb < 1) return BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M"
        val tb = gb / 1024
        if (tb < 1) return BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "G"
        return BigDecimal(tb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "T"
    }
}

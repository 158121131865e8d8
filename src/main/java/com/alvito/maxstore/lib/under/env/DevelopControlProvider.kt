/*
 * Developer switches for the H5 console, H5 error display and network gray control, each backed by
 * its own MMKV boolean key. Each flag follows one pattern: a nullable field caches the stored
 * value, the first read loads it from MMKV and fills the cache, and later reads skip storage. A
 * setter updates the cache and writes through, so the in-memory value and the stored value agree
 * across restarts. All accessors synchronize on the object.
 */
package com.alvito.maxstore.lib.under.env

import com.alvito.maxstore.lib.under.helper.MMKVHelper

object DevelopControlProvider {

    // Property-style reads of the getters below (callers use both forms).
    val isNetGrayControlOpened: Boolean @JvmName("isNetGrayControlOpenedValue") get() = isNetGrayControlOpened()
    val isWebConsoleControlOpened: Boolean @JvmName("isWebConsoleControlOpenedValue") get() = isWebConsoleControlOpened()
    val isWebErrorControlOpened: Boolean @JvmName("isWebErrorControlOpenedValue") get() = isWebErrorControlOpened()

    /**
     * Null means the value has not yet been loaded from storage; it does not mean false.
     */
    private var webConsoleControlOpened: Boolean? = null

    @Synchronized
    fun isWebConsoleControlOpened(): Boolean {
        // A stored false is cached as well, so storage is read at most once per flag in a process.
        return webConsoleControlOpened ?: run {
            MMKVHelper.getInstance()
                .getBoolean("local_store_h5_show_console").also {
                this.webConsoleControlOpened = it
            }
        }
    }

    @Synchronized
    fun setWebConsoleControl(open: Boolean) {
        this.webConsoleControlOpened = open
        MMKVHelper.getInstance()
            .saveBoolean("local_store_h5_show_console", open)
    }

    private var webErrorControlOpened: Boolean? = null

    @Synchronized
    fun isWebErrorControlOpened(): Boolean {
        return webErrorControlOpened ?: run {
            MMKVHelper.getInstance().getBoolean("local_store_h5_show_error")
                .also {
                    this.webErrorControlOpened = it
                }
        }
    }

    @Synchronized
    fun setWebErrorControl(open: Boolean) {
        this.webErrorControlOpened = open
        MMKVHelper.getInstance().saveBoolean("local_store_h5_show_error", open)
    }

    private var netGrayControlOpened: Boolean? = null

    @Synchronized
    fun isNetGrayControlOpened(): Boolean {
        return netGrayControlOpened ?: run {
            MMKVHelper.getInstance().getBoolean("local_store_gray_net_control")
                .also {
                    this.netGrayControlOpened = it
                }
        }
    }

    @Synchronized
    fun setNetGrayControl(open: Boolean) {
        this.netGrayControlOpened = open
        MMKVHelper.getInstance().saveBoolean("local_store_gray_net_control", open)
    }
}

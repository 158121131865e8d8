/*
 * Builds and fires an in-app navigation. with() makes a builder bound to a context, and setUri,
 * putLong and addFlags gather the target, the extras and the flags. route() starts the matching
 * activity of this package and returns true when one was started. It returns false when no URI was
 * set or no activity handles it.
 */
package com.alvito.maxstore.lib.router

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log

/**
 * Opens an in-app page by URI: route() starts the activity of this app that handles the URI
 * (an ACTION_VIEW intent limited to this package) with the extras and flags given. A URI that
 * no page handles is logged and dropped.
 */
class Routers private constructor(private val context: Context) {

    private var uri: Uri? = null
    private val extras = Bundle()
    private var flags = 0

    fun setUri(uri: String): Routers {
        this.uri = Uri.parse(uri)
        return this
    }

    fun putLong(key: String, value: Long): Routers {
        extras.putLong(key, value)
        return this
    }

    fun addFlags(flags: Int): Routers {
        // Flags accumulate by OR, so two calls keep the flags of both.
        this.flags = this.flags or flags
        return this
    }

    fun route(): Boolean {
        // Without setUri nothing is started.
        val target = uri ?: return false
        // setPackage limits intent resolution to this app's own activities.
        val intent = Intent(Intent.ACTION_VIEW, target)
            .setPackage(context.packageName)
            .putExtras(extras)
            .addFlags(flags)
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            Log.w("Routers", "no page for $target")
            false
        }
    }

    companion object {
        @JvmStatic
        fun with(context: Context): Routers = Routers(context)
    }
}

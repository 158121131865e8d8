/*
 * A LifecycleOwner that also accepts a ResultCallBack through forResult.
 */
package com.alvito.maxstore.lib.matisse.replace

import androidx.lifecycle.LifecycleOwner

import com.alvito.maxstore.lib.matisse.callback.ResultCallBack

interface IContainer : LifecycleOwner {
    fun forResult(call: ResultCallBack)
}

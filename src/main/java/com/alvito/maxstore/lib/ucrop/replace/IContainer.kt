/*
 * Host contract: a lifecycle owner that can start cropping with given extras.
 */
package com.alvito.maxstore.lib.ucrop.replace

import android.os.Bundle

import androidx.lifecycle.LifecycleOwner

import com.alvito.maxstore.lib.ucrop.callback.UCropCallBack

interface IContainer : LifecycleOwner {

    fun forResult(bundle: Bundle, call: UCropCallBack)

}

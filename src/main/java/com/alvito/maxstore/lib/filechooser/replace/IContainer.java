/*
 * Lifecycle-aware host that starts a file pick and reports it through ResultCallBack.
 */
package com.alvito.maxstore.lib.filechooser.replace;

import androidx.lifecycle.LifecycleOwner;

import com.alvito.maxstore.lib.filechooser.callback.ResultCallBack;

public interface IContainer extends LifecycleOwner {
    void forResult(ResultCallBack mResultCallBack);
}

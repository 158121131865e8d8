/*
 * Contract the startup class hands back: a lifecycle owner that launches capture and reports the
 * outcome to a ResultCallBack.
 */
package com.alvito.maxstore.lib.takevideo.replace;

import androidx.lifecycle.LifecycleOwner;

import com.alvito.maxstore.lib.takevideo.callback.ResultCallBack;

public interface IContainer extends LifecycleOwner {
    void forResult(ResultCallBack callBack);
}

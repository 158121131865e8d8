/*
 * Contract the startup class returns: a lifecycle owner that starts capture and reports the
 * outcome to a VideoResultCallBack.
 */
package com.alvito.maxstore.lib.videocapture.replace;

import androidx.lifecycle.LifecycleOwner;

import com.alvito.maxstore.lib.videocapture.callback.VideoResultCallBack;

public interface IContainer extends LifecycleOwner {
    void forResult(VideoResultCallBack callBack);
}

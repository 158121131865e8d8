package com.alvito.maxstore.lib.videocapture.callback;

import android.net.Uri;

/**
 * Receives the outcome of one video capture request.
 */
public interface VideoResultCallBack {
    /**
     * 手机拍摄支持
     * success 是否成功获取到视频
     * uri 视频的uri
     */
    void onResult(boolean success, boolean cameraError, Uri uri);
}

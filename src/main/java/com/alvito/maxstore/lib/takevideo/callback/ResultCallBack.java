/*
 * Callback that receives one capture outcome: a success flag, a camera error flag and the recorded
 * video's Uri.
 */
package com.alvito.maxstore.lib.takevideo.callback;

import android.net.Uri;

public interface ResultCallBack {
    void onResult(boolean success, boolean cameraError, Uri uri);
}

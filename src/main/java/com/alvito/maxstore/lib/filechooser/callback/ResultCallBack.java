/*
 * Callback that receives a file pick's outcome as two flags and the chosen Uri.
 */
package com.alvito.maxstore.lib.filechooser.callback;

import android.net.Uri;

public interface ResultCallBack {
    void onResult(boolean successful, boolean canceled, Uri uri);
}

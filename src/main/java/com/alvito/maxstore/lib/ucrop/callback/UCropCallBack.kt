/*
 * Callback contract that receives the cropped image Uri, or null.
 */
package com.alvito.maxstore.lib.ucrop.callback

import android.net.Uri

interface UCropCallBack {
    /**
     * 裁剪结果
     */
    fun onResult(uri: Uri?)
}

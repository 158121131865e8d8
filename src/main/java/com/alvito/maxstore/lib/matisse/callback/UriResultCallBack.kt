/*
 * Callback variant that delivers its results as a list of Uri values.
 */
package com.alvito.maxstore.lib.matisse.callback

import android.net.Uri

interface UriResultCallBack : ResultCallBack {
    fun onUriResult(data: List<Uri>)
}

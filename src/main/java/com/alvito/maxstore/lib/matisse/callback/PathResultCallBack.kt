/*
 * Callback variant that delivers its results as a list of strings.
 */
package com.alvito.maxstore.lib.matisse.callback

interface PathResultCallBack : ResultCallBack {
    fun onStrResult(data: List<String>)
}

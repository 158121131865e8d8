/*
 * Receives the final outcome of a share: success, failure or cancellation.
 */
package com.alvito.maxstore.lib.shares.call

interface ShareCallback {
    fun success()
    fun failed()
    fun cancel()
}

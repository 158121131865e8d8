/*
 * Holds one server reply: a status code string, several message fields and two nullable payload
 * slots of type T.
 */
package com.alvito.maxstore.lib.nethard.response

class ResponseX<T> {
    /**
     * Stays "0", and success stays false, unless the reply sets them.
     */
    var code: String = "0"
    var message: String = ""
    var errMsg: String = ""
    var body: T? = null
    var data: T? = null

    var msg: String? = null

    var success: Boolean = false
}

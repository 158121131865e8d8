package com.alvito.maxstore.lib.webview.bean

/**
 * Only SUCCESS is zero; every other result code is non-zero.
 */
enum class JSResponseCode(val code: Int) {//JS返回的code
    SUCCESS(0),
    FAILED(101),
    ERROR_FORMAT(201),//json格式错误，或者传递的参数有问题
    CANCEL(301),
    AUTHORIZED_FAILED(501)//授权失败
}

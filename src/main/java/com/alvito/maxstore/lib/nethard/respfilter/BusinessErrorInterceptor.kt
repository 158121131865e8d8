/*
 * Declares a generic hook that inspects a parsed, possibly null ResponseX and answers with a
 * Boolean.
 */
package com.alvito.maxstore.lib.nethard.respfilter

import com.alvito.maxstore.lib.nethard.response.ResponseX

/**
 * 功能：业务状态码拦截器，可用当token过期时，消费失败时等针对HTTP业务状态码进行再封装时使用
 */
interface BusinessErrorInterceptor<T> {
    fun filter(response: ResponseX<T>?): Boolean
}

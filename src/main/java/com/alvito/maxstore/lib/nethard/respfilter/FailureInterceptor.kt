/*
 * Declares a hook that inspects a possibly null Throwable and answers with a Boolean.
 */
package com.alvito.maxstore.lib.nethard.respfilter

/**
 * 功能：失败结果拦截，可用于HTTP请求前网络状态头等针对HTTP错误结果进行再封装时使用
 */
interface FailureInterceptor {
    fun filter(exception: Throwable?): Boolean
}

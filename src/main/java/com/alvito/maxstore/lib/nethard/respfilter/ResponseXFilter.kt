/*
 * Decides what one network call yields. A thrown exception goes to the failure interceptors and
 * yields null. A response whose code is a known success code is marked successful and yields its
 * payload. Any other response goes to every business interceptor and yields null. The Builder
 * gathers the response, exception and interceptors, build() fixes them into a filter, and
 * process() runs the decision; an exception wins even if a response was also set.
 */
package com.alvito.maxstore.lib.nethard.respfilter

import android.text.TextUtils
import com.alvito.maxstore.lib.nethard.response.ResponseX

/**
 * Turns one call's outcome into its data: a thrown call goes to the failure interceptors, a
 * response with an error code goes to every business interceptor in the order added (so a toast
 * and a re-login can both act on it), and either gives null. A success code gives body, else data.
 */
class ResponseXFilter<T> private constructor(
    private val response: ResponseX<T>?,
    private val exception: Throwable?,
    private val businessInterceptors: List<BusinessErrorInterceptor<T>>,
    private val failureInterceptors: List<FailureInterceptor>
) {

    fun process(): T? {
        if (exception != null) {
            for (interceptor in failureInterceptors) {
                // The first failure interceptor that returns true claims the error, and the rest
                // are skipped.
                if (interceptor.filter(exception)) break
            }
            return null
        }
        val res = response ?: return null
        // A code of "200" matches. A null code matches none, so it falls through to the business
        // interceptors.
        if (SUCCESS_CODES.any { TextUtils.equals(it, res.code) }) {
            res.success = true
            // body is preferred, and data is used only when body is null; both null yields null
            // even on success.
            return res.body ?: res.data
        }
        businessInterceptors.forEach { it.filter(res) }
        return null
    }

    class Builder<T> {
        private var response: ResponseX<T>? = null
        private var exception: Throwable? = null
        private val businessInterceptors = ArrayList<BusinessErrorInterceptor<T>>()
        private val failureInterceptors = ArrayList<FailureInterceptor>()

        fun setResponse(response: ResponseX<T>?): Builder<T> {
            this.response = response
            return this
        }

        fun setException(exception: Throwable?): Builder<T> {
            this.exception = exception
            return this
        }

        fun addBusinessInterceptor(interceptor: BusinessErrorInterceptor<T>): Builder<T> {
            businessInterceptors.add(interceptor)
            return this
        }

        fun setFailureInterceptor(interceptor: FailureInterceptor): Builder<T> {
            failureInterceptors.add(interceptor)
            return this
        }

        /**
         * toList copies the lists, so interceptors added to the builder after build() do not reach
         * this filter.
         */
        fun build(): ResponseXFilter<T> =
            ResponseXFilter(response, exception, businessInterceptors.toList(), failureInterceptors.toList())
    }

    companion object {
        private val SUCCESS_CODES = listOf("0", "200", "BFF000000", "DSG000000")
    }
}

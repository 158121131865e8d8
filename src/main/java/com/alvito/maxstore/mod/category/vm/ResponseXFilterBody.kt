package com.alvito.maxstore.mod.category.vm

import com.alvito.maxstore.lib.nethard.respfilter.ResponseXFilter

/**
 * The filtered result's payload: ResponseXFilter.process() already gives `body`, falling back to
 * `data`, and runs the interceptors; callers here name it processWithBody().
 */
internal fun <T> ResponseXFilter<T>.processWithBody(): T? = process()

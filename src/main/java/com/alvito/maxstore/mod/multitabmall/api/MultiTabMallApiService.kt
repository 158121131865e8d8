package com.alvito.maxstore.mod.multitabmall.api

import com.alvito.maxstore.lib.nethard.factory.RetrofitFactory

object MultiTabMallApiService {
    fun getService(): MultiTabMallApi {
        // Each call builds a new service proxy rather than reusing a cached one.
        return RetrofitFactory.buildCrop()
            .create(MultiTabMallApi::class.java)
    }

    /** The same service as getService(), for callers that read it as a property. */
    @get:JvmName("service")
    val service: MultiTabMallApi
        get() = getService()
}

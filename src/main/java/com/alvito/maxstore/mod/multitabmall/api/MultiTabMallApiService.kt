package com.alvito.maxstore.mod.multitabmall.api

import com.alvito.maxstore.lib.nethard.factory.RetrofitFactory

object MultiTabMallApiService {
    fun getService(): MultiTabMallApi {
        // Each call builds a new service proxy rather than reusing a cached one.
        return RetrofitFactory.buildCrop()
            .create(MultiTabMallApi::class.java)
    }
}

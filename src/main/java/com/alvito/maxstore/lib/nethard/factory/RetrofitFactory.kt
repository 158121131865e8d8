/*
 * Caches one Retrofit per base URL, each with Gson conversion, RxJava2 call adapters and the
 * shared OkHttpClient, so all services share its dispatcher limits and interceptors. Methods are
 * synchronized so concurrent callers get the same instance.
 */
package com.alvito.maxstore.lib.nethard.factory

import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import java.util.HashMap
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * Retrofit 工厂
 */
@Suppress("ReplacePutWithAssignment")
object RetrofitFactory {
    /**
     * The map is keyed by URL and shared by build and buildCrop, so the same URL returns the same
     * instance from either method.
     */
    private val retrofits: HashMap<String, Retrofit> = hashMapOf()

    @Synchronized
    fun build(url: String = EnvStoreProvider.getBaseUrl()): Retrofit {
        retrofits[url]?.let { return it }
        // A URL not yet cached must end with '/', or baseUrl throws and nothing is stored for it.
        val retrofit = Retrofit.Builder().baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(OKHttpFactory.get())
            .build()
        return retrofit.also {
            retrofits[url] = it
        }
    }

    @Synchronized
    fun buildCrop(url: String = EnvStoreProvider.getCropUrl()): Retrofit {
        // The only difference from build is the default URL taken from the environment store.
        retrofits[url]?.let { return it }
        val retrofit = Retrofit.Builder().baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(OKHttpFactory.get())
            .build()
        return retrofit.also {
            retrofits[url] = it
        }
    }
}

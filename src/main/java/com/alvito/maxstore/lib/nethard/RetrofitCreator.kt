package com.alvito.maxstore.lib.nethard

import com.alvito.maxstore.lib.nethard.factory.RetrofitFactory
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.mod.ucenter.api.UCenterApi

/**
 * 个人中心 CMS 组件回调用的接口实例：按 baseUrl 取（缓存的）Retrofit 创建 UCenterApi
 */
object RetrofitCreator {
    fun getRestfulClient(url: String = EnvStoreProvider.getBaseUrl()): UCenterApi =
        RetrofitFactory.build(url).create(UCenterApi::class.java)
}

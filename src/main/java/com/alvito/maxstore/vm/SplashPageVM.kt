package com.alvito.maxstore.vm

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class SplashPageVM {
    /**
     * 异步处理多个请求，最后统一返回给主线程
     */
    private suspend fun CoroutineScope.handleUnityShopInfoFlow() {
        // 获取公司的信息
        val companyInfoDeferred = async { companyInfo() }
        // Awaiting here means themeInfo is only started after companyInfo has finished, so these
        // two requests run one after the other.
        val value1 = companyInfoDeferred.await()

        // 获取主题
        val themeInfoDeferred = async { themeInfo() }
        val value2 = themeInfoDeferred.await()

        // 获取配置
        val cmsAppConfigDeferred = async { cmsAppConfig() }

        // 虚拟门配置
        val virtualAggregationDeferred = async { queryTabInfo() }

        // The last two requests are handed over still running, as Deferred values, so the caller
        // decides when to wait for them.
        withContext(Dispatchers.Main) {
            showUnityShopInfo(
                value1, value2, cmsAppConfigDeferred, virtualAggregationDeferred
            )
        }
    }
}

/*
 * Sends the city id to the mall API's update call and passes the reply to resultHandle.
 */
package com.alvito.maxstore.mod.mall.vm

import com.alvito.maxstore.lib.nethard.exception.TokenExpiredException
import com.alvito.maxstore.mod.mall.api.MallApi
import com.alvito.maxstore.mod.mall.effect.MallIndexEffect

suspend fun UpDateCurrentCity(cityId: Long?, vm: MallIndexVM) {
    try {
        val params = HashMap<String, Any?>()
        params["cityId"] = cityId

        vm.resultHandle(
            MallApi.serVice.updateCurrentCity(params as HashMap<String, Any>)
        )
    } catch (ex: Exception) {
        // Only an expired token triggers a ReLogin effect; every other exception is dropped.
        if (ex is TokenExpiredException)
            vm.setUiEffect(MallIndexEffect.ReLogin)
    }
}

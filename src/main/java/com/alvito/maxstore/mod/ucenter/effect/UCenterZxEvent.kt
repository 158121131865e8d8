/*
 * Closed set of requests for the user-center screen; only GetZxUCenterInfo carries data, a
 * Context.
 */
package com.alvito.maxstore.mod.ucenter.effect

import android.content.Context

/**
 * @Description 个人中心Events
 */
sealed class UCenterZxEvent {
    data class GetZxUCenterInfo(
        val ctx: Context
    ) : UCenterZxEvent()
    object FetchPersonalInfo : UCenterZxEvent()
    object GetLoginConfig : UCenterZxEvent()
    object GetGoodsRecommendPageCode: UCenterZxEvent()
}

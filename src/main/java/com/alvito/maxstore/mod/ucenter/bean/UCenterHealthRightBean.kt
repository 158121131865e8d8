package com.alvito.maxstore.mod.ucenter.bean

/**
 * @描述: 健康权益
 *
 */
data class UCenterHealthRightBean(
    var healthRightsUrl: String? = null
) : UCenterComponentBean()

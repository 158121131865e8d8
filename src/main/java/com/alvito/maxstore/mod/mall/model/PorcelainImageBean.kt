package com.alvito.maxstore.mod.mall.model

/**
 * 瓷积分 图片多曝光
 */
data class PorcelainImageBean(val logoImage: String? = null, val soft: String? = null)

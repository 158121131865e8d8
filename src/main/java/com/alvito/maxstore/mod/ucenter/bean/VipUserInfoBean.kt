/*
 * Carries an expiry time, a link URL and an integer vipUser value, each defaulting to null.
 */
package com.alvito.maxstore.mod.ucenter.bean

data class VipUserInfoBean(
    val expireTime: String? = null,
    val linkUrl: String? = null,
    val vipUser: Int? = null,
)

/*
 * Immutable user profile with a token; all eight fields are required and non-null.
 */
package com.alvito.maxstore.mod.login.bean

data class UserInfoBean (
    val birthday: String,
    val createTime: String,
    val mobile: String,
    val name: String,
    val sex: Int,
    val token: String,
    val userId: Int,
    val userName: String
)

package com.alvito.maxstore.mod.login.bean

/**
 * sign must be rebuilt whenever appId, timestamp or body changes, since all feed the MD5.
 */
data class RequestBean (
    val appId: String, //appFatchCode不为空时：appId = appFatchCode ,为空时： appId = appCode
    val body: String,
    val msgId: String,
    val sign: String, //appKey+appId+timstamp+body+appSecret 生成32位MD5，大写
    val timestamp: Int,
    val version: String
)

/*
 * Holds one banner placeholder's link, media and title; only contentTitle is reassignable.
 */
package com.alvito.maxstore.mod.category.bean

data class BannerPlaceholderData(
    /** banner 跳转地址 */
    val linkUrl: String? = null,
    /** 媒体地址 */
    val mediaUrl: String? = null,
    /** 内容标题 */
    var contentTitle: String? = null,
)

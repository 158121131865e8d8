package com.alvito.maxstore.mod.category.bean

/**
 * 购物向导-公告数据
 */
data class ShoppingGuideNotifyBean(

    val city: String? = null,

    val dfflUt: String? = null,

    val noticeContent: String? = null,

    val noticeEnabled: String? = null,

    val respCode: String? = null,

    val respMsg: String? = null,

    val union: String? = null

)

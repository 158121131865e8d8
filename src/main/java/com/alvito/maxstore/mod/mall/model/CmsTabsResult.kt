/*
 * Describes one tab: titles in two languages, data settings and an optional result page.
 */
package com.alvito.maxstore.mod.mall.model

/**
 * Only channel, pageResult and type have defaults, so the other fields must be given.
 */
data class CmsTabsResult (
    val tabIndex: Long,
    val title: String,
    val titleEn: String,
    val subTitle: String,
    val subTitleEn: String,

    val dataType: String,
    val dataSource: String,
    val adv: String,
    val addGoodsMode: String,
    val categories: String,
    val categoryId: String,
    val channelId: Long,
    val channel: Int? = null,
    val pageResult: PageResult? = null,
    val type: Int = 0
)

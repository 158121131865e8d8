/*
 * Describes one tab: eleven fields, tabIndex through categoryId, have no default and must be
 * passed, while the rest fall back to null, 0 or false.
 */
package com.alvito.cms.components.model

data class CmsTabsResult(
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
    val channelId: Int? = null,
    val channel: Int? = null,
    val pageResult: PageResult? = null,
    val type: Int = 0,
    val hideAddCart: Boolean = false,
    val activeAlienIconUrl: String? = null,//icon选中状态
    val alienIconUrl: String? = null,//icon未选中状态
)

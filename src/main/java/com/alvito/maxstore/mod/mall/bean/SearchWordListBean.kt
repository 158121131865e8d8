/*
 * Describes one search word with its link, type, scene, slot and source; isDefaultWord alone
 * defaults to false rather than null.
 */
package com.alvito.maxstore.mod.mall.bean

data class SearchWordListBean(
    val linkParameter: LinkParameter? = null,
    val linkType: Int? = null,
    val scene: Int? = null,
    val slot: Int? = null,
    val word: String? = null,
    val wordSource: String? = null,
    val isDefaultWord: Boolean? = false,
)

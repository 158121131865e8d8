/*
 * Holds one search word entry with its link and placement values.
 */
package com.alvito.maxstore.mod.multitabmall.model

/**
 * Every property is nullable with a default, so SearchWordListBean() is valid; only isDefaultWord
 * defaults to false rather than null.
 */
data class SearchWordListBean(
    val linkParameter: LinkParameter? = null,
    val linkType: Int? = null,
    val scene: Int? = null,
    val slot: Int? = null,
    val word: String? = null,
    val wordSource: String? = null,
    val isDefaultWord : Boolean? = false
)

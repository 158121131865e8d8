/*
 * Search word entry with an optional nested LinkParameter; isDefaultWord defaults to false, every
 * other property to null.
 */
package com.alvito.maxstore.mod.category.bean

data class SearchWordListBean(
    val linkParameter: LinkParameter? = null,
    val linkType: Int? = null,
    val scene: Int? = null,
    val slot: Int? = null,
    val word: String? = null,
    val wordSource: String? = null,
    val isDefaultWord: Boolean?=false
)

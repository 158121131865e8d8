/*
 * Wraps one optional Item, which stays null when none is supplied.
 */
package com.alvito.maxstore.mod.mall.newmodel

data class NewCmsNoticeContentBean(
    val item: Item? = null,
)

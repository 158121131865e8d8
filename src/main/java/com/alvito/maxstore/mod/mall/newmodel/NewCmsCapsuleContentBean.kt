/*
 * Wraps one optional capsule content item, which defaults to null when omitted.
 */
package com.alvito.maxstore.mod.mall.newmodel

data class NewCmsCapsuleContentBean(
    val item: NewCmsCapsuleContentItem? = null
)

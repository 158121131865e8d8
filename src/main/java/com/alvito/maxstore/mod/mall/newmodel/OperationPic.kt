/*
 * Holds one operation picture; tagShow defaults to false, and linkObject alone is mutable.
 */
package com.alvito.maxstore.mod.mall.newmodel

data class OperationPic(
    val imgUrl: String? = null,
    val linkUrl: String? = null,
    val operationName: String? = null,
    val tagShow: Boolean = false,
    val linkType: Int? = null,
    var linkObject: Any? = null
)

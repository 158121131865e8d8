/*
 * Holds an image with its link data; linkObject is untyped, and tagShow defaults to false.
 */
package com.alvito.cms.components.model

data class OperationPic(
    val imgUrl: String? = null,
    val linkObject: Any? = null,
    val linkType: Int? = null,
    val linkUrl: String? = null,
    val realLinkType: String? = null,
    val operationName: String? = null,
    val tagShow: Boolean = false
)

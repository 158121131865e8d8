/*
 * Holds one tab's names, images and links; every field has a default, so any subset can be set.
 */
package com.alvito.maxstore.lib.under.model

data class TabItem(
    val selectImage: String? = null,
    val tabName: String? = null,
    var linkUrl: String? = null,
    val tabNameLan2: String? = null,
    var tabCode: String? = null,
    val defaultImage: String? = null,
    val url: String? = null,
    var isVirtual: Boolean?= false,
)

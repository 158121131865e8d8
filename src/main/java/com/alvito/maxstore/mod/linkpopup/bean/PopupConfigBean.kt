/*
 * One popup config entry; every field is nullable and starts as null.
 */
package com.alvito.maxstore.mod.linkpopup.bean

class PopupConfigBean {
    val id: Long? = null
    val name: String? = null
    val popupCode: String? = null
    val priority: Int? = null
}

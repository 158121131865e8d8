/*
 * Wraps a code, a message and a nested Data payload; all are nullable and default to null.
 */
package com.alvito.maxstore.bean

data class CmsModuleGrayModel(
    val code: String? = null,
    val `data`: Data? = null,
    val message: String? = null
)

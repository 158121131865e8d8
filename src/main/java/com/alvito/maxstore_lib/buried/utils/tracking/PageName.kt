/*
 * Wraps a page name string as its own type, distinct from module and element names.
 */
package com.alvito.maxstore_lib.buried.utils.tracking

@JvmInline
value class PageName(val value: String)

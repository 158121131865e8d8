/*
 * Wraps an element name string as its own type, distinct from page and module names.
 */
package com.alvito.maxstore_lib.buried.utils.tracking

@JvmInline
value class ElementName(val value: String)

/*
 * Wraps a module name string as its own type, so a page name can't be passed where a module is
 * expected.
 */
package com.alvito.maxstore_lib.buried.utils.tracking

@JvmInline
value class ModuleName(val value: String)

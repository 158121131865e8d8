/*
 * Groups a named material library with its list of placeholder entries.
 */
package com.alvito.maxstore.mod.category.bean

data class CategoryTopOperatingBean(
    val materialLibraryName: String? = null,
    val placeholders: ArrayList<CategoryTopOperatingData>? = null
)

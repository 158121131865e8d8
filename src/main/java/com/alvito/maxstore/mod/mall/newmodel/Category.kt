/*
 * A category with a name, an English name and an optional list of Senior entries.
 */
package com.alvito.maxstore.mod.mall.newmodel

import java.util.ArrayList

data class Category(
    val name: String? = null,
    val nameEn: String? = null,
    val seniors: ArrayList<Senior>? = null
)

/*
 * Defines the single effect of the category index screen, a reply that carries the loaded
 * categories together with optional extras for the top of the page.
 */
package com.alvito.maxstore.mod.category.effect

import com.alvito.maxstore.mod.category.bean.CategoryBean
import com.alvito.maxstore.mod.category.bean.CategoryTopOperatingData

sealed class CategoryIndexEffect {
    /**
     * Only the category list is required: the top operating list may be null, and the material
     * library name defaults to null.
     */
    data class ReplyCategoryGoodsList(val uniteCategoryResultBeanList :ArrayList<CategoryBean>,
                                      val categoryTopOperatingDataList: ArrayList<CategoryTopOperatingData>?,
                                      val materialLibraryName :String ?= null

   ):CategoryIndexEffect()

}

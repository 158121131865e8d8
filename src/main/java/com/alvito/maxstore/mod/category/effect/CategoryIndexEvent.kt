/*
 * Declares the only event of the category index screen, a payload-free request to load the
 * category list.
 */
package com.alvito.maxstore.mod.category.effect

sealed class  CategoryIndexEvent{
    object GetCategoryList :CategoryIndexEvent()
}

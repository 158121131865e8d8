/*
 * Declares an empty state class for the category web screen; it holds no fields.
 */
package com.alvito.maxstore.mod.category.effect

class CategoryWebState

/*
 * Declares the sealed base type for category web screen effects; it has no members.
 */
package com.alvito.maxstore.mod.category.effect

sealed class CategoryWebEffect

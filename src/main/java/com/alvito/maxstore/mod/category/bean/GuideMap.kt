/*
 * Declares an empty class with no properties or members of its own.
 */
package com.alvito.maxstore.mod.category.bean

class GuideMap

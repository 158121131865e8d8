/*
 * Holds one mutable boolean flag, nativeSwitch, which has no default and must be passed in.
 */
package com.alvito.maxstore.bean

data class CategorySwitchBean(
    var nativeSwitch: Boolean
)

/*
 * Holds the picker's screen state as one mutable Int, starting at 0.
 */
package com.alvito.maxstore.lib.citypicker.effect

data class CityPickerState(
    var state: Int = 0,
)

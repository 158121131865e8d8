/*
 * Gives the location, recent and hot city sections fixed negative type codes.
 */
package com.alvito.maxstore.lib.citypicker.bean

enum class CityTypeEnum(val type: Int) {
    TYPE_LOCATION(-100),
    TYPE_RECENT(-101),
    TYPE_HOT(-102)
}

/*
 * The single event requests all cities for a latitude and longitude passed as strings.
 */
package com.alvito.maxstore.lib.citypicker.effect

sealed class CityPickerEvent {
    data class GetAllCity(val latitude: String,val longitude: String) : CityPickerEvent()
}

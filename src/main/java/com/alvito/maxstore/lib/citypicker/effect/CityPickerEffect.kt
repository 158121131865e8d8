/*
 * Effects sent to the picker screen: show a toast, hide loading, or deliver a possibly null city
 * result.
 */
package com.alvito.maxstore.lib.citypicker.effect

import com.alvito.maxstore.lib.citypicker.bean.CitiesResultBean

sealed class CityPickerEffect {
    data class ShowToast(val message: String) : CityPickerEffect()
    object HideLoading : CityPickerEffect()
    data class ReplyAllCities(val result: CitiesResultBean?) : CityPickerEffect()

}

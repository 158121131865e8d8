/*
 * Sealed events: one fetch object with no data, plus two update cases that each carry a single
 * string (a sex value and a day value).
 */
package com.alvito.maxstore.mod.setting.effect

sealed class PersonalInfoEvent {
    object FetchPersonalInfo : PersonalInfoEvent()
    data class UpdateSex(val sex: String) : PersonalInfoEvent()
    data class UpdateBirthday(val day: String) : PersonalInfoEvent()
}

/*
 * Holds a member's name, sex, birthday and identity-document numbers as mutable fields that
 * default to null when not supplied.
 */
package com.alvito.maxstore.lib.under.model

data class MemberBasicInfo(
    var name: String? = null,
    var sex: Int? = null,
    var birthday: String? = null,
    var idCard: String? = null,
    var policeCard: String? = null,
    var militaryCard: String? = null,
    var eepFromHkmt: String? = null,
    var passport: String? = null,
)

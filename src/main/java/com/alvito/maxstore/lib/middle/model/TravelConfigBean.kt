/*
 * Configuration holding a nullable showTravel integer that defaults to 0.
 */
package com.alvito.maxstore.lib.middle.model

data class TravelConfigBean (
    val showTravel: Int? = 0
)

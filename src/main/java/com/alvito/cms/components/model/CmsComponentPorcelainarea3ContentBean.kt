/*
 * Holds a CMS area's content: two seat lists, an image URL, a radio type and a title.
 */
package com.alvito.cms.components.model

import java.util.ArrayList

/**
 * All properties default to null, and none can be reassigned.
 */
data class CmsComponentPorcelainarea3ContentBean(
    val frontOperateSeat: ArrayList<FrontOperateSeat>? = null,
    val frontOperateSeatMini: ArrayList<FrontOperateSeatMini>? = null,
    val imageUrl: String? = null,
    val radioType: String? = null,
    val title: String? = null
)

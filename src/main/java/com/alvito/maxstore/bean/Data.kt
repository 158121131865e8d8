/*
 * Pairs an integer isFullGray with a list of unionIds; both default to null.
 */
package com.alvito.maxstore.bean

import java.util.ArrayList

data class Data(
    val isFullGray: Int? = null,
    val unionIds: ArrayList<String>? = null
)

/*
 * Callbacks the list adapters invoke; dismiss passes the row position and its city, which may be
 * null.
 */
package com.alvito.maxstore.lib.citypicker.adapter

import com.alvito.maxstore.lib.citypicker.bean.CityItemBean

/**
 * Callbacks from the picker's lists: a chosen city, or a request to locate again.
 */
interface InnerListener {
    fun dismiss(position: Int, data: CityItemBean?)

    fun locate()
}

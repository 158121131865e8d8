/*
 * Holds the component list in a var property, defaulting to an empty ArrayList.
 */
package com.alvito.maxstore.mod.ucenter.effect

import com.alvito.maxstore.mod.ucenter.bean.UCenterComponentBean

import java.util.ArrayList

data class UCenterState(
    var infoList: ArrayList<UCenterComponentBean> = ArrayList(),
)

package com.alvito.maxstore.mod.ucenter.effect

import com.alvito.maxstore.mod.ucenter.bean.UCenterComponentBean

/**
 * @Description 个人中心State
 */
data class UCenterZxState(
    var infoList: ArrayList<UCenterComponentBean> = ArrayList()
)

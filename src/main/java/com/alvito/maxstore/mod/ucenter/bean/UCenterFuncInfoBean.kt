package com.alvito.maxstore.mod.ucenter.bean

/**
 * @描述: 功能列表
 *
 */
data class UCenterFuncInfoBean(
    var functions: ArrayList<CommonFunctionLocalBean>? = null
) : UCenterComponentBean()

/*
 * Lists the user-center requests as a sealed hierarchy, so a when over it can cover every case;
 * only the page-info requests carry a Context.
 */
package com.alvito.maxstore.mod.ucenter.effect

import android.content.Context

sealed class UCenterEvent {

    /**
     * 获取个人信息
     */
    object FetchPersonalInfo : UCenterEvent()

    /**
     * 获取页面信息
     *
     */
    data class FetchPageInfo(val ctx: Context) : UCenterEvent()

    /**
     * 创建默认页面信息
     *
     */
    data class CreateDefaultPageInfo(val ctx: Context) : UCenterEvent()

    /**
     * 获取公司信息
     */
    object FetchCompanyInfo : UCenterEvent()

    /**
     * 获取vip权益信息
     */
    object FetchVipRightsInfo : UCenterEvent()
}

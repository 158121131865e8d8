/*
 * Carries an optional nickname as a UCenterComponentBean subtype, defaulting null.
 */
package com.alvito.maxstore.mod.ucenter.bean

data class UCenterPersonalInfoBean(val nickName: String? = null) : UCenterComponentBean()

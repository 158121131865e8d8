package com.alvito.maxstore.lib.under.model

import java.util.ArrayList

/**
 * Every field is nullable and defaults to null, so a Boolean? here has three states and null must
 * be handled apart from false. Only showForgetPwd has a non-null default, the string "1".
 */
data class LoginThemeConfig(
    val acountName: String? = null,//账号名称，即界面显示账号名
    val h5LogoUrl: String? = null,//登陆页logo
    val isBindCardBtn: Boolean? = null,//是否有会员靓卡按钮
    val isCanExperience: Boolean? = null,//是否支持先逛逛
    val isMiniProgramLogin: Boolean? = null,//是否支持小程序免密登录
    val isSupportTwoLang: Boolean? = null,//是否开启英文
    val loginBackground: LoginBackground? = null,
    val loginMethods: ArrayList<Int>? = null,//1	验证码,2	固话登录,3	短信,4	密码,5	人脸识别,9	扫码登录,11 email login
    val loginTips: String? = null,//登录页广告语
    val newVersion: Boolean? = null,
    val passwordName: String? = null,//密码名称，即界面显示密码名
    val showForgetPwd: String? = "1",
    val themeColor: String? = null,//主题色

)

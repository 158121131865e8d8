/*
 * Defines one-off outcomes sent back to the mobile login screen: toast and loading signals, the
 * result of a login attempt, and popups to show.
 */
package com.alvito.maxstore.mod.login.effect

import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.under.model.DomainInfoModel

/**
 * Because the class is sealed, a when over it can cover every case without an else branch. Every
 * payload is nullable, so handlers must accept a null message, result, mobile value or code.
 */
sealed class MobileLoginEffect {
    /***************************** 以下是基础事件 *****************************/
    /** 弹出吐司 */
    data class ShowToast(val message: String?): MobileLoginEffect()
    /** 弹出吐司,然后隐藏loading */
    data class ShowToastHideLoading(val message: String?): MobileLoginEffect()
    /** 隐藏loading */
    object HideLoading: MobileLoginEffect()
    /***************************** 以下是业务事件 *****************************/
    /** 登陆成功的回调,将返回结果交给调用者处理 */
    data class HandleLoginSuccess(val result: DomainInfoModel?): MobileLoginEffect()
    /** 登陆失败的回调,将返回结果交给调用者处理 */
    data class HandleLoginError(val result: ResponseX<DomainInfoModel>?): MobileLoginEffect()
    /** 显示绑定新卡弹窗 */
    data class ShowBindingNewCardPopup(val encryptMobile: String?,val mobileAuthCode: String?): MobileLoginEffect()
    /** 显示提示信息的弹窗 */
    data class ShowBFDUserTipsPopup(val message: String?): MobileLoginEffect()
    /** 回放旅行配置 */
    object ReplayTravelConfig: MobileLoginEffect()
    /** 展示导流弹窗内容给用户 */
    data class ShowGuideMissilePopup(val message: String?): MobileLoginEffect()
}

package com.alvito.maxstore.mod.login.effect

import com.alvito.maxstore.lib.under.model.DomainInfoModel

/**
 * Sealed set of one-off effects; a when over them is exhaustive, so adding a case forces every
 * handler to cover it. The popup effects carry nullable text or codes, so each handler must cope
 * with null.
 */
sealed class OneKeyLoginEffect {
    /**
     * 显示一条Toast消息并请求隐藏加载指示器。
     *
     * @property message 需要显示的消息文本
     */
    data class ShowToastHideLoading(val message: String?) : OneKeyLoginEffect()

    /**
     * 请求隐藏加载指示器。
     */
    object HideLoading : OneKeyLoginEffect()

    /**
     * 处理登录成功的效果，提供登录成功后的用户信息。
     *
     * @property result 包含用户信息的模型，可能为null
     */
    data class HandleLoginSuccess(val result: DomainInfoModel?) : OneKeyLoginEffect()

    /**
     * 显示绑定新卡的弹窗。
     *
     * @property encryptMobile 加密后的手机号码，可能为null
     * @property mobileAuthCode 手机号认证码，可能为null
     */
    data class ShowBindingNewCardPopup(
        val encryptMobile: String?,
        val mobileAuthCode: String?
    ) : OneKeyLoginEffect()

    /**
     * 显示BFD用户提示的弹窗。
     *
     * @property message 提示的消息文本，可能为null
     */
    data class ShowBFDUserTipsPopup(val message: String?) : OneKeyLoginEffect()

    /**
     * 游客模式登录失败的效果。
     */
    object ReplyGuestLoginFailed : OneKeyLoginEffect()

    /**
     * 显示导图弹窗。
     *
     * @property message 导图弹窗的消息文本
     */
    data class ShowGuideMissilePopup(val message: String?) : OneKeyLoginEffect()
}

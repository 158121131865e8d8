/*
 * Closed set of results returned for the card detail flow. Three reply variants carry a nullable
 * bean or a success flag. The remaining variants are a re-login signal and two ways to dismiss
 * loading, one with an optional message.
 */
package com.alvito.maxstore.mod.ucenter.effect

import com.alvito.maxstore.mod.ucenter.bean.O2OQrCodeBean
import com.alvito.maxstore.mod.ucenter.bean.UserCardFrontAggDetailModel

/**
 * Being sealed, a when over this type can cover every variant without an else branch. The bean and
 * message fields are nullable, so receivers must handle a missing result.
 */
sealed class WelfareCardDetailEffect {
    /**
     * O2O卡二维码结果
     */
    data class ReplyO2OCardQrcode(val result: O2OQrCodeBean?) : WelfareCardDetailEffect()

    /**
     * 切换身份结果返回
     */
    data class ReplySwitchNewEnterPrise(val hasSuccess: Boolean) : WelfareCardDetailEffect()


    /**
     * 用户卡详情结果
     */
    data class ReplyUserCardFrontAggDetail(val result: UserCardFrontAggDetailModel?) :
        WelfareCardDetailEffect()

    /**
     * 重新登录
     */
    object ReLogin : WelfareCardDetailEffect()

    /**
     * 隐藏加载框
     */
    object HideLoading : WelfareCardDetailEffect()

    /**
     * 隐藏加载框（带提示）
     */
    data class HideLoadingToast(val message: String?) : WelfareCardDetailEffect()

}

/*
 * One-shot UI effects for binding a card by number. The class is sealed, so a when over it can be
 * exhaustive. HideLoading is a singleton, and the other effects carry a message or a validation
 * result.
 */
package com.alvito.maxstore.mod.login.effect

import com.alvito.maxstore.mod.login.bean.CardValidateModel

sealed class TiedCardWithNumberEffect {
    data class ShowToast(val message: String?) : TiedCardWithNumberEffect()

    // 隐藏加载中弹窗
    object HideLoading : TiedCardWithNumberEffect()

    // 展示绑定成确认弹窗
    data class ShowConfirmPopup(val result: CardValidateModel?) : TiedCardWithNumberEffect()

    // 展示绑定失败弹窗
    data class ShowErrorPopup(val message: String) : TiedCardWithNumberEffect()
}

/*
 * Sealed set of welfare card list outcomes, so a `when` over them must handle every case; data
 * variants carry payloads and the objects are plain signals.
 */
package com.alvito.maxstore.mod.ucenter.effect

import com.alvito.maxstore.lib.middle.model.WelfareCardBean

sealed class MineWelfareCardEffect {
    /**
     * data may be null, and the refresh flag is also carried by both network failure variants.
     */
    data class ReplyCards(val data: ArrayList<WelfareCardBean>?, val refresh: Boolean): MineWelfareCardEffect()
    data class HideLoadingToast(val message: String?): MineWelfareCardEffect()
    data class NetWorkExceptionEffect(val refresh: Boolean): MineWelfareCardEffect()
    data class SocketTimeoutExceptionEffect(val refresh: Boolean): MineWelfareCardEffect()
    data class DeleteCardSucceed(val cardNo: String, val position: Int): MineWelfareCardEffect()
    object HideLoading: MineWelfareCardEffect()
    object ShowEmpty: MineWelfareCardEffect()
    object ShowNoMore: MineWelfareCardEffect()
    object ReLogin: MineWelfareCardEffect()
}

/*
 * Sealed set of inputs for the welfare card list: page type, refresh, load-more and card deletion.
 */
package com.alvito.maxstore.mod.ucenter.effect

sealed class MineWelfareCardEvent {
    data class SetPageType(val type:Int?): MineWelfareCardEvent()
    object ActiveRefresh: MineWelfareCardEvent()
    object ActiveLoadMore: MineWelfareCardEvent()
    /**
     * A plain class, so two instances with equal fields are not equal.
     */
    class DeleteWelfareCard(val cardNo:String , val position:Int): MineWelfareCardEvent()
}

/*
 * Closed set of outcomes the feedback page can receive. Being sealed, a when over it can cover
 * every case without an else branch.
 */
package com.alvito.maxstore.mod.setting.effect

sealed class FeedbackPageEffect {

    data class ShowToast(val message:String?) : FeedbackPageEffect()

    data class HideLoadingToast(val message: String?) : FeedbackPageEffect()

    object ReplayFeedbackSuccess : FeedbackPageEffect()

    object HideLoading : FeedbackPageEffect()

    data class ReplayUploadFile(val result: String?) : FeedbackPageEffect()
}

/*
 * Sealed set of outcomes for feedback types, covering toast messages, hiding loading, and a reply
 * carrying a non-null ArrayList of beans.
 */
package com.alvito.maxstore.mod.setting.effect

import com.alvito.maxstore.mod.setting.bean.FeedbackTypesBean

sealed class FeedbackTypesEffect {
    data class ShowToast(val message: String?) : FeedbackTypesEffect()

    data class HideLoadingToast(val message: String?) : FeedbackTypesEffect()

    object HideLoading : FeedbackTypesEffect()

    data class ReplyFeedTypes(val result:ArrayList<FeedbackTypesBean>) :FeedbackTypesEffect()
}

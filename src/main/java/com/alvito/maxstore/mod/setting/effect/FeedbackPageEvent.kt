/*
 * Sealed set of feedback page inputs, each carrying its own payload.
 */
package com.alvito.maxstore.mod.setting.effect

import java.io.File

sealed class FeedbackPageEvent {

    data class UploadImageFile(val file: File) :FeedbackPageEvent()

    data class SaveInputValue(val v:String) : FeedbackPageEvent()

    /**
     * type may be null, so data can arrive without one.
     */
    data class OptionFeedBack(val data: List<String>, val type: Int?) : FeedbackPageEvent()
}

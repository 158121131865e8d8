/*
 * Immutable feedback page view data: input defaults to empty and submit starts disabled.
 */
package com.alvito.maxstore.mod.setting.effect

data class FeedbackPageState(
    val etInputValue: String? = "",
    val submitButtonState: Boolean = false,
)

/*
 * Holds FeedbackTypesState, built fresh by initState, and answers the one event it handles,
 * FetchFeedType, by starting a coroutine in viewModelScope, which is cancelled when the view model
 * is cleared.
 */
package com.alvito.maxstore.mod.setting.vm

import androidx.lifecycle.viewModelScope
import com.alvito.maxstore.lib.middle.YViewModel
import com.alvito.maxstore.mod.setting.effect.FeedbackTypesEffect
import com.alvito.maxstore.mod.setting.effect.FeedbackTypesEvent
import com.alvito.maxstore.mod.setting.effect.FeedbackTypesState
import kotlinx.coroutines.launch

class FeedbackTypesVM : YViewModel<FeedbackTypesState, FeedbackTypesEffect, FeedbackTypesEvent>() {

    override fun initState() = FeedbackTypesState()

    override fun process(ev: FeedbackTypesEvent) {
        when (ev) {
            is FeedbackTypesEvent.FetchFeedType -> fetchFeedType()
        }
    }

    private fun fetchFeedType() {
        viewModelScope.launch {
        }
    }

}

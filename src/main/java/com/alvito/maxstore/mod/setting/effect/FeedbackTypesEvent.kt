/*
 * Only one request exists: FetchFeedType, a singleton object carrying no data.
 */
package com.alvito.maxstore.mod.setting.effect

sealed class FeedbackTypesEvent {
    object FetchFeedType : FeedbackTypesEvent()
}

package com.alvito.maxstore.mod.setting.effect

/**
 * Type: viewState 视图数据
 */
class FeedbackTypesState

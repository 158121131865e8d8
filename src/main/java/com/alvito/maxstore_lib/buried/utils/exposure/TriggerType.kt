package com.alvito.maxstore_lib.buried.utils.exposure

/** 触发类型 */
enum class TriggerType { API_REFRESH, PAGE_REFRESH, SCROLL, SCROLL_IDLE, CLICK, PAGE_RESUME }

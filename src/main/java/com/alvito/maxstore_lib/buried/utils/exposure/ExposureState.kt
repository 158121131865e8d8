package com.alvito.maxstore_lib.buried.utils.exposure

import kotlinx.coroutines.Job

/**
 * 单个曝光项的运行时状态。
 *
 * 收敛重复曝光、延迟校验和滚动后的重新判定。
 */
internal data class ExposureState(
    var lastVisibleRatio: Float = 0f,
    var exposedInPageLifecycle: Boolean = false,
    var debounceJob: Job? = null,
    var exposureDelayJob: Job? = null
)

/*
 * Window state values, each with an int code; ON_STOP is 1.
 */
package com.renronor.ane.lib.linkpopup

/**
 * 窗口状态
 */
enum class StateType(val state: Int) {
    ON_STOP(1);
}

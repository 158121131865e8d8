package com.alvito.maxstore.lib.widget.utils

/**
 * @Description  coil工厂类
 */
object CoilFactory {
}

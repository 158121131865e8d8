/*
 * A single-method fun interface, so a Kotlin lambda can serve as the dismiss listener.
 */
package com.renronor.ane.lib.linkpopup.popup

/**
 * 当Popup消失的时候，相应浮层的添加处理顺序节点数据
 */
fun interface PopupDismissCallback{
    fun dismiss()
}

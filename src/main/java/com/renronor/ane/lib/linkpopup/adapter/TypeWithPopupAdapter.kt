package com.renronor.ane.lib.linkpopup.adapter

import com.renronor.ane.lib.linkpopup.popup.IPopup

/**
 * 注册的popup 和对应的 支持多个Type的绑定处理关系
 */
data class TypeWithPopupAdapter<T>( val popups: ArrayList<IPopup<T>>? = null , val linker: TypeLinker<Any>? = null)

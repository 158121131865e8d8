/*
 * Maps a data class to its registered popups, either one popup or a list paired with a TypeLinker,
 * and returns the stored adapter through getType. Registering the same class again first clears
 * the previous adapter's popup list and then replaces the map entry.
 */
package com.renronor.ane.lib.linkpopup.container

import com.renronor.ane.lib.linkpopup.adapter.TypeLinker
import com.renronor.ane.lib.linkpopup.adapter.TypeWithPopupAdapter
import com.renronor.ane.lib.linkpopup.popup.IPopup

/**
 * Dialog 注册的Container
 */
class TypeWithPopupContainer {

    /** Popup 的内部 Key-Value的存储结构 **/
    private var mTypes = HashMap<Class<*>, TypeWithPopupAdapter<*>>()

    /** 注册popup */
    fun <T> register(clazz: Class<T>, popup  : IPopup<T>) {
        unregisterAllTypesIfNeeded(clazz)
        var list = ArrayList<IPopup<T>>()
        list.add(popup)
        var adapter = TypeWithPopupAdapter<T>(list,null)
        mTypes[clazz] = adapter;
    }

    /** 注册popup数组 **/
    fun <T> register(clazz: Class<T>, popup  : ArrayList<IPopup<T>> , linker: TypeLinker<Any>) {
        unregisterAllTypesIfNeeded(clazz)
        var adapter = TypeWithPopupAdapter<T>(popup,linker)
        mTypes[clazz] = adapter;
    }

    /** 判断是否需要清理 **/
    private fun unregisterAllTypesIfNeeded(clazz: Class<*>) {
        if(!mTypes.containsKey(clazz)) {
            return
        }
        mTypes[clazz]?.let {
            // Clears the old list in place, so any holder of the previous adapter sees an empty
            // list.
            it.popups?.clear()
        }
    }

    /** 获取注册内容 **/
    fun getType(clazz: Class<*>) : TypeWithPopupAdapter<*>? {
        // Returns null for a class that was never registered; the lookup matches the exact Class
        // key, not a supertype.
        return mTypes[clazz]
    }

}

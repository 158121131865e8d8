/*
 * Tab page contract; the mall fragment calls notifyH5RefreshCartCount on resume and on tab change.
 */
package com.alvito.maxstore.mod.multitabmall.fragment

// 多Tab的Web再列表Tab封装基类
interface IMultiTabWebFragment {
    fun reloadUrl(newUrl: String)
    fun notifyH5RefreshCartCount()
}

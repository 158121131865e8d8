package com.renronor.ane.lib.linkpopup.adapter

import com.renronor.ane.lib.linkpopup.popup.IPopup

/**展示弹窗处理 具体类型的对应关系 */
interface TypeLinker<T>{

    /** 通过bean数据返回对应的 Popup **/
    fun type(data : Any) : IPopup<T>
}

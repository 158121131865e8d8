package com.alvito.maxstore.mod.linkpopup.bean

/**
 * 感恩卡弹窗
 */
class ThankCardPopupBean {
}

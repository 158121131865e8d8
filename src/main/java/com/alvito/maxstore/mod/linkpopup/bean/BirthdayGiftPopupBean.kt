package com.alvito.maxstore.mod.linkpopup.bean

/**
 * 生日弹窗
 */
class BirthdayGiftPopupBean {
}

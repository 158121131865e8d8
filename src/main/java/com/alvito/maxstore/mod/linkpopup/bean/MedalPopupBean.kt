package com.alvito.maxstore.mod.linkpopup.bean

/**
 * 勋章
 */
class MedalPopupBean {
}

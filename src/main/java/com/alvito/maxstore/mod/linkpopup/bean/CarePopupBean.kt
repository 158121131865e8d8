package com.alvito.maxstore.mod.linkpopup.bean

/**
 * 关怀弹窗
 */
class CarePopupBean {
}

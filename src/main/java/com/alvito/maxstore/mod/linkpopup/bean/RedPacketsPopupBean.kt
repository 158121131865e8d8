package com.alvito.maxstore.mod.linkpopup.bean

/**
 * 赠送红包
 */
class RedPacketsPopupBean {
}

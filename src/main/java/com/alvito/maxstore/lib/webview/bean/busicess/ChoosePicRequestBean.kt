/*
 * Carries the number of pictures that may be chosen, defaulting to zero.
 */
package com.alvito.maxstore.lib.webview.bean.busicess

data class ChoosePicRequestBean (
    /**
     * 可选张数
     */
    var num: Int = 0
)

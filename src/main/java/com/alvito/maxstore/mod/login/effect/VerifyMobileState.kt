/*
 * Mobile verification state whose button flag anyone can read but only this class can set.
 */
package com.alvito.maxstore.mod.login.effect

class VerifyMobileState {

    // 按钮是否置灰
    var buttonState: Boolean = false
        private set
}

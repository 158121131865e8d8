/*
 * Mutable event carrying a login mode that can be set after construction.
 */
package com.alvito.maxstore.mod.ucenter.event

import com.alvito.maxstore.lib.under.enu.LoginMode

class ShowLoginInterceptPopupEvent {
    /**
     * Holds UN_LOGIN until a sender assigns another mode.
     */
    var type: LoginMode = LoginMode.UN_LOGIN
}

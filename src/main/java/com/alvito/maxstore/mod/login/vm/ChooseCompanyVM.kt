/*
 * Supplies a view model for choosing a company that starts from a default ChooseCompanyState.
 */
package com.alvito.maxstore.mod.login.vm

import com.alvito.maxstore.lib.middle.YViewModel
import com.alvito.maxstore.mod.login.effect.ChooseCompanyEffect
import com.alvito.maxstore.mod.login.effect.ChooseCompanyEvent
import com.alvito.maxstore.mod.login.effect.ChooseCompanyState

class ChooseCompanyVM : YViewModel<ChooseCompanyState, ChooseCompanyEffect, ChooseCompanyEvent>() {
    override fun initState(): ChooseCompanyState {
        return ChooseCompanyState()
    }

    /**
     * Every incoming event is ignored, so no event changes the state here.
     */
    override fun process(ev: ChooseCompanyEvent) {
    }

}

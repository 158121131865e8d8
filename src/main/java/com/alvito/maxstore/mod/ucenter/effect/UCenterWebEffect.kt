/*
 * Two web effects: ReLogin with no data, and HideLoadingToast whose message may be null.
 */
package com.alvito.maxstore.mod.ucenter.effect

sealed class UCenterWebEffect {
    object ReLogin : UCenterWebEffect()
    data class HideLoadingToast(val message: String?) : UCenterWebEffect()
}

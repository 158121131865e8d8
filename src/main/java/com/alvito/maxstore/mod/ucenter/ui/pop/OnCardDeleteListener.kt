/*
 * Receives the delete-confirmation dialog's outcome: confirmed or declined.
 */
package com.alvito.maxstore.mod.ucenter.ui.pop

interface OnCardDeleteListener {
    fun onDeleted()
    fun onNotDeleted()
}

/*
 * Makes typed lower-case letters a to z appear as capitals while the stored text stays as entered.
 */
package com.alvito.maxstore.mod.login.utils

import android.text.method.ReplacementTransformationMethod

/**
 * Shows every lower-case letter a-z of the input as its capital, while the text itself keeps what
 * was typed (the card password is upper-cased when it is sent).
 */
class AllCapTransformationMethod : ReplacementTransformationMethod() {

    override fun getOriginal(): CharArray = LOWER

    override fun getReplacement(): CharArray = UPPER

    private companion object {
        /**
         * Index i holds 'a' + i, which lines up with the same index in UPPER.
         */
        val LOWER = CharArray(26) { 'a' + it }
        val UPPER = CharArray(26) { 'A' + it }
    }
}

/*
 * Mutable holder for a card model, null by default, and an old-card flag.
 */
package com.alvito.maxstore.mod.login.bean

class CardValidateResult {

    var oldCard = false
    var cardDTO: CardValidateModel? = null
}

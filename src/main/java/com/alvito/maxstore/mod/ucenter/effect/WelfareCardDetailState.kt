/*
 * Empty state holder with no fields or behaviour.
 */
package com.alvito.maxstore.mod.ucenter.effect

class WelfareCardDetailState {
}

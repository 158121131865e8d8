/*
 * Plain, non-sealed state holder for mobile-code verification, with no members.
 */
package com.alvito.maxstore.mod.login.effect

class VerifyMobileCodeState {
}

/*
 * Plain class with no properties, so instances compare by identity.
 */
package com.alvito.maxstore.mod.login.effect

class OneKeyLoginState {

}

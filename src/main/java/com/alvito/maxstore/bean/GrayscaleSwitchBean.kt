/*
 * Exposes an android int that defaults to 0 and can only be read from outside the class.
 */
package com.alvito.maxstore.bean

class GrayscaleSwitchBean {
    var android: Int = 0
        private set
}

/*
 * Holds one boolean flag, false by default and read-only outside the class.
 */
package com.alvito.maxstore.mod.setting.bean

class UnionPayPwdStatusModel {

    var unionPayPwdStatus: Boolean = false
        private set

}

/*
 * Login states, each tagged with an integer type that getModeByType reads back.
 */
package com.alvito.maxstore.lib.under.enu

enum class LoginMode(val type: Int) {

    NONE(-1),

    UN_LOGIN(0),

    GUEST_MODE(3),

    EXPERIENCE_MODE(2),

    NORMAL_MODE(1);
}

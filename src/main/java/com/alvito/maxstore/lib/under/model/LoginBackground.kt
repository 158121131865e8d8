/*
 * Declares an empty class with no fields or behavior.
 */
package com.alvito.maxstore.lib.under.model

class LoginBackground {

}

/*
 * Holds the single constant key string tab_tag for page parameters.
 */
package com.alvito.maxstore.lib.middle

object PageParams {
    const val tab_tag = "tab_tag"
}

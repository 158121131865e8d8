/*
 * Holds a single mutable Int state that starts at 0.
 */
package com.alvito.maxstore.effect

data class IndexState(var state: Int = 0)

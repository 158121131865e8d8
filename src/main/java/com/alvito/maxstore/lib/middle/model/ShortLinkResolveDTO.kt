/*
 * Holds one nullable original URL and gives it no default value.
 */
package com.alvito.maxstore.lib.middle.model

data class ShortLinkResolveDTO(
    val originalUrl: String?)

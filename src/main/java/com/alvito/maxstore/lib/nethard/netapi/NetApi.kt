/*
 * Declares an interface with no members in the network API package.
 */
package com.alvito.maxstore.lib.nethard.netapi

interface NetApi {

}

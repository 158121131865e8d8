/*
 * Wraps the signInZhangsan extension as a plain function that takes the server, and adds nothing
 * else.
 */
package com.alvito.maxstore.mod.ucenter

import com.alvito.backend.BackendServer
import com.alvito.maxstore.signInZhangsan

/** zhangsan signed in on the stand-in (the index tests call it from here; the helper itself is in TestApp.kt). */
fun signInZhangsan(server: BackendServer) {
    server.signInZhangsan()
}

/*
 * Lists four environments, each carrying its lowercase name as the string v.
 */
package com.alvito.maxstore.lib.under.config

enum class EnvType(val v: String) {
    DEV("dev"), TEST("test"), STAGE("stage"), RELEASE("release")
}

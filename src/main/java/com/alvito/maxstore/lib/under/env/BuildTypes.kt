/*
 * Build channels; k is the key that getBuildTypeByKey matches against.
 */
package com.alvito.maxstore.lib.under.env

enum class BuildTypes(val k: String, val v: String) {

    DEV("dev", "dev"),

    DEBUG("debug", "debug"),

    STAGE("stage", "stage"),

    RELEASE("release", "release"),
}

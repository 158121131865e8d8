/*
 * Defines the four run environments, each with a short key and a prefixed value, and maps a key, a
 * value or a BuildTypes entry back to one of them. Every lookup falls back to RELEASE for input it
 * does not match.
 */
package com.alvito.maxstore.lib.under.env

/**
 * 当前运行的环境
 */
enum class EnvType(val k: String, val v: String) {
    // 开发环境
    DEV("dev", "env_dev"),

    // 测试环境
    DEBUG("debug", "env_debug"),

    // 预生产环境
    STAGE("stage", "env_stage"),

    // 生产环境
    RELEASE("release", "env_release")
}

fun getEnvTypeByKey(key: String): EnvType = when (key) {
    EnvType.DEV.k -> EnvType.DEV
    EnvType.DEBUG.k -> EnvType.DEBUG
    EnvType.STAGE.k -> EnvType.STAGE
    EnvType.RELEASE.k -> EnvType.RELEASE
    else -> EnvType.RELEASE // 默认使用生产环境
}

fun getEnvTypeByValue(v: String): EnvType = when (v) {
    EnvType.DEV.v -> EnvType.DEV
    EnvType.DEBUG.v -> EnvType.DEBUG
    EnvType.STAGE.v -> EnvType.STAGE
    EnvType.RELEASE.v -> EnvType.RELEASE
    else -> EnvType.RELEASE // 默认使用生产环境
}

/**
 * Only DEV, DEBUG and STAGE have their own mapping; any other BuildTypes entry is treated as
 * RELEASE.
 */
fun getEnvTypeByBuildType(type: BuildTypes): EnvType = when (type) {
    BuildTypes.DEV -> EnvType.DEV
    BuildTypes.DEBUG -> EnvType.DEBUG
    BuildTypes.STAGE -> EnvType.STAGE
    else -> EnvType.RELEASE
}

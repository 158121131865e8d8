/*
 * Resolves a channel key to a BuildTypes entry by exact, case-sensitive match on k, so "stage"
 * gives STAGE, while "Stage" or any unknown key falls back to RELEASE.
 */
@file:JvmName("BuildTypesKt")

package com.alvito.maxstore.lib.under.env

import android.text.TextUtils

fun getBuildTypeByKey(key: String): BuildTypes {
    return when {
        TextUtils.equals(BuildTypes.DEV.k, key) -> BuildTypes.DEV
        TextUtils.equals(BuildTypes.DEBUG.k, key) -> BuildTypes.DEBUG
        TextUtils.equals(BuildTypes.STAGE.k, key) -> BuildTypes.STAGE
        TextUtils.equals(BuildTypes.RELEASE.k, key) -> BuildTypes.RELEASE
        else -> {
            BuildTypes.RELEASE
        }
    }
}

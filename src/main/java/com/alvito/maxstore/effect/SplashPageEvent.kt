/*
 * Closed set of splash page events: four carry a Context, while FetchMallGrayStatus needs none, so
 * a when over them can be exhaustive.
 */
package com.alvito.maxstore.effect

import android.content.Context

sealed class SplashPageEvent {
    data class ShowPrivacyAgreement(val ctx: Context) : SplashPageEvent()

    data class CheckApkVersion(val ctx: Context) : SplashPageEvent()

    data class CheckCategory(val ctx: Context) : SplashPageEvent()

    data class GetDeviceId(val ctx: Context) : SplashPageEvent()

    object FetchMallGrayStatus : SplashPageEvent()
}

/*
 * Sealed set of requests for the multi-tab mall: fetch page data, search words, address or popup
 * info, update the current city, and upload an image file paired with a callback.
 */
package com.alvito.maxstore.mod.multitabmall.event

import com.alvito.maxstore.lib.widget.signature.UploadElectronicSignCallBack
import java.io.File

sealed class MultiTabMallEvent {
    /**
     * Source defaults to ON_CREATE, but cityId has no default and may be null, so callers must
     * always pass it.
     */
    data class FetchMultiTabPageData(
        val source: FetchSource = FetchSource.ON_CREATE,
        val cityId: Long?
    ) : MultiTabMallEvent()

    data class GetSearchWordList(val cityId: Long?) : MultiTabMallEvent()
    data class FetchAddressReParseInfo(val latitude: Double, val longitude: Double) :
        MultiTabMallEvent()

    data class UpdateCurrentCity(val cityId: Long?) : MultiTabMallEvent()
    data class GetAddressInfoByCityId(val cityId: Long?) : MultiTabMallEvent()
    object FetchPopupInfo : MultiTabMallEvent()

    data class UploadImageFile(
        val file: File,
        val uploadElectronicSignCallBack: UploadElectronicSignCallBack
    ) : MultiTabMallEvent()
}

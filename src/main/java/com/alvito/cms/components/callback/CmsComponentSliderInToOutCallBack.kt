/*
 * Host hooks for an image slider: image clicks, plus multi-banner exposure tracking in which items
 * register as candidates under a key and later unregister by that same key. The page lifecycle
 * reset has an empty default body.
 */
package com.alvito.cms.components.callback

import android.view.View
import com.alvito.cms.components.model.CmsComponentSlideImageItem

interface CmsComponentSliderInToOutCallBack : CmsComponentCommonCallBack {

    fun onImageViewClickListener(
        isMultiType: Boolean,
        position: Int,
        data: CmsComponentSlideImageItem,
        floorNum: String?
    )

    fun onMultiBannerExposureCandidate(
        key: String,
        itemView: View,
        isMultiType: Boolean,
        position: Int,
        data: CmsComponentSlideImageItem,
        floorNum: String?,
        isScrollIdle: Boolean,
    )

    /**
     * Undoes onMultiBannerExposureCandidate for the same key; resetPageExposure is false when
     * omitted.
     */
    fun onMultiBannerExposureCandidateUnregister(
        key: String,
        resetPageExposure: Boolean = false,
    )

    fun onMultiBannerPageLifecycleReset() {
    }

}

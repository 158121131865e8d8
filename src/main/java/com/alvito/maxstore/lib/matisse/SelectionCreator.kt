/*
 * A fluent builder: the constructor resets the spec and sets the media types, each option method
 * writes one field and returns this, and forUriResult or forPathResult ends the chain. The Intent
 * carries no options, so the picker reads everything from the spec, and options must be set before
 * the chain ends.
 */
package com.alvito.maxstore.lib.matisse

import android.content.Intent
import androidx.fragment.app.Fragment
import com.alvito.maxstore.lib.matisse.callback.PathResultCallBack
import com.alvito.maxstore.lib.matisse.callback.ResultCallBack
import com.alvito.maxstore.lib.matisse.callback.UriResultCallBack
import com.alvito.maxstore.lib.matisse.replace.MatisseResultFragment
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.ImageEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.zhihu.matisse.internal.entity.SelectionSpec
import com.zhihu.matisse.ui.MatisseActivity

/**
 * The picker's options, kept in Matisse's SelectionSpec (made clean for each selection);
 * forUriResult/forPathResult open Matisse's picker from the startup's result container, which
 * hands the picked items to the callback.
 */
class SelectionCreator(
    private val startup: MatisseStartup,
    mimeTypes: Set<MimeType>,
    mediaTypeExclusive: Boolean
) {
    private val spec: SelectionSpec = SelectionSpec.getCleanInstance().also {
        it.mimeTypeSet = mimeTypes
        it.mediaTypeExclusive = mediaTypeExclusive
    }

    fun showSingleMediaType(showSingleMediaType: Boolean) = apply { spec.showSingleMediaType = showSingleMediaType }
    fun countable(countable: Boolean) = apply { spec.countable = countable }
    /**
     * Values below 1 become 1, so maxSelectable(0) still lets one item be picked.
     */
    fun maxSelectable(maxSelectable: Int) = apply { spec.maxSelectable = maxSelectable.coerceAtLeast(1) }
    fun capture(enable: Boolean) = apply { spec.capture = enable }
    fun captureStrategy(captureStrategy: CaptureStrategy) = apply { spec.captureStrategy = captureStrategy }
    fun originalEnable(enable: Boolean) = apply { spec.originalable = enable }
    fun maxOriginalSize(size: Int) = apply { spec.originalMaxSize = size }
    fun autoHideToolbarOnSingleTap(enable: Boolean) = apply { spec.autoHideToobar = enable }
    fun restrictOrientation(orientation: Int) = apply { spec.orientation = orientation }
    /**
     * A span count below 1 becomes 1, keeping at least one column.
     */
    fun spanCount(spanCount: Int) = apply { spec.spanCount = spanCount.coerceAtLeast(1) }
    fun gridExpectedSize(size: Int) = apply { spec.gridExpectedSize = size }
    fun thumbnailScale(scale: Float) = apply { spec.thumbnailScale = scale }
    fun imageEngine(imageEngine: ImageEngine) = apply { spec.imageEngine = imageEngine }
    fun showPreview(showPreview: Boolean) = apply { spec.showPreview = showPreview }

    /** Opens the picker; the picked items come back as Uris. */
    fun forUriResult(call: UriResultCallBack) = start(call)

    /** Opens the picker; the picked items come back as file paths. */
    fun forPathResult(call: PathResultCallBack) = start(call)

    private fun start(call: ResultCallBack) {
        // With no container, or one that is not a Fragment, nothing opens and the callback is
        // never called.
        val container = startup.getStartup() ?: return
        val fragment = container as? Fragment ?: return
        // The callback is stored before the picker starts, so the result for REQUEST_CODE finds it
        // when it comes back to this fragment's onActivityResult.
        container.forResult(call)
        fragment.startActivityForResult(
            Intent(fragment.requireContext(), MatisseActivity::class.java),
            MatisseResultFragment.REQUEST_CODE
        )
    }
}

package com.alvito.maxstore.lib.matisse

import androidx.fragment.app.Fragment
import com.alvito.maxstore.lib.matisse.callback.PathResultCallBack
import com.alvito.maxstore.lib.matisse.callback.ResultCallBack
import com.alvito.maxstore.lib.matisse.callback.UriResultCallBack
import com.alvito.maxstore.lib.matisse.replace.MatisseResultFragment
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.ImageEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy

/**
 * The picker's options (the same as Matisse's own SelectionCreator); forUriResult/forPathResult
 * open Matisse's picker from the startup's result container, which hands the picked items to the
 * callback.
 */
class SelectionCreator(
    private val startup: MatisseStartup,
    private val mimeTypes: Set<MimeType>,
    private val mediaTypeExclusive: Boolean
) {
    private val options = ArrayList<(com.zhihu.matisse.SelectionCreator) -> Unit>()

    private fun option(o: (com.zhihu.matisse.SelectionCreator) -> Unit): SelectionCreator {
        options.add(o)
        return this
    }

    fun showSingleMediaType(showSingleMediaType: Boolean) = option { it.showSingleMediaType(showSingleMediaType) }
    fun countable(countable: Boolean) = option { it.countable(countable) }
    fun maxSelectable(maxSelectable: Int) = option { it.maxSelectable(maxSelectable) }
    fun capture(enable: Boolean) = option { it.capture(enable) }
    fun captureStrategy(captureStrategy: CaptureStrategy) = option { it.captureStrategy(captureStrategy) }
    fun originalEnable(enable: Boolean) = option { it.originalEnable(enable) }
    fun maxOriginalSize(size: Int) = option { it.maxOriginalSize(size) }
    fun autoHideToolbarOnSingleTap(enable: Boolean) = option { it.autoHideToolbarOnSingleTap(enable) }
    fun restrictOrientation(orientation: Int) = option { it.restrictOrientation(orientation) }
    fun spanCount(spanCount: Int) = option { it.spanCount(spanCount) }
    fun gridExpectedSize(size: Int) = option { it.gridExpectedSize(size) }
    fun thumbnailScale(scale: Float) = option { it.thumbnailScale(scale) }
    fun imageEngine(imageEngine: ImageEngine) = option { it.imageEngine(imageEngine) }
    fun showPreview(showPreview: Boolean) = option { it.showPreview(showPreview) }

    /** Opens the picker; the picked items come back as Uris. */
    fun forUriResult(call: UriResultCallBack) = start(call)

    /** Opens the picker; the picked items come back as file paths. */
    fun forPathResult(call: PathResultCallBack) = start(call)

    private fun start(call: ResultCallBack) {
        val container = startup.getStartup() ?: return
        val fragment = container as? Fragment ?: return
        val creator = Matisse.from(fragment).choose(mimeTypes, mediaTypeExclusive)
        options.forEach { it.invoke(creator) }
        container.forResult(call)
        creator.forResult(MatisseResultFragment.REQUEST_CODE)
    }
}

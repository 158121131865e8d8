/*
 * Starts a FragmentActivity host and configures MatisseStartup for images, with a limit of 3 and 4
 * columns and a Uri callback. The picker's answer is then played back by hand. The started intent
 * must target MatisseActivity, and the options are read from the SelectionSpec singleton. An OK
 * result carrying one Uri is fed back to the host so the callback fires.
 */
package com.alvito.maxstore.lib.matisse

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.alvito.maxstore.lib.matisse.callback.UriResultCallBack
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.SelectionSpec
import com.zhihu.matisse.ui.MatisseActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.junit.Rule
import com.alvito.maxstore.TestApp

/** The image picker opens with the caller's options and hands the picked images back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaPickerTest {
    @get:Rule val app = TestApp(backend = false) {}

    @Test
    fun pickerAnswersThePickedImages() {
        val host = app.start(FragmentActivity::class.java)
        var picked: List<Uri>? = null
        // forUriResult starts the picker for a result. The chain's options end up in
        // SelectionSpec, which is checked below.
        MatisseStartup().from(host.get())
            .choose(MimeType.ofImage())
            .countable(true)
            .maxSelectable(3)
            .spanCount(4)
            .forUriResult(object : UriResultCallBack {
                override fun onUriResult(data: List<Uri>) {
                    picked = data
                }
            })
        // The shadow records the startActivityForResult call instead of launching anything, so the
        // picker screen itself never runs.
        val request = shadowOf(host.get()).nextStartedActivityForResult
        assertEquals(MatisseActivity::class.java.name, request.intent.component?.className)
        assertEquals(3, SelectionSpec.getInstance().maxSelectable)
        assertEquals(4, SelectionSpec.getInstance().spanCount)

        val image = Uri.parse("content://media/external/images/media/7")
        // The result intent carries the selected Uris under Matisse.EXTRA_RESULT_SELECTION, as the
        // picker's own result does.
        val result = Intent().putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, arrayListOf(image))
        // receiveResult delivers the result to the host under the original request's code, which
        // is what routes it to the Uri callback.
        shadowOf(host.get()).receiveResult(request.intent, Activity.RESULT_OK, result)
        ShadowLooper.idleMainLooper()

        // The callback must receive exactly the one returned Uri, as a list.
        assertEquals(listOf(image), picked)
    }
}

/*
 * Holds one pending callback set by forResult; onActivityResult delivers the picker's result to it
 * once, choosing Uris or paths by the callback's type.
 */
package com.alvito.maxstore.lib.matisse.replace

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.alvito.maxstore.lib.matisse.callback.PathResultCallBack
import com.alvito.maxstore.lib.matisse.callback.ResultCallBack
import com.alvito.maxstore.lib.matisse.callback.UriResultCallBack
import com.zhihu.matisse.Matisse

/**
 * Headless fragment the Matisse picker is opened from; hands the picked items (Uris or paths, as
 * the callback wants) to the latest callback. A cancelled pick answers an empty list.
 */
class MatisseResultFragment : Fragment(), IContainer {
    private var mResultCallBack: ResultCallBack? = null

    override fun forResult(call: ResultCallBack) {
        mResultCallBack = call
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes, or with no callback waiting, are ignored.
        if (requestCode != REQUEST_CODE) return
        val call = mResultCallBack ?: return
        // Cleared before delivering, so each forResult gets at most one answer, and a later
        // forResult replaces an unanswered one.
        mResultCallBack = null
        // A missing Intent or any code but RESULT_OK counts as cancelled; a null list from Matisse
        // also becomes empty.
        val ok = resultCode == Activity.RESULT_OK && data != null
        when (call) {
            is UriResultCallBack -> call.onUriResult(if (ok) Matisse.obtainResult(data) ?: emptyList() else emptyList())
            is PathResultCallBack -> call.onStrResult(if (ok) Matisse.obtainPathResult(data) ?: emptyList() else emptyList())
        }
    }

    companion object {
        const val REQUEST_CODE = 10088
    }
}

/*
 * Runs the QR scan screen and hands its result to a Kotlin callback. from() picks the caller's
 * fragment manager, create() finds or adds a headless CaptureResultFragment under a fixed tag, and
 * forResult() has that fragment start MCaptureActivity for a result. onActivityResult then reads
 * the scanned text and calls the callback once with success, cancelled and text. from() must come
 * before create(); otherwise no fragment is attached and the callback reports a cancel at once.
 */
package com.alvito.maxstore.lib.scan.delegate

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.alvito.maxstore.lib.scan.MCaptureActivity
import com.king.zxing.CameraScan

/**
 * Starts the QR scan screen (MCaptureActivity) from an activity or a fragment and hands its
 * answer to a callback: `CaptureStartup().from(this).setType(0).create().forResult { success,
 * cancelled, text -> }`. The result comes back through a headless fragment added to the caller.
 */
class CaptureStartup {

    private var fragmentManager: FragmentManager? = null
    /**
     * Stays -1 until setType is called, and is passed on as is.
     */
    private var type = -1

    fun from(activity: FragmentActivity?): CaptureStartup {
        fragmentManager = activity?.supportFragmentManager
        return this
    }

    fun from(fragment: Fragment): CaptureStartup {
        fragmentManager = fragment.childFragmentManager
        return this
    }

    /** Passed to the scan screen as its "type" extra. */
    fun setType(type: Int): CaptureStartup {
        this.type = type
        return this
    }

    fun create(): CaptureContainer {
        val fm = fragmentManager
        // Reusing the tagged fragment keeps one result receiver per fragment manager instead of
        // adding a new one for each scan.
        val fragment = (fm?.findFragmentByTag(TAG) as? CaptureResultFragment) ?: CaptureResultFragment().also {
            fm?.beginTransaction()?.add(it, TAG)?.commitAllowingStateLoss()
            // Runs the add at once, so the fragment is attached before start() checks isAdded.
            fm?.executePendingTransactions()
        }
        return CaptureContainer(fragment, type)
    }

    /**
     * @param callback (success: a code was read, cancelled: the user left the scan screen,
     * result: the code's text)
     */
    class CaptureContainer internal constructor(
        private val fragment: CaptureResultFragment,
        private val type: Int
    ) {
        fun forResult(callback: (Boolean, Boolean, String?) -> Unit) {
            fragment.start(type, callback)
        }
    }

    /** Headless fragment that starts the scan screen and receives its result. */
    class CaptureResultFragment : Fragment() {
        private var callback: ((Boolean, Boolean, String?) -> Unit)? = null

        internal fun start(type: Int, call: (Boolean, Boolean, String?) -> Unit) {
            // A second start before a result replaces the earlier callback, and the earlier
            // callback is then never called.
            callback = call
            // A fragment that was never attached (no fragment manager was given) cannot start an
            // activity, so the call is answered as cancelled right away.
            if (!isAdded) {
                call.invoke(false, true, null)
                callback = null
                return
            }
            val intent = Intent(requireContext(), MCaptureActivity::class.java).putExtra("type", type)
            startActivityForResult(intent, REQUEST_CODE)
        }

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            // Results with other request codes belong to someone else.
            if (requestCode != REQUEST_CODE) return
            val call = callback ?: return
            // The callback is cleared before it is invoked, so a repeated result cannot call it
            // twice.
            callback = null
            val text = data?.getStringExtra(CameraScan.SCAN_RESULT)
            val cancelled = resultCode == Activity.RESULT_CANCELED || resultCode == RESULT_BACK
            // Success needs RESULT_OK and non-empty text, so RESULT_OK with no text reports false,
            // false. A back press (RESULT_BACK) counts as cancelled, just like RESULT_CANCELED.
            call.invoke(resultCode == Activity.RESULT_OK && !text.isNullOrEmpty(), cancelled, text)
        }
    }

    private companion object {
        const val TAG = "CaptureResultFragment"
        const val REQUEST_CODE = 10087

        /** MCaptureActivity's result when its back button is pressed. */
        const val RESULT_BACK = -100
    }
}

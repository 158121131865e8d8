/*
 * Switches the header between the arrow and a looping loading animation as SmartRefresh reports
 * state changes, and stops the animation when the refresh ends or the header returns to rest. The
 * start listener is the only outside hook and is called from onStateChanged.
 */
package com.alvito.maxstore.lib.widget.smartrefresh

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.alvito.maxstore.lib.widget.databinding.LayoutDfHeaderBinding
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/**
 * Pull-to-refresh header of the app (layout_df_header): the arrow shows while pulling, the
 * loading animation while refreshing; the start-fresh listener is told when a refresh begins.
 */
class DFHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SimpleComponent(context, attrs, defStyleAttr), RefreshHeader {

    private val binding = LayoutDfHeaderBinding.inflate(LayoutInflater.from(context), this)
    private var onStartFresh: ((DFHeader) -> Unit)? = null

    fun setOnHeaderStartFreshLisenter(listener: (DFHeader) -> Unit) {
        onStartFresh = listener
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        when (newState) {
            RefreshState.PullDownToRefresh, RefreshState.ReleaseToRefresh -> {
                binding.srlClassicsArrow.visibility = View.VISIBLE
                binding.loading.visibility = View.GONE
            }
            // RefreshReleased already shows and plays the loading view, but the listener fires
            // only on Refreshing, so it runs once per refresh.
            RefreshState.Refreshing, RefreshState.RefreshReleased -> {
                binding.srlClassicsArrow.visibility = View.GONE
                binding.loading.visibility = View.VISIBLE
                binding.loading.playAnimation()
                if (newState == RefreshState.Refreshing) onStartFresh?.invoke(this)
            }
            // The arrow is not restored here; the next pull-down state shows it again.
            RefreshState.None -> {
                binding.loading.cancelAnimation()
                binding.loading.visibility = View.GONE
            }
            else -> {}
        }
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // Stops the animation before passing on the finish delay that SimpleComponent returns.
        binding.loading.cancelAnimation()
        return super.onFinish(refreshLayout, success)
    }
}

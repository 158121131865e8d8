// Stand-in for StateLayout (com.github.liangjingkanji:StateLayout, not served here): a FrameLayout that shows either
// its content (its own child) or an empty or error layout (attributes state_*_layout, or the
// emptyLayout/errorLayout properties). onEmpty/onError run on the state view each time it is shown.
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.alvito.maxstore.R

/**
 * Only the empty, error and content states exist here. The library also has a loading state, shown
 * by showLoading, which this stub never offers.
 */
open class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private enum class State { CONTENT, EMPTY, ERROR }

    var emptyLayout: Int = View.NO_ID
    var errorLayout: Int = View.NO_ID

    private var contentView: View? = null
    private val stateViews = HashMap<State, View>()
    private var onEmpty: (View.(tag: Any?) -> Unit)? = null
    private var onError: (View.(tag: Any?) -> Unit)? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.StateLayout)
        emptyLayout = a.getResourceId(R.styleable.StateLayout_state_empty_layout, View.NO_ID)
        errorLayout = a.getResourceId(R.styleable.StateLayout_state_error_layout, View.NO_ID)
        a.recycle()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (contentView == null && childCount > 0) contentView = getChildAt(0)
    }

    fun onEmpty(block: View.(tag: Any?) -> Unit): StateLayout = apply { onEmpty = block }

    fun onError(block: View.(tag: Any?) -> Unit): StateLayout = apply { onError = block }

    @JvmOverloads
    fun showEmpty(tag: Any? = null) = show(State.EMPTY, tag)

    @JvmOverloads
    fun showError(tag: Any? = null) = show(State.ERROR, tag)

    @JvmOverloads
    fun showContent(tag: Any? = null) = show(State.CONTENT, tag)

    private fun show(state: State, tag: Any?) {
        if (contentView == null && childCount > 0 && stateViews.isEmpty()) contentView = getChildAt(0)
        val target: View? = if (state == State.CONTENT) contentView else stateView(state)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.visibility = if (child === target) View.VISIBLE else View.GONE
        }
        if (target == null) return
        val block = when (state) {
            State.CONTENT -> null
            State.EMPTY -> onEmpty
            State.ERROR -> onError
        }
        block?.invoke(target, tag)
    }

    private fun stateView(state: State): View? {
        stateViews[state]?.let { return it }
        val layout = when (state) {
            State.EMPTY -> emptyLayout
            State.ERROR -> errorLayout
            State.CONTENT -> View.NO_ID
        }
        if (layout == View.NO_ID) return null
        val view = LayoutInflater.from(context).inflate(layout, this, false)
        addView(view)
        stateViews[state] = view
        return view
    }
}

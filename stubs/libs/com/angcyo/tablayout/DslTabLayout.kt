// Stand-in for DslTabLayout (com.github.angcyo:DslTabLayout, not served here): a horizontal tab bar whose children
// are the tabs. Tapping a tab (or setCurrentItem) selects it: the tabs' selected state and text colours change,
// the bar scrolls it into view, the linked pager shows its page and the observers are told (from, to, reselect,
// fromUser). Wider than the screen, the bar scrolls sideways. Attributes: values/attrs_dsltablayout.xml.
package com.angcyo.tablayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.TextView
import com.alvito.maxstore.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

open class DslTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /** Layout parameters of a tab (margins are honoured). */
    open class LayoutParams : MarginLayoutParams {
        constructor(width: Int, height: Int) : super(width, height)
        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
        constructor(source: ViewGroup.LayoutParams) : super(source)

        companion object {
            const val MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT
            const val WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /** Colours and the selection callback; set one to colour the tabs' text. */
    var tabLayoutConfig: DslTabLayoutConfig? = null
        set(value) {
            field = value
            applySelection()
        }

    /** The divider between tabs, when the layout draws one (dsl_tab_draw_divider). */
    var tabDivider: DslTabDivider? = null

    /** The selected tab, -1 before the first selection. */
    var currentItemIndex: Int = -1
        private set

    private var itemIsEquWidth = false
    private var itemWidth = 0
    private var indexChangeAction: ((fromIndex: Int, toIndex: Int, reselect: Boolean, fromUser: Boolean) -> Unit)? = null
    private var viewPagerDelegate: ViewPagerDelegate? = null
    private var contentWidth = 0
    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var dragging = false
    private var pendingIndex = -1

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.DslTabLayout)
        itemIsEquWidth = a.getBoolean(R.styleable.DslTabLayout_dsl_tab_item_is_equ_width, false)
        itemWidth = a.getDimensionPixelSize(R.styleable.DslTabLayout_dsl_tab_item_width, 0)
        if (a.getBoolean(R.styleable.DslTabLayout_dsl_tab_draw_divider, false)) {
            tabDivider = DslTabDivider(this).apply {
                dividerWidth = a.getDimensionPixelSize(R.styleable.DslTabLayout_dsl_tab_divider_width, 0)
                dividerHeight = a.getDimensionPixelSize(R.styleable.DslTabLayout_dsl_tab_divider_height, 0)
                dividerColor = a.getColor(R.styleable.DslTabLayout_dsl_tab_divider_color, Color.TRANSPARENT)
            }
        }
        if (a.hasValue(R.styleable.DslTabLayout_dsl_tab_select_color) || a.hasValue(R.styleable.DslTabLayout_dsl_tab_deselect_color)) {
            tabLayoutConfig = DslTabLayoutConfig(this).apply {
                if (a.hasValue(R.styleable.DslTabLayout_dsl_tab_select_color)) {
                    tabSelectColor = a.getColor(R.styleable.DslTabLayout_dsl_tab_select_color, Color.BLACK)
                }
                if (a.hasValue(R.styleable.DslTabLayout_dsl_tab_deselect_color)) {
                    tabDeselectColor = a.getColor(R.styleable.DslTabLayout_dsl_tab_deselect_color, Color.GRAY)
                }
            }
        }
        pendingIndex = a.getInt(R.styleable.DslTabLayout_dsl_tab_default_index, -1)
        a.recycle()
        setWillNotDraw(false)
    }

    fun setItemIsEquWidth(equWidth: Boolean) {
        itemIsEquWidth = equWidth
        requestLayout()
    }

    /** A fixed tab width (MATCH_PARENT with equal widths: each tab's share). */
    fun setItemWidth(width: Int) {
        itemWidth = width
        requestLayout()
    }

    /** Replaces the selection observer. */
    fun observeIndexChange(action: (fromIndex: Int, toIndex: Int, reselect: Boolean, fromUser: Boolean) -> Unit) {
        indexChangeAction = action
    }

    /** Configures the (created if missing) tab layout config. */
    fun configTabLayoutConfig(config: DslTabLayoutConfig.() -> Unit) {
        val c = tabLayoutConfig ?: DslTabLayoutConfig(this)
        c.config()
        tabLayoutConfig = c
    }

    /** Links a pager: selected tabs are shown through it. */
    fun setupViewPager(delegate: ViewPagerDelegate) {
        viewPagerDelegate = delegate
        val page = delegate.onGetCurrentItem()
        if (page in 0 until childCount && page != currentItemIndex) {
            setCurrentItem(page, notify = true, fromUser = false)
        }
    }

    /**
     * Selects tab [index]. With [notify] the pager and the observers are told; [fromUser] says it was tapped.
     */
    @JvmOverloads
    fun setCurrentItem(index: Int, notify: Boolean = true, fromUser: Boolean = false) {
        if (index !in 0 until childCount) {
            if (childCount == 0) pendingIndex = index
            return
        }
        val from = currentItemIndex
        val reselect = from == index
        currentItemIndex = index
        applySelection()
        scrollToIndex(index)
        if (notify) {
            viewPagerDelegate?.onSetCurrentItem(from, index, reselect, fromUser)
            tabLayoutConfig?.onSelectIndexChange?.invoke(from, listOf(index), reselect, fromUser)
            indexChangeAction?.invoke(from, index, reselect, fromUser)
        }
    }

    fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * The body is empty, so a swipe in progress leaves the bar as it is until onPageSelected
     * arrives; the library's tab layout moves its indicator along with the scroll offset.
     */
    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /** The pager shows [position]: select its tab. */
    fun onPageSelected(position: Int) {
        if (position != currentItemIndex) {
            setCurrentItem(position, notify = true, fromUser = false)
        }
    }

    private fun applySelection() {
        val config = tabLayoutConfig
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val selected = i == currentItemIndex
            child.isSelected = selected
            val color = if (selected) config?.tabSelectColor else config?.tabDeselectColor
            if (color != null) findText(child)?.setTextColor(color)
        }
    }

    private fun findText(view: View): TextView? {
        if (view is TextView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findText(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.setOnClickListener { v ->
            val index = indexOfChild(v)
            if (index >= 0) setCurrentItem(index, notify = true, fromUser = true)
        }
        applySelection()
        if (pendingIndex >= 0 && pendingIndex < childCount) {
            val index = pendingIndex
            pendingIndex = -1
            post { if (currentItemIndex < 0) setCurrentItem(index) }
        }
    }

    override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)
        if (currentItemIndex >= childCount) currentItemIndex = -1
        if (childCount == 0) {
            currentItemIndex = -1
            scrollTo(0, 0)
        }
    }

    private fun visibleChildren(): List<View> = (0 until childCount).map { getChildAt(it) }.filter { it.visibility != GONE }

    private fun gap(): Int = tabDivider?.dividerWidth ?: 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val children = visibleChildren()
        val available = widthSize - paddingLeft - paddingRight
        val gaps = gap() * max(0, children.size - 1)
        val equal = (itemIsEquWidth || itemWidth == LayoutParams.MATCH_PARENT) && widthMode != MeasureSpec.UNSPECIFIED && children.isNotEmpty()
        var total = 0
        var maxHeight = 0
        for (child in children) {
            val lp = child.layoutParams as MarginLayoutParams
            val margins = lp.leftMargin + lp.rightMargin
            val childWidthSpec = when {
                equal -> MeasureSpec.makeMeasureSpec(max(0, (available - gaps) / children.size - margins), MeasureSpec.EXACTLY)
                itemWidth > 0 -> MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY)
                lp.width >= 0 -> MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                else -> MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            }
            val childHeightSpec = getChildMeasureSpec(heightMeasureSpec, paddingTop + paddingBottom + lp.topMargin + lp.bottomMargin, lp.height)
            child.measure(childWidthSpec, childHeightSpec)
            total += child.measuredWidth + margins
            maxHeight = max(maxHeight, child.measuredHeight + lp.topMargin + lp.bottomMargin)
        }
        contentWidth = total + gaps
        val width = resolveSize(contentWidth + paddingLeft + paddingRight, widthMeasureSpec)
        val height = resolveSize(maxHeight + paddingTop + paddingBottom, heightMeasureSpec)
        setMeasuredDimension(width, height)
        // tabs that asked to fill the height get the bar's height
        for (child in children) {
            val lp = child.layoutParams as MarginLayoutParams
            if (lp.height == LayoutParams.MATCH_PARENT) {
                child.measure(
                    MeasureSpec.makeMeasureSpec(child.measuredWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(max(0, height - paddingTop - paddingBottom - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY)
                )
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var x = paddingLeft
        val contentHeight = b - t - paddingTop - paddingBottom
        for (child in visibleChildren()) {
            val lp = child.layoutParams as MarginLayoutParams
            x += lp.leftMargin
            val top = paddingTop + lp.topMargin + max(0, (contentHeight - lp.topMargin - lp.bottomMargin - child.measuredHeight) / 2)
            child.layout(x, top, x + child.measuredWidth, top + child.measuredHeight)
            x += child.measuredWidth + lp.rightMargin + gap()
        }
        scrollTo(min(scrollX, maxScroll()), 0)
        if (changed && currentItemIndex >= 0) scrollToIndex(currentItemIndex)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val divider = tabDivider ?: return
        if (divider.dividerWidth <= 0 || divider.dividerHeight <= 0 || Color.alpha(divider.dividerColor) == 0) return
        dividerPaint.color = divider.dividerColor
        val children = visibleChildren()
        val cy = height / 2f
        for (i in 0 until children.size - 1) {
            val child = children[i]
            val lp = child.layoutParams as MarginLayoutParams
            val left = child.right + lp.rightMargin
            canvas.drawRect(left.toFloat(), cy - divider.dividerHeight / 2f, (left + divider.dividerWidth).toFloat(), cy + divider.dividerHeight / 2f, dividerPaint)
        }
    }

    private fun maxScroll(): Int = max(0, contentWidth + paddingLeft + paddingRight - width)

    /** Scrolls the bar so that tab [index] is centred, as far as the bar can scroll. */
    private fun scrollToIndex(index: Int) {
        val child = getChildAt(index) ?: return
        if (width == 0 || maxScroll() == 0) return
        val target = child.left + child.width / 2 - width / 2
        scrollTo(target.coerceIn(0, maxScroll()), 0)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x; downY = ev.y; lastX = ev.x; dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                if (maxScroll() > 0 && abs(dx) > touchSlop && abs(dx) > abs(ev.y - downY)) {
                    dragging = true
                    lastX = ev.x
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x; downY = event.y; lastX = event.x
                return maxScroll() > 0 || super.onTouchEvent(event)
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && abs(event.x - downX) > touchSlop) dragging = true
                if (dragging) {
                    val dx = (lastX - event.x).toInt()
                    scrollTo((scrollX + dx).coerceIn(0, maxScroll()), 0)
                    lastX = event.x
                }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean = p is LayoutParams

    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams =
        LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams = LayoutParams(context, attrs)

    override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams = LayoutParams(p)
}

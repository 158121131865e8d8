/*
 * Builds a product tab cell from an inflated layout holding a title, a subtitle and an icon, then
 * places and styles these views from the state its setters store. The text, subtitle, icon and
 * layout-type setters each record their input and then call applyLayout. applyLayout picks one of
 * five placement routines based on whether a subtitle is set, whether any icon URL is set, and the
 * layout type string. These routines edit the RelativeLayout rules of the same child views in
 * place, so each first removes the rules the others may have left. switchSelectState then sets
 * colors, padding and backgrounds and loads the icon through Glide; the setters never restyle, so
 * call it after them.
 */
package com.alvito.cms.components.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.alvito.cms.components.R
import com.growingio.android.sdk.autoburry.VdsAgent

class CmsProductTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Children of the inflated layout, which are null only if the layout lacks those ids. Accesses
     * go through ?. and loadIcon checks for null before its !!, so a missing view is skipped
     * rather than thrown.
     */
    private var tvTab: TextView? = null
    private var tvSubTab: TextView? = null
    private var ivIcon: ImageView? = null
    
    /**
     * Set only by setSubTabText: true when a non-empty subtitle was given. It sends applyLayout
     * and switchSelectState into their two-line branches.
     */
    private var isDoubleLine = false
    private var isSingleLineWithIcon = false
    private var isSelected = false
    /**
     * Icon URLs from setIconUrls. The tab counts as having an icon when either URL is non-empty,
     * so an active null with an inactive set still counts.
     */
    private var activeIconUrl: String? = null
    private var inactiveIconUrl: String? = null
    /**
     * Compared after lowercase() against horizontal and vertical only. Null or any other value
     * lays out like vertical and, in both selection states, gets the boxed background.
     */
    private var tabLayoutType: String? = null
    private var shouldShowSingleLineTextBackground = true // 是否显示单列模式的文字背景框（方框），默认为true

    init {
        initView()
    }

    private fun initView() {
        // Inflated with this as parent but not attached, so the XML root receives parameters of
        // this FrameLayout's type. They are replaced below before addView. The placement routines
        // cast child params to RelativeLayout.LayoutParams and do nothing if the cast fails.
        val view = LayoutInflater.from(context).inflate(R.layout.cms_product_tab_view, this, false)
        tvTab = view.findViewById(R.id.tv_tab)
        tvSubTab = view.findViewById(R.id.tv_sub)
        ivIcon = view.findViewById(R.id.iv_icon)
        // 宽度 MATCH_PARENT，高度 WRAP_CONTENT
        view.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        addView(view)
    }

    /**
     * 设置Tab文本
     */
    fun setTabText(text: String?) {
        // Null or empty text only hides the title and does not overwrite it, so getTabText still
        // returns the previous string.
        if (text.isNullOrEmpty()) {
            tvTab?.let {
                it.visibility = View.GONE
                VdsAgent.onSetViewVisibility(it, View.GONE)
            }
        } else {
            tvTab?.let {
                it.visibility = View.VISIBLE
                VdsAgent.onSetViewVisibility(it, View.VISIBLE)
            }
            tvTab?.text = text
        }
        // Runs after the text is stored because the icon layouts read the title text to decide
        // whether to place it. For a two-line tab with an icon, this call hides the title again
        // even when text was given.
        applyLayout()
    }

    /**
     * 更新文本大小：主标题统一16sp
     */
    private fun updateTextSize() {
        // 主标题统一16sp
        tvTab?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
    }

    /**
     * 获取Tab文本
     */
    fun getTabText(): String {
        // Returns an empty string only when the title view is missing. While the title is hidden,
        // it still reports the last non-empty text.
        return tvTab?.text?.toString() ?: ""
    }
    
    /**
     * 设置tab布局类型（horizontal左右排版，vertical上下排版）
     */
    fun setTabLayoutType(layoutType: String?) {
        tabLayoutType = layoutType
        applyLayout()
    }
    
    /**
     * 设置是否显示单列模式的文字背景框
     * @param show true显示方框背景，false不显示方框背景，默认为true
     */
    fun setShouldShowSingleLineTextBackground(show: Boolean) {
        // Does not call applyLayout or restyle anything. The new value only takes effect in the
        // text-only branch of the next switchSelectState call.
        shouldShowSingleLineTextBackground = show
    }

    /**
     * 统一应用布局，按照条件直接配置正确的布局
     * 根据副标题、图标、tabLayoutType 判定是否几行、使用哪种布局：
     * 1. 如果有副标题（无论是否有图标）→ 两行布局
     * 2. 如果有图标（无副标题）→ 根据 tabLayoutType 选择布局方式
     * 3. 如果无图标、无副标题 → 单行布局（只有文本）
     */
    private fun applyLayout() {
        // This is the same either-URL test used by setIconUrls and switchSelectState.
        val hasIcon = !(activeIconUrl.isNullOrEmpty() && inactiveIconUrl.isNullOrEmpty())
        val hasText = !tvTab?.text.isNullOrEmpty()
        
        // Example: with a subtitle set, only an inactive URL and type HORIZONTAL, the
        // icon-with-subtitle layout runs, because isDoubleLine is checked before the type. With
        // the same icon and type but no subtitle, the left-right layout runs, since lowercase
        // turns HORIZONTAL into horizontal.
        if (isDoubleLine) {
            // 两行布局（有副标题）：无论是否有图标，都显示两行
            if (hasIcon) {
                // 有图标时：副标题显示在图标下方，主标题隐藏
                adjustLayoutForIconWithSubTitle()
            } else {
                // 无图标时：主标题和副标题都显示，主标题在上，副标题在下
                adjustLayoutForTitleWithSubTitle()
            }
        } else {
            // 单行布局（无副标题）
            if (hasIcon) {
                // 有图标时：显示图标，根据 tabLayoutType 决定布局方式
                val layoutType = tabLayoutType?.lowercase()
                if (layoutType == "horizontal") {
                    // 左右布局：图标在前，标题在后（无文本时只显示图标）
                    adjustLayoutForSingleLineWithIcon()
                } else if (layoutType == "vertical") {
                    // 上下布局：图标在上，标题在下（无文本时只显示图标）
                    adjustLayoutForIconWithText()
                } else {
                    // 默认上下布局
                    adjustLayoutForIconWithText()
                }
            } else {
                // 只有标题文本（无图标）：标题居中
                adjustLayoutForSingleLine()
            }
        }
        
        // 应用布局后更新文本大小
        updateTextSize()
    }
    
    /**
     * 设置副标题文本
     */
    fun setSubTabText(text: String?) {
        // Clearing the subtitle hides it and drops isDoubleLine, so the next layout uses the
        // single-line branches. The old subtitle text stays in the view.
        if (text.isNullOrEmpty()) {
            tvSubTab?.let {
                it.visibility = View.GONE
                VdsAgent.onSetViewVisibility(it, View.GONE)
            }
            isDoubleLine = false
        } else {
            tvSubTab?.let {
                it.visibility = View.VISIBLE
                VdsAgent.onSetViewVisibility(it, View.VISIBLE)
            }
            tvSubTab?.text = text
            isDoubleLine = true
        }
        // 统一应用布局，避免逻辑冲突
        applyLayout()
    }
    
    /**
     * 获取副标题文本
     */
    fun getSubTabText(): String {
        return tvSubTab?.text?.toString() ?: ""
    }

    /**
     * 设置图标URL
     */
    fun setIconUrls(activeUrl: String?, inactiveUrl: String?) {
        // Both URLs are stored as given, so a new pair replaces the old one even when one of them
        // is null.
        this.activeIconUrl = activeUrl
        this.inactiveIconUrl = inactiveUrl
        
        // 判断是否显示图标
        val hasIcon = !(activeIconUrl.isNullOrEmpty() && inactiveIconUrl.isNullOrEmpty())
        
        // Icon visibility is set here. The placement routines only move the icon, and of them only
        // adjustLayoutForTitleWithSubTitle hides it.
        if (hasIcon) {
            // 有图标，显示ImageView
            ivIcon?.visibility = View.VISIBLE
        } else {
            // 没有图标，隐藏ImageView
            ivIcon?.visibility = View.GONE
            isSingleLineWithIcon = false
        }
        
        // 统一应用布局，避免逻辑冲突
        applyLayout()
    }
    
    /**
     * 适配：有图标和副标题时，显示图标在上，副标题在下，主标题隐藏
     */
    private fun adjustLayoutForIconWithSubTitle() {
        // The title is hidden but keeps its text and layout params, so a later layout that shows
        // it needs no new text.
        tvTab?.let {
            it.visibility = View.GONE
            VdsAgent.onSetViewVisibility(it, View.GONE)
        }
        
        // 图标：水平居中，垂直居于顶部
        (ivIcon?.layoutParams as? RelativeLayout.LayoutParams)?.let { iconParams ->
            iconParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
            // Removes the rules the left-right layout adds, because the params object is shared
            // with the other routines and RelativeLayout would apply both sets of rules.
            iconParams.removeRule(RelativeLayout.CENTER_VERTICAL)
            iconParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
            // Assigning the params back makes the view request a new layout with the edited rules.
            ivIcon?.layoutParams = iconParams
        }
        
        // 副标题：在图标下方，水平居中
        (tvSubTab?.layoutParams as? RelativeLayout.LayoutParams)?.let { subTabParams ->
            subTabParams.removeRule(RelativeLayout.BELOW)
            subTabParams.removeRule(RelativeLayout.CENTER_HORIZONTAL)
            // BELOW is removed before being added again so that any earlier anchor, such as the
            // title, is replaced by the icon.
            subTabParams.addRule(RelativeLayout.BELOW, R.id.iv_icon)
            subTabParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
            tvSubTab?.layoutParams = subTabParams
        }
    }
    
    /**
     * 适配：两行文本（主标题+副标题），无图标时，主标题在上居中，副标题在下居中
     */
    private fun adjustLayoutForTitleWithSubTitle() {
        tvTab?.let {
            it.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(it, View.VISIBLE)
        }
        // Applies only when applyLayout found no icon URL, so hiding the icon here matches that
        // state.
        ivIcon?.visibility = View.GONE
        
        // 主标题：水平居中，垂直居于顶部
        (tvTab?.layoutParams as? RelativeLayout.LayoutParams)?.let { tabParams ->
            tabParams.removeRule(RelativeLayout.RIGHT_OF)
            tabParams.removeRule(RelativeLayout.BELOW)
            tabParams.removeRule(RelativeLayout.CENTER_VERTICAL)
            // Resets the start margin left by the left-right layout so the centered title is not
            // shifted sideways.
            tabParams.marginStart = 0
            tabParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            tabParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
            tvTab?.layoutParams = tabParams
        }
        
        // 副标题：在主标题下方，水平居中
        (tvSubTab?.layoutParams as? RelativeLayout.LayoutParams)?.let { subTabParams ->
            subTabParams.removeRule(RelativeLayout.BELOW)
            subTabParams.addRule(RelativeLayout.BELOW, R.id.tv_tab)
            subTabParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
            tvSubTab?.layoutParams = subTabParams
        }
    }
    
    /**
     * 适配：单行文本+图标，上下排版：图标在上，标题在下
     * 如果没有文本，只显示图标
     */
    private fun adjustLayoutForIconWithText() {
        // Only the stored text decides here. Unlike the left-right layout, this routine makes a
        // previously hidden title visible again when it has text.
        val hasText = !tvTab?.text.isNullOrEmpty()
        
        // 图标：水平居中，垂直居于顶部
        (ivIcon?.layoutParams as? RelativeLayout.LayoutParams)?.let { iconParams ->
            iconParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
            iconParams.removeRule(RelativeLayout.CENTER_VERTICAL)
            iconParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
            ivIcon?.layoutParams = iconParams
        }
        
        // 只有当有文本时才显示和布局标题文本
        if (hasText) {
            tvTab?.let {
                it.visibility = View.VISIBLE
                VdsAgent.onSetViewVisibility(it, View.VISIBLE)
            }
            // 主标题：在图标下方，水平居中
            (tvTab?.layoutParams as? RelativeLayout.LayoutParams)?.let { tabParams ->
                tabParams.removeRule(RelativeLayout.RIGHT_OF)
                tabParams.removeRule(RelativeLayout.CENTER_VERTICAL)
                tabParams.removeRule(RelativeLayout.BELOW)
                // Removes the ALIGN_PARENT_TOP that the two-line title layout adds, so it cannot
                // pull the title up over the icon.
                tabParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP)
                tabParams.marginStart = 0
                tabParams.addRule(RelativeLayout.BELOW, R.id.iv_icon)
                tabParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                tvTab?.layoutParams = tabParams
            }
        } else {
            // 没有文本时，隐藏标题文本
            tvTab?.let {
                it.visibility = View.GONE
                VdsAgent.onSetViewVisibility(it, View.GONE)
            }
        }
    }
    
    /**
     * 适配：单行模式-左右排版（图标在前=左侧，标题在后=右侧）
     * 如果没有文本，只显示图标
     */
    private fun adjustLayoutForSingleLineWithIcon() {
        // The title must also already be visible. A title hidden by an earlier layout counts as
        // empty, so the icon is centered and the title keeps its old rules and visibility.
        val hasText = !tvTab?.text.isNullOrEmpty() && tvTab?.visibility == View.VISIBLE
        
        // 图标：居于最左侧，垂直居中
        (ivIcon?.layoutParams as? RelativeLayout.LayoutParams)?.let { iconParams ->
            // 只有当有文本时，才移除 CENTER_HORIZONTAL 和 ALIGN_PARENT_TOP，改为靠左垂直居中
            if (hasText) {
                // With text, the icon goes left and vertically centered so the title can sit
                // RIGHT_OF it. Without text, the icon gets the same top-centered rules as the
                // vertical layout.
                iconParams.removeRule(RelativeLayout.CENTER_HORIZONTAL)
                iconParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP)
                iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                iconParams.addRule(RelativeLayout.CENTER_VERTICAL)
            } else {
                // 只有图标时，居中显示
                iconParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
                iconParams.removeRule(RelativeLayout.CENTER_VERTICAL)
                iconParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
            }
            ivIcon?.layoutParams = iconParams
        }
        
        // 只有当有文本时才布局标题文本
        if (hasText) {
            // 标题：在图标右侧，垂直居中
            (tvTab?.layoutParams as? RelativeLayout.LayoutParams)?.let { tabParams ->
                tabParams.removeRule(RelativeLayout.BELOW)
                tabParams.removeRule(RelativeLayout.CENTER_HORIZONTAL)
                tabParams.addRule(RelativeLayout.RIGHT_OF, R.id.iv_icon)
                tabParams.addRule(RelativeLayout.CENTER_VERTICAL)
                // 8dp gap between icon and title, converted to px; at density 3.0 this is 24px.
                // The other layouts reset the margin when they place the title.
                tabParams.marginStart = (8 * context.resources.displayMetrics.density).toInt() // 添加间距
                // Drops the ALIGN_PARENT_TOP that the two-line title layout adds to the title, so
                // the title centers vertically against the icon instead.
                tabParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP)
                tvTab?.layoutParams = tabParams
            }
        }
    }
    
    /**
     * 适配：单行仅标题
     * 标题水平居中、垂直居中
     */
    private fun adjustLayoutForSingleLine() {
        // 主标题：水平居中，垂直居中
        (tvTab?.layoutParams as? RelativeLayout.LayoutParams)?.let { tabParams ->
            tabParams.removeRule(RelativeLayout.RIGHT_OF)
            // Removes every rule tying the title to the icon or the top and resets the margin, so
            // the title centers on both axes. The icon and subtitle are not touched here.
            tabParams.removeRule(RelativeLayout.BELOW)
            tabParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP)
            tabParams.marginStart = 0
            tabParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
            tabParams.addRule(RelativeLayout.CENTER_VERTICAL)
            tvTab?.layoutParams = tabParams
        }
    }

    /**
     * 切换选中状态
     * 根据不同布局类型和选中状态应用不同的样式
     */
    fun switchSelectState(select: Boolean, themeColor: String?) {
        isSelected = select
        // Keeps the theme color only if Color.parseColor accepts it. Null, an empty string or a
        // rejected value falls back to the default, so the later parseColor calls on themeColorStr
        // cannot throw.
        val themeColorStr = themeColor?.takeIf { runCatching { Color.parseColor(it) }.isSuccess } ?: "#247DFF"
        val hasIcon = !(activeIconUrl.isNullOrEmpty() && inactiveIconUrl.isNullOrEmpty())
        // Subtitle presence is read from its visibility, which setSubTabText keeps in step with
        // isDoubleLine.
        val hasSubText = tvSubTab?.visibility == View.VISIBLE
        
        // Example: a text-only selected tab with the box enabled gets white text on a tinted box
        // with 12dp by 6dp padding, which is 36px by 18px at density 3.0.
        if (select) {
            // 选中状态：直接判断使用哪种布局的样式
            if (!hasSubText && !hasIcon) {
                // 单行布局，只有文本（无图标、无副标题）：根据配置决定样式
                tvTab?.let {
                    it.visibility = View.VISIBLE
                    VdsAgent.onSetViewVisibility(it, View.VISIBLE)
                }
                if (shouldShowSingleLineTextBackground) {
                    // 显示方框背景：白色文字 + 主题色背景
                    tvTab?.setTextColor(ContextCompat.getColor(context, R.color.cms_col_ffffffff))
                    // mutate gives this view its own drawable state, so tinting it does not change
                    // the same resource drawn by other tabs. SRC_IN recolors the drawable's opaque
                    // pixels with the theme color.
                    val selectedDrawable = ContextCompat.getDrawable(context, R.drawable.cms_product_tab_text_selected_bg)?.mutate()
                    // A null or malformed themeColor falls back to the default color above.
                    selectedDrawable?.setColorFilter(Color.parseColor(themeColorStr), PorterDuff.Mode.SRC_IN)
                    tvTab?.background = selectedDrawable
                    setHorizontalVerticalPadding(tvTab, 12, 6)
                } else {
                    // 不显示方框背景：直接显示字体颜色为主题色，无背景
                    tvTab?.setTextColor(Color.parseColor(themeColorStr))
                    // Resource id 0 clears the background, removing any box left from an earlier
                    // state.
                    tvTab?.setBackgroundResource(0)
                    setHorizontalVerticalPadding(tvTab, 10, 6)
                }
            } else {
                // Reached when a subtitle or an icon exists. With an icon but no subtitle,
                // isDoubleLine is false and the single-line icon branch runs instead.
                if (isDoubleLine) {
                    // 两行布局选中状态
                    if (hasIcon) {
                        // 有图标：主标题隐藏，显示副标题
                        tvTab?.let {
                            it.visibility = View.GONE
                            VdsAgent.onSetViewVisibility(it, View.GONE)
                        }
                        // The subtitle shows as white text on a solid theme-colored rectangle.
                        // setBackgroundColor replaces any drawable rather than tinting one.
                        tvSubTab?.setTextColor(ContextCompat.getColor(context, R.color.cms_col_ffffffff))
                        tvSubTab?.setBackgroundColor(Color.parseColor(themeColorStr))
                        setHorizontalVerticalPadding(tvSubTab, 10, 2)
                    } else {
                        // 无图标：展示主标题和副标题
                        tvTab?.let {
                            it.visibility = View.VISIBLE
                            VdsAgent.onSetViewVisibility(it, View.VISIBLE)
                        }
                        // Example: a two-line tab without an icon gets a theme-colored title with
                        // no background and 10dp by 6dp padding, and a white subtitle on theme
                        // color with 10dp by 2dp padding.
                        tvTab?.setTextColor(Color.parseColor(themeColorStr))
                        tvTab?.setBackgroundResource(0)
                        
                        tvSubTab?.setTextColor(ContextCompat.getColor(context, R.color.cms_col_ffffffff))
                        tvSubTab?.setBackgroundColor(Color.parseColor(themeColorStr))
                        
                        setHorizontalVerticalPadding(tvSubTab, 10, 2)
                        setHorizontalVerticalPadding(tvTab, 10, 6)
                    }
                } else {
                    // 单行布局（有图标）的选中状态处理（根据 tabLayoutType 决定文本样式）
                    if (!tvTab?.text.isNullOrEmpty()) {
                        tvTab?.let {
                            it.visibility = View.VISIBLE
                            VdsAgent.onSetViewVisibility(it, View.VISIBLE)
                        }
                        val layoutType = tabLayoutType?.lowercase()
                        if (layoutType == "vertical") {
                            // 上下布局：显示方框背景
                            tvTab?.setTextColor(ContextCompat.getColor(context, R.color.cms_col_ffffffff))
                            val selectedDrawable = ContextCompat.getDrawable(context, R.drawable.cms_product_tab_text_selected_bg)?.mutate()
                            selectedDrawable?.setColorFilter(Color.parseColor(themeColorStr), PorterDuff.Mode.SRC_IN)
                            tvTab?.background = selectedDrawable
                            setHorizontalVerticalPadding(tvTab, 12, 6)
                        } else if (layoutType == "horizontal") {
                            // 左右布局：无背景，主题色字体
                            tvTab?.setTextColor(Color.parseColor(themeColorStr))
                            tvTab?.setBackgroundResource(0)
                            setHorizontalVerticalPadding(tvTab, 10, 6)
                        } else {
                            // 其他情况默认使用方框背景
                            tvTab?.setTextColor(ContextCompat.getColor(context, R.color.cms_col_ffffffff))
                            val selectedDrawable = ContextCompat.getDrawable(context, R.drawable.cms_product_tab_text_selected_bg)?.mutate()
                            selectedDrawable?.setColorFilter(Color.parseColor(themeColorStr), PorterDuff.Mode.SRC_IN)
                            tvTab?.background = selectedDrawable
                            setHorizontalVerticalPadding(tvTab, 12, 6)
                        }
                    } else {
                        tvTab?.let {
                            it.visibility = View.GONE
                            VdsAgent.onSetViewVisibility(it, View.GONE)
                        }
                    }
                }
            }
            
            // 加载选中状态的图标
            if (!activeIconUrl.isNullOrEmpty()) {
                // The selected state prefers the active URL and falls back to the inactive one, so
                // a tab with only one URL still shows an icon.
                loadIcon(activeIconUrl, true)
            } else if (!inactiveIconUrl.isNullOrEmpty()) {
                loadIcon(inactiveIconUrl, true)
            }
        } else {
            // 未选中状态：直接判断使用哪种布局的样式
            if (!hasSubText && !hasIcon) {
                // 单行布局，只有文本（无图标、无副标题）：根据配置决定样式
                tvTab?.let {
                    it.visibility = View.VISIBLE
                    VdsAgent.onSetViewVisibility(it, View.VISIBLE)
                }
                // The unselected branches set text sizes (title 16sp, subtitle 12sp), which the
                // selected branches leave unchanged.
                tvTab?.setTextColor(Color.parseColor("#FF333333"))
                tvTab?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                if (shouldShowSingleLineTextBackground) {
                    // 显示方框背景：未选中方框背景 + 深色文字
                    tvTab?.setBackgroundResource(R.drawable.cms_product_tab_text_unselected_bg)
                    setHorizontalVerticalPadding(tvTab, 12, 6)
                } else {
                    // 不显示方框背景：无背景
                    tvTab?.setBackgroundResource(0)
                    setHorizontalVerticalPadding(tvTab, 10, 6)
                }
            } else {
                if (isDoubleLine) {
                    // 两行布局未选中状态
                    if (hasIcon) {
                        // 有图标：主标题隐藏，显示副标题
                        tvTab?.let {
                            it.visibility = View.GONE
                            VdsAgent.onSetViewVisibility(it, View.GONE)
                        }
                        tvSubTab?.setTextColor(Color.parseColor("#FF999999"))
                        tvSubTab?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                        tvSubTab?.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
                        setHorizontalVerticalPadding(tvSubTab, 10, 2)
                    } else {
                        // 无图标：展示主标题和副标题
                        tvTab?.let {
                            it.visibility = View.VISIBLE
                            VdsAgent.onSetViewVisibility(it, View.VISIBLE)
                        }
                        tvTab?.setTextColor(Color.parseColor("#FF333333"))
                        tvTab?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                        tvTab?.setBackgroundResource(0)
                        
                        tvSubTab?.setTextColor(Color.parseColor("#FF999999"))
                        tvSubTab?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                        tvSubTab?.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
                        
                        setHorizontalVerticalPadding(tvSubTab, 10, 2)
                        setHorizontalVerticalPadding(tvTab, 10, 6)
                    }
                } else {
                    // 单行布局（有图标）的未选中状态处理（根据 tabLayoutType 决定文本样式）
                    if (!tvTab?.text.isNullOrEmpty()) {
                        tvTab?.let {
                            it.visibility = View.VISIBLE
                            VdsAgent.onSetViewVisibility(it, View.VISIBLE)
                        }
                        tvTab?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                        val layoutType = tabLayoutType?.lowercase()
                        if (layoutType == "vertical") {
                            // 上下布局：显示方框背景
                            tvTab?.setTextColor(Color.parseColor("#FF333333"))
                            tvTab?.setBackgroundResource(R.drawable.cms_product_tab_text_unselected_bg)
                            setHorizontalVerticalPadding(tvTab, 12, 6)
                        } else if (layoutType == "horizontal") {
                            // 左右布局：无背景
                            tvTab?.setTextColor(Color.parseColor("#FF333333"))
                            tvTab?.setBackgroundResource(0)
                            setHorizontalVerticalPadding(tvTab, 10, 6)
                        } else {
                            // 其他情况默认使用方框背景
                            tvTab?.setTextColor(Color.parseColor("#FF333333"))
                            tvTab?.setBackgroundResource(R.drawable.cms_product_tab_text_unselected_bg)
                            setHorizontalVerticalPadding(tvTab, 12, 6)
                        }
                    } else {
                        tvTab?.let {
                            it.visibility = View.GONE
                            VdsAgent.onSetViewVisibility(it, View.GONE)
                        }
                    }
                }
            }
            
            // 加载未选中状态的图标
            if (!inactiveIconUrl.isNullOrEmpty()) {
                // Only the inactive URL is loaded here. If only an active URL is set, the view
                // keeps whatever image it last loaded.
                loadIcon(inactiveIconUrl, false)
            }
        }
    }

    private fun loadIcon(url: String?, isSelected: Boolean) {
        // Ignores empty URLs and a missing view; this check is what the !! below relies on.
        if (url.isNullOrEmpty() || ivIcon == null) return
        
        // The Glide request is tied to this view's context. A later load into the same ImageView
        // replaces any pending one.
        Glide.with(context)
            .load(url)
            .into(ivIcon!!)

        // Each load sets the icon box to 80dp wide by 32dp high, which is 240px by 96px at density
        // 3.0. FIT_CENTER scales the image to fit inside while keeping its aspect ratio.
        ivIcon?.layoutParams?.let { layoutParams ->
            val density = context.resources.displayMetrics.density
            layoutParams.height = (32 * density).toInt()
            layoutParams.width = (80 * density).toInt()
            ivIcon?.layoutParams = layoutParams
            ivIcon?.scaleType = ImageView.ScaleType.FIT_CENTER
        }
    }

    /**
     * 设置 TextView 的水平/垂直内边距（dp 转 px）
     */
    private fun setHorizontalVerticalPadding(view: TextView?, horizontalDp: Int, verticalDp: Int) {
        if (view == null) return
        val density = context.resources.displayMetrics.density
        // toInt truncates, so 10dp at density 2.625 is 26.25 and gives 26px.
        val horizontalPx = (horizontalDp * density).toInt()
        val verticalPx = (verticalDp * density).toInt()
        view.setPadding(horizontalPx, verticalPx, horizontalPx, verticalPx)
    }

}

package com.alvito.maxstore.lib.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * 多Tab首页的根布局（fragment_multi_tab_mall）：一个 RelativeLayout，页面只把它当作根视图使用。
 */
class InterceptRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr)

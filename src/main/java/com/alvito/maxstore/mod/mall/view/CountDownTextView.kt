package com.alvito.maxstore.mod.mall.view

import android.content.Context
import android.util.AttributeSet
import com.alvito.cms.components.widgets.CmsCountDownTextView

/**
 * The mall's count-down text: the CMS one (the bindings declare this type, so it is a subclass).
 */
class CountDownTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : CmsCountDownTextView(context, attrs, defStyleAttr)

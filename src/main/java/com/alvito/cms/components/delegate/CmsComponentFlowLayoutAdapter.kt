/*
 * Base for adapters that feed a CmsComponentFlowLayout: subclasses supply the item count, the
 * items and a view for each position. notifyChange asks the attached layout to lay itself out
 * again.
 */
package com.alvito.cms.components.delegate

import android.content.Context
import android.view.View

import com.alvito.cms.components.widgets.CmsComponentFlowLayout

abstract class CmsComponentFlowLayoutAdapter {

    private var flowLayout: CmsComponentFlowLayout? = null

    fun setFlowLayout(flowLayout: CmsComponentFlowLayout?) {
        this.flowLayout = flowLayout
    }

    abstract fun createView(context: Context?, flowLayout: CmsComponentFlowLayout?, position: Int): View

    abstract fun getItem(position: Int): Any?

    abstract fun getItemCount(): Int

    fun notifyChange() {
        // Does nothing until setFlowLayout has attached a layout.
        flowLayout?.requestLayout()
    }
}

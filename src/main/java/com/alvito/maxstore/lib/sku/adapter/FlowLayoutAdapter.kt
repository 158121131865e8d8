/*
 * Base class for adapters that supply item views to a FlowLayout, which registers itself here
 * through setFlowLayout.
 */
package com.alvito.maxstore.lib.sku.adapter

import android.content.Context
import android.view.View

import com.alvito.maxstore.lib.sku.view.FlowLayout

abstract class FlowLayoutAdapter {
    private var flowLayout: FlowLayout? = null

    fun setFlowLayout(flowLayout: FlowLayout?) {
        this.flowLayout = flowLayout
    }

    public abstract fun createView(
        context: Context?,
        flowLayout: FlowLayout?,
        position: Int
    ): View?

    public abstract fun getItemCount(): Int

    public abstract fun getItem(position: Int): Any?

    fun notifyChange() {
        // This does nothing until setFlowLayout has been given a layout.
        if (flowLayout != null) flowLayout?.requestLayout()
    }
}

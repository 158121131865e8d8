/*
 * Shows a module item as a horizontally scrolling row of function entries with a custom scroll
 * indicator underneath. onCreateViewHolder inflates the layout binding, and onBindViewHolder hands
 * off to showRecyclerView. showRecyclerView sets a horizontal LinearLayoutManager, attaches
 * FunctionalZxAdapter over the item's configs and installs a scroll listener. On each scroll
 * event, setIndicator asks getProportion how far through the list the user has scrolled, then
 * slides the indicator thumb across its track by that fraction.
 */
package com.alvito.maxstore.mod.ucenter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alvito.maxstore.mod.ucenter.bean.UCenterModuleItem
import com.alvito.maxstore.mod.ucenter.databinding.UcenterZxFuntionsDelegateBinding
import com.drakeet.multitype.ItemViewDelegate

/**
 * 新版UC主页--功能区
 */
class UCenterZxFunctionDelegate : ItemViewDelegate<UCenterModuleItem, UCenterZxFunctionDelegate.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val binding = UcenterZxFuntionsDelegateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: UCenterModuleItem) {
        showRecyclerView(holder, item)
    }

    /**
     * When configs is null, only the layout manager is set; no adapter, scroll-bar visibility or
     * scroll listener is applied on this bind.
     */
    private fun showRecyclerView(holder: ViewHolder, item: UCenterModuleItem) {

        holder.binding.rv.layoutManager =
            LinearLayoutManager(holder.binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        item.configs?.let {
            val functionalAdapter = FunctionalZxAdapter(it)
            holder.binding.rv.adapter = functionalAdapter
            // The indicator bar appears only when there are more than five entries; for example, 5
            // configs hide it and 6 show it.
            holder.binding.rlSrollBar.visibility = if(it.size <=5) View.GONE else View.VISIBLE
            holder.binding.rv.addOnScrollListener(object : RecyclerView.OnScrollListener(){
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The indicator views are read from this holder's binding, so the thumb
                    // follows this holder's own list.
                    setIndicator(holder.binding.rv, holder.binding.scrollBarBg, holder.binding.scrollPro)
                }
            })
        }
    }

    /**
     * 设置滑动指示器位置
     * @param recyclerView RecyclerView对象
     * @param indicatorLayout 指示器父布局对象
     * @param indicatorView 指示器对象
     */
    private fun setIndicator(
        recyclerView: RecyclerView,
        indicatorLayout: View,
        indicatorView: View
    ) {
        // 设置滑动指示器的位置
        val proportion = getProportion(recyclerView)
        // The thumb shifts by the fraction times the free track width; e.g. a 100px track with a
        // 40px thumb at proportion 0.5 gives 0.5 × 60 = 30px, proportion 0 keeps it at the left
        // edge and 1 pushes it to the right edge.
        indicatorView.translationX = proportion * (indicatorLayout.width - indicatorView.width)
    }

    /**
     * 计算滑动比例
     * @param recyclerView RecyclerView对象
     * @return 滑动比例
     */
    private fun getProportion(recyclerView: RecyclerView): Float {
        val computeHorizontalScrollExtent = recyclerView.computeHorizontalScrollExtent()
        val computeHorizontalScrollRange = recyclerView.computeHorizontalScrollRange()
        val computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset()
        // The offset divided by the scrollable distance (range − extent) is 0 at the start and 1
        // at the end; e.g. range 1000, extent 400 and offset 300 give 300 / 600 = 0.5. Multiplying
        // by 1.0f forces float division so the fraction is not truncated to 0.
        return (1.0f * computeHorizontalScrollOffset / (computeHorizontalScrollRange - computeHorizontalScrollExtent))
    }

    class ViewHolder(val binding: UcenterZxFuntionsDelegateBinding) :
        RecyclerView.ViewHolder(binding.root)
}

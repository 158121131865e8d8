/*
 * Shows a CMS tile component as a nested two-column grid of at most five tiles. onBindViewHolder
 * first checks that the component content is a non-empty list. If not, it posts the component on
 * the mall_refresh_cms_page event after 50 ms and binds nothing. Otherwise it sets a span lookup
 * sized to the list, clears old item decorations, then tags each shown tile with a span type and
 * installs a new MallTilesMultiAdapter on the main thread, disposed when the fragment's view is
 * destroyed.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.content.Context
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentPorcelainContentBean
import com.alvito.maxstore.mod.mall.databinding.MallTilesProviderBinding
import com.drakeet.multitype.ItemViewDelegate
import com.jeremyliao.liveeventbus.LiveEventBus
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 磁贴
 */
class MallTilesDelegate constructor(val fragment: Fragment) :
    ItemViewDelegate<CmsComponentBean, MallTilesDelegate.ViewHolder>() {
    /**
     * Holds the view binding so that the nested RecyclerView rv is reused each time the holder is
     * rebound.
     */
    class ViewHolder(val binding: MallTilesProviderBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val binding =
            MallTilesProviderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CmsComponentBean) {
        // Only an ArrayList counts as tile data; its elements are cast to porcelain beans without
        // checking each element.
        if (item.content is ArrayList<*>) {
            val content = item.content as ArrayList<CmsComponentPorcelainContentBean>
            if (content.isEmpty()) {
                // An empty list returns before rv is touched, so a recycled holder keeps whatever
                // adapter it had before.
                LiveEventBus.get<CmsComponentBean>("mall_refresh_cms_page")
                    .postDelay(item, 50)
                return
            }
            // A new layout manager is set on every bind because the span lookup captures this
            // particular content list.
            holder.binding.rv.layoutManager = gridLayoutManager(holder, content)
            // Clearing every decoration stops them from stacking when a recycled holder is bound
            // again.
            removeItemDecorationAtZero(holder)
            bindingMultiAdapter(content, item, holder)
        } else {
            LiveEventBus.get<CmsComponentBean>("mall_refresh_cms_page")
                .postDelay(item, 50)
        }
    }

    private fun gridLayoutManager(
        holder: ViewHolder,
        content: ArrayList<CmsComponentPorcelainContentBean>
    ): GridLayoutManager {
        // The span lookup reads the untrimmed content size. For example, with three tiles,
        // positions 0 and 1 take one column each and position 2 takes both, giving two tiles over
        // one. With five or more tiles, each shown tile takes one column.
        val gridLayoutManager = GridLayoutManager(holder.binding.rv.context, 2)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when {
                    content.size == 1 -> {
                        // 只有一个的是一行占两列
                        2
                    }
                    content.size == 2 -> {
                        // 两个的每个占一列
                        1
                    }
                    content.size == 3 -> {
                        if (position < 2) {
                            1
                        } else {
                            2
                        }
                    }
                    content.size == 4 -> {
                        // 4个的每个占一列
                        1
                    }
                    else -> {
                        1
                    }
                }
            }
        }
        return gridLayoutManager
    }

    private fun removeItemDecorationAtZero(holder: ViewHolder) {
        // Removing index 0 until the count reaches zero clears the decorations in any number.
        while (holder.binding.rv.itemDecorationCount > 0) {
            holder.binding.rv.removeItemDecorationAt(0)
        }
    }

    private fun bindingMultiAdapter(
        content: ArrayList<CmsComponentPorcelainContentBean>,
        item: CmsComponentBean,
        holder: ViewHolder
    ) {
        // getShowList runs as soon as just is called, on the binding thread. subscribeOn only
        // affects when the value is emitted, and the adapter is built on the main thread.
        Observable.just(getShowList(content))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        fragment.viewLifecycleOwner,
                        Lifecycle.Event.ON_DESTROY
                    )
                )
            )
            .subscribe {
                // The server time is advanced by the time elapsed since it was captured. For
                // example, a server time of 1000000 captured at elapsed 5000 and bound at elapsed
                // 8000 gives 1003000.
                val adapter =
                    MallTilesMultiAdapter(
                        item.currentServerTime + (SystemClock.elapsedRealtime() - item.currentServerTimeAt),
                        item.floorNum
                    )
                adapter.setNewInstance(it)
                holder.binding.rv.adapter = adapter
            }
    }

    private fun getShowList(list: MutableList<CmsComponentPorcelainContentBean>): MutableList<CmsComponentPorcelainContentBean> {
        // The beans are tagged in place, so spanType also changes on the objects held in the
        // component's content.
        val showList = if (list.size >= 5) list.subList(0, 5) else list
        if (showList.size == 1) {
            for (item in showList) {
                item.spanType = MallTilesMultiAdapter.TYPE_SPAN_ONE
            }
        }
        // A list of five matches none of these branches, so each spanType keeps its earlier value.
        if (showList.size == 2 || showList.size == 4) {
            for (item in showList) {
                item.spanType = MallTilesMultiAdapter.TYPE_SPAN_TWO
            }
        }
        // With three tiles, the third gets TYPE_SPAN_ONE, matching the grid position that spans
        // both columns.
        if (showList.size == 3) {
            for (i in showList.indices) {
                if (i == 2) {
                    showList[i].spanType = MallTilesMultiAdapter.TYPE_SPAN_ONE
                } else {
                    showList[i].spanType = MallTilesMultiAdapter.TYPE_SPAN_TWO
                }
            }
        }
        return showList
    }
}

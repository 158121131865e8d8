/*
 * Shows a CMS tiles component as a two-column grid inside the bound row. A bind whose content is
 * not a non-empty ArrayList asks the callback to refresh the page. Otherwise it installs a span
 * lookup sized by item count, clears old decorations and builds a multi-type adapter on the main
 * thread. getShowList and the span lookup must agree: a tile marked TYPE_SPAN_ONE is the one given
 * both columns.
 */
package com.alvito.cms.components.delegate

import android.annotation.SuppressLint
import android.content.Context
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvito.cms.components.callback.CmsComponentTilesInToOutCallBack
import com.alvito.cms.components.databinding.CmsComponentTilesProviderBinding
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentPorcelainContentBean
import com.drakeet.multitype.ItemViewDelegate
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class CmsComponentTilesDelegate(
    private val fragment: Fragment,
    private val appSource: String,
    private val isEnglish: Boolean = false,
    private val callBack: CmsComponentTilesInToOutCallBack,
) : ItemViewDelegate<CmsComponentBean, CmsComponentTilesDelegate.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val binding = CmsComponentTilesProviderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CmsComponentBean) {

        // Non-ArrayList or empty content leaves the grid untouched and posts the refresh callback
        // on the root view to run 50 ms later.
        if (item.content !is ArrayList<*>) {
            holder.binding.root.postDelayed({
                callBack.onRefreshCmsComponentPage(item)
            }, 50)
            return
        }

        val content = item.content as ArrayList<CmsComponentPorcelainContentBean>
        if (content.isEmpty()) {
            holder.binding.root.postDelayed({
                callBack.onRefreshCmsComponentPage(item)
            }, 50)
            return
        }

        // The manager, decorations and adapter are all replaced on every bind, because a recycled
        // holder still carries the previous item's setup.
        holder.binding.rv.layoutManager = gridLayoutManager(holder, content)
        removeItemDecorationAtZero(holder)
        bindingMultiAdapter(content, item, holder)
    }


    //两列网格，按数量决定每个item占几列
    private fun gridLayoutManager(holder: ViewHolder, content: ArrayList<CmsComponentPorcelainContentBean>): GridLayoutManager {
        val layoutManager = GridLayoutManager(holder.binding.rv.context, 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Span per position by total count: 1 item gets 2 (full width); 2 or 4 items get 1
                // each; for 3, positions 0 and 1 get 1 and position 2 gets 2; 5 or more get 1
                // each. This reads the full content size, not the capped list.
                return if (content.size == 1) 2 else if (content.size == 2 || content.size == 4) 1 else if (content.size == 3) if (position < 2) 1 else 2 else 1
            }
        }
        return layoutManager
    }


    //清除所有的间隔 notify 需要清掉
    private fun removeItemDecorationAtZero(holder: ViewHolder) {
        // Removing index 0 until the count reaches zero works because the remaining decorations
        // shift down after each removal.
        while (holder.binding.rv.itemDecorationCount > 0) {
            holder.binding.rv.removeItemDecorationAt(0)
        }
    }

    //按spanType使用多布局适配器
    @SuppressLint("CheckResult")
    private fun bindingMultiAdapter(
        content: ArrayList<CmsComponentPorcelainContentBean>,
        item: CmsComponentBean,
        holder: ViewHolder,
    ) {

        // just() evaluates getShowList immediately on the binding thread; the result is delivered
        // on the main thread and disposed at the view lifecycle's ON_DESTROY.
        Observable.just(getShowList(content))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment.viewLifecycleOwner, Lifecycle.Event.ON_DESTROY)))
            .subscribe(Consumer { it: MutableList<CmsComponentPorcelainContentBean> ->
                val multiAdapter =
                    CmsComponentTilesMultiAdapter(item.currentServerTime + (SystemClock.elapsedRealtime() - item.currentServerTimeAt), item.floorNum, appSource, isEnglish, callBack)
                multiAdapter.setNewInstance(it)
                holder.binding.rv.adapter = multiAdapter
            })
    }

    /**
     * Caps the list at five and sets spanType in place: 1 gets TYPE_SPAN_ONE; 2 or 4 get
     * TYPE_SPAN_TWO; for 3, the first two get TYPE_SPAN_TWO and the third gets TYPE_SPAN_ONE.
     * subList is a view, so the caller's beans change.
     */
    private fun getShowList(list: MutableList<CmsComponentPorcelainContentBean>): MutableList<CmsComponentPorcelainContentBean> {
        var showList: MutableList<CmsComponentPorcelainContentBean> = list
        if (list.size >= 5) {
            showList = list.subList(0, 5)
        }
        if (showList.size == 1) {
            for (bean in showList) {
                bean.spanType = CmsComponentTilesMultiAdapter.TYPE_SPAN_ONE
            }
        }
        if (showList.size == 2 || showList.size == 4) {
            for (bean in showList) {
                bean.spanType = CmsComponentTilesMultiAdapter.TYPE_SPAN_TWO
            }
        }

        if (showList.size == 3) {
            for (i in showList.indices) {
                if (i == 2) showList[i].spanType = CmsComponentTilesMultiAdapter.TYPE_SPAN_ONE else showList[i].spanType = CmsComponentTilesMultiAdapter.TYPE_SPAN_TWO
            }
        }
        return showList
    }

    class ViewHolder(val binding: CmsComponentTilesProviderBinding) : RecyclerView.ViewHolder(binding.root)

}

/*
 * Renders one CMS floor whose content should be a nav-grid bean as a nested RecyclerView, choosing
 * that list's column count and adapter from how many seniors the first category holds. Content
 * that fails validation is not drawn; instead a page refresh is requested through the callback
 * after a short delay. The same callback, together with the item's floor number, is passed into
 * each nested adapter, so clicks inside the grid reach the same receiver.
 */
package com.alvito.cms.components.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alvito.cms.components.callback.CmsComponentAggNavGridInToOutCallBack
import com.alvito.cms.components.databinding.CmsComponentAggnavgridSingleKkDelegateBinding
import com.alvito.cms.components.model.CmsComponentAggNavGridKinKongContentBean
import com.alvito.cms.components.model.CmsComponentBean
import com.drakeet.multitype.ItemViewDelegate

/**
 * isEnglish reaches only the adapter used for three or more seniors; callBack receives the refresh
 * requests and is also handed to every nested adapter.
 */
class CmsComponentSingleKingKongDelegate(
    private val isEnglish: Boolean = false,
    private val callBack: CmsComponentAggNavGridInToOutCallBack
) : ItemViewDelegate<CmsComponentBean, CmsComponentSingleKingKongDelegate.ViewHolder>() {

    /**
     * Inflates with the parent's context and attachToParent false because RecyclerView attaches
     * holder views itself; the context parameter is not used.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val view = CmsComponentAggnavgridSingleKkDelegateBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(view)
    }

    /**
     * Three guards run in order: content type, non-empty category list, then a usable first
     * category. Each failure posts onRefreshCmsComponentPage 50 ms later on the root view and
     * returns without touching rv, so the callback runs after this bind has returned.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: CmsComponentBean) {
        if (item.content !is CmsComponentAggNavGridKinKongContentBean) {
            holder.binding.root.postDelayed({
                callBack.onRefreshCmsComponentPage(item)
            }, 50)
            return
        }
        // The is-check above guarantees this cast succeeds.
        val contentBean = item.content as CmsComponentAggNavGridKinKongContentBean
        if (contentBean.categories.isNullOrEmpty()) {
            holder.binding.root.postDelayed({
                callBack.onRefreshCmsComponentPage(item)
            }, 50)
            return
        }
        // Only the first category is rendered; any later categories are ignored.
        val categories = contentBean.categories[0]
        // A category with no seniors or an empty name counts as invalid, just like missing
        // content.
        if (categories.seniors.isNullOrEmpty() || categories.name.isEmpty()) {
            holder.binding.root.postDelayed({
                callBack.onRefreshCmsComponentPage(item)
            }, 50)
            return
        }
        // Size 0 cannot reach here because of the guard. With one item per span, 3 or 4 seniors
        // fill exactly one row, and 5 or more wrap at 5 per row; for example, 7 seniors give a row
        // of 5 and a row of 2.
        when (categories.seniors.size) {
            1 -> {
                // A fresh layout manager and adapter are created on every bind, replacing whatever
                // a recycled holder had.
                val manager = GridLayoutManager(holder.binding.rv.context, 1)
                val adapter =
                    CmsComponentAggNavGridKingKongType1Adapter(categories.name, categories.seniors, item.floorNum, callBack)
                holder.binding.rv.layoutManager = manager
                holder.binding.rv.adapter = adapter
            }
            2 -> {
                val manager = GridLayoutManager(holder.binding.rv.context, 1)
                val adapter =
                    CmsComponentAggNavGridKingKongType2Adapter(categories.name, categories.seniors, item.floorNum, callBack)
                holder.binding.rv.layoutManager = manager
                holder.binding.rv.adapter = adapter
            }
            //3个元素在一行中展示
            3 -> {
                val manager = GridLayoutManager(holder.binding.rv.context, 3)
                val adapter =
                    CmsComponentAggNavGridKingKongType3Adapter(categories.name, categories.seniors, item.floorNum, callBack,isEnglish)
                holder.binding.rv.layoutManager = manager
                holder.binding.rv.adapter = adapter
            }
            //4个元素在一行中展示
            4 -> {
                val manager = GridLayoutManager(holder.binding.rv.context, 4)
                val adapter =
                    CmsComponentAggNavGridKingKongType3Adapter(categories.name, categories.seniors, item.floorNum, callBack,isEnglish)
                holder.binding.rv.layoutManager = manager
                holder.binding.rv.adapter = adapter
            }
            //其余情况一行展示5个元素
            else -> {
                val manager = GridLayoutManager(holder.binding.rv.context, 5)
                val adapter =
                    CmsComponentAggNavGridKingKongType3Adapter(categories.name, categories.seniors, item.floorNum, callBack,isEnglish)
                holder.binding.rv.layoutManager = manager
                holder.binding.rv.adapter = adapter
            }
        }
    }

    class ViewHolder(val binding: CmsComponentAggnavgridSingleKkDelegateBinding) :
        RecyclerView.ViewHolder(binding.root)
}

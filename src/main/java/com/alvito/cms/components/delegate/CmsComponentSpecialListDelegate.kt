/*
 * Binds a special-list CMS component into a row that holds a horizontal nested RecyclerView.
 * onBindViewHolder checks that the component's content is a non-empty ArrayList. It then gives the
 * nested list a new horizontal LinearLayoutManager and a new CmsComponentSpecialListAdapter built
 * from that list. For content of any other type, or for an empty list, it instead asks the
 * callback 50 ms later to refresh the page for this component, and leaves the row unfilled.
 */
package com.alvito.cms.components.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alvito.cms.components.callback.CmsComponentSpecialListInToOutCallBack
import com.alvito.cms.components.databinding.CmsComponentSpeciallistDelegateBinding
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentSpecialListContentBean
import com.drakeet.multitype.ItemViewDelegate

import java.util.ArrayList

class CmsComponentSpecialListDelegate(
    private val callBack: CmsComponentSpecialListInToOutCallBack,
) :
    ItemViewDelegate<CmsComponentBean, CmsComponentSpecialListDelegate.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val binding = CmsComponentSpeciallistDelegateBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: CmsComponentBean,
    ) {
        if (item.content !is ArrayList<*>) {
            // postDelayed queues the callback on the view's message queue, so it runs after this
            // bind returns rather than inside the bind pass.
            holder.binding.root.postDelayed({
                callBack.onRefreshCmsComponentPage(item)
            }, 50)
            return
        }

        // The is-check proves only that content is an ArrayList, not its element type. The cast is
        // unchecked, so a wrong element type fails only when an element is later read as a bean.
        val dataSource = item.content as ArrayList<CmsComponentSpecialListContentBean>
        if (dataSource.isEmpty()) {
            holder.binding.root.postDelayed({
                callBack.onRefreshCmsComponentPage(item)
            }, 50)
            return
        }

        // The layout manager and adapter are replaced on every bind, so a recycled row shows the
        // current component's list.
        holder.binding.rv.layoutManager = LinearLayoutManager(
            holder.binding.rv.context,
            RecyclerView.HORIZONTAL,
            false
        )
        // onlyTwoItem is true only when there are exactly two beans, which selects the half-screen
        // card width.
        holder.binding.rv.adapter =
            CmsComponentSpecialListAdapter(
                dataSource,
                item.floorNum,
                dataSource.size == 2,
                callBack,
            )
    }

    class ViewHolder(val binding: CmsComponentSpeciallistDelegateBinding) :
        RecyclerView.ViewHolder(binding.root)
}

/*
 * Binds a CMS slide-image component as a row holding a horizontal RecyclerView. When the component
 * content is a non-empty ArrayList, it installs a new MallSlideImageAdapter over that list. The
 * adapter is flagged for two-item sizing when the list holds exactly two entries. Otherwise it
 * posts the item on the mall_refresh_cms_page bus channel after 50 ms and leaves the row unbound.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentSpecialListContentBean
import com.alvito.maxstore.mod.mall.databinding.MallSlideImageDelegateBinding
import com.drakeet.multitype.ItemViewDelegate
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.ArrayList

class MallSlideImageDelegate : ItemViewDelegate<CmsComponentBean, MallSlideImageDelegate.ViewHolder>() {
    class ViewHolder(binding: MallSlideImageDelegateBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding: MallSlideImageDelegateBinding = binding

    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val binding = MallSlideImageDelegateBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CmsComponentBean) {
        item.content.let {
            when (it) {
                // Null content also lands here, because null is not an ArrayList.
                !is ArrayList<*> -> {
                    LiveEventBus.get<CmsComponentBean>("mall_refresh_cms_page").postDelay(item, 50);
                }
                else -> {
                    if (it.isEmpty()||it.size<=0) {
                        LiveEventBus.get<CmsComponentBean>("mall_refresh_cms_page").postDelay(item, 50);
                    } else {
                        // A fresh layout manager and adapter are set on every bind, so a recycled
                        // row never keeps the previous component's images.
                        holder.binding.rv.layoutManager = LinearLayoutManager(
                            holder.binding.rv.context,
                            LinearLayoutManager.HORIZONTAL,
                            false
                        )
                        // The cast is unchecked: elements that are not
                        // CmsComponentSpecialListContentBean only fail later, when the adapter
                        // reads them.
                        holder.binding.rv.adapter = MallSlideImageAdapter(it as ArrayList<CmsComponentSpecialListContentBean>, item.floorNum,it.size==2)
                    }
                }
            }
        }
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
    }
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }
}

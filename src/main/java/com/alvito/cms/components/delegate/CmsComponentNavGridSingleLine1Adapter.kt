/*
 * Binds a list of navigation grid items into a RecyclerView, with one row view per item. Each row
 * shows a name, an image and an optional hot badge, loaded with Glide. onCreateViewHolder inflates
 * the row binding, and onBindViewHolder fills it from the item at the same position in
 * dataResource. Tapping a row reports that item through the callback: first
 * upDateElementClickListener with floorNum, then openLinkUrl with appSource.
 */
package com.alvito.cms.components.delegate

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.alvito.cms.components.callback.CmsComponentNavGridInToOutCallBack
import com.alvito.cms.components.databinding.CmsComponentNavGridSingleline1AdapterBinding
import com.alvito.cms.components.model.CmsComponentNavGridItem

class CmsComponentNavGridSingleLine1Adapter(private val appSource: String, private val isEnglish: Boolean = false, private val callBack: CmsComponentNavGridInToOutCallBack,
                                            private val dataResource: ArrayList<CmsComponentNavGridItem>, private val floorNum: String?) :
    RecyclerView.Adapter<CmsComponentNavGridSingleLine1Adapter.ViewHolder>() {

    /**
     * There is one row per entry in dataResource, so an empty list shows nothing and
     * onBindViewHolder is never called.
     */
    override fun getItemCount(): Int {
        // 显示的item数
        return dataResource.size
    }

    class ViewHolder(val binding: CmsComponentNavGridSingleline1AdapterBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            CmsComponentNavGridSingleline1AdapterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = dataResource[position]
        // Only non-empty names and image URLs are written; otherwise the view keeps whatever it
        // already shows.
        if (!TextUtils.isEmpty(item.name)) {
            holder.binding.tvName.text = item.name
        }
        if (!TextUtils.isEmpty(item.imgUrl)) {
            Glide.with(holder.binding.ivImage).load(item.imgUrl)
                .into(holder.binding.ivImage)
        }

        // The badge is hidden explicitly when hotUrl is empty, so a reused holder does not keep
        // the badge of an earlier item.
        if (!TextUtils.isEmpty(item.hotUrl)) {
            holder.binding.ivHot.visibility = View.VISIBLE
            Glide.with(holder.binding.ivHot).load(item.hotUrl)
                .into(holder.binding.ivHot)
        } else {
            holder.binding.ivHot.visibility = View.GONE
        }

        holder.binding.root.setOnClickListener {
            callBack.upDateElementClickListener(floorNum, item)
            callBack.openLinkUrl(appSource, item)
        }

    }
}

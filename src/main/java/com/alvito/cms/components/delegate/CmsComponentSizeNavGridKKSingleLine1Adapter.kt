/*
 * Adapter for a single-layout nav-grid row, with one image, one name view and one hot badge per
 * cell and no big/small switch or language handling. An item with extendType 1 shows a bundled
 * "others" label and icon and opens an extend popup when clicked. Any other item shows its own
 * name, its image (imgUrl first, then imgUrlSmall) and an optional hot badge, and a click on it is
 * reported to the callback along with the floor number.
 */
package com.alvito.cms.components.delegate

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.alvito.cms.components.R
import com.alvito.cms.components.callback.CmsComponentSizeNavGridInToOutCallBack
import com.alvito.cms.components.databinding.CmsComponentSizenavgridKkSingleline1AdapterBinding
import com.alvito.cms.components.model.CmsKKSizeNavGridSenior

import java.util.ArrayList

/**
 * floorNum is forwarded unchanged with every click.
 */
class CmsComponentSizeNavGridKKSingleLine1Adapter(
    private val dataResource: ArrayList<CmsKKSizeNavGridSenior>,
    private val floorNum: String?,
    private val callBack: CmsComponentSizeNavGridInToOutCallBack
) : RecyclerView.Adapter<CmsComponentSizeNavGridKKSingleLine1Adapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = CmsComponentSizenavgridKkSingleline1AdapterBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = dataResource.get(position)
        // extendType 1 marks the "others" entry; its name and URLs are not read.
        if (item.extendType == 1) {
            holder.binding.tvName.text = holder.binding.tvName.context.resources.getString(R.string.cms_text_passport_others)
            Glide.with(holder.binding.ivImage).load(R.mipmap.res_kk_extend_icon)
                .into(holder.binding.ivImage)
        } else {
            // An empty name leaves tvName unchanged.
            if (!TextUtils.isEmpty(item.name)) {
                holder.binding.tvName.text = item.name
            }
            Glide.with(holder.binding.ivImage).load(getCurrentShowImageUrl(item)).into(holder.binding.ivImage)
            // The badge is hidden explicitly when hotUrl is empty, so a recycled holder does not
            // show a stale badge.
            if (!TextUtils.isEmpty(item.hotUrl)) {
                holder.binding.ivHot.visibility = View.VISIBLE
                Glide.with(holder.binding.ivHot).load(item.hotUrl).into(holder.binding.ivHot)
            } else {
                holder.binding.ivHot.visibility = View.GONE
            }
        }
        // The listener is reassigned on every bind and captures the current item; extendType
        // decides between the popup and a plain item click.
        holder.binding.root.setOnClickListener {
            if (item.extendType == 1) {
                callBack.showCMSSizeNavGridExtendPopup(floorNum, "tabName", item)
            } else {
                callBack.onItemViewClickListener(floorNum, item)
            }
        }
    }

    /**
     * Prefers imgUrl and then imgUrlSmall, returning null when both are null or empty.
     */
    private fun getCurrentShowImageUrl(item: CmsKKSizeNavGridSenior): String? {
        return if (!TextUtils.isEmpty(item.imgUrl)) {
            item.imgUrl
        } else if (!TextUtils.isEmpty(item.imgUrlSmall)) {
            item.imgUrlSmall
        } else {
            null
        }
    }

    override fun getItemCount(): Int = dataResource.size
    class ViewHolder(val binding: CmsComponentSizenavgridKkSingleline1AdapterBinding) :
        RecyclerView.ViewHolder(binding.root)
}

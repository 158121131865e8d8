/*
 * Lays out a horizontal strip of size-nav entries, one item view per entry, with widths that split
 * the screen width evenly. onBindViewHolder first sizes the item root, then sets the name's line
 * limit from isEnglish, then fills the name, image and hot badge. Last, it wires the root's click
 * to the callback with floorNum. Entries with extendType 1 show a fixed string and icon and open
 * the extend popup instead of reporting an item click.
 */
package com.alvito.cms.components.delegate

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.alvito.cms.components.callback.CmsComponentSizeNavGridInToOutCallBack
import com.alvito.cms.components.databinding.CmsComponentSizenavgridKkAdapterBinding
import com.alvito.cms.components.model.CmsKKSizeNavGridSenior

import java.util.ArrayList

class CmsComponentSizeNavGridKKSingleLineAdapter(
    private val dataResource: ArrayList<CmsKKSizeNavGridSenior>,
    private val floorNum: String?,
    private val callBack: CmsComponentSizeNavGridInToOutCallBack,
    private val isEnglish: Boolean = false
) :
    RecyclerView.Adapter<CmsComponentSizeNavGridKKSingleLineAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CmsComponentSizenavgridKkAdapterBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each width is the screen width less 10dp on each side, divided by the number of entries.
        // For example, a 1080px screen at density 3 with four entries gives (1080 - 60) / 4 =
        // 255px, and integer division drops any remainder. RecyclerView binds only when
        // getItemCount is above zero, so size is never 0 here.
        val lp = holder.binding.root.layoutParams
        val size = dataResource.size
        lp.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(10f) * 2) / size
        // Assigning layoutParams back makes the view request a layout with the new width.
        holder.binding.root.layoutParams = lp

        if (isEnglish){
            holder.binding.tvName.maxLines = 2
        }else{
            holder.binding.tvName.maxLines = 1
        }

        // Unlike the two-column adapter, this one binds the entry at the given position.
        val item = dataResource[position]
        // Fill in the text data
        if (item.extendType == 1) {
            holder.binding.tvName.text =
                holder.binding.tvName.context.resources
                    .getString(com.alvito.cms.components.R.string.cms_text_passport_others)
            Glide.with(holder.binding.ivImage)
                .load(com.alvito.cms.components.R.mipmap.res_kk_extend_icon)
                .into(holder.binding.ivImage)
        } else {
            if (!TextUtils.isEmpty(item.name)) {
                holder.binding.tvName.text = item.name.toString()
            }

            // Fill in the image data
            Glide.with(holder.binding.ivImage)
                .load(getCurrentShowImageUrl(item))
                .into(holder.binding.ivImage)
            // The badge is shown and loaded when hotUrl is non-empty. Otherwise it is set to GONE,
            // which also hides a badge left from an earlier bind of this view.
            if (!TextUtils.isEmpty(item.hotUrl)) {
                holder.binding.ivHot.visibility = View.VISIBLE
                Glide.with(holder.binding.ivHot).load(item.hotUrl).into(holder.binding.ivHot)
            } else {
                holder.binding.ivHot.visibility = View.GONE
            }
        }

        // Click event
        holder.binding.root.setOnClickListener {
            // The listener captures this bind's item. Extend entries pass the literal label
            // "tabName" to the popup callback.
            if (item.extendType == 1) {
                callBack.showCMSSizeNavGridExtendPopup(floorNum, "tabName", item)
            } else {
                callBack.onItemViewClickListener(floorNum, item)
            }
        }
    }

    /**
     * Returns imgUrl if it is non-empty, else imgUrlSmall if that is non-empty, else null.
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

    /**
     * There is one item view per entry, so the strip has exactly dataResource.size cells.
     */
    override fun getItemCount() = dataResource.size

    class ViewHolder(val binding: CmsComponentSizenavgridKkAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)
}

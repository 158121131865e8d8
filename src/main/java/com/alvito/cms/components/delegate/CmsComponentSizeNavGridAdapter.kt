/*
 * Adapter for size nav-grid cells, where each cell holds a big-image and a small-image container
 * and each item's showBigImage flag decides which is visible. Items with extendType 1 are drawn as
 * a fixed "others" entry with a bundled string and icon, and a click on one opens an extend popup.
 * Other items load remote images, fall back between the large and small URLs, and show an optional
 * hot badge, and a click on them is reported as a plain item click. isEnglish only sets how many
 * lines the name may wrap to.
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
import com.alvito.cms.components.databinding.CmsComponentSizeNavGridAdapterBinding
import com.alvito.cms.components.model.CmsKKSizeNavGridSenior

import java.util.ArrayList

/**
 * dataResource is read by position and for the count; floorNum is passed unchanged into every
 * click callback.
 */
class CmsComponentSizeNavGridAdapter(
    private val dataResource: ArrayList<CmsKKSizeNavGridSenior>,
    private val floorNum: String?,
    private val callBack: CmsComponentSizeNavGridInToOutCallBack,
    private val isEnglish: Boolean = false
) : RecyclerView.Adapter<CmsComponentSizeNavGridAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = CmsComponentSizeNavGridAdapterBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(view)
    }

    /**
     * Max lines are set on both name views for every bind, whichever container ends up visible, so
     * a recycled holder never keeps the other setting.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        //英文时名称最多显示2行
        if (isEnglish) {
            holder.binding.tvName.maxLines = 2
            holder.binding.tvSmallName.maxLines = 2
        } else {
            holder.binding.tvName.maxLines = 1
            holder.binding.tvSmallName.maxLines = 1
        }
        val item = dataResource.get(position)
        // For extendType 1 the item's own name and URLs are ignored in favor of the bundled string
        // and icon.
        if (item.extendType == 1) {
            if (item.showBigImage) {
                // Both containers get an explicit visibility in every branch because holders are
                // recycled and could otherwise show the previous item's layout.
                holder.binding.rlBigImag.visibility = View.VISIBLE
                holder.binding.rlSmallImag.visibility = View.GONE
                holder.binding.tvName.text =
                    holder.binding.tvName.context.resources.getString(R.string.cms_text_passport_others)
                Glide.with(holder.binding.ivImage).load(R.mipmap.res_kk_extend_icon).into(holder.binding.ivImage)
            } else {
                holder.binding.rlSmallImag.visibility = View.VISIBLE
                holder.binding.rlBigImag.visibility = View.GONE
                holder.binding.tvSmallName.text =
                    holder.binding.tvSmallName.context.resources.getString(R.string.cms_text_passport_others)
                Glide.with(holder.binding.ivSmallImage).load(R.mipmap.res_kk_extend_icon)
                    .into(holder.binding.ivSmallImage)
            }
        } else {
            if (item.showBigImage) {
                holder.binding.rlBigImag.visibility = View.VISIBLE
                holder.binding.rlSmallImag.visibility = View.GONE
                // The big layout prefers imgUrl and falls back to imgUrlSmall.
                Glide.with(holder.binding.ivImage).load(getCurrentShowImageUrl(item)).into(holder.binding.ivImage)
                if (!TextUtils.isEmpty(item.name)) {
                    holder.binding.tvName.text = "${item.name}"
                }
                // The badge visibility is set in both cases so that a recycled holder does not
                // keep a badge from an earlier item.
                if (!TextUtils.isEmpty(item.hotUrl)) {
                    holder.binding.ivHot.visibility = View.VISIBLE
                    Glide.with(holder.binding.ivHot).load(item.hotUrl).into(holder.binding.ivHot)
                } else {
                    holder.binding.ivHot.visibility = View.GONE
                }
            } else {
                holder.binding.rlSmallImag.visibility = View.VISIBLE
                holder.binding.rlBigImag.visibility = View.GONE
                // The small layout uses the reverse order, preferring imgUrlSmall before imgUrl.
                Glide.with(holder.binding.ivSmallImage).load(getCurrentShowSmallImageUrl(item)).into(holder.binding.ivSmallImage)
                if (!TextUtils.isEmpty(item.name)) {
                    holder.binding.tvSmallName.text = "${item.name}"
                }
                if (!TextUtils.isEmpty(item.hotUrl)) {
                    holder.binding.ivSmallHot.visibility = View.VISIBLE
                    Glide.with(holder.binding.ivSmallHot).load(item.hotUrl).into(holder.binding.ivSmallHot)
                } else {
                    holder.binding.ivSmallHot.visibility = View.GONE
                }
            }
        }
        // The listener is replaced on each bind and captures this position's item. An extendType 1
        // item opens the popup with the literal tab name "tabName"; any other item is reported
        // through onItemViewClickListener.
        holder.binding.root.setOnClickListener {
            if (item.extendType == 1) {
                callBack.showCMSSizeNavGridExtendPopup(floorNum, "tabName", item)
            } else {
                callBack.onItemViewClickListener(floorNum, item)
            }
        }
    }

    /**
     * Returns the first non-empty value of imgUrl, then imgUrlSmall. For example, a null imgUrl
     * with a set imgUrlSmall yields imgUrlSmall; null comes back only when both are empty or null.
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
     * Mirror of getCurrentShowImageUrl with the order swapped, so a small cell shows the large
     * image only when no small one exists.
     */
    private fun getCurrentShowSmallImageUrl(item: CmsKKSizeNavGridSenior): String? {
        return if (!TextUtils.isEmpty(item.imgUrlSmall)) {
            item.imgUrlSmall
        } else if (!TextUtils.isEmpty(item.imgUrl)) {
            item.imgUrl
        } else {
            null
        }
    }

    override fun getItemCount(): Int = dataResource.size
    class ViewHolder(val binding: CmsComponentSizeNavGridAdapterBinding) : RecyclerView.ViewHolder(binding.root)
}

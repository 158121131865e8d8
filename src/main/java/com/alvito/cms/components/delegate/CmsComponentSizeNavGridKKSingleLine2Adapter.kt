/*
 * Renders one row that shows the first two entries of the list side by side, using Glide for
 * images. onCreateViewHolder inflates the two-half row binding. onBindViewHolder fills the left
 * half from entry 0 and the right half from entry 1, and wires each half's click area to the
 * callback together with floorNum. An entry whose extendType is 1 shows a fixed string and icon
 * and opens the extend popup when tapped. Any other entry shows its own name, image and optional
 * hot badge, and a tap reports an ordinary item click.
 */
package com.alvito.cms.components.delegate

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.alvito.cms.components.callback.CmsComponentSizeNavGridInToOutCallBack
import com.alvito.cms.components.databinding.CmsComponentSizenavgridKkSingleline2AdapterBinding
import com.alvito.cms.components.model.CmsKKSizeNavGridSenior

import java.util.ArrayList

/**
 * Only indexes 0 and 1 of dataResource are ever read, so entries after the second are never shown.
 */
class CmsComponentSizeNavGridKKSingleLine2Adapter(
    private val dataResource: ArrayList<CmsKKSizeNavGridSenior>,
    private val floorNum: String?,
    private val callBack: CmsComponentSizeNavGridInToOutCallBack,
) :
    RecyclerView.Adapter<CmsComponentSizeNavGridKKSingleLine2Adapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CmsComponentSizenavgridKkSingleline2AdapterBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    /**
     * The position argument is not used, since there is only one row. Entry 0 always goes to the
     * left views and entry 1 to the right views, so a list with fewer than two entries throws
     * IndexOutOfBoundsException here.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The loop runs with i = 0 and then i = 1, and each value picks one half in the when
        // below. The two halves write to separate views, so their order does not change the
        // result.
        for (i in 0..1) {
            when (i) {
                0 -> {
                    val item = dataResource[0]
                    // extendType 1 marks the "others" entry. Its own name and image fields are
                    // ignored in favour of a string resource and a bundled mipmap icon.
                    if (item.extendType == 1) {
                        holder.binding.tvName.text =
                            holder.binding.tvName.context.resources
                                .getString(com.alvito.cms.components.R.string.cms_text_passport_others)
                        Glide.with(holder.binding.ivImage)
                            .load(com.alvito.cms.components.R.mipmap.res_kk_extend_icon)
                            .into(holder.binding.ivImage)
                    } else {
                        // Fill in the text data
                        if (!TextUtils.isEmpty(item.name)) {
                            // When name is null or empty, the text view is not written.
                            holder.binding.tvName.text = item.name
                        }

                        // Fill in the image data
                        Glide.with(holder.binding.ivImage)
                            .load(getCurrentShowImageUrl(item))
                            .into(holder.binding.ivImage)
                        // The hot badge is made visible and loaded only when hotUrl is non-empty.
                        // Otherwise it is set to GONE so it takes no space, which also hides a
                        // badge set by an earlier bind of this view.
                        if (!TextUtils.isEmpty(item.hotUrl)) {
                            holder.binding.ivLeftHot.visibility = View.VISIBLE
                            Glide.with(holder.binding.ivLeftHot).load(item.hotUrl)
                                .into(holder.binding.ivLeftHot)
                        } else {
                            holder.binding.ivLeftHot.visibility = View.GONE
                        }
                    }

                    // Click event
                    holder.binding.rlLeft.setOnClickListener {
                        // The listener captures item, so a tap reports the entry bound here.
                        // Extend entries open the popup with the literal label "tabName", and all
                        // other entries go to onItemViewClickListener.
                        if (item.extendType == 1) {
                            callBack.showCMSSizeNavGridExtendPopup(floorNum, "tabName", item)
                        } else {
                            callBack.onItemViewClickListener(floorNum, item)
                        }
                    }
                }
                1 -> {
                    // This mirrors case 0 but uses the right-hand views: tvRightName,
                    // ivRightImage, ivRightHot and rlRight.
                    val item = dataResource[1]
                    if (item.extendType == 1) {
                        holder.binding.tvRightName.text =
                            holder.binding.tvRightName.context.resources
                                .getString(com.alvito.cms.components.R.string.cms_text_passport_others)
                        Glide.with(holder.binding.ivRightImage)
                            .load(com.alvito.cms.components.R.mipmap.res_kk_extend_icon)
                            .into(holder.binding.ivRightImage)
                    } else {
                        // Fill in the text data
                        if (!TextUtils.isEmpty(item.name)) {
                            holder.binding.tvRightName.text = item.name
                        }

                        // Fill in the image data
                        Glide.with(holder.binding.ivRightImage)
                            .load(getCurrentShowImageUrl(item))
                            .into(holder.binding.ivRightImage)
                        if (!TextUtils.isEmpty(item.hotUrl)) {
                            holder.binding.ivRightHot.visibility = View.VISIBLE
                            Glide.with(holder.binding.ivRightHot).load(item.hotUrl)
                                .into(holder.binding.ivRightHot)
                        } else {
                            holder.binding.ivRightHot.visibility = View.GONE
                        }
                    }

                    // Click event
                    holder.binding.rlRight.setOnClickListener {
                        if (item.extendType == 1) {
                            callBack.showCMSSizeNavGridExtendPopup(floorNum, "tabName", item)
                        } else {
                            callBack.onItemViewClickListener(floorNum, item)
                        }
                    }
                }
            }

        }
    }

    /**
     * Prefers imgUrl, falls back to imgUrlSmall, and returns null when both are null or empty. For
     * example, imgUrl "" with imgUrlSmall "s.png" gives "s.png".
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
     * A single row showing the first two items
     */
    override fun getItemCount() = 1

    /**
     * The holder keeps the generated binding, so bind code reaches every view directly without
     * lookups.
     */
    class ViewHolder(val binding: CmsComponentSizenavgridKkSingleline2AdapterBinding) :
        RecyclerView.ViewHolder(binding.root)
}

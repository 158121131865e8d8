/*
 * Binds an image-text seat of the chip area: one image fills the card, and a tap reports the seat
 * through the callback. Items of type MULTI_TYPE_IMAGE_TEXT reach this provider, whose
 * view-binding ViewHolder convert casts back before loading the image with Glide.
 */
package com.alvito.cms.components.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alvito.cms.components.R
import com.alvito.cms.components.callback.CmsComponentChipAreaThreeInToOutCallBack
import com.alvito.cms.components.databinding.CmsChipAreaThreeImageTextItemBinding
import com.alvito.cms.components.model.FrontOperateSeatMini

/**
 * <p>Title: CmsChipAreaThreeImageTextProvider</p>
 * <p>Description: 图文</p>
 */
class CmsChipAreaThreeImageTextProvider(
    private val flootNum: String?,
    @Suppress("PropertyName") private val callBack: CmsComponentChipAreaThreeInToOutCallBack
) : BaseItemProvider<FrontOperateSeatMini>() {

    /**
     * Must match the type the multi adapter assigns to image-text seats, or this provider never
     * binds them.
     */
    override val itemViewType: Int
        get() = CmsChipAreaThreeMultiAdapter.MULTI_TYPE_IMAGE_TEXT

    override val layoutId: Int
        get() = R.layout.cms_chip_area_three_image_text_item

    /**
     * Inflates through view binding without attaching to the parent, so convert can use binding
     * fields and the RecyclerView adds the view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CmsChipAreaThreeImageTextItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * A null imageDto clears the image and the click listener, so a recycled view shows nothing from
     * a previous seat.
     */
    override fun convert(holder: BaseViewHolder, item: FrontOperateSeatMini) {
        val viewHolder = holder as ViewHolder
        // 图文图片
        val imageDto = item.imageDto ?: run {
            Glide.with(viewHolder.binding.ivImageTextBg).clear(viewHolder.binding.ivImageTextBg)
            viewHolder.binding.root.setOnClickListener(null)
            return
        }
        val imageUrl = imageDto.imageUrl
        // A null or empty URL cancels the Glide request and paints a white background in place of
        // an image.
        if (imageUrl.isNullOrEmpty()) {
            Glide.with(viewHolder.binding.ivImageTextBg).clear(viewHolder.binding.ivImageTextBg)
            viewHolder.binding.ivImageTextBg.setBackgroundColor(viewHolder.binding.ivImageTextBg.resources.getColor(R.color.cms_col_ffffff))
        } else {
            Glide.with(viewHolder.binding.ivImageTextBg)
                .load(imageUrl)
                .into(viewHolder.binding.ivImageTextBg)
        }

        // The listener captures this bind's imageDto and item, so each bind replaces the listener
        // left by the previous seat.
        viewHolder.binding.root.setOnClickListener {
            callBack.onChipAreaThreeImageTextClickListener(flootNum, item, imageDto)
        }
    }

    /**
     * Wraps the binding so convert's cast gives direct access to the views.
     */
    class ViewHolder(val binding: CmsChipAreaThreeImageTextItemBinding) : BaseViewHolder(binding.root)
}

/*
 * Shows special-list images as fixed-height cards in a list, one card per content bean, loaded
 * with Glide. Each bind first sizes the card. It then either loads the bean's url and sets a click
 * listener or, when there is no url, clears the image and the listener. onlyTwoItem switches
 * between two half-screen cards and fixed 156dp cards. Taps reach the callback only for beans that
 * have a link.
 */
package com.alvito.cms.components.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.alvito.cms.components.callback.CmsComponentSpecialListInToOutCallBack
import com.alvito.cms.components.databinding.CmsComponentSpeciallistAdapterBinding
import com.alvito.cms.components.model.CmsComponentSpecialListContentBean

import java.util.ArrayList

/**
 * onlyTwoItem is read only by setRLideImageLayoutParams, where it chooses the card width.
 */
class CmsComponentSpecialListAdapter(
    private val dataResource: ArrayList<CmsComponentSpecialListContentBean>,
    private val floorNum: String?,
    private val onlyTwoItem: Boolean = false, // Whether there are exactly two images
    private val callBack: CmsComponentSpecialListInToOutCallBack,
) :
    RecyclerView.Adapter<CmsComponentSpecialListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CmsComponentSpeciallistAdapterBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = dataResource[position]
        // Items without a url get the card size but no image or listener; any previous image
        // and listener on a recycled view are cleared.
        setRLideImageLayoutParams(holder)
        if (!item.url.isNullOrEmpty()) {
            loadImageUrl(holder, item)
            initClickListener(holder, position, item)
        } else {
            // Clearing through Glide cancels any pending load for this view, so a late result
            // cannot refill the emptied card.
            Glide.with(holder.binding.ivImage).clear(holder.binding.ivImage)
            holder.binding.ivImage.setImageDrawable(null)
            holder.binding.ivImage.setOnClickListener(null)
        }
    }

    /**
     * The position captured here is the bind-time position and is passed on together with the bean
     * and floorNum.
     */
    private fun initClickListener(
        holder: ViewHolder,
        position: Int,
        item: CmsComponentSpecialListContentBean,
    ) {
        // Image click, only when a link is set
        holder.binding.ivImage.setOnClickListener {
            // A bean that has a url but no link still gets a listener, but tapping it does
            // nothing.
            if (!item.link.isNullOrEmpty()) {
                callBack.onImageViewClickListener(position, item, floorNum)
            }
        }
    }

    /**
    Load the image address
     */
    private fun loadImageUrl(holder: ViewHolder, item: CmsComponentSpecialListContentBean) {
        Glide.with(holder.binding.ivImage).load(item.url)
            .into(holder.binding.ivImage)
    }

    private fun setRLideImageLayoutParams(holder: ViewHolder) {
        // The cast requires rlSlideImage's params to be RecyclerView.LayoutParams, which holds
        // when it is the item's root. Any other params type throws ClassCastException.
        val rlSlideImageLp = holder.binding.rlSlideImage.layoutParams as RecyclerView.LayoutParams
        if (onlyTwoItem) {
            rlSlideImageLp.marginStart = SizeUtils.dp2px(2.5f)
            rlSlideImageLp.marginEnd = SizeUtils.dp2px(2.5f)
            // Two cards share the screen width less 25dp. On a 1080px screen at density 3 that is
            // (1080 - 75) / 2 = 502px each, plus 2.5dp margins on both sides.
            rlSlideImageLp.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(25f)) / 2
            rlSlideImageLp.height = SizeUtils.dp2px(88f)
        } else {
            rlSlideImageLp.marginStart = SizeUtils.dp2px(2.5f)
            rlSlideImageLp.marginEnd = SizeUtils.dp2px(2.5f)
            // Otherwise every card is fixed at 156dp wide, whatever the screen width.
            rlSlideImageLp.width = SizeUtils.dp2px(156f)
            rlSlideImageLp.height = SizeUtils.dp2px(88f)

        }
    }

    override fun getItemCount() = dataResource.size

    class ViewHolder(val binding: CmsComponentSpeciallistAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)
}

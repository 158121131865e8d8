/*
 * Binds a list of capsule images. Each item loads its picture, shows or hides its operation name,
 * and reports taps with its position, floor number and the whole content bean. Padding depends on
 * both hasBackground and the number of pictures. With more than four, each item is followed by a
 * fixed 6dp gap and only the first gets a 10dp leading edge. With exactly four, the three inner
 * gaps divide the leftover screen width. With fewer than four, padding is left as it was.
 */
package com.alvito.cms.components.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.alvito.cms.components.callback.CmsComponentCapsuleInToOutCallBack
import com.alvito.cms.components.databinding.CmsComponentCapsuleItemBinding
import com.alvito.cms.components.model.CmsComponentCapsuleContentBean
import com.alvito.cms.components.model.OperationPic

class CmsComponentCapsuleAdapter(
    val hasBackground: Boolean,
    val operationPics: ArrayList<OperationPic>,
    val floorNum: String?,
    val content: CmsComponentCapsuleContentBean,
    val callBack: CmsComponentCapsuleInToOutCallBack
) : RecyclerView.Adapter<CmsComponentCapsuleAdapter.ViewHolder>() {

    class ViewHolder(val binding: CmsComponentCapsuleItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CmsComponentCapsuleItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = operationPics[position] ?: return
        if (hasBackground) {
            // With more than four items, the first gets 10dp on its start and every item gets 6dp
            // on its end.
            if (operationPics.size > 4) {
                if (position == 0) {
                    holder.itemView.setPadding(SizeUtils.dp2px(10f), 0, SizeUtils.dp2px(6f), 0)
                } else {
                    holder.itemView.setPadding(0, 0, SizeUtils.dp2px(6f), 0)
                }
            } else if (operationPics.size == 4) {
                // The leftover width is split into three inner gaps. On a 1080px screen at density
                // 3 this is (1080 - 120 - 936) / 3 = 8px. Item 0 also gets 10dp before it and item
                // 3 gets 10dp after it.
                val spPadding =
                    ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40f) - (SizeUtils.dp2px(78f)) * 4) / 3f).toInt()
                when (position) {
                    0 -> {
                        holder.itemView.setPadding(SizeUtils.dp2px(10f), 0, spPadding, 0)
                    }
                    1, 2 -> {
                        holder.itemView.setPadding(0, 0, spPadding, 0)
                    }
                    3 -> {
                        holder.itemView.setPadding(0, 0, SizeUtils.dp2px(10f), 0)
                    }
                }
            }
        } else {
            if (operationPics.size > 4) {
                if (position == 0) {
                    holder.itemView.setPadding(SizeUtils.dp2px(10f), 0, SizeUtils.dp2px(6f), 0)
                } else {
                    holder.itemView.setPadding(0, 0, SizeUtils.dp2px(6f), 0)
                }
            } else if (operationPics.size == 4) {
                // This reserves 20dp instead of 40dp, so the gaps are wider. On the same screen:
                // (1080 - 60 - 936) / 3 = 28px.
                val spPadding =
                    ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(20f) - (SizeUtils.dp2px(78f)) * 4) / 3f).toInt()
                when (position) {
                    0 -> {
                        holder.itemView.setPadding(SizeUtils.dp2px(10f), 0, spPadding, 0)
                    }
                    1, 2 -> {
                        holder.itemView.setPadding(0, 0, spPadding, 0)
                    }
                    3 -> {
                        holder.itemView.setPadding(0, 0, SizeUtils.dp2px(10f), 0)
                    }
                }
            }
        }
        // The image is loaded again on every bind, with no placeholder set.
        Glide.with(holder.binding.root.context)
            .load(data.imgUrl)
            .into(holder.binding.easyIvCapsuleItemBg)
        // Visibility is set in both branches, so a recycled holder never keeps the previous item's
        // label state.
        if (data.tagShow) {
            holder.binding.easyTvOperationName.text = data.operationName
            holder.binding.easyTvOperationName.visibility = View.VISIBLE
        } else {
            holder.binding.easyTvOperationName.visibility = View.GONE
        }
        // The position is captured at bind time and passed to the callback along with
        // hasBackground, floorNum, the content bean and this item's picture.
        holder.binding.root.setOnClickListener {
            callBack.onCapsuleItemClickListener(
                hasBackground, floorNum, position, content, data
            )
        }
    }

    override fun getItemCount(): Int {
        return operationPics.size
    }
}

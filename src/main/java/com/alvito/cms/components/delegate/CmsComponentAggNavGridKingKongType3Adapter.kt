/*
 * Binds a grid of CmsAggNavGridKKSenior entries, one per cell, and an isEnglish flag sets how many
 * lines each label may use. Entries with extendType 1 show the shared extend string and icon and
 * open the extend popup on tap. The rest show their own name and image and report taps through
 * onItemViewClickListener, along with the tab name and floor number given at construction.
 */
package com.alvito.cms.components.delegate

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.alvito.cms.components.R
import com.alvito.cms.components.callback.CmsComponentAggNavGridInToOutCallBack
import com.alvito.cms.components.databinding.CmsComponentAggnavgridKkType3AdapterBinding
import com.alvito.cms.components.model.CmsAggNavGridKKSenior

class CmsComponentAggNavGridKingKongType3Adapter(
    private val tabName: String?,
    private val dataResource: ArrayList<CmsAggNavGridKKSenior>,
    private val floorNum: String?,
    private val callBack: CmsComponentAggNavGridInToOutCallBack,
    private val isEnglish: Boolean = false
) : RecyclerView.Adapter<CmsComponentAggNavGridKingKongType3Adapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            CmsComponentAggnavgridKkType3AdapterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return dataResource.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // maxLines is set on every bind, in both branches, because holders are recycled and a
        // value left from an earlier bind would otherwise carry over; English labels get two lines
        // and the rest get one.
        if (isEnglish) {
            holder.binding.tvName.maxLines = 2
        }else{
            holder.binding.tvName.maxLines = 1
        }
        val data = dataResource[position]
        if (data.extendType == 1) {
            holder.binding.tvName.text =
                holder.binding.tvName.context.getResources().getString(R.string.cms_text_passport_others)
            Glide.with(holder.binding.ivImage)
                .load(R.mipmap.res_kk_extend_icon)
                .into(holder.binding.ivImage)
        } else {
            if (!TextUtils.isEmpty(data.name)) {
                holder.binding.tvName.text = data.name
            }
            try {
                if (!TextUtils.isEmpty(data.imgUrl)) {
                    Glide.with(holder.binding.ivImage)
                        .load(data.imgUrl)
                        .into(holder.binding.ivImage)
                }
            }catch (e: Throwable){}

        }
        // The click uses the same extendType check as the bind above, so each cell's tap action
        // matches what it shows; position is the value captured at this bind.
        holder.binding.root.setOnClickListener {
            if (data.extendType == 1) {
                callBack.showCmsKingKongExtendPopup(floorNum, tabName, data)
            } else {
                callBack.onItemViewClickListener(floorNum, tabName, position, data)
            }
        }
    }


    class ViewHolder(val binding: CmsComponentAggnavgridKkType3AdapterBinding) :
        RecyclerView.ViewHolder(binding.root)
}

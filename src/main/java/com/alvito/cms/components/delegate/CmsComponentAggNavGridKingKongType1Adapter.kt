/*
 * Binds a flat grid of CmsAggNavGridKKSenior entries, one cell per list element, each with a name
 * and an image loaded by Glide. An entry with extendType 1 is drawn as a fixed extend cell from
 * local resources, and tapping it asks the callback to show the extend popup. Other entries show
 * their own name and image URL and report the tap through onItemViewClickListener. The tab name
 * and floor number given at construction are passed back on every click.
 */
package com.alvito.cms.components.delegate

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.alvito.cms.components.R
import com.alvito.cms.components.callback.CmsComponentAggNavGridInToOutCallBack
import com.alvito.cms.components.databinding.CmsComponentAggnavgridKkType1AdapterBinding
import com.alvito.cms.components.model.CmsAggNavGridKKSenior

class CmsComponentAggNavGridKingKongType1Adapter(
    private val tabName: String?,
    private val dataResource: ArrayList<CmsAggNavGridKKSenior>,
    private val floorNum: String?,
    private val callBack: CmsComponentAggNavGridInToOutCallBack
) : RecyclerView.Adapter<CmsComponentAggNavGridKingKongType1Adapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            CmsComponentAggnavgridKkType1AdapterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ViewHolder(binding)
    }

    /**
     * One cell per entry, so an empty list shows nothing.
     */
    override fun getItemCount(): Int {
        return dataResource.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = dataResource[position]
        // For extendType 1 the entry's own name and imgUrl are ignored, and the shared string
        // resource and mipmap icon are used instead.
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
            if (!TextUtils.isEmpty(data.imgUrl)) {
                Glide.with(holder.binding.ivImage)
                    .load(data.imgUrl)
                    .into(holder.binding.ivImage)
            }
        }
        // The listener captures this bind's data and position, so it is replaced each time the
        // holder is rebound to another row.
        holder.binding.root.setOnClickListener {
            if (data.extendType == 1) {
                callBack.showCmsKingKongExtendPopup(floorNum, tabName, data)
            } else {
                callBack.onItemViewClickListener(floorNum, tabName, position, data)
            }
        }
    }


    class ViewHolder(val binding: CmsComponentAggnavgridKkType1AdapterBinding) :
        RecyclerView.ViewHolder(binding.root)
}

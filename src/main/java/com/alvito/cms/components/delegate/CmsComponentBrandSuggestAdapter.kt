/*
 * Lays each brand out as a fixed-size grid cell that shows its name and its logo, and reports taps
 * through the callback along with the floor number and title the adapter was built with. The
 * adapter keeps the list it receives and reads it by position, so getItemCount and
 * onBindViewHolder always work on the same list.
 */
package com.alvito.cms.components.delegate

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.alvito.cms.components.R
import com.alvito.cms.components.callback.CmsComponentBrandSuggestInToOutCallBack
import com.alvito.cms.components.databinding.CmsComponentBrandSuggestAdapterBinding
import com.alvito.cms.components.model.FrontManageBrand
import com.alvito.cms.components.utils.AppSourceEnum

class CmsComponentBrandSuggestAdapter(
    private val appSource: String,
    private val isEnglish: Boolean = false,
    private val dataResource: ArrayList<FrontManageBrand>,
    private val floorNum: String?,
    private val callBack: CmsComponentBrandSuggestInToOutCallBack,
    private val title: String?
) : RecyclerView.Adapter<CmsComponentBrandSuggestAdapter.ViewHolder>() {

    class ViewHolder(val binding: CmsComponentBrandSuggestAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CmsComponentBrandSuggestAdapterBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val brand = dataResource[position]

        // Screen width minus four 10dp gaps and three 5dp gaps, split over four columns. For
        // example, on a 1080px screen at density 3: (1080 - 120 - 45) / 4 = 228px wide, and 228 *
        // 0.85 gives 193px high.
        val itemWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(10f) * 4 - SizeUtils.dp2px(5f) * 3) / 4
        val itemHeight = (itemWidth * 0.85).toInt()

        // The root is inflated against the parent, so its layout params already exist here, and
        // assigning them back applies the new size.
        val layoutParams = holder.binding.root.layoutParams
        layoutParams.width = itemWidth
        layoutParams.height = itemHeight
        holder.binding.root.layoutParams = layoutParams

        // With an empty name the text view keeps whatever text it already had.
        if (!TextUtils.isEmpty(brand.name)) {
            holder.binding.tvBrandName.text = brand.name
        }

        // The placeholder is the BFD one only when appSource equals AppSourceEnum.BFD.name.
        // Otherwise it is the other one. The same choice is set directly when there is no URL.
        if (!TextUtils.isEmpty(brand.picUrl)) {
            Glide.with(holder.binding.ivBrandLogo)
                .load(brand.picUrl)
                .placeholder(
                    if (appSource == AppSourceEnum.BFD.name) R.mipmap.cms_bfd_place_holder
                    else R.mipmap.cms_dfflw_place_holder
                )
                .dontTransform()
                .into(holder.binding.ivBrandLogo)
        } else {
            holder.binding.ivBrandLogo.setImageResource(
                if (appSource == AppSourceEnum.BFD.name) R.mipmap.cms_bfd_place_holder
                else R.mipmap.cms_dfflw_place_holder
            )
        }

        // Each tap passes the constructor's floorNum and title together with the brand bound at
        // this position.
        holder.binding.root.setOnClickListener {
            callBack.onBrandItemClick(floorNum, brand, title)
        }
    }

    override fun getItemCount(): Int {
        return dataResource.size
    }
}

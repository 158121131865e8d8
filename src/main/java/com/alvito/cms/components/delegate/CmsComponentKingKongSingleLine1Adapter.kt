/*
 * Binds a single row of navigation entries, each showing a name, an image and an optional hot
 * badge. The cell width comes from the inflated layout and is not computed. A click on a cell
 * first reports it to the callback with the floor number, then asks the callback to open the
 * entry's link with appSource. The constructor takes callBack before dataResource, which is the
 * reverse of the grid adapter's order.
 */
package com.alvito.cms.components.delegate

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.alvito.cms.components.callback.CmsComponentKingKongInToOutCallBack
import com.alvito.cms.components.databinding.CmsComponentKkSingleline1AdapterBinding
import com.alvito.cms.components.model.CmsNavGridSuperKKSenior
import com.growingio.android.sdk.autoburry.VdsAgent

class CmsComponentKingKongSingleLine1Adapter (
    private val appSource: String,
    //默认是中文
    private val isEnglish: Boolean = false,
    private val callBack: CmsComponentKingKongInToOutCallBack,
    private val dataResource: ArrayList<CmsNavGridSuperKKSenior>,
    private val floorNum: String?
) : RecyclerView.Adapter<CmsComponentKingKongSingleLine1Adapter.ViewHolder>() {
    class ViewHolder(val binding: CmsComponentKkSingleline1AdapterBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val viewDataBinding =
            CmsComponentKkSingleline1AdapterBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(viewDataBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Items are read by position from the list the caller passed in, without copying it. After
        // changing that list, the caller must notify the adapter.
        var item = dataResource[position]
        // An empty name or image URL clears the view, so a recycled holder never keeps
        // the old text or image.
        if (!TextUtils.isEmpty(item.name)) {
            holder.binding.tvName.text = item.name
        } else {
            holder.binding.tvName.text = ""
        }
        if (!TextUtils.isEmpty(item.imgUrl)) {
            Glide.with(holder.binding.ivImage).load(item.imgUrl)
                .into(holder.binding.ivImage)
        } else {
            Glide.with(holder.binding.ivImage).clear(holder.binding.ivImage)
            holder.binding.ivImage.setImageDrawable(null)
        }
        // An empty hotUrl hides the badge with GONE, which also removes its space from the cell.
        if (!TextUtils.isEmpty(item.hotUrl)) {
            holder.binding.ivHot.visibility = View.VISIBLE
            Glide.with(holder.binding.ivHot).load(item.hotUrl)
                .into(holder.binding.ivHot)
        } else {
            holder.binding.ivHot.visibility = View.GONE
        }
        // 单个item的点击
        holder.binding.root.setOnClickListener {
            VdsAgent.lambdaOnClick(it)
            // 上报事件
            callBack.upDateElementClickListener(floorNum, item)
            callBack.openLinkUrl(appSource, item)
        }
    }

    override fun getItemCount(): Int {
        return dataResource.size
    }
}

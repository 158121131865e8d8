/*
 * Binds the goods offered by one store in the health-food list, one row per HealthFoodGood. Each
 * row uses one of two layouts. The first shows the good's discountName; the second shows a figure
 * derived from the first discount detail. A tap on any row opens the parent store rather than the
 * individual good, passing the store's list index to the callback.
 */
package com.alvito.cms.components.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alvito.cms.components.R
import com.alvito.cms.components.callback.CmsComponentHealthFoodInToOutCallBack
import com.alvito.cms.components.databinding.CmsComponentExchangeInformationItemBinding
import com.alvito.cms.components.model.GoodsElement
import com.alvito.cms.components.model.HealthFoodGood
import com.alvito.cms.components.utils.CmsComponentStringUtils

/**
 * item is the owning store and storeListIndex is its position in the outer list; both are passed
 * back on click. healthGoodsList is read directly, so changing it requires a notify call.
 */
class CmsComponentHealthFoodExchangeAdapter(private val item: GoodsElement,private val healthGoodsList : ArrayList<HealthFoodGood>, private val callBack: CmsComponentHealthFoodInToOutCallBack,private val storeListIndex:Int) : RecyclerView.Adapter<CmsComponentHealthFoodExchangeAdapter.ViewHolder>()  {
    class ViewHolder(val binding: CmsComponentExchangeInformationItemBinding) : BaseViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CmsComponentExchangeInformationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return healthGoodsList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val healthFoodGood = healthGoodsList[position]
        // Only the first discount detail is checked. Layout 1 is used when the list is null or
        // empty, or when its first entry has no discount.
        if (healthFoodGood.discountDetails.isNullOrEmpty() || healthFoodGood.discountDetails[0].discount == null) {
            holder.binding.llExchangeInformationTyp1.visibility = View.VISIBLE
            holder.binding.llExchangeInformationTyp2.visibility = View.GONE
            // goodsType 1 is shown as "兑", everything else as "券"
            holder.binding.easyTvExchangeTitle.text = if (healthFoodGood.goodsType == 1) "兑" else "券"
            // The background drawable follows the same goodsType rule as the title text.
            holder.binding.easyTvExchangeTitle.background = if (healthFoodGood.goodsType == 1) holder.binding.root.context.resources.getDrawable(R.drawable.cms_exchange_fa8c16_bg)else  holder.binding.root.context.resources.getDrawable(R.drawable.cms_exchange_feaf00_bg)
            // The discount label is hidden when discountName is null or empty, so no blank badge
            // is shown.
            if(healthFoodGood.discountName.isNullOrEmpty()){
                holder.binding.easyTvExchangeDiscount.visibility = View.GONE
            }else{
                holder.binding.easyTvExchangeDiscount.visibility = View.VISIBLE
                holder.binding.easyTvExchangeDiscount.text = healthFoodGood.discountName
            }
            holder.binding.easyTvExchangeContent.text = healthFoodGood.name
            // The listener is reassigned on every bind because views are recycled. It does nothing
            // when the store has no detail URL.
            holder.binding.root.setOnClickListener {
                if(!item.storeDetailUrl.isNullOrEmpty()){
                    callBack.onStoreDetailClick(item,storeListIndex)
                }

            }
        } else {
            holder.binding.llExchangeInformationTyp1.visibility = View.GONE
            holder.binding.llExchangeInformationTyp2.visibility = View.VISIBLE

            val disCount = healthFoodGood.discountDetails[0].discount
            val disCountStr = if (disCount != null) {
                // The discount is divided by 10 before formatting. For example, 85 becomes 8.5,
                // which is passed through parseStr and then subZeroAndDot, and "折" is appended.
                val dis = CmsComponentStringUtils.parseStr(disCount.toDouble() / 10)
                CmsComponentStringUtils.subZeroAndDot(dis) + "折"
            } else {
                null
            }
            holder.binding.easyTvExchangeTitle2.text = if (healthFoodGood.goodsType == 1) "兑" else "券"
            holder.binding.easyTvExchangeTitle2.background = if (healthFoodGood.goodsType == 1) holder.binding.root.context.resources.getDrawable(R.drawable.cms_exchange_fa8c16_bg)else  holder.binding.root.context.resources.getDrawable(R.drawable.cms_exchange_feaf00_bg)
            // The badge is hidden when no discount text was produced.
            if (disCountStr.isNullOrEmpty()) {
                holder.binding.easyTvExchangeDiscount2.visibility = View.GONE
            } else {
                holder.binding.easyTvExchangeDiscount2.visibility = View.VISIBLE
                holder.binding.easyTvExchangeDiscount2.text = disCountStr
            }
            holder.binding.easyTvExchangeContent2.text = healthFoodGood.name
            // Like layout 1, a tap opens the store only if it has a detail URL.
            holder.binding.root.setOnClickListener {
                if(!item.storeDetailUrl.isNullOrEmpty()){
                    callBack.onStoreDetailClick(item,storeListIndex)
                }
            }
        }

    }
}

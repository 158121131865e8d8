/*
 * Shows one row for each ShoppingButton of a single GoodsElement, so the item count and every bind
 * position index into shoppingButtons. Each row picks one of two layouts from the button's
 * discount fields. Button taps go to the callback as a scan request for the goods element or as a
 * shopping-button click. A tap on the whole row reports the goods element together with
 * storeListIndex, which this adapter only passes through.
 */
package com.alvito.cms.components.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alvito.cms.components.callback.CmsComponentHealthFoodInToOutCallBack
import com.alvito.cms.components.databinding.CmsComponentHealthInformationItemBinding
import com.alvito.cms.components.model.GoodsElement
import com.alvito.cms.components.model.ShoppingButton
import com.alvito.cms.components.utils.CmsComponentStringUtils
import java.util.ArrayList

/**
 * storeListIndex is never read here except to hand it back in onStoreDetailClick.
 */
class CmsComponentHealthFoodShoppingAdapter constructor(
    private val item: GoodsElement,
    private val shoppingButtons: ArrayList<ShoppingButton>,
    private val callBack: CmsComponentHealthFoodInToOutCallBack,
    private val storeListIndex: Int
) : RecyclerView.Adapter<CmsComponentHealthFoodShoppingAdapter.ViewHolder>() {
    class ViewHolder(val binding: CmsComponentHealthInformationItemBinding) :
        BaseViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CmsComponentHealthInformationItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        //根据返回的 discountTag & discount 字段判断状态 1 : 2
        val buttonData = shoppingButtons[position]
        val discountTag = buttonData.discountTag
        val discount = buttonData.discount
        // State 2 needs both a non-empty discountTag and a non-null discount; if either is missing
        // the row falls back to state 1.
        if (!discountTag.isNullOrEmpty() && discount != null) {
            //状态2
            holder.binding.rlHealthInformationType1.visibility = View.GONE
            holder.binding.rlHealthInformationType2.visibility = View.VISIBLE
            //设置折扣
            holder.binding.easyTvDiscountName.text =
                discountTag + CmsComponentStringUtils.subZeroAndDot(CmsComponentStringUtils.parseStr(discount / 10)) + "折"
            //设置按钮文案
            holder.binding.easyTvHealthFoodDiscount.text = buttonData.buttonName
            // The listener is replaced on every bind so it captures this position's buttonData
            // rather than a recycled one.
            holder.binding.easyTvHealthFoodDiscount.setOnClickListener {
                val btnType = buttonData.btnType
                // A null btnType counts as a normal shopping button, and only the value 3 triggers
                // the scan callback.
                if (btnType != null && btnType == 3) {
                    callBack.onScanBtClick(item)
                } else {
                    callBack.onShoppingButtonClick(buttonData)
                }
            }
        } else {
            //状态1
            holder.binding.rlHealthInformationType1.visibility = View.VISIBLE
            holder.binding.rlHealthInformationType2.visibility = View.GONE
            //设置图标
            Glide.with(holder.binding.easyIvHealthType)
                .load(buttonData.icon).into(holder.binding.easyIvHealthType)
            //副文本
            holder.binding.easyTvHealthContent.text = buttonData.subTitle
            //设置按钮文案
            holder.binding.easyTvHealthFood.text = buttonData.buttonName
            holder.binding.easyTvHealthFood.setOnClickListener {
                val btnType = buttonData.btnType
                if (btnType != null && btnType == 3) {
                    callBack.onScanBtClick(item)
                } else {
                    callBack.onShoppingButtonClick(buttonData)
                }
            }
        }
        // Taps on the row do nothing unless storeDetailUrl is non-empty.
        holder.binding.root.setOnClickListener {
            if (!item.storeDetailUrl.isNullOrEmpty()) {
                callBack.onStoreDetailClick(item, storeListIndex)
            }
        }
    }

    override fun getItemCount(): Int {
        return shoppingButtons.size
    }
}

/*
 * Binds a company row in the settings list: name, logo loaded through Glide, a count label for
 * available cards, and a selected look when isDefault is 1. Under the row it builds a nested
 * horizontal MultiTypeAdapter with at most ten cards plus one trailing marker item. Tapping the
 * row, or any card in the strip, calls doSelect. For a company that is not the default, doSelect
 * shows a confirmation popup and reports the company through ItemActionCallback only when the user
 * confirms. Tapping the company that is already the default does nothing.
 */
package com.alvito.maxstore.mod.setting.adapter

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.alvito.maxstore.lib.under.model.BindCardInfo
import com.alvito.maxstore.lib.under.model.CompanyInfoBean
import com.alvito.maxstore.lib.widget.popup.BaseCommonCenterPopup
import com.alvito.maxstore.mod.setting.R
import com.alvito.maxstore.mod.setting.databinding.SettingCompanyInfoDelegateBinding
import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.MultiTypeAdapter
import com.lxj.xpopup.core.CenterPopupView

class CompanyInfoItemDelegate(callback: ItemActionCallback) :
    ItemViewDelegate<CompanyInfoBean, CompanyInfoItemDelegate.ViewHolder>() {
    /**
     * Receives the chosen company only after the user confirms the switch popup.
     */
    val callback: ItemActionCallback = callback

    interface ItemActionCallback {
        fun onItemSelect(item: CompanyInfoBean)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): ViewHolder {
        val binding = SettingCompanyInfoDelegateBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CompanyInfoBean) {
        // Name and logo are cleared when absent, so a recycled holder does not keep the previous
        // company's values.
        if (!TextUtils.isEmpty(item.customerName)) {
            holder.bind.tvCompanyName.text = item?.customerName
        } else {
            holder.bind.tvCompanyName.text = ""
        }
        if (!item.customerLogo.isNullOrEmpty()) {
            Glide.with(holder.bind.ivCompany)
                .load(item.customerLogo)
                .into(holder.bind.ivCompany)
        } else {
            Glide.with(holder.bind.ivCompany).clear(holder.bind.ivCompany)
            holder.bind.ivCompany.setImageDrawable(null)
        }

        // A null cardNum hides the count label. Any non-null value, 0 included, is shown.
        if (item.cardNum != null) {
            holder.bind.tvCardNum.text = "福利卡：${item.cardNum}张可用"
            holder.bind.tvCardNum.visibility = View.VISIBLE
        } else {
            holder.bind.tvCardNum.visibility = View.GONE
        }

        // Any isDefault other than 1, null included, hides the check icon and uses the unselected
        // background with the col_ffffff stroke. Both branches set every property, so a recycled
        // holder is fully restyled.
        if (item.isDefault != 1) {
            holder.bind.ivSelect.visibility = View.GONE
            holder.bind.easyLlCompanyInfoItem.setBackgroundResource(R.drawable.setting_company_info_item_unselect_bg)
            holder.bind.root.setStrokeColor(
                ContextCompat.getColor(
                    holder.bind.root.getContext(),
                    R.color.col_ffffff
                )
            );
        } else {
            holder.bind.ivSelect.visibility = View.VISIBLE
            holder.bind.ivSelect.setImageResource(R.mipmap.res_multiple_choice)
            holder.bind.easyLlCompanyInfoItem.setBackgroundResource(R.drawable.setting_company_info_item_bg)
            holder.bind.root.setStrokeColor(
                ContextCompat.getColor(
                    holder.bind.root.getContext(),
                    R.color.col_3fa6ff
                )
            );
        }

        holder.bind.root.setOnClickListener {
            doSelect(item,holder)
        }
        showCardListView(holder,item)
    }


    //显示每个卡
    private fun showCardListView(holder: ViewHolder, item: CompanyInfoBean) {
        // A null or empty card list hides both the strip and its divider line.
        if(item.bindCardInfoList == null || item.bindCardInfoList!!.isEmpty()){
            holder.bind.rvCardNum.visibility = View.GONE
            holder.bind.viewLine.visibility = View.GONE
        }else{
            holder.bind.rvCardNum.visibility = View.VISIBLE
            holder.bind.viewLine.visibility = View.VISIBLE
            // A fresh adapter and layout manager are set on every bind, so a recycled holder never
            // keeps the previous company's cards.
            var adapter = MultiTypeAdapter()
            holder.bind.rvCardNum.layoutManager = LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
            holder.bind.rvCardNum.adapter = adapter
            val list: MutableList<BindCardInfo> = ArrayList()
            item.bindCardInfoList?.let {
                // Worked example: 10 cards are all shown. With 13 cards, the first 10 are copied
                // and one marker item is appended, so the strip holds 11 items.
                if (it.size <= 10) {
                    list.addAll(it) //it=CompanyInfoBean卡list
                } else {
                    for (i in 0 until 10) {
                        list.add(it[i])
                    }
                    //CompanyInfoBean卡list排在第10个后，显示大于10个卡显示样式
                    list.add(BindCardInfo(null, null, null, null, true))
                }
                adapter.items = list

                // Forwards a tap on a nested card to doSelect for this company, so it acts like
                // tapping the row itself.
                var callback = object : CardListClickCallback{
                    override fun onItemClick() {
                        doSelect(item,holder)
                    }

                }

                // A single card uses CompanyInfoSingleItemAdapter, and more than one uses
                // CompanyInfoItemAdapter. A one-card list never gets a marker, so the footer is
                // registered here but never chosen. The footer receives the full card count, for
                // example 13, not the 10 cards shown.
                if(it.size == 1){
                    adapter.register(BindCardInfo::class)
                        .to(
                            CompanyInfoSingleItemAdapter(callback),
                            CompanyInfoItemfooterAdapter(it.size,callback)//it.size >10 卡数量超过一定张数不在显示详细卡，只显示几张卡
                        )
                        .withKotlinClassLinker { position, bindCardInfo ->
                            when  {
                                // The linker routes on isShowGreaterThanTenView. Only an item with
                                // that flag true goes to the footer, and every real card goes to
                                // the card adapter.
                                !bindCardInfo.isShowGreaterThanTenView -> {
                                    CompanyInfoSingleItemAdapter::class
                                }
                               else ->{
                                   CompanyInfoItemfooterAdapter::class
                               }
                            }
                        }
                }else{
                    adapter.register(BindCardInfo::class)
                        .to(
                            CompanyInfoItemAdapter(callback),//时间卡，子卡 显示item
                            CompanyInfoItemfooterAdapter(it.size,callback)//it.size >10 卡数量超过一定张数不在显示详细卡，只显示几张卡
                        )
                        .withKotlinClassLinker { position, bindCardInfo ->
                            when  {
                                !bindCardInfo.isShowGreaterThanTenView -> {
                                    CompanyInfoItemAdapter::class
                                }
                                else ->{
                                    CompanyInfoItemfooterAdapter::class
                                }
                            }
                        }
                }
            }

        }
    }
    interface CardListClickCallback {
        fun onItemClick()
    }
    /**
     * Touching outside cannot dismiss the popup. Cancel only logs, and confirm passes the company
     * to callback. This method does not change isDefault itself, so the row keeps its look until
     * it is bound again.
     */
    private fun doSelect(item: CompanyInfoBean,holder: ViewHolder){
        if (item?.isDefault != 1) {
            val context: Context = holder.bind.root.getContext()
            BaseCommonCenterPopup.Builder(
                context
            )
                .setTouchOutside(false)
                .setTitle("确认切换企业信息")
                .setContent("确认切换后将回到首页并展示对应企业的相关权益")
                .setConfirm("确认切换")
                .setCancel("取消")
                .setCallback(object : BaseCommonCenterPopup.Callback {
                    override fun cancel(popup: CenterPopupView) {
                        Log.i("", "")
                    }

                    override fun confirm(popup: CenterPopupView) {
                        callback.onItemSelect(item)
                    }
                }).show()
        }
    }

    class ViewHolder(val bind: SettingCompanyInfoDelegateBinding) :
        RecyclerView.ViewHolder(bind.root)
}

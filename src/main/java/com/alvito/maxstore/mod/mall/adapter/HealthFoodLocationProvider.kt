/*
 * Renders the location-prompt row for HealthFoodMultiAdapter. It reports MULTI_TYPE_LOCATION, so
 * the multi-adapter routes rows with a non-null location flag here. It inflates the prompt
 * binding, and in convert it either collapses the row or wires the row's button to the settings
 * call.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alvito.maxstore.lib.widget.utils.NotificationsUtils
import com.alvito.maxstore.mod.mall.R
import com.alvito.maxstore.mod.mall.databinding.MallHealthFoodLocationPromptBinding
import com.alvito.maxstore.mod.mall.model.GoodsElement

class HealthFoodLocationProvider : BaseItemProvider<GoodsElement>() {

    /**
     * Keeps the binding so convert can reach the row's views after casting the generic holder back
     * to this type.
     */
    class ViewHolder(val binding : MallHealthFoodLocationPromptBinding) : BaseViewHolder(binding.root)

    override val itemViewType: Int get() {
        //子类必须要实现返回的条目类型（common_service.Type
        return HealthFoodMultiAdapter.MULTI_TYPE_LOCATION
    }

    override val layoutId: Int get() {
        //子类必须要实现子条目布局文件
        return R.layout.mall_health_food_location_prompt
    }

    /**
     * The view comes from the generated binding here rather than from layoutId, and convert relies
     * on getting this holder type back.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return ViewHolder(MallHealthFoodLocationPromptBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun convert(holder: BaseViewHolder, goodsElement: GoodsElement) {
        holder as ViewHolder
        // A true flag sets the root height to 0 so the row takes no space; false or null keeps the
        // layout's height and shows the prompt.
        if(goodsElement.doesTheUserhaveLocationNeed == true){    //有定位权限的
            val layoutParams = holder.binding.root.layoutParams
            layoutParams.height = 0
            holder.binding.root.layoutParams = layoutParams
        }
        // Set on every bind, replacing the previous listener, and passes the button's own context
        // to NotificationsUtils.toPermissionSetting.
        holder.binding.easyTvOpenLocationService.setOnClickListener {
            NotificationsUtils.toPermissionSetting(holder.binding.easyTvOpenLocationService.context)
        }
    }

}

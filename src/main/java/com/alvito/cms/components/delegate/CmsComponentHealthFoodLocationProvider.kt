/*
 * Renders the prompt row for users without location access. It inflates the prompt layout and
 * sends taps on the open-location-service view to onLocationClick, leaving all handling of the
 * request to the callback. No field of the element is read. The multi adapter picks this provider
 * for elements whose doesTheUserhaveLocationNeed is false.
 */
package com.alvito.cms.components.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alvito.cms.components.R
import com.alvito.cms.components.callback.CmsComponentHealthFoodInToOutCallBack
import com.alvito.cms.components.databinding.CmsComponentHealthFoodLocationPromptBinding
import com.alvito.cms.components.model.GoodsElement

class CmsComponentHealthFoodLocationProvider(
    private val callBack: CmsComponentHealthFoodInToOutCallBack
) : BaseItemProvider<GoodsElement>() {
    override val itemViewType: Int
        get() = CmsComponentHealthFoodMultiAdapter.MULTI_TYPE_LOCATION;

    override val layoutId: Int
        get() = R.layout.cms_component_health_food_location_prompt

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding =
            CmsComponentHealthFoodLocationPromptBinding.inflate(LayoutInflater.from(context),
                parent,
                false)

        return ViewHolder(binding)
    }

    override fun convert(holder: BaseViewHolder, goodsElement: GoodsElement) {
        val viewHolder = holder as ViewHolder
        // Setting the listener replaces the earlier one on each bind, so the view only ever has
        // one listener.
        viewHolder.binding.easyTvOpenLocationService.setOnClickListener {
            callBack.onLocationClick()
        }
    }

    class ViewHolder(binding: CmsComponentHealthFoodLocationPromptBinding) :
        BaseViewHolder(binding.root) {
        val binding: CmsComponentHealthFoodLocationPromptBinding

        init {
            this.binding = binding
        }
    }
}

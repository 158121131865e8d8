/*
 * Holds the generated slice-ads item binding and passes its root view to BaseViewHolder.
 */
package com.alvito.cms.components.delegate

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alvito.cms.components.databinding.CmsComponentIndexSliceAdsAdapterBinding

class ViewHolder(val binding: CmsComponentIndexSliceAdsAdapterBinding) : BaseViewHolder(binding.root)

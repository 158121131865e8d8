/*
 * Shows a brand-suggestion floor. On each bind it asks the callback for the item's content, turns
 * the untyped response into CmsComponentBrandSuggestContentBean by round-tripping it through Gson
 * JSON, then fills in a title, a "more" link and a four-column brand grid. A null response, an
 * empty serialization or an empty brand list instead asks the page to refresh this item 50 ms
 * later. The holder records the item it is bound to, and a response is displayed only while that
 * same item is still bound.
 */
package com.alvito.cms.components.delegate

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.alvito.cms.components.callback.CmsComponentBrandSuggestInToOutCallBack
import com.alvito.cms.components.callback.CmsComponentBrandSuggestOutToInCallBack
import com.alvito.cms.components.databinding.CmsComponentBrandSuggestDelegateBinding
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentBrandSuggestContentBean
import com.alvito.cms.components.model.FrontManageBrand
import com.drakeet.multitype.ItemViewDelegate
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import androidx.recyclerview.widget.RecyclerView

class CmsComponentBrandSuggestDelegate(
    private val appSource: String,
    private val isEnglish: Boolean = false,
    val callBack: CmsComponentBrandSuggestInToOutCallBack
) : ItemViewDelegate<CmsComponentBean, CmsComponentBrandSuggestDelegate.ViewHolder>() {

    class ViewHolder(val binding: CmsComponentBrandSuggestDelegateBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * This is written on every bind and compared by identity in showBrandSuggestContent to
         * match a response to the current binding.
         */
        var boundItem: CmsComponentBean? = null
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val binding = CmsComponentBrandSuggestDelegateBinding.inflate(
            LayoutInflater.from(context),
            parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CmsComponentBean) {
        holder.boundItem = item
        // Content is requested again on every bind. The response may arrive after the holder has
        // been rebound to another item.
        callBack.bffCmsGetLayoutContent(
            item,
            object : CmsComponentBrandSuggestOutToInCallBack {
                override fun onResponseBffCmsGetLayoutContent(any: Any?) {
                    if (any != null) {
                        // Serializing the response and parsing it back maps any structure with
                        // matching field names, such as a map, onto the bean.
                        val content = Gson().toJson(any)
                        if (!TextUtils.isEmpty(content)) {
                            val type = object : TypeToken<CmsComponentBrandSuggestContentBean>() {}.type
                            val brandSuggestContentBean: CmsComponentBrandSuggestContentBean = Gson().fromJson(
                                content, type
                            )
                            showBrandSuggestContent(holder, item, brandSuggestContentBean)
                        } else {
                            // The refresh is posted on the view's queue, so it runs 50 ms later
                            // rather than inside this callback.
                            holder.binding.root.postDelayed({
                                callBack.onRefreshCmsComponentPage(item)
                            }, 50)
                        }
                    } else {
                        holder.binding.root.postDelayed({
                            callBack.onRefreshCmsComponentPage(item)
                        }, 50)
                    }
                }
            }
        )
    }

    /**
     * Displays a response only if the holder is still bound to the item it belongs to. An empty
     * brand list triggers the delayed refresh and leaves the views untouched.
     */
    internal fun showBrandSuggestContent(
        holder: ViewHolder,
        item: CmsComponentBean,
        content: CmsComponentBrandSuggestContentBean
    ) {
        // A late response for an item this holder no longer shows is dropped.
        if (holder.boundItem !== item) return
        val brandList = content.frontManageBrands
        if (brandList.isNullOrEmpty()) {
            holder.binding.root.postDelayed({
                callBack.onRefreshCmsComponentPage(item)
            }, 50)
            return
        }
        // The title and the "more" text are replaced only when non-empty. Otherwise the views keep
        // their previous text.
        val title = content.frontTitle
        if (!title.isNullOrEmpty()) {
            holder.binding.tvTitle.text = content.frontTitle
        }
        if (!content.frontMoreTitle.isNullOrEmpty()) {
            holder.binding.tvViewNearbyStores.text = content.frontMoreTitle
        }
        // The listener is replaced on each display, so a tap always reports the latest linkUrl and
        // titles.
        holder.binding.tvViewNearbyStores.setOnClickListener {
            callBack.onViewNearbyStoresClick(item.floorNum, content.linkUrl, content.frontTitle, content.frontMoreTitle)
        }

        setupBrandGrid(holder, brandList, item.floorNum, content.frontTitle)
    }

    private fun setupBrandGrid(
        holder: ViewHolder,
        brandList: ArrayList<FrontManageBrand>,
        floorNum: String?,
        title: String?
    ) {
        val displayCount = if (brandList.size > 4) brandList.size else brandList.size
        // Each call installs a new four-span vertical grid and a new adapter that holds brandList
        // itself.
        holder.binding.rvBrands.layoutManager = GridLayoutManager(
            holder.binding.rvBrands.context, 4, GridLayoutManager.VERTICAL, false
        )
        holder.binding.rvBrands.adapter = CmsComponentBrandSuggestAdapter(
            appSource,
            isEnglish,
            brandList,
            floorNum,
            callBack,
            title
        )
    }
}

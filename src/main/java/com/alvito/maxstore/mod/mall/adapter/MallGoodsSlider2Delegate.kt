/*
 * Binds one CMS mall floor: each bind fetches that floor's layout content over the network,
 * converts the untyped reply into a slider content bean, and fills an optional background banner
 * plus a horizontal goods list. A missing reply, an empty conversion or fewer than four goods
 * posts the item on the "mall_refresh_cms_page" event bus after 50 ms instead of drawing. The view
 * tag ties a holder to the item it was last bound to, so late replies for recycled holders are
 * dropped. Background click and exposure tracking share page-wide values from CMSPageConfig, and
 * the exposure payload is held in one object for all holders.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentGoodsSlider2ContentBean
import com.alvito.cms.components.model.GoodsSliderBackgroundConfig
import com.alvito.cms.components.model.OperationGood
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.middle.utils.DealLinkObjectGetURLUtils
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.request.user.RequestBodyCreator
import com.alvito.maxstore.lib.under.config.URLConfig
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.mod.mall.R
import com.alvito.maxstore.mod.mall.api.MallApi
import com.alvito.maxstore.mod.mall.databinding.MallGoodsSliderDelegateBinding
import com.alvito.maxstore.mod.mall.view.CantScrollLinearLayoutManager
import com.alvito.maxstore.mod.mall.view.GoodsSlideRecyclerviewScrollListener
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames.Elements
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames.Modules
import com.drakeet.multitype.ItemViewDelegate
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import org.json.JSONObject

/**
 * Takes the fragment in its constructor, though the binding path below never reads it.
 */
class MallGoodsSlider2Delegate constructor(val fragment: Fragment) :
    ItemViewDelegate<CmsComponentBean, MallGoodsSlider2Delegate.ViewHolder>() {

    /**
     * One payload shared by every holder this delegate binds; each bind that has a background
     * overwrites its keys, and every attach sends whatever the latest such bind wrote.
     */
    private var exposureJsonObject: JSONObject = JSONObject()

    /**
     * The row is inflated with attachToParent false because RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            MallGoodsSliderDelegateBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Every bind starts a new request and a new observer, so rebinding the same holder fetches
     * again.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: CmsComponentBean) {
        // The tag marks which item this holder currently shows, and the check before drawing
        // compares against it.
        holder.itemView.tag = item
        bffCmsGetLayoutContent(item).observeForever {
            // A null value means a non-"200" code, a null response or a thrown exception in the
            // request.
            if (it == null) {
                //没返回数据
                LiveEventBus.get<CmsComponentBean>("mall_refresh_cms_page").postDelay(item, 50)
                return@observeForever
            }
            // Serialising the untyped data back to JSON and parsing it with the TypeToken turns
            // whatever the API returned into the typed content bean.
            val contentStr: String = Gson().toJson(it)
            if (TextUtils.isEmpty(contentStr)) {
                //contentStr为空
                LiveEventBus.get<CmsComponentBean>("mall_refresh_cms_page").postDelay(item, 50)
                return@observeForever
            }
            // Identity check: if the holder was rebound to another item while the request ran,
            // this reply is stale and is ignored.
            if (holder.itemView.tag !== item) {
                return@observeForever
            }
            val typeToken =
                object : TypeToken<CmsComponentGoodsSlider2ContentBean>() {}.type
            showGoodsSlider2Content(
                holder,
                item,
                Gson().fromJson<Any>(
                    contentStr,
                    typeToken
                ) as CmsComponentGoodsSlider2ContentBean
            )
        }
    }

    private fun showGoodsSlider2Content(
        holder: ViewHolder,
        item: CmsComponentBean,
        goodsSliderContentBean: CmsComponentGoodsSlider2ContentBean
    ) {
        // With fewer than four goods the floor is not shown and the item goes back to the page
        // through the refresh event; visibility is left as it was.
        if (goodsSliderContentBean.operationGoods.isNullOrEmpty() || goodsSliderContentBean.operationGoods!!.size < 4) {
            //数据返回为空或者小于4个
            LiveEventBus.get<CmsComponentBean>("mall_refresh_cms_page").postDelay(item, 50)
            return
        }
        holder.itemView.visibility = View.VISIBLE

        // The same test as the branch below; it is kept so the goods list can know whether a
        // banner sits behind it.
        val hasBackground = goodsSliderContentBean.backgroundConfig?.backgroundLink.isNullOrEmpty().not()

        if (goodsSliderContentBean.backgroundConfig == null || goodsSliderContentBean.backgroundConfig!!.backgroundLink.isNullOrEmpty()) {
            holder.binding.easyIvGoodsSliderBg.visibility = View.GONE
        } else {
            holder.binding.easyIvGoodsSliderBg.visibility = View.VISIBLE
            Glide.with(holder.binding.easyIvGoodsSliderBg)
                .load(goodsSliderContentBean.backgroundConfig!!.backgroundLink)
                .placeholder(R.mipmap.main_mall_place_holder)
                .into(holder.binding.easyIvGoodsSliderBg)
            // 按屏幕宽度等比缩放背景图高度
            runCatching {
                goodsSliderContentBean.backgroundConfig!!.backgroundHeight?.toInt()?.let {
                    val layoutParamsTmp = holder.binding.easyIvGoodsSliderBg.layoutParams
                    layoutParamsTmp.width = ScreenUtils.getScreenWidth()
                    layoutParamsTmp.height =
                        (layoutParamsTmp.width * ((it.toFloat() / 1065))).toInt()
                    holder.binding.easyIvGoodsSliderBg.layoutParams = layoutParamsTmp
                }
            }
            holder.binding.easyIvGoodsSliderBg.setOnClickListener { view ->
                goodsSliderContentBean.backgroundConfig?.let {
                    // The link type, URL and link object resolve to one address, which is
                    // normalised before both opening the page and logging it.
                    val url = DealLinkObjectGetURLUtils.dealLinkObjectGetURLUtils(
                        it.linkType,
                        it.linkUrl,
                        it.linkObject
                    )
                    val correctURL = URLConfig.getCorrectURL(url)
                    StartPageUtils.startWebPage(view.context, correctURL, "", LoadingDelegate.typePartLoading)

                    val jsonObject = JSONObject()
                    jsonObject.put("df_pagename", CMSPageConfig.pageName)
                    jsonObject.put("df_pageType", CMSPageConfig.pageTypeName)
                    jsonObject.put("df_modulename", Modules.mallGoodsSlider2.value)
                    jsonObject.put("df_elementname", Elements.goodsSlider2Bg.value)
                    jsonObject.put("df_JumpAddress", correctURL)
                    jsonObject.put("df_floorNum", item.floorNum)
                    jsonObject.put("df_contentTitle", it.titleName)
                    // linkType 3 gets one label, and every other link type gets the other.
                    jsonObject.put("df_isJumpgoods", if (it.linkType == 3) "商品" else "链接")
                    Tracking.elementClickCms(jsonObject)
                }
            }

            // Exposure data is assembled only when a background exists, so floors without one
            // leave the shared payload as an earlier bind left it.
            initElementClickCms(item, goodsSliderContentBean.backgroundConfig!!)
        }

        goodsSliderContentBean.operationGoods?.let {
            initRecycleView(holder, goodsSliderContentBean, it, hasBackground, item.floorNum)
        }
    }

    /**
     * 组装背景图曝光埋点数据
     * @param cmsComponentBean
     * @param backgroundConfig
     */
    private fun initElementClickCms(
        cmsComponentBean: CmsComponentBean, backgroundConfig: GoodsSliderBackgroundConfig
    ) {
        val url = DealLinkObjectGetURLUtils.dealLinkObjectGetURLUtils(
            backgroundConfig.linkType, backgroundConfig.linkUrl, backgroundConfig.linkObject
        )
        val correctURL = URLConfig.getCorrectURL(url)
        exposureJsonObject.put("df_pagename", CMSPageConfig.pageName)
        exposureJsonObject.put("df_pageType", CMSPageConfig.pageTypeName)
        exposureJsonObject.put("df_modulename", Modules.mallGoodsSlider2.value)
        exposureJsonObject.put("df_elementname", Elements.goodsSlider2Bg.value)
        exposureJsonObject.put("df_JumpAddress", correctURL)
        exposureJsonObject.put("df_floorNum", cmsComponentBean.floorNum)
        exposureJsonObject.put("df_contentTitle", backgroundConfig.titleName)
        exposureJsonObject.put(
            "df_isJumpgoods",
            if (backgroundConfig.linkType == 3) "商品" else "链接"
        )
    }

    private fun initRecycleView(
        holder: ViewHolder,
        content: CmsComponentGoodsSlider2ContentBean,
        operationGoodsList: ArrayList<OperationGood>,
        hasBackground: Boolean,
        floorNum: String?
    ) {
        // Rebuilt on every bind, since scrolling depends on the new item count.
        val layoutManager = CantScrollLinearLayoutManager(
            holder.binding.recyclerView.context,
            RecyclerView.HORIZONTAL,
            false
        )
        // The list stays fixed with exactly four goods and scrolls only with five or more; fewer
        // than four never reach here.
        layoutManager.canScrollHorizontally = operationGoodsList.size != 4
        holder.binding.recyclerView.layoutManager = layoutManager
        // Emptied on each bind, before the new adapter is set, so entries from an earlier floor
        // don't remain in this page-wide map.
        CMSPageConfig.mallGoodsSlider2VisibleMap.clear()
        holder.binding.recyclerView.adapter = MallGoodsSlider2Adapter(
            content,
            operationGoodsList,
            hasBackground,
            floorNum
        )
        // Clears any fling listener left on a reused RecyclerView from an earlier bind.
        holder.binding.recyclerView.onFlingListener = null
        // Earlier scroll listeners are removed first, so a reused holder keeps only this bind's.
        holder.binding.recyclerView.clearOnScrollListeners()
        holder.binding.recyclerView.addOnScrollListener(
            GoodsSlideRecyclerviewScrollListener(operationGoodsList.size)
        )
    }

    /**
     * Requests page 1 with up to 20 entries for this floor's layoutId; the city id comes from the
     * cached member info and may be null.
     */
    private fun bffCmsGetLayoutContent(item: CmsComponentBean): LiveData<Any?> {
        val params = JsonCreator()
            .addProperty("city", MemberInfoManager.getCacheCityInfo()?.cityId)
            .addProperty("primaryChannel", "1")
            .addProperty("secondaryChannel", 0)
            .addProperty("promotionTag", true)
            .addProperty("layoutId", item.layoutId)
            .addProperty("platform", "1")
            .addProperty("pageCode", ThemeInfoProvider.getPageCode())
            .addProperty("preview", false)
            .addProperty("pageSize", 20)
            .addProperty("currentPage", 1)
            .create()
            .run {
                RequestBodyCreator()
                    .setParams(this)
                    .build()
            }
        // The liveData block runs when it gets an active observer, which observeForever provides
        // right away, and it emits exactly one value.
        return liveData<Any?> {
            try {
                val responseX = MallApi.serVice.maxBffCmsGetLayoutContent(params)
                // The code is compared as a string, so a null response or a numeric-looking code
                // other than "200" both lead to null.
                if (TextUtils.equals("200", responseX?.code)) {
                    emit(responseX?.data)
                } else {
                    emit(null)
                }
            } catch (e: Exception) {
                emit(null)
            }
        }
    }


    /**
     * Holds the generated binding so bind code reaches the background image and the RecyclerView
     * without lookups.
     */
    class ViewHolder(val binding: MallGoodsSliderDelegateBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        /**
         * Sent on every attach, so scrolling a floor off and back on screen reports exposure
         * again.
         */
        Tracking.exposureEventCms(exposureJsonObject)
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }
}

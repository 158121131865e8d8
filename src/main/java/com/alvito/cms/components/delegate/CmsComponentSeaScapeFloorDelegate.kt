/*
 * Renders one CMS sea scape floor row inside a multitype RecyclerView. Depending on the bound
 * item's content type, the row is either an auto-playing image banner or a vertical goods list.
 * Banner content goes straight into setupViewPager. Any other content is fetched through the host
 * callback, flattened into goods elements and, for some sources, given promotion tags before a
 * nested adapter is set. The RecyclerView's tag holds the bound item, so async responses and
 * attach events can tell whether the holder still shows it. Page exposure for DFFLW banners is
 * collected per floor in one map shared by all holders and is sent again when a row is reattached.
 */
package com.alvito.cms.components.delegate

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.alvito.cms.components.R
import com.alvito.cms.components.callback.CmsComponentSeaScapeFloorInToOutCallBack
import com.alvito.cms.components.callback.CmsComponentSeaScapeFloorOutToInCallBack
import com.alvito.cms.components.callback.CmsComponentSeaScapeTagsOutToInCallBack
import com.alvito.cms.components.databinding.CmsComponentSeaScapeFloorDelegateBinding
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentSeascapeFloorConfig
import com.alvito.cms.components.model.CmsComponentSeascapeFloorConfigData
import com.alvito.cms.components.model.GoodsElement
import com.alvito.cms.components.utils.AppSourceEnum
import com.drakeet.multitype.ItemViewDelegate
import com.github.easyview.EasyImageView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.zhpan.indicator.DrawableIndicator
import org.json.JSONObject

/**
 * Acts as the multitype delegate for CmsComponentBean rows. The fragment supplies the lifecycle
 * for banners, appSource and isGray choose the exposure and tag-query paths, and isEnglish is only
 * passed on to the nested goods adapter.
 */
@SuppressLint("NotifyDataSetChanged")
class CmsComponentSeaScapeFloorDelegate(
    private val fragment: Fragment,
    private val appSource: String,
    private val isEnglish: Boolean = false,
    private val isGray: Boolean = false,
    private val callBack: CmsComponentSeaScapeFloorInToOutCallBack
) : ItemViewDelegate<CmsComponentBean, CmsComponentSeaScapeFloorDelegate.ViewHolder>() {


    /**
     * Exposure data kept per floor number, so each banner floor reports its own pages.
     */
    private val exposureByFloor = HashMap<String?, JSONObject>()

    /**
     * Inflates the row binding without attaching it to the parent, since RecyclerView attaches the
     * returned holder's root itself.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val binding = CmsComponentSeaScapeFloorDelegateBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    /**
     * Chooses between the banner layout (group1) and the goods list layout (group2) on each bind.
     * Any path that finds no usable data asks the host to refresh the page instead of drawing an
     * empty row.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: CmsComponentBean) {

        // The item is stored as the list's tag so later callbacks can compare identity against it;
        // a recycled holder rebound to another item fails that check and drops stale responses.
        holder.binding.rvScapeFloor.tag = item

        if (item.content is CmsComponentSeascapeFloorConfig) {
            holder.binding.group1.visibility = View.VISIBLE
            holder.binding.group2.visibility = View.GONE
            val content = item.content as CmsComponentSeascapeFloorConfig

            var list = content.list
            if (list.isNullOrEmpty()) {
                // Returning here skips the visibility reset below, so the row keeps whatever
                // visibility it had before.
                callBack.onRefreshCmsComponentPage(item)
                return
            } else {
                // Any exception while converting bannerHeight or applying the constraint is
                // swallowed, leaving the banner's previous ratio in place.
                runCatching {
                    content.bannerHeight?.toInt()?.let {
                        // The width side of the ratio is 20 dp in pixels plus 1125, and the height
                        // side is bannerHeight; on a device where 20 dp is 60 px and bannerHeight
                        // is 500, the ratio string becomes "1185:500".
                        val bannerHeight = SizeUtils.dp2px(20F) + 1125
                        val ratio = "$bannerHeight:$it"
                        //设置宽高比
                        val set = ConstraintSet()
                        // The set is cloned from the current root constraints, so applying it back
                        // changes only banner_view's ratio.
                        set.clone(holder.binding.root)
                        set.setDimensionRatio(R.id.banner_view, ratio)
                        set.applyTo(holder.binding.root)
                    }
                }
                // The unchecked cast fixes the pager's generic types so setupViewPager can bind
                // config data with BannerViewHolder.
                val bannerView =
                    holder.binding.bannerView as BannerViewPager<CmsComponentSeascapeFloorConfigData, BannerViewHolder>
                val indicatorView = holder.binding.indicatorView
                setupViewPager(list, bannerView, indicatorView, item.floorNum)
            }
            holder.itemView.visibility = View.VISIBLE
        } else {

            holder.binding.group1.visibility = View.GONE
            holder.binding.group2.visibility = View.VISIBLE
            // The host makes the layout-content request and answers through this object. Each
            // failure step below posts onRefreshCmsComponentPage 50 ms later on the root view
            // instead of calling it inline.
            callBack.bffCmsGetLayoutContent(item, object :
                CmsComponentSeaScapeFloorOutToInCallBack {
                override fun onResponseBffCmsGetLayoutContent(data: CmsComponentSeascapeFloorConfig?) {
                    if (data == null) {
                        holder.binding.root.postDelayed({
                            callBack.onRefreshCmsComponentPage(item)
                        }, 50)
                        return
                    }
                    // Serializing and parsing back with Gson yields a separate config object, so
                    // the field writes below change the parsed copies rather than the response
                    // passed in.
                    val content = Gson().toJson(data)
                    if (TextUtils.isEmpty(content)) {
                        holder.binding.root.postDelayed({
                            callBack.onRefreshCmsComponentPage(item)
                        }, 50)
                        return
                    }
                    val type = object : TypeToken<CmsComponentSeascapeFloorConfig>() {
                    }.type

                    val dataConfig: CmsComponentSeascapeFloorConfig = Gson().fromJson(content, type)
                    val frontList = dataConfig.frontList

                    if (frontList.isNullOrEmpty()) {
                        holder.binding.root.postDelayed({
                            callBack.onRefreshCmsComponentPage(item)
                        }, 50)
                        return
                    }
                    val goodsElementList = ArrayList<GoodsElement>()
                    // Goods from every front are copied into one flat list in order, each taking
                    // its front's height, image and button image; two fronts with 3 and 2 goods
                    // give 5 elements, and fronts without goods add nothing.
                    frontList.forEach { front ->
                        val frontGoodsList = front.frontGoodsList
                        if (!frontGoodsList.isNullOrEmpty()) {
                            frontGoodsList.forEach { frontGoodsElement ->
                                frontGoodsElement.frontHeight = front.frontHeight
                                frontGoodsElement.frontImgUrl = front.frontImgUrl
                                frontGoodsElement.frontButtonImgUrl = front.frontButtonImgUrl
                                goodsElementList.add(frontGoodsElement)
                            }
                        }
                    }

                    if (goodsElementList.isNullOrEmpty()) {
                        holder.binding.root.postDelayed({
                            callBack.onRefreshCmsComponentPage(item)
                        }, 50)
                        return
                    }

                    // BFD sources and gray mode query promotion tags first and build the list from
                    // the returned goods; every other source builds the list from the flattened
                    // goods directly.
                    if (appSource == AppSourceEnum.BFD.name || isGray) {
                        callBack.queryGwTradePromotionTagsV2ForGoods(
                            goodsElementList,
                            object :
                                CmsComponentSeaScapeTagsOutToInCallBack {
                                override fun onResponsePromotionTagsV2ForGoods(goodsElementList: ArrayList<GoodsElement>?) {
                                    if (goodsElementList.isNullOrEmpty()) {
                                        holder.binding.root.postDelayed({
                                            callBack.onRefreshCmsComponentPage(item)
                                        }, 50)
                                        return
                                    }
                                    // The layout manager and adapter are set inside the async
                                    // callback, only while the holder still shows this item.
                                    if (holder.binding.rvScapeFloor.tag !== item) return
                                    // A new vertical LinearLayoutManager and adapter are created
                                    // on each successful response, replacing any that were set on
                                    // this holder earlier.
                                    holder.binding.rvScapeFloor.layoutManager =
                                        LinearLayoutManager(
                                            holder?.binding?.rvScapeFloor?.context,
                                            LinearLayoutManager.VERTICAL,
                                            false
                                        )
                                    val adapter = CmsComponentSeaScapeFloorAdapter(
                                        appSource,
                                        isEnglish,
                                        item.floorNum,
                                        goodsElementList,
                                        callBack
                                    )
                                    holder.binding.rvScapeFloor.adapter = adapter
                                }
                            })
                    } else {
                        // Same identity guard as in the tag branch, since this branch also runs
                        // inside the layout-content response.
                        if (holder.binding.rvScapeFloor.tag !== item) return
                        holder.binding.rvScapeFloor.layoutManager =
                            LinearLayoutManager(
                                holder?.binding?.rvScapeFloor?.context,
                                LinearLayoutManager.VERTICAL,
                                false
                            )
                        val adapter = CmsComponentSeaScapeFloorAdapter(
                            appSource,
                            isEnglish,
                            item.floorNum,
                            goodsElementList,
                            callBack
                        )
                        holder.binding.rvScapeFloor.adapter = adapter
                    }
                }
            }
            )
        }
    }

    /**
     * Holds the generated binding so bind code can reach both layout groups, the banner, its
     * indicator and the goods list.
     */
    class ViewHolder(val binding: CmsComponentSeaScapeFloorDelegateBinding) :
        RecyclerView.ViewHolder(binding.root)


    /**
     * 启动轮播
     */
    private fun setupViewPager(
        sliders: ArrayList<CmsComponentSeascapeFloorConfigData>,
        mViewPager: BannerViewPager<CmsComponentSeascapeFloorConfigData, BannerViewHolder>,
        indicatorView: DrawableIndicator,
        floorNum: String?,
    ) {

        /**
         * An empty list returns before the indicator math below, which divides by the slide count.
         */
        if (sliders.isNullOrEmpty()) {
            return
        }


        //indicator自定义样式
        //计算选中点与非选的宽度
        val selectedWidth = SizeUtils.dp2px(32F) / sliders.size
        /**
         * Selected and normal dots share one width, 32 dp split across the slides with integer
         * division; with 32 dp at 96 px and 5 slides, each dot is 19 px wide and 3 dp high, with
         * no gap.
         */
        val normalWidth = selectedWidth
        //设置选中与非选点的样式
        indicatorView.run {
            setIndicatorGap(0)
            setIndicatorDrawable(R.drawable.cms_seascape_indicator_mall_unselect, R.drawable.cms_seascape_indicator_mall_select)
            setIndicatorSize(normalWidth, SizeUtils.dp2px(3F), selectedWidth, SizeUtils.dp2px(3F))
        }
        /**
         * The pager is tied to the fragment lifecycle and given the custom DrawableIndicator with
         * its visibility set to GONE. create() builds the pager from these settings, and autoplay
         * and data are applied after it.
         */
        mViewPager
            .setLifecycleRegistry(fragment.lifecycle)
            .setIndicatorView(indicatorView)
            // normal slide mode
            .setIndicatorSlideMode(0)
            .setIndicatorVisibility(View.GONE)
            // centred
            .setIndicatorGravity(0)
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    // Exposure is only tracked for DFFLW; callBack returns the updated object,
                    // which is kept for its floor.
                    if (appSource == AppSourceEnum.DFFLW.name) {
                        // The first page seen on a floor is passed an empty JSONObject; the
                        // returned object replaces the stored one, so later pages on that floor
                        // build on it. Floors with a null floorNum share one entry.
                        val updated = callBack.updateExposureEvent(
                            position,
                            sliders[position], floorNum, exposureByFloor[floorNum] ?: JSONObject()
                        )
                        exposureByFloor[floorNum] = updated
                    }
                }
            }

            )
            .setAdapter(object :
                BaseBannerAdapter<CmsComponentSeascapeFloorConfigData, BannerViewHolder>() {

                override fun onBind(
                    holder: BannerViewHolder?,
                    data: CmsComponentSeascapeFloorConfigData?,
                    position: Int,
                    pageSize: Int
                ) {
                    // The library calls onBind for each page, and the work is delegated to
                    // BannerViewHolder.bindData with the page position and total page count.
                    holder?.bindData(data, position, pageSize)
                }

                // itemView is the view inflated from getLayoutId, and the non-null assertion
                // throws if the library passes null. Each holder captures this floor's number and
                // the host callback for click reporting.
                override fun createViewHolder(
                    parent: ViewGroup,
                    itemView: View?,
                    viewType: Int
                ): BannerViewHolder {
                    //这里返回BannerViewHolder而不是BaseViewHolder，省去强转
                    return BannerViewHolder(
                        itemView!!,
                        floorNum,
                        callBack
                    )
                }

                override fun getLayoutId(viewType: Int): Int {
                    return R.layout.cms_component_slider_item
                }

            })
            .create()
        /**
         * A single slide does not auto-play; two or more slides rotate automatically.
         */
        if (sliders.size == 1) {
            mViewPager.setAutoPlay(false)
        } else {
            mViewPager.setAutoPlay(true)
        }
        // 刷新数据
        mViewPager.refreshData(sliders)
    }

    /**
     * Binds one banner page by loading its image with Glide and reporting clicks to the host with
     * the page position and floor number.
     */
    class BannerViewHolder(
        itemView: View,
        private val floorNum: String?,
        private val callBack: CmsComponentSeaScapeFloorInToOutCallBack
    ) :
        BaseViewHolder<CmsComponentSeascapeFloorConfigData>(itemView) {

        private val imageView: EasyImageView = findView(R.id.banner_image)

        override fun bindData(
            data: CmsComponentSeascapeFloorConfigData?,
            position: Int,
            pageSize: Int
        ) {
            data?.let {
                // A page without an image URL returns before loading an image or setting a click
                // listener.
                if (data?.imgUrl.isNullOrEmpty()) {
                    return
                }
                Glide.with(imageView).load(data?.imgUrl)
                    .into(imageView)
                // The listener is attached again on every bind so each click carries the current
                // position and data.
                initListener(position, it, floorNum)
            }
        }

        private fun initListener(
            position: Int,
            data: CmsComponentSeascapeFloorConfigData,
            floorNum: String?
        ) {
            imageView.setOnClickListener {
                callBack.onImageViewClickListener(
                    position,
                    data,
                    floorNum
                )
            }
        }
    }

    /**
     * Runs whenever a row enters the window, including rows scrolled back into view, so the same
     * stored exposure can be sent more than once.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (appSource == AppSourceEnum.DFFLW.name) {
            // Exposure is only reported when this holder's item is a DFFLW banner and at least
            // one page has been recorded for its floor.
            val boundItem = holder.binding.rvScapeFloor.tag as? CmsComponentBean
            // A failed tag cast gives a null item, which then looks up the null-floor entry; the
            // content check below still blocks reporting in that case.
            val floorExposure = exposureByFloor[boundItem?.floorNum]
            if (boundItem?.content is CmsComponentSeascapeFloorConfig && floorExposure != null && floorExposure.length() > 0) {
                callBack.updateExposureSeascapeFloorImageMap(
                    boundItem?.floorNum,
                    floorExposure
                )
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)

    }
}

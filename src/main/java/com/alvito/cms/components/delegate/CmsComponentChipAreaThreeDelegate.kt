/*
 * Renders a CMS floor with a banner carousel beside a vertical list, whose content is fetched
 * asynchronously through the injected callback. onBindViewHolder records the bound item, requests
 * content, converts the untyped response into CmsComponentPorcelainarea3ContentBean with a Gson
 * round-trip, and passes it to showPorcelainarea3Content. That method checks the content, sizes
 * both halves to half the screen, and for radioType "1-2" builds the banner with setupViewPager
 * and fills the list adapter. Missing or too-short content makes the delegate ask the callback to
 * refresh the page after 50 ms instead of drawing. BannerViewHolder binds each banner page's image
 * and reports taps to the callback.
 */
package com.alvito.cms.components.delegate

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.alvito.cms.components.R
import com.alvito.cms.components.callback.CmsComponentChipAreaThreeInToOutCallBack
import com.alvito.cms.components.callback.CmsComponentChipAreaThreeOutToInCallBack
import com.alvito.cms.components.databinding.CmsChipAreaThreeDelegateBinding
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentPorcelainarea3ContentBean
import com.alvito.cms.components.model.FrontOperateSeat
import com.alvito.cms.components.model.FrontOperateSeatMini
import com.drakeet.multitype.ItemViewDelegate
import com.github.easyview.EasyImageView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/**
 * 瓷砖区 3
 */
class CmsComponentChipAreaThreeDelegate(
    private val callBack: CmsComponentChipAreaThreeInToOutCallBack
) : ItemViewDelegate<CmsComponentBean, CmsComponentChipAreaThreeDelegate.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val viewBind = CmsChipAreaThreeDelegateBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(viewBind)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CmsComponentBean) {
        // Records which item this holder shows, so the asynchronous response below can tell
        // whether the holder has since been reused.
        holder.boundItem = item
        callBack.bffCmsGetLayoutContent(item, object : CmsComponentChipAreaThreeOutToInCallBack {
            override fun onResponseBffCmsGetLayoutContent(any: Any?) {
                // Identity comparison: if the holder was rebound to a different item before the
                // response arrived, the stale response is dropped so it cannot draw into the wrong
                // row.
                if (holder.boundItem !== item) return
                if (null == any) {
                    // With no content, nothing is drawn; after a 50 ms delay the callback is asked
                    // to refresh the page for this item.
                    holder.binding.root.postDelayed({
                        callBack.onRefreshCmsComponentPage(item)
                    }, 50)
                    return
                }

                // Serializing and re-parsing turns whatever object the callback returned, such as
                // a map, into the typed content bean.
                val contentJson = Gson().toJson(any)

                if (TextUtils.isEmpty(contentJson)) {
                    holder.binding.root.postDelayed({
                        callBack.onRefreshCmsComponentPage(item)
                    }, 50)
                    return
                }

                val listType = object : TypeToken<CmsComponentPorcelainarea3ContentBean>() {}.type

                val content =
                    Gson().fromJson<CmsComponentPorcelainarea3ContentBean>(contentJson, listType)

                showPorcelainarea3Content(holder, item, content)
            }
        })
    }

    private fun showPorcelainarea3Content(
        holder: ViewHolder,
        item: CmsComponentBean,
        content: CmsComponentPorcelainarea3ContentBean,
    ) {

        // With no banner entries, rendering is skipped and a delayed refresh is requested instead.
        if (content.frontOperateSeat.isNullOrEmpty()) {
            holder.binding.root.postDelayed({
                callBack.onRefreshCmsComponentPage(item)
            }, 50)
            return
        }

        // The list half needs at least two mini entries, so zero or one entry also falls back to
        // the delayed refresh.
        if (content.frontOperateSeatMini.isNullOrEmpty() || content.frontOperateSeatMini.size < 2) {
            holder.binding.root.postDelayed({
                callBack.onRefreshCmsComponentPage(item)
            }, 50)
            return
        }

        val cla = holder.binding.constraintLayout.layoutParams
        val rvLp = holder.binding.rv.layoutParams

        //实际图片宽度
        val contentWidth =
            (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(25f)) / 2
        // Half of the screen width minus 25dp. For example, with a 1080 px screen at density 3,
        // this is (1080 - 75) / 2 = 502 px after integer division. The same width is applied to
        // the banner container and the list.
        cla.width = contentWidth
        holder.binding.constraintLayout.layoutParams = cla

        rvLp.width = contentWidth
        holder.binding.rv.layoutParams = rvLp

        // The row is made visible only after both size checks have passed.
        holder.itemView.isVisible = true

        val slide = content.frontOperateSeat
        //只处理 1-2 样式：轮播 + 竖向列表
        if (TextUtils.equals(content.radioType, "1-2")) {
            // Only the "1-2" style is populated. For any other radioType the row stays visible and
            // sized but shows no banner or list data.
            setupViewPager(
                holder,
                slide,
                holder.binding.bannerView as BannerViewPager<FrontOperateSeat, BannerViewHolder>,
                item.floorNum
            )
            val layoutManager =
                androidx.recyclerview.widget.LinearLayoutManager(
                    holder.binding.rv.context,
                    androidx.recyclerview.widget.LinearLayoutManager.VERTICAL,
                    false
                )

            holder.binding.rv.layoutManager = layoutManager
            // A new adapter is created on every bind, carrying the floor number, layout id and
            // callback for the list items.
            val rvAdapter = CmsChipAreaThreeMultiAdapter(item.floorNum, item.layoutId, callBack)
            holder.binding.rv.adapter = rvAdapter

            val frontOperateSeatMiniList = ArrayList<FrontOperateSeatMini>()

            // Labels the mini entries starting from "2", so index 0 gets "2" and index 1 gets "3".
            // This changes the content beans in place.
            content.frontOperateSeatMini.forEachIndexed { index, frontOperateSeatMini ->
                frontOperateSeatMini.hpBanenrNum = (index + 2).toString()
                frontOperateSeatMiniList.add(frontOperateSeatMini)
            }

            rvAdapter.setList(frontOperateSeatMiniList)
        }
    }


    /**
     * 1-2 样式 轮播加载
     */
    private fun setupViewPager(
        holder: ViewHolder,
        sliders: ArrayList<FrontOperateSeat>?,
        mViewPager: BannerViewPager<FrontOperateSeat, BannerViewHolder>,
        floorNum: String?,
    ) {
        // An empty or null slide list leaves the banner unconfigured.
        if (sliders.isNullOrEmpty()) {
            return
        }
        // Up to 25 slides use the segmented bar, where each segment is 75dp divided by the slide
        // count. For example, 225 px / 4 slides = 56 px per segment. More than 25 slides switch to
        // the text page counter.
        if (sliders.size <= 25) {
            holder.binding.indicatorView.isVisible = true
            holder.binding.easyTvPageNum.isVisible = false
            val sliderWidth = SizeUtils.dp2px(75f) / sliders.size
            holder.binding.indicatorView
                .setIndicatorGap(0)
                .setIndicatorDrawable(R.drawable.cms_banner_indicator_unselect, R.drawable.cms_banner_indicator_select)
                .setIndicatorSize(
                    sliderWidth,
                    SizeUtils.dp2px(3f),
                    sliderWidth,
                    SizeUtils.dp2px(3f)
                )
        } else {
            holder.binding.indicatorView.isVisible = false
            holder.binding.easyTvPageNum.isVisible = true
        }
        mViewPager.setIndicatorView(holder.binding.indicatorView)
            .setIndicatorSlideMode(0)
            .setIndicatorVisibility(View.GONE)
            .setIndicatorGravity(0)
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Updates the counter to a one-based position over the total; for example,
                    // position 2 of 7 slides shows "3/7".
                    holder.binding.easyTvPageNum.text = "${position + 1}" + "/" + sliders.size
                }
            })
            .setAdapter(object : BaseBannerAdapter<FrontOperateSeat, BannerViewHolder>() {
                override fun onBind(
                    holder: BannerViewHolder?,
                    data: FrontOperateSeat?,
                    position: Int,
                    pageSize: Int
                ) {
                    holder?.bindData(data, position, pageSize)
                }

                override fun createViewHolder(
                    parent: ViewGroup?,
                    itemView: View?,
                    viewType: Int
                ): BannerViewHolder {
                    // Assumes the banner library always supplies a non-null inflated view; a null
                    // view would throw here.
                    return BannerViewHolder(itemView!!, floorNum, callBack)
                }

                override fun getLayoutId(viewType: Int): Int {
                    return R.layout.cms_chip_area_three_page_indicator
                }
            }).create()

        // Autoplay is turned off for a single slide and on for two or more.
        if (sliders.size == 1) {
            mViewPager.setAutoPlay(false)
        } else {
            mViewPager.setAutoPlay(true)
        }
        // The slides are supplied only after create() has configured the banner.
        mViewPager.refreshData(sliders)
    }

    /**
     * 1-2 样式 轮播
     */
    class BannerViewHolder(
        itemView: View,
        private val floorNum: String?,
        private val callBack: CmsComponentChipAreaThreeInToOutCallBack,
    ) : BaseViewHolder<FrontOperateSeat>(itemView) {

        /**
         * The image view is looked up once per holder and reused on every bind.
         */
        private val imageView: EasyImageView = findView(R.id.banner_image)

        override fun bindData(data: FrontOperateSeat?, position: Int, pageSize: Int) {
            data?.let {
                // A null entry or an empty URL skips both the image load and the click listener.
                if (!data.imageUrl.isNullOrEmpty()) {
                    Glide.with(imageView).load(data.imageUrl).into(imageView)

                    imageView.setOnClickListener {
                        // Passes the page position together with the entry and floor number so the
                        // callback can tell which banner was tapped.
                        callBack.onImageViewClickListener(position, data, floorNum)
                    }
                }
            }
        }
    }

    /**
     * Wraps the inflated layout binding, which the delegate uses to reach the banner, indicator,
     * counter and list views.
     */
    class ViewHolder(val binding: CmsChipAreaThreeDelegateBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Null until the first bind; it is compared by identity in the content response handler.
         */
        var boundItem: CmsComponentBean? = null
    }

}

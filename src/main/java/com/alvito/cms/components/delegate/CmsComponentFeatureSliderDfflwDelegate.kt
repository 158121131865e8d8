/*
 * Shows a CMS component as a full-width image carousel with a page indicator, as one item type in
 * a MultiType list. onBindViewHolder first checks that the component carries feature-slider
 * content with at least one item, and otherwise asks the callback to refresh the page. It then
 * sizes the banner from the content height and sets up the BannerViewPager with an indicator, a
 * page-change listener and an adapter of BannerViewHolder pages. Exposure tracking is wrapped
 * around setup: begin-refresh is called first, each bound page registers as a candidate, and the
 * idle trigger is posted after create. Auto-looping starts when the row is attached to the window
 * and stops when it is detached.
 */
package com.alvito.cms.components.delegate

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.alvito.cms.components.R
import com.alvito.cms.components.callback.CmsComponentFeatureSliderInToOutCallBack
import com.alvito.cms.components.databinding.CmsComponentFeatureSliderDelegateDfflwBinding
import com.alvito.cms.components.exposure.CmsExposureKeys
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentFeatureSliderContentBean
import com.alvito.cms.components.model.FeatureSliderItem
import com.alvito.cms.components.utils.AppSourceEnum
import com.alvito.cms.components.utils.CmsBitmapFromDrawableUtils
import com.alvito.cms.components.widgets.CmsComponentBannerIndicator
import com.drakeet.multitype.ItemViewDelegate
import com.github.easyview.EasyImageView
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/**
 * appSource picks the indicator drawables, the BFD pair when it equals AppSourceEnum.BFD.name and
 * the dfflw pair for any other value. callBack takes every refresh, exposure, page-switch, click
 * and theme-colour request made here.
 */
class CmsComponentFeatureSliderDfflwDelegate(
    private val appSource: String,
    val callBack: CmsComponentFeatureSliderInToOutCallBack
) : ItemViewDelegate<CmsComponentBean, CmsComponentFeatureSliderDfflwDelegate.ViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): ViewHolder {
        val view = CmsComponentFeatureSliderDelegateDfflwBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: CmsComponentBean
    ) {
        if (item.content !is CmsComponentFeatureSliderContentBean) {
            // postDelayed moves the refresh out of the current bind pass, so the page is not
            // changed while this row is still being bound.
            holder.binding.root.postDelayed({
                callBack.onRefreshCmsComponentPage(item)
            }, 50)
            return
        }
        val content = item.content as CmsComponentFeatureSliderContentBean
        val list = content.list
        // A null or empty slide list takes the same delayed-refresh path, so no empty carousel is
        // ever set up.
        if (list.isNullOrEmpty()) {
            holder.binding.root.postDelayed({
                callBack.onRefreshCmsComponentPage(item)
            }, 50)
            return
        }
        holder.itemView.visibility = View.VISIBLE
        handleBannerHeight(holder, content)
        // The banner view is cast to the generic BannerViewPager type that the adapter below
        // needs.
        setupViewPager(list, holder.binding.bannerView as BannerViewPager<FeatureSliderItem, BannerViewHolder>, holder.binding.indicatorView, item.floorNum)
    }


    private fun handleBannerHeight(holder: ViewHolder, content: CmsComponentFeatureSliderContentBean) {
        // runCatching swallows any failure from the height conversion or the layout params, and
        // the banner then keeps its current size.
        kotlin.runCatching {
            content.height?.toInt()?.let { height ->
                val params = holder.binding.bannerView.layoutParams
                //按照 1125*height 比例设置高度
                params.width = ScreenUtils.getScreenWidth()
                // The height is scaled against a 1125-wide design, using a double so the division
                // does not truncate. For example, a screen 1080 px wide with height 600 gives 1080
                // * 600 / 1125 = 576 px.
                params.height = (params.width * (height.toInt() / (1125 * 1.0))).toInt()
                holder.binding.bannerView.layoutParams = params
            }
        }
    }

    private fun setupViewPager(
        sliders: ArrayList<FeatureSliderItem>?,
        mViewPager: BannerViewPager<FeatureSliderItem, BannerViewHolder>,
        indicatorView: CmsComponentBannerIndicator,
        floorNum: String?
    ) {
        if (sliders.isNullOrEmpty()) {
            return
        }
        callBack.onFeatureSliderExposureBeginRefresh()
        // The 32 dp indicator strip is split evenly across the pages using integer division. For
        // example, at 3x density 32 dp is 96 px, and with 4 slides each mark is 24 px wide.
        val mPageWidth = SizeUtils.dp2px(32f) / sliders.size
        val padding = 0
        val recIndicatorHeight = SizeUtils.dp2px(3f)
        val checkedIcon = if (TextUtils.equals(appSource,
                AppSourceEnum.BFD.name)
        )
            R.drawable.cms_bfd_feature_banner_select
        else
            R.drawable.cms_dfflw_feature_banner_select
        val normalIcon = if (TextUtils.equals(appSource, AppSourceEnum.BFD.name)) {
            R.drawable.cms_bfd_feature_banner_unselect
        } else {
            R.drawable.cms_dfflw_feature_banner_unselect
        }

        // mutate() gives this drawable its own state, so setColor below does not recolour other
        // users of the same resource.
        val selectIconDrawable =
            ContextCompat.getDrawable(indicatorView.context, checkedIcon)?.mutate()
        if (selectIconDrawable is GradientDrawable) {
            // Color.parseColor throws for a null or badly formed theme colour; the drawable then
            // keeps its own colour.
            try {
                selectIconDrawable.setColor(Color.parseColor(callBack.getGlobalThemeColor()))
            } catch (e: Exception) {
            }
        }
        // The bitmap is null when the drawable is missing or the conversion throws. The indicator
        // still gets both resource ids.
        val selectIconBitmap = try {
            selectIconDrawable?.let { CmsBitmapFromDrawableUtils.createBitmapFromDrawable(it) }
        } catch (e: Exception) {
            null
        }
        indicatorView.setIndicatorGap(padding)
            .setIndicatorDrawable(normalIcon, checkedIcon, selectIconBitmap)
            .setIndicatorSize(mPageWidth, recIndicatorHeight,
                mPageWidth, recIndicatorHeight)
        // The indicator is attached and sized, but it is set to GONE here.
        mViewPager.setIndicatorView(indicatorView)
            .setIndicatorSlideMode(0)
            .setIndicatorVisibility(View.GONE)
            .setIndicatorGravity(0)
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The switch is reported 200 ms later with a 1-based position: the first page
                    // is reported as 1, together with its slide.
                    mViewPager.postDelayed({
                        callBack.onFeatureSliderPageSwitch(position + 1, sliders[position])
                    }, 200)
                }
            })
            .setAdapter(object : BaseBannerAdapter<FeatureSliderItem, BannerViewHolder>() {
                override fun onBind(
                    holder: BannerViewHolder?,
                    data: FeatureSliderItem?,
                    position: Int,
                    pageSize: Int
                ) {
                    holder?.bindData(data, position, pageSize)
                }

                override fun createViewHolder(
                    parent: ViewGroup,
                    itemView: View,
                    viewType: Int
                ): BannerViewHolder {
                    // Every page holder shares this row's floorNum and callback, so clicks and
                    // exposures are tied to this floor.
                    return BannerViewHolder(itemView, floorNum, callBack)
                }

                override fun getLayoutId(viewType: Int): Int {
                    return R.layout.cms_component_feature_slider_item
                }
            }).create()
        // Auto-play is turned on only when there is more than one slide. A single slide stays
        // still.
        if (sliders.size == 1) {
            mViewPager.setAutoPlay(false)
        } else {
            mViewPager.setAutoPlay(true)
        }
        mViewPager.create(sliders)
        // post runs the idle trigger after the work already queued on the view, including the
        // pages that create() has just set up.
        mViewPager.post { callBack.onFeatureSliderExposureTriggerIdle() }
    }

    /**
     * One carousel page. It loads the slide image, forwards clicks, and offers itself as an
     * exposure candidate.
     */
    class BannerViewHolder(
        itemView: View,
        private val floorNum: String?,
        private val callBack: CmsComponentFeatureSliderInToOutCallBack
    ) : BaseViewHolder<FeatureSliderItem>(itemView) {

        private val imageView: EasyImageView

        init {
            imageView = findView(R.id.banner_image)
        }

        override fun bindData(
            data: FeatureSliderItem?,
            position: Int,
            pageSize: Int
        ) {
            // A page with null data or an empty image URL gets no image load, no click listener
            // and no exposure registration.
            if (data != null && data.imgUrl.isNullOrEmpty().not()) {
                Glide.with(imageView).load(data.imgUrl).into(imageView)
                imageView.setOnClickListener { initListener(position, data, floorNum) }
                // The exposure key is built from floorNum, the page position and the slide's link
                // URL, so the same slide on another floor or position gets a different key.
                callBack.onFeatureSliderExposureCandidate(
                    CmsExposureKeys.featureSlider(floorNum, position, data.linkUrl),
                    imageView,
                    floorNum,
                    position,
                    data
                )
            }
        }

        private fun initListener(position: Int, data: FeatureSliderItem, floorNum: String?) {
            callBack.onImageViewClickListener(position, data, floorNum)
        }
    }

    class ViewHolder(val binding: CmsComponentFeatureSliderDelegateDfflwBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        /**
         * Looping follows window attachment, so rows scrolled off screen do not keep cycling
         * pages.
         */
        holder.binding.bannerView.startLoop()
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.binding.bannerView.stopLoop()
    }
}

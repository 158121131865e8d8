/*
 * Renders a CMS feature-slider floor as a banner carousel of images with a custom bar indicator,
 * as one item type in a multitype RecyclerView list. onBindViewHolder checks the content type and
 * slide list, sizes the banner from the content height, then hands the slides to setupViewPager.
 * setupViewPager themes the indicator, registers a page-change callback and an adapter, then feeds
 * the list to the banner. Each page's BannerViewHolder loads its image with Glide and reports
 * clicks and exposure candidates through the shared callback. Exposure tracking is bracketed by a
 * begin-refresh call before setup and a posted trigger-idle call after it, and looping follows
 * window attach and detach.
 */
package com.alvito.cms.components.delegate

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.alvito.cms.components.R
import com.alvito.cms.components.callback.CmsComponentFeatureSliderInToOutCallBack
import com.alvito.cms.components.databinding.CmsComponentFeatureSliderDelegateBfdBinding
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
import com.zhpan.indicator.base.IIndicator
import androidx.recyclerview.widget.RecyclerView

class CmsComponentFeatureSliderBfdDelegate(
    private val appSource: String,
    val callBack: CmsComponentFeatureSliderInToOutCallBack
) :
    ItemViewDelegate<CmsComponentBean, CmsComponentFeatureSliderBfdDelegate.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            CmsComponentFeatureSliderDelegateBfdBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ),
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CmsComponentBean) {
        if (item.content !is CmsComponentFeatureSliderContentBean) {
            // Content of any other type binds nothing; 50 ms later the callback is asked to
            // refresh the page for this item.
            holder.binding.root.postDelayed({ callBack.onRefreshCmsComponentPage(item); }, 50)
            return
        }
        val content = item.content as CmsComponentFeatureSliderContentBean
        if (content.list.isNullOrEmpty()) {
            // A null or empty slide list takes the same delayed refresh path instead of showing an
            // empty carousel.
            holder.binding.root.postDelayed({ callBack.onRefreshCmsComponentPage(item); }, 50)
            return
        }
        holder.itemView.visibility = View.VISIBLE
        //处理轮播图高度
        handleBannerHeight(holder, content)
        val vpSlide = holder.binding.bannerView as BannerViewPager<FeatureSliderItem, BannerViewHolder>
        val imgList = content.list
        val indicatorView = holder.binding.indicatorView
        setupViewPager(imgList, vpSlide, indicatorView, item.floorNum)
    }

    private fun handleBannerHeight(holder: ViewHolder, content: CmsComponentFeatureSliderContentBean) {
        kotlin.runCatching {
            content.height?.let {
                // A null height leaves the layout params untouched, and any exception thrown here
                // is swallowed by runCatching with the same result.
                val realHeight = it.toInt()
                //接口给的图片尺寸是1125的，所以直接计算出比例
                val params = holder.binding.bannerView.layoutParams
                params.width = ScreenUtils.getScreenWidth()
                // Height scales with screen width: a 1080 px wide screen and a height of 450 give
                // 1080 * (450 / 1125.0) = 1080 * 0.4 = 432 px. The 1.0 forces floating-point
                // division, since integer division would yield 0 for any height below 1125.
                params.height =
                    (params.width * (realHeight / (1125 * 1.0))).toInt()
                holder.binding.bannerView.layoutParams = params
            }
        }
    }

    class BannerViewHolder(
        itemView: View,
        private val floorNum: String?,
        private val callBack: CmsComponentFeatureSliderInToOutCallBack
    ) : BaseViewHolder<FeatureSliderItem>(itemView) {

        /**
         * Resolved once per holder; the !! throws at construction if the layout from getLayoutId
         * lacks a banner_image view.
         */
        private val imageView: EasyImageView = findView(R.id.banner_image)!!

        override fun bindData(data: FeatureSliderItem?, position: Int, pageSize: Int) {
            data?.let {
                // Items with a null or empty imgUrl get no image load, no click listener and no
                // exposure registration.
                if (it.imgUrl.isNullOrEmpty().not()) {
                    Glide.with(imageView).load(data.imgUrl).into(imageView)
                    imageView.setOnClickListener {
                        initListener(position, data, floorNum)
                    }
                    // The exposure key combines floor, page position and link URL, and the view,
                    // floor, position and item are passed along with it.
                    callBack.onFeatureSliderExposureCandidate(
                        CmsExposureKeys.featureSlider(
                            floorNum = floorNum,
                            position = position,
                            linkUrl = it.linkUrl
                        ),
                        imageView,
                        floorNum,
                        position,
                        data
                    )
                }
            }
        }


        private fun initListener(position: Int, data: FeatureSliderItem, floorNum: String?) {
            callBack.onImageViewClickListener(position, data, floorNum)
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
        // Opens an exposure refresh; the matching idle call is posted at the end of this method.
        callBack.onFeatureSliderExposureBeginRefresh()
        // The 32 dp bar is split evenly across slides: at 3x density 96 px with 4 slides gives 24
        // px per segment, with any remainder dropped. The empty check above rules out division by
        // zero.
        val length = SizeUtils.dp2px(32f) / sliders.size
        // Only an exact BFD match picks the bfd drawables; every other appSource falls back to the
        // dfflw ones.
        val selectRes = if (TextUtils.equals(appSource, AppSourceEnum.BFD.name)) R.drawable.cms_bfd_feature_banner_select else R.drawable.cms_dfflw_feature_banner_select
        val unselectRes = if (TextUtils.equals(appSource, AppSourceEnum.BFD.name)) R.drawable.cms_bfd_feature_banner_unselect else R.drawable.cms_dfflw_feature_banner_unselect
        val drawable1 = ContextCompat.getDrawable(indicatorView.context, selectRes)
        // mutate gives this drawable its own state, so tinting it with the theme colour does not
        // alter other drawables loaded from the same resource.
        val drawable = drawable1?.mutate()
        if (drawable is GradientDrawable) {
            // Color.parseColor throws on a malformed theme colour string; the drawable then keeps
            // its own colour.
            try {
                drawable.setColor(Color.parseColor(callBack.getGlobalThemeColor()))
            } catch (e: Exception) {
            }
        }
        // Stays null if the drawable is missing or bitmap conversion throws, and the indicator
        // then receives a null bitmap.
        var selectBitmap: Bitmap? = null
        drawable?.let {
            try {
                selectBitmap = CmsBitmapFromDrawableUtils.createBitmapFromDrawable(it)
            }catch (_ : Exception){

            }
        }
        indicatorView
            .setIndicatorGap(0)
            .setIndicatorDrawable(unselectRes, selectRes, selectBitmap)
            .setIndicatorSize(length, SizeUtils.dp2px(3f), length, SizeUtils.dp2px(3f))
        mViewPager
            .setIndicatorView(indicatorView as IIndicator)
            .setIndicatorSlideMode(0)
            .setIndicatorVisibility(View.GONE)
            .setIndicatorGravity(0)
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Reported 200 ms after selection as a 1-based page number: selecting page 0
                    // reports 1 with the first slider.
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
                    parent: ViewGroup, itemView: View?, viewType: Int
                ): BannerViewHolder {
                    // The banner library supplies the view inflated from getLayoutId; the !!
                    // assumes it is never null.
                    return BannerViewHolder(itemView!!, floorNum, callBack)
                }

                override fun getLayoutId(viewType: Int): Int {
                    return R.layout.cms_component_feature_slider_item
                }
            })
            .create()
        // A single slide has nothing to cycle to, so autoplay is turned off; two or more slides
        // auto-play.
        if (sliders.size == 1){
            mViewPager.setAutoPlay(false)
        }else{
            mViewPager.setAutoPlay(true)
        }
        // Data is supplied only after the adapter and callbacks above are configured, so the first
        // pages bind with them in place.
        mViewPager.create(sliders)
        // 布局完成后通知曝光进入空闲状态
        mViewPager.post { callBack.onFeatureSliderExposureTriggerIdle() }
    }

    class ViewHolder(val binding: CmsComponentFeatureSliderDelegateBfdBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        /**
         * Looping runs only while the row is attached to the window and is stopped on detach, so
         * off-screen carousels do not keep cycling.
         */
        holder.binding.bannerView.startLoop()
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.binding.bannerView.stopLoop()
    }

}

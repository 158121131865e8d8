/*
 * Shows a user-center module item as a swipeable image banner in a MultiType list.
 * onBindViewHolder passes the item's configs, the banner pager and the indicator to
 * setupViewPager. setupViewPager styles the indicator, attaches a one-layout page adapter, sets
 * autoplay by page count and loads the list. BannerViewHolder draws each page with Glide and opens
 * its link when tapped.
 */
package com.alvito.maxstore.mod.ucenter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.mod.ucenter.R
import com.alvito.maxstore.mod.ucenter.bean.UCenterItemConfig
import com.alvito.maxstore.mod.ucenter.bean.UCenterModuleItem
import com.alvito.maxstore.mod.ucenter.databinding.UcenterIndexBannerDelegateBinding
import com.drakeet.multitype.ItemViewDelegate
import com.github.easyview.EasyImageView
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.zhpan.indicator.DrawableIndicator

class UCenterZxBannerDelegate : ItemViewDelegate<UCenterModuleItem, UCenterZxBannerDelegate.ViewHolder>() {

  class ViewHolder(val B: UcenterIndexBannerDelegateBinding) : RecyclerView.ViewHolder(B.root)

  override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
    return ViewHolder(
      UcenterIndexBannerDelegateBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
      )
    )
  }

  override fun onBindViewHolder(holder: ViewHolder, item: UCenterModuleItem) {
    val sliders = item.configs
    // With no configs it returns before touching the pager or visibility, so the row keeps its
    // previous state.
    if (sliders.isNullOrEmpty()) return
    // Unchecked cast: the binding's view is assumed to be a pager typed to these configs and page
    // holders.
    val mViewPager: BannerViewPager<UCenterItemConfig, BannerViewHolder> =
      holder.B.bannerView as BannerViewPager<UCenterItemConfig, BannerViewHolder>
    val indicatorView: DrawableIndicator = holder.B.indicatorView
    setupViewPager(sliders, mViewPager, indicatorView)
    holder.itemView.visibility = View.VISIBLE
  }

  private fun setupViewPager(
    sliders: ArrayList<UCenterItemConfig>?,
    mViewPager: BannerViewPager<UCenterItemConfig, BannerViewHolder>,
    indicatorView: DrawableIndicator
  ) {
    // Both indicator states share one 16 by 3 dp bar with no gap, so only the drawables differ;
    // the indicator is then set to GONE.
    indicatorView.setIndicatorGap(0)
      .setIndicatorDrawable(
        com.alvito.maxstore.mod.ucenter.R.drawable.res_zx_banner_indicator_mall_unselect,
        com.alvito.maxstore.mod.ucenter.R.drawable.res_zx_banner_indicator_mall_select
      )
      .setIndicatorSize(
        SizeUtils.dp2px(16f), SizeUtils.dp2px(3f), SizeUtils.dp2px(16f), SizeUtils.dp2px(3f)
      )
    mViewPager.setOnPageClickListener { }
      .setIndicatorView(indicatorView)
      .setIndicatorSlideMode(0)
      .setIndicatorVisibility(View.GONE)
      .setIndicatorGravity(0)
      .setAdapter(object : BaseBannerAdapter<UCenterItemConfig, BannerViewHolder>() {

        override fun onBind(
          holder: BannerViewHolder?,
          data: UCenterItemConfig?,
          position: Int,
          pageSize: Int
        ) {
          holder?.bindData(data, position, pageSize)
        }

        override fun createViewHolder(
          parent: ViewGroup,
          itemView: View?,
          viewType: Int
        ): BannerViewHolder {
          // The library passes the view it inflated from getLayoutId, which must be non-null here.
          return BannerViewHolder(itemView!!)
        }

        override fun getLayoutId(viewType: Int): Int {
          return R.layout.ucenter_index_banner_item
        }
      })
      .create()
    // A single banner does not auto-scroll
    mViewPager?.run {
      // Example: three configs turn autoplay on. Sliders is never null here because the caller
      // returned early.
      if (sliders != null && 1 == sliders.size) {
        setAutoPlay(false)
      } else {
        setAutoPlay(true)
      }
    }
    // Runs after create(), so the pages are built by the adapter attached above.
    mViewPager.refreshData(sliders)
  }

  class BannerViewHolder(itemView: View) : BaseViewHolder<UCenterItemConfig>(itemView) {
    /**
     * Found in the ucenter_index_banner_item layout inflated for every page.
     */
    private val imageView: EasyImageView = findView(R.id.banner_image)
    override fun bindData(data: UCenterItemConfig?, position: Int, pageSize: Int) {
      data?.run {
        // A config without an image URL gets no image and no click listener.
        if (!imgUrl.isNullOrEmpty()) {
          Glide.with(imageView).load(data.imgUrl).into(imageView)
          imageView.setOnClickListener {
            // An empty link makes the tap a no-op; otherwise the link and its realLinkType go to
            // StartPageUtils with the part-loading type.
            if (linkUrl.isNullOrEmpty()) return@setOnClickListener
            StartPageUtils.startWebPage(
              imageView.context,
              data.linkUrl,
              "",
              LoadingDelegate.typePartLoading,
              data.realLinkType
            )
          }
        }
      }
    }
  }

}

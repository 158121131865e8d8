/*
 * Renders a nav-grid CMS component as a paged, non-looping banner in which each page shows up to
 * row × 5 items in a RecyclerView grid. onBindViewHolder checks the content, splits the item list
 * into pages and hands them to setupViewPager. setupViewPager styles the page indicator, resizes
 * the pager on each page change and attaches an adapter that creates one BannerViewHolder per
 * page. If the content is of the wrong type or has no items, nothing is drawn and the callback is
 * asked to refresh the page after 50 ms. BannerViewHolder labels every item with a row-column code
 * and picks a grid layout and adapter based on how many items its page holds.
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.SizeUtils
import com.alvito.cms.components.R
import com.alvito.cms.components.callback.CmsComponentNavGridInToOutCallBack
import com.alvito.cms.components.databinding.CmsComponentNavGridDelegateBinding
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentNavGridConfig
import com.alvito.cms.components.model.CmsComponentNavGridItem
import com.alvito.cms.components.utils.AppSourceEnum
import com.alvito.cms.components.utils.CmsBitmapFromDrawableUtils
import com.alvito.cms.components.widgets.CmsComponentBannerIndicator
import com.drakeet.multitype.ItemViewDelegate
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class CmsComponentNavGridDelegate(
    private val appSource: String,
    private val isEnglish: Boolean = false,
    private val callBack: CmsComponentNavGridInToOutCallBack
) : ItemViewDelegate<CmsComponentBean, CmsComponentNavGridDelegate.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: CmsComponentBean) {
        // Any content other than a CmsComponentNavGridConfig cannot be drawn, so the holder only
        // schedules a page refresh.
        if (item.content !is CmsComponentNavGridConfig) {
            // The refresh is posted on the root view, so it runs after this bind call returns
            // rather than inside it.
            holder.binding.root.postDelayed({
                callBack.onRefreshCmsComponentPage(item)
            }, 50)
            return
        }
        val model = item.content as CmsComponentNavGridConfig
        val list = model.list
        // A missing or non-positive row count is treated as a single row.
        val row: Int = (model.row ?: 1).coerceAtLeast(1)
        if (list.isNullOrEmpty()) {
            holder.binding.root.postDelayed({
                callBack.onRefreshCmsComponentPage(item)
            }, 50)
            return
        } else {
            holder.itemView.visibility = View.VISIBLE
            // 每页 row 行，每行 5 个
            val splitListIntoChunks = splitListIntoChunks(list, row * 5)
            // Each chunk is copied into an ArrayList because the banner pager and its adapter are
            // typed on ArrayList pages.
            val sliceList = splitListIntoChunks.map { it.toCollection(ArrayList()) }
            // The indicator is shown only when there are at least two pages.
            holder.binding.indicatorView.visibility = if (sliceList.size > 1) View.VISIBLE else View.GONE
            setupViewPager(
                item,
                sliceList,
                holder.binding.bannerView as BannerViewPager<ArrayList<CmsComponentNavGridItem>, BannerViewHolder>,
                holder.binding.indicatorView,
                item.floorNum,
                appSource,
                row
            )
        }
    }

    /**
     * chunked rejects a step of zero or less; the only caller passes row × 5, which is at least 5,
     * so the default of 3 is not used there.
     */
    private fun splitListIntoChunks(sourceList: List<CmsComponentNavGridItem>, step: Int = 3): List<List<CmsComponentNavGridItem>> {
        return sourceList.chunked(step)
    }


    private fun setupViewPager(
        item: CmsComponentBean,
        sliders: List<ArrayList<CmsComponentNavGridItem>>,
        mViewPager: BannerViewPager<ArrayList<CmsComponentNavGridItem>, BannerViewHolder>,
        indicatorView: CmsComponentBannerIndicator,
        floorNum: String?,
        appSource: String,
        row: Int
    ) {
        if (sliders.isEmpty()) {
            return
        }
        val sliderHeight = SizeUtils.dp2px(32f)
        // The 32 dp indicator track is split evenly between pages by integer division, so 3 pages
        // get about a third of it each, rounded down in pixels.
        val width = sliderHeight / sliders.size
        // The BFD source gets the BFD selected and unselected drawables; every other source gets
        // the dfflw ones.
        val resId = if (TextUtils.equals(
                this.appSource,
                AppSourceEnum.BFD.name
            )
        ) R.drawable.cms_bfd_navgrid_picture_select else R.drawable.cms_dfflw_navgrid_picture_select
        val indicatorId =
            if (TextUtils.equals(this.appSource, AppSourceEnum.BFD.name)) R.drawable.cms_bfd_nav_grid_unselect else R.drawable.cms_dfflw_nav_grid_unselect
        // mutate() gives this drawable its own state, so the theme colour set below does not
        // spread to other users of the same resource.
        val drawable = ContextCompat.getDrawable(indicatorView.context, resId)?.mutate()
        if (drawable is GradientDrawable) {
            // parseColor throws IllegalArgumentException if globalThemeColor is not a valid colour
            // string. In that case the drawable keeps its own colour.
            try {
                drawable.setColor(Color.parseColor(callBack.getGlobalThemeColor()))
            } catch (e: Exception) {
            }
        }
        // bitma is null when the drawable is missing or the bitmap conversion throws, and it is
        // passed on to the indicator even then.
        val bitma = drawable?.let {
            try {
                CmsBitmapFromDrawableUtils.createBitmapFromDrawable(it)
            } catch (e: Exception) {
                null
            }
        }
        indicatorView.apply {
            setIndicatorGap(SizeUtils.dp2px(4f))
            setIndicatorDrawable(indicatorId, resId, bitma)
            setIndicatorSize(width, SizeUtils.dp2px(3f), width, SizeUtils.dp2px(3f))
        }
        mViewPager
            .setIndicatorView(indicatorView)
            .setIndicatorSlideMode(0)
            .setIndicatorVisibility(View.GONE)
            .setIndicatorGravity(0)
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // A single-row grid always uses one fixed row height.
                    if (row == 1) {
                        val layoutParams = mViewPager.layoutParams
                        layoutParams.height = getRecyclerViewHeight()
                        mViewPager.layoutParams = layoutParams
                    } else if (row >= 2) {
                        // 按当前页的行数调整高度
                        val code = if (sliders[position].size / 5 == 0) 1 else sliders[position].size / 5
                        // A page that fits within code full rows keeps that height; for example,
                        // 10 items fit in 2 rows, so the height is 2 × 89 dp.
                        if (sliders[position].size <= code * 5) {
                            val layoutParams = mViewPager.layoutParams
                            layoutParams.height = getRecyclerViewHeight() * code
                            mViewPager.layoutParams = layoutParams
                        } else {
                            val layoutParams = mViewPager.layoutParams
                            // A partial last row needs one more row of height; for example, 7
                            // items give code 1, so the height is 2 × 89 dp.
                            layoutParams.height = getRecyclerViewHeight() * (code + 1)
                            mViewPager.layoutParams = layoutParams
                        }
                    }
                }
            })
            .setAdapter(object :
                BaseBannerAdapter<ArrayList<CmsComponentNavGridItem>, BannerViewHolder>() {
                override fun onBind(
                    holder: BannerViewHolder?,
                    data: ArrayList<CmsComponentNavGridItem>?,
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
                    // Each page holder gets the component, floor number and row count, so its grid
                    // adapters can report clicks through the same callback.
                    return BannerViewHolder(
                        item, itemView!!, floorNum, appSource, isEnglish, callBack, row
                    )
                }

                override fun getLayoutId(viewType: Int): Int {
                    return R.layout.cms_component_navgrid_picture_item
                }
            })
            .create()
        // 关闭循环轮播
        mViewPager.setCanLoop(false)
        mViewPager.create(sliders)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val binding = CmsComponentNavGridDelegateBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return ViewHolder(binding)
    }

    /**
     * This height of one grid row (89 dp) is the unit that page heights are multiplied from.
     */
    fun getRecyclerViewHeight(): Int {
        return SizeUtils.dp2px(89f)
    }

    /**
     * Starting and stopping the banner loop follows the delegate's attach and detach events from
     * the host list.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.binding.bannerView.startLoop()
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.binding.bannerView.stopLoop()
    }

    /**
     * Binds one banner page, which is a list of at most row × 5 items, into a RecyclerView grid.
     */
    class BannerViewHolder(
        private val item: CmsComponentBean,
        itemView: View,
        private val floorNum: String?,
        private val appSource: String,
        private val isEnglish: Boolean = false,
        private val callBack: CmsComponentNavGridInToOutCallBack,
        private val row: Int
    ) : BaseViewHolder<ArrayList<CmsComponentNavGridItem>>(itemView) {

        /**
         * The grid is looked up once, when the page holder is built, and reused on every bind.
         */
        private val recyclerView: RecyclerView = findView(R.id.recyclerView)

        override fun bindData(data: ArrayList<CmsComponentNavGridItem>?, position: Int, pageSize: Int) {
            // An empty page asks for a refresh right away, without the posted delay used in
            // onBindViewHolder.
            if (data.isNullOrEmpty()) {
                callBack.onRefreshCmsComponentPage(this.item)
                return
            }
            // 编号格式：行号-列号
            data.forEachIndexed() { index, item ->
                val first = index / 5
                val sencond = (index + 1) % 5
                data[index].HPBanenrNum =
                    first.plus(1).toString() + "-" + if (sencond == 0) "5" else "$sencond"
            }
            // A multi-row page with more than five items always uses a five-column grid.
            if (row != 1 && data.size > 5) {
                recyclerView.layoutManager =
                    GridLayoutManager(recyclerView.context, 5, GridLayoutManager.VERTICAL, false)
                recyclerView.adapter = CmsComponentNavGridAdapter(
                    appSource = appSource, isEnglish = isEnglish, callBack = callBack, dataResource = data, floorNum = floorNum
                )
            } else {
                // This branch covers single-row pages and any page of five or fewer items; since
                // pages are never empty here and never exceed five items when row is 1, the three
                // cases cover every size it can get.
                when (data.size) {
                    // One item gets a one-column grid with its own adapter.
                    1 -> {
                        recyclerView.layoutManager =
                            GridLayoutManager(recyclerView.context, 1, GridLayoutManager.VERTICAL, false)
                        recyclerView.adapter = CmsComponentNavGridSingleLine1Adapter(
                            appSource = appSource, isEnglish = isEnglish, callBack = callBack, dataResource = data, floorNum = floorNum
                        )
                    }

                    // Two items also get a one-column grid, paired with their own adapter.
                    2 -> {
                        recyclerView.layoutManager =
                            GridLayoutManager(recyclerView.context, 1, GridLayoutManager.VERTICAL, false)
                        recyclerView.adapter = CmsComponentNavGridSingleLine2Adapter(
                            appSource = appSource, isEnglish = isEnglish, callBack = callBack, dataResource = data, floorNum = floorNum
                        )
                    }

                    // For three to five items, the span count equals the item count, so they fill
                    // exactly one row.
                    3, 4, 5 -> {
                        recyclerView.layoutManager =
                            GridLayoutManager(recyclerView.context, data.size, GridLayoutManager.VERTICAL, false)
                        recyclerView.adapter = CmsComponentNavGridSingleLineAdapter(
                            appSource = appSource, isEnglish = isEnglish, callBack = callBack, dataResource = data, floorNum = floorNum
                        )
                    }
                }
            }
        }
    }

    /**
     * Holds the delegate's inflated binding, which contains the banner pager and the indicator
     * view.
     */
    class ViewHolder(val binding: CmsComponentNavGridDelegateBinding) : RecyclerView.ViewHolder(binding.root)
}

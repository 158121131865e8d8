/*
 * Chooses and binds a layout for a CMS grid component from its configured row count and its number
 * of entries. Short lists go into a single RecyclerView with an adapter picked by size, and
 * mid-sized lists go into a five-column grid. Longer lists put the first five entries in a fixed
 * grid row and page the rest through a non-looping banner, whose height is recomputed on every
 * page change. The holder's views are reused across binds, so each branch first clears item
 * decorations and then sets the visibility of every view it owns. When the content is missing or
 * of the wrong type, the view is left alone and a page refresh is requested through the callback.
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.alvito.cms.components.R
import com.alvito.cms.components.callback.CmsComponentSizeNavGridInToOutCallBack
import com.alvito.cms.components.databinding.CmsComponentSizeNavGridDelegateAdapterBinding
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentSizeNavGridContentBean
import com.alvito.cms.components.model.CmsKKSizeNavGridSenior
import com.alvito.cms.components.utils.AppSourceEnum
import com.alvito.cms.components.utils.CmsBitmapFromDrawableUtils
import com.alvito.cms.components.widgets.CmsComponentBannerIndicator
import com.alvito.cms.components.widgets.CmsGridItemDecoration
import com.drakeet.multitype.ItemViewDelegate
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/**
 * 大小自定义的宫格组件
 */
class CmsComponentSizeNavGridDelegate(
    private val appSource: String,
    private val isEnglish: Boolean = false,
    val callBack: CmsComponentSizeNavGridInToOutCallBack
) : ItemViewDelegate<CmsComponentBean, CmsComponentSizeNavGridDelegate.ViewHolder>() {
    /**
     * Picks the layout from the content bean. If the content is not a
     * CmsComponentSizeNavGridContentBean, or its list is null or empty, the method returns without
     * touching the views and asks the callback to refresh this component. A null row counts as 1.
     * Row values other than 1, 2 and 3 fall through the when and bind nothing, so the holder keeps
     * whatever the previous bind left.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: CmsComponentBean) {
        val data = when (item.content) {
            is CmsComponentSizeNavGridContentBean -> {
                item.content as CmsComponentSizeNavGridContentBean
            }
            else -> {
                // The refresh callback runs 50 ms later from the view's message queue, not inside
                // this bind pass.
                holder.binding.root.postDelayed({
                    callBack.onRefreshCmsComponentPage(item)
                }, 50)
                return
            }
        }
        val list = data.list
        if (list.isNullOrEmpty()) {
            holder.binding.root.postDelayed({
                callBack.onRefreshCmsComponentPage(item)
            }, 50)
            return
        }
        // The row value passed on is not the configured row. Row 1 passes 1, row 2 passes 2 - 1 =
        // 1, and row 3 passes 3 - 1 = 2. These values later become the page size (row * 5) and the
        // banner height rule.
        val row = data.row ?: 1
        when (row) {
            1 -> {
                showOneRow(holder, list, item.floorNum, row, item)
            }
            2 -> {
                showTwoRow(holder, list, item.floorNum, row - 1, item)
            }
            3 -> {
                showThreeRow(holder, list, item.floorNum, row - 1, item)
            }
        }
    }

    /**
     * 1行
     */
    private fun showOneRow(
        holder: ViewHolder,
        list: ArrayList<CmsKKSizeNavGridSenior>,
        floorNum: String?,
        row: Int,
        item: CmsComponentBean
    ) {
        // A recycled holder may still carry decorations added by the two- or three-row branches.
        // Removing them from index 0 until none remain stops the spacing from piling up across
        // binds.
        while (holder.binding.rvSecond.itemDecorationCount > 0) {
            holder.binding.rvSecond.removeItemDecorationAt(0)
        }
        // Size 0 never reaches this point, because onBindViewHolder returns early on an empty
        // list. Sizes 1 and 2 get their own single-column adapters. Sizes 3 to 5 use one grid row
        // with as many columns as there are items.
        when (list.size) {
            in 0..5 -> {
                // 3个或者4个或者5个，只有一行，一行展示，都不等于6
                holder.binding.rvFirst.visibility = View.GONE
                holder.binding.indicatorView.visibility = View.GONE
                holder.binding.easyRlBannerView.visibility = View.GONE
                holder.binding.indicatorViewBottom.visibility = View.GONE
                holder.binding.rvSecond.visibility = View.VISIBLE
                when (list.size) {
                    1 -> {
                        holder.binding.rvSecond.layoutManager =
                            GridLayoutManager(holder.binding.rvSecond.context, 1, GridLayoutManager.VERTICAL, false)
                        val args = CmsComponentSizeNavGridKKSingleLine1Adapter(list, floorNum, callBack)
                        holder.binding.rvSecond.adapter = args
                    }
                    2 -> {
                        holder.binding.rvSecond.layoutManager =
                            GridLayoutManager(holder.binding.rvSecond.context, 1, GridLayoutManager.VERTICAL, false)
                        val args = CmsComponentSizeNavGridKKSingleLine2Adapter(list, floorNum, callBack)
                        holder.binding.rvSecond.adapter = args
                    }
                    3, 4, 5 -> {
                        holder.binding.rvSecond.layoutManager =
                            GridLayoutManager(holder.binding.rvSecond.context, list.size, GridLayoutManager.VERTICAL, false)
                        val args =
                            CmsComponentSizeNavGridKKSingleLineAdapter(list, floorNum, callBack, isEnglish)
                        holder.binding.rvSecond.adapter = args
                    }
                }
            }
            in 6..Int.MAX_VALUE -> {
                // 大于5个需要分页显示
                holder.binding.rvFirst.visibility = View.GONE
                holder.binding.rvSecond.visibility = View.GONE
                holder.binding.indicatorView.visibility = View.GONE
                holder.binding.easyRlBannerView.visibility = View.VISIBLE
                // In paged mode every entry is flagged for the big image. The flag is written onto
                // the shared beans, so it stays set on them after this bind.
                list.forEach {
                    it.showBigImage = true
                }
                // 指定每页 NUM * 5 个
                val sliders = splitListIntoChunks(list, row * 5).toMutableList().map {
                        pageList ->
                    ArrayList(pageList)
                }
                // The bottom indicator is shown only when there is more than one page. With 5 or
                // fewer entries per chunk that means 6 or more entries here, which is always true
                // in this branch unless exactly 6 to 10 fit... in practice, 12 entries give 3
                // pages and the indicator appears.
                holder.binding.indicatorViewBottom.visibility = if (sliders.size > 1) View.VISIBLE else View.GONE
                // needAddOneHPBannerNum is left at its default of false here. Row 1 makes every
                // banner page exactly one cell row high.
                setupViewPager(
                    item,
                    sliders,
                    holder.binding.bannerView as BannerViewPager<ArrayList<CmsKKSizeNavGridSenior>, BannerViewHolder>,
                    holder.binding.indicatorViewBottom,
                    item.floorNum,
                    appSource,
                    isEnglish,
                    row = row
                )
            }
        }
    }

    /**
     * 2行
     */
    private fun showTwoRow(
        holder: ViewHolder,
        list: ArrayList<CmsKKSizeNavGridSenior>,
        floorNum: String?,
        row: Int,
        item: CmsComponentBean
    ) {
        // Both lists can hold decorations from an earlier bind with a different branch. Each is
        // emptied before this branch may add one again.
        while (holder.binding.rvFirst.itemDecorationCount > 0) {
            holder.binding.rvFirst.removeItemDecorationAt(0)
        }
        while (holder.binding.rvSecond.itemDecorationCount > 0) {
            holder.binding.rvSecond.removeItemDecorationAt(0)
        }
        when (list.size) {
            in 0..5 -> {
                // 3个或者4个或者5个，只有一行，一行展示，都不等于6
                holder.binding.rvFirst.visibility = View.GONE
                holder.binding.indicatorView.visibility = View.GONE
                holder.binding.easyRlBannerView.visibility = View.GONE
                holder.binding.indicatorViewBottom.visibility = View.GONE
                holder.binding.rvSecond.visibility = View.VISIBLE
                when (list.size) {
                    1 -> {
                        holder.binding.rvSecond.layoutManager =
                            GridLayoutManager(holder.binding.rvSecond.context, 1, GridLayoutManager.VERTICAL, false)
                        val args = CmsComponentSizeNavGridKKSingleLine1Adapter(list, floorNum, callBack)
                        holder.binding.rvSecond.adapter = args
                    }
                    2 -> {
                        holder.binding.rvSecond.layoutManager =
                            GridLayoutManager(holder.binding.rvSecond.context, 1, GridLayoutManager.VERTICAL, false)
                        val args = CmsComponentSizeNavGridKKSingleLine2Adapter(list, floorNum, callBack)
                        holder.binding.rvSecond.adapter = args
                    }
                    3, 4, 5 -> {
                        holder.binding.rvSecond.layoutManager =
                            GridLayoutManager(holder.binding.rvSecond.context, list.size, GridLayoutManager.VERTICAL, false)
                        val args =
                            CmsComponentSizeNavGridKKSingleLineAdapter(list, floorNum, callBack, isEnglish)
                        holder.binding.rvSecond.adapter = args
                    }
                }
            }
            in 6..10 -> {
                // 6、7、8、9、10个，每行5个，2行展示
                holder.binding.rvFirst.visibility = View.GONE
                holder.binding.indicatorView.visibility = View.GONE
                holder.binding.easyRlBannerView.visibility = View.GONE
                holder.binding.indicatorViewBottom.visibility = View.GONE
                holder.binding.rvSecond.visibility = View.VISIBLE
                // Adds a decoration in a transparent colour with the last line turned off. It is
                // added after the decoration loops above, so the list carries only one.
                holder.binding.rvSecond.addItemDecoration(
                    CmsGridItemDecoration.Builder(holder.binding.root.context)
                        .setColorResource(R.color.cms_col_00000000)
                        .setShowLastLine(false)
                        .build()
                )
                holder.binding.rvSecond.layoutManager =
                    GridLayoutManager(holder.binding.rvSecond.context, 5, GridLayoutManager.VERTICAL, false)
                // Only the first grid row (indices 0 to 4) gets the big image, and every later
                // entry has the flag explicitly cleared. For example, 8 entries give 5 big cells
                // in row one and 3 small cells in row two.
                list.forEachIndexed { index, senior ->
                    senior.showBigImage = index < 5
                }
                val args = CmsComponentSizeNavGridAdapter(list, floorNum, callBack, isEnglish)
                holder.binding.rvSecond.adapter = args
            }
            in 11..Int.MAX_VALUE -> {
                // 大于10个需要分页显示
                holder.binding.rvFirst.visibility = View.VISIBLE
                holder.binding.rvSecond.visibility = View.GONE
                holder.binding.indicatorView.visibility = View.GONE
                holder.binding.easyRlBannerView.visibility = View.VISIBLE
                holder.binding.rvFirst.addItemDecoration(
                    CmsGridItemDecoration.Builder(holder.binding.root.context)
                        .setColorResource(R.color.cms_col_00000000)
                        .setShowLastLine(false)
                        .build()
                )
                holder.binding.rvFirst.layoutManager =
                    GridLayoutManager(holder.binding.rvFirst.context, 5, GridLayoutManager.VERTICAL, false)
                // 前5个固定展示一行，其余分页展示
                val list1 = arrayListOf<CmsKKSizeNavGridSenior>()
                val list2 = arrayListOf<CmsKKSizeNavGridSenior>()
                // Entries from index 5 on keep their previous showBigImage value, because only the
                // first five are written here.
                list.forEachIndexed { index, item ->
                    when (index) {
                        in 0..4 -> {
                            item.showBigImage = true
                            list1.add(item)
                        }
                        in 5..Int.MAX_VALUE -> {
                            list2.add(item)
                        }
                    }
                }
                val args = CmsComponentSizeNavGridAdapter(list1, floorNum, callBack, isEnglish)
                holder.binding.rvFirst.adapter = args
                // 指定每页 NUM * 5 个
                val sliders = splitListIntoChunks(list2, row * 5).toMutableList().map {
                        pageList ->
                    ArrayList(pageList)
                }
                // As in the other branches, the indicator depends on the number of remainder
                // pages, not on the total count. For example, 11 to 15 entries leave a single page
                // and no indicator.
                holder.binding.indicatorViewBottom.visibility = if (sliders.size > 1) View.VISIBLE else View.GONE
                // true is forwarded to every BannerViewHolder created for this banner.
                setupViewPager(
                    item,
                    sliders,
                    holder.binding.bannerView as BannerViewPager<ArrayList<CmsKKSizeNavGridSenior>, BannerViewHolder>,
                    holder.binding.indicatorViewBottom,
                    item.floorNum,
                    appSource,
                    isEnglish,
                    true,
                    row = row
                )
            }
        }
    }

    /**
     * 3行
     */
    private fun showThreeRow(
        holder: ViewHolder,
        list: ArrayList<CmsKKSizeNavGridSenior>,
        floorNum: String?,
        row: Int,
        item: CmsComponentBean
    ) {
        // Same reset as in showTwoRow. It must run before the decoration is added again below.
        while (holder.binding.rvFirst.itemDecorationCount > 0) {
            holder.binding.rvFirst.removeItemDecorationAt(0)
        }
        while (holder.binding.rvSecond.itemDecorationCount > 0) {
            holder.binding.rvSecond.removeItemDecorationAt(0)
        }
        when(list.size) {
            in 0..5 -> {
                // 3个或者4个或者5个，只有一行，一行展示，都不等于6
                holder.binding.rvFirst.visibility = View.GONE
                holder.binding.indicatorView.visibility = View.GONE
                holder.binding.easyRlBannerView.visibility = View.GONE
                holder.binding.indicatorViewBottom.visibility = View.GONE
                holder.binding.rvSecond.visibility = View.VISIBLE
                when (list.size) {
                    1 -> {
                        holder.binding.rvSecond.layoutManager =
                            GridLayoutManager(holder.binding.rvSecond.context, 1, GridLayoutManager.VERTICAL, false)
                        val args = CmsComponentSizeNavGridKKSingleLine1Adapter(list, floorNum, callBack)
                        holder.binding.rvSecond.adapter = args
                    }
                    2 -> {
                        holder.binding.rvSecond.layoutManager =
                            GridLayoutManager(holder.binding.rvSecond.context, 1, GridLayoutManager.VERTICAL, false)
                        val args = CmsComponentSizeNavGridKKSingleLine2Adapter(list, floorNum, callBack)
                        holder.binding.rvSecond.adapter = args
                    }
                    3,4,5 -> {
                        holder.binding.rvSecond.layoutManager =
                            GridLayoutManager(holder.binding.rvSecond.context, list.size, GridLayoutManager.VERTICAL, false)
                        val args =
                            CmsComponentSizeNavGridKKSingleLineAdapter(list, floorNum, callBack, isEnglish)
                        holder.binding.rvSecond.adapter = args
                    }
                }
            }
            in 6..15 -> {
                // 6~10个分成2行展示，11~15个分成3行展示
                holder.binding.rvFirst.visibility = View.GONE
                holder.binding.indicatorView.visibility = View.GONE
                holder.binding.easyRlBannerView.visibility = View.GONE
                holder.binding.indicatorViewBottom.visibility = View.GONE
                holder.binding.rvSecond.visibility = View.VISIBLE
                holder.binding.rvSecond.addItemDecoration(
                    CmsGridItemDecoration.Builder(holder.binding.root.context)
                        .setColorResource(R.color.cms_col_00000000)
                        .setShowLastLine(false)
                        .build()
                )
                holder.binding.rvSecond.layoutManager =
                    GridLayoutManager(holder.binding.rvSecond.context, 5, GridLayoutManager.VERTICAL, false)
                list.forEachIndexed { index, senior ->
                    senior.showBigImage = index < 5
                }
                val args = CmsComponentSizeNavGridAdapter(list, floorNum, callBack, isEnglish)
                holder.binding.rvSecond.adapter = args
            }
            in 16..Int.MAX_VALUE -> {
                // 大于15个需要分页显示
                holder.binding.rvFirst.visibility = View.VISIBLE
                holder.binding.rvSecond.visibility = View.GONE
                holder.binding.indicatorView.visibility = View.GONE
                holder.binding.easyRlBannerView.visibility = View.VISIBLE
                // The fixed first row sits in rvFirst with the same transparent decoration used by
                // the grid branches.
                holder.binding.rvFirst.addItemDecoration(
                    CmsGridItemDecoration.Builder(holder.binding.root.context)
                        .setColorResource(R.color.cms_col_00000000)
                        .setShowLastLine(false)
                        .build()
                )
                holder.binding.rvFirst.layoutManager =
                    GridLayoutManager(holder.binding.rvFirst.context, 5, GridLayoutManager.VERTICAL, false)
                // 第一页展示一行，第二页起可以展示两行
                val list1 = arrayListOf<CmsKKSizeNavGridSenior>()
                val list2 = arrayListOf<CmsKKSizeNavGridSenior>()
                // Splits the list into a fixed row of five and a remainder that is paged.
                list.forEachIndexed { index, item ->
                    when (index) {
                        in 0..4 -> {
                            item.showBigImage = true
                            list1.add(item)
                        }
                        in 5..Int.MAX_VALUE -> {
                            list2.add(item)
                        }
                    }
                }
                val args = CmsComponentSizeNavGridAdapter(list1, floorNum, callBack, isEnglish)
                holder.binding.rvFirst.adapter = args
                // 指定每页 NUM * 5 个
                val sliders= splitListIntoChunks(list2, row * 5).toMutableList().map {
                        pageList ->
                    ArrayList(pageList)
                }
                // The bottom indicator appears only when the remainder needs more than one page of
                // 10, that is, for 26 or more entries in total.
                holder.binding.indicatorViewBottom.visibility = if (sliders.size  > 1) View.VISIBLE else View.GONE
                setupViewPager(
                    item,
                    sliders,
                    holder.binding.bannerView as BannerViewPager<ArrayList<CmsKKSizeNavGridSenior>, BannerViewHolder>,
                    holder.binding.indicatorViewBottom,
                    item.floorNum,
                    appSource,
                    isEnglish,
                    true,
                    row = row
                )
            }
        }
    }

    /**
     * Inflates with the parent's context and attachToRoot false, so the RecyclerView can attach
     * the view itself.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val binding = CmsComponentSizeNavGridDelegateAdapterBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    /**
     * 分割List
     */
    private fun splitListIntoChunks(sourceList: List<CmsKKSizeNavGridSenior>, step: Int = 3): List<List<CmsKKSizeNavGridSenior>> {
        return sourceList.chunked(step)
    }

    /**
     * Does nothing for an empty page list, which leaves the banner as it was. Otherwise it picks
     * indicator drawables by app source and tints the selected one with the theme colour. It then
     * wires the indicator, a height-adjusting page callback and a page adapter into the pager,
     * turns looping off, and finally hands over the pages.
     */
    private fun setupViewPager(
        item: CmsComponentBean,
        sliders: List<ArrayList<CmsKKSizeNavGridSenior>>,
        mViewPager: BannerViewPager<ArrayList<CmsKKSizeNavGridSenior>, BannerViewHolder>,
        indicatorView: CmsComponentBannerIndicator,
        floorNum: String?,
        appSource: String,
        isEnglish: Boolean,
        needAddOneHPBannerNum: Boolean = false,
        row: Int
    ) {
        if (sliders.isNullOrEmpty()) return
        // BFD gets its own pair of indicator drawables. Every other app source uses the dfflw
        // pair.
        val indicatorSelectDrawableId = if (TextUtils.equals(this.appSource, AppSourceEnum.BFD.name)) {
            R.drawable.cms_bfd_navgrid_picture_select
        } else {
            R.drawable.cms_dfflw_navgrid_picture_select
        }
        val indicatorUnselectDrawableId = if (TextUtils.equals(this.appSource, AppSourceEnum.BFD.name)) {
            R.drawable.cms_bfd_nagrid_picture_unselect
        } else {
            R.drawable.cms_dfflw_navgrid_picture_unselect
        }
        val drawable = ContextCompat.getDrawable(indicatorView.context, indicatorSelectDrawableId)
        // mutate() gives this drawable its own state, so tinting it does not change other
        // drawables loaded from the same resource.
        val mutableDrawable = drawable?.mutate()
        if (mutableDrawable is GradientDrawable) {
            // Color.parseColor throws IllegalArgumentException if globalThemeColor is not a valid
            // color string. In that case the drawable keeps its own color.
            try {
                mutableDrawable.setColor(Color.parseColor(callBack.getGlobalThemeColor()))
            } catch (e: Exception) {
            }
        }
        // The bitmap stays null when the drawable could not be loaded or the conversion throws. It
        // is passed to the indicator along with both resource ids.
        val bitmap: Bitmap? = try {
            mutableDrawable?.let {
                CmsBitmapFromDrawableUtils.createBitmapFromDrawable(it)
            }
        } catch (e: Exception) {
            null
        }

        // Gap and indicator sizes are given in dp and converted to pixels for the current screen
        // density.
        indicatorView
            .setIndicatorGap(SizeUtils.dp2px(4F))
            .setIndicatorDrawable(indicatorUnselectDrawableId, indicatorSelectDrawableId, bitmap)
            .setIndicatorSize(
                SizeUtils.dp2px(3F),
                SizeUtils.dp2px(3F),
                SizeUtils.dp2px(12F),
                SizeUtils.dp2px(3F)
            )

        // The pager is handed the external indicator view, whose own visibility was set by the
        // caller from the page count.
        mViewPager.setIndicatorView(indicatorView)
            .setIndicatorSlideMode(0)
            .setIndicatorVisibility(View.GONE)
            .setIndicatorGravity(0)
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Resizes the pager to fit the selected page. One cell row is
                // getRecyclerViewHeight(0F), a fifth of the screen width. Row 1, which comes from
                // both the one-row and two-row layouts, always sets one cell row. Row 2, which
                // comes from the three-row layout, sets as many cell rows as the page's entries
                // need at five per row.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    if (row == 1) {
                        // banner1行
                        val layoutParams = mViewPager.layoutParams
                        layoutParams.height = getRecyclerViewHeight(0F)
                        mViewPager.layoutParams = layoutParams
                    } else if (row >= 2) {
                        // Integer division rounds down, and a page of fewer than 5 entries would
                        // give 0, so it is lifted to 1. For example, 3 entries give 1, 8 entries
                        // give 1, and 10 entries give 2.
                        val pageCount = if (sliders[position].size / 5 == 0) {
                            1
                            // 可能减不尽
                        } else {
                            sliders[position].size / 5
                        }
                        // Adds one row for a partly filled last line. For example, 8 entries give
                        // 1 * 5 = 5 < 8, so the height is 2 rows, while 10 entries fit in exactly
                        // 2 rows. With 1080 px width, 2 rows come to 432 px.
                        if (sliders[position].size > (pageCount * 5)) {
                            val layoutParams = mViewPager.layoutParams
                            layoutParams.height = getRecyclerViewHeight(0F) * (pageCount + 1)
                            mViewPager.layoutParams = layoutParams
                        } else {
                            val layoutParams = mViewPager.layoutParams
                            layoutParams.height = getRecyclerViewHeight(0F) * pageCount
                            mViewPager.layoutParams = layoutParams
                        }
                    }
                }
            }).setAdapter(object : BaseBannerAdapter<ArrayList<CmsKKSizeNavGridSenior>, BannerViewHolder>() {
                override fun onBind(
                    holder: BannerViewHolder?,
                    data: ArrayList<CmsKKSizeNavGridSenior>?,
                    position: Int,
                    pageSize: Int
                ) {
                    // Binding is left to BannerViewHolder, which builds the five-column grid for
                    // this page.
                    holder?.bindData(data, position, pageSize)
                }

                // The !! makes a null itemView throw NullPointerException here, not inside the
                // holder.
                override fun createViewHolder(
                    parent: ViewGroup,
                    itemView: View?,
                    viewType: Int
                ): BannerViewHolder {
                    // Each page holder captures the component bean and callback so an empty page
                    // can request a refresh on its own.
                    return BannerViewHolder(
                        item,
                        itemView!!,
                        floorNum,
                        appSource,
                        callBack,
                        isEnglish,
                        needAddOneHPBannerNum
                    )
                }

                // This layout must contain R.id.recyclerView, because BannerViewHolder looks that
                // id up in its constructor.
                override fun getLayoutId(viewType: Int): Int = R.layout.cms_component_navgrid_picture_item

            })
            .create()
        // 关闭循环
        mViewPager.setCanLoop(false)
        mViewPager.create(sliders)
    }

    /**
     * Cell size is the screen width minus the margin, divided by 5 using integer division. For
     * example, 1080 px and margin 0 give 216 px. The banner height is a whole multiple of this
     * value.
     */
    fun getRecyclerViewHeight(margin: Float): Int {
        /**
         * 屏幕宽度减去边距后的五分之一
         */
        return ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(margin)) / 5).toInt()
    }

    /**
     * Keeps the generated binding so every bind can reach rvFirst, rvSecond, the banner and both
     * indicators.
     */
    class ViewHolder(val binding: CmsComponentSizeNavGridDelegateAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * One holder per banner page. The component-level values it needs are stored at construction,
     * so bindData receives only the page's entries.
     */
    class BannerViewHolder(
        private val item: CmsComponentBean,
        itemView: View,
        private val floorNum: String?,
        private val appSource: String,
        private val callBack: CmsComponentSizeNavGridInToOutCallBack,
        private val isEnglish: Boolean,
        private val needAddOneHPBannerNum: Boolean = false
    ) : BaseViewHolder<ArrayList<CmsKKSizeNavGridSenior>>(itemView) {
        /**
         * The inner list is looked up once when the holder is created and reused on every bindData
         * call.
         */
        private val recyclerView: RecyclerView = findView(R.id.recyclerView)
        /**
         * A null or empty page asks the callback to refresh the component and binds nothing.
         * Otherwise each bind installs a fresh five-column GridLayoutManager and adapter, so no
         * state carries over from the page this holder showed before.
         */
        override fun bindData(data: ArrayList<CmsKKSizeNavGridSenior>?, position: Int, pageSize: Int) {
            if (data.isNullOrEmpty()) {
                callBack.onRefreshCmsComponentPage(item)
                return
            }
            val gridLayoutManager = GridLayoutManager(recyclerView.context, 5)
            val args = CmsComponentSizeNavGridAdapter(data, floorNum, callBack, isEnglish)
            recyclerView.layoutManager = gridLayoutManager
            recyclerView.adapter = args
        }
    }
}

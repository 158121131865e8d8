/*
 * Renders a CMS navigation-grid component as a horizontally paged banner, where each page is a
 * five-column grid of entries. onBindViewHolder checks the item's content, cuts its list into
 * pages of row × 5 entries and passes them to setupViewPager. setupViewPager styles the page
 * indicator, resizes the pager for each selected page and installs an adapter whose
 * BannerViewHolder lays each page out in a GridLayoutManager. Content of the wrong type, or an
 * empty list, is not drawn; instead the host is asked through the callback, 50 ms later, to
 * refresh the page. The same callback is passed down to every page holder and grid adapter, and it
 * also supplies the theme colour.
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
import com.alvito.cms.components.callback.CmsComponentNavgridPictureInToOutCallBack
import com.alvito.cms.components.databinding.CmsComponentNavgridPictureDelegateBinding
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentNavGridSuperKinKongContentBean
import com.alvito.cms.components.model.CmsNavGridSuperKKSenior
import com.alvito.cms.components.utils.AppSourceEnum
import com.alvito.cms.components.utils.CmsBitmapFromDrawableUtils
import com.alvito.cms.components.widgets.CmsComponentBannerIndicator
import com.drakeet.multitype.ItemViewDelegate
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/**
 * appSource chooses between the BFD indicator drawables and the default ones; callBack is handed
 * on to every page holder and grid adapter built here.
 */
class CmsComponentNavgridPictureDelegate(private val appSource: String, internal val callBack: CmsComponentNavgridPictureInToOutCallBack) :
    ItemViewDelegate<CmsComponentBean, CmsComponentNavgridPictureDelegate.ViewHolder>() {

    class ViewHolder(val binding: CmsComponentNavgridPictureDelegateBinding) :
        RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val binding = CmsComponentNavgridPictureDelegateBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)

    }

    /**
     * If either content check fails, a refresh request is posted instead of binding, and the 50 ms
     * delay runs it after the current bind. Otherwise the list is paged: with row 2 and 12
     * entries, the pages hold 10 and 2 entries, and the indicator is shown because there are two
     * pages.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: CmsComponentBean) {
        val content = item.content
        if (content !is CmsComponentNavGridSuperKinKongContentBean) {
            holder.binding.root.postDelayed({
                callBack.onRefreshCmsComponentPage(item)
            }, 50)
        } else {
            val navGridBean: CmsComponentNavGridSuperKinKongContentBean? = content
            if (navGridBean?.list.isNullOrEmpty()) {
                holder.binding.root.postDelayed({
                    callBack.onRefreshCmsComponentPage(item)
                }, 50)
            } else {
                holder.itemView.visibility = View.VISIBLE
                val bannerView =
                    holder.binding.bannerView as BannerViewPager<ArrayList<CmsNavGridSuperKKSenior>, BannerViewHolder>
                //一页设置  行的item的个数
                val rowNum = (navGridBean?.row ?: 1).coerceAtLeast(1)
                val sliders = splitListIntoChunks(navGridBean?.list ?: arrayListOf(), rowNum * 5).map { ArrayList(it) }
                holder.binding.indicatorView.visibility =
                    if (sliders.size > 1) View.VISIBLE else View.GONE
                //viewPager 显示的page的数量
                setupViewPager(
                    item,
                    sliders,
                    bannerView,
                    holder.binding.indicatorView,
                    item.floorNum,
                    appSource,
                    rowNum
                )
            }
        }
    }


    /**
     * Binds one page. An empty page triggers a refresh request for the outer item; otherwise each
     * entry is tagged with its position and the page is shown in a five-column grid.
     */
    class BannerViewHolder(
        private val item: CmsComponentBean,
        itemView: View,
        private val floorNum: String?,
        private val appSource: String,
        private val callBack: CmsComponentNavgridPictureInToOutCallBack
    ) : BaseViewHolder<ArrayList<CmsNavGridSuperKKSenior>>(itemView) {

        private val recyclerView = findView<RecyclerView>(R.id.recyclerView)

        override fun bindData(data: ArrayList<CmsNavGridSuperKKSenior>?, position: Int, pageSize: Int) {
            if (data.isNullOrEmpty()) {
                callBack.onRefreshCmsComponentPage(item)
            } else {
                // Tags are 1-based row-column positions within the page. Index 4 gives "1-5";
                // index 7 gives row 7 / 5 + 1 = 2 and column 8 % 5 = 3, so "2-3". Mapping a
                // remainder of 0 to 5 covers every fifth entry. This writes into the shared data
                // objects themselves.
                data.forEachIndexed { index, _ ->
                    data[index].HPBanenrNum = (
                        "${(index / 5) + 1}-${((index + 1) % 5).run {
                            if (this == 0) 5 else this
                        }}"
                    )
                }
                // A new layout manager and adapter are built on every bind, replacing whatever a
                // recycled page held before.
                val layoutManager = GridLayoutManager(recyclerView.context, 5)
                val adapter =
                    CmsComponentNavgridPictureAdapter(appSource, floorNum, data, callBack)
                recyclerView.layoutManager = layoutManager
                recyclerView.adapter = adapter
            }
        }
    }

    /**
     * The last chunk may be shorter than step. The default of 3 is not used here, because
     * onBindViewHolder passes row × 5.
     */
    private fun splitListIntoChunks(sourceList: List<CmsNavGridSuperKKSenior>, step: Int = 3): List<List<CmsNavGridSuperKKSenior>> {
        return sourceList.chunked(step)
    }


    /**
     * Returns at once for an empty page list. Otherwise it picks the indicator drawables by
     * appSource, tints the selected one with the global theme colour, renders it to a bitmap, and
     * then configures a non-looping pager whose height follows the selected page.
     */
    private fun setupViewPager(
        item: CmsComponentBean,
        sliders: List<ArrayList<CmsNavGridSuperKKSenior>>?,
        mViewPager: BannerViewPager<ArrayList<CmsNavGridSuperKKSenior>, BannerViewHolder>,
        indicatorView: CmsComponentBannerIndicator,
        floorNum: String?,
        appSource: String,
        row: Int
    ) {
        if (sliders.isNullOrEmpty()) return
        val selectRes =
            if (TextUtils.equals(this.appSource, AppSourceEnum.BFD.name)) R.drawable.cms_bfd_navgrid_picture_select else R.drawable.cms_dfflw_navgrid_picture_select
        val unselectRes =
            if (TextUtils.equals(this.appSource, AppSourceEnum.BFD.name)) R.drawable.cms_bfd_nagrid_picture_unselect else R.drawable.cms_dfflw_navgrid_picture_unselect


        // 根据主题色 获取指示器
        val drawable1 = ContextCompat.getDrawable(
            indicatorView.context,
            selectRes
        )?.mutate() //当前设置的主题背景色
        var resultBitmap: Bitmap? = null
        if (drawable1 is GradientDrawable) {
            // A globalThemeColor that parseColor rejects leaves the drawable's own colour.
            runCatching { drawable1.setColor(Color.parseColor(callBack.getGlobalThemeColor())) }
        }
        // Any exception while rendering leaves resultBitmap null, and the indicator then receives
        // only the resource ids.
        if (drawable1 != null) {
            try {
                resultBitmap = CmsBitmapFromDrawableUtils.createBitmapFromDrawable(drawable1)
            } catch (e: Exception) {
            }
        }
        val radius = SizeUtils.dp2px(3f).toInt()
        val marginHorizontal = SizeUtils.dp2px(4f).toInt()
        indicatorView.run {
            setIndicatorGap(marginHorizontal)
            setIndicatorDrawable(unselectRes, selectRes, resultBitmap)
            setIndicatorSize(
                radius, radius, SizeUtils.dp2px(12f), radius
            )
        }
        mViewPager.setIndicatorView(indicatorView) //指示器
            .setIndicatorSlideMode(0)
            .setIndicatorVisibility(View.GONE)
            .setIndicatorGravity(0)
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The height is reset on each page change so the pager fits that page's grid
                    // rows. With one row it is one cell high. With two or more rows it uses
                    // ceil(size / 5) cells: 7 entries give num 1 and 7 > 5, so 2 cells; 10 entries
                    // give num 2 and 10 <= 10, so 2 cells; 2 entries give num 0, raised to 1, so 1
                    // cell.
                    if (row == 1) {
                        val layoutParams = mViewPager.layoutParams
                        layoutParams.height = recyclerViewHeight
                        mViewPager.layoutParams = layoutParams
                    } else if (row >= 2) {
                        val num = (sliders[position].size / 5).run {
                            if (this == 0) 1 else this
                        }
                        if (sliders[position].size <= num * 5) {
                            val layoutParams = mViewPager.layoutParams
                            layoutParams.height = num * recyclerViewHeight
                            mViewPager.layoutParams = layoutParams
                        } else {
                            val layoutParams = mViewPager.layoutParams
                            layoutParams.height = (num + 1) * recyclerViewHeight
                            mViewPager.layoutParams = layoutParams
                        }

                    }
                }
            })
            .setAdapter(object : BaseBannerAdapter<ArrayList<CmsNavGridSuperKKSenior>, BannerViewHolder>() {
                override fun onBind(
                    holder: BannerViewHolder?,
                    data: ArrayList<CmsNavGridSuperKKSenior>?,
                    position: Int,
                    pageSize: Int
                ) {
                    holder?.bindData(data, position, pageSize)
                }

                override fun createViewHolder(parent: ViewGroup, itemView: View?, viewType: Int): BannerViewHolder {
                    // Each holder keeps the outer item so that an empty page can ask for a refresh
                    // of the whole component; itemView is inflated from the layout that
                    // getLayoutId returns.
                    return BannerViewHolder(item, itemView!!, floorNum, appSource, callBack)
                }

                override fun getLayoutId(viewType: Int): Int {
                    return R.layout.cms_component_navgrid_picture_item
                }

            })
            .create()

        mViewPager.setCanLoop(false)
        mViewPager.create(sliders as MutableList<ArrayList<CmsNavGridSuperKKSenior>>)
    }

    /**
     * 宫格单元格高度
     */
    private val recyclerViewHeight: Int
        get() {
            // It is recomputed on every read as a fifth of the screen width after 26 dp of
            // padding. For example, 1080 px at 3x density gives (1080 − 78) / 5 = 200 px, using
            // integer division.
            val screenWidth = ScreenUtils.getScreenWidth()
            val padding = SizeUtils.dp2px(26f)
            val width = screenWidth - padding
            return width / 5
        }

    /**
     * The banner loop is started only while the component is attached, and the matching detach
     * override stops it.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.binding.bannerView.startLoop()
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.binding.bannerView.stopLoop()
    }


}

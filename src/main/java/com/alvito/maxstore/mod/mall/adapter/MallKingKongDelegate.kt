/*
 * Renders a CMS navigation-grid floor as one item of a multitype RecyclerView list.
 * onBindViewHolder checks the component's content and hands unusable items to an event bus
 * channel. Otherwise it picks a row-count method. That method sets the layout manager, adapter,
 * spacing decorations and scroll indicator from the item count. It also writes a "row-column"
 * label into each item's HPBanenrNum before the adapter gets the list. Two-row sideways strips
 * depend on dealOriginalListData, which reorders items so the grid's column-by-column fill shows
 * the first half on top. A recycled holder keeps its views, decorations and visibility from the
 * previous bind, so every path resets them.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentNavGridSuperKinKongContentBean
import com.alvito.cms.components.model.CmsNavGridSuperKKSenior
import com.alvito.maxstore.lib.widget.decoration.GridItemDecoration
import com.alvito.maxstore.mod.mall.R
import com.alvito.maxstore.mod.mall.databinding.MallKingkongDelegateAdapterBinding
import com.alvito.maxstore.mod.mall.view.KingKongIndicator
import com.drakeet.multitype.ItemViewDelegate
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Binds items whose content is a CmsComponentNavGridSuperKinKongContentBean. Because RecyclerView
 * reuses holders across items, each layout path sets its own layout manager, adapter and
 * visibility, and never builds on what an earlier bind left behind.
 */
class MallKingKongDelegate :
    ItemViewDelegate<CmsComponentBean, MallKingKongDelegate.ViewHolder>() {

    /**
     * B is the view binding. rvFirst is shown only by the three-row layout with 16 or more items.
     * rvSecond and indicatorView carry every other layout.
     */
    class ViewHolder(val B: MallKingkongDelegateAdapterBinding) :
        RecyclerView.ViewHolder(B.root)

    /**
     * Nothing is drawn for an item the grid can't render. The item is posted to the
     * "mall_refresh_cms_page" channel after 50 ms, and the holder keeps whatever it showed before.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: CmsComponentBean) {
        if (item.content !is CmsComponentNavGridSuperKinKongContentBean) {
            LiveEventBus.get<CmsComponentBean>("mall_refresh_cms_page").postDelay(item, 50)
            return
        }
        val itemKingKongContent = item.content as CmsComponentNavGridSuperKinKongContentBean
        val listData = itemKingKongContent.list
        /**
         * A null or empty list is handled like a wrong content type. As a result, the show methods
         * only ever receive at least one item, and their size-0 cases are never reached from here.
         */
        if (listData == null || listData.isEmpty()) {
            LiveEventBus.get<CmsComponentBean>("mall_refresh_cms_page").postDelay(item, 50)
            return
        }
        /**
         * content.row selects the layout family. Any row value other than 1, 2 or 3 matches no
         * branch, so the holder is left as a previous bind drew it.
         */
        listData?.let { itemListData ->
            itemKingKongContent.let { content ->
                when (content.row) {
                    1 -> {
                        showOneRow(holder, itemListData, item.floorNum)
                    }
                    2 -> {
                        showTwoRow(holder, itemListData, item.floorNum)
                    }
                    3 -> {
                        showThreeRow(holder, itemListData, item.floorNum)
                    }
                }
            }
        }
    }

    /**
     * 一行超级金刚区数据
     */
    private fun showOneRow(
        holder: ViewHolder,
        listData: ArrayList<CmsNavGridSuperKKSenior>,
        floorNum: String?,
    ) {
        // addItemDecoration adds another decoration on every call, so all decorations are removed
        // first to keep spacing from stacking on a rebound holder. rvFirst is decorated only in
        // showThreeRow, which clears it there, and it is hidden in this method.
        listData.let { itemListData ->
            while (holder.B.rvSecond.itemDecorationCount > 0) {
                holder.B.rvSecond.removeItemDecorationAt(0)
            }
            // Everything is one visual row, so the labels are "1-1", "1-2" and so on; the third
            // item becomes "1-3".
            itemListData.forEachIndexed { i, senior ->
                senior.HPBanenrNum = "1-${(i + 1)}"
            }
            // Up to five items fit the width without scrolling. Six or more become a strip that
            // scrolls sideways.
            when (listData.size) {
                in 0..5 -> {
                    holder.B.rvFirst.visibility = View.GONE
                    holder.B.indicatorView.visibility = View.GONE
                    holder.B.rvSecond.visibility = View.VISIBLE
                    // One and two items each have a dedicated adapter in a one-column grid. For
                    // three to five items, the span count equals the item count, so 4 items give a
                    // 4-column row.
                    when (listData.size) {
                        1 -> {
                            holder.B.rvSecond.layoutManager =
                                GridLayoutManager(holder.B.rvSecond.context, 1, RecyclerView.VERTICAL, false)
                            holder.B.rvSecond.adapter = MallKingKongSingleLine1Adapter(listData, floorNum)
                        }
                        2 -> {
                            holder.B.rvSecond.layoutManager =
                                GridLayoutManager(holder.B.rvSecond.context, 1, RecyclerView.VERTICAL, false)
                            holder.B.rvSecond.adapter = MallKingKongSingleLine2Adapter(listData, floorNum)
                        }
                        3,4,5 -> {
                            holder.B.rvSecond.layoutManager =
                                GridLayoutManager(holder.B.rvSecond.context, listData.size, RecyclerView.VERTICAL, false)
                            holder.B.rvSecond.adapter = MallKingKongSingleLineAdapter(listData, floorNum)
                        }
                    }
                }
                in 6..Int.MAX_VALUE -> {
                    // A horizontal GridLayoutManager with span 1 is a single row that scrolls
                    // sideways. The indicator is bound to rvSecond so it follows that scroll.
                    holder.B.rvFirst.visibility = View.GONE
                    holder.B.rvSecond.visibility = View.VISIBLE
                    holder.B.rvSecond.layoutManager =
                            GridLayoutManager(holder.B.rvSecond.context, 1, RecyclerView.HORIZONTAL, false)
                        holder.B.rvSecond.adapter = MallKingKongAdapter(listData , floorNum)
                        holder.B.indicatorView.visibility = View.VISIBLE
                        holder.B.indicatorView.bindRecyclerView(holder.B.rvSecond)
                }
            }
        }
    }

    /**
     * 两行超级金刚区数据
     */
    private fun showTwoRow(
        holder: ViewHolder,
        listData: ArrayList<CmsNavGridSuperKKSenior>,
        floorNum: String?,
    ) {
        // Decorations are reset here too, because the 6..10 and 11+ branches add a new one on
        // every bind.
        listData.let { itemListData ->
            while (holder.B.rvSecond.itemDecorationCount > 0) {
                holder.B.rvSecond.removeItemDecorationAt(0)
            }
            // Up to five items still render as the same single row as showOneRow, labelled "1-n".
            // Two-row shapes begin at six items.
            when (listData.size) {
                in 0..5 -> {
                    itemListData.forEachIndexed { i, senior ->
                        senior.HPBanenrNum = "1-${(i + 1)}"
                    }
                    holder.B.rvFirst.visibility = View.GONE
                    holder.B.indicatorView.visibility = View.GONE
                    holder.B.rvSecond.visibility = View.VISIBLE
                    when (listData.size) {
                        1 -> {
                            holder.B.rvSecond.layoutManager =
                                GridLayoutManager(holder.B.rvSecond.context, 1, RecyclerView.VERTICAL, false)
                            holder.B.rvSecond.adapter = MallKingKongSingleLine1Adapter(listData, floorNum)
                        }
                        2 -> {
                            holder.B.rvSecond.layoutManager =
                                GridLayoutManager(holder.B.rvSecond.context, 1, RecyclerView.VERTICAL, false)
                            holder.B.rvSecond.adapter = MallKingKongSingleLine2Adapter(listData, floorNum)
                        }
                        3, 4, 5 -> {
                            holder.B.rvSecond.layoutManager =
                                GridLayoutManager(holder.B.rvSecond.context, listData.size, RecyclerView.VERTICAL, false)
                            holder.B.rvSecond.adapter = MallKingKongSingleLineAdapter(listData, floorNum)
                        }
                    }
                }
                in 6..10 -> {
                    holder.B.rvFirst.visibility = View.GONE
                    holder.B.rvSecond.visibility = View.VISIBLE
                    val spaceItemDecoration =
                        GridItemDecoration.Builder(holder.B.root.context)
                            .setVerticalSpan(R.dimen.dp_10)
                            .setColorResource(R.color.col_00000000)
                            .setShowLastLine(false)
                            .build()
                    holder.B.rvSecond.addItemDecoration(spaceItemDecoration)
                    holder.B.rvSecond.layoutManager =
                        GridLayoutManager(holder.B.rvSecond.context, 5, RecyclerView.VERTICAL, false)
                    // Labels are "row-column" on a five-column grid. The row is i / 5 + 1 and the
                    // column is (i + 1) % 5, with a trailing 0 replaced by 5. So i = 4 gives
                    // "1-0", which becomes "1-5", and i = 7 gives "2-3".
                    itemListData.forEachIndexed { i, senior ->
                        senior.HPBanenrNum =
                            "${(i / 5) + 1}-${(i + 1) % 5}".run { if (last().toString() == 0.toString()) "${(i / 5) + 1}-5" else this }
                    }
                    holder.B.rvSecond.adapter = MallKingKongAdapter(listData, floorNum)
                    holder.B.indicatorView.visibility = View.GONE
                }
                in 11..Int.MAX_VALUE -> {
                    // Eleven or more items switch to a two-row strip that scrolls sideways.
                    holder.B.rvFirst.visibility = View.GONE
                    holder.B.rvSecond.visibility = View.VISIBLE
                    val spaceItemDecorationTwo = GridItemDecoration.Builder(holder.B.root.context)
                        .setColorResource(R.color.col_00000000)
                        .setShowLastLine(false)
                        .build()
                    holder.B.rvSecond.addItemDecoration(spaceItemDecorationTwo)
                    // With HORIZONTAL orientation, span count 2 is the number of rows, and items
                    // fill each column top first, then bottom. This is why the list is reordered
                    // before it reaches the adapter.
                    holder.B.rvSecond.layoutManager =
                        GridLayoutManager(holder.B.rvSecond.context, 2, RecyclerView.HORIZONTAL, false)
                    // dealOriginalListData labels the items as rows 1 and 2 and returns a
                    // reordered copy. The adapter receives the copy, while listData keeps its
                    // original order.
                    dealOriginalListData(false, itemListData).run {
                        holder.B.rvSecond.adapter = MallKingKongAdapter(this, floorNum)
                        holder.B.indicatorView.visibility = View.VISIBLE
                        holder.B.indicatorView.bindRecyclerView(holder.B.rvSecond)
                    }
                }
            }
        }
    }

    /**
     * 三行超级金刚区数据
     */
    private fun showThreeRow(
        holder: ViewHolder,
        listData: ArrayList<CmsNavGridSuperKKSenior>,
        floorNum: String?,
    ) {
        // Both lists are cleared, because the 16+ branch below decorates both and an earlier bind
        // may have left decorations on either.
        listData.let { itemListData ->
            while (holder.B.rvFirst.itemDecorationCount > 0) {
                holder.B.rvFirst.removeItemDecorationAt(0)
            }
            while (holder.B.rvSecond.itemDecorationCount > 0) {
                holder.B.rvSecond.removeItemDecorationAt(0)
            }
            when (listData.size) {
                in 0..5 -> {
                    itemListData.forEachIndexed { i, senior ->
                        senior.HPBanenrNum = "1-${(i + 1)}"
                    }
                    holder.B.rvFirst.visibility = View.GONE
                    holder.B.indicatorView.visibility = View.GONE
                    holder.B.rvSecond.visibility = View.VISIBLE
                    when (listData.size) {
                        1 -> {
                            holder.B.rvSecond.layoutManager =
                                GridLayoutManager(holder.B.rvSecond.context, 1, RecyclerView.VERTICAL, false)
                            holder.B.rvSecond.adapter = MallKingKongSingleLine1Adapter(listData, floorNum)
                        }
                        2 -> {
                            holder.B.rvSecond.layoutManager =
                                GridLayoutManager(holder.B.rvSecond.context, 1, RecyclerView.VERTICAL, false)
                            holder.B.rvSecond.adapter = MallKingKongSingleLine2Adapter(listData, floorNum)
                        }
                        3, 4, 5 -> {
                            holder.B.rvSecond.layoutManager =
                                GridLayoutManager(holder.B.rvSecond.context, listData.size, RecyclerView.VERTICAL, false)
                            holder.B.rvSecond.adapter = MallKingKongSingleLineAdapter(listData, floorNum)
                        }
                    }
                }
                in 6..15 -> {
                    // Six to fifteen items form up to three rows of five in a vertical grid. They
                    // are labelled as in showTwoRow; for example, i = 12 gives "3-3".
                    holder.B.rvFirst.visibility = View.GONE
                    holder.B.rvSecond.visibility = View.VISIBLE
                    val spaceItemDecoration =
                        GridItemDecoration.Builder(holder.B.root.context)
                            .setColorResource(R.color.col_00000000)
                            .setShowLastLine(false)
                            .build()
                    holder.B.rvSecond.addItemDecoration(spaceItemDecoration)
                    holder.B.rvSecond.layoutManager =
                        GridLayoutManager(holder.B.rvSecond.context, 5, RecyclerView.VERTICAL, false)
                    itemListData.forEachIndexed { i, senior ->
                        senior.HPBanenrNum =
                            "${(i / 5) + 1}-${(i + 1) % 5}".run { if (last().toString() == 0.toString()) "${(i / 5) + 1}-5" else this }
                    }
                    holder.B.rvSecond.adapter = MallKingKongAdapter(listData, floorNum)
                    holder.B.indicatorView.visibility = View.GONE
                }
                in 16..Int.MAX_VALUE -> {
                    // With sixteen or more items, the first five sit in a fixed five-column
                    // rvFirst. The rest go to a two-row sideways strip in rvSecond, giving three
                    // visual rows.
                    holder.B.rvFirst.visibility = View.VISIBLE
                    holder.B.rvSecond.visibility = View.VISIBLE
                    val spaceItemDecorationFour = GridItemDecoration.Builder(holder.B.root.context)
                        .setColorResource(R.color.col_00000000)
                        .setHorizontalSpan(R.dimen.dp_10)
                        .setVerticalSpan(R.dimen.dp_10)
                        .setShowLastLine(false)
                        .build()
                    holder.B.rvFirst.addItemDecoration(spaceItemDecorationFour)
                    val spaceItemDecorationTwo = GridItemDecoration.Builder(holder.B.root.context)
                        .setColorResource(R.color.col_00000000)
                        .setShowLastLine(false)
                        .build()
                    holder.B.rvSecond.addItemDecoration(spaceItemDecorationTwo)
                    holder.B.rvFirst.layoutManager =
                        GridLayoutManager(holder.B.rvFirst.context, 5, RecyclerView.VERTICAL, false)
                    holder.B.rvSecond.layoutManager =
                        GridLayoutManager(holder.B.rvSecond.context, 2, RecyclerView.HORIZONTAL, false)

                    // 临时数据集合
                    val tempFirstList = arrayListOf<CmsNavGridSuperKKSenior>()
                    val tempSecondList = arrayListOf<CmsNavGridSuperKKSenior>()
                    // Indexes 0..4 go to rvFirst and all later ones to rvSecond; 16 items split
                    // into 5 and 11.
                    for (i in 0 until listData.size) {
                        if (i in 0..4) {
                            tempFirstList.add(listData[i])
                        } else if (i > 4) {
                            tempSecondList.add(listData[i])
                        }
                    }
                    // The fixed top row is labelled "1-1" through "1-5".
                    tempFirstList.forEachIndexed { i, senior ->
                        senior.HPBanenrNum = "1-${(i + 1)}"
                    }
                    // Passing true moves the strip's labels to rows 2 and 3. With 11 items this
                    // gives "2-1".."2-6" and "3-1".."3-5". The indicator tracks rvSecond only.
                    dealOriginalListData(true, tempSecondList).run {
                        holder.B.rvFirst.adapter = MallKingKongAdapter(tempFirstList, floorNum)
                        holder.B.rvSecond.adapter = MallKingKongAdapter(this, floorNum)
                        holder.B.indicatorView.visibility = View.VISIBLE
                        holder.B.indicatorView.bindRecyclerView(holder.B.rvSecond)
                    }
                }
            }
        }
    }

    /**
     * Splits the list into a top half of ceil(n/2) items and a bottom half of floor(n/2) items,
     * and labels each item by row and position. It then returns a copy interleaved for a two-span
     * horizontal grid, so the first half appears across the top row and the second half across the
     * bottom. Labels are written onto the item objects themselves, so the input list and the
     * returned list both show them.
     */
    private fun dealOriginalListData(
        hasThreeLine: Boolean,
        originalListData: ArrayList<CmsNavGridSuperKKSenior>
    ): ArrayList<CmsNavGridSuperKKSenior> {
        val tempLList = arrayListOf<CmsNavGridSuperKKSenior>()
        tempLList.addAll(originalListData)
        val originalListSize = originalListData.size
        val isEven = originalListSize % 2 == 0
        /**
         * 如果是双数，左就是originalListSize / 2，右是originalListSize / 2
         * 如果是单数，左就是originalListSize / 2 + 1，右是originalListSize / 2
         */
        val leftListDataSize = if (isEven) originalListSize / 2 else originalListSize / 2 + 1
        val rightListDataSize = originalListSize / 2
        // Any exception thrown while labelling is swallowed. The reorder below still runs, and
        // items labelled before the failure keep their new labels.
        try {
            originalListData.forEachIndexed { i, senior ->
                senior.run {
                    HPBanenrNum =
                        if (hasThreeLine) {
                            when {
                                // In the top half, (i + 1) % left equals i + 1 except on the last
                                // item, where 0 maps back to left. This yields "1-1".."1-left", or
                                // "2-..." when hasThreeLine is true.
                                i < leftListDataSize -> "2-${((i + 1) % leftListDataSize).let { if (it == 0) leftListDataSize else it }}"
                                // In the bottom half, the position is (i + 1) % right when n is
                                // even and i % right when n is odd, with 0 mapped to right. For n
                                // = 12 (left 6, right 6), i = 6 gives "2-1" and i = 11 gives
                                // "2-6". For n = 11 (left 6, right 5), i = 6 gives "2-1" and i =
                                // 10 gives "2-5".
                                i >= leftListDataSize -> "3-${(if (isEven) (i + 1) % rightListDataSize else i % rightListDataSize).let { if (it == 0) rightListDataSize else it }}"
                                else -> ""
                            }
                        } else {
                            when {
                                i < leftListDataSize -> "1-${((i + 1) % leftListDataSize).let { if (it == 0) leftListDataSize else it }}"
                                i >= leftListDataSize -> "2-${(if (isEven) (i + 1) % rightListDataSize else i % rightListDataSize).let { if (it == 0) rightListDataSize else it }}"
                                else -> ""
                            }
                        }
                }
            }
        } catch (ignore: Exception) {
        }

        // tempLIndex walks the top half starting at 0, and tempRIndex walks the bottom half
        // starting at left. Even slots of the copy take the next top item and odd slots take the
        // next bottom item.
        var tempLIndex = 0
        var tempRIndex = leftListDataSize
        originalListData.forEachIndexed { index, _ ->
            if (index % 2 == 0) {
                // There are exactly left even slots and right odd slots, so each walker stays
                // inside its own half. For n = 5 (left 3), the result is 0, 3, 1, 4, 2, which the
                // grid shows as 0 1 2 on top and 3 4 below.
                if (tempLIndex <= leftListDataSize) {
                    tempLList[index] = originalListData[tempLIndex]
                    tempLIndex++
                }
            } else {
                if (tempRIndex < originalListData.size) {
                    tempLList[index] = originalListData[tempRIndex]
                    tempRIndex++
                }
            }
        }

        // The returned list is a new ArrayList, but it holds the same item objects as
        // originalListData.
        return tempLList
    }

    /**
     * Inflates from the parent's context with attachToParent false, because RecyclerView attaches
     * the item view itself.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            MallKingkongDelegateAdapterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}

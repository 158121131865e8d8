/*
 * Binds a CMS navigation grid component into a RecyclerView row, choosing a layout from the
 * configured row count and how many entries the list holds. onBindViewHolder checks the content,
 * then hands off to showOneRow, showTwoRow or showThreeRow. Each of these clears old item
 * decorations, writes a "line-position" HPBanenrNum label into every entry, and installs a
 * GridLayoutManager and an adapter on rvSecond; three rows with more than 15 entries also fill
 * rvFirst. Horizontally scrolling layouts show indicatorView, tinted from the callback's theme
 * colour, and dealOriginalListData reorders entries so a two-row horizontal grid shows the first
 * part on top and the rest below. Labels are written onto the caller's bean objects in place.
 */
package com.alvito.cms.components.delegate

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alvito.cms.components.R
import com.alvito.cms.components.callback.CmsComponentKingKongInToOutCallBack
import com.alvito.cms.components.databinding.CmsComponentKkDelegateBinding
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentNavGridSuperKinKongContentBean
import com.alvito.cms.components.model.CmsNavGridSuperKKSenior
import com.alvito.cms.components.widgets.CmsGridItemDecoration
import com.drakeet.multitype.ItemViewDelegate

/**
 * appSource and isEnglish are passed unchanged to every adapter this delegate creates. callBack is
 * also handed to the adapters, and here it serves as both the refresh hook for unusable content
 * and the source of the indicator's theme colour.
 */
class CmsComponentKingKongDelegate(
    private val appSource: String,
    private val isEnglish: Boolean = false,
    private val callBack:CmsComponentKingKongInToOutCallBack
) :
    ItemViewDelegate<CmsComponentBean, CmsComponentKingKongDelegate.ViewHolder>() {

    /**
     * Holds the generated binding so the bind methods can reach rvFirst, rvSecond, indicatorView
     * and the root view directly.
     */
    class ViewHolder(val binding: CmsComponentKkDelegateBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the item view itself; the
     * view is inflated from the parent's context, and the context parameter is not used.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            CmsComponentKkDelegateBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Returns before any layout work in two cases: content of another type, or a null or empty
     * list. In both it asks the page to refresh this item instead of drawing anything.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: CmsComponentBean) {
        val mData = item.content
        if(mData !is CmsComponentNavGridSuperKinKongContentBean){
           // postDelayed runs the refresh callback 50 ms later, after this bind call has returned,
           // rather than from inside RecyclerView's binding.
           holder.binding.root.postDelayed(Runnable { callBack.onRefreshCmsComponentPage(item) },50)
            return
        }
        // The local val keeps the smart cast to the navigation grid type for the checks below.
        val safeData: CmsComponentNavGridSuperKinKongContentBean = mData
        // list is a mutable property, so it is read again with !!. This empty check also means the
        // size-0 case inside the show methods is never reached from here.
        if(safeData.list==null || safeData.list!!.isEmpty()){
           holder.binding.root.postDelayed(Runnable { callBack.onRefreshCmsComponentPage(item) },50)
            return
        }
        // 开始进行布局加载
        val floorNum = item.floorNum

        // Row values other than 1, 2 or 3 match no branch, so nothing is rebound and the holder's
        // views keep whatever the previous bind set.
        safeData.list?.let { list ->
            when(safeData.row){
                1-> {
                    showOneRow(holder,list,floorNum)
                }
                2->{
                    showTwoRow(holder, list, floorNum)
                }
                3->{
                    showThreeRow(holder, list, floorNum)
                }
            }
        }
    }

    /**
     * Handles one row. One or two entries get their own adapters, and three to five fill a
     * vertical grid whose span equals the count, so 4 entries give 4 columns. Six or more become a
     * single horizontally scrolling line with an indicator.
     */
    private fun showOneRow(
        holder: ViewHolder,
        list:ArrayList<CmsNavGridSuperKKSenior>,
        floorNum:String?
    ){
        // Holders are recycled, and other bind paths add a decoration to rvSecond. Removing every
        // decoration first keeps spacing from stacking up when a holder is reused.
        while (holder.binding.rvSecond.itemDecorationCount>0){
            holder.binding.rvSecond.removeItemDecorationAt(0)
        }
        // 先处理每一个item 的 HPbannerNum
        list.forEachIndexed { index,kkSenior->
            kkSenior.HPBanenrNum = "1-${index.plus(1)}"
        }
        // 根据坑位数量进行分别加载数据
        if(list.size>=0 && list.size<6){
            // rvFirst and the indicator are hidden explicitly because a recycled holder may have
            // shown them for a larger list.
            holder.binding.rvFirst.visibility = View.GONE
            holder.binding.indicatorView.visibility = View.GONE
            holder.binding.rvSecond.visibility = View.VISIBLE
            when(list.size){
                1->{
                    holder.binding.rvSecond.layoutManager =
                        GridLayoutManager(holder.binding.rvSecond.context, 1, RecyclerView.VERTICAL, false)
                    holder.binding.rvSecond.adapter = CmsComponentKingKongSingleLine1Adapter(
                        appSource,
                        isEnglish,
                        callBack,
                        list,
                        floorNum
                    )
                }
                2->{
                    holder.binding.rvSecond.layoutManager =
                        GridLayoutManager(holder.binding.rvSecond.context, 1, RecyclerView.VERTICAL, false)
                    holder.binding.rvSecond.adapter= CmsComponentKingKongSingleLine2Adapter(appSource,isEnglish, callBack,list, floorNum)
                }
                in 3..5->{
                    holder.binding.rvSecond.layoutManager =
                        GridLayoutManager(holder.binding.rvSecond.context, list.size, RecyclerView.VERTICAL, false)
                    holder.binding.rvSecond.adapter= CmsComponentKingKongSingleLineAdapter(appSource,isEnglish, callBack,list, floorNum)
                }
            }
        }
        else if(list.size>5){
            holder.binding.rvFirst.visibility = View.GONE
            holder.binding.rvSecond.visibility = View.VISIBLE

            // With a span count of 1 and HORIZONTAL orientation, every entry lies on one scrolling
            // line, matching the "1-1" to "1-N" labels set above.
            holder.binding.rvSecond.layoutManager =
                GridLayoutManager(holder.binding.rvSecond.context, 1, RecyclerView.HORIZONTAL, false)

            holder.binding.rvSecond.adapter = CmsComponentKingKongAdapter(appSource,isEnglish,  list, floorNum,callBack)

            holder.binding.indicatorView.visibility = View.VISIBLE
            // Color.parseColor throws IllegalArgumentException if the theme colour string cannot
            // be parsed; the indicator then keeps its own colour.
            runCatching { holder.binding.indicatorView.setIndicatorColor(Color.parseColor(callBack.getGlobalThemeColor())) }
            // Ties the indicator to rvSecond, the list that scrolls in this layout.
            holder.binding.indicatorView.bindRecyclerView(holder.binding.rvSecond)
        }
    }
    /**
     * Handles two rows. Fewer than six entries behave exactly like one row, and 6 to 10 fill a
     * five-column vertical grid. More than ten become two horizontally scrolling rows, ordered by
     * dealOriginalListData.
     */
    private fun showTwoRow(
        holder: ViewHolder,
        list:ArrayList<CmsNavGridSuperKKSenior>,
        floorNum:String?
    ){
        while (holder.binding.rvSecond.itemDecorationCount>0){
            holder.binding.rvSecond.removeItemDecorationAt(0)
        }
        // 根据坑位数量进行分别加载数据
        if(list.size>=0 && list.size<6){
            // 先处理每一个item 的 HPbannerNum
            list.forEachIndexed { index,kkSenior->
                kkSenior.HPBanenrNum = "1-${index.plus(1)}"
            }
            holder.binding.rvFirst.visibility = View.GONE
            holder.binding.indicatorView.visibility = View.GONE
            holder.binding.rvSecond.visibility = View.VISIBLE
            when(list.size){
                1->{
                    holder.binding.rvSecond.layoutManager =
                        GridLayoutManager(holder.binding.rvSecond.context, 1, RecyclerView.VERTICAL, false)
                    holder.binding.rvSecond.adapter=
                        CmsComponentKingKongSingleLine1Adapter(
                            appSource,
                            isEnglish,
                            callBack,
                            list,
                            floorNum
                        )
                }
                2->{
                    holder.binding.rvSecond.layoutManager =
                        GridLayoutManager(holder.binding.rvSecond.context, 1, RecyclerView.VERTICAL, false)
                    holder.binding.rvSecond.adapter= CmsComponentKingKongSingleLine2Adapter(appSource,isEnglish, callBack,list, floorNum)
                }
                in 3..5->{
                    holder.binding.rvSecond.layoutManager =
                        GridLayoutManager(holder.binding.rvSecond.context, list.size, RecyclerView.VERTICAL, false)
                    holder.binding.rvSecond.adapter=
                        CmsComponentKingKongSingleLineAdapter(
                            appSource,
                            isEnglish,
                            callBack,
                            list,
                            floorNum
                        )
                }
            }
        }
        else if(list.size in 6..10){
            // 先处理每一个item 的 HPbannerNum
            var index = 0
            list.forEach {  kkSenior->
                index += 1
                // Labels count five per row. The 7th entry gives ((7-1)/5)+1 = 2 and 7%5 = 2, so
                // "2-2"; the 5th gives "1-5" because a remainder of 0 maps to 5.
                kkSenior.HPBanenrNum = "${((index.minus(1))/5)+1}-${if(index%5==0) 5 else index%5}"
            }

            holder.binding.rvFirst.visibility = View.GONE
            holder.binding.rvSecond.visibility = View.VISIBLE

            // Transparent decoration that adds cms_dp_10 of vertical spacing between the two grid
            // rows.
            val decoration = CmsGridItemDecoration.Builder(holder.binding.root.context)
                .setVerticalSpan(R.dimen.cms_dp_10)
                .setColorResource(R.color.cms_col_00000000)
                .setShowLastLine(false).build()
            holder.binding.rvSecond.addItemDecoration(decoration)
            holder.binding.rvSecond.layoutManager =
                GridLayoutManager(
                    holder.binding.rvSecond.context,
                    5,
                    RecyclerView.VERTICAL,
                    false
                )
            holder.binding.rvSecond.adapter = CmsComponentKingKongAdapter(appSource,isEnglish,list, floorNum,callBack)

            holder.binding.indicatorView.visibility = View.GONE
            }else if (list.size>10 ){
               holder.binding.rvFirst.visibility = View.GONE
                holder.binding.rvSecond.visibility = View.VISIBLE

                val decoration = CmsGridItemDecoration.Builder(holder.binding.root.context)
                    .setColorResource(R.color.cms_col_00000000)
                    .setShowLastLine(false).build()
                holder.binding.rvSecond.addItemDecoration(decoration)
                holder.binding.rvSecond.layoutManager =
                    GridLayoutManager(
                        holder.binding.rvSecond.context,
                        2,
                        RecyclerView.HORIZONTAL,
                        false
                    )
                holder.binding.rvSecond.adapter = CmsComponentKingKongAdapter(appSource,isEnglish,dealOriginalListData(false, list), floorNum,callBack)

                holder.binding.indicatorView.visibility = View.VISIBLE
                runCatching { holder.binding.indicatorView.setIndicatorColor(Color.parseColor(callBack.getGlobalThemeColor())) }
                holder.binding.indicatorView.bindRecyclerView(holder.binding.rvSecond)
            }
    }
    /**
     * Handles three rows, clearing decorations on both lists because either may receive one below.
     * Up to 15 entries use a single five-column vertical grid of at most three rows. Beyond 15,
     * the first five sit in rvFirst as a fixed top row and the rest scroll horizontally in two
     * rows beneath it.
     */
    private fun showThreeRow(
        holder: ViewHolder,
        list:ArrayList<CmsNavGridSuperKKSenior>,
        floorNum:String?
    ){
        while (holder.binding.rvFirst.itemDecorationCount>0){
            holder.binding.rvFirst.removeItemDecorationAt(0)
        }
        while (holder.binding.rvSecond.itemDecorationCount>0){
            holder.binding.rvSecond.removeItemDecorationAt(0)
        }
        // 根据坑位数量进行分别加载数据
        if(list.size>=0 && list.size<6){
            // 先处理每一个item 的 HPbannerNum
            list.forEachIndexed { index,kkSenior->
                kkSenior.HPBanenrNum = "1-${index.plus(1)}"
            }
            holder.binding.rvFirst.visibility = View.GONE
            holder.binding.indicatorView.visibility = View.GONE
            holder.binding.rvSecond.visibility = View.VISIBLE
            when(list.size){
                1->{
                    holder.binding.rvSecond.layoutManager =
                        GridLayoutManager(holder.binding.rvSecond.context, 1, RecyclerView.VERTICAL, false)
                    holder.binding.rvSecond.adapter= CmsComponentKingKongSingleLine1Adapter(appSource,isEnglish, callBack,list, floorNum)
                }
                2->{
                    holder.binding.rvSecond.layoutManager =
                        GridLayoutManager(holder.binding.rvSecond.context, 1, RecyclerView.VERTICAL, false)
                    holder.binding.rvSecond.adapter= CmsComponentKingKongSingleLine2Adapter(appSource,isEnglish, callBack,list, floorNum)
                }
                in 3..5->{
                    holder.binding.rvSecond.layoutManager =
                        GridLayoutManager(holder.binding.rvSecond.context, list.size, RecyclerView.VERTICAL, false)
                    holder.binding.rvSecond.adapter=
                        CmsComponentKingKongSingleLineAdapter(
                            appSource,
                            isEnglish,
                            callBack,
                            list,
                            floorNum
                        )
                }
            }
        }
        else if(list.size in 6..15){

            // 先处理每一个item 的 HPbannerNum
            var index = 0
            list.forEach {  kkSenior->
                index += 1
                kkSenior.HPBanenrNum = "${((index.minus(1))/5)+1}-${if(index%5==0) 5 else index%5}"
            }

            holder.binding.rvFirst.visibility = View.GONE
            holder.binding.rvSecond.visibility = View.VISIBLE

            val decoration = CmsGridItemDecoration.Builder(holder.binding.root.context)
                .setColorResource(R.color.cms_col_00000000)
                .setShowLastLine(false).build()
            holder.binding.rvSecond.addItemDecoration(decoration)

            holder.binding.rvSecond.layoutManager =
                GridLayoutManager(
                    holder.binding.rvSecond.context,
                    5,
                    RecyclerView.VERTICAL,
                    false
                )
            holder.binding.rvSecond.adapter = CmsComponentKingKongAdapter(appSource,isEnglish,list, floorNum,callBack)

            holder.binding.indicatorView.visibility = View.GONE
        }else if (list.size >15 ){

            // This is the only layout that shows both lists at once, so rvFirst must be made
            // visible again after other layouts hid it.
            holder.binding.rvFirst.visibility = View.VISIBLE
            holder.binding.rvSecond.visibility = View.VISIBLE

            val decoration = CmsGridItemDecoration.Builder(holder.binding.root.context)
                .setColorResource(R.color.cms_col_00000000)
                .setHorizontalSpan(R.dimen.dp_10)
                .setVerticalSpan(R.dimen.dp_10)
                .setShowLastLine(false).build()
            // Only rvFirst gets dp_10 spacing on both axes; rvSecond's decoration adds no explicit
            // span.
            holder.binding.rvFirst.addItemDecoration(decoration)

            val decoration1 = CmsGridItemDecoration.Builder(holder.binding.root.context)
                .setColorResource(R.color.cms_col_00000000)
                .setShowLastLine(false).build()
            holder.binding.rvSecond.addItemDecoration(decoration1)

            holder.binding.rvFirst.layoutManager =
                GridLayoutManager(
                    holder.binding.rvFirst.context,
                    5,
                    RecyclerView.VERTICAL,
                    false
                )
            holder.binding.rvSecond.layoutManager =
                GridLayoutManager(
                    holder.binding.rvSecond.context,
                    2,
                    RecyclerView.HORIZONTAL,
                    false
                )
            val firstList:ArrayList<CmsNavGridSuperKKSenior> = ArrayList()
            val endList:ArrayList<CmsNavGridSuperKKSenior> = ArrayList()
            // 对HPbannerNum 进行重新赋值  及 拆分数据
            for (itemIndex in list.indices){
                if(itemIndex>=0 && itemIndex<5){
                    firstList.add(list[itemIndex])
                }else if(itemIndex>4){
                    endList.add(list[itemIndex])
                }
            }
            var index = 0
            firstList.forEach { kkSenior ->
                index += 1
                kkSenior.HPBanenrNum = "1-${index}"
            }
            holder.binding.rvFirst.adapter = CmsComponentKingKongAdapter(appSource,isEnglish, firstList, floorNum,callBack)
            holder.binding.rvSecond.adapter = CmsComponentKingKongAdapter(appSource,isEnglish, dealOriginalListData(true,endList), floorNum,callBack)

            holder.binding.indicatorView.visibility = View.VISIBLE
            runCatching { holder.binding.indicatorView.setIndicatorColor(Color.parseColor(callBack.getGlobalThemeColor())) }
            holder.binding.indicatorView.bindRecyclerView(holder.binding.rvSecond)
        }
    }

    // 对 hpbannerNum 重新配置 并 交错重新排列数据
    /*
    @param hasThreeLine 标识 2行或者3行
    @param originalListData 原始数据
    @return 重新排列后的数据
     */
    private fun dealOriginalListData(hasThreeLine:Boolean,originalListData:ArrayList<CmsNavGridSuperKKSenior>):ArrayList<CmsNavGridSuperKKSenior>{
        // The copy only sizes the result, because the interleave below overwrites every slot: even
        // slots number last and odd slots number front.
        val resultArrayList:ArrayList<CmsNavGridSuperKKSenior> = ArrayList<CmsNavGridSuperKKSenior>()
        resultArrayList.addAll(originalListData)
        val size = originalListData.size

        // For 11 entries last = 6 (upper line) and front = 5 (lower line); for 12 entries both are
        // 6.
        val rowNum: Boolean = if(0==size%2) true else false
        val last: Int = if(rowNum){ size/2} else{ (size/2)+1}
        val front:Int = size/2
        // 重置 HPBanenrNum
        try {
            // Labels follow the original order, before interleaving. With 11 entries and
            // hasThreeLine false, indices 0-5 become "1-1" to "1-6" (6%6 = 0 maps to 6), and
            // indices 6-10 become "2-1" to "2-5".
            originalListData.forEachIndexed { index, bean->
                val tempIndex = index.plus(1)
                val lineNum = if(hasThreeLine)
                    (if(index>=last) 3 else 2)
                else (if(index>=last) 2 else 1)
                var position = if(index<last)
                    tempIndex%last
                else
                    if(rowNum) tempIndex%front
                    else index%front
                // A remainder of 0 marks the final slot of a line, so it is replaced by that
                // line's length.
                if(position==0) {
                    position = if(index<last) last else front
                }
                bean.HPBanenrNum = "${lineNum}-${position}"
            }
        }catch (e:Exception){
        }
        // 拆分数据  并重新组合
        var indexFirst = 0
        var indexEnd = last
        // Even result slots take the upper-line entries in order, and odd slots take the
        // lower-line entries. For 11 entries the result is 0,6,1,7,2,8,3,9,4,10,5, so the two-row
        // horizontal grid shows 0-5 on top and 6-10 below, with the last column holding only 5.
        for(index in originalListData.indices){
            //偶数
            if(index%2==0){
                if(indexFirst<=last) {
                    resultArrayList[index] = originalListData[indexFirst]
                    indexFirst += 1
                }
            }
            //单数
            else{
                if(indexEnd<size) {
                    resultArrayList[index] = originalListData[indexEnd]
                    indexEnd += 1
                }
            }
        }

        // The returned list holds the same bean objects as the input, now relabelled and
        // reordered.
        return resultArrayList
    }

}

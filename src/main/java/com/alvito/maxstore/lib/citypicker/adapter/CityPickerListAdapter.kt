/*
 * Drives a RecyclerView from one flat list of CityItemBean, choosing a holder by each bean's type.
 * The recent and hot beans are single rows whose cells come from separate lists bound into a
 * nested grid. setData replaces all lists and the locate state and redraws everything. Taps go to
 * the InnerListener: picking a city or the located city calls dismiss with position and bean, a
 * locate request calls locate. scrollToSection moves the list only once a LinearLayoutManager has
 * been passed to setLayoutManager.
 */
package com.alvito.maxstore.lib.citypicker.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alvito.maxstore.lib.citypicker.bean.CityItemBean
import com.alvito.maxstore.lib.citypicker.bean.CityTypeEnum
import com.alvito.maxstore.lib.citypicker.bean.LocateState
import com.alvito.maxstore.lib.citypicker.databinding.CityCpListItemDefaultLayoutBinding
import com.alvito.maxstore.lib.citypicker.databinding.CityCpListItemHotLayoutBinding
import com.alvito.maxstore.lib.citypicker.databinding.CityCpListItemLocationLayoutBinding

/**
 * The city list: one row for the located city, a grid of recent cities, a grid of hot cities,
 * then one row per city. The rows are the given list itself (not a copy), so a section
 * decoration built on the same list sees the same positions.
 */
class CityPickerListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Held by reference as passed to setData; changes others make to that list appear after the
     * next notify.
     */
    private var mData: MutableList<CityItemBean> = ArrayList()
    private var mRecentData: List<CityItemBean> = ArrayList()
    private var mHotData: List<CityItemBean> = ArrayList()
    /**
     * Decides what a tap on the location row does; stays LOCATING until setData passes another
     * state.
     */
    private var mLocateState = LocateState.LOCATING
    private var mInnerListener: InnerListener? = null
    private var mLayoutManager: LinearLayoutManager? = null
    /**
     * Consumed by the first location bind, which resets it, so later binds do not locate again.
     */
    private var mAutoLocate = false

    fun setLayoutManager(manager: LinearLayoutManager?) {
        mLayoutManager = manager
    }

    fun setInnerListener(listener: InnerListener?) {
        mInnerListener = listener
    }

    /**
     * When true the location row asks once to locate as soon as it is shown.
     */
    fun autoLocate(auto: Boolean) {
        mAutoLocate = auto
    }

    fun setData(
        data: MutableList<CityItemBean>,
        recent: List<CityItemBean>?,
        hot: List<CityItemBean>?,
        @LocateState.State locateState: Int
    ) {
        mData = data
        // Null recent or hot lists become empty, so their grids show no cells.
        mRecentData = recent ?: ArrayList()
        mHotData = hot ?: ArrayList()
        mLocateState = locateState
        // A full refresh, since row count, positions and types may all change.
        notifyDataSetChanged()
    }

    /**
     * Scrolls the first row of the touched index section to the top: 定位, 最近 and 热门 go to
     * their header rows, a letter to the first city filed under it. A section with no rows does
     * nothing.
     */
    fun scrollToSection(section: String?) {
        if (TextUtils.isEmpty(section)) return
        // Only first characters are compared on both sides, and the scan stops at the first match,
        // so a section "A" lands on the first row whose section starts with "A".
        val first = section!!.substring(0, 1)
        for (i in mData.indices) {
            val itemSection = mData[i].section
            if (!TextUtils.isEmpty(itemSection) && TextUtils.equals(first, itemSection.substring(0, 1))) {
                // Offset 0 puts the row at the very top; without a layout manager the loop still
                // stops at the match, but nothing scrolls.
                mLayoutManager?.scrollToPositionWithOffset(i, 0)
                return
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Any type other than the three special ones is treated as a plain city row.
        return when (mData[position].type) {
            CityTypeEnum.TYPE_LOCATION.type -> VIEW_TYPE_LOCATION
            CityTypeEnum.TYPE_RECENT.type -> VIEW_TYPE_RECENT
            CityTypeEnum.TYPE_HOT.type -> VIEW_TYPE_HOT
            else -> VIEW_TYPE_CITY
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_LOCATION -> LocationViewHolder(
                CityCpListItemLocationLayoutBinding.inflate(inflater, parent, false)
            )
            // Recent and hot share one layout and holder class; onBindViewHolder picks the list by
            // view type.
            VIEW_TYPE_RECENT, VIEW_TYPE_HOT -> GridViewHolder(
                CityCpListItemHotLayoutBinding.inflate(inflater, parent, false)
            )
            else -> CityViewHolder(CityCpListItemDefaultLayoutBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = mData[position]
        when (holder) {
            is LocationViewHolder -> bindLocation(holder, position, bean)
            is GridViewHolder -> {
                val list = if (getItemViewType(position) == VIEW_TYPE_RECENT) mRecentData else mHotData
                val context = holder.itemView.context
                // A new GridLayoutManager and GridRecentlyAdapter are made on every bind, so a
                // recycled grid holder never keeps the other section's cells.
                holder.B.cpHotList.setHasFixedSize(true)
                holder.B.cpHotList.layoutManager = GridLayoutManager(context, GridRecentlyAdapter.SPAN_COUNT)
                val adapter = GridRecentlyAdapter(context, list)
                adapter.setInnerListener(mInnerListener)
                holder.B.cpHotList.adapter = adapter
            }
            is CityViewHolder -> {
                holder.B.cpListItemName.text = bean.nameCh
                // No divider under the last city of a section; the next row starts a header.
                val next = mData.getOrNull(position + 1)
                // Example: rows A1, A2, B1 show the divider under A1 only; A2 ends its section and
                // B1 is the last row.
                holder.B.diver.visibility =
                    if (next == null || !TextUtils.equals(next.section, bean.section)) View.GONE else View.VISIBLE
                // adapterPosition is read at tap time and is -1 (NO_POSITION) if the row has been
                // removed since; the bean is the one captured at bind time.
                holder.B.root.setOnClickListener {
                    mInnerListener?.dismiss(holder.adapterPosition, bean)
                }
            }
        }
    }

    private fun bindLocation(holder: LocationViewHolder, position: Int, bean: CityItemBean) {
        holder.B.cpListItemLocation.text = bean.nameCh
        when (mLocateState) {
            // Only a successful location makes the row a selectable city that closes the picker
            // through dismiss.
            LocateState.SUCCESS -> {
                holder.B.cpListItemLocationLayout.setOnClickListener {
                    mInnerListener?.dismiss(holder.adapterPosition, bean)
                }
            }
            else -> {
                // Locating or failed: tapping the row asks to locate (again).
                holder.B.cpListItemLocationLayout.setOnClickListener {
                    mInnerListener?.locate()
                }
            }
        }
        // The refresh icon asks to locate in every state, including SUCCESS.
        holder.B.ivRefresh.setOnClickListener {
            mInnerListener?.locate()
        }
        // The flag is cleared before the call, so only the first bind after autoLocate(true)
        // requests a location, even if locate leads to another bind.
        if (mAutoLocate) {
            mAutoLocate = false
            mInnerListener?.locate()
        }
    }

    override fun getItemCount(): Int = mData.size

    class LocationViewHolder(val B: CityCpListItemLocationLayoutBinding) : RecyclerView.ViewHolder(B.root)

    class GridViewHolder(val B: CityCpListItemHotLayoutBinding) : RecyclerView.ViewHolder(B.root)

    class CityViewHolder(val B: CityCpListItemDefaultLayoutBinding) : RecyclerView.ViewHolder(B.root)

    companion object {
        /**
         * Adapter-local view types, separate from the CityTypeEnum values that getItemViewType
         * maps onto them.
         */
        const val VIEW_TYPE_LOCATION = 10
        const val VIEW_TYPE_RECENT = 11
        const val VIEW_TYPE_HOT = 12
        const val VIEW_TYPE_CITY = 13
    }
}

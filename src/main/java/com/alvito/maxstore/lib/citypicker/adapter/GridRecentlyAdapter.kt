/*
 * Shows a fixed list of city items as grid cells, sizing each cell so that SPAN_COUNT of them fill
 * the screen width. A tap on a cell hands its position and item to the InnerListener set through
 * setInnerListener, if one is set. A null list gives zero items.
 */
package com.alvito.maxstore.lib.citypicker.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.alvito.maxstore.lib.citypicker.bean.CityItemBean
import com.alvito.maxstore.lib.citypicker.databinding.CityCpGridItemLayoutBinding

class GridRecentlyAdapter(
    private val mContext: Context,
    private val mData: List<CityItemBean?>?
) : RecyclerView.Adapter<GridRecentlyAdapter.GridViewHolder>() {
    private var mInnerListener: InnerListener? = null

    fun setInnerListener(listener: InnerListener?) {
        mInnerListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridViewHolder {
        return GridViewHolder(
            CityCpGridItemLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: GridViewHolder, position: Int) {
        val adapterPosition = holder.adapterPosition
        // mData cannot be null here, because getItemCount returns 0 for a null list. A null entry
        // returns early, so the recycled view keeps its old text and click listener.
        val bean = mData!![adapterPosition] ?: return
        //设置宽度
        val dis = mContext.resources.displayMetrics
        val padding = SizeUtils.dp2px(10f)
        // Example: on a 1080 px screen at density 3, the padding is 30 and 16dp is 48, so (1080 -
        // 60 - 48) / 3 = 324 px per cell.
        val width = (dis.widthPixels - padding * 2 - SizeUtils.dp2px(16f)) / SPAN_COUNT
        val params = holder.B.cpGridItemLayout.layoutParams
        params.width = width
        holder.B.cpGridItemLayout.layoutParams = params
        holder.B.cpGirdItemName.text = bean.nameCh
        // The click passes the position captured at bind time together with the bound item.
        holder.B.cpGridItemLayout.setOnClickListener {
            if (mInnerListener != null) {
                mInnerListener!!.dismiss(adapterPosition, bean)
            }
        }
    }

    override fun getItemCount(): Int {
        return mData?.size ?: 0
    }

    class GridViewHolder(val B: CityCpGridItemLayoutBinding) :
        RecyclerView.ViewHolder(B.root)

    companion object {
        const val SPAN_COUNT = 3
    }
}

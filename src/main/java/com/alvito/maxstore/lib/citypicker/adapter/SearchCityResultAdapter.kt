/*
 * Lists search-result cities in one column. Each setNewData call replaces the whole list, and a
 * tapped row's position and item go to the InnerListener, if one is set.
 */
package com.alvito.maxstore.lib.citypicker.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alvito.maxstore.lib.citypicker.bean.CityItemBean
import com.alvito.maxstore.lib.citypicker.databinding.CityCpListItemDefaultLayoutBinding

class SearchCityResultAdapter : RecyclerView.Adapter<SearchCityResultAdapter.ViewHolder>() {
    private var mInnerListener: InnerListener? = null
    /**
     * Holds its own list, so later changes to the list the caller passed in do not show until the
     * next setNewData call.
     */
    private val mResults: MutableList<CityItemBean> = ArrayList()
    fun setInnerListener(listener: InnerListener?) {
        mInnerListener = listener
    }

    /**
     * A null or empty argument simply clears the results. Every row is redrawn in either case.
     */
    fun setNewData(ds: List<CityItemBean>?) {
        mResults.clear()
        if (ds != null && !ds.isEmpty()) {
            mResults.addAll(ds)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            CityCpListItemDefaultLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = mResults[position]
        holder.B.cpListItemName.text = bean.nameCh
        holder.B.root.setOnClickListener {
            if (mInnerListener != null) {
                // Passes the position given at bind time along with that row's item.
                mInnerListener!!.dismiss(position, bean)
            }
        }
    }

    override fun getItemCount(): Int {
        return mResults.size
    }

    class ViewHolder (val B: CityCpListItemDefaultLayoutBinding):RecyclerView.ViewHolder(B.root)
}

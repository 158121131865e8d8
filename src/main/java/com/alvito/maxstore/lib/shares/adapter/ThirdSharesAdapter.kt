/*
 * Lists share targets in a RecyclerView, one row per SharesTargetModel. setData replaces the whole
 * list and redraws, and a tap on a row's container passes that row's SHARE_MEDIA to the callback
 * set through setCallback.
 */
package com.alvito.maxstore.lib.shares.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvito.maxstore.lib.share.databinding.SharesThirdProductAdapterBinding
import com.alvito.maxstore.lib.shares.call.SharesClickCallback
import com.alvito.maxstore.lib.shares.model.SharesTargetModel
import com.growingio.android.sdk.autoburry.VdsAgent
import java.util.ArrayList

class ThirdSharesAdapter : RecyclerView.Adapter<ThirdSharesAdapter.ViewHolder>() {

    /**
     * Holds its own copy: setData copies items in, so later changes to the caller's list don't
     * show until setData runs again.
     */
    private val mDataResource = ArrayList<SharesTargetModel>()

    fun setData(d: ArrayList<SharesTargetModel>) {
        mDataResource.clear()
        mDataResource.addAll(d)
        notifyDataSetChanged()
    }

    private var mCallback: SharesClickCallback? = null
    fun setCallback(c: SharesClickCallback) {
        this.mCallback = c
    }

    class ViewHolder(b: SharesThirdProductAdapterBinding) : RecyclerView.ViewHolder(b.root) {
        val mBind = b
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            SharesThirdProductAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = mDataResource[position]
        // An empty name keeps whatever text the recycled row last showed, while the icon is set
        // every time.
        if (!model.name.isNullOrEmpty()) {
            holder.mBind.tvName.text = model.name
        }
        holder.mBind.ivIcon.setImageResource(model.icon)
        holder.mBind.itemContainer.setOnClickListener { view ->
            VdsAgent.lambdaOnClick(view)
            // With no callback set, taps do nothing.
            mCallback?.onClick(model.target)
        }
    }

    override fun getItemCount() = mDataResource.size

}

/*
 * Holds a list of image path strings for the feedback form and shows each as a thumbnail with a
 * remove button. Callers append paths with addData. Tapping a thumbnail's remove button deletes
 * that path from the list, redraws, and tells the optional callback which view was clicked. The
 * public data list is the adapter's only state, and callers read it directly to get the chosen
 * images.
 */
package com.alvito.maxstore.mod.setting.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.alvito.maxstore.mod.setting.R
import com.alvito.maxstore.mod.setting.databinding.SettingFeedbackPicAdapterBinding

import java.util.ArrayList

/**
 * description： 意见反馈图片适配器
 */
class FeedbackPicAdapter : RecyclerView.Adapter<FeedbackPicAdapter.ViewHolder>() {
    /**
     * This list is public and mutable. Changes made to it from outside are not shown until
     * something calls a notify method.
     */
    val data = ArrayList<String>()
    private var mCallback: OnItemClick? = null
    fun addData(d: String) {
        data.add(d)
        // A full refresh rebinds every row, not just the new one.
        notifyDataSetChanged()

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = SettingFeedbackPicAdapterBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val path = data[position]
        // Glide is bound to the ImageView, so the load is cancelled if the view is detached.
        Glide.with(holder.B.ivImage).load(path).into(holder.B.ivImage)
        holder.B.ivLess.setOnClickListener {
            // This removes the first element equal to the path, not the tapped position. With
            // duplicate paths, the earliest copy goes.
            data.remove(path)
            notifyDataSetChanged()
            // The callback runs after removal, so the receiver already sees the shorter data list.
            mCallback?.onViewClick(R.id.iv_less)
        }
    }


    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder(val B: SettingFeedbackPicAdapterBinding) :
        RecyclerView.ViewHolder(B.root)

    interface OnItemClick {
        fun onViewClick(viewId: Int)
    }

    fun setCallBack(callback: OnItemClick) {
        this.mCallback = callback
    }
}

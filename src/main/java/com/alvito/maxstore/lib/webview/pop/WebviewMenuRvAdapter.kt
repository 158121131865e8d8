/*
 * Shows a list of Menu entries as RecyclerView rows from webview_item_menu, each with an icon, a
 * name and a cart-count badge, and passes each row tap to itemClickListener as the row index.
 */
package com.alvito.maxstore.lib.webview.pop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alvito.maxstore.lib.webview.R
import com.alvito.maxstore.lib.webview.bean.Menu

class WebviewMenuRvAdapter(var list: List<Menu>) :
    RecyclerView.Adapter<ViewHolder>() {
    /**
     * Does nothing by default, so taps are ignored until a caller assigns a handler.
     */
    var itemClickListener: (Int) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.webview_item_menu, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.imageView?.setImageResource(list[position].icon)
        holder.title?.text = list[position].name
        // Only a non-zero count shows the badge, so 3 displays "3" and 0 hides it; both branches
        // set visibility because holders are reused.
        if (list[position].cartCount != 0) {
            holder.tvCartCount?.text = list[position].cartCount.toString()
            holder.tvCartCount?.visibility = View.VISIBLE
        } else {
            holder.tvCartCount?.visibility = View.GONE
        }
        holder.itemView.setOnClickListener {
            // Sends the position captured when this row was bound.
            itemClickListener(position)
        }
    }

    override fun getItemCount(): Int = list.size
}

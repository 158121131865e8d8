/*
 * Holds one menu grid item's image, cart count and title views. They are looked up once when the
 * holder is created. A field stays null if the item layout lacks that id.
 */
package com.alvito.maxstore.lib.webview.pop

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvito.maxstore.lib.webview.R

class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var imageView: ImageView? = null
    var tvCartCount: TextView? = null
    var title: TextView? = null

    init {
        imageView = itemView.findViewById(R.id.iv_menu)
        tvCartCount = itemView.findViewById(R.id.tv_cartCount)
        title = itemView.findViewById(R.id.tv_menu)
    }
}

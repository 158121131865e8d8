/*
 * Binds picture navigation entries into square RecyclerView cells, sized so that five cells span
 * the screen width. Each bind first sizes the cell root through calculateAndSetItemSize, then sets
 * the name and loads the image with Glide. It then registers a click that calls
 * upDateElementClickListener with floorNum and then openLinkUrl with appSource for that entry.
 */
package com.alvito.cms.components.delegate

import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.alvito.cms.components.callback.CmsComponentNavgridPictureInToOutCallBack
import com.alvito.cms.components.databinding.CmsComponentNavgridPictureAdapterBinding
import com.alvito.cms.components.model.CmsNavGridSuperKKSenior

class CmsComponentNavgridPictureAdapter(
    private val appSource: String,
    private val floorNum: String?,
    private val dataResource: ArrayList<CmsNavGridSuperKKSenior>,
    private val callBack: CmsComponentNavgridPictureInToOutCallBack
) : RecyclerView.Adapter<CmsComponentNavgridPictureAdapter.ViewHolder>() {

    override fun getItemCount(): Int = dataResource.size

    class ViewHolder(val binding: CmsComponentNavgridPictureAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            CmsComponentNavgridPictureAdapterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = dataResource[position]
        /**
         * Sizing runs on every bind, before any content is set, so reused cells always get the
         * current square size.
         */
        calculateAndSetItemSize(holder)

        if (!TextUtils.isEmpty(data.name)) {
            holder.binding.tvNavgridPictureName.text = data.name
        }
        if (!TextUtils.isEmpty(data.imgUrl)) {
            // runCatching discards any exception thrown while starting the Glide load, so a failed
            // request leaves the image as it was instead of stopping the bind.
            kotlin.runCatching {
                Glide.with(holder.binding.ivNavgridPictureImage)
                    .load(data.imgUrl)
                    .into(holder.binding.ivNavgridPictureImage)
            }
        }
        holder.binding.root.setOnClickListener {
            callBack.upDateElementClickListener(floorNum, data)
            callBack.openLinkUrl(appSource, data)
        }
    }

    private fun calculateAndSetItemSize(holder: ViewHolder) {
        // Without a context, the cell keeps its inflated size.
        val context = holder.itemView.context ?: return

        val margin = 26
        val lineCount = 5
        // Converts the 26dp total horizontal margin into pixels using the display density.
        val marginPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            margin.toFloat(),
            context.resources.displayMetrics
        ).toInt()
        // For example, a 1080 px screen at density 3 gives marginPx 78, so (1080 - 78) / 5 = 200
        // px after integer division.
        val mSize = (ScreenUtils.getScreenWidth() - marginPx) / lineCount
        val layoutParams = holder.binding.navgridPictureAdapterRoot.layoutParams
        layoutParams.width = mSize
        // Height is set equal to width, so each cell is square.
        layoutParams.height = mSize
        holder.binding.navgridPictureAdapterRoot.layoutParams = layoutParams
    }
}

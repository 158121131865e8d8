/*
 * Shows a CMS notice component as text taken from the item's content. A click opens the notice
 * dialog through the callback and reports a GrowingIO element-click event. When the content is
 * missing, the text is not set; instead the host is asked, 50 ms later, to refresh the page.
 */
package com.alvito.cms.components.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvito.cms.components.callback.CmsComponentNoticeInToOutCallBack
import com.alvito.cms.components.databinding.CmsComponentNoticeDelegateBinding
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.utils.GrowingIOEventEnum
import com.drakeet.multitype.ItemViewDelegate

class CmsComponentNoticeDelegate(private val callBack: CmsComponentNoticeInToOutCallBack) :
    ItemViewDelegate<CmsComponentBean, CmsComponentNoticeDelegate.ViewHolder>() {

    class ViewHolder(val binding: CmsComponentNoticeDelegateBinding) :
        RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val binding = CmsComponentNoticeDelegateBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)

    }

    override fun onBindViewHolder(holder: ViewHolder, item: CmsComponentBean) {
        // content can be any object and is shown through toString, so null content and content
        // whose string form is empty both take the refresh path.
        if (item.content?.toString().isNullOrEmpty()) {
            holder.binding.root.postDelayed({
                callBack.onRefreshCmsComponentPage(item)
            }, 50)
        } else {
            holder.binding.tvNoticeContent.text = item.content.toString()
            holder.binding.tvNoticeContent.isSelected = true
            // The dialog is shown before the click event is uploaded, and both calls receive the
            // whole item, not just its text.
            holder.binding.root.setOnClickListener {
                callBack.showNoticeDialog(item)
                callBack.onUploadGrowingIoEvent(GrowingIOEventEnum.ElementClick.eventName, item)
            }
        }
    }


}

/*
 * Binds one list item that shows a capsule row: a horizontally scrolling list of operation
 * pictures, with an optional clickable background image behind it. onBindViewHolder first checks
 * the item's content. If the content is not capsule content, or it has fewer than four pictures,
 * the delegate asks the callback to refresh the page after 50 ms and binds nothing. Otherwise it
 * makes the item visible and sets up the background, which reports whether one is shown. It then
 * hands that flag, the pictures, the floor number and the content to a new
 * CmsComponentCapsuleAdapter. The callback given at construction serves both the background click
 * and the adapter.
 */
package com.alvito.cms.components.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.alvito.cms.components.R
import com.alvito.cms.components.callback.CmsComponentCapsuleInToOutCallBack
import com.alvito.cms.components.databinding.CmsComponentCapsuleDelegateBinding
import com.alvito.cms.components.model.CapsuleBackgroundConfig
import com.alvito.cms.components.model.CmsComponentBean
import com.alvito.cms.components.model.CmsComponentCapsuleContentBean
import com.alvito.cms.components.model.OperationPic
import com.alvito.cms.components.utils.AppSourceEnum
import com.drakeet.multitype.ItemViewDelegate
import com.growingio.android.sdk.autoburry.VdsAgent

/**
 * @Description: 胶囊位代理类
 */
class CmsComponentCapsuleDelegate(
        private val appSource: String,
        private val callBack: CmsComponentCapsuleInToOutCallBack
) : ItemViewDelegate<CmsComponentBean, CmsComponentCapsuleDelegate.ViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        val binding = CmsComponentCapsuleDelegateBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CmsComponentBean) {
        // A wrong content type does not throw; it only schedules a refresh request on the item's
        // view and returns.
        if (item.content !is CmsComponentCapsuleContentBean) {
            holder.binding.root.postDelayed({
                callBack.onRefreshCmsComponentPage(item)
            }, 50)
            return
        }
        val content = item.content as CmsComponentCapsuleContentBean
        // A null or empty list, or one with one to three pictures, takes the same refresh path as
        // a wrong content type. It is checked before the non-null picture list is passed on.
        if (content.operationPic.isNullOrEmpty() || content.operationPic!!.size < 4) {
            holder.binding.root.postDelayed({
                callBack.onRefreshCmsComponentPage(item)
            }, 50)
            return
        }
        // The VdsAgent call below is told of the same visibility change.
        holder.itemView.visibility = View.VISIBLE
        VdsAgent.onSetViewVisibility(holder.itemView, View.VISIBLE)
        //处理背景
        val showBg = dealCapsuleBackGroundConfig(holder, item, content)
        //处理横向滚动
        initRecycleView(holder, content.operationPic, showBg, item.floorNum, content)
    }

    /**
     * 处理组件背景配置
     */
    private fun dealCapsuleBackGroundConfig(
            holder: ViewHolder,
            item: CmsComponentBean,
            content: CmsComponentCapsuleContentBean
    ): Boolean {
        //是否需要显示背景
        val backgroundConfig = content.backgroundConfig
        // This is true only when a config exists and its link is non-empty. For example, a config
        // whose link is empty gives false, and the background view is set to GONE.
        val showBg =
                backgroundConfig != null && !backgroundConfig.backgroundLink.isNullOrEmpty()
        // The condition is repeated so that backgroundConfig is smart-cast to non-null inside this
        // branch.
        if (backgroundConfig != null && !backgroundConfig.backgroundLink.isNullOrEmpty()) {
            holder.binding.easyIvCapsuleBg.visibility = View.VISIBLE
            Glide.with(holder.binding.easyIvCapsuleBg)
                    .load(backgroundConfig.backgroundLink)
                    .placeholder(if (appSource == AppSourceEnum.BFD.name) R.mipmap.cms_bfd_place_holder else R.mipmap.cms_dfflw_place_holder)
                    .into(holder.binding.easyIvCapsuleBg)
            //背景图高度换算
            runCatching {
                // Any exception thrown while sizing is discarded, and a null height leaves the
                // current size unchanged.
                val backgroundHeight = backgroundConfig.backgroundHeight
                if (backgroundHeight != null) {
                    val ivCapsuleBgLayoutParams =
                            holder.binding.easyIvCapsuleBg.layoutParams
                    ivCapsuleBgLayoutParams.width =
                            ScreenUtils.getScreenWidth() - SizeUtils.dp2px(20f)
                    // Height keeps the ratio backgroundHeight / 1065 of the width. With width 1020
                    // px and backgroundHeight 531, this gives 1020 × 0.4986 ≈ 508 px.
                    ivCapsuleBgLayoutParams.height =
                            (ivCapsuleBgLayoutParams.width * (backgroundHeight.toFloat() / 1065)).toInt()
                    holder.binding.easyIvCapsuleBg.layoutParams = ivCapsuleBgLayoutParams
                }
            }
            // The click listener is only attached when the background is shown.
            initListener(holder, item, backgroundConfig)
        } else {
            holder.binding.easyIvCapsuleBg.visibility = View.GONE
        }
        return showBg
    }

    /**
     * 初始化背景点击事件监听
     */
    private fun initListener(
            holder: ViewHolder,
            item: CmsComponentBean,
            backgroundConfig: CapsuleBackgroundConfig
    ) {
        // The callback receives both the bound item and its background config.
        holder.binding.easyIvCapsuleBg.setOnClickListener {
            VdsAgent.lambdaOnClick(it)
            callBack.onCapsuleBgClickListener(item, backgroundConfig)
        }
    }

    /**
     * Each bind creates a new non-reversed horizontal layout manager and adapter.
     */
    private fun initRecycleView(
            holder: ViewHolder,
            operationPic: ArrayList<OperationPic>,
            showBg: Boolean,
            floorNum: String?,
            content: CmsComponentCapsuleContentBean
    ) {
        //设置佈局方向，請使用 RecyclerView.HORIZONTAL 或 RecyclerView.VERTICAL
        holder.binding.recyclerView.layoutManager =
                LinearLayoutManager(holder.binding.recyclerView.context, RecyclerView.HORIZONTAL, false)
        // The adapter gets the same callback, so picture events reach the same receiver as the
        // background click.
        val cmsComponentCapsuleAdapter =
                CmsComponentCapsuleAdapter(showBg, operationPic, floorNum, content, callBack)
        holder.binding.recyclerView.adapter = cmsComponentCapsuleAdapter
    }

    class ViewHolder(val binding: CmsComponentCapsuleDelegateBinding) :
        RecyclerView.ViewHolder(binding.root)
}

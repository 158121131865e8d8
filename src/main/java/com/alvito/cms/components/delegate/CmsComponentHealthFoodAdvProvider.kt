/*
 * Renders the advertisement rows of the health-food multi-type list and reports their visibility
 * to an exposure sink. convert loads the row image, sizes it to the screen width minus 20dp, and
 * forwards clicks to the callback. Attaching a row registers it with the sink under a
 * position-based key and restarts a short idle timer. Detaching a row unregisters that key.
 * setExposureContext must supply a non-null sink before rows attach, or exposure tracking is
 * skipped for them.
 */
package com.alvito.cms.components.delegate

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alvito.cms.components.R
import com.alvito.cms.components.callback.CmsComponentHealthFoodInToOutCallBack
import com.alvito.cms.components.databinding.CmsComponentHealthFoodAdsAdapterBinding
import com.alvito.cms.components.exposure.CmsExposureSink
import com.alvito.cms.components.model.GoodsElement
import com.alvito.cms.components.tracking.CategoryTabsCmsTracking
import com.alvito.cms.components.utils.AppSourceEnum
import org.json.JSONObject

/**
 * appSource chooses the placeholder image. callBack receives clicks and also supplies the page
 * name and type used in tracking payloads.
 */
class CmsComponentHealthFoodAdvProvider(private val appSource: String, private val callBack: CmsComponentHealthFoodInToOutCallBack) : BaseItemProvider<GoodsElement>() {
    /**
     * Stays null until setExposureContext is called. While it is null, attach and detach return
     * early and nothing is tracked.
     */
    private var exposureSink: CmsExposureSink? = null
    private var floorNum: String? = null
    /**
     * This main-looper handler is used only to debounce onScrollIdle calls to the sink.
     */
    private val exposureIdleHandler = Handler(Looper.getMainLooper())

    fun setExposureContext(sink: CmsExposureSink?, floorNum: String?) {
        this.exposureSink = sink
        this.floorNum = floorNum
    }

    override val itemViewType: Int
        get() = CmsComponentHealthFoodMultiAdapter.MULTI_TYPE_ADV

    override val layoutId: Int
        get() = R.layout.cms_component_health_food_ads_adapter

    /**
     * The key depends only on adapter position, so position 3 gives "health_food_store_3". Attach
     * and detach must build it the same way for unregistering to match.
     */
    private fun healthFoodStoreExposureKey(adapterPosition: Int) = "health_food_store_$adapterPosition"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CmsComponentHealthFoodAdsAdapterBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun convert(holder: BaseViewHolder, goodsElement: GoodsElement) {
        holder as ViewHolder

        // Glide is asked to load only when there is a URL. The placeholder is the BFD one only
        // when appSource equals AppSourceEnum.BFD.name.
        if (!TextUtils.isEmpty(goodsElement.imgUrl)) {
            Glide.with(holder.binding.ivImage)
                    .load(goodsElement.imgUrl)
                    .placeholder(if (appSource == AppSourceEnum.BFD.name) R.mipmap.cms_bfd_place_holder else R.mipmap.cms_dfflw_place_holder)
                    .into(holder.binding.ivImage)
        }
        val layoutParams = holder.binding.ivImage.layoutParams
        // For example, on a 1080px-wide screen at density 3, 20dp is 60px, so the image is 1020px
        // wide.
        val screenWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(20f)
        // The height follows the element's height/width ratio only when both dimensions are
        // positive; otherwise the image is drawn square.
        if (goodsElement.width > 0 && goodsElement.height > 0) {
            val scale = goodsElement.height / goodsElement.width
            layoutParams.width = screenWidth
            layoutParams.height = (screenWidth * scale).toInt()
        } else {
            layoutParams.width = screenWidth
            layoutParams.height = screenWidth
        }
        holder.binding.ivImage.layoutParams = layoutParams
        holder.binding.root.setOnClickListener {
            // The position is read at click time, so it reflects moves since binding. It is
            // negative when the holder is no longer bound, and the click is then ignored.
            val itemPosition = holder.adapterPosition
            if (itemPosition < 0) {
                return@setOnClickListener
            }
            if (!TextUtils.isEmpty(goodsElement.linkUrl)) {
                callBack.onAdvItemViewClick(goodsElement, itemPosition)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val sink = exposureSink ?: return
        val adapterPos = holder.adapterPosition
        if (adapterPos < 0) return
        val key = healthFoodStoreExposureKey(adapterPos)
        // The payload lambda runs later and looks up the item at the position captured at attach.
        // If the data no longer has that index, it returns an empty JSONObject. The index is
        // reported one-based, so position 3 is sent as 4.
        sink.registerL1StrictCandidate(key, holder.itemView) {
            val ge = getAdapter()?.data?.getOrNull(adapterPos)
                ?: return@registerL1StrictCandidate JSONObject()
            val traceId = sink.getOrCreateTraceId(key)
            CategoryTabsCmsTracking.buildHealthFoodStoreListTrackingPayload(
                item = ge,
                listIndexOneBased = adapterPos + 1,
                floorNum = floorNum,
                pageName = callBack.getTrackingPageName(),
                pageType = callBack.getTrackingPageType(),
                traceId = traceId
            )
        }
        // Every attach counts as a scroll. Pending posts are cleared and a new one is queued, so a
        // burst of attaches yields one onScrollIdle call 120 ms after the last attach.
        sink.onScroll()
        exposureIdleHandler.removeCallbacksAndMessages(null)
        exposureIdleHandler.postDelayed({ sink.onScrollIdle() }, 120)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val sink = exposureSink ?: return
        val adapterPos = holder.adapterPosition
        if (adapterPos < 0) return
        // This uses the same key format as attach so that attach's registration is the one
        // removed.
        sink.unregisterCandidate(healthFoodStoreExposureKey(adapterPos), true)
    }

    class ViewHolder(val binding: CmsComponentHealthFoodAdsAdapterBinding) : BaseViewHolder(binding.root)
}

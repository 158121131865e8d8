/*
 * Binds one store row in the health food list: the logo, name and address, an optional recommend
 * tag, a distance shown only when location access is available, nested lists for shopping buttons
 * and exchange goods, and a row click that reports store detail through the callback. convert runs
 * the show helpers and then sets the click listener on every bind. Once setExposureContext has
 * supplied a sink, attaching a row registers it with the sink under a key built from its adapter
 * position and schedules an idle notice. Detaching a row unregisters that same key. Nested
 * adapters receive the row position so their callbacks can report it.
 */
package com.alvito.cms.components.delegate

import android.Manifest
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alvito.cms.components.R
import com.alvito.cms.components.callback.CmsComponentHealthFoodInToOutCallBack
import com.alvito.cms.components.databinding.CmsComponentHealthFoodGoodAdapterBinding
import com.alvito.cms.components.exposure.CmsExposureSink
import com.alvito.cms.components.model.GoodsElement
import com.alvito.cms.components.tracking.CategoryTabsCmsTracking
import com.alvito.cms.components.utils.AppSourceEnum
import com.alvito.cms.components.utils.CmsLocationUtils
import com.permissionx.guolindev.PermissionX
import org.json.JSONObject

class CmsComponentHealthFoodGoodProvider(
    private val activity: FragmentActivity,
    private val appSource: String,
    private val isEnglish: Boolean = false,
    private val callBack: CmsComponentHealthFoodInToOutCallBack
) : BaseItemProvider<GoodsElement>() {

    /**
     * Both stay null until setExposureContext is called, and while the sink is null the attach and
     * detach hooks return at once.
     */
    private var exposureSink: CmsExposureSink? = null
    private var floorNum: String? = null

    /**
     * The multi adapter calls this and passes the same values to its advert provider; floorNum
     * goes into every payload built on attach.
     */
    fun setExposureContext(sink: CmsExposureSink?, floorNum: String?) {
        this.exposureSink = sink
        this.floorNum = floorNum
    }

    /**
     * One main-thread handler is shared by all rows, so each attach cancels the idle notice that
     * the previous attach scheduled.
     */
    private val exposureIdleHandler = Handler(Looper.getMainLooper())
    override val itemViewType: Int
        get() = CmsComponentHealthFoodMultiAdapter.MULTI_TYPE_GOODS;

    override val layoutId: Int
        get() = R.layout.cms_component_health_food_good_adapter

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding =
            CmsComponentHealthFoodGoodAdapterBinding.inflate(LayoutInflater.from(context),
                parent,
                false)

        return ViewHolder(binding)
    }

    /**
     * The helpers that toggle visibility set it in both branches, so a recycled holder does not
     * keep the previous store's tag, distance or exchange section.
     */
    override fun convert(holder: BaseViewHolder, item: GoodsElement) {
        val viewHolder = holder as ViewHolder
        showRecommendUI(viewHolder, item)
        showDistanceUI(viewHolder, item)
        showBaseUI(viewHolder, item)
        showShoppingButtonUI(viewHolder, item)
        showLabelList(viewHolder, item)
        initClickListener(viewHolder, item)
    }

    /**
     * Keys depend only on position, so the third row is health_food_store_2, and attach and detach
     * for one position use the same key.
     */
    private fun healthFoodStoreExposureKey(adapterPosition: Int): String {
        return "health_food_store_$adapterPosition"
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val sink = exposureSink ?: return
        val adapterPosition = holder.adapterPosition
        // A negative position means the holder is not bound to an adapter row, so no key can be
        // built.
        if (adapterPosition < 0) {
            return
        }
        val sourceId = healthFoodStoreExposureKey(adapterPosition)
        // The payload lambda looks the item up by position when the sink calls it and returns an
        // empty JSONObject if the list no longer has that index; the position it reports is
        // one-based, so row index 4 is sent as 5.
        sink.registerL1StrictCandidate(sourceId, holder.itemView) {
            val item = getAdapter()?.data?.getOrNull(adapterPosition)
            if (item == null) {
                JSONObject()
            } else {
                // The trace id is requested from the sink under the same key the row was
                // registered with.
                val traceId = sink.getOrCreateTraceId(sourceId)
                CategoryTabsCmsTracking.buildHealthFoodStoreListTrackingPayload(
                    item,
                    adapterPosition + 1,
                    floorNum,
                    callBack.getTrackingPageName(),
                    callBack.getTrackingPageType(),
                    traceId,
                )
            }
        }
        // Tells the sink that scrolling is going on, then debounces, so only the last attach
        // within 120 ms leads to onScrollIdle.
        sink.onScroll()
        exposureIdleHandler.removeCallbacksAndMessages(null)
        exposureIdleHandler.postDelayed({ sink.onScrollIdle() }, 120L)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val sink = exposureSink ?: return
        val adapterPosition = holder.adapterPosition
        if (adapterPosition < 0) return
        val sid = healthFoodStoreExposureKey(adapterPosition)
        sink.unregisterCandidate(sid, true)
    }

    private fun showShoppingButtonUI(holder: ViewHolder, item: GoodsElement) {
        // The nested list is set up only when the element has shopping buttons, and a new layout
        // manager and adapter are created on each bind.
        val shoppingList = item.shoppinButtons;
        if (shoppingList != null) {
            holder.binding.rvHealthFoodItem.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // The position is clamped to zero, so an unbound holder passes 0 to the nested adapter
            // instead of -1.
            val safePosition = holder.adapterPosition.coerceAtLeast(0)
            holder.binding.rvHealthFoodItem.adapter = CmsComponentHealthFoodShoppingAdapter(
                item,
                shoppingList,
                callBack,
                safePosition,
            )
        }
    }

    private fun initClickListener(holder: ViewHolder, item: GoodsElement) {
        holder.binding.root.setOnClickListener {
            // The position is read at click time rather than at bind time, so it reflects moves
            // since binding; clicks on unbound holders are ignored.
            val safePosition = holder.adapterPosition
            if (safePosition < 0){
                return@setOnClickListener
            }
            var storeDetailUrl = item.storeDetailUrl
            // The callback fires only for a non-null, non-empty detail URL, and it receives the
            // item and position, not the URL.
            if (storeDetailUrl?.isNotEmpty() == true) {
                callBack.onStoreDetailClick(item, safePosition)
            }
        }
    }

    private fun showLabelList(holder: ViewHolder, item: GoodsElement) {
        val goods = item.goods;
        // Null or empty goods hides the whole exchange section.
        if (goods?.isNotEmpty() == true) { ;
            holder.binding.rlExchangeInformation.visibility = View.VISIBLE
            holder.binding.rvExchangeInformation.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            val safePosition = holder.adapterPosition.coerceAtLeast(0)
            holder.binding.rvExchangeInformation.adapter = CmsComponentHealthFoodExchangeAdapter(
                item,
                goods,
                callBack,
                safePosition,
            )
        } else {
            holder.binding.rlExchangeInformation.visibility = View.GONE
        }
    }

    private fun showBaseUI(holder: ViewHolder, item: GoodsElement) {
        // The placeholder depends on appSource: the BFD image when it equals
        // AppSourceEnum.BFD.name, otherwise the other image.
        Glide.with(context).load(item.brand?.logo)
            .placeholder(if (appSource == AppSourceEnum.BFD.name) R.mipmap.cms_bfd_place_holder else R.mipmap.cms_dfflw_place_holder)
            .into(holder.binding.easyIvGoodsLogo)
        holder.binding.easyTvStoreName.text = item.name
        holder.binding.easyTvAddressMessage.text = item.address
    }

    private fun showDistanceUI(holder: ViewHolder, item: GoodsElement) {
        val distance = item.distance;
        // The distance needs both a non-empty text and a true result from
        // doesTheUserHaveLocationNeed, so it is hidden whenever either permission or the location
        // service is off.
        if (distance?.isNotEmpty() == true && doesTheUserHaveLocationNeed()) {
            holder.binding.easyTvDistance.visibility = View.VISIBLE
            holder.binding.easyTvDistance.text = item.distance;
        } else {
            holder.binding.easyTvDistance.visibility = View.GONE
        }
    }

    private fun showRecommendUI(holder: ViewHolder, item: GoodsElement) {
        // isEnglish chooses between the English and the default tag image.
        if(item.top) {
            holder.binding.easyIvGoodsTag.visibility = View.VISIBLE
            holder.binding.easyIvGoodsTag.setBackgroundResource(if(isEnglish) R.mipmap.cms_icon_health_food_tag_en else R.mipmap.cms_icon_health_food_tag)
        }else{
            holder.binding.easyIvGoodsTag.visibility = View.GONE
        }
    }

    /**
     * True only if coarse and fine location are both granted and CmsLocationUtils reports the
     * location service as enabled; this is checked on every bind.
     */
    private fun doesTheUserHaveLocationNeed(): Boolean {

        return PermissionX.isGranted(
            activity,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) && PermissionX.isGranted(
            activity,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) && CmsLocationUtils.locationServiceEnable(activity);
    }

    /**
     * Keeps the generated binding so the helpers reach views directly through it.
     */
    class ViewHolder(binding: CmsComponentHealthFoodGoodAdapterBinding) :
        BaseViewHolder(binding.root) {
        val binding: CmsComponentHealthFoodGoodAdapterBinding

        init {
            this.binding = binding
        }
    }

}

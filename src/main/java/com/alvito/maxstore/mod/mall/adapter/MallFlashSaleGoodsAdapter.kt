/*
 * Binds one flash sale goods card: image, sale and original price, promotion tag icon, discount
 * badge and a name with presale and channel spans. It also wires two click paths. An item click
 * opens the goods detail web page. A cart click runs a chain of requests: login check, then the
 * city address lookup, then either a direct add-to-cart or a SKU list with promotion tags that
 * opens a spec popup whose confirm does the add. Each request is a liveData builder observed with
 * observeForever, so it starts as soon as it is observed. Click tracking and the add-to-cart trace
 * id are built from the same flash sale exposure key.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.RouterCallback
import com.alvito.cms.components.exposure.CmsExposureKeys
import com.alvito.cms.components.model.CmsGoodsList
import com.alvito.cms.components.model.MarketListAndGoods
import com.alvito.cms.components.model.PromotionGoods
import com.alvito.cms.components.model.TagItemBean
import com.alvito.cms.components.tracking.FlashSaleCmsTracking
import com.alvito.maxstore.lib.middle.ForLoginResultConfig
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.middle.guest.GuestInterceptPopupDelegate
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.sku.api.SkuApi
import com.alvito.maxstore.lib.sku.bean.DefalutCityAddress
import com.alvito.maxstore.lib.sku.bean.FindSkuListAndTagsBean
import com.alvito.maxstore.lib.sku.bean.GetNewCityAddressInfoBean
import com.alvito.maxstore.lib.sku.bean.PromotionTag
import com.alvito.maxstore.lib.sku.popup.FindSkuListAndTagsBottomPopupView
import com.alvito.maxstore.lib.under.enu.LoginMode
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.utils.LanguageUtil
import com.alvito.maxstore.lib.widget.GrayManagerView
import com.alvito.maxstore.lib.widget.utils.ClickTimeUtils
import com.alvito.maxstore.lib.widget.utils.ResetTextSizeUtils
import com.alvito.maxstore.lib.widget.utils.StringUtils
import com.alvito.maxstore.mod.mall.R
import com.alvito.maxstore.mod.mall.databinding.MallFlashSaleAdapterBinding
import com.alvito.maxstore.mod.mall.view.RoundBackgroundColorSpanView
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureTraceHelper
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.drakeet.multitype.ItemViewDelegate
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BottomPopupView
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap
import org.json.JSONObject

/**
 * 秒杀商品adapter
 */
class MallFlashSaleGoodsAdapter(
    val layoutId: Long?,
    val shortDomain: String?,
    private val marketListAndGoods: MarketListAndGoods,
    private val floorNum: String?,
    val activity: FragmentActivity?,
    val addCartIconGray: Boolean = false,
): ItemViewDelegate<CmsGoodsList, MallFlashSaleGoodsAdapter.ViewHolder>() {

    /**
     * Wraps the generated binding as B so every bind step reaches its views through holder.B; the
     * binding is made once per holder and reused as RecyclerView recycles it.
     */
    class ViewHolder(val B: MallFlashSaleAdapterBinding) :
        RecyclerView.ViewHolder(B.root)

    /**
     * Inflates with attachToParent false, because RecyclerView attaches item views itself.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val adapterBinding =
            MallFlashSaleAdapterBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(adapterBinding)
    }

    /**
     * Runs on every bind, including for recycled holders, so each branch below sets visibility in
     * both directions; a view set in only one branch would keep the state of the previous item.
     * Both click listeners are replaced on each bind and capture this item.
     */
    override fun onBindViewHolder(
        holder: ViewHolder,
        item: CmsGoodsList
    ) {
        Glide.with(holder.B.ivGoods).load(item.picUrl).into(holder.B.ivGoods)
        Glide.with(holder.B.ivUnit).load("https://static.example/mall/price_unit.png")
            .into(holder.B.ivUnit)
        // The sale price text comes from the BigDecimal string of promPrice, e.g. 12.50 gives
        // "12.50" before subZeroAndDot; a null promPrice passes an empty string.
        ResetTextSizeUtils.resetTextSize(holder.B.tvSalePrice, 58f, if (item.promPrice == null) "" else StringUtils.subZeroAndDot(BigDecimal(item.promPrice.toString()).toString()), 16f, holder.B.rllPrice,15f)
        // The original price row and its unit icon appear only when price is non-null, so the null
        // case inside the call below is never reached.
        if (item.price!=null){
            holder.B.tvOriginPrice.visibility = View.VISIBLE
            ResetTextSizeUtils.resetTextSize(holder.B.tvOriginPrice, 74f, if (item.price == null) "" else StringUtils.subZeroAndDot(
                BigDecimal(item.price.toString()).toString()), 0f, holder.B.rllOriginPrice,12f)
            Glide.with(holder.B.ivOriginUnit).load("https://static.example/mall/price_unit.png")
                .into(holder.B.ivOriginUnit)
            // Only the original price unit icon gets the gray layer, not the sale price one.
            GrayManagerView.getInstance().setLayerGrayType(holder.B.ivOriginUnit)
        }else{
            holder.B.tvOriginPrice.visibility = View.GONE
        }

        // A type 2 tag puts its mktIcon over the image and hides the out-of-stock overlay, so this
        // tag wins even for an item marked outOfStock.
        val goodsTagBean = getGoodsTagBean(item)
        val isHasBang = goodsTagBean?.type == 2
        if (isHasBang) {
            holder.B.ivImageBangStick.visibility = View.VISIBLE
            holder.B.rlOutOfStock.visibility =
                View.GONE
            Glide.with(holder.B.ivImageBangStick).load(goodsTagBean?.mktIcon).placeholder(R.mipmap.main_mall_place_holder).into(holder.B.ivImageBangStick)
        }else{
            holder.B.ivImageBangStick.visibility = View.GONE
            // Without such a tag the overlay follows promotionTag.outOfStock, and a missing
            // promotionTag counts as in stock.
            holder.B.rlOutOfStock.visibility =
                if (item.promotionTag != null && item.promotionTag!!.outOfStock) View.VISIBLE else View.GONE
        }

        // The badge needs discountTagShow equal to 1 and at least one of discount and
        // discountPrice non-empty. The three checks below pick the parts: discount only hides the
        // price text, price only hides the discount text and middle icon, both shows all.
        if (item.promotionTag?.discountTagShow==1){
            var  discount : String? = item.promotionTag?.discount
            var  discountPrice : String? = item.promotionTag?.discountPrice
            if (discount.isNullOrEmpty() && discountPrice.isNullOrEmpty()){
                holder.B.includeMallDiscountItem.rlDiscountPrice.visibility = (View.GONE)
            }else{
                try {
                    // Drops trailing zeros: "8.50" becomes "8.5" and "10.0" becomes "10", since
                    // toPlainString avoids the 1E+1 form; the 折 suffix is added only to a
                    // non-empty result.
                    val discountString= if (discount.isNullOrEmpty()) "" else BigDecimal.valueOf(discount.toDouble()).stripTrailingZeros().toPlainString()
                    holder.B.includeMallDiscountItem.tvDiscount.text = if(discountString.isEmpty()) "" else "$discountString${"折"}"
                }catch (e :Exception){

                }

                // discountPrice is shown exactly as received, with no number formatting.
                holder.B.includeMallDiscountItem.tvDiscountPrice.text = discountPrice

                holder.B.includeMallDiscountItem.rlDiscountPrice.visibility = (View.VISIBLE)

                if (discountPrice.isNullOrEmpty() && !discount.isNullOrEmpty()){
                    holder.B.includeMallDiscountItem.tvDiscountPrice.visibility = (View.GONE)
                    holder.B.includeMallDiscountItem.tvDiscount.visibility = (View.VISIBLE)
                    holder.B.includeMallDiscountItem.ivDiscountMiddleIcon.visibility = (View.VISIBLE)
                }

                if (!discountPrice.isNullOrEmpty() && discount.isNullOrEmpty()){
                    holder.B.includeMallDiscountItem.tvDiscountPrice.visibility = (View.VISIBLE)
                    holder.B.includeMallDiscountItem.tvDiscount.visibility = (View.GONE)
                    holder.B.includeMallDiscountItem.ivDiscountMiddleIcon.visibility = (View.GONE)
                }

                if (!discountPrice.isNullOrEmpty() && !discount.isNullOrEmpty()){
                    holder.B.includeMallDiscountItem.tvDiscountPrice.visibility = (View.VISIBLE)
                    holder.B.includeMallDiscountItem.tvDiscount.visibility = (View.VISIBLE)
                    holder.B.includeMallDiscountItem.ivDiscountMiddleIcon.visibility = (View.VISIBLE)
                }

            }
        }else{
            holder.B.includeMallDiscountItem.rlDiscountPrice.visibility = (View.GONE)
        }


        // An empty name hides the whole name row and skips the span building below.
        holder.B.rlGoodsName.visibility =
            (if (TextUtils.isEmpty(item.name)) View.GONE else View.VISIBLE)

        if (!TextUtils.isEmpty(item.name)){
            // The text is the presale label (only when isPreSell), then the channel tag text (when
            // non-empty), then the name. With a 2-character label and tag text "ABC", the presale
            // span covers 0..2 and the channel span 2..5.
            val preSellText =
                holder.B.root.context.getResources().getString(R.string.text_presale)
            var name = (if (item.isPreSell) preSellText else "")

            val channelTagBean = getChannelTagBean(item)
            name += if (TextUtils.isEmpty(channelTagBean?.mktText)) ""
            else channelTagBean?.mktText
            name += item.name

            val ss2 =
                SpannableString(name)

            // Presale colors are fixed. Channel colors come from the tag's backgroundColor and
            // fontColor strings, which must be valid color strings or Color.parseColor throws
            // IllegalArgumentException.
            val roundBackgroundColorSpanForPreSell:RoundBackgroundColorSpanView = RoundBackgroundColorSpanView(Color.parseColor("#0D247dff"),Color.parseColor("#FF247DFF"))
            if (channelTagBean!=null){
                // Stored in the field; it is set only when a channel tag exists, and the branches
                // below read it only when that tag's mktText is non-empty, which implies the tag
                // exists.
                roundBackgroundColorSpanForChannelName = RoundBackgroundColorSpanView(
                    Color.parseColor(channelTagBean.backgroundColor),
                    Color.parseColor(channelTagBean.fontColor)
                )
            }
            if (item.isPreSell && !TextUtils.isEmpty(channelTagBean?.mktText)) {
                ss2.setSpan(
                    roundBackgroundColorSpanForPreSell,
                    0,
                    preSellText.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // indexOf finds the first occurrence of the tag text in the combined string; here
                // the tag text follows the presale label directly.
                ss2.setSpan(
                    roundBackgroundColorSpanForChannelName,
                    name.indexOf(channelTagBean!!.mktText!!),
                    name.indexOf(channelTagBean!!.mktText!!) + channelTagBean!!.mktText!!.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                holder.B.tvGoodsName.text = ss2

            } else if (item.isPreSell && TextUtils.isEmpty(channelTagBean?.mktText)) {
                ss2.setSpan(
                    roundBackgroundColorSpanForPreSell,
                    0,
                    preSellText.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                holder.B.tvGoodsName.text = ss2

            } else if (!item.isPreSell && !TextUtils.isEmpty(channelTagBean?.mktText)) {
                // With no presale prefix the tag text starts the string, so the span runs from 0
                // to its length.
                ss2.setSpan(
                    roundBackgroundColorSpanForChannelName,
                    0,
                    channelTagBean?.mktText?.length?:0,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                holder.B.tvGoodsName.text = ss2

            } else {
                holder.B.tvGoodsName.text = ss2
            }
        }

        // The position is read at click time rather than bind time because the holder may since
        // have been rebound or removed; NO_POSITION means the item has left the adapter, and the
        // click is dropped.
        holder.itemView.setOnClickListener {
            val layoutPosition = holder.bindingAdapterPosition
            if (layoutPosition == RecyclerView.NO_POSITION) {
                return@setOnClickListener
            }
            // The detail URL joins the environment base URL with the category, goods, channel and
            // cached city ids; a missing city info puts the text "null" into the query through
            // string concatenation.
            StartPageUtils.startWebPage(
                holder.B.root.context,
                EnvStoreProvider.getBaseUrl()
                        + "/tmall/product/detail?" +
                        "&cId=" + item.categoryId +
                        "&gId=" + item.goodsId +
                        "&channelId=" + item.channel +
                        "&city=" + MemberInfoManager.getCacheCityInfo()?.cityId, "",
                LoadingDelegate.typePartLoading
            )
            // Tracked as an item click (isShowStatus true), with the click-time position for the
            // trace key.
            updateElementClick(marketListAndGoods,item,true,layoutPosition)
        }
        // The cart icon shows only for goodsType 0 items that are not out of stock. When
        // addCartIconGray is true the red icon loads and the view is enabled; when false the grey
        // icon loads and the view is disabled, so it fires no clicks.
        if (item.goodsType == 0 && !(item.promotionTag != null && item.promotionTag!!.outOfStock)) {
            holder.B.ivMallCart.visibility = View.VISIBLE
            if (addCartIconGray){
                Glide.with(holder.B.ivMallCart.context).load(R.mipmap.mall_cart_red_icon)
                    .into(holder.B.ivMallCart)
                holder.B.ivMallCart.isEnabled = true
            }else{
                Glide.with(holder.B.ivMallCart.context).load(R.mipmap.mall_cart_grey_icon)
                    .into(holder.B.ivMallCart)
                holder.B.ivMallCart.isEnabled = false
            }

        } else {
            holder.B.ivMallCart.visibility = View.GONE
        }

        val cartView = holder.B.ivMallCart
        cartView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The last click time is kept per view through the ClickTimeUtils extension
                // property; a Checkable view skips the time check. The new time is stored before
                // the checks below, so a click later rejected for login or missing specs still
                // starts a new waiting window.
                val currentTimeMillis = System.currentTimeMillis()
                // 800ms内重复点击忽略
                if (currentTimeMillis - with(ClickTimeUtils) { cartView.lastClickTime } > 800L
                    || cartView is Checkable
                ) {
                    with(ClickTimeUtils) { cartView.lastClickTime = currentTimeMillis }
                    val position = holder.bindingAdapterPosition
                    if (position == RecyclerView.NO_POSITION) {
                        return
                    }

                    // A user who is not logged in goes to the login page and nothing is added;
                    // after login goLogin only posts a page refresh and does not retry the add.
                    if (MemberInfoManager.checkLoginMode() === LoginMode.UN_LOGIN) {
                        goLogin(holder.B.root.context)
                        return
                    }

                    // Items without specs stop here, so dealNewCartContractAddCartItem never gets
                    // an empty specList from this path.
                    if (item.specList.isNullOrEmpty()) {
                        return
                    }

                    // The address lookup runs asynchronously; the add-to-cart click below is
                    // tracked at once, before any result, with the click-time position.
                    dealPositionExternalGetCityAddressInfo(holder,item)

                    updateElementClick(marketListAndGoods,item,false,position)
                }
            }
        })
    }

    private lateinit var roundBackgroundColorSpanForChannelName: RoundBackgroundColorSpanView

    /**
     * Returns the first tag of type 2, or null when promotionTag or its tag list is null or empty;
     * later type 2 tags are ignored.
     */
    private fun getGoodsTagBean(item: CmsGoodsList): TagItemBean?{
        if (item.promotionTag?.tags.isNullOrEmpty() ){
            return null
        }
        item.promotionTag?.tags!!.forEach {
            if (it.type == 2){
                return it
            }
        }
        return null
    }

    /**
     * Compares mktFrontType through its string form, so the match works whether the field holds a
     * number or a string, and a null value never matches; the first matching tag wins.
     */
    private fun getChannelTagBean(item: CmsGoodsList): TagItemBean?{
        if (item.promotionTag?.tags.isNullOrEmpty() ){
            return null
        }
        item.promotionTag?.tags!!.forEach {
            if (TextUtils.equals("${it.mktFrontType}", "9005")){
                return it
            }
        }
        return null
    }

    /**
     * The liveData block runs only once the LiveData has an active observer; it emits the address
     * response for the cached city, or null when the call throws.
     */
    private fun positionExternalGetCityAddressInfo(): LiveData<ResponseX<GetNewCityAddressInfoBean>?> {
        return liveData {
            try {
                val params = HashMap<String, Any?>()
                params["cityId"] = MemberInfoManager.getCacheCityInfo()?.cityId
                emit(SkuApi.getSerVice().positionExternalGetCityAddressInfo(params))
            } catch (e: Exception) {
                emit(null)
            }
        }
    }

    /**
     * Each call builds a new LiveData and observes it with observeForever, so the request starts
     * at once, independent of any lifecycle. The part loading is shown when the address result
     * arrives and is hidden by a later response. Only code BFF000000 passes the address data on;
     * any other code or a null response continues with no address, so the add still goes ahead
     * with a DefalutCityAddress built from no arguments.
     */
    private fun dealPositionExternalGetCityAddressInfo(holder: ViewHolder, item: CmsGoodsList) {
        positionExternalGetCityAddressInfo().observeForever { getCityAddressInfoBean ->
            LoadingDelegate.showPartNoIpLoading(holder.B.root.context)
            if (TextUtils.equals(
                    "BFF000000",
                    getCityAddressInfoBean?.code
                )
            ) {
                dealNewCartContractAddCartItem(holder,item,getCityAddressInfoBean?.data)
            } else {
                dealNewCartContractAddCartItem(holder,item,null)
            }
        }
    }

    private fun dealNewCartContractAddCartItem(
        holder: ViewHolder,
        item: CmsGoodsList,
        cityAddressInfoBean: GetNewCityAddressInfoBean?
    ){
        // Zero or one spec adds directly. The quantity is the single spec's buyMin as text, e.g.
        // buyMin 3 sends "3", or "1" with no specs. The trace id uses the same flash sale key as
        // updateElementClick, with the holder's current adapter position.
        if (item.specList.isNullOrEmpty() || item.specList!!.size == 1) {
            // 加入购物车接口
            newCartContractAddCartItem(item.goodsId, item.categoryId,cityAddressInfoBean,if (item.specList.isNullOrEmpty()) "1" else "${item.specList!![0].buyMin}",
                ExposureTraceHelper.traceIdForKey(
                    null,
                    CmsExposureKeys.flashSale(
                        floorNum,
                        marketListAndGoods.id,
                        item.goodsId,
                        holder.adapterPosition
                    )
                )
            ).observeForever { response ->
                LoadingDelegate.hidePartNoIpLoading()
                // Code 200 posts a cart refresh on the event bus and shows the success loading.
                // Codes 1000000 and 1000001 show the guest or experience intercept popup, and only
                // when the top activity is a FragmentActivity. Any other code, including a null
                // response, shows the failure loading.
                if (TextUtils.equals("200", response?.code)) {
                    LiveEventBus.get<Boolean>("event_refresh_shopping_cart")
                        .post(false)
                    LoadingDelegate.showSuccessModelLoading(
                        holder.B.root.context,
                        ""
                    )
                } else if (TextUtils.equals(
                        "1000000",
                        response?.code
                    )) {
                    ActivityUtils.getTopActivity()?.run {
                        if (this is FragmentActivity) {
                            GuestInterceptPopupDelegate.show(this, LoginMode.GUEST_MODE)
                        }
                    }
                } else if (TextUtils.equals("1000001", response?.code)) {
                    ActivityUtils.getTopActivity()?.run {
                        if (this is FragmentActivity) {
                            GuestInterceptPopupDelegate.show(this, LoginMode.EXPERIENCE_MODE)
                        }
                    }
                } else {
                    LoadingDelegate.showFailureModelLoading(
                        holder.B.root.context,
                        ""
                    )
                }
            }
            return
        }

        // More than one spec loads the SKU list first, and the part loading is hidden as soon as
        // that list arrives. If its code is not 0 or its body is null, nothing further runs and no
        // popup or message appears.
        if (item.specList!!.size > 1){
            cmsMaxBffApiPageGoodsFindSkuListAndTags(item).observeForever { response ->
                LoadingDelegate.hidePartNoIpLoading()
                if (TextUtils.equals("0",response?.code) && response?.body != null){
                    // Tags are requested for every SKU in the list; a null result still opens the
                    // popup, only without tags.
                    queryGwTradePromotionTagsV2ForFindSku(response.body).observeForever { promotionTags ->
                        if (promotionTags.isNullOrEmpty()) {
                            //获取不到价格标签时仍然弹出规格
                            showFindSkuView(
                                holder,
                                response,
                                item, cityAddressInfoBean
                            )
                            return@observeForever
                        }
                        // Attaches each tag to the SKU with the same categoryId and goodsId; if
                        // several tags match, the last one in the list wins. This changes the
                        // beans inside response.body, which the popup then receives.
                        for (findSku in response.body ?: ArrayList()) {
                            for (promotionTag in promotionTags) {
                                if (findSku.categoryId == promotionTag.categoryId && findSku.goodsId == promotionTag.goodsId) {
                                    findSku.promotionTag = promotionTag
                                }
                            }
                        }
                        showFindSkuView(
                            holder,
                            response,
                            item, cityAddressInfoBean
                        )
                    }
                }
            }
        }
    }

    private fun showFindSkuView(
        holder: ViewHolder,
        response: ResponseX<ArrayList<FindSkuListAndTagsBean>>,
        item: CmsGoodsList,
        cityAddressInfoBean: GetNewCityAddressInfoBean?
    ) {
        // The popup gets the SKU list plus tracking data for the CMS item, floor and sale start
        // time; activity may be null and is passed as given.
        FindSkuListAndTagsBottomPopupView.Builder(
            holder.B.root.context, activity
            ).setSkuList(response.body
            )
            .setGrowingData(
                item.mallSpuId,
                item.goodsId,
                item.name,
                floorNum,
                false,
                "",
                marketListAndGoods.startTime
            )
            .setCallback(object : FindSkuListAndTagsBottomPopupView.Callback {
                // Adds the chosen SKU with the quantity picked in the popup, but the trace key
                // still uses the CMS item's goodsId and the holder's position at confirm time. The
                // popup is dismissed only on code 200; on guest, experience or failure results it
                // stays open for another try.
                override fun confirm(
                    popup: BottomPopupView,
                    findSkuListAndTagsBean: FindSkuListAndTagsBean,
                    goodsNum: String
                ) {
                    // 加入购物车接口
                    newCartContractAddCartItem(
                        findSkuListAndTagsBean?.goodsId,
                        findSkuListAndTagsBean?.categoryId,
                        cityAddressInfoBean,
                        goodsNum,
                        ExposureTraceHelper.traceIdForKey(
                            null,
                            CmsExposureKeys.flashSale(
                                floorNum,
                                marketListAndGoods.id,
                                item.goodsId,
                                holder.adapterPosition
                            )
                        )
                    ).observeForever { response ->
                        if (TextUtils.equals("200", response?.code)) {
                            LiveEventBus.get<Boolean>("event_refresh_shopping_cart").post(false)
                            LoadingDelegate.showSuccessModelLoading(
                                holder.B.root.context,
                                ""
                            )
                            popup.dismiss()
                        } else if (TextUtils.equals(
                                "1000000",
                                response?.code
                            )) {
                            ActivityUtils.getTopActivity()?.run {
                                if (this is FragmentActivity) {
                                    GuestInterceptPopupDelegate.show(this, LoginMode.GUEST_MODE)
                                }
                            }
                        } else if (TextUtils.equals(
                                "1000001",
                                response?.code
                            )
                        ) {
                            ActivityUtils.getTopActivity()?.run {
                                if (this is FragmentActivity) {
                                    GuestInterceptPopupDelegate.show(this, LoginMode.EXPERIENCE_MODE)
                                }
                            }
                        } else {
                            LoadingDelegate.showFailureModelLoading(
                                holder.B.root.context, ""
                            )
                        }
                    }
                }

                // Nothing runs on cancel.
                override fun cancel(popup: BottomPopupView) {}
            }).show()
    }

    /**
     * Holds the address built by the latest newCartContractAddCartItem call; the request block
     * reads it when its LiveData runs.
     */
    private lateinit var defalutCityAddress : DefalutCityAddress
    private fun newCartContractAddCartItem(
        goodsId: Long?, categoryId: Long?, cityAddressInfoBean: GetNewCityAddressInfoBean?, goodsNum:String?,
        gioTraceId: String? = null
    ): LiveData<ResponseX<Any>?> {

        // A null address bean, as passed after a failed lookup, gives a DefalutCityAddress built
        // with no arguments.
        defalutCityAddress = if (cityAddressInfoBean==null){
            DefalutCityAddress()
        }else{
            // The first street in the list is taken as the street of the address; an empty list
            // sends no street.
            DefalutCityAddress(cityAddressInfoBean.province.provinceId,cityAddressInfoBean.province.provinceName,
                cityAddressInfoBean.city.id,cityAddressInfoBean.city.cityName,cityAddressInfoBean.region.regionId,cityAddressInfoBean.region.regionName,
                cityAddressInfoBean.streets.firstOrNull()?.streetId,cityAddressInfoBean.streets.firstOrNull()?.streetName)
        }
        return liveData {
            try {
                // The body carries the address fields, with the city id under both cityId and
                // city, plus the goods, quantity, trace id and member token. Any exception while
                // building or sending emits null, which the observers handle like an unknown code
                // and show the failure loading.
                val jsonObject: JsonObject = JsonCreator()
                    .addProperty("platform", "1")
                    .addProperty("provinceId", defalutCityAddress.provinceId)
                    .addProperty("provinceName", defalutCityAddress.provinceName)
                    .addProperty("cityId",defalutCityAddress.cityId)
                    .addProperty("city",defalutCityAddress.cityId)
                    .addProperty("cityName",defalutCityAddress.cityName)
                    .addProperty("regionId",defalutCityAddress.regionId)
                    .addProperty("regionName",defalutCityAddress.regionName)
                    .addProperty("streetId",defalutCityAddress.streetId)
                    .addProperty("streetName", defalutCityAddress.streetName)
                    .addProperty("categoryId",categoryId)
                    .addProperty("goodsId",goodsId)
                    .addProperty("goodsNum",goodsNum)
                    .addProperty("gioTraceId", gioTraceId)
                    .addProperty("token",MemberInfoManager.getDomainInfo()?.token)
                    .create()
                emit(SkuApi.getSerVice().newCartContractAddCartItem(jsonObject))
            } catch (e : Exception) {
                emit(null)
            }
        }
    }

    /**
     * Fetches the SKUs of the item's SPU for the cached city; a thrown call emits null, which the
     * caller handles the same as a non-0 code.
     */
    private fun cmsMaxBffApiPageGoodsFindSkuListAndTags(item: CmsGoodsList): LiveData<ResponseX<ArrayList<FindSkuListAndTagsBean>>?> {
        return liveData {
            try {
                val params = HashMap<String, Any?>()
                params["cityId"] = MemberInfoManager.getCacheCityInfo()?.cityId
                params["categoryId"] = item.categoryId
                params["spuId"] = item.mallSpuId
                params["platform"] = 2
                params["channel"] = 2
                emit(SkuApi.getSerVice().cmsMaxBffApiPageGoodsFindSkuList(params))
            } catch (e: Exception) {
                emit(null)
            }
        }
    }


    /**
     * The parameters are built when this is called, outside the LiveData block, from the SKU list;
     * a null list sends an empty goodsList.
     */
    private fun queryGwTradePromotionTagsV2ForFindSku(findSkuListAndTagsBeanList: ArrayList<FindSkuListAndTagsBean>?): LiveData<ArrayList<PromotionTag>?> {

        val promotionGoodsParams = HashMap<String, Any?>()
        promotionGoodsParams["platform"] = 1
        promotionGoodsParams["cityId"] = MemberInfoManager.getCacheCityInfo()?.cityId

        val promotionGoodsList = ArrayList<PromotionGoods>()
        findSkuListAndTagsBeanList?.forEach {
            promotionGoodsList.add(
                PromotionGoods(
                    it.categoryId,
                    it.goodsId
                )
            )
        }
        promotionGoodsParams["goodsList"] = promotionGoodsList
        promotionGoodsParams["dfLang"] = LanguageUtil.getStaticLanguage()
        return liveData {
            try {
                val result = SkuApi.getSerVice().queryGwTradePromotionTagsV2ForFindSku(promotionGoodsParams)
                if (!TextUtils.equals("0", result?.code)) {
                    emit(null)
                    return@liveData
                }
                val promotionTag = result?.body
                if (promotionTag == null) {
                    emit(null)
                    return@liveData
                }
                // The body is serialized and parsed back with Gson into ArrayList<PromotionTag>,
                // so the caller gets that type whatever type the service gives body.
                val jsonString = Gson().toJson(promotionTag)
                if (TextUtils.isEmpty(jsonString)) {
                    emit(null)
                    return@liveData
                }
                val type = object : TypeToken<ArrayList<PromotionTag?>?>() {}.type
                val promotionTagList: ArrayList<PromotionTag> = Gson().fromJson(jsonString, type)
                // An empty list emits null, so the observer still fires and shows the spec popup
                // without tags, as it does for a null result.
                if (promotionTagList.isEmpty()) {
                    emit(null)
                    return@liveData
                }
                emit(promotionTagList)
            } catch (ignored: Exception) {
                emit(null)
            }
        }

    }

    /**
     * Sends one CMS element click. isShowStatus true marks an item click and adds df_status and
     * df_goodsType; false marks a cart click and leaves them out. listPosition should be the
     * click-time adapter position so the trace key matches the one used for exposure and cart
     * requests.
     */
    private fun updateElementClick(marketListAndGoods: MarketListAndGoods, item:CmsGoodsList, isShowStatus:Boolean = false, listPosition:Int) {
        val eventParams = JSONObject()

        eventParams.put("df_pagename", CMSPageConfig.pageName)
        eventParams.put("df_pageType", CMSPageConfig.pageTypeName)
        eventParams.put("df_modulename", TrackingNames.Modules.mallFlashSale.value)
        eventParams.put(
            "df_elementname",
            if (isShowStatus) TrackingNames.Elements.clickFlashSaleItem.value else TrackingNames.Elements.clickFlashSaleAddToCart.value
        )
        if (isShowStatus) {
            //倒计时状态
            eventParams.put("df_status", if(TextUtils.equals(marketListAndGoods.status,"6")) "疯抢中" else "未开始")
        }
        eventParams.put("df_contentTitle", marketListAndGoods.id.toString() + "")
        eventParams.put("df_contentSubtitle", marketListAndGoods.name)
        eventParams.put(
            "df_spu_code", item.mallSpuId?.toString()
        )
        if (isShowStatus){
            eventParams.put("df_goodsType",FlashSaleCmsTracking.goodsTypeLabel(item.goodsType))
        }

        eventParams.put("df_goodsname", item.name)
        // FlashSaleCmsTracking adds its goods fields to the same JSONObject before the snap-up
        // time, floor and trace fields are put.
        FlashSaleCmsTracking.appendGoodsFields(eventParams, item)
        eventParams.put("df_snapuptime", marketListAndGoods.startTime)
        eventParams.put("df_floorNum", floorNum)
        ExposureTraceHelper.putDfTraceIdForKey(
            null,
            CmsExposureKeys.flashSale(floorNum, marketListAndGoods.id, item.goodsId, listPosition),
            eventParams
        )

        Tracking.elementClickCms(eventParams)
    }

    /**
     * Opens the login route and asks for a result; the store page refresh event is posted with
     * true only when parseLoginResponse reports success.
     */
    private fun goLogin(context: Context) {
        DRouter.build("/login/page")
            .putExtra(ForLoginResultConfig.FOR_RESULT_REQUEST_KEY, true)
            .start(context, object : RouterCallback.ActivityCallback() {
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    if (ForLoginResultConfig.parseLoginResponse(data)) {
                        LiveEventBus.get("event_refresh_max_store_page",Boolean::class.java).post(true)
                    }
                }
            })
    }
}

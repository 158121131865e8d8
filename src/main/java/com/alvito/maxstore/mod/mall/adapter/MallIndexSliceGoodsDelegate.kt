/*
 * Binds one goods element into a product card inside a multitype RecyclerView list and drives the
 * add-to-cart flow from that card. Binding fills in the click-through link, an image sized to half
 * the screen width, prices formatted to two decimals, a discount badge, a tag flow layout and a
 * title with pre-sale and channel label spans. Tapping the cart icon first checks login. It then
 * fetches the city address and either adds a single-spec item directly or loads the SKU list into
 * a bottom popup whose confirm adds the chosen SKU. Each request is a liveData builder observed
 * with observeForever, and only a response code of "200" counts as success. The fields
 * roundBackgroundColorSpanForChannelName and defalutCityAddress belong to the delegate, so all
 * rows bound by it share them.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.request.user.RequestBodyCreator
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.sku.api.SkuApi
import com.alvito.maxstore.lib.sku.bean.DefalutCityAddress
import com.alvito.maxstore.lib.sku.bean.FindSkuListAndTagsBean
import com.alvito.maxstore.lib.sku.bean.GetCityAddressInfoBean
import com.alvito.maxstore.lib.sku.popup.FindSkuListAndTagsBottomPopupView
import com.alvito.maxstore.lib.under.config.URLConfig
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.lib.widget.utils.singleClick
import com.alvito.maxstore.mod.mall.R
import com.alvito.maxstore.mod.mall.databinding.MallIndexSliceGoodsAdapterBinding
import com.alvito.maxstore.mod.mall.model.GoodsElement
import com.alvito.maxstore.mod.mall.model.GoodsTag
import com.alvito.maxstore.mod.mall.view.GrayManagerView
import com.alvito.maxstore.mod.mall.view.RoundBackgroundColorSpanView
import com.drakeet.multitype.ItemViewDelegate
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BottomPopupView
import java.math.BigDecimal

/**
 * The activity value is handed to the SKU selection popup builder in the multi-spec cart path.
 */
class MallIndexSliceGoodsDelegate(
    val addGoodsMode: String?,
    val channel: Int?,
    val title: String?,
    val flootNum: String?,
    val activity: FragmentActivity?
) :
    ItemViewDelegate<GoodsElement, MallIndexSliceGoodsDelegate.ViewHolder>() {

    /**
     * Keeps the view binding as b so the bind code and click handlers can reach each view of the
     * card.
     */
    class ViewHolder(binding: MallIndexSliceGoodsAdapterBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val b: MallIndexSliceGoodsAdapterBinding = binding
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val binding = MallIndexSliceGoodsAdapterBinding.inflate(
            LayoutInflater.from(context), parent, false
        )

        return ViewHolder(binding)
    }

    /**
     * setGoods runs first and sets the click target, image and price rows. The unit icons,
     * discount badge, tags, title and cart button follow.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: GoodsElement) {
        //商品详情
        setGoods(holder, item)

        // Both unit icons load the same fixed remote image, and only ivUnit is then passed to
        // GrayManagerView.
        Glide.with(holder.b.ivPromUnit)
            .load("https://static.example/2022-04-26/3899d69743fb4c3696dce9a4fe417a3f.png")
            .into(holder.b.ivPromUnit)
        Glide.with(holder.b.ivUnit)
            .load("https://static.example/2022-04-26/3899d69743fb4c3696dce9a4fe417a3f.png")
            .into(holder.b.ivUnit)
        GrayManagerView.getInstance().setLayerGrayType(holder.b.ivUnit)

        //优惠折扣
        if (item.promotionTag?.discountTagShow == 1) {
            if (item.promotionTag?.discount.isNullOrEmpty() && item.promotionTag?.discountPrice.isNullOrEmpty()) {
                holder.b.includeMallDiscountItem.rlDiscountPrice.visibility = View.GONE
            } else {
                val discount = item.promotionTag?.discount
                val discountPrice = item.promotionTag?.discountPrice

                try {
                    val discountStr = if (!discount.isNullOrEmpty()) {
                        // stripTrailingZeros drops the padding, and toPlainString prevents
                        // exponent form. For example, "8.50" becomes "8.5", and "10.0" becomes
                        // "1E+1" and then "10", which is shown as "10折". A non-numeric discount
                        // throws inside the try, and tvDiscount keeps whatever text the recycled
                        // view last held.
                        BigDecimal.valueOf(discount.toDouble()).stripTrailingZeros().toPlainString()
                    } else {
                        ""
                    }

                    holder.b.includeMallDiscountItem.tvDiscount.text = if (discountStr.isNullOrEmpty()) "" else discountStr + "折"
                } catch (e: Exception) {

                }
                holder.b.includeMallDiscountItem.tvDiscountPrice.text = discountPrice
                holder.b.includeMallDiscountItem.rlDiscountPrice.visibility = View.VISIBLE

                //按优惠价格和折扣是否为空切换展示
                if (discountPrice.isNullOrEmpty() && !discount.isNullOrEmpty()) {
                    holder.b.includeMallDiscountItem.tvDiscountPrice.visibility = View.GONE
                    holder.b.includeMallDiscountItem.tvDiscount.visibility = View.VISIBLE
                    holder.b.includeMallDiscountItem.ivDiscountMiddleIcon.visibility = View.VISIBLE
                }
                if (!discountPrice.isNullOrEmpty() && discount.isNullOrEmpty()) {
                    holder.b.includeMallDiscountItem.tvDiscountPrice.visibility = View.VISIBLE
                    holder.b.includeMallDiscountItem.tvDiscount.visibility = View.GONE
                    holder.b.includeMallDiscountItem.ivDiscountMiddleIcon.visibility = View.GONE
                }
                if (!discountPrice.isNullOrEmpty() && !discount.isNullOrEmpty()) {
                    holder.b.includeMallDiscountItem.tvDiscountPrice.visibility = View.VISIBLE
                    holder.b.includeMallDiscountItem.tvDiscount.visibility = View.VISIBLE
                    holder.b.includeMallDiscountItem.ivDiscountMiddleIcon.visibility = View.VISIBLE
                }
            }

        } else {
            holder.b.includeMallDiscountItem.rlDiscountPrice.visibility = View.GONE
        }

        // 活动标签
        holder.b.flowLayoutPromotionTag.adapter = MallGoodsTagsAdapter(item.promotionTag?.tags)

        // The title is rebuilt only when the name is non-empty; otherwise tvName keeps the text
        // from the view's previous bind.
        if (!TextUtils.isEmpty(item.name)) {
            val preSell = holder.b.root.context.resources.getString(R.string.text_presale)
            var preSellTemp = ""
            if (item.isPreSell) {
                //预售
                preSellTemp = preSell
            }
            // The prefix is the pre-sale label (when isPreSell) followed by the channel tag's
            // mktText. For example, a label "P", mktText "AB" and name "X" give "PABX", with spans
            // over [0,1) and [1,3).
            val finalMktTextTemp =
                if (!TextUtils.isEmpty(getChannelTagBean(item)?.mktText)) preSellTemp + getChannelTagBean(
                    item
                )?.mktText else preSellTemp
            val nameStr = finalMktTextTemp + item.name
            val stringBuilder = SpannableString(nameStr)
            //预售
            val roundBackgroundColorSpanForPresell = RoundBackgroundColorSpanView(
                Color.parseColor("#0D247dff"),
                Color.parseColor("#FF247DFF")
            )
            // The channel span's colors come from the tag's backgroundColor and fontColor strings,
            // which must be in a format Color.parseColor accepts. Each branch that uses this field
            // requires a non-empty mktText, which implies a channel tag, so the field has been
            // assigned here before those branches read it.
            if (getChannelTagBean(item) != null) {//标签
                roundBackgroundColorSpanForChannelName = RoundBackgroundColorSpanView(
                    Color.parseColor(getChannelTagBean(item)?.backgroundColor),
                    Color.parseColor(getChannelTagBean(item)?.fontColor)
                )
            }

            //预售
            if (item.isPreSell && !TextUtils.isEmpty(getChannelTagBean(item)?.mktText)) {
                stringBuilder.setSpan(
                    roundBackgroundColorSpanForPresell,
                    0,
                    preSell.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // indexOf finds the first occurrence of mktText in the built title, which is
                // normally right after the pre-sale prefix.
                stringBuilder.setSpan(
                    roundBackgroundColorSpanForChannelName,
                    nameStr.indexOf(getChannelTagBean(item)?.mktText!!),
                    nameStr.indexOf(getChannelTagBean(item)?.mktText!!) + getChannelTagBean(item)?.mktText!!.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                holder.b.tvName.text = stringBuilder
            } else if (item.isPreSell && TextUtils.isEmpty(getChannelTagBean(item)?.mktText)) {
                stringBuilder.setSpan(
                    roundBackgroundColorSpanForPresell,
                    0,
                    preSell.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                holder.b.tvName.text = stringBuilder
            } else if (!item.isPreSell && !TextUtils.isEmpty(getChannelTagBean(item)?.mktText)) {
                // Without the pre-sale prefix, the channel text starts at index 0, so the span
                // covers [0, mktText.length).
                stringBuilder.setSpan(
                    roundBackgroundColorSpanForChannelName,
                    0,
                    getChannelTagBean(item)?.mktText!!.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                holder.b.tvName.text = stringBuilder
            } else {
                holder.b.tvName.text = stringBuilder
            }

        }

        // The cart icon appears only when goodsType is exactly 0, the same value for which
        // getLinkUrl chooses the product-detail path.
        if (item.goodsType == null || item.goodsType!! != 0) {
            holder.b.ivMallCart.visibility = View.GONE
        } else {
            holder.b.ivMallCart.visibility = View.VISIBLE
        }

        // Users who are not logged in go to the login page. Items with a null or empty specList do
        // nothing, so the later steps always see at least one spec.
        holder.b.ivMallCart.singleClick {
            //加入购物车
            if (!MemberInfoManager.isLogin) {
                StartPageUtils.startLoginPage(holder.b.root.context)
                return@singleClick
            }

            if (item.specList.isNullOrEmpty()) {
                return@singleClick
            } else {
                dealPositionExternalGetCityAddressInfo(holder, item)
            }
        }


    }

    /**
     * The whole card opens a web page at getLinkUrl. The image source is chosen in the order
     * imgUrl, picUrl, logo, and falls back to an empty string.
     */
    private fun setGoods(holder: ViewHolder, item: GoodsElement) {
        //点击事件
        holder.b.root.setOnClickListener { //商品跳转  微商跳转
            StartPageUtils.startWebPage(holder.b.root.context, getLinkUrl(item))
        }
        val url: String? = if (!TextUtils.isEmpty(item.imgUrl)) {
            item.imgUrl
        } else if (!TextUtils.isEmpty(item.picUrl)) {
            item.picUrl
        } else if (!TextUtils.isEmpty(item.logo)) {
            item.logo
        } else {
            ""
        }
        // Each branch returns either a checked non-empty string or the empty literal, so the
        // non-null assertion holds.
        resizeImageView(holder, url!!, item)
        // Promotion-tag prices take priority, and both rows are shown formatted. Inside this
        // branch the nested else paths cannot run, because the outer check already requires both
        // prices.
        if (!TextUtils.isEmpty(item.promotionTag?.promPrice) && !TextUtils.isEmpty(item.promotionTag?.salePrice)) {
            if (!TextUtils.isEmpty(item.promotionTag?.promPrice)) {
                holder.b.tvPromPrice.text = getBigDecimalString(item.promotionTag?.promPrice)
                holder.b.rlPromPrice.visibility = View.VISIBLE
            } else {
                holder.b.rlPromPrice.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(item.promotionTag?.salePrice)) {
                holder.b.tvPrice.text = getBigDecimalString(item.promotionTag?.salePrice)
                holder.b.rlPrice.visibility = View.VISIBLE
            } else {
                holder.b.rlPrice.visibility = View.GONE
            }
        } else if (!TextUtils.isEmpty(item.promPrice) && !TextUtils.isEmpty(item.price)) {
            holder.b.tvPromPrice.text = getBigDecimalString(item.promPrice)
            holder.b.rlPromPrice.visibility = View.VISIBLE
            holder.b.tvPrice.text = item.price
            holder.b.rlPrice.visibility = View.VISIBLE
        } else if (!TextUtils.isEmpty(item.promPrice) && TextUtils.isEmpty(item.price)) {
            holder.b.tvPromPrice.text = getBigDecimalString(item.promPrice)
            holder.b.rlPromPrice.visibility = View.VISIBLE
            holder.b.rlPrice.visibility = View.GONE
        } else if (TextUtils.isEmpty(item.promPrice) && !TextUtils.isEmpty(item.price)) {
            holder.b.tvPromPrice.text = getBigDecimalString(item.price)
            holder.b.rlPromPrice.visibility = View.VISIBLE
            holder.b.rlPrice.visibility = View.GONE
        }
    }

    /**
     * Unlike setGoods, the image order here starts with logo, and sellingPrice and highestPrice
     * each control their own row independently.
     */
    private fun setMovies(holder: ViewHolder, item: GoodsElement) {
        val url: String? = when {
            !TextUtils.isEmpty(item.logo) -> {
                item.logo
            }
            !TextUtils.isEmpty(item.imgUrl) -> {
                item.imgUrl
            }
            !TextUtils.isEmpty(item.picUrl) -> {
                item.picUrl
            }
            else -> {
                ""
            }
        }
        resizeImageView(holder, url!!, item)

        if (!TextUtils.isEmpty(item.sellingPrice)) {
            holder.b.tvPromPrice.text = getBigDecimalString(item.sellingPrice)
            holder.b.rlPromPrice.visibility = View.VISIBLE
        } else {
            holder.b.rlPromPrice.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(item.highestPrice)) {
            holder.b.tvPrice.text = getBigDecimalString(item.highestPrice)
            holder.b.rlPrice.visibility = View.VISIBLE
        } else {
            holder.b.rlPrice.visibility = View.GONE
        }

        holder.b.root.setOnClickListener { //微商跳转
            StartPageUtils.startWebPage(holder.b.root.context, getLinkUrl(item))
        }
    }

    /**
     * Applies the same image order, price rows and click target as setMovies.
     */
    private fun setShows(holder: ViewHolder, item: GoodsElement) {
        val url: String? = when {
            !TextUtils.isEmpty(item.logo) -> {
                item.logo
            }
            !TextUtils.isEmpty(item.imgUrl) -> {
                item.imgUrl
            }
            !TextUtils.isEmpty(item.picUrl) -> {
                item.picUrl
            }
            else -> {
                ""
            }
        }
        resizeImageView(holder, url!!, item)

        if (!TextUtils.isEmpty(item.sellingPrice)) {
            holder.b.tvPromPrice.text = getBigDecimalString(item.sellingPrice)
            holder.b.rlPromPrice.visibility = View.VISIBLE
        } else {
            holder.b.rlPromPrice.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(item.highestPrice)) {
            holder.b.tvPrice.text = getBigDecimalString(item.highestPrice)
            holder.b.rlPrice.visibility = View.VISIBLE
        } else {
            holder.b.rlPrice.visibility = View.GONE
        }

        holder.b.root.setOnClickListener { //微商跳转
            StartPageUtils.startWebPage(holder.b.root.context, getLinkUrl(item))
        }
    }

    private fun getLinkUrl(item: GoodsElement): String {
        // Maps channel 1 to 1, 6 to 6, 2 to an empty value and everything else to 0. For example,
        // channel 2 produces "channelId=" with nothing after the equals sign.
        val channelId: Any = when (item.channel) {
            1 -> 1
            6 -> 6
            2 -> ""
            else -> 0
        }
        // goodsType 0 builds the product-detail path, preferring the promotion tag's goodsId.
        // Other types use spuId when it is greater than 0 and mallSpuId otherwise. A missing
        // cached city puts the text "null" in the query, as Kotlin string templates do.
        val landingPage = if (item.goodsType == 0) {
            "/tmall/product/detail?cid=${item.categoryId}&gid=${item.promotionTag?.goodsId ?: item.goodsId}&channelId=${channelId}&city=${MemberInfoManager.getCacheCityInfo()?.cityId}"
        } else {
            "/birthday/goods/detail/${item.spuId?.takeIf { it > 0 } ?: item.mallSpuId}?city=${MemberInfoManager.getCacheCityInfo()?.cityId}&keyword=null" +
                    "&reload=1"
        }
        return URLConfig.getBaseUrl() + landingPage
    }

    /**
     * Rounds half up to two places. For example, "12.345" becomes "12.35" and "5" becomes "5.00".
     * A non-numeric string makes the BigDecimal constructor throw, and the callers only check for
     * emptiness.
     */
    private fun getBigDecimalString(price: String?): String {
        return BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP).toString()
    }

    /**
     * Assigned during title binding when a channel tag exists, and read by the channel-name spans
     * in the same bind.
     */
    private lateinit var roundBackgroundColorSpanForChannelName: RoundBackgroundColorSpanView

    /**
     * Written at the start of every newCartContractAddCartItem call and read later by the liveData
     * block that the call returns.
     */
    private lateinit var defalutCityAddress: DefalutCityAddress


    /**
     * 获取当前城市地址信息
     */
    private fun positionExternalGetCityAddressInfo(): LiveData<ResponseX<GetCityAddressInfoBean?>?> =
        liveData {
            // The builder runs once it gains an active observer. It posts the cached cityId and
            // emits null on any exception, so the observer gets a null response instead of a
            // crash.
            try {
                val cmsMallSharedJson = JsonCreator()
                    .addProperty("cityId", MemberInfoManager.getCacheCityInfo()?.cityId)
                    .create()
                val cmsMallBody = RequestBodyCreator()
                    .setParams(cmsMallSharedJson)
                    .build()
                val positionExternalGetCityAddressInfo =
                    SkuApi.serVice.positionExternalGetCityAddressInfo(cmsMallBody)
                emit(positionExternalGetCityAddressInfo)
            } catch (e: Exception) {
                emit(null)
            }
        }

    /**
     * Shows the loading indicator and always continues to the add-to-cart step. A non-"200" or
     * null response passes a null address, which becomes a default DefalutCityAddress. The
     * indicator is hidden in the next step's observers.
     */
    fun dealPositionExternalGetCityAddressInfo(holder: ViewHolder, item: GoodsElement) {
        positionExternalGetCityAddressInfo().observeForever {
            LoadingDelegate.show(holder.b.root.context)
            if (TextUtils.equals("200", it?.code)) {
                dealNewCartContractAddCartItem(holder, item, it?.data)
            } else {
                dealNewCartContractAddCartItem(holder, item, null)
            }
        }
    }

    private fun dealNewCartContractAddCartItem(
        holder: ViewHolder,
        item: GoodsElement,
        getCityAddressInfoBean: GetCityAddressInfoBean?
    ) {
        val specList = item.specList
        // With exactly one spec, the item is added directly, using that spec's buyMin as the
        // quantity. For example, buyMin 2 sends goodsNum "2".
        if (specList != null && specList.size == 1) {//单规格
            newCartContractAddCartItem(
                item.categoryId,
                item.goodsId,
                getCityAddressInfoBean,
                "${specList[0].buyMin}"
            ).observeForever {
                LoadingDelegate.hide()
                if (TextUtils.equals("200", it?.code)) {
                    // Posts false on the shared cart refresh event so that observers elsewhere can
                    // reload the cart.
                    LiveEventBus.get<Boolean>("event_refresh_shopping_cart")
                        .post(false)
                    ToastUtil.show(holder.b.root.context, "加入购物车成功")
                } else {
                    ToastUtil.show(holder.b.root.context, it?.msg)
                }
            }

        } else if (specList != null && specList.size > 1) {//多规格
            // With more than one spec, the SKU list is fetched. If the request fails or returns
            // null data, the loading indicator is hidden and no popup appears.
            cmsMaxBffApiPageGoodsFindSkuListAndTags(item).observeForever {
                LoadingDelegate.hide()
                if (TextUtils.equals("200", it?.code)) {
                    //判断是否有数据
                    if (it?.data != null) {
                        // The response data is cast to ArrayList<FindSkuListAndTagsBean> before
                        // being given to the popup, which receives the card's context and the
                        // delegate's activity.
                        FindSkuListAndTagsBottomPopupView.Builder(holder.b.root.context, activity)
                            .setSkuList(it.data as ArrayList<FindSkuListAndTagsBean>)
                            .setCallback(object : FindSkuListAndTagsBottomPopupView.Callback {
                                override fun confirm(
                                    popup: BottomPopupView,
                                    findSkuListAndTagsBean: FindSkuListAndTagsBean,
                                    goodsNum: String
                                ) {
                                    //新加入购物车接口
                                    newCartContractAddCartItem(
                                        findSkuListAndTagsBean?.categoryId,
                                        findSkuListAndTagsBean?.goodsId,
                                        getCityAddressInfoBean,
                                        goodsNum
                                    ).observeForever {
                                        // On success the popup closes after the toast. On failure
                                        // it stays open and shows the server message, so the user
                                        // can try again.
                                        if (TextUtils.equals("200", it?.code)) {
                                            LiveEventBus.get<Boolean>("event_refresh_shopping_cart")
                                                .post(false)
                                            ToastUtil.show(
                                                holder.b.root.context,
                                                "加入购物车成功"
                                            )
                                            popup.dismiss()
                                        } else {
                                            ToastUtil.show(holder.b.root.context, it?.msg)
                                        }

                                    }
                                }

                                // Cancelling only closes the popup on the popup's side; nothing is
                                // requested here.
                                override fun cancel(popup: BottomPopupView) {
                                }
                            }).show()
                    }
                }
            }
        }
    }

    fun newCartContractAddCartItem(
        categoryId: Long?,
        goodsId: Long?,
        cityAddressInfoBean: GetCityAddressInfoBean?,
        goodsNum: String?
    ): LiveData<ResponseX<Any?>?> {

        // A null address bean becomes the no-argument DefalutCityAddress. Otherwise the district,
        // city and region ids and names are passed in that order, followed by the first street's
        // id and name, or nulls when streetList is empty.
        defalutCityAddress = if (cityAddressInfoBean == null) {
            DefalutCityAddress()
        } else {
            DefalutCityAddress(
                cityAddressInfoBean.district.id,
                cityAddressInfoBean.district.nameCh,
                cityAddressInfoBean.city.id,
                cityAddressInfoBean.city.nameCh,
                cityAddressInfoBean.region.id,
                cityAddressInfoBean.region.nameCh,
                cityAddressInfoBean.streetList.firstOrNull()?.id,
                cityAddressInfoBean.streetList.firstOrNull()?.nameCh
            )
        }

        return liveData {
            try {
                // Unlike the other two requests, this JSON goes straight to the service without
                // RequestBodyCreator. Both "cityId" and "city" carry the same cityId value, and
                // the member token is attached from the domain info.
                val cmsMallSharedJson = JsonCreator()
                    .addProperty("platform", "1")
                    .addProperty("provinceId", defalutCityAddress.provinceId)
                    .addProperty("provinceName", defalutCityAddress.provinceName)
                    .addProperty("cityId", defalutCityAddress.cityId)
                    .addProperty("city", defalutCityAddress.cityId)
                    .addProperty("cityName", defalutCityAddress.cityName)
                    .addProperty("regionId", defalutCityAddress.regionId)
                    .addProperty("regionName", defalutCityAddress.regionName)
                    .addProperty("streetId", defalutCityAddress.streetId)
                    .addProperty("streetName", defalutCityAddress.streetName)
                    .addProperty("categoryId", categoryId)
                    .addProperty("goodsId", goodsId)
                    .addProperty("goodsNum", goodsNum)
                    .addProperty("token", MemberInfoManager.getDomainInfo()?.token)
                    .create()
                val newCartContractAddCartItem =
                    SkuApi.serVice.newCartContractAddCartItem(cmsMallSharedJson)
                emit(newCartContractAddCartItem)
            } catch (e: Exception) {
                emit(null)
            }
        }
    }

    /**
     * 获取商品规格数据
     */
    private fun cmsMaxBffApiPageGoodsFindSkuListAndTags(item: GoodsElement) =
        liveData {
            // spuId falls back to mallSpuId only when it is null. getLinkUrl also falls back when
            // spuId is 0 or less, so spuId 0 is sent here as 0 but linked through mallSpuId.
            try {
                val cmsMallSharedJson = JsonCreator()
                    .addProperty("cityId", MemberInfoManager.getCacheCityInfo()?.cityId)
                    .addProperty("categoryId", item.categoryId)
                    .addProperty("spuId", item.spuId ?: item.mallSpuId)
                    .addProperty("platform", 2)
                    .addProperty("channel", 2)
                    .create()

                val cmsBuilder = RequestBodyCreator()
                    .setParams(cmsMallSharedJson)
                    .build()

                val skuTags =
                    SkuApi.serVice.cmsMaxBffApiPageGoodsFindSkuListAndTags(cmsBuilder)
                emit(skuTags)
            } catch (any: Exception) {
                emit(null)
            }
        }

    /**
     * Returns the first tag whose mktFrontType equals "9005", or null for a null or empty tag
     * list. The title code calls this several times per bind, and each call scans the list again.
     */
    private fun getChannelTagBean(item: GoodsElement): GoodsTag? {
        if (item.promotionTag?.tags.isNullOrEmpty()) {
            return null
        }
        item.promotionTag?.tags?.forEach {
            if (TextUtils.equals("9005", it?.mktFrontType)) {
                return it
            }
        }
        return null
    }

    /**
     * Returns the first tag whose type is "2", or null when there is no tag list or no such tag.
     */
    private fun getGoodsTagBean(item: GoodsElement): GoodsTag? {
        if (item.promotionTag?.tags.isNullOrEmpty()) {
            return null
        }
        item.promotionTag?.tags?.forEach {
            if (TextUtils.equals("2", it?.type)) {
                return it
            }
        }
        return null
    }

    /**
     * 适配商品图片宽高比
     */
    private fun resizeImageView(holder: ViewHolder, imageUrl: String, item: GoodsElement) {
        // Half the screen width after 30dp of spacing, using integer division. For example, a 1080
        // px screen at density 3 gives (1080 - 90) / 2 = 495 px. This value becomes the image
        // height, so the image area is sized by screen width rather than by the picture.
        val goodsImageWidth =
            ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30f)) / 2)

        holder.b.ivImage.layoutParams.also {
            it.height = (goodsImageWidth)
            holder.b.ivImage.layoutParams = it
        }
        Glide.with(holder.b.ivImage.context)
            .load(imageUrl)
            .placeholder(R.mipmap.main_mall_place_holder)
            .into(holder.b.ivImage)

        // getGoodsTagBean only returns tags of type "2", so any tag it finds makes the overlay
        // visible with the same height as the image. Otherwise the overlay is hidden, which clears
        // any overlay left from a recycled row.
        getGoodsTagBean(item).let {
            if (TextUtils.equals("2", it?.type)) {//榜签
                holder.b.ivImageBangStick.visibility = View.VISIBLE
                //设置榜签高度
                holder.b.ivImageBangStick.layoutParams.also {
                    it.height = (goodsImageWidth)
                    holder.b.ivImageBangStick.layoutParams = it
                }
                Glide.with(holder.b.ivImageBangStick.context)
                    .load(it?.mktIcon)
                    .placeholder(R.mipmap.main_mall_place_holder)
                    .into(holder.b.ivImageBangStick)
            } else {
                holder.b.ivImageBangStick.visibility = View.GONE
            }
        }
    }
}

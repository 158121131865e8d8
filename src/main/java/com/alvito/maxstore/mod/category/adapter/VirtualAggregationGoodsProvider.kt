/*
 * Binds one goods row of the virtual category list and runs that row's add-to-cart, detail-page
 * and tracking flows. convert fills the row in a fixed order: the image, the middle tag image, the
 * title with presale and channel labels, two tag flow layouts, either the group-buying price or
 * the multi-price rows, the unit icons, and last the click listeners and cart-icon visibility. A
 * cart tap checks the login state and asks for the city address. It then either queries SKUs and
 * promotion tags to open a spec popup or posts the cart request directly, and each network step is
 * a liveData builder that emits once and is observed with observeForever. Click and exposure
 * payloads combine the row item with the categories currently selected in callBack; exposure goes
 * through the optional ExposureDispatcher when one is given, and otherwise into CMSPageConfig's
 * position-keyed map.
 */
package com.alvito.maxstore.mod.category.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.RouterCallback
import com.alvito.cms.components.delegate.CmsComponentGoodsTagsAdapter
import com.alvito.cms.components.model.GoodsTag
import com.alvito.cms.components.model.PromotionGoods
import com.alvito.cms.components.tracking.FlashSaleCmsTracking
import com.alvito.cms.components.utils.AppSourceEnum
import com.alvito.cms.components.utils.CmsComponentStringUtils
import com.alvito.cms.components.utils.CmsGradientDrawableUtils
import com.alvito.cms.components.utils.ExclusivePriceTypeRulesEnum
import com.alvito.cms.components.utils.IconUtils
import com.alvito.cms.components.widgets.CmsGrayManagerView
import com.alvito.cms.components.widgets.CmsGroupBookingRoundBackgroundColorSpanView
import com.alvito.cms.components.widgets.CmsVirtualRoundBackgroundColorSpanView
import com.alvito.maxstore.lib.middle.ForLoginResultConfig
import com.alvito.maxstore.lib.middle.StartPageUtils
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.middle.guest.GuestInterceptPopupDelegate
import com.alvito.maxstore.lib.mvi.loading.LoadingDelegate
import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.sku.api.SkuApi
import com.alvito.maxstore.mod.mall.adapter.appFindSkuListAndTags
import com.alvito.maxstore.mod.mall.adapter.positionExternalGetCityAddressInfo
import com.alvito.maxstore.mod.mall.adapter.queryGwTradePromotionTagsV2
import com.alvito.maxstore.lib.sku.bean.DefalutCityAddress
import com.alvito.maxstore.lib.sku.bean.FindSkuListAndTagsBean
import com.alvito.maxstore.lib.sku.bean.GetNewCityAddressInfoBean
import com.alvito.maxstore.lib.sku.bean.PromotionTag
import com.alvito.maxstore.lib.sku.popup.FindSkuListAndTagsBottomPopupView
import com.alvito.maxstore.lib.under.enu.LoginMode
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.env.ThemeInfoProvider
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.utils.LanguageUtil
import com.alvito.maxstore.lib.widget.utils.ClickTimeUtils
import com.alvito.maxstore.mod.category.R
import com.alvito.maxstore.mod.category.bean.ShoppingGuideApiCategoryListData
import com.alvito.maxstore.mod.category.bean.ShoppingGuideGoodsListByCategoryData
import com.alvito.maxstore.mod.category.callback.VirtualAggregationMultiCategroyDataCallBack
import com.alvito.maxstore.mod.category.databinding.VirtualThirdlyCategoryGoodsItemBinding
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureCandidate
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureDispatcher
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureTraceHelper
import com.alvito.maxstore_lib.buried.utils.exposure.RuleLevel
import com.alvito.maxstore_lib.buried.utils.exposure.TriggerType
import com.alvito.maxstore_lib.buried.utils.exposure.VirtualCategoryExposureKeys
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingPayloadBuilder
import com.jeremyliao.liveeventbus.LiveEventBus

import org.json.JSONObject

import java.math.BigDecimal
import java.net.URLEncoder

/**
 * Item provider for the goods view type of VirtualAggregationMultiAdapter. appSource chooses
 * between the two placeholder drawables. isEnglish switches the discount text to a percent-off
 * number. activity hosts the SKU popup. callBack supplies the selected first, second and third
 * categories, the goods list used on attach and detach, and the theme color. Whether
 * exposureDispatcher is null chooses which of the two exposure paths the attach and detach
 * handlers take.
 */
class VirtualAggregationGoodsProvider(
    private val appSource: String,
    internal val isEnglish: Boolean = false,
    private val activity: FragmentActivity,
    private val callBack: VirtualAggregationMultiCategroyDataCallBack,
    internal val exposureDispatcher: ExposureDispatcher? = null
) :
    BaseItemProvider<ShoppingGuideGoodsListByCategoryData>() {
    /**
     * Written by newCartContractAddCartItem just before it builds its liveData block, and read
     * inside that block. The provider serves every row, so this field holds the address of the
     * most recent cart request, whichever row made it.
     */
    private lateinit var defaultCityAddress: DefalutCityAddress
    /**
     * Assigned in showGoodsName only when a channel tag exists. The span branches that use it all
     * require a non-empty mktText from that same tag, which implies the tag is non-null, so the
     * field has always been assigned before those branches read it.
     */
    private lateinit var roundBackgroundColorSpanForChannelName: CmsVirtualRoundBackgroundColorSpanView

    /**
     * Main-looper handler used only to delay the scroll-idle exposure trigger after rows attach.
     */
    private val exposureIdleHandler = Handler(Looper.getMainLooper())
    /**
     * Runs the dispatcher's SCROLL_IDLE check. onViewAttachedToWindow removes it and posts it
     * again 120 ms later on every attach, so several rows attaching together produce one trigger,
     * 120 ms after the last of them attaches.
     */
    private val goodsAttachIdleRunnable = Runnable {
        exposureDispatcher?.onTriggerOperation(TriggerType.SCROLL_IDLE)
    }

    /**
     * Ties this provider to the goods type constant of the multi adapter, so only rows of that
     * type are bound here.
     */
    override val itemViewType: Int
        get() = VirtualAggregationMultiAdapter.MULTI_TYPE_GOODS

    override val layoutId: Int
        get() = R.layout.virtual_thirdly_category_goods_item

    /**
     * Inflates the view binding and wraps it in this file's ViewHolder. convert casts every holder
     * to that class, so holders for this view type have to come from this method.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return ViewHolder(
            VirtualThirdlyCategoryGoodsItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun convert(holder: BaseViewHolder, item: ShoppingGuideGoodsListByCategoryData) {
        // The cast always succeeds because onCreateViewHolder returns this ViewHolder for this
        // view type. The steps below only read and write views of the binding, and each bind
        // replaces the listeners set on the previous item.
        val bean = holder as ViewHolder

        // 1.处理展示图像
        showGoodsImage(bean, item)
        // 2.处理标签图像-中
        showGoodsBangStickImage(bean, item)
        // 3.处理商品名称
        showGoodsName(bean, item)
        // 4.处理商品标签
        showGoodsTagView(bean, item)
        // 5.处理展示拼团商品还是查看一物多价商品
        showGroupBookingOrGoodsPrice(bean, item)
        // 6.展示福豆图片
        showFudouImage(bean)
        // 7.处理前端按钮图像
        showFrontButtonImage(bean, item)
        // 8.处理购物车图标
        dealItemClickListener(bean, item)

    }

    /**
     * The cart icon is an icon-font glyph. It is shown only when goodsType is exactly 0 and the
     * item has inventory; a null goodsType, any other type or no stock hides it. The typeface is
     * loaded from assets again on every bind.
     */
    private fun dealItemClickListener(holder: ViewHolder, item: ShoppingGuideGoodsListByCategoryData) {
        // 1.1 显示购物车图标
        if (item.goodsType != null && item.goodsType == 0 && item.inventory) {
            holder.mBind.tvMallCart.visibility = View.VISIBLE
            val iconFont =
                Typeface.createFromAsset(holder.itemView.context.assets, "iconfont/font_2786560_wgbzhvjhg8p.ttf")
            holder.mBind.tvMallCart.run {
                typeface = iconFont
                // Color.parseColor throws on a string it cannot parse; runCatching swallows that,
                // and the icon keeps whatever text color it already had.
                runCatching { setTextColor(Color.parseColor(callBack.getGlobalThemeColor())) }
            }
        } else {
            holder.mBind.tvMallCart.visibility = View.GONE
        }
    }

    /**
     * Sets the two click targets of the row. The cart glyph starts the add-to-cart flow, and the
     * whole row opens the goods H5 page. Both lambdas capture the item bound at this moment.
     */
    private fun showFrontButtonImage(holder: ViewHolder, item: ShoppingGuideGoodsListByCategoryData) {
        // 1.1 添加购物车Listener
        holder.mBind.tvMallCart.run {
            // The cart handler is wrapped by ClickTimeUtils.singleClick with an 800 ms argument,
            // called with the cart TextView as receiver. The payload is built without a holder and
            // without upload, so it has no trace id. It is reported later as panel exposures in
            // showFindSkuView and is also passed to FindSkuCallback.
            with(ClickTimeUtils) { singleClick(800L) {
                val elementClickData = updateElementClick(item, TrackingNames.Elements.goodsSlider2ClickGoods.value)
                onMallCartClick(holder, item, elementClickData)
            } }
        }

        // 1.2 商品项点击Listener
        holder.mBind.root.setOnClickListener {
            val goodsLinkUrl = getDiffTypeGoodsLinkUrl(item)
            val prePage = "虚拟分类页"
            val prePageEn = URLEncoder.encode(prePage, "UTF-8")
            val gioSeparator = if (goodsLinkUrl.contains("?")) "&" else "?"
            val gioPrepage = "${goodsLinkUrl}${gioSeparator}gioprepage=$prePageEn"
            // The trace id is looked up with the same row key that onViewAttachedToWindow
            // registered. The key uses the holder's current layoutPosition and the current
            // category selection, so it matches only while neither has changed since attach.
            val dfTrace = ExposureTraceHelper.traceIdForKey(exposureDispatcher, goodsRowExposureKey(holder, item))
            val gioPrepageWithTrace = ExposureTraceHelper.appendDfTraceIdQuery(gioPrepage, dfTrace)
            StartPageUtils.startWebPage(holder.mBind.root.context, gioPrepageWithTrace, null, LoadingDelegate.typePartLoading)
            // Reported after the page is started, with upload on and the holder passed, so this
            // click event carries the row's df_traceid.
            updateElementClick(item, TrackingNames.Elements.goodsSlider2ClickGoods.value, true, holder)
        }
    }

    // 2.前端按钮Click事件
    internal fun onMallCartClick(holder: ViewHolder, item: ShoppingGuideGoodsListByCategoryData, updateElementClick: JSONObject) {
        // A user who is not logged in is sent to the login page, and the cart action is not
        // resumed when the login result comes back. Any other login mode goes on to the city
        // lookup.
        if (MemberInfoManager.checkLoginMode() == LoginMode.UN_LOGIN) {
            goLogin(holder.mBind.root.context)
        } else {
            // 获取城市信息
            dealPositionExternalGetCityAddressInfo(holder, item, updateElementClick)
        }
    }

    /**
     * Each tap creates a new LiveData and observes it forever. The builder block runs once and
     * emits once, so this observer fires once per tap. The loading indicator appears only after
     * the city response arrives, and the next step hides it.
     */
    private fun dealPositionExternalGetCityAddressInfo(holder: ViewHolder, item: ShoppingGuideGoodsListByCategoryData, updateElementClick: JSONObject) {
        positionExternalGetCityAddressInfo().observeForever {
            LoadingDelegate.showPartNoIpLoading(holder.mBind.root.context)
            // Only the code "BFF000000" passes the address on. Any other code, or a null response
            // from a failed request, passes null, and the cart request then falls back to an empty
            // DefalutCityAddress.
            if (TextUtils.equals("BFF000000", it?.code)) {
                dealNewCartContractAddCartItem(holder, item, it?.data, updateElementClick)
            } else {
                dealNewCartContractAddCartItem(holder, item, null, updateElementClick)
            }
        }
    }

    private fun dealNewCartContractAddCartItem(
        holder: ViewHolder,
        item: ShoppingGuideGoodsListByCategoryData,
        getCityAddressInfoBean: GetNewCityAddressInfoBean?,
        updateElementClick: JSONObject
    ) {
        // Multi-spec goods need a SKU choice, so they go through the SKU query and popup. Other
        // goods are added directly with their minimum purchase quantity.
        if (item.enableMultiSpec) {
            // 查询是否多规格
            cmsMaxBffApiPageGoodsFindSkuListAndTags(item).observeForever {
                // Loading is hidden as soon as the SKU response arrives. If the code is not "0" or
                // the body is null, nothing else happens and no popup or message is shown.
                LoadingDelegate.hidePartNoIpLoading()
                val findSkuListAndTagsBeanList = it?.body
                if (null != it && TextUtils.equals("0", it.code) && null != findSkuListAndTagsBeanList) {
                    queryGwTradePromotionTagsV2ForFindSku(findSkuListAndTagsBeanList).observeForever { tagBeanList ->
                        if (null == tagBeanList || tagBeanList.isEmpty()) {
                            showFindSkuView(holder, it, item, getCityAddressInfoBean, updateElementClick)
                            return@observeForever
                        }
                        // findSkuListAndTagsBeanList is the same list object as it.body, so the
                        // tags set here are what the popup receives. Matching needs both
                        // categoryId and goodsId to be equal, and when several tags match one SKU
                        // the last one wins.
                        findSkuListAndTagsBeanList.forEach { bean ->
                            tagBeanList.forEach { tag ->
                                if (bean.categoryId == tag.categoryId && bean.goodsId == tag.goodsId) {
                                    bean.promotionTag = tag
                                }
                            }
                        }
                        // 展示弹框
                        showFindSkuView(holder, it, item, getCityAddressInfoBean, updateElementClick)
                    }
                }
            }
        } else {
            // goodsNum is buyMin as text, with 1 when buyMin is null; a buyMin of 3 sends "3". The
            // trace id comes from the dispatcher for this row's key and is null when there is no
            // dispatcher.
            newCartContractAddCartItem(
                item.secondCategoryId,
                item.goodsId,
                getCityAddressInfoBean,
                (item.buyMin ?: 1).toString(),
                ExposureTraceHelper.traceIdForKey(exposureDispatcher, goodsRowExposureKey(holder, item))
            )
                .observeForever {
                    LoadingDelegate.hidePartNoIpLoading()
                    // A null value means the request threw, because newCartContractAddCartItem
                    // emits null from its catch block.
                    if (null == it) {
                        LoadingDelegate.showFailureModelLoading(holder.mBind.root.context, "")
                        return@observeForever
                    }
                    // Maps the response code to a reaction. "1000000" and "1000001" open the
                    // guest-intercept popup in guest mode and experience mode, but only when the
                    // top activity is a FragmentActivity. "200" posts true on the
                    // "event_refresh_shopping_cart" bus and shows the success toast. Every other
                    // code shows the failure toast.
                    when (it.code) {
                        "1000000" -> {
                            ActivityUtils.getTopActivity()?.let { top ->
                                if (top is FragmentActivity) {
                                    GuestInterceptPopupDelegate.show(top, LoginMode.GUEST_MODE)
                                }
                            }
                        }
                        "1000001" -> {
                            ActivityUtils.getTopActivity()?.let { top ->
                                if (top is FragmentActivity) {
                                    GuestInterceptPopupDelegate.show(top, LoginMode.EXPERIENCE_MODE)
                                }
                            }
                        }
                        "200" -> {
                            LiveEventBus.get<Boolean>("event_refresh_shopping_cart")
                                .post(true)
                            LoadingDelegate.showSuccessModelLoading(holder.mBind.root.context, "")
                        }
                        else -> {
                            LoadingDelegate.showFailureModelLoading(holder.mBind.root.context, "")
                        }
                    }
                }
        }
    }

    /**
     * Opens the SKU bottom popup with the SKU list, fixed growing-data values, the row's exposure
     * key and a FindSkuCallback. The callback receives the click payload, this provider, the
     * address, the holder and the item.
     */
    private fun showFindSkuView(
        holder: ViewHolder,
        it: ResponseX<ArrayList<FindSkuListAndTagsBean>>,
        item: ShoppingGuideGoodsListByCategoryData,
        getCityAddressInfoBean: GetNewCityAddressInfoBean?,
        updateElementClick: JSONObject
    ) {
        FindSkuListAndTagsBottomPopupView.Builder(
            holder.mBind.root.context, activity
        )
            .setSkuList(it.body)
            .setGrowingData(item.spuId, item.goodsId, item.goodsName, "flootNum", true, "title", "item.startTime", true)
            .setExposureTrace(exposureDispatcher, goodsRowExposureKey(holder, item))
            .setCallback(FindSkuCallback(updateElementClick, this, getCityAddressInfoBean, holder, item))
            .show()
        // Both calls write df_elementname into the same JSONObject that FindSkuCallback holds.
        // Because the confirm call runs second, that object ends up with the confirm-panel element
        // name.
        reposureVirtualClose(updateElementClick)
        reposureVirtualConfirm(updateElementClick)
    }

    /**
     * Overwrites df_elementname on the shared payload with the confirm-panel name and reports it
     * as a CMS exposure at once.
     */
    private fun reposureVirtualConfirm(updateElementClick: JSONObject) {
        updateElementClick.put("df_elementname", TrackingNames.Elements.clickAddCartMultiSpecPanel.value)
        Tracking.exposureEventCms(updateElementClick)
    }

    /**
     * Same as the confirm report, but with the close-panel element name.
     */
    private fun reposureVirtualClose(updateElementClick: JSONObject) {
        updateElementClick.put("df_elementname", TrackingNames.Elements.clickCloseMultiSpecPanel.value)
        Tracking.exposureEventCms(updateElementClick)
    }

    // 查询活动的2.0活动标接口
    private fun queryGwTradePromotionTagsV2ForFindSku(findSkuListAndTagsBeanList: ArrayList<FindSkuListAndTagsBean>?): LiveData<ArrayList<PromotionTag>?> {
        val params = hashMapOf<String, Any?>()
        params["platform"] = 1
        params["cityId"] = MemberInfoManager.getCacheCityInfo()?.cityId
        val goodsList = arrayListOf<PromotionGoods>()
        findSkuListAndTagsBeanList?.forEach {
            goodsList.add(
                PromotionGoods(
                    it.categoryId,
                    it.goodsId
                )
            )
        }
        params["goodsList"] = goodsList
        params["dfLang"] = LanguageUtil.getStaticLanguage()
        return liveData {
            kotlin.runCatching {
                SkuApi.getSerVice().queryGwTradePromotionTagsV2(params)
            }.onSuccess {
                emit(it.body)
            }.onFailure {
                emit(null)
            }
        }
    }

    // cmsMaxBffApiPageGoodsFindSkuListAndTags
    private fun cmsMaxBffApiPageGoodsFindSkuListAndTags(item: ShoppingGuideGoodsListByCategoryData): LiveData<ResponseX<ArrayList<FindSkuListAndTagsBean>>?> {
        return liveData {
            kotlin.runCatching {
                val build = JsonCreator().
                    addProperty("platform", "1").
                    addProperty("cityId", MemberInfoManager.getCacheCityInfo()?.cityId).
                    addProperty("regionId", null).
                    addProperty("categoryId", item.secondCategoryId).
                    addProperty("dfLang", LanguageUtil.getStaticLanguage()).
                    addProperty("goodsId", item.goodsId).create()
                SkuApi.getSerVice().appFindSkuListAndTags(build)
            }.onSuccess {
                emit(it)
            }.onFailure {
                emit(null)
            }
        }
    }

    // 2.1.新内购车接口
    internal fun newCartContractAddCartItem(categoryId: Long?, goodsId: Long?, cityAddressInfoBean: GetNewCityAddressInfoBean?, goodsNum: String, gioTraceId: String? = null):  LiveData<ResponseX<Any>?> {
        // The address goes into the shared field before the block is built. The block reads the
        // field when it runs, that is, once the caller starts observing, and not at this moment.
        defaultCityAddress = if (null == cityAddressInfoBean) {
            DefalutCityAddress()
        } else {
            DefalutCityAddress(cityAddressInfoBean.province.provinceId, cityAddressInfoBean.province.provinceName, cityAddressInfoBean.city.id,
                cityAddressInfoBean.city.cityName, cityAddressInfoBean.region.regionId, cityAddressInfoBean.region.regionName,
                cityAddressInfoBean.streets.firstOrNull()?.streetId, cityAddressInfoBean.streets.firstOrNull()?.streetName)
        }

        return liveData {
            try {
                val newCartContractAddCartItem = JsonCreator()
                    .addProperty("platform", "1")
                    .addProperty("provinceId", defaultCityAddress.provinceId)
                    .addProperty("provinceName", defaultCityAddress.provinceName)
                    .addProperty("cityId", defaultCityAddress.cityId)
                    .addProperty("city", defaultCityAddress.cityId)
                    .addProperty("cityName", defaultCityAddress.cityName)
                    .addProperty("regionId", defaultCityAddress.regionId)
                    .addProperty("regionName", defaultCityAddress.regionName)
                    .addProperty("streetId", defaultCityAddress.streetId)
                    .addProperty("streetName", defaultCityAddress.streetName)
                    .addProperty("categoryId", categoryId)
                    .addProperty("goodsId", goodsId)
                    .addProperty("goodsNum", goodsNum)
                    .addProperty("gioTraceId", gioTraceId)
                    .addProperty("token", MemberInfoManager.getDomainInfo()?.token)
                emit(SkuApi.getSerVice().newCartContractAddCartItem(newCartContractAddCartItem.create()))
            } catch (e: Exception) {
                emit(null)
            }

        }
    }

    // 0.定位选择城市
    private fun positionExternalGetCityAddressInfo(): LiveData<ResponseX<GetNewCityAddressInfoBean>?> {
        return liveData {
            kotlin.runCatching {
                SkuApi.getSerVice().positionExternalGetCityAddressInfo(
                    JsonCreator()
                        .addProperty("platform", "1")
                        .addProperty("token", MemberInfoManager.getDomainInfo()?.token)
                        .create()
                )
            }.onSuccess {
                emit(it)
            }.onFailure {
                emit(null)
            }

        }
    }

    // 3.需进行登录操作
    private fun goLogin(context: Context) {
        DRouter.build("/login/page").putExtra(ForLoginResultConfig.FOR_RESULT_REQUEST_KEY, true)
            .start(context, object : RouterCallback.ActivityCallback() {
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                }
            })
    }

    /**
     * Loads the same unit image into the red, underline, black and purple price rows on every
     * bind. Only the underline copy is passed to CmsGrayManagerView's gray setting.
     */
    private fun showFudouImage(holder: ViewHolder) = with(holder.mBind) {
        Glide.with(ivRedUnit).load("https://assets.example/images/fudou.png").into(ivRedUnit)
        Glide.with(ivUnderlineUnit).load("https://assets.example/images/fudou.png").into(ivUnderlineUnit)
        CmsGrayManagerView.getInstance().setLayerGrayType(ivUnderlineUnit)
        Glide.with(ivBlackUnit).load("https://assets.example/images/fudou.png").into(ivBlackUnit)
        Glide.with(ivPurpleUnit).load("https://assets.example/images/fudou.png").into(ivPurpleUnit)
    }

    /**
     * 5.处理展示拼团商品还是查看一物多价商品
     */
    private fun showGroupBookingOrGoodsPrice(holder: ViewHolder, item: ShoppingGuideGoodsListByCategoryData) {
        // Group-buying goods, where groupItem is "Y", show the group row and hide the multi-price
        // wrapper rows. All other goods do the reverse and then let each price method hide its own
        // row when its price is null.
        if (TextUtils.equals("Y", item.promotionTag?.groupItem)) {
            // 展示拼团商品
            holder.mBind.rlGroupGoods.visibility = View.VISIBLE
            holder.mBind.rllUnderlinePrice.visibility = View.GONE
            holder.mBind.rlRedPrice.visibility = View.GONE
            holder.mBind.rlPurplePrice.visibility = View.GONE
            // 以拼团为准展示
            showGroupBookingView(holder, item)
        } else {
            // 展示 查看一物多价
            holder.mBind.rlGroupGoods.visibility = View.GONE
            holder.mBind.rllUnderlinePrice.visibility = View.VISIBLE
            holder.mBind.rlRedPrice.visibility = View.VISIBLE
            holder.mBind.rlPurplePrice.visibility = View.VISIBLE
            // 有一物多价就以一物多价展示
            showOneItemHasManyPricesView(holder, item)
        }
    }

    /**
     * 4.处理商品标签
     */
    private fun showGoodsTagView(holder: ViewHolder, item: ShoppingGuideGoodsListByCategoryData) {
        // Each bind creates two new adapters from the same tag list. Tags with mktFrontType 90061
        // or 90062 go to the guide-label flow layout, and every other tag goes to the
        // promotion-tag layout. A null or empty tag list gives both adapters null.
        val goodsTagsAdapter1 = CmsComponentGoodsTagsAdapter(isEnglish, getGoodsTagListFromMkFrontType(true, item))
        holder.mBind.flowLayoutPromotionTag.adapter = goodsTagsAdapter1
        val goodsTagsAdapter2 = CmsComponentGoodsTagsAdapter(isEnglish, getGoodsTagListFromMkFrontType(false, item))
        holder.mBind.flowLayoutGuideLabel.adapter = goodsTagsAdapter2
    }

    /**
     * 3.处理商品名称
     */
    private fun showGoodsName(holder: ViewHolder, item: ShoppingGuideGoodsListByCategoryData) {
        // The bound item is kept on tvName so that a late icon callback can tell the row was rebound.
        holder.mBind.tvName.tag = item
        // An empty name returns before the tvName text is set, so a recycled view keeps the previous
        // row's title.
        if (item.goodsName.isNullOrEmpty()) return
        // Holds the prefix placed before the goods name: the presale text, the channel label text,
        // both, or nothing. The span ranges below are measured against its length.
        var preSellOrSecKill = ""

        // 1.渠道标
        val channelTagBean = getChannelTagBean(item)

        // 2.预售
        if (channelTagBean?.mktIcon.isNullOrEmpty()) {
            // This branch, with no channel icon, caps the title at two lines. The icon branch
            // leaves maxLines as the view already had it.
            holder.mBind.tvName.maxLines = 2
            val presaleText = holder.mBind.tvName.context.resources.getString(com.alvito.cms.components.R.string.cms_text_presale)
            if (item.preSaleGoods) {
                preSellOrSecKill = presaleText
            }
            if (!TextUtils.isEmpty(channelTagBean?.mktText)) {
                preSellOrSecKill += channelTagBean?.mktText
            }

            // Chooses the prefix. When there is a channel label, showOperationLabelText may
            // shorten it with "..." to fit a computed width. With presale, the presale text is
            // passed too and measured together with the label.
            preSellOrSecKill =
                when {
                    // 预售 + 运营标签
                    item.preSaleGoods && !TextUtils.isEmpty(channelTagBean?.mktText) -> {
                        showOperationLabelText(holder.mBind.tvName, channelTagBean?.mktText!!, presaleText, true)
                    }
                    // 预售 + 无运营标签
                    item.preSaleGoods && TextUtils.isEmpty(channelTagBean?.mktText) -> {
                        presaleText
                    }
                    // 非预售 + 运营标签
                    item.preSaleGoods.not() && !TextUtils.isEmpty(channelTagBean?.mktText) -> {
                        showOperationLabelText(holder.mBind.tvName, channelTagBean?.mktText!!, presaleText, false)
                    }
                    else -> {
                        preSellOrSecKill
                    }
                }

            // 3.运营标签 正常说明：预售包含副标题
            val sb = preSellOrSecKill + item.goodsName
            // Example with a presale text of 2 characters, a label "Hot" and presale on: the
            // prefix has 5 characters. Characters 0 to 2 get the presale style, 2 to 5 the channel
            // style, and the goods name after them stays plain.
            val ssb = SpannableString(sb)
            val preSellCompatBackgroundColorSpan =
                CmsVirtualRoundBackgroundColorSpanView(Color.parseColor("#0D247dff"), Color.parseColor("#FF247DFF"))

            // The channel span uses the tag's own colors, with #FFFF5757 as the fallback
            // background and white as the fallback text color. A new span is created on each bind
            // that has a channel tag.
            channelTagBean?.let { tagBean ->
                val backgroundColor = tagBean.backgroundColor
                val fontColor = tagBean.fontColor
                roundBackgroundColorSpanForChannelName = CmsVirtualRoundBackgroundColorSpanView(
                    Color.parseColor(backgroundColor ?: "#FFFF5757"),
                    Color.parseColor(fontColor ?: "#FFFFFFFF")
                )
            }

            when {
                // 1.预售 + 运营标签
                item.preSaleGoods && !TextUtils.isEmpty(channelTagBean?.mktText) -> {
                    ssb.setSpan(preSellCompatBackgroundColorSpan, 0, presaleText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    ssb.setSpan(roundBackgroundColorSpanForChannelName, presaleText.length, preSellOrSecKill.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    holder.mBind.tvName.text = ssb
                }
                // 2.预售 + 无运营标签
                item.preSaleGoods && TextUtils.isEmpty(channelTagBean?.mktText) -> {
                    ssb.setSpan(preSellCompatBackgroundColorSpan, 0, presaleText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    holder.mBind.tvName.text = ssb
                }
                // 3.非预售 + 运营标签
                item.preSaleGoods.not() && !TextUtils.isEmpty(channelTagBean?.mktText) -> {
                    ssb.setSpan(roundBackgroundColorSpanForChannelName, 0, preSellOrSecKill.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    holder.mBind.tvName.text = ssb
                }
                else -> {
                    holder.mBind.tvName.text = ssb
                }
            }
        } else {
            // When the channel tag has an icon, its label text is not shown. The plain prefix and
            // name are set at once so the row has a title while the icon loads.
            val presaleText = holder.mBind.tvName.context.resources.getString(com.alvito.cms.components.R.string.cms_text_presale)
            if (item.preSaleGoods) {
                preSellOrSecKill = presaleText
            }

            holder.mBind.tvName.text = preSellOrSecKill + item.goodsName
            // 渠道图标加载完成后拼接到商品名称前
            Glide.with(holder.mBind.tvName).asDrawable().load(channelTagBean?.mktIcon)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        // The callback is dropped when tvName's tag no longer holds this exact
                        // item. Identity is compared, not equality.
                        if (holder.mBind.tvName.tag !== item) return
                        // ImageSpan draws the drawable within its bounds, so the bounds are set to
                        // the intrinsic size first. The leading space is the character the icon
                        // replaces, which moves the presale span to start at index 1.
                        resource.setBounds(0, 0, resource.intrinsicWidth, resource.intrinsicHeight)
                        val ssb = SpannableString(" " + preSellOrSecKill + item.goodsName)
                        ssb.setSpan(ImageSpan(resource), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        if (item.preSaleGoods) {
                            ssb.setSpan(
                                CmsVirtualRoundBackgroundColorSpanView(Color.parseColor("#0D247dff"), Color.parseColor("#FF247DFF")),
                                1,
                                1 + presaleText.length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                        holder.mBind.tvName.text = ssb
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
    }

    /**
     * 2.处理标签图像-中
     */
    private fun showGoodsBangStickImage(holder: ViewHolder, item: ShoppingGuideGoodsListByCategoryData) {
        // Only the first tag with type "2" counts. When it exists, its icon covers the image and
        // the out-of-stock layer is hidden, even when there is no inventory. Without it, the
        // out-of-stock layer shows exactly when inventory is false.
        val goodsTagBean = getGoodsTagBean(item)

        if (TextUtils.equals(goodsTagBean?.type, "2")) {
            holder.mBind.ivImageBangStick.visibility = View.VISIBLE
            holder.mBind.rlOutOfStock.visibility = View.GONE

            // The placeholder is the BFD drawable when appSource equals AppSourceEnum.BFD's name,
            // and the other drawable in every other case.
            Glide.with(holder.mBind.ivImageBangStick.context)
                .load(goodsTagBean?.mktIcon)
                .placeholder(
                    if (AppSourceEnum.BFD.name == appSource) {
                        R.mipmap.cms_bfd_place_holder
                    } else {
                        R.mipmap.cms_dfflw_place_holder
                    }
                )
                .into(holder.mBind.ivImageBangStick)
        } else {
            holder.mBind.ivImageBangStick.visibility = View.GONE
            holder.mBind.rlOutOfStock.visibility = if (item.inventory) View.GONE else View.VISIBLE
        }
    }

    /**
     * 1.处理展示图像
     */
    private fun showGoodsImage(holder: ViewHolder, item: ShoppingGuideGoodsListByCategoryData) {
        // A null or empty img starts no load, so a recycled ImageView keeps the image it had. The
        // placeholder follows the same appSource rule as the tag image.
        if (item.img.isNullOrEmpty().not()) {
            Glide.with(holder.mBind.ivImage)
                .load(item.img)
                .placeholder(
                    if (AppSourceEnum.BFD.name == appSource) {
                        R.mipmap.cms_bfd_place_holder
                    } else {
                        R.mipmap.cms_dfflw_place_holder
                    }
                )
                .into(holder.mBind.ivImage)
        }
    }

    /**
     * Returns the first tag whose type is "2". It returns null for a null promotionTag, null or
     * empty tags, or no match.
     */
    private fun getGoodsTagBean(item: ShoppingGuideGoodsListByCategoryData): GoodsTag? {
        item.promotionTag?.tags?.let { goodsTagList ->
            if (goodsTagList.isNotEmpty()) {
                goodsTagList.forEach {
                    if (TextUtils.equals(it.type, "2")) {
                        return it
                    }
                }
            } else {
                return null
            }
        }
        return null
    }

    /**
     * A tag with mktFrontType 9006 wins as soon as it is seen. Otherwise the first 9005 tag is
     * returned once the last index is reached, or null when there is none. Example: [9005 A, 9005
     * B, 9006 C] gives C, [9005 A, 9005 B] gives A, and a list with neither type gives null.
     */
    private fun getChannelTagBean(item: ShoppingGuideGoodsListByCategoryData): GoodsTag? {
        item.promotionTag?.tags?.let { goodsTagList ->
            if (goodsTagList.isNotEmpty()) {
                val mktFrontType9005List = ArrayList<GoodsTag>()
                item.promotionTag?.tags?.forEachIndexed { index, goodsTag ->
                    when {
                        TextUtils.equals(goodsTag.mktFrontType, "9006") -> {
                            return goodsTag
                        }
                        TextUtils.equals(goodsTag.mktFrontType, "9005") -> {
                            mktFrontType9005List.add(goodsTag)
                        }
                        else -> {
                        }
                    }
                    if (index == item.promotionTag?.tags!!.size - 1) {
                        return if (mktFrontType9005List.isEmpty()) {
                            null
                        } else {
                            mktFrontType9005List[0]
                        }
                    }
                }
            } else {
                return null
            }
        }
        return null
    }

    /**
     * Shortens the label so that the label, or the presale text plus the label, fits half the
     * screen width less 25dp, then less 20dp, and less 70 more pixels when presale is shown.
     * Example at 1080 px wide and density 3: (1080 − 75) / 2 = 502 in integer division, 502 − 60 =
     * 442, and 372 with presale.
     */
    private fun showOperationLabelText(tvName: TextView, mktText: String, preSellName: String, isShowPreSellName: Boolean = false): String {
        val maxWidth = if (isShowPreSellName) {
            (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(25f)) / 2 - SizeUtils.dp2px(20f) - 70
        } else {
            (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(25f)) / 2 - SizeUtils.dp2px(20f)
        }

        val sb = preSellName + mktText

        var labelTextWidth = tvName.paint.measureText(mktText)
        var sbWidth = tvName.paint.measureText(sb)
        val pointWidth = tvName.paint.measureText("...")

        // Each loop pass drops one more character from the end, starting with the last one, until
        // the measured width fits within maxWidth minus the width of "...". Then "..." is
        // appended. Text that already fits is returned unchanged.
        return if (isShowPreSellName) {
            var subStartPosition = sb.length - 1
            if (sbWidth > maxWidth) {
                var labelText = sb
                while (sbWidth > (maxWidth - pointWidth)) {
                    labelText = sb.substring(0, subStartPosition)
                    sbWidth = tvName.paint.measureText(labelText)
                    subStartPosition--
                }
                labelText + "..."
            } else {
                sb
            }
        } else {
            var subStartPosition = mktText.length - 1
            if (labelTextWidth > maxWidth) {
                var labelText = mktText
                while (labelTextWidth > (maxWidth - pointWidth)) {
                    labelText = mktText.substring(0, subStartPosition)
                    labelTextWidth = tvName.paint.measureText(labelText)
                    subStartPosition--
                }
                labelText + "..."
            } else {
                // 运营标签符合规则展示，即将运营标签的值赋予labelText
                mktText
            }
        }
    }

    /**
     * With isNormalTag true it keeps every tag except those with mktFrontType 90061 and 90062;
     * with false it keeps only those two types. A null or empty tag list returns null, while a
     * list with no matching tag returns an empty list.
     */
    private fun getGoodsTagListFromMkFrontType(isNormalTag: Boolean = true, item: ShoppingGuideGoodsListByCategoryData): ArrayList<GoodsTag>? {
        item.promotionTag?.tags?.let { goodsTagList ->
            return if (goodsTagList.isNotEmpty()) {
                val goodsTagTempList = ArrayList<GoodsTag>()
                goodsTagList.forEach {
                    if (isNormalTag) {
                        if (TextUtils.equals(it.mktFrontType, "90061").not() && TextUtils.equals(it.mktFrontType, "90062").not()) {
                            goodsTagTempList.add(it)
                        }
                    } else {
                        if (TextUtils.equals(it.mktFrontType, "90061") || TextUtils.equals(it.mktFrontType, "90062")) {
                            goodsTagTempList.add(it)
                        }
                    }
                }
                goodsTagTempList
            } else {
                null
            }
        } ?: run {
            return null
        }
    }

    /**
     * Fills the group-buying price. Style "1" shows the price with its bean offset either inline
     * or as a separate tag, and style "2" shows the price minus the offset plus the offset with a
     * unit icon. Any other style value, or a style "2" item missing a price or an offset, leaves
     * tvFuPinPinPrice as it was.
     */
    private fun showGroupBookingView(holder: ViewHolder, goodsElement: ShoppingGuideGoodsListByCategoryData) {
        val promotionTag = goodsElement.promotionTag
        var groupBookingPriceLimitString = ""

        // Style "1": the price gets a "¥" prefix only when groupItemShowRmbSymbol is "Y", and the
        // text is set at 18dp converted to pixels.
        if (TextUtils.equals("1", promotionTag?.groupItemClassStyle)) {
            // 用于生成封号金额拼接成的字符串
            var groupBookingString = ""

            // 正常拼团样式:Y¥、福豆标
            holder.mBind.tvFuPinPinPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px(18f).toFloat())
            if (TextUtils.equals("Y", promotionTag?.groupItemShowRmbSymbol)) {
                groupBookingString = "¥" + getBigDecimalString(promotionTag?.groupItemPrice?.toBigDecimal().toString())
            } else {
                groupBookingString = getBigDecimalString(promotionTag?.groupItemPrice?.toBigDecimal().toString())
            }
            holder.mBind.tvFuPinPinPrice.paint.isFakeBoldText = false
            // The length of the price string chooses the layout. "¥128.5" has 6 characters and
            // moves the offset text into easyTvGroupTag, while "¥9.9" has 4 and keeps the offset
            // on the same line. In the long case, the tag ends in "元" only when the ¥ symbol is
            // shown.
            if (groupBookingString.length > 5) {
                holder.mBind.easyTvGroupTag.visibility = View.VISIBLE
                groupBookingPriceLimitString = groupBookingString
                holder.mBind.easyTvGroupTag.text = if (TextUtils.equals("Y", promotionTag?.groupItemShowRmbSymbol)) {
                    "福豆可抵" + getBigDecimalString(promotionTag?.groupItemPriceLimit?.toBigDecimal().toString()) + "元"
                } else {
                    "福豆可抵" + getBigDecimalString(promotionTag?.groupItemPriceLimit?.toBigDecimal().toString())
                }
                val groupBookingSpannableString = SpannableString(groupBookingPriceLimitString)
                groupBookingSpannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    groupBookingString.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                holder.mBind.tvFuPinPinPrice.setText(groupBookingSpannableString)
            } else {
                holder.mBind.easyTvGroupTag.visibility = View.GONE
                // 以直接显示拼团样式进行展示
                groupBookingPriceLimitString = if (TextUtils.equals("Y", promotionTag?.groupItemShowRmbSymbol)) {
                    // The inline text is the price, a space, and the offset text. The space at
                    // index price.length is why the offset spans start at length + 1.
                    groupBookingString + " " + "福豆可抵" + getBigDecimalString(promotionTag?.groupItemPriceLimit?.toBigDecimal().toString()) + "元"
                } else {
                    groupBookingString + " " + "福豆可抵" + getBigDecimalString(promotionTag?.groupItemPriceLimit?.toBigDecimal().toString())
                }

                val cmsGroupBookingRoundBackgroundColorSpanView =
                    CmsGroupBookingRoundBackgroundColorSpanView(Color.parseColor("#FFFF5757"), Color.parseColor("#FFFFFFFF"), true)
                val groupBookingSpannableString = SpannableString(groupBookingPriceLimitString)
                groupBookingSpannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    groupBookingString.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // The rounded red background and the 70% size cover only the offset part. The
                // price part before the space stays bold at full size.
                groupBookingSpannableString.setSpan(
                    cmsGroupBookingRoundBackgroundColorSpanView,
                    groupBookingString.length + 1,
                    groupBookingPriceLimitString.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                // 拼团价格中价格：“福豆可抵的价格”大小为70%
                groupBookingSpannableString.setSpan(
                    RelativeSizeSpan(0.7f),
                    groupBookingString.length + 1,
                    groupBookingPriceLimitString.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                holder.mBind.tvFuPinPinPrice.setText(groupBookingSpannableString)
            }
        } else if (TextUtils.equals("2", promotionTag?.groupItemClassStyle) && promotionTag != null && promotionTag.groupItemPrice != null && promotionTag.groupItemPriceLimit != null) {
            // 平铺样式
            holder.mBind.tvFuPinPinPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px(18f).toFloat())
            holder.mBind.tvFuPinPinPriceLine2.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px(18f).toFloat())

            // 用于生成封号金额拼接成的字符串
            val groupBookingPriceLineString = (promotionTag.groupItemPrice!! - promotionTag.groupItemPriceLimit!!).let {
                if (TextUtils.equals("Y", promotionTag.groupItemShowRmbSymbol)) {
                    "¥" + getBigDecimalString(it.toBigDecimal().setScale(2, BigDecimal.ROUND_HALF_UP).toString())
                } else {
                    getBigDecimalString(it.toBigDecimal().setScale(2, BigDecimal.ROUND_HALF_UP).toString())
                }
            }

            // 加粗
            holder.mBind.tvFuPinPinPrice.paint.isFakeBoldText = true
            holder.mBind.tvFuPinPinPriceLine2.paint.isFakeBoldText = true
            // 处理按照换行的逻辑
            groupBookingPriceLimitString = groupBookingPriceLineString + "+ " + getBigDecimalString(promotionTag.groupItemPriceLimit?.toBigDecimal().toString())
            // The gray span is meant for the "+" only. In the one-line text it sits right after
            // the first amount, at index price.length; on the second line it is index 0.
            val paintColorSpan = ForegroundColorSpan(Color.parseColor("#999999"))
            holder.mBind.easyTvGroupTag.visibility = View.GONE
            // 是否需要折行
            if (isNeedLineFeed(holder, groupBookingPriceLimitString)) {
                holder.mBind.tvFuPinPinPriceLine2.visibility = View.VISIBLE

                val easyTextFormString = "+ " + getBigDecimalString(promotionTag.groupItemPriceLimit?.toBigDecimal().toString())
                holder.mBind.tvFuPinPinPrice.text = groupBookingPriceLineString
                holder.mBind.tvFuPinPinPriceLine2.text = easyTextFormString
                Glide.with(holder.mBind.tvFuPinPinPriceLine2).asDrawable().load(
                    "https://assets.example/images/fudou.png"
                ).into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        resource.setBounds(0, 0, resource.intrinsicWidth, resource.intrinsicHeight)
                        // The trailing space is the character the ImageSpan replaces, so the unit
                        // icon appears after the offset once it has loaded. The first text set
                        // above stays on screen until then.
                        val lineSpannableString = SpannableString("$easyTextFormString ")
                        lineSpannableString.setSpan(paintColorSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        lineSpannableString.setSpan(
                            ImageSpan(resource),
                            lineSpannableString.length - 1,
                            lineSpannableString.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        holder.mBind.tvFuPinPinPriceLine2.text = lineSpannableString
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
            } else {
                holder.mBind.tvFuPinPinPriceLine2.visibility = View.GONE

                holder.mBind.tvFuPinPinPrice.text = groupBookingPriceLimitString
                Glide.with(holder.mBind.tvFuPinPinPrice).asDrawable().load(
                    "https://assets.example/images/fudou.png"
                ).into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        resource.setBounds(0, 0, resource.intrinsicWidth, resource.intrinsicHeight)
                        // Same icon technique on the single line. The gray span covers the one
                        // character after the amount, which is the "+" of "+ ".
                        val priceSpannableString = SpannableString("$groupBookingPriceLimitString ")
                        priceSpannableString.setSpan(
                            paintColorSpan,
                            groupBookingPriceLineString.length,
                            groupBookingPriceLineString.length + 1,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        priceSpannableString.setSpan(
                            ImageSpan(resource),
                            priceSpannableString.length - 1,
                            priceSpannableString.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        holder.mBind.tvFuPinPinPrice.text = priceSpannableString
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
            }
        }
    }

    /**
     * A null or empty string gives "", and anything else goes through subZeroAndDot.
     */
    private fun getBigDecimalString(price: String?): String =
        if (price.isNullOrEmpty()) "" else CmsComponentStringUtils.subZeroAndDot(price)

    /**
     * The text size is set before measuring so the measured width uses the size the price will be
     * drawn at. It returns true above 150dp and false when measuring throws.
     */
    private fun isNeedLineFeed(holder: ViewHolder, groupBookingString: String): Boolean {
        try {
            holder.mBind.tvFuPinPinPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px(18f).toFloat())
            val paintWidth = holder.mBind.tvFuPinPinPrice.paint.measureText(groupBookingString)
            return paintWidth > SizeUtils.dp2px(150f)
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Fills the multi-price rows in this order: save amount, black-card price, red and underline
     * prices, purple price. Each method hides its own row when its price is null.
     */
    private fun showOneItemHasManyPricesView(holder: ViewHolder, item: ShoppingGuideGoodsListByCategoryData) {
        // 显示省钱合算价
        showSavePrice(holder, item)
        // 显示黑卡价格
        showBlackPrice(holder, item)
        // 显示原价和红卡价
        showRedAndUnderLinePrice(holder, item)
        // 显示福豆价格
        showPurplePrice(holder, item)
    }

    private fun showSavePrice(holder: ViewHolder, item: ShoppingGuideGoodsListByCategoryData) {
        // A non-null saveMoney shows the label as the save-price string plus the amount through
        // subZeroAndDot, on a gradient from #FF9049 to #FF5757 drawn right to left. Without it the
        // label is hidden.
        item.promotionTag?.dfPriceVo?.saveMoney?.let {
            holder.mBind.tvProvincialLabel.visibility = View.VISIBLE
            holder.mBind.tvProvincialLabel.text = holder.mBind.tvProvincialLabel.resources.getString(R.string.text_save_price) + CmsComponentStringUtils.subZeroAndDot(
                it.toBigDecimal().toString()
            )
            val gradientDrawable = CmsGradientDrawableUtils.generateGradientDrawable("#FF9049", "#FF5757", GradientDrawable.Orientation.RIGHT_LEFT)
            holder.mBind.tvProvincialLabel.background = gradientDrawable
        } ?: run {
            holder.mBind.tvProvincialLabel.visibility = View.GONE
        }
    }

    private fun showPurplePrice(holder: ViewHolder, item: ShoppingGuideGoodsListByCategoryData) {
        // The purple price text is measured, and the icon gets the space that is left of a 140dp
        // slot. At density 3 that is 420 px, so text 150 px wide leaves 270. The large and small
        // 11001 icon URLs and that width are handed to IconUtils.loadAppropriateIcon.
        item.promotionTag?.dfPriceVo?.purplePrice?.let {
            holder.mBind.rlPurplePrice.visibility = View.VISIBLE
            val generalString = getBigDecimalString(it.toBigDecimal().toString())
            holder.mBind.tvPurplePrice.text = generalString
            // 利用iconUtils处理紫色标是否展示
            val discountViewSize = 140f
            // 11001
            val purpleIcon = getVipIconUrl(item)
            val purpleSmallIcon = getVipSmallIconUrl(item)
            val diffWidth = (SizeUtils.dp2px(discountViewSize) - measureViewWidth(holder.mBind.tvPurplePrice, holder.mBind.tvPurplePrice.text.toString()))
            IconUtils.loadAppropriateIcon(holder.mBind.ivPurple.context, holder.mBind.ivPurple, purpleIcon, purpleSmallIcon, diffWidth)
        } ?: run {
            holder.mBind.rlPurplePrice.visibility = View.GONE
        }
    }

    /**
     * Loads the 11001 tag icon into ivPurple with Glide. Nothing is loaded when no such tag or
     * icon exists.
     */
    private fun showIvPurpleView(holder: ViewHolder, item: ShoppingGuideGoodsListByCategoryData) {
        val purpleIcon = getVipIconUrl(item)

        if (purpleIcon.isNullOrEmpty().not()) {
            Glide.with(holder.itemView).load(purpleIcon.toString()).into(holder.mBind.ivPurple)
        }
    }

    /**
     * Returns mktIcon of the first tag with mktFrontType 11001, or null when there are no tags,
     * the list is empty or nothing matches. The following lookups work the same way for other
     * fields and types.
     */
    private fun getVipIconUrl(item: ShoppingGuideGoodsListByCategoryData): String? {
        item.promotionTag?.tags?.let { goodsTagList ->
            if (goodsTagList.isNotEmpty()) {
                goodsTagList.forEach {
                    if (TextUtils.equals(it.mktFrontType, "11001")) {
                        return it.mktIcon
                    }
                }
            } else {
                return null
            }
        }

        return null
    }

    /**
     * Same lookup as the large purple icon, but returns smallIcon of the first 11001 tag.
     */
    private fun getVipSmallIconUrl(item: ShoppingGuideGoodsListByCategoryData): String? {
        item.promotionTag?.tags?.let { goodsTagList ->
            if (goodsTagList.isNotEmpty()) {
                goodsTagList.forEach {
                    if (TextUtils.equals(it.mktFrontType, "11001")) {
                        return it.smallIcon
                    }
                }
            } else {
                return null
            }
        }

        return null
    }

    /**
     * Returns mktIcon of the first tag with mktFrontType 600001, used as the black-card V icon.
     */
    private fun getVipBlackIconUrl(item: ShoppingGuideGoodsListByCategoryData): String? {
        item.promotionTag?.tags?.let { goodsTagList ->
            if (goodsTagList.isNotEmpty()) {
                goodsTagList.forEach {
                    if (TextUtils.equals(it.mktFrontType, "600001")) {
                        return it.mktIcon
                    }
                }
            } else {
                return null
            }
        }

        return null
    }

    /**
     * Returns mktText, not a URL, of the first 600001 tag. It is used as the discount label text.
     */
    private fun getVipBlackTextUrl(item: ShoppingGuideGoodsListByCategoryData): String? {
        item.promotionTag?.tags?.let { goodsTagList ->
            if (goodsTagList.isNotEmpty()) {
                goodsTagList.forEach {
                    if (TextUtils.equals(it.mktFrontType, "600001")) {
                        return it.mktText
                    }
                }
            } else {
                return null
            }
        }

        return null
    }

    /**
     * The red price is set before the underline price, and each hides its own row when its value
     * is null.
     */
    private fun showRedAndUnderLinePrice(holder: ViewHolder, item: ShoppingGuideGoodsListByCategoryData) {
        // 显示红卡
        showRedPrice(holder, item)
        // 显示原价
        showUnderLinePrice(holder, item)
    }

    private fun showUnderLinePrice(holder: ViewHolder, item: ShoppingGuideGoodsListByCategoryData) {
        // Formats underlinePrice into tvUnderlinePrice and toggles rlUnderlinePrice. This is a
        // different view from the rllUnderlinePrice wrapper switched in
        // showGroupBookingOrGoodsPrice.
        item.promotionTag?.dfPriceVo?.underlinePrice?.let {
            holder.mBind.rlUnderlinePrice.visibility = View.VISIBLE
            val purplePriceString = getBigDecimalString(it.toBigDecimal().toString())
            holder.mBind.tvUnderlinePrice.text = purplePriceString
        } ?: run {
            holder.mBind.rlUnderlinePrice.visibility = View.GONE
        }
    }

    private fun showRedPrice(holder: ViewHolder, item: ShoppingGuideGoodsListByCategoryData) {
        // Formats redPrice into tvRedPrice, or hides rlRedPrice when it is null.
        item.promotionTag?.dfPriceVo?.redPrice?.let {
            holder.mBind.rlRedPrice.visibility = View.VISIBLE
            val purplePriceString = getBigDecimalString(it.toBigDecimal().toString())
            holder.mBind.tvRedPrice.text = purplePriceString
        } ?: run {
            holder.mBind.rlRedPrice.visibility = View.GONE
        }
    }

    private fun showBlackPrice(holder: ViewHolder, goodsElement: ShoppingGuideGoodsListByCategoryData) {
        val discountTagShow = goodsElement.promotionTag?.discountTagShow
        val blackPrice = goodsElement.promotionTag?.dfPriceVo?.blackPrice
        val enterpriseVipUrl = getVipBlackIconUrl(goodsElement)
        val enterpriseText = getVipBlackTextUrl(goodsElement)
        val enterpriseDiscount = goodsElement.promotionTag?.discount

        // The price type is fixed at V_PRICE, so calls from here always take the PART / V_PRICE
        // branch of showMultiTypeBlackPrice.
        val exclusivePriceType = ExclusivePriceTypeRulesEnum.V_PRICE

        showMultiTypeBlackPrice(holder, discountTagShow, exclusivePriceType, blackPrice, enterpriseVipUrl, enterpriseDiscount, enterpriseText)
    }

    // 多种展示样式黑卡
    private fun showMultiTypeBlackPrice(
        holder: ViewHolder,
        discountTagShow: Int?,
        exclusivePriceType: ExclusivePriceTypeRulesEnum,
        blackPrice: Double?,
        enterpriseVipUrl: String?,
        enterpriseDiscount: String?,
        enterpriseText: String?
    ) {
        // A null blackPrice hides the whole black-card row. The V icon loads only when its URL is
        // non-empty, and the discount block is considered only when discountTagShow is exactly 1.
        blackPrice?.let {
            holder.mBind.rlBlackPrice.visibility = View.VISIBLE
            holder.mBind.tvBlackPrice.text = CmsComponentStringUtils.subZeroAndDot(it.toBigDecimal().toString())
            if (enterpriseVipUrl.isNullOrEmpty().not()) {
                Glide.with(holder.mBind.ivBlackDiscountVIcon).load(enterpriseVipUrl)
                    .into(holder.mBind.ivBlackDiscountVIcon)
            }
            if (1 == discountTagShow) {
                holder.mBind.rlDiscount.visibility = View.VISIBLE
                when (exclusivePriceType) {
                    ExclusivePriceTypeRulesEnum.ALL -> showAllView(enterpriseDiscount, enterpriseText, holder)
                    ExclusivePriceTypeRulesEnum.V_DISCOUNT -> showVDiscountView(enterpriseText, holder)
                    ExclusivePriceTypeRulesEnum.PART, ExclusivePriceTypeRulesEnum.V_PRICE -> showVPriceView(enterpriseDiscount, holder)
                    ExclusivePriceTypeRulesEnum.V -> holder.mBind.tvBlackDiscount.visibility = View.GONE
                    else -> {
                    }
                }
                // 价格可用的最大宽度
                val discount = (((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(273f)))).toFloat()
                // 计算已展示的字体宽度
                val tempWidth = holder.mBind.tvBlackPrice.paint.measureText(getBigDecimalString(it.toBigDecimal().toString())).toInt()
                val layoutParams = holder.mBind.tvBlackPrice.layoutParams
                if (tempWidth >= discount) {
                    layoutParams.width = discount.toInt()
                    holder.mBind.rlDiscount.visibility = View.GONE
                } else {
                    layoutParams.width = tempWidth
                    holder.mBind.rlDiscount.visibility = View.VISIBLE
                }

            } else {
                // A discountTagShow of null or any value other than 1 hides the discount block.
                holder.mBind.rlDiscount.visibility = View.GONE
            }
        } ?: run {
            holder.mBind.rlBlackPrice.visibility = View.GONE
        }
    }

    // 全部
    private fun showAllView(enterpriseDiscount: String?, enterpriseText: String?, holder: ViewHolder) {
        // Shows the discount number when there is one, combined as text + number + unit when a
        // text is also given, or the text alone when there is no discount. Both missing hides the
        // view.
        when {
            enterpriseDiscount.isNullOrEmpty() && enterpriseText.isNullOrEmpty() -> {
                holder.mBind.tvBlackDiscount.visibility = View.GONE
            }
            enterpriseDiscount?.isNotEmpty() == true -> {
                // In English the discount becomes a percent off; for example, "8.5" gives 100 − 85
                // = 15. A value that is not a number gives an empty text, which hides the view.
                val discountValue = if (isEnglish) {
                    enterpriseDiscount.toFloatOrNull()?.let { (100 - it * 10).toInt().toString() } ?: ""
                } else {
                    enterpriseDiscount
                }

                val discount = runCatching {

                    // 框住异常崩溃场景
                    val blackDiscountDiscount = if (discountValue.isNotEmpty()) {
                        BigDecimal.valueOf(discountValue.toDouble()).stripTrailingZeros().toPlainString()
                    } else {
                        ""
                    }

                    if (blackDiscountDiscount.isNullOrEmpty()) {
                        holder.mBind.tvBlackDiscount.visibility = View.GONE
                    } else {
                        holder.mBind.tvBlackDiscount.visibility = View.VISIBLE

                        holder.mBind.tvBlackDiscount.text = when {
                            blackDiscountDiscount.isNullOrEmpty() -> {
                                ""
                            }
                            // 若不返回enterpriseText，则需要特殊处理enterpriseDiscount，例如.3 ,1 处理成0.3，1
                            else -> {
                                if (enterpriseText.isNullOrEmpty()) {
                                    blackDiscountDiscount
                                } else {
                                    enterpriseText + "${blackDiscountDiscount}${holder.mBind.rlBlackPrice.context.resources.getString(com.alvito.cms.components.R.string.cms_text_discount_unit)}"
                                }
                            }
                        }
                    }

                }
                discount.onFailure {
                    holder.mBind.tvBlackDiscount.visibility = View.GONE
                }
            }
            // Reached only when the discount is null or empty, so the text is shown on its own.
            enterpriseText?.isNotEmpty() == true -> {
                holder.mBind.tvBlackDiscount.visibility = View.VISIBLE
                holder.mBind.tvBlackDiscount.text = enterpriseText
            }
            else -> {
                holder.mBind.tvBlackDiscount.visibility = View.GONE
            }
        }
    }

    // VDiscount
    private fun showVDiscountView(enterpriseText: String?, holder: ViewHolder) {
        // Shows enterpriseText as it is, or hides the view when it is null or empty.
        if (!enterpriseText.isNullOrEmpty()) {
            holder.mBind.tvBlackDiscount.visibility = View.VISIBLE
            holder.mBind.tvBlackDiscount.text = enterpriseText
        } else {
            holder.mBind.tvBlackDiscount.visibility = View.GONE
        }
    }

    // V
    private fun showVPriceView(enterpriseDiscount: String?, holder: ViewHolder) {
        // Shows only the discount number followed by the unit string, without enterpriseText. In
        // Chinese "9.50" becomes "9.5". In English "7" becomes 100 − 70 = 30, and a non-numeric
        // value becomes empty and hides the view.
        if (!enterpriseDiscount.isNullOrEmpty()) {
            holder.mBind.tvBlackDiscount.visibility = View.VISIBLE
            val discountValue = if (isEnglish) {
                enterpriseDiscount.toFloatOrNull()?.let { (100 - it * 10).toInt().toString() } ?: ""
            } else {
                enterpriseDiscount
            }
            val discount = runCatching {

                // 框住异常崩溃场景
                val blackDiscountDiscount = if (discountValue.isNotEmpty()) {
                    BigDecimal.valueOf(discountValue.toDouble()).stripTrailingZeros().toPlainString()
                } else {
                    ""
                }

                if (blackDiscountDiscount.isNullOrEmpty()) {
                    holder.mBind.tvBlackDiscount.visibility = View.GONE
                } else {
                    holder.mBind.tvBlackDiscount.visibility = View.VISIBLE
                    holder.mBind.tvBlackDiscount.text = blackDiscountDiscount + "${holder.mBind.rlBlackPrice.context.resources.getString(com.alvito.cms.components.R.string.cms_text_discount_unit)}"
                }
            }
            discount.onFailure {
                holder.mBind.tvBlackDiscount.visibility = View.GONE
            }
        } else {
            holder.mBind.tvBlackDiscount.visibility = View.GONE
        }
    }

    /**
     * 0.处理跳转商品H5路径
     */
    private fun getDiffTypeGoodsLinkUrl(item: ShoppingGuideGoodsListByCategoryData): String {
        // Delegates to getLinkUrlForGoods.
        return getLinkUrlForGoods(item)
    }

    /**
     * Builds the detail URL. Channel is checked before goodsType: channel 1 and 6 use the movie
     * and show paths with the raw goodsId, goodsType 0 and 13 use the product and program paths,
     * preferring promotionTag.goodsId, and everything else uses evoucherH5Link or "". Every built
     * path is prefixed with EnvStoreProvider.getCropUrl().
     */
    private fun getLinkUrlForGoods(item: ShoppingGuideGoodsListByCategoryData): String {
        val unityShop = UnityShopProvider.getUnityShop()
        var mallUnionCode = unityShop?.mallUnionCode

        val cityId = MemberInfoManager.getCacheCityInfo()?.cityId
        // For channel 2, channelId is left empty; any other value is written as its number, so
        // channel 3 gives channelId=3.
        val channel = if (item.channel == 2) {
            ""
        } else {
            // 如果需要添加渠道号
            item.channel.toString()
        }
        val linkUrl = when {
            // 电影
            item.channel == 1 -> {
                val tempLinkUrl = "newmovie/movieDetail?id=${item.goodsId}&union=${mallUnionCode}&city=${cityId}&keyword=null&reload=1"
                // 需要跳转时根据环境进行配置 h5域名
                EnvStoreProvider.getCropUrl() + tempLinkUrl
            }
            // 演出
            item.channel == 6 -> {
                val tempLinkUrl = "drama_h5/show/detail/${item.goodsId}?union=${mallUnionCode}&city=${cityId}&keyword=null&reload=1"
                // 需要跳转时根据环境进行配置 h5域名
                EnvStoreProvider.getCropUrl() + tempLinkUrl
            }
            // 商品
            item.goodsType == 0 -> {
                val tempLinkUrl = "tmall/product/detail?union=${mallUnionCode}&cid=${item.secondCategoryId}&gid=${item.promotionTag?.goodsId ?: item.goodsId}&channelId=${channel}"
                // 需要跳转时根据环境进行配置 h5域名
                EnvStoreProvider.getCropUrl() + tempLinkUrl
            }
            // 演出节目
            item.goodsType == 13 -> {
                val tempLinkUrl = "offactivities/programDetail?union=${mallUnionCode}&city=${cityId}&projectId=${item.promotionTag?.goodsId ?: item.goodsId}"
                // 需要跳转时根据环境进行配置 h5域名
                EnvStoreProvider.getCropUrl() + tempLinkUrl
            }
            else -> {
                item.evoucherH5Link ?: ""
            }
        }
        return linkUrl
    }


    /**
     * Maps the previous non-category tab code to a page label. Unknown or empty codes give null,
     * and the caller then leaves df_prepageLayouttype out.
     */
    private fun getPrePageLayoutType(): String? {
        val tabCode = ThemeInfoProvider.getPreviousNonCategoryTabCode()
        if (tabCode.isNullOrEmpty()) {
            return null
        }
        return when (tabCode) {
            "home" -> "商城首页"
            "userCenter", "me" -> "个人中心页"
            "shoppingCart" -> "购物车页"
            else -> null
        }
    }

    /**
     * The key combines the selected second and third category ids, goodsId and layoutPosition.
     * onViewAttachedToWindow and onViewDetachedFromWindow build the same key inline, so all three
     * must stay in step for trace ids and unregistering to match.
     */
    internal fun goodsRowExposureKey(holder: BaseViewHolder, item: ShoppingGuideGoodsListByCategoryData): String {
        val pos = holder.layoutPosition
        val secondCategoryId = getSecondCategoryId(callBack.onSecondCategoryList())?.id
        val thirdlyCategoryId = getThirdlyCategoryId(callBack.onThirdCategoryList())?.id
        return VirtualCategoryExposureKeys.goodsRow(secondCategoryId, thirdlyCategoryId, item.goodsId, pos)
    }

    /** 虚拟类目页：`df_pagelayouttype`。 */
    private fun JSONObject.appendVirtualCategoryPageLayoutType() {
        TrackingPayloadBuilder.pageLayoutTypeLabelFromTabCode(ThemeInfoProvider.getTabCode())?.let {
            put("df_pagelayouttype", it)
        }
    }

    /**
     * Null stays null; any other price goes through BigDecimal and subZeroAndDot.
     */
    private fun formatPriceForTracking(value: Double?): String? =
        value?.let { CmsComponentStringUtils.subZeroAndDot(it.toBigDecimal().toString()) }

    /**
     * 展示价优先级：紫卡 > 红卡 > 黑卡 > 券后 > 售价 > 促销价。
     */
    private fun resolveGoodsDisplayPrice(item: ShoppingGuideGoodsListByCategoryData): String? {
        // The first non-null among purple, red and black prices wins, then discountGoodsPrice,
        // goodsPrice and promPrice in that order. Example: purple null and red 59.0 report the
        // formatted 59.0 even when a goodsPrice is set.
        val dfPrice = item.promotionTag?.dfPriceVo
        sequenceOf(dfPrice?.purplePrice, dfPrice?.redPrice, dfPrice?.blackPrice)
            .filterNotNull()
            .firstOrNull()
            ?.let { return formatPriceForTracking(it) }
        item.discountGoodsPrice?.let { return formatPriceForTracking(it) }
        item.goodsPrice?.let { return formatPriceForTracking(it) }
        item.promotionTag?.promPrice?.let { return formatPriceForTracking(it) }
        return null
    }

    /**
     * 原价：一物多价场景下的划线价。
     */
    private fun resolveGoodsOriginalPrice(item: ShoppingGuideGoodsListByCategoryData): String? {
        // Reports the underline price as the original price, or null so the key is left out.
        item.promotionTag?.dfPriceVo?.underlinePrice?.let {
            return formatPriceForTracking(it)
        }
        return null
    }

    /** 利益点：拼团商品的拼团价。 */
    private fun resolveBeansAmount(item: ShoppingGuideGoodsListByCategoryData): String? {
        // Reports the group-buying price only when groupItem is exactly "Y" and the price is
        // non-null.
        val promotionTag = item.promotionTag ?: return null
        if (promotionTag.groupItem == "Y" && promotionTag.groupItemPrice != null) {
            return formatPriceForTracking(promotionTag.groupItemPrice)
        }
        return null
    }

    /** 商品渠道：优先 mktText，其次 tagName，最后数字渠道。 */
    private fun resolveGoodsChannelLabel(item: ShoppingGuideGoodsListByCategoryData): String? {
        // Uses the channel tag chosen by getChannelTagBean. A blank mktText falls back to tagName,
        // and a blank tagName falls back to the numeric channel, which is null when channel is
        // null.
        getChannelTagBean(item)?.let { tag ->
            (tag.mktText?.takeIf { it.isNotBlank() } ?: tag.tagName?.takeIf { it.isNotBlank() })?.let {
                return it
            }
        }
        return item.channel?.toString()
    }

    /**
     * 全量市场标签（normal 集合）去重后以逗号拼接。
     */
    private fun resolveMarketTagsJoined(item: ShoppingGuideGoodsListByCategoryData): String? {
        // Takes the normal tag set, using each tag's mktCode or, when that is blank, its
        // mktFrontType, and drops tags where both are blank. Example: codes A, A and one blank
        // code with front type 9005 give "A,9005". An empty result is null.
        val list = getGoodsTagListFromMkFrontType(true, item) ?: return null
        return list.mapNotNull { it.mktCode?.takeIf { s -> s.isNotBlank() } ?: it.mktFrontType?.takeIf { s -> s.isNotBlank() } }
            .distinct()
            .takeIf { it.isNotEmpty() }
            ?.joinToString(",")
    }

    /**
     * 虚拟分类商品项曝光/点击统一附加的标准度量字段。
     */
    private fun JSONObject.appendGoodsListBenchmarkFields(item: ShoppingGuideGoodsListByCategoryData) {
        // Every benchmark key is written only when its value resolves to non-null, and the brand
        // also must not be blank.
        appendVirtualCategoryPageLayoutType()
        (item.goodsBrandName?.takeIf { it.isNotBlank() })?.let { put("df_goodsbrand_var", it) }
        resolveGoodsChannelLabel(item)?.let { put("df_goodsChannel", it) }
        resolveGoodsDisplayPrice(item)?.let { put("df_goodsPrice", it) }
        resolveGoodsOriginalPrice(item)?.let { put("df_originalPrice", it) }
        resolveMarketTagsJoined(item)?.let { put("df_marketTags", it) }
        resolveBeansAmount(item)?.let { put("df_beans", it) }
    }

    /**
     * Builds the click payload from the page, module and element names, the selected category
     * names and ids, goods fields and benchmark fields. A category's name and id are added only
     * when its name is non-empty. df_traceid is added only when a holder is passed, and the
     * payload is uploaded only when isNeedUpload is true. The object is returned for reuse in both
     * cases.
     */
    internal fun updateElementClick(
        item: ShoppingGuideGoodsListByCategoryData,
        elementName: String? = null,
        isNeedUpload: Boolean = false,
        holder: BaseViewHolder? = null
    ): JSONObject {

        val updateElementClick = JSONObject()
        val prePageLayoutType = getPrePageLayoutType()
        if (prePageLayoutType.isNullOrEmpty().not()) {
            updateElementClick.put("df_prepageLayouttype", prePageLayoutType)
        }
        updateElementClick.put(
            "df_pagename",
            TrackingNames.Pages.virtualCategoryLayout.value
        )
        updateElementClick.put(
            "df_modulename",
            TrackingNames.Modules.goodsList.value
        )

        updateElementClick.put(
            "df_elementname",
            elementName
        )

        val firstCategoryId = getFirstCategoryId(callBack.onFirstCategoryList())
        val firstCategoryName = firstCategoryId?.name
        val firstCategoryIdStr = firstCategoryId?.id

        val secondCategoryId = getSecondCategoryId(callBack.onSecondCategoryList())
        val secondCategoryName = secondCategoryId?.name
        val secondCategoryIdStr = secondCategoryId?.id

        val thirdlyCategoryId = getThirdlyCategoryId(callBack.onThirdCategoryList())
        val thirdlyCategoryName = thirdlyCategoryId?.name

        if (firstCategoryName.isNullOrEmpty().not()) {
            updateElementClick.put("df_contentTitle", firstCategoryName)
            updateElementClick.put("df_firstCategory", firstCategoryIdStr)
        }
        if (secondCategoryName.isNullOrEmpty().not()) {
            updateElementClick.put("df_contentSubtitle", secondCategoryName)
            updateElementClick.put("df_secondCategory", secondCategoryIdStr)
        }
        if (thirdlyCategoryName.isNullOrEmpty().not()) {
            updateElementClick.put("df_content", thirdlyCategoryName)
        }

        updateElementClick.put("df_spu_code", item.spuCode)
        updateElementClick.put("df_sku_code", item.skuCode)
        updateElementClick.put("df_goodsname", item.goodsName)
        updateElementClick.put("df_goodsType", FlashSaleCmsTracking.goodsTypeLabel(item.goodsType))
        updateElementClick.put("df_goodsChannelId", item.channel)
        updateElementClick.put("df_goodsid", item.goodsId)
        updateElementClick.appendGoodsListBenchmarkFields(item)
        holder?.let {
            ExposureTraceHelper.putDfTraceIdForKey(exposureDispatcher, goodsRowExposureKey(it, item), updateElementClick)
        }
        if (isNeedUpload) {
            Tracking.elementClickCms(updateElementClick)
        }
        return updateElementClick
    }

    /**
     * Builds the exposure payload with the same goods and benchmark fields as the click payload.
     * It is uploaded only when both the upload argument and CMSPageConfig.isCategoryPage are true;
     * the upload argument defaults to the latter.
     */
    private fun updateElementExposure(
        item: ShoppingGuideGoodsListByCategoryData,
        elementName: String? = null,
        upload: Boolean = CMSPageConfig.isCategoryPage
    ): JSONObject {

        val updateElementClick = JSONObject()
        val prePageLayoutType = getPrePageLayoutType()
        if (prePageLayoutType.isNullOrEmpty().not()) {
            updateElementClick.put("df_prepageLayouttype", prePageLayoutType)
        }
        updateElementClick.put(
            "df_pagename",
            TrackingNames.Pages.virtualCategoryLayout.value
        )
        updateElementClick.put(
            "df_modulename",
            TrackingNames.Modules.goodsList.value
        )

        updateElementClick.put(
            "df_elementname",
            elementName
        )

        val firstCategoryName = getFirstCategoryId(callBack.onFirstCategoryList())?.name
        val secondCategoryName = getSecondCategoryId(callBack.onSecondCategoryList())?.name
        val thirdlyCategoryName = getThirdlyCategoryId(callBack.onThirdCategoryList())?.name
        if (firstCategoryName.isNullOrEmpty().not()) {
            updateElementClick.put("df_contentTitle", firstCategoryName)
            updateElementClick.put("df_firstCategory", firstCategoryName)
        }
        if (secondCategoryName.isNullOrEmpty().not()) {
            updateElementClick.put("df_contentSubtitle", secondCategoryName)
            updateElementClick.put("df_secondCategory", secondCategoryName)
        }
        if (thirdlyCategoryName.isNullOrEmpty().not()) {
            updateElementClick.put("df_content", thirdlyCategoryName)
        }

        updateElementClick.put("df_spu_code", item.spuCode)
        updateElementClick.put("df_sku_code", item.skuCode)
        updateElementClick.put("df_goodsname", item.goodsName)
        updateElementClick.put("df_goodsType", FlashSaleCmsTracking.goodsTypeLabel(item.goodsType))
        updateElementClick.put("df_goodsChannelId", item.channel)
        updateElementClick.put("df_goodsid", item.goodsId)
        updateElementClick.appendGoodsListBenchmarkFields(item)
        if (upload && CMSPageConfig.isCategoryPage) {
            Tracking.exposureEventCms(updateElementClick)
        }
        return updateElementClick
    }


    /**
     * Returns the first entry marked isSelect, or null for a null list or no selection. The
     * second- and third-level lookups below work the same way.
     */
    private fun getFirstCategoryId(mFirstCategoryList: ArrayList<ShoppingGuideApiCategoryListData>?): ShoppingGuideApiCategoryListData? {
        mFirstCategoryList?.forEach {
            if (it.isSelect) {
                return it
            }
        }
        return null
    }

    private fun getSecondCategoryId(mSecondCategoryList: ArrayList<ShoppingGuideApiCategoryListData>?): ShoppingGuideApiCategoryListData? {
        mSecondCategoryList?.forEach {
            if (it.isSelect) {
                return it
            }
        }
        return null
    }

    private fun getThirdlyCategoryId(mThirdlyCategoryList: ArrayList<ShoppingGuideApiCategoryListData>?): ShoppingGuideApiCategoryListData? {
        mThirdlyCategoryList?.forEach {
            if (it.isSelect) {
                return it
            }
        }
        return null
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The item is looked up in callBack's goods list at this holder's position, not taken from
        // the adapter. An empty list or a position out of range skips exposure handling for this
        // attach.
        val pos = holder.layoutPosition
        val goodsList = callBack.onCategoryGoodsList()
        if (goodsList.isNullOrEmpty()) return
        val data = goodsList.getOrNull(pos) ?: return
        val dispatcher = exposureDispatcher
        if (dispatcher != null) {
            val secondCategoryId = getSecondCategoryId(callBack.onSecondCategoryList())?.id
            val thirdlyCategoryId = getThirdlyCategoryId(callBack.onThirdCategoryList())?.id
            val key = VirtualCategoryExposureKeys.goodsRow(
                secondCategoryId,
                thirdlyCategoryId,
                data.goodsId,
                pos
            )
            // The payload lambda is stored with the candidate under strict rule L1_STRICT. It
            // builds the exposure without uploading and adds the dispatcher's trace id for the
            // key.
            dispatcher.registerCandidate(
                ExposureCandidate(
                    key,
                    holder.itemView,
                    RuleLevel.L1_STRICT
                ) {
                    updateElementExposure(
                        data,
                        TrackingNames.Elements.goodsSlider2ClickGoods.value,
                        upload = false
                    ).apply {
                        put("df_traceid", dispatcher.getOrCreateTraceId(key))
                    }
                }
            )
            // The pending idle trigger is removed before the new one is posted, so it fires 120 ms
            // after the most recent attach.
            exposureIdleHandler.removeCallbacks(goodsAttachIdleRunnable)
            exposureIdleHandler.postDelayed(goodsAttachIdleRunnable, 120L)
            return
        }
        // Without a dispatcher the exposure is uploaded right away when isCategoryPage is true,
        // and stored by position in CMSPageConfig's map, replacing any payload already there.
        CMSPageConfig.virtualAggregationThirdCategoryGoodsMap[pos] =
            updateElementExposure(
                data,
                TrackingNames.Elements.goodsSlider2ClickGoods.value,
                upload = CMSPageConfig.isCategoryPage
            )
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Unregisters under a key built from the current selection and position, with false as the
        // second argument. Rows whose position is not in the goods list are skipped.
        val pos = holder.layoutPosition
        val dispatcher = exposureDispatcher
        if (dispatcher != null) {
            callBack.onCategoryGoodsList()?.getOrNull(pos)?.let { data ->
                val secondCategoryId = getSecondCategoryId(callBack.onSecondCategoryList())?.id
                val thirdlyCategoryId = getThirdlyCategoryId(callBack.onThirdCategoryList())?.id
                val key = VirtualCategoryExposureKeys.goodsRow(
                    secondCategoryId,
                    thirdlyCategoryId,
                    data.goodsId,
                    pos
                )
                dispatcher.unregisterCandidate(key, false)
            }
            return
        }
        // Without a dispatcher the stored payload for this position is dropped.
        if (CMSPageConfig.virtualAggregationThirdCategoryGoodsMap.containsKey(pos)) {
            CMSPageConfig.virtualAggregationThirdCategoryGoodsMap.remove(pos)
        }
    }

    /**
     * 测量字体的宽度
     */
    private fun measureViewWidth(textView: TextView, measureString: String): Int {
        // Width in pixels from the view's paint, with the fraction truncated.
        return textView.paint.measureText(measureString).toInt()
    }

    /**
     * Exposes the view binding so the bind methods reach views by field instead of by id lookup.
     */
    class ViewHolder(val mBind: VirtualThirdlyCategoryGoodsItemBinding) : BaseViewHolder(mBind.root)

}

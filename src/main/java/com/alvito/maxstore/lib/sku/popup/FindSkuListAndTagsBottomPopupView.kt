/*
 * Shows a bottom sheet where the user picks one SKU from a list, sees its prices, tags and
 * purchase limits, sets a quantity and confirms the choice. Builder collects the list, the
 * tracking fields and a Callback, and show() creates the popup through XPopup; the constructor
 * picks the starting SKU by matching goodsId. onCreate binds the views, renders currentBean,
 * builds the adapters and then wires the listeners. Tapping another spec chip replaces currentBean
 * and currentPosition together and renders again. The minus and plus buttons, the IME done action,
 * keyboard hiding and the confirm button each bound the quantity by buyMin and by buyLimit, or by
 * 9999 when buyLimit is 0, and most taps report an element click with page, goods and price
 * fields.
 */
package com.alvito.maxstore.lib.sku.popup

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.router.Routers
import com.alvito.maxstore.lib.sku.R
import com.alvito.maxstore.lib.sku.adapter.FlowLayoutAdapter
import com.alvito.maxstore.lib.sku.adapter.GoodsTagsAdapter
import com.alvito.maxstore.lib.sku.adapter.SkuListTagsAdapter
import com.alvito.maxstore.lib.sku.bean.FindSkuListAndTagsBean
import com.alvito.maxstore.lib.sku.bean.Tag
import com.alvito.maxstore.lib.sku.util.GradientDrawableUtils
import com.alvito.maxstore.lib.sku.util.IconUtils
import com.alvito.maxstore.lib.sku.view.FlowLayout
import com.alvito.maxstore.lib.widget.GrayManagerView
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.lib.widget.utils.ClickTimeUtils.singleClick
import com.alvito.maxstore.lib.widget.utils.StringUtils
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureDispatcher
import com.alvito.maxstore_lib.buried.utils.exposure.ExposureTraceHelper
import com.alvito.maxstore_lib.buried.utils.tracking.ElementName
import com.alvito.maxstore_lib.buried.utils.tracking.Tracking
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingNames
import com.github.easyview.EasyImageView
import com.github.easyview.EasyTextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

import java.math.BigDecimal

import org.json.JSONObject

/**
 * Takes all of its input from builder. builder.ctx is the popup's context. builder.activity, when
 * non-null, is used to listen for the soft keyboard, and the confirm callback only fires when it
 * is present.
 */
class FindSkuListAndTagsBottomPopupView(val builder: Builder) : BottomPopupView(builder.ctx) {

    /**
     * Every view field below is lateinit and is assigned in initView. Reading one before onCreate
     * has run initView throws UninitializedPropertyAccessException.
     */
    private lateinit var ivClose: ImageView
    internal lateinit var ivGoodsImg: EasyImageView
    private lateinit var ivImageBangStick: EasyImageView
    private lateinit var ivUnit: ImageView
    private lateinit var tvPrice: TextView
    private lateinit var ivPurple: ImageView
    private lateinit var tvSpecName: TextView
    private lateinit var tvSpecTitle: TextView
    private lateinit var flowLayoutPromotionTag: FlowLayout
    private lateinit var flowLayoutGuideLabel: FlowLayout
    private lateinit var tvQuantityTitle: TextView
    private lateinit var tvSkuQuantityMinus: TextView
    private lateinit var tvSkuQuantityPlus: TextView
    private lateinit var tvLimitationTitle: TextView
    internal lateinit var etSkuQuantityInput: EditText
    internal lateinit var tvConfirm: EasyTextView
    private lateinit var skuListFlowLayout: FlowLayout
    private lateinit var llPresale: LinearLayout
    private lateinit var tvPresale: TextView

    private lateinit var ivDiscountUnit: ImageView
    private lateinit var tvDiscountPrice: TextView
    private lateinit var ivDiscountVIcon: ImageView
    private lateinit var tvDiscount: TextView
    private lateinit var rlDiscountPrice: RelativeLayout
    private lateinit var viewLine: View
    private lateinit var rlPurplePrice: RelativeLayout
    private lateinit var ivPurpleUnit: ImageView
    private lateinit var tvPurplePrice: TextView
    private lateinit var rlPrice: RelativeLayout
    private lateinit var rlOriginPrice: RelativeLayout
    private lateinit var ivOriginUnit: AppCompatImageView
    private lateinit var tvOriginPrice: TextView
    private lateinit var easyTvSavePrice: EasyTextView


    /**
     * Both GoodsTagsAdapter instances draw on one filtered tag list. goodsTagsAdapter gets the
     * tags whose mktFrontType is neither 90061 nor 90062, and goodsTagsAdapterLabel gets only
     * those two. Both are created in initData and refilled when the spec changes.
     */
    private lateinit var goodsTagsAdapter: GoodsTagsAdapter
    private lateinit var goodsTagsAdapterLabel: GoodsTagsAdapter
    private lateinit var skuListTagsAdapter: SkuListTagsAdapter

    /**
     * The SKU on screen, set in init from builder.list and replaced on a spec click. All price,
     * limit and tracking values are read from it, so it has to stay in step with currentPosition.
     */
    internal var currentBean: FindSkuListAndTagsBean? = null
    /**
     * Index into builder.list of the shown SKU. The tag filter and the VIP icon lookups read
     * builder.list at this index rather than currentBean, which is why onItemClick updates both
     * together.
     */
    private var currentPosition = 0
    /**
     * Set true just before a confirmed dismiss and false on close. While it is true, the
     * soft-input listener skips its quantity correction.
     */
    internal var isFromConfirmClick = false
    /**
     * Set to true when the quantity field is tapped through singleClick.
     */
    internal var isEtSkuQuantityInputClick = false

    /**
     * Runs during construction, before onCreate. updateCurrentPosition stores and returns the
     * index of the first item whose goodsId equals builder.goodsId, or returns 0, so the popup
     * opens on the requested SKU. With a null list, currentBean stays null.
     */
    init {
        currentBean = builder.list?.get(updateCurrentPosition())
    }

    override fun getImplLayoutId(): Int {
        return R.layout.sku_find_sku_list_and_tags_dialog
    }

    /**
     * The order matters: initView binds the lateinit views that updateView, initData and
     * initListener all touch. updateView renders currentBean, initData builds the adapters from
     * the item at currentPosition, and initListener then installs the handlers.
     */
    override fun onCreate() {
        super.onCreate()
        initView()
        updateView()
        initData()
        initListener()
    }

    /**
     * Removes the soft-input listener registered in initListener, so it no longer corrects the
     * quantity once the popup is gone. The confirm path also unregisters it before dismissing.
     */
    override fun onDismiss() {
        super.onDismiss()
        builder.activity?.let { KeyboardUtils.unregisterSoftInputChangedListener(it.window) }
    }

    private fun initView() {
        ivClose = findViewById(R.id.iv_close)
        ivGoodsImg = findViewById(R.id.iv_goods_img)
        ivImageBangStick = findViewById(R.id.iv_image_bang_stick)
        ivUnit = findViewById(R.id.iv_unit)
        tvPrice = findViewById(R.id.tv_price)
        tvSpecName = findViewById(R.id.tv_spec_name)
        tvSpecTitle = findViewById(R.id.tv_spec_title)
        flowLayoutPromotionTag = findViewById(R.id.flow_layout_promotion_tag)
        flowLayoutGuideLabel = findViewById(R.id.flow_layout_guide_label)
        tvQuantityTitle = findViewById(R.id.tv_quantity_title)
        tvSkuQuantityMinus = findViewById(R.id.tv_sku_quantity_minus)
        tvSkuQuantityPlus = findViewById(R.id.tv_sku_quantity_plus)
        tvLimitationTitle = findViewById(R.id.tv_limitation_title)
        etSkuQuantityInput = findViewById(R.id.et_sku_quantity_input)
        tvConfirm = findViewById(R.id.tv_confirm)
        skuListFlowLayout = findViewById(R.id.sku_list_flow_layout)
        llPresale = findViewById(R.id.ll_presale)
        tvPresale = findViewById(R.id.tv_presale)


        ivDiscountUnit = findViewById(R.id.iv_discount_unit)
        tvDiscountPrice = findViewById(R.id.tv_discount_price)
        ivDiscountVIcon = findViewById(R.id.iv_discount_v_icon)
        tvDiscount = findViewById(R.id.tv_discount)
        rlDiscountPrice = findViewById(R.id.rl_discount_price)
        viewLine = findViewById(R.id.view_line)
        rlPurplePrice = findViewById(R.id.rl_purple_price)
        ivPurpleUnit = findViewById(R.id.iv_purple_unit)
        ivPurple = findViewById(R.id.iv_purple)
        tvPurplePrice = findViewById(R.id.tv_purple_price)
        rlPrice = findViewById(R.id.rl_price)
        rlOriginPrice = findViewById(R.id.rl_origin_price)
        ivOriginUnit = findViewById(R.id.iv_origin_unit)
        tvOriginPrice = findViewById(R.id.tv_origin_price)
        easyTvSavePrice = findViewById(R.id.easy_tv_save_price)
    }

    /**
     * Builds the spec chips from the whole builder.list and marks currentPosition as checked. When
     * filterList() yields null or an empty list, both tag FlowLayouts are hidden but still receive
     * empty adapters. This keeps the lateinit adapters assigned so onItemClick can call setNewData
     * later.
     */
    private fun initData() {
        skuListTagsAdapter = SkuListTagsAdapter(builder.list)
        skuListFlowLayout.setAdapter(skuListTagsAdapter)
        skuListTagsAdapter.setCheckedPosition(currentPosition)

        val filterList = filterList()
        if (filterList.isNullOrEmpty()) {
            flowLayoutPromotionTag.isVisible = false
            flowLayoutGuideLabel.isVisible = false

            goodsTagsAdapter = GoodsTagsAdapter(arrayListOf())
            flowLayoutPromotionTag.setAdapter(goodsTagsAdapter)
            goodsTagsAdapterLabel = GoodsTagsAdapter(arrayListOf())
            flowLayoutGuideLabel.setAdapter(goodsTagsAdapterLabel)
        } else {
            flowLayoutPromotionTag.isVisible = true
            flowLayoutGuideLabel.isVisible = true

            goodsTagsAdapter =
                GoodsTagsAdapter(getGoodsTagListFromMkFrontType(tags = filterList))
            flowLayoutPromotionTag.setAdapter(goodsTagsAdapter)

            goodsTagsAdapterLabel =
                GoodsTagsAdapter(getGoodsTagListFromMkFrontType(isNormalTag = false, tags = filterList))
            flowLayoutGuideLabel.setAdapter(goodsTagsAdapterLabel)
        }
    }

    /**
     * Returns the promotion tags of the item at currentPosition without those whose mktFrontType
     * is 9003, 9004 or 9006, keeping their order. It returns null when the item has no tags and an
     * empty list when every tag was removed; callers treat both the same. Matching is exact string
     * equality, so 90061 and 90062 pass through and are split later by
     * getGoodsTagListFromMkFrontType.
     */
    private fun filterList(): ArrayList<Tag>? {
        val tags = arrayListOf<Tag>()
        val tagsList: ArrayList<Tag>? = builder.list?.get(currentPosition)?.promotionTag?.tags
        if (tagsList.isNullOrEmpty()) {
            return null
        } else {
            for (item in tagsList) {
                if (!TextUtils.equals(item.mktFrontType, "9003") &&
                    !TextUtils.equals(item.mktFrontType, "9004") &&
                    !TextUtils.equals(item.mktFrontType, "9006")) {
                    tags.add(item)
                }
            }
            return tags
        }
    }

    /**
     * Renders currentBean into the bound views: image, corner image, presale notice, price rows,
     * save amount, weight, buy limits, default quantity and confirm button. It runs from onCreate
     * and again on every spec change, so each branch sets both its shown and its hidden state.
     * Dropping an else would leave the previous SKU's content on screen.
     */
    private fun updateView() {
        Glide.with(builder.ctx)
            .load(currentBean?.imgUrl)
            .placeholder(R.mipmap.main_mall_place_holder)
            .into(ivGoodsImg)

        val promotionTag = currentBean?.promotionTag
        // The corner image appears only when there are at least two tags and the first tag's type,
        // as a string, equals 2. Its image is that first tag's mktIcon. With a single tag, or any
        // other first type, it is hidden.
        if (promotionTag?.tags != null && promotionTag?.tags!!.size > 1 && TextUtils.equals(promotionTag?.tags!![0].type.toString(), "2")) {
            ivImageBangStick.visibility = View.VISIBLE
            Glide.with(ivImageBangStick)
                .load(promotionTag?.tags!![0].mktIcon)
                .placeholder(R.mipmap.main_mall_place_holder)
                .into(ivImageBangStick)
        } else {
            ivImageBangStick.visibility = View.GONE
        }

        // The presale notice needs both advanceSale true and a non-null sendGoodsTimeStart. The
        // millis value is formatted as yyyy-MM-dd and placed between two fixed phrases.
        if (currentBean?.advanceSale == true && currentBean?.sendGoodsTimeStart != null) {
            llPresale.visibility = View.VISIBLE
            val presaleText =
                buildString {
                    append("现在下单")
                    append(TimeUtils.millis2String(currentBean?.sendGoodsTimeStart!!, "yyyy-MM-dd"))
                    append("起发货")
                }
            tvPresale.text = presaleText
        } else {
            llPresale.visibility = View.GONE
        }


        // Each price in dfPriceVo drives its own row on its own. A null value hides that row, so
        // any mix of the red, black, purple and underline rows can show at once.
        val redPrice = promotionTag?.dfPriceVo?.redPrice
        val blackPrice:Double? = promotionTag?.dfPriceVo?.blackPrice    // vip
        val purplePrice:Double? = promotionTag?.dfPriceVo?.purplePrice  // 紫价
        val underlinePrice:Double? = promotionTag?.dfPriceVo?.underlinePrice    // 划线价
        val saveMoney = promotionTag?.dfPriceVo?.saveMoney

        // The save amount goes through BigDecimal of the Double's string form and then
        // getBigDecimalString. It is appended to text_save_price and shown on a right-to-left
        // gradient background.
        if (saveMoney != null) {
            easyTvSavePrice.visibility = View.VISIBLE
            easyTvSavePrice.text = easyTvSavePrice.resources.getString(R.string.text_save_price) + getBigDecimalString(BigDecimal(saveMoney.toString()).toString())
            val gradientDrawable = GradientDrawableUtils.generateGradientDrawable("#FF9049", "#FF5757", GradientDrawable.Orientation.RIGHT_LEFT)
            easyTvSavePrice.background = gradientDrawable
        } else {
            easyTvSavePrice.visibility = View.GONE
        }

        // This row shows blackPrice through plain Double.toString, while the other rows pass
        // through getBigDecimalString, so 12.0 appears as 12.0 here. The V icon comes from the
        // first tag with mktFrontType 600001 and is loaded only when that URL is non-empty.
        if (blackPrice != null) {
            rlDiscountPrice.visibility = View.VISIBLE
            val discount = promotionTag?.discount
            val finalPriceBlack = blackPrice.toString()
            val vipBlackIconUrl = getVipBlackIconUrl()
            val vipBlackTextUrl = getVipBlackTextUrl()
            Glide.with(builder.ctx)
                .load("https://cdn.example/images/price_unit.png")
                .into(ivDiscountUnit)
            tvDiscountPrice.text = finalPriceBlack
            if (!vipBlackIconUrl.isNullOrEmpty()) {
                Glide.with(ivDiscountVIcon)
                    .load(vipBlackIconUrl)
                    .into(ivDiscountVIcon)
            }

            // The discount label needs discountTagShow == 1 and a non-empty discount string. The
            // string is parsed as a Double and reduced to plain form: 8.50 gives 8.5 and 9.0 gives
            // 9. A string that fails to parse gives an empty result and hides the label. When the
            // 600001 tag has mktText, the label is that text, then the number, then 折; otherwise
            // it is just the number.
            if (promotionTag?.discountTagShow == 1 && !discount.isNullOrEmpty()) {
                val showDiscount = discount.let {
                    runCatching {
                        BigDecimal.valueOf(it.toDouble()).stripTrailingZeros().toPlainString()
                    }.getOrDefault("")
                }
                if (showDiscount.isEmpty()) {
                    tvDiscount.isVisible = false
                } else {
                    tvDiscount.isVisible = true
                    tvDiscount.text = if (vipBlackTextUrl.isNullOrEmpty()) showDiscount else "$vipBlackTextUrl${showDiscount}折"
                }
            } else {
                tvDiscount.isVisible = false
            }

        } else {
            rlDiscountPrice.visibility = View.GONE
        }

        // Red price row. For a redPrice of 19.9, the text is BigDecimal("19.9").toString() passed
        // through getBigDecimalString.
        if (redPrice != null) {
            rlPrice.visibility = View.VISIBLE
            Glide.with(builder.ctx)
                .load("https://cdn.example/images/price_unit.png")
                .into(ivUnit)

            tvPrice.text = getBigDecimalString(BigDecimal(redPrice.toString()).toString())
        } else {
            rlPrice.visibility = View.GONE
        }

        if (purplePrice != null) {

            rlPurplePrice.isVisible = true
            Glide.with(builder.ctx)
                .load("https://cdn.example/images/price_unit.png")
                .into(ivPurpleUnit)

            tvPurplePrice.text = getBigDecimalString(BigDecimal(purplePrice.toString()).toString())

            // 按紫价文字宽度计算会员图标可用的最大宽度
            val screenWidth = ScreenUtils.getScreenWidth()  // 获取屏幕宽度
            // Icon room is the screen width minus 144dp of fixed spacing, minus the drawn width of
            // the purple price. On a 1080px screen at density 3, 144dp is 432px, which leaves
            // 648px. A price measuring 120px then leaves 528px, which
            // IconUtils.loadAppropriateIcon receives along with the full and small 11001 icon
            // URLs.
            val totalPaddingAndMargins = SizeUtils.dp2px(144F) // 总边距和填充
            val maxWidth = screenWidth - totalPaddingAndMargins
            // Measures the text set just above, so this line has to stay after that assignment.
            // Paint.measureText does not wait for a layout pass.
            val promotionTextMaxWidth = maxWidth - measureViewWidth(tvPurplePrice, tvPurplePrice.text.toString())

            IconUtils.loadAppropriateIcon(ivPurple.context, ivPurple, getVipIconUrl(), getVipSmallIconUrl(), promotionTextMaxWidth)

        } else {
            rlPurplePrice.isVisible = false
        }

        if (underlinePrice != null) {
            rlOriginPrice.visibility = View.VISIBLE
            Glide.with(builder.ctx)
                .load("https://cdn.example/images/price_unit.png")
                .into(ivOriginUnit)
            GrayManagerView.getInstance().setLayerGrayType(ivOriginUnit)
            tvOriginPrice.text = getBigDecimalString(BigDecimal(underlinePrice.toString()).toString())
        } else {
            rlOriginPrice.visibility = View.GONE
        }

        // The weight line is shown only for a non-empty specWeight, as the value followed by kg.
        val specWeight = currentBean?.specWeight
        if (specWeight.isNullOrEmpty()) {
            tvSpecName.isVisible = false
        } else {
            tvSpecName.isVisible = true
            tvSpecName.text = "重量: ${currentBean?.specWeight}kg"
        }

        // A buyLimit or buyMin of 0 gives no text for that part. With buyMin 2 and buyLimit 5, the
        // title is the minimum part, a space, then the limit part. With only one of them non-zero,
        // that part shows alone; with both 0 the title is cleared.
        val buyLimit = if (currentBean?.buyLimit == 0) "" else "限购${currentBean?.buyLimit}件"
        val buyMin = if (currentBean?.buyMin == 0) "" else "${currentBean?.buyMin}件起购"

        when {
            buyLimit.isEmpty() && buyMin.isEmpty() -> tvLimitationTitle.text = ""
            buyLimit.isNotEmpty() && buyMin.isEmpty() -> tvLimitationTitle.text = buyLimit
            buyLimit.isEmpty() && buyMin.isNotEmpty() -> tvLimitationTitle.text = buyMin
            else -> tvLimitationTitle.text = "$buyMin $buyLimit"
        }

        // Resets the quantity to buyMin, or to 1 when buyMin is 0, so each spec switch starts from
        // the new SKU's minimum. The cursor is then moved to the end of the text.
        etSkuQuantityInput.setText(if (currentBean?.buyMin == 0) "1" else currentBean?.buyMin.toString())
        etSkuQuantityInput.setSelection(etSkuQuantityInput.text.toString().length)

        // 售罄时确认按钮置灰并显示售罄文案
        val sold = promotionTag?.outOfStock

        // Out of stock only changes the confirm button's color and text. The button stays
        // clickable, and the confirm handler rejects the tap with a toast after its quantity
        // checks.
        if (sold == true) {
            tvConfirm.setBackgroundColor(builder.ctx.getColor(R.color.col_cccccc))
            tvConfirm.text = builder.ctx.resources.getString(R.string.text_sold_out_today)
        } else {
            tvConfirm.setBackgroundColor(builder.ctx.getColor(R.color.col_FF3FA6FF))
            tvConfirm.text = builder.ctx.resources.getString(R.string.text_add_cart)
        }
    }

    /**
     * Width in pixels of text drawn with the view's own Paint, truncated to Int.
     */
    private fun measureViewWidth(view: TextView, text: String): Int {
        val paint = view.paint
        return paint.measureText(text).toInt()
    }

    /**
     * Installs every handler. The minus, plus, IME done, soft-input and confirm paths all use the
     * same bounds: a lower bound of buyMin, or 1 when buyMin is 0, and an upper bound of buyLimit,
     * or 9999 when buyLimit is 0. After changing the value they call updateQuantityOperator to
     * recolor the buttons.
     */
    private fun initListener() {
        etSkuQuantityInput.singleClick {
            isEtSkuQuantityInputClick = true
        }

        // Close reports the click and then dismisses without calling the callback. onDismiss
        // removes the soft-input listener.
        ivClose.singleClick {
            updateElementClick(TrackingNames.Elements.close)

            isFromConfirmClick = false
            dismiss()
        }

        // Minus lowers the value by one only while it is above max(buyMin, 1). With buyMin 3, a 4
        // becomes 3, and the next press shows the minimum toast naming 3. With buyMin 0 the floor
        // is 1. An empty field does nothing and is not tracked.
        tvSkuQuantityMinus.setOnClickListener {
            val quantityInputValue = etSkuQuantityInput.text.toString()
            val bean = currentBean
            if (!TextUtils.isEmpty(quantityInputValue) && bean != null) {
                var currentQuantity = quantityInputValue.toInt()
                if (currentQuantity > maxOf(bean.buyMin!!, 1)) {
                    etSkuQuantityInput.setText((--currentQuantity).toString())
                    etSkuQuantityInput.setSelection(currentQuantity.toString().length)

                    updateQuantityOperator(currentQuantity)
                } else {
                    ToastUtil.show(builder.ctx, "最少购买${maxOf(bean.buyMin!!, 1)}件")
                }
                updateElementClick(TrackingNames.Elements.number)
            }
        }
        // Plus caps at 9999 when buyLimit is 0 and shows a stock toast at that cap. Otherwise it
        // caps at buyLimit: with buyLimit 5, the value stops at 5 and further presses show the
        // maximum toast. A negative buyLimit fails takeIf, so the press changes nothing but is
        // still tracked.
        tvSkuQuantityPlus.setOnClickListener {
            val quantityInputValue = etSkuQuantityInput.text.toString()
            val bean = currentBean
            if (!TextUtils.isEmpty(quantityInputValue) && bean != null) {
                var currentQuantity = quantityInputValue.toInt()
                if (bean.buyLimit == 0) {
                    if (currentQuantity < 9999) {
                        etSkuQuantityInput.setText((++currentQuantity).toString())
                        etSkuQuantityInput.setSelection(currentQuantity.toString().length)

                        updateQuantityOperator(currentQuantity)
                    } else {
                        ToastUtil.show(builder.ctx, "该商品库存不足")
                    }
                } else {
                    bean.buyLimit!!.takeIf {
                        it > 0
                    }?.let {
                        if (currentQuantity < it) {
                            etSkuQuantityInput.setText((++currentQuantity).toString())
                            etSkuQuantityInput.setSelection(currentQuantity.toString().length)

                            updateQuantityOperator(currentQuantity)
                        } else {
                            ToastUtil.show(builder.ctx, "最多购买${bean.buyLimit}件")
                        }
                    }
                }
                updateElementClick(TrackingNames.Elements.number)
            }
        }
        // On the keyboard's done action the typed value is normalized. The click is tracked for
        // every editor action, not only done. Returning false leaves the default IME handling in
        // place.
        etSkuQuantityInput.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                updateElementClick(TrackingNames.Elements.number)

                if (actionId == EditorInfo.IME_ACTION_DONE && currentBean != null) {
                    val quantityInput = etSkuQuantityInput.text.toString()
                    if (!TextUtils.isEmpty(quantityInput)) {
                        val currentQuantity = quantityInput.toInt()

                        // The branches are checked in order. At or below buyMin, the text is reset
                        // to buyMin, or to 1 when buyMin is 0, so with buyMin 2 typing 2 or 1
                        // gives 2. At or above buyLimit, the text is set to buyLimit. When
                        // buyLimit is 0, every value reaches that branch and only values above
                        // 9999 are rewritten, to 9999. Any other value keeps its text and the
                        // cursor moves to its end.
                        when {
                            currentQuantity <= currentBean!!.buyMin!! -> {
                                etSkuQuantityInput.setText(
                                    if (currentBean == null || currentBean!!.buyMin == 0)
                                        "1"
                                    else
                                        currentBean!!.buyMin.toString()
                                )
                                etSkuQuantityInput.setSelection(etSkuQuantityInput.text.toString().length)

                                updateQuantityOperator(etSkuQuantityInput.text.toString().toInt())
                            }

                            currentQuantity >= currentBean!!.buyLimit!! -> {
                                if (currentBean == null || currentBean!!.buyLimit == 0) {
                                    if (currentQuantity > 9999) {
                                        etSkuQuantityInput.setText("9999")
                                    }
                                } else {
                                    etSkuQuantityInput.setText(currentBean!!.buyLimit.toString())
                                }
                                etSkuQuantityInput.setSelection(etSkuQuantityInput.text.toString().length)

                                updateQuantityOperator(etSkuQuantityInput.text.toString().toInt())
                            }

                            else -> {
                                etSkuQuantityInput.setSelection(quantityInput.length)

                                updateQuantityOperator(currentQuantity)
                            }
                        }
                    } else {
                        // An empty field on done is filled with buyMin, or with 1 when buyMin is
                        // 0, and the buttons are recolored.
                        etSkuQuantityInput.setText(
                            if (currentBean == null || currentBean!!.buyMin == 0)
                                "1"
                            else
                                currentBean!!.buyMin.toString()
                        )
                        etSkuQuantityInput.setSelection(etSkuQuantityInput.text.toString().length)

                        updateQuantityOperator(etSkuQuantityInput.text.toString().toInt())
                    }
                }
                return false
            }

        })
        // Tapping the image routes to goods detail with currentBean's goodsId, or -1 when it is
        // missing. This tap is not tracked.
        ivGoodsImg.singleClick {
            Routers.with(context)
                .setUri("maxstore://main/goods/detail")
                .putLong("common_goods_id", currentBean?.goodsId ?: -1)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .route()
        }
        // Spec chip click. Tapping the chip that is already checked does nothing. Otherwise
        // currentBean and currentPosition are updated before updateView, because the icon and tag
        // helpers read builder.list at currentPosition while updateView reads currentBean.
        // updateView also resets the quantity to the new SKU's minimum.
        skuListFlowLayout.setOnItemClickListener(object : FlowLayout.OnItemClickListener {
            override fun onItemClick(
                parent: FlowLayout,
                adapter: FlowLayoutAdapter,
                rowNumber: Int,
                position: Int
            ) {
                if (currentPosition != position) {
                    skuListFlowLayout.removeOnLayoutFinishListener()
                    skuListTagsAdapter.setCheckedPosition(position)
                    currentBean = skuListTagsAdapter.getItem(position) as FindSkuListAndTagsBean
                    currentPosition = position

                    updateView()

                    // When the new SKU has no tags left after filtering, both tag rows are hidden
                    // and their adapters keep the previous data. Otherwise both adapters get the
                    // newly split list.
                    val filterList = filterList()
                    if (filterList.isNullOrEmpty()) {
                        flowLayoutPromotionTag.isVisible = false
                        flowLayoutGuideLabel.isVisible = false
                    } else {
                        flowLayoutPromotionTag.isVisible = true
                        flowLayoutGuideLabel.isVisible = true

                        if (this@FindSkuListAndTagsBottomPopupView::goodsTagsAdapter.isInitialized) {
                            goodsTagsAdapter.setNewData(
                                getGoodsTagListFromMkFrontType(
                                    tags = filterList
                                )
                            )
                        }
                        if (this@FindSkuListAndTagsBottomPopupView::goodsTagsAdapterLabel.isInitialized) {
                            goodsTagsAdapterLabel.setNewData(
                                getGoodsTagListFromMkFrontType(
                                    isNormalTag = false,
                                    tags = filterList
                                )
                            )
                        }
                    }

                    updateElementClick(TrackingNames.Elements.specification)
                }
            }

        })
        // Runs only when builder.activity is non-null. When the keyboard closes (height 0 or less)
        // outside a confirm, the typed value gets the same correction as the IME done action, so
        // closing the keyboard another way still leaves a bounded value. Unlike the done action,
        // this path reports no click.
        builder.activity?.let {
            KeyboardUtils.registerSoftInputChangedListener(it) { height ->
                if (height <= 0 && !isFromConfirmClick) {

                    val quantityInput = etSkuQuantityInput.text.toString()
                    if (!TextUtils.isEmpty(quantityInput)) {
                        val currentQuantity = quantityInput.toInt()

                        when {
                            currentQuantity <= currentBean!!.buyMin!! -> {
                                etSkuQuantityInput.setText(
                                    if (currentBean == null || currentBean!!.buyMin == 0)
                                        "1"
                                    else
                                        currentBean!!.buyMin.toString()
                                )
                                etSkuQuantityInput.setSelection(etSkuQuantityInput.text.toString().length)

                                updateQuantityOperator(etSkuQuantityInput.text.toString().toInt())
                            }

                            currentQuantity >= currentBean!!.buyLimit!! -> {
                                if (currentBean == null || currentBean!!.buyLimit == 0) {
                                    if (currentQuantity > 9999) {
                                        etSkuQuantityInput.setText("9999")
                                    }
                                } else {
                                    etSkuQuantityInput.setText(currentBean!!.buyLimit.toString())
                                }
                                etSkuQuantityInput.setSelection(etSkuQuantityInput.text.toString().length)

                                updateQuantityOperator(etSkuQuantityInput.text.toString().toInt())
                            }

                            else -> {
                                etSkuQuantityInput.setSelection(quantityInput.length)

                                updateQuantityOperator(currentQuantity)
                            }
                        }
                    } else {
                        etSkuQuantityInput.setText(
                            if (currentBean == null || currentBean!!.buyMin == 0)
                                "1"
                            else
                                currentBean!!.buyMin.toString()
                        )
                        etSkuQuantityInput.setSelection(etSkuQuantityInput.text.toString().length)

                        updateQuantityOperator(etSkuQuantityInput.text.toString().toInt())
                    }
                }
            }
        }

        // Confirm validates in order and stops at the first failure. An empty field is filled with
        // the minimum and a minimum toast is shown. A value below buyMin is raised to buyMin. A
        // value above buyLimit, or above 9999 when buyLimit is 0, is lowered to that cap. Each of
        // these returns without confirming, so the user has to press again.
        tvConfirm.singleClick {
            updateElementClick(TrackingNames.Elements.addCart)

            var quantityInputValue = etSkuQuantityInput.text.toString()
            if (TextUtils.isEmpty(quantityInputValue)) {
                if (currentBean == null || currentBean!!.buyMin == 0) {
                    quantityInputValue = "1"
                    etSkuQuantityInput.setText(quantityInputValue)
                } else {
                    quantityInputValue = currentBean!!.buyMin.toString()
                    etSkuQuantityInput.setText(quantityInputValue)
                }
                etSkuQuantityInput.setSelection(etSkuQuantityInput.text.toString().length)

                ToastUtil.show(builder.ctx, "最少购买${currentBean!!.buyMin}件")
                return@singleClick
            } else if (quantityInputValue.toInt() < currentBean!!.buyMin!!) {
                quantityInputValue = currentBean!!.buyMin.toString()
                etSkuQuantityInput.setText(quantityInputValue)
                etSkuQuantityInput.setSelection(etSkuQuantityInput.text.toString().length)

                ToastUtil.show(builder.ctx, "最少购买${currentBean!!.buyMin}件")

                return@singleClick
            } else if (quantityInputValue.toInt() > (currentBean!!.buyLimit.takeIf { it != 0 } ?: 9999)) {
                when {
                    currentBean!!.buyLimit == 0 -> {
                        if (quantityInputValue.toInt() > 9999) {
                            quantityInputValue = "9999"
                            etSkuQuantityInput.setText(quantityInputValue)
                        }
                    }

                    else -> {
                        quantityInputValue = currentBean!!.buyLimit.toString()
                        etSkuQuantityInput.setText(quantityInputValue)
                    }
                }
                etSkuQuantityInput.setSelection(etSkuQuantityInput.text.toString().length)

                ToastUtil.show(builder.ctx, "最多购买${quantityInputValue}件")

                return@singleClick
            }

            // Stock is checked only after the quantity passes, so an out-of-stock SKU with a bad
            // quantity gets the quantity correction first.
            if (currentBean?.promotionTag?.outOfStock == true) {
                ToastUtil.show(builder.ctx, "商品库存不足")
                return@singleClick
            }
            // Hides the keyboard. Then, inside builder.activity's let, it unregisters the
            // listener, sets the confirm flag, dismisses, and passes currentBean and the quantity
            // string to the callback. With a null activity the popup stays open and no callback is
            // made.
            builder.activity?.let { KeyboardUtils.hideSoftInput(it) }
            builder.activity?.let {
                KeyboardUtils.unregisterSoftInputChangedListener(it.window)

                isFromConfirmClick = true
                dismiss()
                builder.callback?.confirm(this, currentBean!!, quantityInputValue)
            }
        }
    }

    /**
     * Returns "" for an empty input and otherwise the result of StringUtils.subZeroAndDot. The
     * callers here pass BigDecimal(value.toString()).toString(), which is never empty.
     */
    private fun getBigDecimalString(str: String): String {
        return if (str.isEmpty()) {
            ""
        } else StringUtils.subZeroAndDot(str)
    }

    // 更新 +、- 按钮 文字颜色 激活、置灰
    internal fun updateQuantityOperator(currentQuantity: Int) {
        // With a null currentBean, all three views are greyed. Minus is greyed whenever buyMin is
        // 0, or when the quantity is at or below a positive buyMin; a negative buyMin leaves its
        // color as it was. Plus is greyed at or above buyLimit, or at 9999 when buyLimit is 0.
        // With buyMin 2, buyLimit 5 and quantity 5, minus is dark and plus is grey.
        val bean = currentBean
        if (bean == null) {
            tvSkuQuantityMinus.setTextColor(builder.ctx.getColor(R.color.col_FFCCCCCC))
            tvSkuQuantityPlus.setTextColor(builder.ctx.getColor(R.color.col_FFCCCCCC))
            etSkuQuantityInput.setTextColor(builder.ctx.getColor(R.color.col_FFCCCCCC))
        } else {
            if (bean.buyMin == 0) {
                tvSkuQuantityMinus.setTextColor(builder.ctx.getColor(R.color.col_FFCCCCCC))
            } else {
                bean.buyMin!!.takeIf {
                    it > 0
                }?.let {
                    if (currentQuantity <= it) {
                        tvSkuQuantityMinus.setTextColor(builder.ctx.getColor(R.color.col_FFCCCCCC))
                    } else {
                        tvSkuQuantityMinus.setTextColor(builder.ctx.getColor(R.color.col_FF333333))
                    }
                }
            }

            if (bean.buyLimit == 0) {
                if (currentQuantity >= 9999) {
                    tvSkuQuantityPlus.setTextColor(builder.ctx.getColor(R.color.col_FFCCCCCC))
                } else {
                    tvSkuQuantityPlus.setTextColor(builder.ctx.getColor(R.color.col_FF333333))
                }
            } else {
                bean.buyLimit!!.let {
                    if (currentQuantity >= it) {
                        tvSkuQuantityPlus.setTextColor(builder.ctx.getColor(R.color.col_FFCCCCCC))
                    } else {
                        tvSkuQuantityPlus.setTextColor(builder.ctx.getColor(R.color.col_FF333333))
                    }
                }
            }
            etSkuQuantityInput.setTextColor(builder.ctx.getColor(R.color.col_FF333333))
        }
    }

    /**
     * Builds the click payload: the page from CMSPageConfig, the multi-spec panel module, the
     * element name, a subtitle chosen by builder.isShowStatus, SKU ids from currentBean, Builder's
     * goods fields, and the price and tag fields. When exposureTraceKey is non-empty, a trace id
     * is also added through ExposureTraceHelper. The payload is then sent with
     * Tracking.elementClickCms. org.json drops a key whose value is null, so null Builder fields
     * are simply absent.
     */
    internal fun updateElementClick(eleName: ElementName) {
        val properties = JSONObject().apply {
            put("df_pagename", CMSPageConfig.pageName)
            put("df_pageType", CMSPageConfig.pageTypeName)
            put("df_modulename", TrackingNames.Modules.mallMultiSpecificationPanel.value)
            put("df_elementname", eleName.value)
            put("df_contentSubtitle", if (!builder.isShowStatus) "限时抢购" else "Tab标签")
            put("df_spu_code", currentBean?.mallSpuId ?: "")
            put("df_content", builder.content)
            put("df_goodsname", builder.goodsname)

            put("df_snapuptime", builder.snapuptime)
            put("df_floorNum", builder.floorNum)
            put("df_goodsid", currentBean?.goodsId?.toString())
            appendSkuPanelBenchmarkFields(this, currentBean)

            builder.exposureTraceKey?.takeIf { it.isNotEmpty() }?.let { traceKey ->
                ExposureTraceHelper.putDfTraceIdForKey(builder.exposureDispatcher, traceKey, this)
            }
        }
        Tracking.elementClickCms(properties)
    }

    /**
     * Adds nothing when bean is null, and adds channel fields only when they are non-blank.
     * df_goodsPrice takes the first usable source: a non-blank bean.price, then the first positive
     * of the purple, red and black prices, then a non-blank promPrice. With price blank, purple
     * 0.0 and red 19.9, it sends 19.9. df_originalPrice is added only for a positive underline
     * price.
     */
    private fun appendSkuPanelBenchmarkFields(json: JSONObject, bean: FindSkuListAndTagsBean?) {
        if (bean == null) {
            return
        }
        builder.goodsChannelId?.takeIf { it.isNotBlank() }?.let {
            json.put("df_goodsChannelId", it)
        }
        builder.goodsChannel?.takeIf { it.isNotBlank() }?.let {
            json.put("df_goodsChannel", it)
        }
        val goodsPrice: Any? =
            bean.price?.takeIf { it.isNotBlank() }
                ?: bean.promotionTag?.dfPriceVo?.let { vo ->
                    vo.purplePrice?.takeIf { it > 0.0 }
                        ?: vo.redPrice?.takeIf { it > 0.0 }
                        ?: vo.blackPrice?.takeIf { it > 0.0 }
                }
                ?: bean.promotionTag?.promPrice?.takeIf { it.isNotBlank() }
        goodsPrice?.let { json.put("df_goodsPrice", it) }
        bean.promotionTag?.dfPriceVo?.underlinePrice?.takeIf { it > 0.0 }?.let { underline ->
            json.put("df_originalPrice", underline)
        }
        // Each tag contributes its mktCode, or its mktFrontType when the code is null or blank;
        // tags with neither are skipped. Duplicates collapse with the first order kept, so codes
        // A, A and then a blank code with front type B give A,B.
        bean.promotionTag?.tags?.let { tags ->
            val codes =
                tags.mapNotNull {
                    it.mktCode?.takeIf { code -> code.isNotBlank() }
                        ?: it.mktFrontType?.takeIf { code -> code.isNotBlank() }
                }.distinct()
            if (codes.isNotEmpty()) {
                json.put("df_marketTags", codes.joinToString(","))
            }
        }
    }

    /**
     * Scans builder.list for the first goodsId equal to builder.goodsId, storing that index in
     * currentPosition and returning it. With no match or a null list it returns 0 and leaves
     * currentPosition at its initial 0.
     */
    private fun updateCurrentPosition(): Int {
        // 按 goodsId 定位初始选中的规格
        builder.list?.apply {
            for (i in indices) {
                if (this[i].goodsId == builder.goodsId) {
                    currentPosition = i
                    return i
                }
            }
        }
        return 0
    }

    /**
     * Collects everything the popup reads: the SKU list, the tracking, trace and channel data, and
     * the Callback. Each setter returns the Builder for chaining. show() has to come last, because
     * the popup's constructor reads list and goodsId at once.
     */
    class Builder(val ctx: Context, val activity: FragmentActivity?) {
        internal var list: ArrayList<FindSkuListAndTagsBean>? = null
        internal var mallSpuId: Long? = null
        internal var goodsId: Long? = null
        internal var goodsname: String? = null
        internal var floorNum: String? = null
        internal var isShowStatus = false
        internal var content: String? = null

        internal var snapuptime: String? = null
        internal var isFromVirtual = false

        /** 埋点归因：ExposureDispatcher 与 traceKey，用于元素点击写入 df_traceId */
        internal var exposureDispatcher: ExposureDispatcher? = null
        internal var exposureTraceKey: String? = null

        /** 埋点：商品渠道 id 与名称 */
        internal var goodsChannelId: String? = null
        internal var goodsChannel: String? = null

        internal var callback: Callback? = null

        fun setCallback(call: Callback?): Builder {
            this.callback = call
            return this
        }

        fun setSkuList(list: ArrayList<FindSkuListAndTagsBean>?): Builder {
            this.list = list
            return this
        }

        /**
         * Stores the tracking fields; goodsId also picks the SKU that is first selected. content
         * and snapuptime default to null and, while null, are left out of the click payload.
         */
        fun setGrowingData(
            mallSpuId: Long?,
            goodsId: Long?,
            goodsname: String?,
            floorNum: String?,
            isShowStatus: Boolean,
            content: String? = null,
            snapuptime: String? = null,
            isFromVirtual: Boolean = false,
        ): Builder {
            this.mallSpuId = mallSpuId
            this.goodsId = goodsId
            this.goodsname = goodsname
            this.floorNum = floorNum
            this.isShowStatus = isShowStatus
            this.content = content
            this.snapuptime = snapuptime
            this.isFromVirtual = isFromVirtual
            return this
        }

        /** 设置曝光归因用的 Dispatcher 与 traceKey */
        fun setExposureTrace(dispatcher: ExposureDispatcher?, traceKey: String?): Builder {
            this.exposureDispatcher = dispatcher
            this.exposureTraceKey = traceKey
            return this
        }

        fun setGoodsChannelForTracking(channelId: String?, channelLabel: String?): Builder {
            goodsChannelId = channelId
            goodsChannel = channelLabel
            return this
        }

        /**
         * Builds a new popup from this Builder on each call. Auto-focus and the automatic soft
         * input are turned off, so the keyboard opens only when the user taps the quantity field.
         * A tap outside dismisses the popup without calling the callback.
         */
        fun show() {
            XPopup.Builder(ctx)
                .autoFocusEditText(false)
                .autoOpenSoftInput(false)
                .dismissOnTouchOutside(true)
                .asCustom(FindSkuListAndTagsBottomPopupView(this))
                .show()
        }
    }

    /**
     * confirm receives the popup, the chosen SKU and the validated quantity as the input field's
     * string. It is called right after dismiss().
     */
    interface Callback {
        fun confirm(
            popup: BottomPopupView,
            findSkuListAndTagsBean: FindSkuListAndTagsBean,
            goodsNum: String
        )

        fun cancel(popup: BottomPopupView)
    }

    /**
     * Splits tags by front type. The normal list keeps every tag except 90061 and 90062, and the
     * label list keeps only those two, so each tag lands in exactly one row. The order is kept and
     * a new ArrayList is returned.
     */
    private fun getGoodsTagListFromMkFrontType(isNormalTag: Boolean = true, tags:  ArrayList<Tag>): ArrayList<Tag> {
        val filteredList = tags.filter {
            if (isNormalTag) {
                !TextUtils.equals(it.mktFrontType, "90061") &&
                    !TextUtils.equals(it.mktFrontType, "90062")
            } else {
                TextUtils.equals(it.mktFrontType, "90061") ||
                    TextUtils.equals(it.mktFrontType, "90062")
            }
        }

        // 将过滤后的列表转换为新的 ArrayList<Tag>
        return ArrayList(filteredList)
    }


    /**
     * Loads the mktIcon of the 11001 tag into ivPurple, and does nothing when no such icon exists.
     */
    private fun showIvPurpleView() {
        val vipIconUrl = getVipIconUrl()
        if (vipIconUrl.isNullOrEmpty()) {
            return
        }
        Glide.with(builder.ctx)
            .load(vipIconUrl)
            .into(ivPurple)
    }

    /**
     * Returns the mktIcon of the first tag at currentPosition whose mktFrontType is 11001. Returns
     * null when there are no tags or none match.
     */
    private fun getVipIconUrl(): String? {
        val tagsList: ArrayList<Tag>? = builder.list?.get(currentPosition)?.promotionTag?.tags
        if (tagsList.isNullOrEmpty()) {
            return null
        } else {
            for (item in tagsList) {
                if (TextUtils.equals(item.mktFrontType, "11001")) {
                    return item.mktIcon
                }
            }
        }
        return null
    }


    /**
     * Same lookup as getVipIconUrl, but returns smallIcon. updateView passes the two URLs together
     * to IconUtils.
     */
    private fun getVipSmallIconUrl(): String? {
        val tagsList: ArrayList<Tag>? = builder.list?.get(currentPosition)?.promotionTag?.tags
        if (tagsList.isNullOrEmpty()) {
            return null
        } else {
            for (item in tagsList) {
                if (TextUtils.equals(item.mktFrontType, "11001")) {
                    return item.smallIcon
                }
            }
        }
        return null
    }

    /**
     * Returns the mktIcon of the first 600001 tag at currentPosition, or null. It becomes the V
     * icon of the black price row.
     */
    private fun getVipBlackIconUrl(): String? {
        val tagsList: ArrayList<Tag>? = builder.list?.get(currentPosition)?.promotionTag?.tags
        if (tagsList.isNullOrEmpty()) {
            return null
        } else {
            for (item in tagsList) {
                if (TextUtils.equals(item.mktFrontType, "600001")) {
                    return item.mktIcon
                }
            }
        }
        return null
    }


    /**
     * Returns the mktText of the first 600001 tag, or null. updateView puts it in front of the
     * discount number; without it, the bare number is shown.
     */
    private fun getVipBlackTextUrl(): String? {
        val tagsList: ArrayList<Tag>? = builder.list?.get(currentPosition)?.promotionTag?.tags
        if (tagsList.isNullOrEmpty()) {
            return null
        } else {
            for (item in tagsList) {
                if (TextUtils.equals(item.mktFrontType, "600001")) {
                    return item.mktText
                }
            }
        }
        return null
    }
}

/*
 * Shows a bottom sheet where the user picks one SKU from a list, sees its price, discount, presale
 * date, weight and purchase limits, sets a quantity and confirms. Builder collects the SKU list,
 * callback and tracking fields, and Builder.show hands a new instance to XPopup. Construction
 * picks the starting SKU by goodsId, then onCreate binds views, fills them from currentBean,
 * attaches the adapters and registers listeners. Picking another SKU tag swaps currentBean and
 * currentPosition and repaints. The quantity is clamped between buyMin and buyLimit (or 9999) on
 * several paths and checked again on confirm, and user actions post tracking events.
 */
package com.alvito.maxstore.lib.sku.popup

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.sku.R
import com.alvito.maxstore.lib.sku.adapter.GoodsTagsAdapter
import com.alvito.maxstore.lib.sku.adapter.SkuListTagsAdapter
import com.alvito.maxstore.lib.sku.bean.FindSkuListAndTagsBean
import com.alvito.maxstore.lib.sku.bean.Tag
import com.alvito.maxstore.lib.sku.view.FlowLayout
import com.alvito.maxstore.lib.widget.GrayManagerView
import com.alvito.maxstore.lib.widget.ToastUtil
import com.alvito.maxstore.lib.widget.utils.ClickTimeUtils.singleClick
import com.alvito.maxstore.lib.widget.utils.StringUtils
import com.alvito.maxstore_lib.buried.utils.GrowingIOUtils
import com.github.easyview.EasyImageView
import com.github.easyview.EasyTextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import java.math.BigDecimal
import org.json.JSONObject

/**
 * 运营频道-商品多规格面板
 */
@SuppressLint("ViewConstructor")
class FindSkuListAndTagsBottomPopupView2(val builder: Builder) :
    BottomPopupView(builder.ctx) {

    /**
     * Receives the panel's result; confirm is invoked after dismiss() with the selected bean and
     * the raw quantity text once it has passed the min/max checks.
     */
    interface Callback {
        /**
         * 确认
         */
        fun confirm(
            popup: BottomPopupView?,
            findSkuListAndTagsBean: FindSkuListAndTagsBean,
            goodsNum: String
        )

        /**
         * 取消
         */
        fun cancel(popup: BottomPopupView?)
    }

    /**
     * The layout must contain every id looked up in initView, or the lateinit fields fail on first
     * use.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.sku_find_sku_list_and_tags_dialog2
    }

    /**
     * View references are lateinit and only valid after initView runs in onCreate; updateView and
     * every listener touch them, so neither may run earlier.
     */
    private lateinit var ivClose: ImageView
    private lateinit var ivGoodsImg: EasyImageView
    private lateinit var tvPrice: TextView
    private lateinit var tvSpecName: TextView
    private lateinit var tvSpecTitle: TextView
    private lateinit var flowLayoutPromotionTag: FlowLayout

    private lateinit var tvQuantityTitle: TextView
    private lateinit var tvSkuQuantityMinus: TextView
    private lateinit var tvSkuQuantityPlus: TextView
    private lateinit var tvLimitationTitle: TextView
    private lateinit var etSkuQuantityInput: EditText
    private lateinit var tvConfirm: EasyTextView
    private lateinit var skuListFlowLayout: FlowLayout


    /**
     * Discount row: rlDiscountPrice is the container, and updateView shows or hides its children
     * depending on which of discount and discountPrice are present.
     */
    private lateinit var ivDiscountUnit: ImageView
    private lateinit var tvDiscountPrice: TextView
    private lateinit var ivDiscountVIcon: ImageView
    private lateinit var tvDiscount: TextView
    private lateinit var rlDiscountPrice: RelativeLayout

    /**
     * Original-price group, shown only when both promPrice and salePrice are non-empty.
     */
    private lateinit var ivOriginUnit: AppCompatImageView
    private lateinit var tvOriginPrice: TextView
    private lateinit var viewLine: View

    private lateinit var ivUnit: ImageView

    /**
     * Presale row, visible only for advance-sale SKUs with a start time.
     */
    private lateinit var llPresale: LinearLayout
    private lateinit var tvPresale: TextView

    /**
     * goodsTagsAdapter is assigned only when the filtered promotion list is non-empty; the code
     * reads it only inside the branch that assigns it.
     */
    private lateinit var goodsTagsAdapter: GoodsTagsAdapter
    private lateinit var skuListTagsAdapter: SkuListTagsAdapter

    @SuppressLint("SetTextI18n")
    private fun initView() {
        ivClose = findViewById(R.id.iv_close)
        ivGoodsImg = findViewById(R.id.iv_goods_img)
        ivImageBangStick = findViewById(R.id.iv_image_bang_stick)
        ivUnit = findViewById(R.id.iv_unit)
        tvPrice = findViewById(R.id.tv_price)
        tvSpecName = findViewById(R.id.tv_spec_name)
        tvSpecTitle = findViewById(R.id.tv_spec_title)
        flowLayoutPromotionTag = findViewById(R.id.flow_layout_promotion_tag)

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

        ivOriginUnit = findViewById(R.id.iv_origin_unit)
        tvOriginPrice = findViewById(R.id.tv_origin_price)
        viewLine = findViewById(R.id.view_line)
    }

    /**
     * Attaches the SKU tag adapter over the whole builder list, checks the tag at currentPosition
     * as chosen during construction, and builds the promotion tag row.
     */
    private fun initData() {
        skuListTagsAdapter = SkuListTagsAdapter(builder.list)
        skuListFlowLayout.adapter = skuListTagsAdapter
        skuListTagsAdapter.setCheckedPosition(currentPosition)

        val filterList = filterList()
        // Null means the SKU has no tags, and empty means every tag was filtered out; both hide
        // the row.
        if (filterList.isNullOrEmpty()) {
            flowLayoutPromotionTag.visibility = View.GONE
        } else {
            flowLayoutPromotionTag.visibility = View.VISIBLE
            goodsTagsAdapter = GoodsTagsAdapter(filterList)
            flowLayoutPromotionTag.adapter = goodsTagsAdapter
        }
    }

    /**
     * Returns the promotion tags of the SKU at currentPosition, in their original order, minus any
     * whose mktFrontType is 9003, 9004 or 9006. It returns null when the list or tags are null or
     * empty. Example: tags with types [9003, 1001] yield only the 1001 tag.
     */
    private fun filterList(): ArrayList<Tag>? {
        val newList = ArrayList<Tag>()
        // Reads builder.list rather than currentBean, so currentPosition must be kept in step with
        // the shown SKU.
        if (builder.list?.get(currentPosition)?.promotionTag?.tags.isNullOrEmpty()) return null
        builder.list?.get(currentPosition)?.promotionTag?.tags?.let {
            for (i in it.indices) {
                // The empty branch drops these three codes; every other tag falls through to the
                // add below.
                if (TextUtils.equals(it[i].mktFrontType, "9003") ||
                    TextUtils.equals(it[i].mktFrontType, "9004") ||
                    TextUtils.equals(
                        it[i].mktFrontType,
                        "9006"
                    )
                ) {
                } else {
                    newList.add(it[i])
                }
            }
        }
        return newList
    }


    /**
     * The SKU currently shown; view updates, validation, confirm and tracking all read it.
     */
    private var currentBean: FindSkuListAndTagsBean? = null
    /**
     * Index into builder.list. It is declared above init, so its 0 initialiser runs before init
     * and does not overwrite the value written by updateCurrentPosition.
     */
    private var currentPosition: Int = 0

    /**
     * Runs during construction, before onCreate, so currentBean is ready when updateView first
     * runs; a null list leaves currentBean null.
     */
    init {
        //首次进入sku面板，先显示上一页点击的规格
        currentBean = builder.list?.get(updateCurrentPosition())
    }

    /**
     * initView must precede updateView because of the lateinit views; listeners are registered
     * last, after the first paint.
     */
    override fun onCreate() {
        super.onCreate()
        initView()
        updateView()
        initData()
        initListener()
    }

    /**
     * Overlay image on the goods picture, loaded from the first promotion tag's mktIcon;
     * updateView sets its visibility.
     */
    private lateinit var ivImageBangStick: EasyImageView

    @SuppressLint("SetTextI18n")
    private fun updateView() {
        Glide.with(builder.ctx)
            .load(currentBean?.imgUrl)
            .placeholder(R.mipmap.main_mall_place_holder)
            .into(ivGoodsImg)
        // Requires more than one tag and a first tag of type 2; a single tag of type 2 hides the
        // overlay. toString lets the check work whatever type `type` holds.
        if (!currentBean?.promotionTag?.tags.isNullOrEmpty() &&
            currentBean?.promotionTag?.tags!!.size > 1 &&
            currentBean?.promotionTag?.tags!![0].type.toString() == "2"
        ) {
            ivImageBangStick.visibility = View.VISIBLE
            Glide.with(ivImageBangStick)
                .load(currentBean?.promotionTag?.tags!![0].mktIcon)
                .placeholder(R.mipmap.main_mall_place_holder)
                .into(ivImageBangStick)
        } else {
            ivImageBangStick.visibility = View.GONE
        }
        // Both advanceSale true and a non-null start time are needed; the millis are formatted as
        // yyyy-MM-dd inside the presale sentence.
        if (currentBean?.advanceSale == true && currentBean?.sendGoodsTimeStart != null) {
            llPresale.visibility = View.VISIBLE
            tvPresale.text =
                "现在下单" + TimeUtils.millis2String(currentBean!!.sendGoodsTimeStart!!, "yyyy-MM-dd") + "起发货"
        } else {
            llPresale.visibility = View.GONE
        }
        // The unit icon comes from a fixed remote image; the same image is reused for the
        // original-price and discount rows.
        Glide.with(builder.ctx)
            .load("https://bfd-prd.oss-cn-shanghai.aliyuncs.com/bfd/2022-04-26/3899d69743fb4c3696dce9a4fe417a3f.png")
            .into(ivUnit)

        // Falls back from promPrice to price to "0" only on null; an empty promPrice string is
        // passed on and getBigDecimalString turns it into "".
        tvPrice.text =
            getBigDecimalString(currentBean?.promotionTag?.promPrice ?: currentBean?.price ?: "0")

        // Original price needs both promPrice and salePrice; it shows salePrice, while tvPrice
        // above shows promPrice.
        if (currentBean?.promotionTag?.promPrice.isNullOrEmpty() || currentBean?.promotionTag?.salePrice.isNullOrEmpty()) {
            tvOriginPrice.visibility = View.GONE
            ivOriginUnit.visibility = View.GONE
            viewLine.visibility = View.GONE
        } else {
            tvOriginPrice.visibility = View.VISIBLE
            ivOriginUnit.visibility = View.VISIBLE
            viewLine.visibility = View.VISIBLE
            tvOriginPrice.text = getBigDecimalString(currentBean?.promotionTag?.salePrice)

            Glide.with(ivOriginUnit)
                .load("https://bfd-prd.oss-cn-shanghai.aliyuncs.com/bfd/2022-04-26/3899d69743fb4c3696dce9a4fe417a3f.png")
                .into(ivOriginUnit)

            GrayManagerView.getInstance().setLayerGrayType(ivOriginUnit)
        }

        // Only discountTagShow == 1 opens the discount row; any other value, including null, hides
        // the whole container.
        if (currentBean?.promotionTag?.discountTagShow == 1) {
            val discount = currentBean?.promotionTag?.discount
            val discountPrice = currentBean?.promotionTag?.discountPrice
            runCatching {
                tvDiscount.text =
                    if (!discount.isNullOrEmpty()) BigDecimal.valueOf(discount.toDouble())
                        .stripTrailingZeros().toPlainString() + "折" else "" + "折"
            }
            Glide.with(builder.ctx)
                .load("https://bfd-prd.oss-cn-shanghai.aliyuncs.com/bfd/2022-04-26/3899d69743fb4c3696dce9a4fe417a3f.png")
                .into(ivDiscountUnit)
            tvDiscountPrice.text = discountPrice
            // The four ifs cover each presence combination of discountPrice and discount, and
            // exactly one applies; when both are empty only the container is hidden and child
            // visibility is left as it was.
            if (discountPrice.isNullOrEmpty() && discount.isNullOrEmpty()) {
                rlDiscountPrice.visibility = View.GONE
            }
            // Discount only: the price text and its unit icon are hidden, and only the discount
            // label shows.
            if (discountPrice.isNullOrEmpty() && !discount.isNullOrEmpty()) {
                rlDiscountPrice.visibility = View.VISIBLE
                ivDiscountUnit.visibility = View.GONE
                tvDiscountPrice.visibility = View.GONE
                tvDiscount.visibility = View.VISIBLE
            }
            if (!discountPrice.isNullOrEmpty() && discount.isNullOrEmpty()) {
                rlDiscountPrice.visibility = View.VISIBLE
                ivDiscountUnit.visibility = View.VISIBLE
                tvDiscountPrice.visibility = View.VISIBLE
                tvDiscount.visibility = View.GONE
            }
            if (!discountPrice.isNullOrEmpty() && !discount.isNullOrEmpty()) {
                rlDiscountPrice.visibility = View.VISIBLE
                ivDiscountUnit.visibility = View.VISIBLE
                tvDiscountPrice.visibility = View.VISIBLE
                tvDiscount.visibility = View.VISIBLE
            }
        } else {
            rlDiscountPrice.visibility = View.GONE
        }

        //重量显示
        if (currentBean?.specWeight.isNullOrEmpty()) {
            tvSpecName.visibility = View.GONE
        } else {
            tvSpecName.visibility = View.VISIBLE
            // The weight label appends a kg suffix, so specWeight "1.5" is shown with "1.5kg".
            tvSpecName.text = "重量: " + currentBean?.specWeight + "kg"
        }


        // Limit label, empty when buyLimit is 0; buyLimit 5 produces a limit-of-5 label.
        val kg = if (currentBean?.buyLimit == 0)
            ""
        else
            "限购" + currentBean?.buyLimit.toString() + "件"


        // Minimum-purchase label, empty when buyMin is 0.
        val nums = if (currentBean?.buyMin == 0) {
            ""
        } else {
            currentBean?.buyMin.toString() + "件起购"
        }

        when {
            // The inline codes mark which labels are non-empty (limit first, minimum second); the
            // third branch is reached only with an empty limit and a non-empty minimum. With both
            // present, buyMin 2 and buyLimit 10 give the minimum label, then a space, then the
            // limit label.
            kg.isEmpty() && nums.isEmpty() -> {//00
                tvLimitationTitle.text = ""
            }
            kg.isNotEmpty() && nums.isEmpty() -> {//10
                tvLimitationTitle.text = kg
            }
            kg.isEmpty() -> {//01
                tvLimitationTitle.text = nums
            }
            else -> {//11
                tvLimitationTitle.text = "$nums $kg"
            }
        }

        // The default quantity is buyMin, or 1 when buyMin is 0; the cursor is then moved to the
        // end of the text.
        etSkuQuantityInput.setText("${if (currentBean?.buyMin == 0) "1" else currentBean?.buyMin.toString()}")
        etSkuQuantityInput.setSelection(etSkuQuantityInput.text.toString().length)


        //底部按钮
        if (currentBean?.promotionTag?.outOfStock == true) {
            // Only the color and label change here; the confirm listener does not read outOfStock.
            tvConfirm.setBackgroundColor(builder.ctx.getColor(R.color.col_cccccc))
            tvConfirm.text = builder.ctx.resources.getString(R.string.text_sold_out_today)
        } else {
            tvConfirm.setBackgroundColor(builder.ctx.getColor(R.color.col_FF3FA6FF))
            tvConfirm.text = builder.ctx.resources.getString(R.string.text_add_cart)
        }

    }

    /**
     * Registers every handler. Several of them parse the quantity text with toInt and read
     * currentBean's buyMin and buyLimit.
     */
    private fun initListener() {
        // Tapping the field only records the flag and a tracking event; clamping happens on Done
        // or when the keyboard hides.
        etSkuQuantityInput.singleClick {
            isEtSkuQuantityInputClick = true
            updateElementClick("数量")
        }
        ivClose.singleClick {
            updateElementClick("关闭")
            dismiss()
        }
        // Checks run in this order: non-empty text, then the minimum when buyMin ≥ 0, then the
        // maximum (buyLimit if positive, else 9999). Example with buyMin 2 and buyLimit 5: "1"
        // shows the minimum toast, "6" the maximum toast, and "3" dismisses and confirms with "3".
        tvConfirm.singleClick {

            if (etSkuQuantityInput.text.toString().isNotEmpty()) {
                if (currentBean?.buyMin!! >= 0) {
                    if (etSkuQuantityInput.text.toString().toInt() >= currentBean?.buyMin!!) {
                        if (currentBean?.buyLimit!! > 0) {
                            if (etSkuQuantityInput.text.toString().toInt() > currentBean?.buyLimit!!) {
                                com.alvito.maxstore.lib.widget.ToastUtil.show(
                                    builder.ctx,
                                    "最多购买${currentBean?.buyLimit}件"
                                )
                            } else {
                                // Set before dismiss so the keyboard-hide listener does not
                                // rewrite the field while the panel closes.
                                isFromConfirmClick = true
                                dismiss()
                                // The callback runs after dismiss and gets the raw input text, not
                                // a parsed number.
                                builder.callback?.confirm(
                                    this@FindSkuListAndTagsBottomPopupView2,
                                    currentBean!!,
                                    etSkuQuantityInput.text.toString()
                                )
                            }
                        } else {
                            // With no positive buyLimit the cap is 9999; "10000" is rejected and
                            // "9999" passes.
                            if (etSkuQuantityInput.text.toString().toInt() > 9999) {
                                com.alvito.maxstore.lib.widget.ToastUtil.show(
                                    builder.ctx,
                                    "最多购买9999件"
                                )
                            } else {
                                isFromConfirmClick = true
                                dismiss()
                                builder.callback?.confirm(
                                    this@FindSkuListAndTagsBottomPopupView2,
                                    currentBean!!,
                                    etSkuQuantityInput.text.toString()
                                )
                            }
                        }
                    } else {
                        com.alvito.maxstore.lib.widget.ToastUtil.show(
                            builder.ctx,
                            "最少购买${currentBean?.buyMin}件"
                        )
                    }
                } else {
                    // A negative buyMin skips the minimum check; the upper bound is applied as
                    // above.
                    if (currentBean!!.buyLimit > 0) {
                        if (etSkuQuantityInput.text.toString().toInt() > currentBean?.buyLimit!!) {
                            com.alvito.maxstore.lib.widget.ToastUtil.show(
                                builder.ctx,
                                "最多购买${currentBean?.buyLimit}件"
                            )
                        } else {
                            isFromConfirmClick = true
                            dismiss()
                            builder.callback?.confirm(
                                this@FindSkuListAndTagsBottomPopupView2,
                                currentBean!!,
                                etSkuQuantityInput.text.toString()
                            )
                        }
                    } else {
                        if (etSkuQuantityInput.text.toString().toInt() > 9999) {
                            com.alvito.maxstore.lib.widget.ToastUtil.show(
                                builder.ctx,
                                "最多购买9999件"
                            )
                        } else {
                            isFromConfirmClick = true
                            dismiss()
                            builder.callback?.confirm(
                                this@FindSkuListAndTagsBottomPopupView2,
                                currentBean!!,
                                etSkuQuantityInput.text.toString()
                            )
                        }
                    }
                }
            } else {
                // Empty input is rejected before any parsing.
                com.alvito.maxstore.lib.widget.ToastUtil.show(builder.ctx, "商品数量不能为空")
            }
            // Tracked after every confirm tap, including rejected ones.
            updateElementClick("加入购物车")
        }
        // The floor is max(buyMin, 1). With buyMin 0 and text "1" the minimum toast shows; with
        // buyMin 2 and text "3" the field becomes "2". Empty text or a null bean does nothing, not
        // even tracking.
        tvSkuQuantityMinus.setOnClickListener {
            val edit = etSkuQuantityInput.text.toString()
            if (edit.isNotEmpty() && currentBean != null) {
                if (edit.toInt() > maxOf(currentBean?.buyMin!!, 1)) {
                    val value = edit.toInt() - 1
                    val valueString = value.toString()
                    etSkuQuantityInput.setText(valueString)
                    etSkuQuantityInput.setSelection(valueString.length)
                    // Recolors the minus and plus buttons for the new value.
                    updateQuantityOperator(value)
                } else {
                    ToastUtil.show(builder.ctx, "最少购买${maxOf(currentBean?.buyMin!!, 1)}件")
                }
                updateElementClick("数量")
            }
        }
        // buyLimit 0 allows up to 9999, and a positive buyLimit allows up to that limit; a
        // negative buyLimit changes nothing and only tracks. Example: buyLimit 5 with text "5"
        // shows the maximum toast.
        tvSkuQuantityPlus.setOnClickListener {
            val edit = etSkuQuantityInput.text.toString()
            if (edit.isNotEmpty() && currentBean != null) {
                if (currentBean?.buyLimit == 0) {
                    if (edit.toInt() < 9999) {
                        val value = edit.toInt() + 1
                        val valueString = value.toString()
                        etSkuQuantityInput.setText(valueString)
                        etSkuQuantityInput.setSelection(valueString.length)
                        updateQuantityOperator(value)
                    } else {
                        // The 9999 ceiling shows a stock-shortage message rather than the buyLimit
                        // message.
                        ToastUtil.show(builder.ctx, "该商品库存不足")
                    }
                } else {
                    if (currentBean!!.buyLimit > 0) {
                        if (edit.toInt() < currentBean!!.buyLimit) {
                            val value = edit.toInt() + 1
                            val valueString = value.toString()
                            etSkuQuantityInput.setText(valueString)
                            etSkuQuantityInput.setSelection(valueString.length)
                            updateQuantityOperator(value)
                        } else {
                            ToastUtil.show(builder.ctx, "最多购买${currentBean?.buyLimit}件")
                        }
                    }
                }
                updateElementClick("数量")
            }
        }
        // On Done, empty text or any value ≤ buyMin is reset to the default (buyMin, or 1). A
        // value ≥ buyLimit is set to buyLimit, or capped at 9999 when buyLimit is 0. Returning
        // false leaves the action unconsumed.
        etSkuQuantityInput.setOnEditorActionListener { _, actionId, _ ->
            updateElementClick("数量")
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (currentBean == null) return@setOnEditorActionListener false
                if (etSkuQuantityInput.text.isNullOrEmpty()) {
                    etSkuQuantityInput.setText("${if (currentBean?.buyMin == 0) "1" else currentBean?.buyMin.toString()}")
                    etSkuQuantityInput.setSelection(etSkuQuantityInput.text.toString().length)
                    updateQuantityOperator(etSkuQuantityInput.text.toString().toInt())
                    return@setOnEditorActionListener false
                }
                // With buyMin 0, "0" becomes "1"; with buyMin 3, "3" is rewritten to the same "3".
                if (etSkuQuantityInput.text.toString().toInt() <= currentBean!!.buyMin!!) {
                    etSkuQuantityInput.setText("${if (currentBean?.buyMin == 0) "1" else currentBean?.buyMin.toString()}")
                    etSkuQuantityInput.setSelection(etSkuQuantityInput.text.toString().length)
                    updateQuantityOperator(etSkuQuantityInput.text.toString().toInt())
                } else if (etSkuQuantityInput.text.toString().toInt() >= currentBean!!.buyLimit) {
                    if (currentBean?.buyLimit == 0) {
                        if (etSkuQuantityInput.text.toString().toInt() > 9999) {
                            etSkuQuantityInput.setText("9999")
                        }
                    } else {
                        etSkuQuantityInput.setText(currentBean?.buyLimit.toString())
                    }
                    etSkuQuantityInput.setSelection(etSkuQuantityInput.text.toString().length)
                    updateQuantityOperator(etSkuQuantityInput.text.toString().toInt())
                } else {
                    etSkuQuantityInput.setSelection(etSkuQuantityInput.text.toString().length)
                    updateQuantityOperator(etSkuQuantityInput.text.toString().toInt())
                }
                return@setOnEditorActionListener false
            }
            false
        }
        ivGoodsImg.singleClick {
            updateElementClick("商品图片")
        }

        // A tap on the selected tag is ignored. Otherwise currentBean and currentPosition are
        // updated first, because updateView and filterList both read them.
        skuListFlowLayout.setOnItemClickListener { _, _, _, position ->
            if (currentPosition != position) {
                skuListFlowLayout.removeOnLayoutFinishListener()
                skuListTagsAdapter.setCheckedPosition(position)
                currentBean = skuListTagsAdapter.getItem(position) as FindSkuListAndTagsBean
                currentPosition = position
                updateView()
                val filterList = filterList()
                if (filterList.isNullOrEmpty()) {
                    flowLayoutPromotionTag.visibility = View.GONE
                } else {
                    flowLayoutPromotionTag.visibility = View.VISIBLE
                    goodsTagsAdapter = GoodsTagsAdapter(filterList)
                    flowLayoutPromotionTag.adapter = goodsTagsAdapter
                    // Refreshes the adapter, which was just built from filterList, with a second
                    // freshly computed list.
                    goodsTagsAdapter.setNewData(filterList())
                }
                updateElementClick("规格")
            }
        }
        // Registered only when an activity was given. When the keyboard hides (height ≤ 0) it
        // applies the same clamping as the Done action, unless a confirm already started
        // dismissing.
        builder.activity?.let {
            KeyboardUtils.registerSoftInputChangedListener(
                it
            ) { height ->
                //软键盘隐藏
                if (height <= 0 && !isFromConfirmClick) {
                    val s = etSkuQuantityInput.text.toString()
                    if (s.isEmpty()) {
                        etSkuQuantityInput.setText("${if (currentBean?.buyMin == 0) "1" else currentBean?.buyMin.toString()}")
                        etSkuQuantityInput.setSelection(etSkuQuantityInput.text.toString().length)
                        updateQuantityOperator(etSkuQuantityInput.text.toString().toInt())
                    } else {
                        // The same rules as the Done path: ≤ buyMin resets to the default, and ≥
                        // buyLimit goes to buyLimit or the 9999 cap.
                        if (s.toInt() <= currentBean!!.buyMin!!) {
                            etSkuQuantityInput.setText(
                                "${
                                    if (currentBean?.buyMin == 0) "1" else
                                        currentBean?.buyMin.toString()
                                }"
                            )

                            etSkuQuantityInput.setSelection(etSkuQuantityInput.text.toString().length)
                            updateQuantityOperator(
                                etSkuQuantityInput.text.toString().toInt()
                            )
                        } else if (s.toInt() >= currentBean!!.buyLimit) {
                            if (currentBean?.buyLimit == 0) {
                                if (s.toInt() > 9999) {
                                    etSkuQuantityInput.setText("9999")
                                }
                            } else {
                                etSkuQuantityInput.setText(currentBean?.buyLimit.toString())
                            }
                            etSkuQuantityInput.setSelection(
                                etSkuQuantityInput.text.toString().length
                            )
                            updateQuantityOperator(
                                etSkuQuantityInput.text.toString().toInt()
                            )
                        } else {
                            // An in-range value is kept and only the cursor and button colors are
                            // updated.
                            etSkuQuantityInput.setSelection(s.length)
                            updateQuantityOperator(s.toInt())
                        }

                    }
                }
            }
        }
    }

    /**
     * Returns "" for null or empty input; otherwise the text goes through
     * StringUtils.subZeroAndDot.
     */
    private fun getBigDecimalString(price: String?): String {
        return if (price.isNullOrEmpty()) "" else {
            StringUtils.subZeroAndDot(price)
        }
    }

    private var isEtSkuQuantityInputClick = false
    /**
     * Set only just before a confirming dismiss and never cleared, since the panel is closing.
     */
    private var isFromConfirmClick = false

    /**
     * Removes the keyboard listener from the activity window before the base dismissal work,
     * matching the registration in initListener.
     */
    override fun onDismiss() {
        builder.activity?.let { KeyboardUtils.unregisterSoftInputChangedListener(it.window) }
        super.onDismiss()
    }


    /**
     * Colors the minus button gray at the floor and the plus button gray at the ceiling; a null
     * bean grays all three controls. Example with buyMin 2, buyLimit 5 and quantity 5: minus is
     * dark and plus is gray.
     */
    private fun updateQuantityOperator(newQuantity: Int) {
        if (currentBean == null) {
            tvSkuQuantityMinus.setTextColor(builder.ctx.getColor(R.color.col_FFCCCCCC))
            tvSkuQuantityPlus.setTextColor(builder.ctx.getColor(R.color.col_FFCCCCCC))
            etSkuQuantityInput.setTextColor(builder.ctx.getColor(R.color.col_FFCCCCCC))
            return
        }

        // buyMin 0 keeps minus gray at every quantity; a negative buyMin leaves its color
        // unchanged.
        if (currentBean!!.buyMin == 0) {
            tvSkuQuantityMinus.setTextColor(builder.ctx.getColor(R.color.col_FFCCCCCC))
        } else if (currentBean!!.buyMin > 0) {
            if (newQuantity <= currentBean!!.buyMin) {
                tvSkuQuantityMinus.setTextColor(builder.ctx.getColor(R.color.col_FFCCCCCC))
            } else {
                tvSkuQuantityMinus.setTextColor(builder.ctx.getColor(R.color.col_FF333333))
            }
        }
        if (currentBean!!.buyLimit == 0) {
            if (newQuantity >= 9999) {
                tvSkuQuantityPlus.setTextColor(builder.ctx.getColor(R.color.col_FFCCCCCC))
            } else {
                tvSkuQuantityPlus.setTextColor(builder.ctx.getColor(R.color.col_FF333333))
            }
        } else {
            // A negative buyLimit makes every non-negative quantity reach this branch's gray
            // color.
            if (newQuantity >= currentBean!!.buyLimit) {
                tvSkuQuantityPlus.setTextColor(builder.ctx.getColor(R.color.col_FFCCCCCC))
            } else {
                tvSkuQuantityPlus.setTextColor(builder.ctx.getColor(R.color.col_FF333333))
            }
        }
        etSkuQuantityInput.setTextColor(builder.ctx.getColor(R.color.col_FF333333))
    }


    /**
     * Builds one tracking event and sends it through GrowingIOUtils.elementClickCms. Page name and
     * type come from CMSPageConfig, and the subtitle depends on isShowStatus. The SPU and goods
     * ids come from currentBean, so they follow the selected SKU rather than the Builder's ids.
     */
    private fun updateElementClick(elementname: String) {
        val jsonObject = JSONObject()
        jsonObject.put(
            "df_pagename",
            CMSPageConfig.pageName
        )
        jsonObject.put(
            "df_pageType",
            CMSPageConfig.pageTypeName
        )
        jsonObject.put("df_modulename", "多规格面板")
        jsonObject.put("df_elementname", elementname)
        jsonObject.put("df_contentSubTitle", if (!builder.isShowStatus) "限时抢购" else "Tab标签")
        jsonObject.put("df_spu_code", if (currentBean?.mallSpuId == null) "" else currentBean?.mallSpuId)
        jsonObject.put("df_content", builder.content)
        jsonObject.put("df_goodsname", builder.goodsname)
        jsonObject.put("df_snapuptime", builder.snapuptime)
        jsonObject.put("df_floorNum", builder.floorNum)
        jsonObject.put("df_goodsid", currentBean?.goodsId?.toString())
        GrowingIOUtils.elementClickCms(jsonObject)
    }

    /**
     * ctx is used for images, colors, strings and toasts. activity is optional and only enables
     * keyboard-hide clamping. list and callback may be left null.
     */
    class Builder(val ctx: Context, val activity: FragmentActivity?) {
        internal var mallSpuId: Long? = null
        internal var goodsId: Long? = null
        internal var goodsname: String? = null
        internal var content: String? = null
        internal var snapuptime: String? = null
        internal var floorNum: String? = null
        internal var isShowStatus = false
        internal var list: ArrayList<FindSkuListAndTagsBean>? = null
        internal var callback: Callback? = null
        fun setCallback(call: Callback): Builder {
            this.callback = call
            return this
        }

        fun setSkuList(list: ArrayList<FindSkuListAndTagsBean>?): Builder {
            this.list = list
            return this
        }

        /**
         * goodsId also selects the starting SKU in updateCurrentPosition; the stored mallSpuId is
         * not read in this class, since tracking uses currentBean's.
         */
        fun setGrowingData(
            mallSpuId: Long?,
            goodsId: Long?,
            goodsname: String?,
            floorNum: String?,
            isShowStatus: Boolean,
            content: String? = null,
            snapuptime: String? = null
        ): Builder {
            this.mallSpuId = mallSpuId
            this.goodsId = goodsId
            this.goodsname = goodsname
            this.floorNum = floorNum
            this.isShowStatus = isShowStatus
            this.content = content
            this.snapuptime = snapuptime
            return this
        }

        /**
         * Constructs the panel, so the SKU selection runs here; autofocus and auto-opened keyboard
         * are off, and a touch outside dismisses without calling the callback.
         */
        fun show() {
            XPopup
                .Builder(ctx)
                .autoFocusEditText(false)
                .autoOpenSoftInput(false)
                .dismissOnTouchOutside(true)
                .asCustom(FindSkuListAndTagsBottomPopupView2(this))
                .show()
        }

    }

    //更新当前点击商品的位置
    private fun updateCurrentPosition(): Int {
        // Returns the first index whose goodsId equals builder.goodsId and stores it in
        // currentPosition. With ids [11, 12, 13] and goodsId 12 the result is 1. No match or a
        // null list returns 0 and leaves currentPosition at 0.
        builder.list?.forEachIndexed { index, findSkuListAndTagsBean ->
            if (findSkuListAndTagsBean.goodsId == builder.goodsId) {
                currentPosition = index
                return index
            }
        }
        return 0
    }

}

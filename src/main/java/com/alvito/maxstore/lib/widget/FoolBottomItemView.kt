/*
 * Builds one item of a bottom bar: a title plus an icon whose text color and image switch between
 * a normal and a selected look. Callers fill a Builder and call build(), whose constructor
 * inflates the layout and applies the Builder data once. After that, setSelectStatus stores the
 * flag and re-runs setViewData, which sets the title, picks a color and hands the image to
 * setBottomItemIcon. The icon comes from a URL through Glide, or from a named SVG through
 * LoadingSvgImageUtils, with a drawable resource as the last fallback.
 */
package com.alvito.maxstore.lib.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGImageView
import com.alvito.maxstore.lib.widget.utils.LoadingSvgImageUtils

class FoolBottomItemView : FrameLayout {
    // UI
    private var tvTitle: TextView? = null
    private var ivIcon: SVGImageView? = null

    // Data Source
    private var mSelectStatus = false // 初始化选中状态
    /**
     * Holds every display setting. It stays null unless the Builder constructor is used, and
     * setViewData does nothing while it is null.
     */
    private var mBuilder: Builder? = null

    /**
     * Only this constructor calls initView, so it is the only one that produces a filled-in item.
     */
    constructor(builder: Builder) : super(builder.ctx) {
        mBuilder = builder
        initView()
    }

    /**
     * These constructors skip initView, so tvTitle, ivIcon and mBuilder stay null and
     * setSelectStatus only records the flag.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs, defStyleAttr
    )

    fun initView() {
        // With a null root the inflated layout's own layout_ attributes are not applied; addView
        // then gives it default FrameLayout params.
        val mView = LayoutInflater.from(context).inflate(R.layout.widget_fool_bottom_item_view, null)
        tvTitle = mView.findViewById(R.id.tv_title)
        ivIcon = mView.findViewById(R.id.iv_icon)
        this.addView(mView)

        // 设置Data
        setViewData()
    }

    /**
     * 设置当前选中的状态，并变换控件的显示状态
     *
     * @param isSelectStatus 是否为选中状态
     */
    fun setSelectStatus(isSelectStatus: Boolean) {
        // Every call redraws the title, color and icon, even when the state has not changed.
        mSelectStatus = isSelectStatus
        setViewData()
    }

    /**
     * 根据选中状态设置基础的UI数据
     */
    private fun setViewData() {
        if(mBuilder!=null) {
            // Text
            if(tvTitle != null) {
                tvTitle!!.text = mBuilder!!.title
            }
            // Selected uses selectTextColor and otherwise normalTextColor; the defaults are the
            // two colors parsed in Builder.
            if (mSelectStatus) {
                // Select
                if(tvTitle != null) {
                    tvTitle!!.setTextColor(mBuilder!!.selectTextColor)
                }
            } else {
                // normal
                if(tvTitle != null) {
                    tvTitle!!.setTextColor(mBuilder!!.normalTextColor)
                }
            }
            // Image
            setBottomItemIcon(mBuilder!!)
        }
    }

    /**
     * The source is chosen per state: a non-empty URL without ".svg" goes to Glide, and anything
     * else goes to a bundled SVG looked up by name.
     */
    private fun setBottomItemIcon(builder: Builder) {
        val svg: SVG?
        when (mSelectStatus) {
            true -> { // 选中状态
                // A null or empty URL, or one containing ".svg", is not sent to Glide. For
                // example, "a/b.svg" takes this branch and uses checkedSvgImageName, while
                // "a/b.png" is loaded by Glide below.
                if (builder.selectImage.isNullOrEmpty() || builder.selectImage!!.contains(".svg")) {
                    // With the Builder's default theme color the SVG is loaded as is, and any
                    // other color takes the recolor path. The comparison is on the exact string,
                    // so "#2c7dff" in lower case counts as a different color.
                    if (TextUtils.equals(builder.themeColor, "#2C7DFF")) {
                        val loadingSvgImageUtils = LoadingSvgImageUtils().getInstance()
                        svg = loadingSvgImageUtils?.getDefaultSvgInputStreamForFileName(
                            this.context, builder.checkedSvgImageName
                        )
                        // If the named SVG can't be loaded, the selected drawable resource is
                        // used. If that is unset too, the view keeps whatever it showed before.
                        if (svg != null) {
                            // 默认svg
                            ivIcon?.setSVG(svg)
                        } else if (builder.selectIconResource != null) {
                            // 默认svg都加载不到 则使用默认png图标
                            ivIcon?.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    builder.selectIconResource!!
                                )
                            )
                        }

                    } else {
                        val loadingSvgImageUtils = LoadingSvgImageUtils().getInstance()
                        // Asks for the SVG recolored with themeColor, and the result is passed to
                        // setImageURI.
                        val svgXML = loadingSvgImageUtils?.getDefinitionOriginSvgXMLForColors(
                            this.context, builder.checkedSvgImageName, builder.themeColor
                        )
                        if (svgXML != null) {
                            // 主题色svg xml
                            ivIcon?.setImageURI(svgXML)
                        } else if (builder.selectIconResource != null) {
                            // svg xml加载不到 则使用默认png图标
                            ivIcon?.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    builder.selectIconResource!!
                                )
                            )
                        }

                    }
                } else {
                    // 加载选中状态的图标
                    ivIcon?.let {
                        // For a remote icon, Glide loads the URL into the same SVGImageView that
                        // also shows the SVGs.
                        Glide.with(this.context).load(builder.selectImage).into(it)
                    }
                }
                // Gray layering is applied to rootView, which can be an ancestor of this item, and
                // only in the selected branch. An unselected refresh leaves it as the last
                // selection set it.
                if (builder.isMourningMode) {
                    // 开启灰色模式
                    GrayManagerView.getInstance().setLayerGrayType(rootView)
                } else {
                    GrayManagerView.getInstance().setLayerNoGrayType(rootView)
                }
            }
            false -> { // 未选中状态
                // This follows the same rule as the selected case but has no recolor step: an
                // unselected SVG is loaded as is by unCheckedSvgImageName, whatever themeColor
                // holds.
                if (builder.defaultImage.isNullOrEmpty() || builder.defaultImage!!.contains(".svg")) {
                    val loadingSvgImageUtils = LoadingSvgImageUtils().getInstance()
                    svg = loadingSvgImageUtils?.getDefaultSvgInputStreamForFileName(this.context, builder.unCheckedSvgImageName)
                    if (svg != null) {
                        // 默认svg
                        ivIcon?.setSVG(svg)
                    } else if (builder.normalIconResource != null) {
                        // 默认svg都加载不到 则使用默认png图标
                        ivIcon?.setImageDrawable(ContextCompat.getDrawable(context, builder.normalIconResource!!))
                    }
                } else {
                    // 加载未选中状态的图标
                    ivIcon?.let {
                        Glide.with(this.context).load(builder.defaultImage).into(it)
                    }
                }
            }
        }
    }

    // Builder
    class Builder (
        val ctx: Context,
    ) {
        /**
         * The fields are internal so FoolBottomItemView reads them directly, and every setter
         * returns this for chaining.
         */
        internal var title: String? = ""
        internal var normalIconResource: Int? = null
        internal var selectIconResource: Int? = null
        internal var checkedSvgImageName: String? = null
        internal var unCheckedSvgImageName: String? = null
        internal var selectImage: String? = null
        internal var defaultImage: String? = null

        internal var normalTextColor = Color.parseColor("#999999")
        internal var selectTextColor = Color.parseColor("#3FA6FF")
        /**
         * This literal is the value setBottomItemIcon compares against to skip recoloring, and
         * setThemeColor falls back to it when given null.
         */
        internal var themeColor:String ?= "#2C7DFF"
        internal var isMourningMode = false

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setNormalTextColor(normalTextColor: Int): Builder {
            this.normalTextColor = normalTextColor
            return this
        }

        fun setSelectTextColor(selectTextColor: Int): Builder {
            this.selectTextColor = selectTextColor
            return this
        }

        fun setNormalIconResource(normalIconResource: Int): Builder {
            this.normalIconResource = normalIconResource
            return this
        }

        fun setSelectIconResource(selectIconResource: Int): Builder {
            this.selectIconResource = selectIconResource
            return this
        }

        fun setCheckedSvgImageName(svgImageName: String): Builder {
            this.checkedSvgImageName = svgImageName
            return this
        }

        fun setUnCheckedSvgImageName(svgImageName: String): Builder {
            this.unCheckedSvgImageName = svgImageName
            return this
        }

        fun setNormalIconUrl(icon_url: String?): Builder {
            defaultImage = icon_url
            return this
        }

        fun setSelectIconUrl(select_icon_url: String?): Builder {
            selectImage = select_icon_url
            return this
        }

        fun setThemeColor(themeColor: String?): Builder {
            this.themeColor = themeColor ?: "#2C7DFF"
            return this
        }

        fun setMourningMode(mourningMode: Boolean): Builder {
            isMourningMode = mourningMode
            return this
        }

        /**
         * Each call makes a new view. The view keeps this Builder by reference, so setter calls
         * made later show up on its next setSelectStatus.
         */
        fun build(): FoolBottomItemView {
            return FoolBottomItemView(this)
        }
    }


}

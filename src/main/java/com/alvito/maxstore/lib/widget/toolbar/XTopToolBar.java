/*
 * Provides a title bar view with a left icon and a centred title. It inflates a fixed layout,
 * fills both views from XML attributes when it is built, and lets code change them later through a
 * Builder. The Builder only records the values that were set. Its applys passes the builder to the
 * toolbar's private applys, which writes each set value to the views. The views exist only after
 * init has run, so later changes depend on one of the attribute-taking constructors.
 */
package com.alvito.maxstore.lib.widget.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.alvito.maxstore.lib.widget.R;

/**
 * 自定义topbar
 */
public class XTopToolBar extends FrameLayout {

    /**
     * Left icon and centred title, both taken from the inflated layout in init; they stay null if
     * init never ran.
     */
    ImageView ivLeft;
    AppCompatTextView tvCenterTitle;

    /**
     * Does not call init, so nothing is inflated and the toolbar starts empty.
     */
    public XTopToolBar(Context context) {
        super(context);
    }

    public XTopToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public XTopToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public XTopToolBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attributeSet) {
        // Inflated without a parent, so the layout root's LayoutParams are not applied here; the
        // view is attached by addView at the end of init.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_xtop_toolbar_layout,
                null, false);
        //获取view
        tvCenterTitle = view.findViewById(R.id.tv_center_title);
        ivLeft = view.findViewById(R.id.iv_left);

        //获取自定义属性
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attributeSet,
                R.styleable.XTopToolBar, 0, 0);
        // Missing attributes fall back to defaults: the back icon for the image, and the
        // col_181818 colour for both the icon tint and the title text. An absent title gives a
        // null string, so no text is shown.
        int leftResId = typedArray.getResourceId(R.styleable.XTopToolBar_left_image_src,
                R.mipmap.res_icon_back);
        int leftTint = typedArray.getColor(R.styleable.XTopToolBar_left_image_tint,
                ContextCompat.getColor(getContext(), R.color.col_181818));
        ivLeft.setImageResource(leftResId);
        ivLeft.setColorFilter(leftTint);
        String centerTitle = typedArray.getString(R.styleable.XTopToolBar_center_title);
        int centerTitleColor = typedArray.getColor(R.styleable.XTopToolBar_center_title_color,
                ContextCompat.getColor(getContext(), R.color.col_181818));
        tvCenterTitle.setText(centerTitle);
        tvCenterTitle.setTextColor(centerTitleColor);
        //将当前布局添加到xml根布局上,不然view不可显示
        addView(view);
    }

    /**
     * Collects optional overrides. Each field uses a boxed or reference type, so null means "not
     * set" and leaves the view's current value alone. Setters return the builder for chaining, and
     * nothing reaches the views until applys is called.
     */
    public static class Builder {
        private XTopToolBar topToolBar;
        private Integer leftImgRes;
        private Integer leftImaTint;
        private String centerTitle;
        private Float centerTitleSize;
        private View.OnClickListener leftImaClick;
        private Typeface centerTitleStyle;

        public Builder(XTopToolBar topToolBar) {
            this.topToolBar = topToolBar;
        }

        public Builder setImgLeftRes(int imgLeftRes) {
            this.leftImgRes = imgLeftRes;
            return this;
        }

        public Builder setImgLeftTint(int imgLeftTint) {
            this.leftImaTint = imgLeftTint;
            return this;
        }

        public Builder setImgLeftClick(View.OnClickListener onClickListener) {
            this.leftImaClick = onClickListener;
            return this;
        }

        public Builder setCenterTitle(String centerTitle) {
            this.centerTitle = centerTitle;
            return this;
        }

        /**
         * The value goes to setTextSize(float), so it is read as sp.
         */
        public Builder setCenterTitleSize(float titleSize) {
            this.centerTitleSize = titleSize;
            return this;
        }


        public Builder setCenterTitleStyle(Typeface titleStyle) {
            this.centerTitleStyle = titleStyle;
            return this;
        }

        public void applys() {
            topToolBar.applys(this);
        }
    }

    /**
     * Each property is written only when its target view exists and the builder value was set, so
     * unset values keep what init or an earlier apply gave them. An empty title string counts as
     * unset, so the title cannot be cleared this way.
     */
    private void applys(Builder builder) {
        if (ivLeft != null && builder.leftImgRes != null) {
            ivLeft.setImageResource(builder.leftImgRes);
        }
        if (ivLeft != null && builder.leftImaTint != null) {
            ivLeft.setColorFilter(builder.leftImaTint);
        }
        if (ivLeft != null && builder.leftImaClick != null) {
            ivLeft.setOnClickListener(builder.leftImaClick);
        }

        if (tvCenterTitle != null && !TextUtils.isEmpty(builder.centerTitle)) {
            tvCenterTitle.setText(builder.centerTitle);
        }
        if (tvCenterTitle != null && builder.centerTitleSize != null) {
            tvCenterTitle.setTextSize(builder.centerTitleSize);
        }
        if (tvCenterTitle != null && builder.centerTitleStyle != null) {
            tvCenterTitle.setTypeface(builder.centerTitleStyle);
        }
    }
}

/*
 * A tab widget with a main label and a sub label, inflated from mall_category_tab_view and added
 * as its only child. Callers set both texts and then toggle selection. When selected, the given
 * color string colours the main text and fills the sub label's background behind white sub text;
 * otherwise fixed grey text colours and a transparent background are restored.
 */
package com.alvito.maxstore.mod.mall.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alvito.maxstore.mod.mall.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * Views are inflated only by the one- and two-argument constructors. With the other constructors, tvTab and
 * tvSubTab stay null.
 */
public class MallCategoryTabView extends FrameLayout {
    private TextView tvTab;
    private TextView tvSubTab;

    public MallCategoryTabView(Context context) {
        super(context);
        initView();
    }

    public MallCategoryTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MallCategoryTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MallCategoryTabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initView() {
        // With a null parent, the layout root's layout_ attributes are dropped, and addView gives
        // it FrameLayout's default params instead.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.mall_category_tab_view, null, false);
        tvTab = rootView.findViewById(R.id.tv_tab);
        tvSubTab = rootView.findViewById(R.id.tv_sub);
        addView(rootView);

    }

    /**
     * A null or empty value leaves the current label unchanged.
     */
    public void setTabText(String tabText) {
        if (TextUtils.isEmpty(tabText)) {
            return;
        }

        tvTab.setText(tabText);
    }

    /**
     * Returns an empty string when the views were never inflated.
     */
    public String getTabText() {
        if (tvTab == null) {
            return "";
        }

        return tvTab.getText().toString();
    }

    /**
     * Empty text hides the sub label and reports the change to VdsAgent. Non-empty text only sets
     * the text and does not change visibility.
     */
    public void setSubTabText(String subTabText) {
        if (TextUtils.isEmpty(subTabText)) {
            tvSubTab.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(tvSubTab, GONE);
            return;
        }

        tvSubTab.setText(subTabText);
    }

    public String getSubTabText() {
        if (tvSubTab == null) {
            return "";
        }

        return tvSubTab.getText().toString();
    }

    /**
     * colorString must be accepted by Color.parseColor, for example "#RRGGBB", or it throws
     * IllegalArgumentException. A null isSelected throws NullPointerException when it is unboxed.
     */
    public void switchSelectState(Boolean isSelected, String colorString) {
        if (isSelected) {
            tvTab.setTextColor(Color.parseColor(colorString));
            tvSubTab.setTextColor(ContextCompat.getColor(getContext(), R.color.col_ffffff));
            tvSubTab.setBackgroundColor(Color.parseColor(colorString));
        } else {
            tvTab.setTextColor(ContextCompat.getColor(getContext(), R.color.col_333333));
            tvSubTab.setTextColor(ContextCompat.getColor(getContext(), R.color.col_999999));
            tvSubTab.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.col_00000000));
        }
    }
}

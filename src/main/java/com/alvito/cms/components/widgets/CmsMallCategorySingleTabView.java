/*
 * Inflates a tab layout holding a main label and a sub label, and lets callers set, read and
 * recolour both. The setters and switchSelectState use the label fields directly, so they need a
 * constructor that ran initView. The getters instead return an empty string when the fields are
 * null. switchSelectState swaps both labels between a caller-given highlight colour and fixed
 * resource colours.
 */
package com.alvito.cms.components.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alvito.cms.components.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class CmsMallCategorySingleTabView extends FrameLayout {

    private TextView tvTab;
    private TextView tvSubTab;

    /**
     * This constructor and the two-argument attribute-set constructor inflate the layout. The other
     * attribute-set constructors leave tvTab and tvSubTab null.
     */
    public CmsMallCategorySingleTabView(@NonNull Context context) {
        super(context);
        // 初始化
        initView();
    }

    public CmsMallCategorySingleTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CmsMallCategorySingleTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CmsMallCategorySingleTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initView() {
        // Inflating with no parent drops the layout root's own layout_ attributes. addView then
        // gives it FrameLayout's default params, which match the parent in both directions.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.cms_main_mall_category_single_tab_view, null, false);
        tvTab = view.findViewById(R.id.tv_tab);
        tvSubTab = view.findViewById(R.id.tv_sub);
        addView(view);
    }

    public void setTabText(String content) {
        // Null or empty input is ignored, so the label keeps whatever text it had before.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        tvTab.setText(content);
    }

    public String getTabText() {
        if (tvTab == null) {
            return "";
        }
        return tvTab.getText().toString();
    }

    public void setSubTabText(String content) {
        // Null or empty input hides the sub label with GONE, so it takes no space in the layout.
        if (TextUtils.isEmpty(content)) {
            tvSubTab.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(tvSubTab,GONE);
        } else {
            tvSubTab.setText(content);
        }
    }

    public String getSubTabText() {
        if (tvSubTab == null) {
            return "";
        }
        return tvSubTab.getText().toString();
    }

    /**
     * colorValue goes through Color.parseColor, so it must be a form that method accepts, such as
     * "#FF5500"; otherwise it throws IllegalArgumentException. When selected, the main label takes
     * colorValue and the sub label becomes white text on a colorValue fill. When unselected, the
     * labels return to cms_col_333333 and cms_col_999999 over a cms_col_00000000 background.
     */
    public void switchSelectState(Boolean isSelect, String colorValue) {
        if (isSelect) {
            tvTab.setTextColor(Color.parseColor(colorValue));
            tvSubTab.setTextColor(ContextCompat.getColor(getContext(), R.color.cms_col_ffffff));
            tvSubTab.setBackgroundColor(Color.parseColor(colorValue));
        } else {
            tvTab.setTextColor(ContextCompat.getColor(getContext(), R.color.cms_col_333333));
            tvSubTab.setTextColor(ContextCompat.getColor(getContext(), R.color.cms_col_999999));
            tvSubTab.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.cms_col_00000000));
        }
    }
}

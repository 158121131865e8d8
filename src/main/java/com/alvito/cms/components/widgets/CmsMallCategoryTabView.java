/*
 * Tab view holding a main and a sub TextView from the cms_main_mall_category_tab_view layout, with
 * the same API and colouring rules as CmsMallCategorySingleTabView. Callers set labels through
 * setTabText and setSubTabText and change appearance with switchSelectState. These three touch the
 * label fields without a null check, so the layout must be inflated first. getTabText and
 * getSubTabText return an empty string when it is not.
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

public class CmsMallCategoryTabView extends FrameLayout {

    private TextView tvTab;
    private TextView tvSubTab;

    /**
     * This constructor and the two-argument attribute-set constructor inflate the layout. With
     * the other constructors the text views stay null.
     */
    public CmsMallCategoryTabView(@NonNull Context context) {
        super(context);
        // 初始化
        initView();
    }

    public CmsMallCategoryTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CmsMallCategoryTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CmsMallCategoryTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initView() {
        // The inflated root is attached through addView rather than as the inflate parent. It
        // therefore receives FrameLayout default params and fills this view in both directions.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.cms_main_mall_category_tab_view, null, false);
        tvTab = view.findViewById(R.id.tv_tab);
        tvSubTab = view.findViewById(R.id.tv_sub);
        addView(view);
    }

    public void setTabText(String content) {
        // An empty or null string leaves the current main label unchanged.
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
        // Empty or null content sets the sub label GONE instead of clearing its text.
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
     * Passing null for isSelect throws on unboxing. A selected tab shows its main label in
     * colorValue and a white sub label on a colorValue fill. An unselected one uses the fixed grey
     * resources and a cms_col_00000000 sub label background.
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

/*
 * LoadSir state that shows the loading layout over a hidden content view and swallows taps on
 * itself.
 */
package com.alvito.maxstore.lib.mvi.loadsir;

import android.content.Context;
import android.view.View;

import com.alvito.maxstore.lib.mvi.R;
import com.kingja.loadsir.callback.Callback;

/**
 * loading状态的回调，使用 widget_loadsir_loading_layout 布局，不显示成功页面
 */
public class LoadingCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.widget_loadsir_loading_layout;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public boolean getSuccessVisible() {
        return false;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        // Returning true stops LoadSir from passing a tap on this view to the reload listener.
        return true;
    }
}

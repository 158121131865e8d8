/*
 * LoadSir state built from the placeholder layout, whose taps never reach the reload listener.
 */
package com.alvito.maxstore.lib.mvi.loadsir;

import android.content.Context;
import android.view.View;

import com.alvito.maxstore.lib.mvi.R;
import com.kingja.loadsir.callback.Callback;

// 占位布局的回调，使用 widget_loadsir_placeholder_layout 布局
public class ShimmerCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.widget_loadsir_placeholder_layout;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        // true consumes the click before any reload listener runs.
        return true;
    }
}

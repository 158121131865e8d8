/*
 * Each newInstance call returns a new MallIndexFragment from its no-argument constructor and
 * ignores the context; that constructor must stay public, since this proxy lives in another
 * package.
 */
package com.didi.drouter.proxy;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;
import com.alvito.maxstore.mod.mall.ui.MallIndexFragment;

/**
 * Route proxy of {@link MallIndexFragment}: creates the fragment for the router without reflection (the DRouter
 * build plugin generates these; written here by hand). RouterLoader registers one per route.
 */
public class com_alvito_maxstore_mod_mall_ui_MallIndexFragment implements IRouterProxy {
    @Override
    public Object newInstance(Context context) {
        return new MallIndexFragment();
    }
}

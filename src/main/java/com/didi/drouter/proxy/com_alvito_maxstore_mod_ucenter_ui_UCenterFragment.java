/*
 * Each newInstance call returns a new UCenterFragment from its no-argument constructor and ignores
 * the context; that constructor must stay public, since this proxy lives in another package.
 */
package com.didi.drouter.proxy;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;
import com.alvito.maxstore.mod.ucenter.ui.UCenterFragment;

/**
 * Route proxy of {@link UCenterFragment}: creates the fragment for the router without reflection (the DRouter
 * build plugin generates these; written here by hand). RouterLoader registers one per route.
 */
public class com_alvito_maxstore_mod_ucenter_ui_UCenterFragment implements IRouterProxy {
    @Override
    public Object newInstance(Context context) {
        return new UCenterFragment();
    }
}

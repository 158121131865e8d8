/*
 * Holds the CMS staggered grid layout manager as a nested subclass; the private constructor keeps
 * the holder itself from being created, so callers build only the nested manager.
 */
package com.alvito.maxstore.mod.mall.view;

import com.alvito.cms.components.widgets.staggerdview.CmsFlapIndexedStaggeredGridLayoutManager;

/**
 * Holder of the mall's staggered grid layout manager: the CMS one.
 */
public final class IndexStaggerdGridLM {
    private IndexStaggerdGridLM() {
    }

    public static class FlapIndexedStaggeredGridLayoutManager extends CmsFlapIndexedStaggeredGridLayoutManager {
        public FlapIndexedStaggeredGridLayoutManager(int spanCount, int orientation) {
            super(spanCount, orientation);
        }
    }
}

/*
 * Exposes the CMS banner indicator under a mall type; only the (Context, AttributeSet) constructor
 * exists, which is the one layout inflation calls.
 */
package com.alvito.maxstore.mod.mall.view;

import android.content.Context;
import android.util.AttributeSet;

import com.alvito.cms.components.widgets.CmsComponentBannerIndicator;

/**
 * The mall's banner indicator: the CMS one (the bindings declare this type, so it is a subclass).
 */
public class FeatureBannerIndicator extends CmsComponentBannerIndicator {
    public FeatureBannerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

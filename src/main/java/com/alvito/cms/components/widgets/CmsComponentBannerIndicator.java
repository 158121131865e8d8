/*
 * Gives the banner library's DrawableIndicator a CMS class name for use in layouts, adding no
 * behaviour of its own.
 */
package com.alvito.cms.components.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.zhpan.indicator.DrawableIndicator;

/**
 * The page indicator of the CMS carousels (sliders, feature sliders, nav grids, sea-scape floors):
 * one drawable per page, the current page drawn with the checked drawable (or a bitmap tinted to
 * the theme colour). The drawing is the banner library's DrawableIndicator; this class gives it the
 * name the CMS layouts use.
 */
public class CmsComponentBannerIndicator extends DrawableIndicator {
    /**
     * Only the constructor XML inflation needs is declared, so creating the indicator in code also
     * needs the AttributeSet argument.
     */
    public CmsComponentBannerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

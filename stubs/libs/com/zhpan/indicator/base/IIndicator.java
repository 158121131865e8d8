// Stand-in for ViewPagerIndicator (com.github.zhpan-hui:viewpagerindicator, not served here): what a banner tells
// its page indicator. BannerViewPager reports the page count and the real (unlooped) page positions.
package com.zhpan.indicator.base;

public interface IIndicator {
    /** The number of real pages; called when the banner's data is set. */
    void setPageSize(int pageSize);

    void onPageSelected(int position);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageScrollStateChanged(int state);
}

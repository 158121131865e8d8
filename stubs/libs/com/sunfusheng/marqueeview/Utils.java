// Stand-in for MarqueeView (com.sunfusheng:marqueeview, not served here): its dp-to-px helper, the only part the app uses.
package com.sunfusheng.marqueeview;

import android.content.Context;

public final class Utils {
    private Utils() {
    }

    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}

// Stand-in for the old Android support library class that SmartRefreshLayout 2.1.0 (built before AndroidX) names:
// the one call it makes, answered by AndroidX ViewCompat.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {
    public static boolean isNestedScrollingEnabled(View view) {
        return androidx.core.view.ViewCompat.isNestedScrollingEnabled(view);
    }
}

// Stand-in for the old Android support library class that SmartRefreshLayout 2.1.0 (built before AndroidX) names:
// only met in its instanceof checks; the app uses AndroidX layouts, which never match.
package android.support.design.widget;

import android.content.Context;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}

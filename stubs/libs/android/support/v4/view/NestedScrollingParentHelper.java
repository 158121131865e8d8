// Stand-in for the old Android support library class that SmartRefreshLayout 2.1.0 (built before AndroidX) names:
// the AndroidX helper under its support-library name.
package android.support.v4.view;

import android.view.ViewGroup;

public class NestedScrollingParentHelper extends androidx.core.view.NestedScrollingParentHelper {
    public NestedScrollingParentHelper(ViewGroup viewGroup) {
        super(viewGroup);
    }
}

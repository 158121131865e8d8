// Stand-in for the old Android support library class that SmartRefreshLayout 2.1.0 (built before AndroidX) names:
// the AndroidX interface under its support-library name.
package android.support.v4.view;

public interface NestedScrollingChild extends androidx.core.view.NestedScrollingChild {
}

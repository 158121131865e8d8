// Stand-in for the Android support library class SmartRefreshLayout 2.1.0 (io.github.scwang90, served) is built
// against; the support library itself clashes with AndroidX here. It is the AndroidX class under its old name.
package android.support.v4.view;

public interface NestedScrollingParent extends androidx.core.view.NestedScrollingParent {
}

// Stand-in for the old Android support library (not served here), which the served SmartRefreshLayout 2.x AARs
// were built against: hands on to the AndroidX class that replaced it.
package android.support.v4.view.animation;

public class FastOutSlowInInterpolator extends androidx.interpolator.view.animation.FastOutSlowInInterpolator {
}

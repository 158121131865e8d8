// Stand-in for the old Android support library (not served here), which the served SmartRefreshLayout 2.x AARs
// were built against: hands on to the AndroidX class that replaced it.
package android.support.design.widget;

import android.content.Context;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
  /**
   * Unlike the support class, there is no AttributeSet constructor, so it cannot be inflated from
   * XML.
   */
  public CoordinatorLayout(Context context) {
    super(context);
  }
}

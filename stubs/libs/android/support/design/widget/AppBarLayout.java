// Stand-in for the old Android support library (not served here), which the served SmartRefreshLayout 2.x AARs
// were built against: hands on to the AndroidX class that replaced it.
package android.support.design.widget;

import android.content.Context;

public class AppBarLayout extends com.google.android.material.appbar.AppBarLayout {
  public interface OnOffsetChangedListener {
    void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
  }

  public AppBarLayout(Context context) {
    super(context);
  }

  /**
   * Unlike the support library, a listener added here can never be removed.
   */
  public void addOnOffsetChangedListener(final OnOffsetChangedListener listener) {
    super.addOnOffsetChangedListener(
        (com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener)
            (bar, offset) -> listener.onOffsetChanged(this, offset));
  }
}

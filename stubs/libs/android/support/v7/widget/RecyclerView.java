// Stand-in for the old Android support library (not served here), which the served SmartRefreshLayout 2.x AARs
// were built against: hands on to the AndroidX class that replaced it.
package android.support.v7.widget;

import android.content.Context;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
  /**
   * Only a Context constructor, unlike the support RecyclerView, so it cannot be inflated from
   * XML.
   */
  public RecyclerView(Context context) {
    super(context);
  }
}

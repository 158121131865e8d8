// Stand-in for the old Android support library (not served here), which the served SmartRefreshLayout 2.x AARs
// were built against: hands on to the AndroidX class that replaced it.
package android.support.v4.content;

import android.content.Context;

/**
 * Only getColor, of the support class's many methods.
 */
public class ContextCompat {
  public static int getColor(Context context, int id) {
    return androidx.core.content.ContextCompat.getColor(context, id);
  }
}

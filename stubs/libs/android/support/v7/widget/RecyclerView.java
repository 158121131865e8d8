// Stand-in for the Android support library class SmartRefreshLayout 2.1.0 (io.github.scwang90, served) is built
// against; the support library itself clashes with AndroidX here. It is the AndroidX class under its old name.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for XPopup (not served here): the loading popup of Builder.asLoading(): a spinner and a title.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.widget.LoadingView;

public class LoadingPopupView extends CenterPopupView {
  private CharSequence title;

  public LoadingPopupView(@NonNull Context context) { super(context); }

  /**
   * Only stores the title, so a title set after onCreate never appears here, whereas the library's
   * LoadingPopupView also updates the title text of a popup already shown.
   */
  public LoadingPopupView setTitle(CharSequence title) {
    this.title = title;
    return this;
  }

  @Override
  protected void onCreate() {
    super.onCreate();
    float d = getResources().getDisplayMetrics().density;
    LinearLayout box = new LinearLayout(getContext());
    box.setOrientation(LinearLayout.VERTICAL);
    box.setGravity(Gravity.CENTER);
    int pad = (int) (20 * d);
    box.setPadding(pad, pad, pad, pad);
    GradientDrawable bg = new GradientDrawable();
    bg.setColor(Color.parseColor("#CC000000"));
    bg.setCornerRadius(10 * d);
    box.setBackground(bg);
    box.addView(new LoadingView(getContext()), new LinearLayout.LayoutParams((int) (36 * d), (int) (36 * d)));
    if (title != null && title.length() > 0) {
      TextView tv = new TextView(getContext());
      tv.setText(title);
      tv.setTextColor(Color.WHITE);
      box.addView(tv);
    }
    getPopupContentView().addView(box);
  }
}

// Stand-in for Toasty (com.github.GrenderG:Toasty, package es.dmoral.toasty; not served here): builds a
// real android.widget.Toast with a tinted rounded label, configured through Toasty.Config.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public final class Toasty {
  private static final int DEFAULT_INFO_COLOR = Color.parseColor("#3F51B5");

  private static Typeface typeface = Typeface.DEFAULT;
  private static int textSizeSp = 16;
  private static boolean tintIcon = true;
  private static boolean allowQueue = true;
  /**
   * This stub stores the flag and Config copies it, but make never reads it, so toasts look the
   * same under a dark theme. In Toasty the flag takes part in choosing the toast's colours.
   */
  private static boolean supportDarkTheme = true;
  private static boolean rtl = false;
  private static int gravity = -1;
  private static int xOffset;
  private static int yOffset;
  private static Toast lastToast;

  private Toasty() {}

  public static Toast info(Context context, CharSequence message) {
    return info(context, message, Toast.LENGTH_SHORT, true);
  }

  public static Toast info(Context context, CharSequence message, int duration) {
    return info(context, message, duration, true);
  }

  public static Toast info(Context context, CharSequence message, int duration, boolean withIcon) {
    return make(context, message, DEFAULT_INFO_COLOR, duration, withIcon);
  }

  /** An info toast whose label is tinted with the colour resource {@code tintColorRes}. */
  public static Toast info(Context context, CharSequence message, int tintColorRes, int duration, boolean withIcon) {
    return make(context, message, context.getResources().getColor(tintColorRes, context.getTheme()), duration, withIcon);
  }

  private static synchronized Toast make(Context context, CharSequence message, int tintColor, int duration, boolean withIcon) {
    if (!allowQueue && lastToast != null) {
      lastToast.cancel();
    }
    Toast toast = Toast.makeText(context, message, duration);
    TextView label = new TextView(context);
    label.setText(message);
    label.setTypeface(typeface);
    label.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
    label.setTextColor(Color.WHITE);
    float density = context.getResources().getDisplayMetrics().density;
    int padH = (int) (24 * density);
    int padV = (int) (12 * density);
    label.setPadding(padH, padV, padH, padV);
    GradientDrawable background = new GradientDrawable();
    background.setCornerRadius(24 * density);
    background.setColor(tintColor);
    label.setBackground(background);
    label.setLayoutDirection(rtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
    // withIcon and tintIcon choose the info icon on the original; this label carries no icon.
    toast.setView(label);
    if (gravity != -1) {
      toast.setGravity(gravity, xOffset, yOffset);
    }
    lastToast = toast;
    return toast;
  }

  /** Settings shared by every toast; nothing changes until {@link #apply()}. */
  public static final class Config {
    private Typeface typeface = Toasty.typeface;
    private int textSize = Toasty.textSizeSp;
    private boolean tintIcon = Toasty.tintIcon;
    private boolean allowQueue = Toasty.allowQueue;
    private boolean supportDarkTheme = Toasty.supportDarkTheme;
    private boolean rtl = Toasty.rtl;
    private int gravity = Toasty.gravity;
    private int xOffset = Toasty.xOffset;
    private int yOffset = Toasty.yOffset;

    private Config() {}

    public static Config getInstance() {
      return new Config();
    }

    public Config tintIcon(boolean tintIcon) {
      this.tintIcon = tintIcon;
      return this;
    }

    public Config setToastTypeface(Typeface typeface) {
      this.typeface = typeface;
      return this;
    }

    public Config setTextSize(int sizeInSp) {
      this.textSize = sizeInSp;
      return this;
    }

    public Config allowQueue(boolean allowQueue) {
      this.allowQueue = allowQueue;
      return this;
    }

    public Config setGravity(int gravity, int xOffset, int yOffset) {
      this.gravity = gravity;
      this.xOffset = xOffset;
      this.yOffset = yOffset;
      return this;
    }

    public Config supportDarkTheme(boolean supportDarkTheme) {
      this.supportDarkTheme = supportDarkTheme;
      return this;
    }

    public Config setRTL(boolean rtl) {
      this.rtl = rtl;
      return this;
    }

    public void apply() {
      synchronized (Toasty.class) {
        Toasty.typeface = typeface;
        Toasty.textSizeSp = textSize;
        Toasty.tintIcon = tintIcon;
        Toasty.allowQueue = allowQueue;
        Toasty.supportDarkTheme = supportDarkTheme;
        Toasty.rtl = rtl;
        Toasty.gravity = gravity;
        Toasty.xOffset = xOffset;
        Toasty.yOffset = yOffset;
      }
    }
  }
}

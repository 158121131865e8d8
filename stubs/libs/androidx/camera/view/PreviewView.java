// Stand-in for CameraX's androidx.camera.view.PreviewView (androidx.camera:camera-view, not served
// here; ZXingLite's scan screen lays it out). There is no CameraX here: it is a plain FrameLayout
// that keeps its scale type; the scan stand-in (com.king.zxing) shows its frames inside it.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PreviewView extends FrameLayout {
  public enum ScaleType {
    FILL_START,
    FILL_CENTER,
    FILL_END,
    FIT_START,
    FIT_CENTER,
    FIT_END
  }

  private ScaleType scaleType = ScaleType.FILL_CENTER;

  public PreviewView(Context context) {
    super(context);
  }

  public PreviewView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public ScaleType getScaleType() {
    return scaleType;
  }

  /**
   * Only stores the value, whereas CameraX's PreviewView also rescales the camera preview to it.
   */
  public void setScaleType(ScaleType scaleType) {
    this.scaleType = scaleType;
  }
}

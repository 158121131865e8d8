// Stand-in for ZXingLite 2.x (com.github.jenly1314:zxing-lite, package com.king.zxing; not served
// here): the scan screen to extend. onCreate sets getLayoutId()'s layout (a bare PreviewView when it
// is 0) and calls initUI(), which finds the PreviewView (id "previewView"), calls initCameraScan()
// and starts the scanner. A code found goes to onScanResultCallback; when that returns false the
// screen finishes with RESULT_OK and CameraScan.SCAN_RESULT.
package com.king.zxing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.view.PreviewView;

import com.google.zxing.Result;

public class CaptureActivity extends AppCompatActivity implements CameraScan.OnScanResultCallback {
  protected PreviewView previewView;
  private CameraScan cameraScan;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    int layoutId = getLayoutId();
    if (layoutId != 0) {
      setContentView(layoutId);
    } else {
      setContentView(new PreviewView(this));
    }
    initUI();
  }

  /** The layout of the screen; it holds a PreviewView with the id getPreviewViewId(). 0: a bare preview. */
  public int getLayoutId() {
    // Returns 0 in this stub, so the screen shows only a bare PreviewView. ZXingLite instead
    // defaults to its own capture layout with a viewfinder.
    return 0;
  }

  /** The PreviewView's id: the app's "previewView" id. */
  public int getPreviewViewId() {
    return getResources().getIdentifier("previewView", "id", getPackageName());
  }

  public void initUI() {
    int id = getPreviewViewId();
    View found = id != 0 ? findViewById(id) : null;
    if (found instanceof PreviewView) {
      previewView = (PreviewView) found;
    } else {
      View root = findViewById(android.R.id.content);
      previewView = findPreview(root);
    }
    initCameraScan();
    startCamera();
  }

  private static PreviewView findPreview(View view) {
    if (view instanceof PreviewView) {
      return (PreviewView) view;
    }
    if (view instanceof android.view.ViewGroup) {
      android.view.ViewGroup group = (android.view.ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        PreviewView p = findPreview(group.getChildAt(i));
        if (p != null) return p;
      }
    }
    return null;
  }

  public void initCameraScan() {
    cameraScan = new DefaultCameraScan(this, previewView);
    cameraScan.setOnScanResultCallback(result -> {
      if (!onScanResultCallback(result)) {
        deliverDefault(result);
      }
      return true;
    });
  }

  public void startCamera() {
    if (cameraScan != null) {
      cameraScan.startCamera();
    }
  }

  public CameraScan getCameraScan() {
    return cameraScan;
  }

  @Override
  public boolean onScanResultCallback(Result result) {
    return false;
  }

  private void deliverDefault(Result result) {
    Intent data = new Intent();
    data.putExtra(CameraScan.SCAN_RESULT, result.getText());
    setResult(RESULT_OK, data);
    finish();
  }

  @Override
  protected void onDestroy() {
    if (cameraScan != null) {
      cameraScan.release();
    }
    super.onDestroy();
  }
}

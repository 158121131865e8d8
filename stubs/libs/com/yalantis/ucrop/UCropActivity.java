// Stand-in for uCrop (com.github.yalantis:ucrop, package com.yalantis.ucrop; not served here): shows
// the image of UCrop.EXTRA_INPUT_URI with cancel / done. Done crops the centred region of the asked
// aspect ratio (the whole image without one), scales it to the asked maximum size and writes it as
// JPEG to UCrop.EXTRA_OUTPUT_URI, then returns RESULT_OK with that Uri (UCrop.getOutput); a failure
// returns UCrop.RESULT_ERROR with UCrop.EXTRA_ERROR, cancel returns RESULT_CANCELED.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
  private Bitmap source;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Uri input = getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI);
    try {
      source = load(input);
    } catch (IOException | RuntimeException e) {
      fail(e);
      return;
    }

    LinearLayout root = new LinearLayout(this);
    root.setOrientation(LinearLayout.VERTICAL);
    root.setBackgroundColor(Color.BLACK);
    ImageView image = new ImageView(this);
    image.setScaleType(ImageView.ScaleType.FIT_CENTER);
    image.setImageBitmap(source);
    root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

    LinearLayout bar = new LinearLayout(this);
    bar.setGravity(Gravity.CENTER);
    Button cancel = new Button(this);
    cancel.setText(android.R.string.cancel);
    cancel.setOnClickListener(v -> {
      setResult(RESULT_CANCELED);
      finish();
    });
    Button done = new Button(this);
    done.setText(android.R.string.ok);
    done.setOnClickListener(v -> crop());
    bar.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
    bar.addView(done, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
    root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    setContentView(root);
  }

  private Bitmap load(Uri input) throws IOException {
    if (input == null) {
      throw new IOException("no input image");
    }
    try (InputStream in = getContentResolver().openInputStream(input)) {
      // The image is decoded as stored, at full size and without its EXIF rotation, while the real
      // uCrop turns it by the EXIF orientation and loads a sampled-down bitmap.
      Bitmap bitmap = in == null ? null : BitmapFactory.decodeStream(in);
      if (bitmap == null) {
        throw new IOException("cannot decode " + input);
      }
      return bitmap;
    }
  }

  private void crop() {
    Intent extras = getIntent();
    Uri output = extras.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
    try {
      if (output == null) {
        throw new IOException("no output uri");
      }
      int w = source.getWidth();
      int h = source.getHeight();
      float ratioX = extras.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
      float ratioY = extras.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
      int cropW = w;
      int cropH = h;
      if (ratioX > 0 && ratioY > 0) {
        float ratio = ratioX / ratioY;
        if (w / (float) h > ratio) {
          cropW = Math.max(1, Math.round(h * ratio));
        } else {
          cropH = Math.max(1, Math.round(w / ratio));
        }
      }
      // The crop window here is always centred and never rotated; the real activity lets the user
      // drag, zoom and rotate the image under the window before saving.
      Bitmap cropped = Bitmap.createBitmap(source, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
      int maxX = extras.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
      int maxY = extras.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
      if (maxX > 0 && maxY > 0 && (cropW > maxX || cropH > maxY)) {
        float scale = Math.min(maxX / (float) cropW, maxY / (float) cropH);
        cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropW * scale)),
            Math.max(1, Math.round(cropH * scale)), true);
      }
      int quality = extras.getIntExtra(UCrop.EXTRA_COMPRESSION_QUALITY, 90);
      try (OutputStream out = getContentResolver().openOutputStream(output)) {
        // The output is always JPEG here; the real activity reads a compression format option and
        // uses JPEG only when that option is absent.
        if (out == null || !cropped.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
          throw new IOException("cannot write " + output);
        }
      }
      setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
      finish();
    } catch (IOException | RuntimeException e) {
      fail(e);
    }
  }

  private void fail(Throwable error) {
    setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, error));
    finish();
  }
}

// Stand-in for Matisse (com.zhihu.android:matisse, package com.zhihu.matisse; not served here): the
// picker screen. It lists the device's media of the selection's types (MediaStore, newest first) in a
// grid drawn with the selection's image engine, lets the user tick up to maxSelectable items and, when
// capture is on, take a photo through the camera app (stored as the CaptureStrategy says). OK returns
// RESULT_OK with Matisse.EXTRA_RESULT_SELECTION (uris) and EXTRA_RESULT_SELECTION_PATH (paths); a
// photo just taken is returned at once; cancel or back returns RESULT_CANCELED.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * This picker does less than the real one: it has no album switcher and no preview screen. The
 * spec fields showPreview, originalable, originalMaxSize, autoHideToobar and mediaTypeExclusive
 * are never read here, so images and videos can be ticked together even when the spec asks for one
 * kind only.
 */
public class MatisseActivity extends Activity {
  private static final int REQUEST_CAPTURE = 24;
  private static final String STATE_CAPTURE_PATH = "matisse_capture_path";

  /** One media item: its content uri and file path (may be null). */
  private static final class Item {
    final Uri uri;
    final String path;

    Item(Uri uri, String path) {
      this.uri = uri;
      this.path = path;
    }
  }

  private final SelectionSpec spec = SelectionSpec.getInstance();
  private final List<Item> items = new ArrayList<>();
  private final List<Item> selected = new ArrayList<>();
  private GridAdapter adapter;
  private TextView title;
  private Button apply;
  private File captureFile;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRequestedOrientation(spec.orientation);
    if (savedInstanceState != null && savedInstanceState.getString(STATE_CAPTURE_PATH) != null) {
      captureFile = new File(savedInstanceState.getString(STATE_CAPTURE_PATH));
    }

    LinearLayout root = new LinearLayout(this);
    root.setOrientation(LinearLayout.VERTICAL);
    LinearLayout bar = new LinearLayout(this);
    bar.setGravity(Gravity.CENTER_VERTICAL);
    Button cancel = new Button(this);
    cancel.setText(android.R.string.cancel);
    cancel.setOnClickListener(v -> {
      setResult(RESULT_CANCELED);
      finish();
    });
    title = new TextView(this);
    title.setGravity(Gravity.CENTER);
    apply = new Button(this);
    apply.setText(android.R.string.ok);
    apply.setOnClickListener(v -> finishWith(selected));
    bar.addView(cancel);
    bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    bar.addView(apply);
    root.addView(bar);

    GridView grid = new GridView(this);
    grid.setNumColumns(Math.max(1, spec.spanCount));
    int gap = Math.round(2 * getResources().getDisplayMetrics().density);
    grid.setHorizontalSpacing(gap);
    grid.setVerticalSpacing(gap);
    adapter = new GridAdapter();
    grid.setAdapter(adapter);
    grid.setOnItemClickListener((parent, view, position, id) -> onCellClick(position));
    root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    setContentView(root);
    updateBar();
    loadMedia();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (captureFile != null) {
      outState.putString(STATE_CAPTURE_PATH, captureFile.getAbsolutePath());
    }
  }

  private void loadMedia() {
    final Context app = getApplicationContext();
    new Thread(() -> {
      List<Item> found = new ArrayList<>();
      boolean images = false;
      boolean videos = false;
      for (MimeType type : spec.mimeTypeSet) {
        if (type.isImage()) images = true; else videos = true;
      }
      if (images) query(app, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, found);
      // With showSingleMediaType set and a type set holding both images and videos, the videos are
      // dropped here. The real picker narrows to one kind only when the type set itself holds just
      // images or just videos.
      if (videos && !(spec.showSingleMediaType && images)) query(app, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, found);
      new Handler(Looper.getMainLooper()).post(() -> {
        if (isDestroyed()) return;
        items.clear();
        items.addAll(found);
        adapter.notifyDataSetChanged();
      });
    }, "Matisse-media").start();
  }

  private void query(Context context, Uri collection, List<Item> out) {
    String[] columns = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA};
    // Images and videos come from two separate queries whose results are joined, each newest
    // first, so the grid has no single date order across both kinds. Items of zero size are kept.
    // The real picker runs one query over all files and skips empty items.
    try (Cursor c = context.getContentResolver().query(collection, columns, null, null,
        MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
      if (c == null) return;
      while (c.moveToNext()) {
        String mime = c.getString(1);
        if (!accepted(mime)) continue;
        out.add(new Item(ContentUris.withAppendedId(collection, c.getLong(0)), c.getString(2)));
      }
    } catch (RuntimeException e) {
      // no media provider or no permission: nothing to list
    }
  }

  private boolean accepted(String mime) {
    for (MimeType type : spec.mimeTypeSet) {
      if (type.getMimeTypeName().equals(mime)) return true;
    }
    return false;
  }

  private boolean hasCaptureCell() {
    return spec.capture && spec.captureStrategy != null;
  }

  private void onCellClick(int position) {
    if (hasCaptureCell()) {
      if (position == 0) {
        capture();
        return;
      }
      position--;
    }
    Item item = items.get(position);
    if (selected.contains(item)) {
      selected.remove(item);
    } else if (selected.size() < spec.maxSelectable) {
      selected.add(item);
    } else if (spec.maxSelectable == 1) {
      selected.clear();
      selected.add(item);
    } else {
      Toast.makeText(this, selected.size() + "/" + spec.maxSelectable, Toast.LENGTH_SHORT).show();
    }
    adapter.notifyDataSetChanged();
    updateBar();
  }

  private void updateBar() {
    title.setText(selected.size() + "/" + spec.maxSelectable);
    apply.setEnabled(!selected.isEmpty());
  }

  private void capture() {
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    try {
      File base = spec.captureStrategy.isPublic
          ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
          : getExternalFilesDir(Environment.DIRECTORY_PICTURES);
      if (base == null) base = new File(getFilesDir(), Environment.DIRECTORY_PICTURES);
      File dir = spec.captureStrategy.directory == null ? base : new File(base, spec.captureStrategy.directory);
      if (!dir.isDirectory() && !dir.mkdirs() && !dir.isDirectory()) {
        throw new IllegalStateException("cannot create " + dir);
      }
      String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
      captureFile = new File(dir, "JPEG_" + stamp + ".jpg");
      Uri output = FileProvider.getUriForFile(this, spec.captureStrategy.authority, captureFile);
      intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
      intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
      startActivityForResult(intent, REQUEST_CAPTURE);
    } catch (RuntimeException e) {
      captureFile = null;
      Toast.makeText(this, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode != REQUEST_CAPTURE) return;
    File file = captureFile;
    captureFile = null;
    if (resultCode != RESULT_OK || file == null || !file.isFile() || file.length() == 0) {
      if (file != null) file.delete();
      return;
    }
    Uri uri = FileProvider.getUriForFile(this, spec.captureStrategy.authority, file);
    List<Item> taken = new ArrayList<>();
    taken.add(new Item(uri, file.getAbsolutePath()));
    finishWith(taken);
  }

  private void finishWith(List<Item> chosen) {
    ArrayList<Uri> uris = new ArrayList<>();
    ArrayList<String> paths = new ArrayList<>();
    for (Item item : chosen) {
      uris.add(item.uri);
      paths.add(item.path);
    }
    Intent result = new Intent();
    result.putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, uris);
    result.putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths);
    // This is always false here because there is no original toggle; the real picker reports
    // whether the user ticked it.
    result.putExtra(Matisse.EXTRA_RESULT_ORIGINAL_ENABLE, false);
    setResult(RESULT_OK, result);
    finish();
  }

  /** A square cell. */
  private static final class SquareFrame extends FrameLayout {
    SquareFrame(Context context) {
      super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
  }

  private final class GridAdapter extends BaseAdapter {
    @Override
    public int getCount() {
      return items.size() + (hasCaptureCell() ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
      return position;
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      SquareFrame cell = new SquareFrame(MatisseActivity.this);
      ImageView image = new ImageView(MatisseActivity.this);
      image.setScaleType(ImageView.ScaleType.CENTER_CROP);
      cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      if (hasCaptureCell() && position == 0) {
        image.setScaleType(ImageView.ScaleType.CENTER);
        image.setImageResource(android.R.drawable.ic_menu_camera);
        cell.setBackgroundColor(Color.DKGRAY);
        return cell;
      }
      Item item = items.get(position - (hasCaptureCell() ? 1 : 0));
      int columnWidth = parent.getWidth() / Math.max(1, spec.spanCount);
      int size = spec.gridExpectedSize > 0 ? spec.gridExpectedSize : columnWidth;
      int resize = Math.max(1, Math.round(Math.max(size, 1) * spec.thumbnailScale));
      spec.imageEngine.loadThumbnail(MatisseActivity.this, resize, new ColorDrawable(Color.LTGRAY), image, item.uri);
      int index = selected.indexOf(item);
      if (index >= 0) {
        TextView check = new TextView(MatisseActivity.this);
        check.setText(spec.countable ? String.valueOf(index + 1) : "\u2713");
        check.setTextColor(Color.WHITE);
        check.setBackgroundColor(0xFF1E8AE8);
        check.setGravity(Gravity.CENTER);
        int s = Math.round(22 * getResources().getDisplayMetrics().density);
        cell.addView(check, new FrameLayout.LayoutParams(s, s, Gravity.TOP | Gravity.END));
      }
      return cell;
    }
  }
}

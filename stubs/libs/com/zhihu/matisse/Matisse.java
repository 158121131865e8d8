// Stand-in for Matisse (com.zhihu.android:matisse, package com.zhihu.matisse; not served here): reads the picker's result (MatisseActivity, started for result after the selection's
// SelectionSpec is set).
package com.zhihu.matisse;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class Matisse {
  /** ArrayList<Uri> of the chosen items. */
  public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
  /** ArrayList<String> of the chosen items' file paths. */
  public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
  /** boolean: whether "original" was ticked. */
  public static final String EXTRA_RESULT_ORIGINAL_ENABLE = "extra_result_original_enable";

  private Matisse() {}

  public static List<Uri> obtainResult(Intent data) {
    ArrayList<Uri> uris = data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
    // A result without the extra gives an empty list here; the real method passes the extra
    // through as is, so it would be null.
    return uris == null ? new ArrayList<>() : uris;
  }

  public static List<String> obtainPathResult(Intent data) {
    ArrayList<String> paths = data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
    return paths == null ? new ArrayList<>() : paths;
  }

  public static boolean obtainOriginalState(Intent data) {
    return data.getBooleanExtra(EXTRA_RESULT_ORIGINAL_ENABLE, false);
  }
}

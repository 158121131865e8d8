// Stand-in for GrowingIO's Android SDK 2.x agent (com.growingio.android.sdk.autoburry.VdsAgent, not
// served here). In this app every hook is called right after the call it reports (toast.show(),
// webView.loadUrl(url), view.setVisibility(v), transaction.add(...), dialog.show() ...), so the hooks
// only record the event with GrowingIO's in-memory store; repeating the call would do it twice.
package com.growingio.android.sdk.autoburry;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.growingio.android.sdk.collection.GrowingIO;

import org.json.JSONException;
import org.json.JSONObject;

public final class VdsAgent {
  private VdsAgent() {}

  /**
   * Each hook becomes a custom event named vds_* through track(). The real agent's automatic
   * collection of clicks, pages and views does not happen in this stub.
   */
  private static void record(String name, Object... keysAndValues) {
    JSONObject payload = new JSONObject();
    try {
      for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
        Object value = keysAndValues[i + 1];
        payload.put((String) keysAndValues[i], value == null ? JSONObject.NULL : value);
      }
    } catch (JSONException ignored) {
      // keys are fixed strings: cannot happen
    }
    GrowingIO.getInstance().track(name, payload);
  }

  private static String describe(Object o) {
    return o == null ? null : o.getClass().getName();
  }

  private static String viewId(View view) {
    if (view == null || view.getId() == View.NO_ID) {
      return null;
    }
    try {
      return view.getResources().getResourceEntryName(view.getId());
    } catch (RuntimeException e) {
      return String.valueOf(view.getId());
    }
  }

  public static void onClick(Object listener, View view) {
    record("vds_click", "listener", describe(listener), "view", describe(view), "id", viewId(view));
  }

  public static void lambdaOnClick(View view) {
    record("vds_click", "view", describe(view), "id", viewId(view));
  }

  public static void onSetViewVisibility(View view, int visibility) {
    record("vds_visibility", "view", describe(view), "id", viewId(view), "visibility", visibility);
  }

  public static void showToast(Toast toast) {
    record("vds_toast", "duration", toast == null ? null : toast.getDuration());
  }

  public static void loadUrl(View webView, String url) {
    record("vds_load_url", "view", describe(webView), "url", url);
  }

  public static void setWebChromeClient(Object webView, Object client) {
    record("vds_web_chrome_client", "view", describe(webView), "client", describe(client));
  }

  public static void onFragmentResume(Object fragment) {
    record("vds_fragment_resume", "fragment", describe(fragment));
  }

  public static void onFragmentPause(Object fragment) {
    record("vds_fragment_pause", "fragment", describe(fragment));
  }

  public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {
    record("vds_fragment_hidden", "fragment", describe(fragment), "hidden", hidden);
  }

  public static void setFragmentUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    record("vds_fragment_visible_hint", "fragment", describe(fragment), "visible", isVisibleToUser);
  }

  public static void onFragmentTransactionAdd(Object transaction, Object fragment, String tag, Object result) {
    record("vds_fragment_add", "fragment", describe(fragment), "tag", tag);
  }

  public static void showDialog(Object dialog) {
    record("vds_dialog", "dialog", describe(dialog));
  }

  public static void showDialogFragment(Object dialogFragment, Object fragmentManager, String tag) {
    record("vds_dialog_fragment", "fragment", describe(dialogFragment), "tag", tag);
  }

  public static void onNewIntent(Object activity, Intent intent) {
    record("vds_new_intent", "activity", describe(activity), "action", intent == null ? null : intent.getAction());
  }
}

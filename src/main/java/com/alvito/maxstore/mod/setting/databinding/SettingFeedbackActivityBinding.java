/*
 * Binds the feedback screen layout, R.layout.setting_feedback_activity, to typed views: a text
 * input, an image-picking row with a RecyclerView, counters, a toolbar and a submit button.
 * inflate creates the tree and hands its root to bind. bind finds nine children by id and reuses
 * the root itself as the container field. A missing child makes bind throw NullPointerException
 * naming its id, so a constructed binding holds every view non-null.
 */
package com.alvito.maxstore.mod.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar;
import com.alvito.maxstore.mod.setting.R;
import com.github.easyview.EasyTextView;

public final class SettingFeedbackActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind assigns the root view itself instead of looking up a
   * child. Changes made through container and through getRoot therefore affect one view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final LinearLayout horScroll;

  @NonNull
  public final RelativeLayout rrlAdd;

  @NonNull
  public final RecyclerView rvPic;

  @NonNull
  public final XTopToolBar topBar;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPicCount;

  @NonNull
  public final EasyTextView tvSubmit;

  @NonNull
  public final TextView tvSummary;

  /**
   * Called only from bind once all nine lookups have succeeded; container and rootView arrive as
   * the same reference.
   */
  private SettingFeedbackActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull EditText etInput,
      @NonNull LinearLayout horScroll, @NonNull RelativeLayout rrlAdd,
      @NonNull RecyclerView rvPic, @NonNull XTopToolBar topBar, @NonNull TextView tvNumber,
      @NonNull TextView tvPicCount, @NonNull EasyTextView tvSubmit, @NonNull TextView tvSummary) {
    this.rootView = rootView;
    this.container = container;
    this.etInput = etInput;
    this.horScroll = horScroll;
    this.rrlAdd = rrlAdd;
    this.rvPic = rvPic;
    this.topBar = topBar;
    this.tvNumber = tvNumber;
    this.tvPicCount = tvPicCount;
    this.tvSubmit = tvSubmit;
    this.tvSummary = tvSummary;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, so no layout params come from a parent and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root, which bind requires; the root is attached to
    // parent afterwards only if requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_feedback_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingFeedbackActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still naming the missing view, skipping the return below.
    missingId: {
      // No lookup or null check for this one: the root is the container, so a root of another type
      // fails with ClassCastException rather than a missing-id error.
      RelativeLayout container = (RelativeLayout) rootView;

      // The order matters for reporting: with et_input and tv_summary both absent, the error names
      // et_input.
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.hor_scroll;
      LinearLayout horScroll = ViewBindings.findChildViewById(rootView, id);
      if (horScroll == null) {
        break missingId;
      }

      id = R.id.rrl_add;
      RelativeLayout rrlAdd = ViewBindings.findChildViewById(rootView, id);
      if (rrlAdd == null) {
        break missingId;
      }

      id = R.id.rv_pic;
      RecyclerView rvPic = ViewBindings.findChildViewById(rootView, id);
      if (rvPic == null) {
        break missingId;
      }

      id = R.id.top_bar;
      XTopToolBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_pic_count;
      TextView tvPicCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPicCount == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      EasyTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      // The root is cast a second time for rootView; it is the same view already held in
      // container.
      return new SettingFeedbackActivityBinding((RelativeLayout) rootView, container, etInput,
          horScroll, rrlAdd, rvPic, topBar, tvNumber, tvPicCount, tvSubmit, tvSummary);
    }
    // The numeric id becomes its package:id/entry name only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

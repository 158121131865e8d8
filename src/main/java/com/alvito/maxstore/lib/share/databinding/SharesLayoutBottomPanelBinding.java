/*
 * Holds typed references to the share sheet's views, made from the shares_layout_bottom_panel
 * layout. inflate() inflates the layout without attaching it, attaches it to the parent only when
 * asked, and then bind() looks up rv_third and tv_cancel inside the root. bind() needs the root to
 * be a LinearLayout and throws when either view is absent.
 */
package com.alvito.maxstore.lib.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvito.maxstore.lib.share.R;

/**
 * Binding for the bottom share sheet: the grid of share targets and the cancel button.
 */
public final class SharesLayoutBottomPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvThird;

  @NonNull
  public final TextView tvCancel;

  private SharesLayoutBottomPanelBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvThird, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.rvThird = rvThird;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharesLayoutBottomPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharesLayoutBottomPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here so the parent only supplies layout params; the explicit addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.shares_layout_bottom_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharesLayoutBottomPanelBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so breaking out of this block leaves id naming
    // the first missing view.
    missingId: {
      id = R.id.rv_third;
      RecyclerView rvThird = ViewBindings.findChildViewById(rootView, id);
      if (rvThird == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new SharesLayoutBottomPanelBinding((LinearLayout) rootView, rvThird, tvCancel);
    }
    // getResourceName turns the recorded id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

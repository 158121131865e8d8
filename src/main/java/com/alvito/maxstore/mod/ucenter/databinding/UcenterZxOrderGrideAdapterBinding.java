/*
 * Binds the views of the ucenter_zx_order_gride_adapter layout: a root LinearLayout that is also
 * the item container, holding an ImageView, an EasyTextView msgTv and a title TextView. Views come
 * either from inflate, which creates the layout and calls bind, or from bind on an existing root.
 * bind returns the binding only when every child ID resolves.
 */
package com.alvito.maxstore.mod.ucenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.ucenter.R;
import com.github.easyview.EasyTextView;

public final class UcenterZxOrderGrideAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final EasyTextView msgTv;

  @NonNull
  public final TextView tvTitle;

  private UcenterZxOrderGrideAdapterBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull LinearLayout itemContainer, @NonNull EasyTextView msgTv,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.img = img;
    this.itemContainer = itemContainer;
    this.msgTv = msgTv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcenterZxOrderGrideAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcenterZxOrderGrideAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root; parent, if given, still
    // supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ucenter_zx_order_gride_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcenterZxOrderGrideAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // Unlike the other fields, this is the root itself rather than a looked-up child; it is cast
      // only after img is found, so a missing img is reported before a wrong root type would be.
      LinearLayout itemContainer = (LinearLayout) rootView;

      id = R.id.msg_tv;
      EasyTextView msgTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new UcenterZxOrderGrideAdapterBinding((LinearLayout) rootView, img, itemContainer,
          msgTv, tvTitle);
    }
    // id is the last ID assigned before the break, which is the first of img, msg_tv and tv_title
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

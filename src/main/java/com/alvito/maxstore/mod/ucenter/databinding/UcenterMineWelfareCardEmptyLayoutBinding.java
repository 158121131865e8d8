/*
 * Binds the welfare-card empty-state layout to typed references for its text view and its
 * bind-card button. inflate loads the layout and passes it to bind. bind looks up both children in
 * order and throws on the first one missing; otherwise it wraps them with the LinearLayout root.
 */
package com.alvito.maxstore.mod.ucenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.ucenter.R;
import com.github.easyview.EasyTextView;

public final class UcenterMineWelfareCardEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EasyTextView tvEmptyBindCard;

  @NonNull
  public final TextView tvEmptyText;

  private UcenterMineWelfareCardEmptyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EasyTextView tvEmptyBindCard, @NonNull TextView tvEmptyText) {
    this.rootView = rootView;
    this.tvEmptyBindCard = tvEmptyBindCard;
    this.tvEmptyText = tvEmptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcenterMineWelfareCardEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcenterMineWelfareCardEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; it is added by hand afterwards, so it must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ucenter_mine_welfare_card_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcenterMineWelfareCardEmptyLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // tv_empty_bind_card is checked before tv_empty_text, so if both are absent the error names
      // tv_empty_bind_card.
      id = R.id.tv_empty_bind_card;
      EasyTextView tvEmptyBindCard = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyBindCard == null) {
        break missingId;
      }

      id = R.id.tv_empty_text;
      TextView tvEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws before any instance exists.
      return new UcenterMineWelfareCardEmptyLayoutBinding((LinearLayout) rootView, tvEmptyBindCard,
          tvEmptyText);
    }
    // Reached only through a break, with id still set to the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

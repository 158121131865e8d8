/*
 * Binds the location item layout: an EasyLinearLayout root holding an EasyTextView for the
 * location text and two ImageViews, icon and ivRefresh. bind checks the three children in the
 * order text, icon, refresh, and the first one missing is named in the NullPointerException. The
 * root doubles as cpListItemLocationLayout.
 */
package com.alvito.maxstore.lib.citypicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.lib.citypicker.R;
import com.github.easyview.EasyLinearLayout;
import com.github.easyview.EasyTextView;

public final class CityCpListItemLocationLayoutBinding implements ViewBinding {
  @NonNull
  private final EasyLinearLayout rootView;

  @NonNull
  public final EasyTextView cpListItemLocation;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final EasyLinearLayout cpListItemLocationLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivRefresh;

  private CityCpListItemLocationLayoutBinding(@NonNull EasyLinearLayout rootView,
      @NonNull EasyTextView cpListItemLocation,
      @NonNull EasyLinearLayout cpListItemLocationLayout, @NonNull ImageView icon,
      @NonNull ImageView ivRefresh) {
    this.rootView = rootView;
    this.cpListItemLocation = cpListItemLocation;
    this.cpListItemLocationLayout = cpListItemLocationLayout;
    this.icon = icon;
    this.ivRefresh = ivRefresh;
  }

  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityCpListItemLocationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityCpListItemLocationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true the root is added afterwards, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.city_cp_list_item_location_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityCpListItemLocationLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup so that, on break, it names the view that was not found.
    missingId: {
      id = R.id.cp_list_item_location;
      EasyTextView cpListItemLocation = ViewBindings.findChildViewById(rootView, id);
      if (cpListItemLocation == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, because findChildViewById only searches
      // descendants; this cast and the one in the return throw ClassCastException for any other
      // root type.
      EasyLinearLayout cpListItemLocationLayout = (EasyLinearLayout) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      return new CityCpListItemLocationLayoutBinding((EasyLinearLayout) rootView,
          cpListItemLocation, cpListItemLocationLayout, icon, ivRefresh);
    }
    // Reached only through a break, with id holding the failed lookup's id, which is turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

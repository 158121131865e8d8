package com.alvito.cms.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.cms.components.R;
import com.github.easyview.EasyRelativeLayout;

/**
 * A view binding class for the layout file <code>main_mall_kk_slice_fragment.xml</code>.
 */
public final class MainMallKkSliceFragmentBinding implements ViewBinding {
  /**
   * Must be an EasyRelativeLayout; the cast in bind enforces this.
   */
  @NonNull
  private final EasyRelativeLayout rootView;

  @NonNull
  public final RecyclerView rv;

  private MainMallKkSliceFragmentBinding(@NonNull EasyRelativeLayout rootView,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public EasyRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate the layout for this binding from a {@link LayoutInflater}. Calls through to
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@code attachToParent = false}.
   */
  @NonNull
  public static MainMallKkSliceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate the layout for this binding from a {@link LayoutInflater}.
   * @param inflater LayoutInflater instance to use.
   * @param parent Optional parent view to be the parent of the generated hierarchy.
   * @param attachToParent Whether the generated root View should be attached to the parent.
   * @return The new binding.
   */
  @NonNull
  public static MainMallKkSliceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so layout params from the parent are kept.
    View root = inflater.inflate(R.layout.main_mall_kk_slice_fragment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when parent is null and attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given <code>View</code> to a new instance of the binding class.
   * @param rootView The view to bind. Must not be null.
   * @return The new binding.
   */
  @NonNull
  public static MainMallKkSliceFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Only rv is required; if it is absent, the block is left and the error names rv.
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The cast happens after the lookup, so a wrong root type throws ClassCastException, not the
      // missing-view error.
      return new MainMallKkSliceFragmentBinding((EasyRelativeLayout) rootView, rv);
    }
    // Converts the int id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

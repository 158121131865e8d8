/*
 * Binds the search bar layout, an EasyLinearLayout root with one EditText, etInput. It is used
 * directly or from the index activity and fragment bindings, which pass their included search bar
 * view to bind.
 */
package com.alvito.maxstore.lib.citypicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.lib.citypicker.R;
import com.github.easyview.EasyLinearLayout;

public final class CitypickerSearchBarLayoutBinding implements ViewBinding {
  @NonNull
  private final EasyLinearLayout rootView;

  /**
   * Required: bind throws if the layout has no et_input, so this field is never null on a returned
   * binding.
   */
  @NonNull
  public final EditText etInput;

  private CitypickerSearchBarLayoutBinding(@NonNull EasyLinearLayout rootView,
      @NonNull EditText etInput) {
    this.rootView = rootView;
    this.etInput = etInput;
  }

  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CitypickerSearchBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CitypickerSearchBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand when attachToParent is true; a null parent in
    // that case makes addView throw.
    View root = inflater.inflate(R.layout.citypicker_search_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitypickerSearchBarLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      // Both the activity and fragment bindings call this with the included view, so the included
      // root must be an EasyLinearLayout or the cast throws ClassCastException.
      return new CitypickerSearchBarLayoutBinding((EasyLinearLayout) rootView, etInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

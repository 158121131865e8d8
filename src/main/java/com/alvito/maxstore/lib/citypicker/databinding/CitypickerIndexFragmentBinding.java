/*
 * Binds the index fragment layout: a LinearLayout root holding a city RecyclerView, a SideIndexBar
 * and an included search bar. bind finds the three children in that order and wraps the search bar
 * view in its own binding, so callers reach the input field through searchBar.etInput. Any missing
 * child produces a NullPointerException naming it.
 */
package com.alvito.maxstore.lib.citypicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.lib.citypicker.R;
import com.alvito.maxstore.lib.citypicker.view.SideIndexBar;

public final class CitypickerIndexFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView cpCityRecyclerview;

  @NonNull
  public final SideIndexBar cpSideIndexBar;

  /**
   * Nested binding rather than a view; its root is the included search bar view.
   */
  @NonNull
  public final CitypickerSearchBarLayoutBinding searchBar;

  private CitypickerIndexFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView cpCityRecyclerview, @NonNull SideIndexBar cpSideIndexBar,
      @NonNull CitypickerSearchBarLayoutBinding searchBar) {
    this.rootView = rootView;
    this.cpCityRecyclerview = cpCityRecyclerview;
    this.cpSideIndexBar = cpSideIndexBar;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CitypickerIndexFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CitypickerIndexFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params only; the root is attached afterwards when
    // requested, which fails with a null parent.
    View root = inflater.inflate(R.layout.citypicker_index_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitypickerIndexFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break leaves id set to the lookup that returned null, which the code after the block turns
    // into a resource name.
    missingId: {
      id = R.id.cp_city_recyclerview;
      RecyclerView cpCityRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (cpCityRecyclerview == null) {
        break missingId;
      }

      id = R.id.cp_side_index_bar;
      SideIndexBar cpSideIndexBar = ViewBindings.findChildViewById(rootView, id);
      if (cpSideIndexBar == null) {
        break missingId;
      }

      id = R.id.search_bar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // Runs the search bar's own checks; a search bar missing et_input throws from that bind with
      // et_input named instead.
      CitypickerSearchBarLayoutBinding binding_searchBar = CitypickerSearchBarLayoutBinding.bind(searchBar);

      return new CitypickerIndexFragmentBinding((LinearLayout) rootView, cpCityRecyclerview,
          cpSideIndexBar, binding_searchBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

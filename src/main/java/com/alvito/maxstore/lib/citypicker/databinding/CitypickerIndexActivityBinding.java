/*
 * Binds the index activity layout: a LinearLayout root with a toolbar, the main RecyclerView and
 * its SideIndexBar, an overlay TextView, a search bar included from its own layout, and containers
 * for search results and an empty state. bind looks up twelve children in a fixed order, stops at
 * the first that is missing and throws a NullPointerException naming it. The search bar view is
 * wrapped in a CitypickerSearchBarLayoutBinding, so this binding gives nested access to its input
 * field.
 */
package com.alvito.maxstore.lib.citypicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.lib.citypicker.R;
import com.alvito.maxstore.lib.citypicker.view.SideIndexBar;
import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar;

public final class CitypickerIndexActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cpOverlay;

  @NonNull
  public final View diver2;

  @NonNull
  public final SideIndexBar indexBar;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvSearch;

  /**
   * Nested binding for the included search bar; its fields are reached through this object, not
   * directly on the activity binding.
   */
  @NonNull
  public final CitypickerSearchBarLayoutBinding searchBar;

  /**
   * The two containers are distinct required children; bind reports search_empty_container before
   * search_result_container if both are missing.
   */
  @NonNull
  public final LinearLayout searchEmptyContainer;

  @NonNull
  public final LinearLayout searchResultContainer;

  @NonNull
  public final XTopToolBar toolbar;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvSearchCount;

  private CitypickerIndexActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cpOverlay, @NonNull View diver2, @NonNull SideIndexBar indexBar,
      @NonNull RelativeLayout rlContainer, @NonNull RecyclerView rv,
      @NonNull RecyclerView rvSearch, @NonNull CitypickerSearchBarLayoutBinding searchBar,
      @NonNull LinearLayout searchEmptyContainer, @NonNull LinearLayout searchResultContainer,
      @NonNull XTopToolBar toolbar, @NonNull TextView tvEmpty, @NonNull TextView tvSearchCount) {
    this.rootView = rootView;
    this.cpOverlay = cpOverlay;
    this.diver2 = diver2;
    this.indexBar = indexBar;
    this.rlContainer = rlContainer;
    this.rv = rv;
    this.rvSearch = rvSearch;
    this.searchBar = searchBar;
    this.searchEmptyContainer = searchEmptyContainer;
    this.searchResultContainer = searchResultContainer;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
    this.tvSearchCount = tvSearchCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CitypickerIndexActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CitypickerIndexActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only shapes layout params; with attachToParent true the root is
    // added below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.citypicker_index_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitypickerIndexActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order of the id assignments below; if several views are absent, only the
    // first in this order is reported.
    missingId: {
      id = R.id.cp_overlay;
      TextView cpOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cpOverlay == null) {
        break missingId;
      }

      id = R.id.diver2;
      View diver2 = ViewBindings.findChildViewById(rootView, id);
      if (diver2 == null) {
        break missingId;
      }

      id = R.id.index_bar;
      SideIndexBar indexBar = ViewBindings.findChildViewById(rootView, id);
      if (indexBar == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rv_search;
      RecyclerView rvSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvSearch == null) {
        break missingId;
      }

      id = R.id.search_bar;
      // Found as a plain View because its type comes from the included layout; it is then handed
      // to that layout's own bind.
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups and throws its own NullPointerException
      // naming et_input if the include lacks it, so that message can appear even when later views
      // in this layout are present.
      CitypickerSearchBarLayoutBinding binding_searchBar = CitypickerSearchBarLayoutBinding.bind(searchBar);

      id = R.id.search_empty_container;
      LinearLayout searchEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyContainer == null) {
        break missingId;
      }

      id = R.id.search_result_container;
      LinearLayout searchResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchResultContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      XTopToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_search_count;
      TextView tvSearchCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchCount == null) {
        break missingId;
      }

      // Only the root is cast; it must be a LinearLayout or a ClassCastException is thrown after
      // all lookups have succeeded.
      return new CitypickerIndexActivityBinding((LinearLayout) rootView, cpOverlay, diver2,
          indexBar, rlContainer, rv, rvSearch, binding_searchBar, searchEmptyContainer,
          searchResultContainer, toolbar, tvEmpty, tvSearchCount);
    }
    // id still holds the value set just before the failing lookup, giving the reported name, for
    // example the full name of rv_search when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the setting_feedback_type_activity layout to typed final fields, so callers
 * reach them without doing their own lookups. Both inflate overloads turn the layout resource into
 * a view tree and pass its root to bind. bind looks up twenty required child ids in a fixed order
 * and builds the binding only when every one is found. Otherwise it throws, naming the first id
 * that is absent. Once built, the binding holds the root and one reference per view, and none of
 * them change.
 */
package com.alvito.maxstore.mod.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar;
import com.alvito.maxstore.mod.setting.R;
import com.github.easyview.EasyRelativeLayout;

public final class SettingFeedbackTypeActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as LinearLayout because bind casts
   * the root it is given to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set once by the private constructor from a view that bind has
   * already checked for null. Code using the binding can therefore dereference any field directly.
   */
  @NonNull
  public final ImageView ivArrowExperience;

  @NonNull
  public final ImageView ivArrowFunction;

  @NonNull
  public final ImageView ivArrowProblems;

  @NonNull
  public final ImageView ivArrowProduct;

  @NonNull
  public final AppCompatImageView ivFunction;

  @NonNull
  public final AppCompatImageView ivOtherProblems;

  @NonNull
  public final AppCompatImageView ivProduct;

  @NonNull
  public final ImageView ivTransactionArrow;

  @NonNull
  public final AppCompatImageView ivUserExperience;

  @NonNull
  public final RelativeLayout rlFunction;

  @NonNull
  public final RelativeLayout rlOtherProblems;

  @NonNull
  public final RelativeLayout rlProduct;

  /**
   * Unlike the other rl fields this one is an EasyRelativeLayout. The generic lookup in bind
   * assigns to this type, so the layout's view must be of this class, or the assignment fails with
   * a ClassCastException.
   */
  @NonNull
  public final EasyRelativeLayout rlTransaction;

  @NonNull
  public final RelativeLayout rlUserExperience;

  @NonNull
  public final XTopToolBar topBar;

  @NonNull
  public final TextView tvFunction;

  @NonNull
  public final TextView tvOtherProblems;

  @NonNull
  public final TextView tvProduct;

  @NonNull
  public final TextView tvTransaction;

  @NonNull
  public final TextView tvUserExperience;

  /**
   * Private, so the only way in is through bind, which passes no null argument.
   */
  private SettingFeedbackTypeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArrowExperience, @NonNull ImageView ivArrowFunction,
      @NonNull ImageView ivArrowProblems, @NonNull ImageView ivArrowProduct,
      @NonNull AppCompatImageView ivFunction, @NonNull AppCompatImageView ivOtherProblems,
      @NonNull AppCompatImageView ivProduct, @NonNull ImageView ivTransactionArrow,
      @NonNull AppCompatImageView ivUserExperience, @NonNull RelativeLayout rlFunction,
      @NonNull RelativeLayout rlOtherProblems, @NonNull RelativeLayout rlProduct,
      @NonNull EasyRelativeLayout rlTransaction, @NonNull RelativeLayout rlUserExperience,
      @NonNull XTopToolBar topBar, @NonNull TextView tvFunction,
      @NonNull TextView tvOtherProblems, @NonNull TextView tvProduct,
      @NonNull TextView tvTransaction, @NonNull TextView tvUserExperience) {
    this.rootView = rootView;
    this.ivArrowExperience = ivArrowExperience;
    this.ivArrowFunction = ivArrowFunction;
    this.ivArrowProblems = ivArrowProblems;
    this.ivArrowProduct = ivArrowProduct;
    this.ivFunction = ivFunction;
    this.ivOtherProblems = ivOtherProblems;
    this.ivProduct = ivProduct;
    this.ivTransactionArrow = ivTransactionArrow;
    this.ivUserExperience = ivUserExperience;
    this.rlFunction = rlFunction;
    this.rlOtherProblems = rlOtherProblems;
    this.rlProduct = rlProduct;
    this.rlTransaction = rlTransaction;
    this.rlUserExperience = rlUserExperience;
    this.topBar = topBar;
    this.tvFunction = tvFunction;
    this.tvOtherProblems = tvOtherProblems;
    this.tvProduct = tvProduct;
    this.tvTransaction = tvTransaction;
    this.tvUserExperience = tvUserExperience;
  }

  /**
   * Returns the same LinearLayout on every call; it is the view tree the other fields live in.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the tree stands alone until the caller
   * places it somewhere.
   */
  @NonNull
  public static SettingFeedbackTypeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingFeedbackTypeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. It then returns
    // the inflated root rather than the parent, and uses the parent only to build the root's
    // layout parameters.
    View root = inflater.inflate(R.layout.setting_feedback_type_activity, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, since addView is called on
      // it here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree already inflated from this layout, for example one from an existing
   * content view. No inflation happens here.
   */
  @NonNull
  public static SettingFeedbackTypeActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out of the block with id still holding the id just tried. A
    // complete lookup returns from inside the block, so the code after it runs only on failure.
    missingId: {
      // The order of these lookups decides which id is reported when several are missing. If both
      // iv_function and tv_product are absent, the message names iv_function, because it is
      // checked first.
      id = R.id.iv_arrow_experience;
      ImageView ivArrowExperience = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowExperience == null) {
        break missingId;
      }

      id = R.id.iv_arrow_function;
      ImageView ivArrowFunction = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowFunction == null) {
        break missingId;
      }

      id = R.id.iv_arrow_problems;
      ImageView ivArrowProblems = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowProblems == null) {
        break missingId;
      }

      id = R.id.iv_arrow_product;
      ImageView ivArrowProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowProduct == null) {
        break missingId;
      }

      id = R.id.iv_function;
      AppCompatImageView ivFunction = ViewBindings.findChildViewById(rootView, id);
      if (ivFunction == null) {
        break missingId;
      }

      id = R.id.iv_other_problems;
      AppCompatImageView ivOtherProblems = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherProblems == null) {
        break missingId;
      }

      id = R.id.iv_product;
      AppCompatImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.iv_transaction_arrow;
      ImageView ivTransactionArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTransactionArrow == null) {
        break missingId;
      }

      id = R.id.iv_user_experience;
      AppCompatImageView ivUserExperience = ViewBindings.findChildViewById(rootView, id);
      if (ivUserExperience == null) {
        break missingId;
      }

      id = R.id.rl_function;
      RelativeLayout rlFunction = ViewBindings.findChildViewById(rootView, id);
      if (rlFunction == null) {
        break missingId;
      }

      id = R.id.rl_other_problems;
      RelativeLayout rlOtherProblems = ViewBindings.findChildViewById(rootView, id);
      if (rlOtherProblems == null) {
        break missingId;
      }

      id = R.id.rl_product;
      RelativeLayout rlProduct = ViewBindings.findChildViewById(rootView, id);
      if (rlProduct == null) {
        break missingId;
      }

      id = R.id.rl_transaction;
      EasyRelativeLayout rlTransaction = ViewBindings.findChildViewById(rootView, id);
      if (rlTransaction == null) {
        break missingId;
      }

      id = R.id.rl_user_experience;
      RelativeLayout rlUserExperience = ViewBindings.findChildViewById(rootView, id);
      if (rlUserExperience == null) {
        break missingId;
      }

      id = R.id.top_bar;
      XTopToolBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_function;
      TextView tvFunction = ViewBindings.findChildViewById(rootView, id);
      if (tvFunction == null) {
        break missingId;
      }

      id = R.id.tv_other_problems;
      TextView tvOtherProblems = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherProblems == null) {
        break missingId;
      }

      id = R.id.tv_product;
      TextView tvProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvProduct == null) {
        break missingId;
      }

      id = R.id.tv_transaction;
      TextView tvTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tvTransaction == null) {
        break missingId;
      }

      id = R.id.tv_user_experience;
      TextView tvUserExperience = ViewBindings.findChildViewById(rootView, id);
      if (tvUserExperience == null) {
        break missingId;
      }

      // All twenty lookups have succeeded by this point. The cast still throws a
      // ClassCastException if the given root is not a LinearLayout.
      return new SettingFeedbackTypeActivityBinding((LinearLayout) rootView, ivArrowExperience,
          ivArrowFunction, ivArrowProblems, ivArrowProduct, ivFunction, ivOtherProblems, ivProduct,
          ivTransactionArrow, ivUserExperience, rlFunction, rlOtherProblems, rlProduct,
          rlTransaction, rlUserExperience, topBar, tvFunction, tvOtherProblems, tvProduct,
          tvTransaction, tvUserExperience);
    }
    // Converts the numeric id into its resource name, in the package:type/entry form, so the
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means no caller ever receives a binding with a missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Links the inflated ucenter_index_person_info_layout tree to typed fields, so callers reach the
 * header image, name, company text, guest-mode login row and VIP-right views without repeated
 * lookups. Either inflate overload builds the tree and passes it to bind. bind can also wrap a
 * tree inflated elsewhere. It resolves each expected id in a fixed order and then creates the
 * instance through the private constructor. If any id is absent, bind throws instead of returning
 * a partly filled binding.
 */
package com.alvito.maxstore.mod.ucenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.ucenter.R;
import com.github.easyview.EasyImageView;
import com.github.easyview.EasyLinearLayout;
import com.github.easyview.EasyTextView;

/**
 * Holds the root plus twelve public view fields. personalContainer and rootView are the same
 * object, because bind uses the root for both.
 */
public final class UcenterIndexPersonInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final EasyLinearLayout rootView;

  @NonNull
  public final EasyImageView ivHeader;

  @NonNull
  public final AppCompatImageView ivVipRightLogo;

  @NonNull
  public final EasyLinearLayout personalContainer;

  @NonNull
  public final LinearLayout rlGuestModeLogin;

  @NonNull
  public final RelativeLayout rlPersonalHeader;

  @NonNull
  public final EasyLinearLayout rlToReceiveVipRight;

  @NonNull
  public final LinearLayout rlVipRightContainer;

  @NonNull
  public final TextView tvCompanyInfo;

  @NonNull
  public final EasyTextView tvGoLogin;

  @NonNull
  public final TextView tvGuestModeTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVipRightDate;

  private UcenterIndexPersonInfoLayoutBinding(@NonNull EasyLinearLayout rootView,
      @NonNull EasyImageView ivHeader, @NonNull AppCompatImageView ivVipRightLogo,
      @NonNull EasyLinearLayout personalContainer, @NonNull LinearLayout rlGuestModeLogin,
      @NonNull RelativeLayout rlPersonalHeader, @NonNull EasyLinearLayout rlToReceiveVipRight,
      @NonNull LinearLayout rlVipRightContainer, @NonNull TextView tvCompanyInfo,
      @NonNull EasyTextView tvGoLogin, @NonNull TextView tvGuestModeTitle,
      @NonNull TextView tvName, @NonNull TextView tvVipRightDate) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.ivVipRightLogo = ivVipRightLogo;
    this.personalContainer = personalContainer;
    this.rlGuestModeLogin = rlGuestModeLogin;
    this.rlPersonalHeader = rlPersonalHeader;
    this.rlToReceiveVipRight = rlToReceiveVipRight;
    this.rlVipRightContainer = rlVipRightContainer;
    this.tvCompanyInfo = tvCompanyInfo;
    this.tvGoLogin = tvGoLogin;
    this.tvGuestModeTitle = tvGuestModeTitle;
    this.tvName = tvName;
    this.tvVipRightDate = tvVipRightDate;
  }

  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcenterIndexPersonInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcenterIndexPersonInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so the parent, if any, only supplies layout params.
    // Attaching is done by hand below so that bind receives the layout root; when the inflater
    // attaches, it returns the parent instead.
    View root = inflater.inflate(R.layout.ucenter_index_person_info_layout, parent, false);
    // Passing true with a null parent fails here with a NullPointerException, so attaching needs a
    // real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcenterIndexPersonInfoLayoutBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so once control breaks out of the block, the code
    // after it can name that id.
    int id;
    // Each break skips the return and falls to the error at the end. Lookups run in field order,
    // so only the first absent id is reported. For example, with both tv_name and
    // tv_vip_right_date missing, the message names only tv_name.
    missingId: {
      id = R.id.iv_header;
      // findChildViewById searches the views below the root, not the root itself, and yields null
      // when the id is absent.
      EasyImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_vip_right_logo;
      AppCompatImageView ivVipRightLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivVipRightLogo == null) {
        break missingId;
      }

      // No lookup here: the root itself is the personal container. A root of another type throws
      // ClassCastException at this cast.
      EasyLinearLayout personalContainer = (EasyLinearLayout) rootView;

      id = R.id.rl_guest_mode_login;
      LinearLayout rlGuestModeLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlGuestModeLogin == null) {
        break missingId;
      }

      id = R.id.rl_personal_header;
      RelativeLayout rlPersonalHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlPersonalHeader == null) {
        break missingId;
      }

      id = R.id.rl_to_receive_vip_right;
      EasyLinearLayout rlToReceiveVipRight = ViewBindings.findChildViewById(rootView, id);
      if (rlToReceiveVipRight == null) {
        break missingId;
      }

      id = R.id.rl_vip_right_container;
      LinearLayout rlVipRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlVipRightContainer == null) {
        break missingId;
      }

      id = R.id.tv_company_info;
      TextView tvCompanyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyInfo == null) {
        break missingId;
      }

      id = R.id.tv_go_login;
      EasyTextView tvGoLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvGoLogin == null) {
        break missingId;
      }

      id = R.id.tv_guest_mode_title;
      TextView tvGuestModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuestModeTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_vip_right_date;
      TextView tvVipRightDate = ViewBindings.findChildViewById(rootView, id);
      if (tvVipRightDate == null) {
        break missingId;
      }

      return new UcenterIndexPersonInfoLayoutBinding((EasyLinearLayout) rootView, ivHeader,
          ivVipRightLogo, personalContainer, rlGuestModeLogin, rlPersonalHeader,
          rlToReceiveVipRight, rlVipRightContainer, tvCompanyInfo, tvGoLogin, tvGuestModeTitle,
          tvName, tvVipRightDate);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

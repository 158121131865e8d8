/*
 * Binds the views of the ucenter_index_zx_person_info_layout layout to typed fields. It is used on
 * its own through inflate, and by the fragment binding, which calls bind on the view of its
 * ly_person include. bind looks up each required child by id under the given root in a fixed
 * order, treats the root itself as personalContainer, and builds the instance only when every
 * lookup succeeds. The first missing view ends the search and is reported by its resource name in
 * a NullPointerException.
 */
package com.alvito.maxstore.mod.ucenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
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

public final class UcenterIndexZxPersonInfoLayoutBinding implements ViewBinding {
  /**
   * The root passed to bind, which must be an EasyLinearLayout; getRoot returns this same object.
   */
  @NonNull
  private final EasyLinearLayout rootView;

  @NonNull
  public final EasyImageView ivHeader;

  @NonNull
  public final ImageView ivRightsIcon;

  @NonNull
  public final ImageView ivRightsLeftArrow;

  @NonNull
  public final ImageView ivRightsLeftIcon;

  @NonNull
  public final ImageView ivRightsRightArrow;

  @NonNull
  public final ImageView ivRightsRightIcon;

  /**
   * Shares its id name with a field of UcenterIndexZxFragmentBinding; the view held here is the
   * one found under this layout's root, not the fragment's.
   */
  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivSetting;

  /**
   * Declared as AppCompatImageView, so the view with this id must be one or a subclass, a stricter
   * type than the other image fields.
   */
  @NonNull
  public final AppCompatImageView ivVipRightLogo;

  @NonNull
  public final LinearLayout llRightsTwo;

  /**
   * The same object as rootView, not a separate child, so changes made through it also affect what
   * getRoot returns.
   */
  @NonNull
  public final EasyLinearLayout personalContainer;

  @NonNull
  public final LinearLayout rlGuestModeLogin;

  @NonNull
  public final RelativeLayout rlPersonalHeader;

  @NonNull
  public final RelativeLayout rlRights;

  @NonNull
  public final RelativeLayout rlRightsLeft;

  @NonNull
  public final RelativeLayout rlRightsRight;

  @NonNull
  public final EasyLinearLayout rlToReceiveVipRight;

  @NonNull
  public final LinearLayout rlVipRightContainer;

  /**
   * An android.widget.Space, which takes up room in the layout but draws nothing.
   */
  @NonNull
  public final Space space;

  /**
   * A LinearLayout here, while the fragment binding's field for the same id name is a
   * RelativeLayout; each binding checks the type against its own layout.
   */
  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvCompanyInfo;

  @NonNull
  public final EasyTextView tvGoLogin;

  @NonNull
  public final TextView tvGuestModeTitle;

  @NonNull
  public final TextView tvMyRights;

  @NonNull
  public final TextView tvMyRightsLeftSubTitle;

  @NonNull
  public final TextView tvMyRightsLeftTitle;

  @NonNull
  public final TextView tvMyRightsRightSubTitle;

  @NonNull
  public final TextView tvMyRightsRightTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final EasyTextView tvRightsNum;

  @NonNull
  public final EasyTextView tvSwitchingEnterprise;

  @NonNull
  public final TextView tvVipRightDate;

  /**
   * Private, so instances exist only through bind, with personalContainer and rootView both
   * referring to the root view.
   */
  private UcenterIndexZxPersonInfoLayoutBinding(@NonNull EasyLinearLayout rootView,
      @NonNull EasyImageView ivHeader, @NonNull ImageView ivRightsIcon,
      @NonNull ImageView ivRightsLeftArrow, @NonNull ImageView ivRightsLeftIcon,
      @NonNull ImageView ivRightsRightArrow, @NonNull ImageView ivRightsRightIcon,
      @NonNull ImageView ivScan, @NonNull ImageView ivSetting,
      @NonNull AppCompatImageView ivVipRightLogo, @NonNull LinearLayout llRightsTwo,
      @NonNull EasyLinearLayout personalContainer, @NonNull LinearLayout rlGuestModeLogin,
      @NonNull RelativeLayout rlPersonalHeader, @NonNull RelativeLayout rlRights,
      @NonNull RelativeLayout rlRightsLeft, @NonNull RelativeLayout rlRightsRight,
      @NonNull EasyLinearLayout rlToReceiveVipRight, @NonNull LinearLayout rlVipRightContainer,
      @NonNull Space space, @NonNull LinearLayout toolbar, @NonNull TextView tvCompanyInfo,
      @NonNull EasyTextView tvGoLogin, @NonNull TextView tvGuestModeTitle,
      @NonNull TextView tvMyRights, @NonNull TextView tvMyRightsLeftSubTitle,
      @NonNull TextView tvMyRightsLeftTitle, @NonNull TextView tvMyRightsRightSubTitle,
      @NonNull TextView tvMyRightsRightTitle, @NonNull TextView tvName,
      @NonNull EasyTextView tvRightsNum, @NonNull EasyTextView tvSwitchingEnterprise,
      @NonNull TextView tvVipRightDate) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.ivRightsIcon = ivRightsIcon;
    this.ivRightsLeftArrow = ivRightsLeftArrow;
    this.ivRightsLeftIcon = ivRightsLeftIcon;
    this.ivRightsRightArrow = ivRightsRightArrow;
    this.ivRightsRightIcon = ivRightsRightIcon;
    this.ivScan = ivScan;
    this.ivSetting = ivSetting;
    this.ivVipRightLogo = ivVipRightLogo;
    this.llRightsTwo = llRightsTwo;
    this.personalContainer = personalContainer;
    this.rlGuestModeLogin = rlGuestModeLogin;
    this.rlPersonalHeader = rlPersonalHeader;
    this.rlRights = rlRights;
    this.rlRightsLeft = rlRightsLeft;
    this.rlRightsRight = rlRightsRight;
    this.rlToReceiveVipRight = rlToReceiveVipRight;
    this.rlVipRightContainer = rlVipRightContainer;
    this.space = space;
    this.toolbar = toolbar;
    this.tvCompanyInfo = tvCompanyInfo;
    this.tvGoLogin = tvGoLogin;
    this.tvGuestModeTitle = tvGuestModeTitle;
    this.tvMyRights = tvMyRights;
    this.tvMyRightsLeftSubTitle = tvMyRightsLeftSubTitle;
    this.tvMyRightsLeftTitle = tvMyRightsLeftTitle;
    this.tvMyRightsRightSubTitle = tvMyRightsRightSubTitle;
    this.tvMyRightsRightTitle = tvMyRightsRightTitle;
    this.tvName = tvName;
    this.tvRightsNum = tvRightsNum;
    this.tvSwitchingEnterprise = tvSwitchingEnterprise;
    this.tvVipRightDate = tvVipRightDate;
  }

  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcenterIndexZxPersonInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params are derived until the root is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcenterIndexZxPersonInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches afterwards; the parent, if given, still supplies
    // layout params. attachToParent set with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ucenter_index_zx_person_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added before bind checks it, so on a missing view the exception comes after the
    // parent already holds the root.
    return bind(root);
  }

  @NonNull
  public static UcenterIndexZxPersonInfoLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup so that, when the block is left early, it still holds the id
    // that failed; the order below fixes which name is reported when more than one view is
    // missing.
    missingId: {
      id = R.id.iv_header;
      // The generic lookup result is cast to the declared type on assignment, so a view with this
      // id of another class throws a ClassCastException rather than the missing-view error.
      EasyImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_rights_icon;
      ImageView ivRightsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightsIcon == null) {
        break missingId;
      }

      id = R.id.iv_rights_left_arrow;
      ImageView ivRightsLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightsLeftArrow == null) {
        break missingId;
      }

      id = R.id.iv_rights_left_icon;
      ImageView ivRightsLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightsLeftIcon == null) {
        break missingId;
      }

      id = R.id.iv_rights_right_arrow;
      ImageView ivRightsRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightsRightArrow == null) {
        break missingId;
      }

      id = R.id.iv_rights_right_icon;
      ImageView ivRightsRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightsRightIcon == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_vip_right_logo;
      AppCompatImageView ivVipRightLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivVipRightLogo == null) {
        break missingId;
      }

      id = R.id.ll_rights_two;
      LinearLayout llRightsTwo = ViewBindings.findChildViewById(rootView, id);
      if (llRightsTwo == null) {
        break missingId;
      }

      // No lookup here: the root itself is used, since the other views are all searched for under
      // rootView. This step cannot break out and leaves id unchanged, but the cast throws a
      // ClassCastException if the root is not an EasyLinearLayout, and only once the ten lookups
      // before it have succeeded.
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

      id = R.id.rl_rights;
      RelativeLayout rlRights = ViewBindings.findChildViewById(rootView, id);
      if (rlRights == null) {
        break missingId;
      }

      id = R.id.rl_rights_left;
      RelativeLayout rlRightsLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlRightsLeft == null) {
        break missingId;
      }

      id = R.id.rl_rights_right;
      RelativeLayout rlRightsRight = ViewBindings.findChildViewById(rootView, id);
      if (rlRightsRight == null) {
        break missingId;
      }

      id = R.id.rl_to_receive_vip_right;
      // Typed as EasyLinearLayout even though its id begins with rl, so the layout element must
      // match this type, not RelativeLayout.
      EasyLinearLayout rlToReceiveVipRight = ViewBindings.findChildViewById(rootView, id);
      if (rlToReceiveVipRight == null) {
        break missingId;
      }

      id = R.id.rl_vip_right_container;
      LinearLayout rlVipRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlVipRightContainer == null) {
        break missingId;
      }

      id = R.id.space;
      // A failed lookup here reports the id named space, which the resource name makes distinct
      // from the Space class name in the message.
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found under this layout's root; the fragment binding looks up the same id name separately
      // and expects a different type.
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      id = R.id.tv_my_rights;
      TextView tvMyRights = ViewBindings.findChildViewById(rootView, id);
      if (tvMyRights == null) {
        break missingId;
      }

      id = R.id.tv_my_rights_left_sub_title;
      TextView tvMyRightsLeftSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyRightsLeftSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_my_rights_left_title;
      TextView tvMyRightsLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyRightsLeftTitle == null) {
        break missingId;
      }

      id = R.id.tv_my_rights_right_sub_title;
      TextView tvMyRightsRightSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyRightsRightSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_my_rights_right_title;
      TextView tvMyRightsRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyRightsRightTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rights_num;
      EasyTextView tvRightsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRightsNum == null) {
        break missingId;
      }

      id = R.id.tv_switching_enterprise;
      EasyTextView tvSwitchingEnterprise = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchingEnterprise == null) {
        break missingId;
      }

      id = R.id.tv_vip_right_date;
      TextView tvVipRightDate = ViewBindings.findChildViewById(rootView, id);
      if (tvVipRightDate == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again here, matching the
      // earlier cast for personalContainer.
      return new UcenterIndexZxPersonInfoLayoutBinding((EasyLinearLayout) rootView, ivHeader,
          ivRightsIcon, ivRightsLeftArrow, ivRightsLeftIcon, ivRightsRightArrow, ivRightsRightIcon,
          ivScan, ivSetting, ivVipRightLogo, llRightsTwo, personalContainer, rlGuestModeLogin,
          rlPersonalHeader, rlRights, rlRightsLeft, rlRightsRight, rlToReceiveVipRight,
          rlVipRightContainer, space, toolbar, tvCompanyInfo, tvGoLogin, tvGuestModeTitle, tvMyRights,
          tvMyRightsLeftSubTitle, tvMyRightsLeftTitle, tvMyRightsRightSubTitle,
          tvMyRightsRightTitle, tvName, tvRightsNum, tvSwitchingEnterprise, tvVipRightDate);
    }
    // Converts the failed numeric id to a name of the form package:id/entry, so a missing tv_name
    // yields a message ending in id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

// Stand-in for JiGuang JVerification (cn.jiguang.verifysdk, not served here): the look of the
// operator's authorization page, built by JVerifyUIConfig.Builder. It only holds the settings: one-key
// login is unavailable here, so no authorization page is ever shown.
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JVerifyUIConfig {
  /** A view added to the authorization page. */
  public static final class CustomView {
    public final View view;
    public final boolean finishFlag;
    public final JVerifyUIClickCallback callback;

    CustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
      this.view = view;
      this.finishFlag = finishFlag;
      this.callback = callback;
    }
  }

  private final Map<String, Object> values;
  private final List<CustomView> customViews;

  private JVerifyUIConfig(Builder builder) {
    this.values = Collections.unmodifiableMap(new LinkedHashMap<>(builder.values));
    this.customViews = Collections.unmodifiableList(new ArrayList<>(builder.customViews));
  }

  /** The value a setter stored, by the setter's name without "set" (e.g. "logBtnText"). */
  public Object get(String key) {
    return values.get(key);
  }

  public List<CustomView> getCustomViews() {
    return customViews;
  }

  public static class Builder {
    private final Map<String, Object> values = new LinkedHashMap<>();
    private final List<CustomView> customViews = new ArrayList<>();

    private Builder put(String key, Object value) {
      values.put(key, value);
      return this;
    }

    public Builder setAuthBGImgPath(String value) {
      return put("authBGImgPath", value);
    }

    public Builder setStatusBarColorWithNav(boolean value) {
      return put("statusBarColorWithNav", value);
    }

    public Builder setNavTransparent(boolean value) {
      return put("navTransparent", value);
    }

    public Builder setLogoWidth(int value) {
      return put("logoWidth", value);
    }

    public Builder setLogoHeight(int value) {
      return put("logoHeight", value);
    }

    public Builder setLogoOffsetY(int value) {
      return put("logoOffsetY", value);
    }

    public Builder setLogoOffsetX(int value) {
      return put("logoOffsetX", value);
    }

    public Builder setLogoImgPath(String value) {
      return put("logoImgPath", value);
    }

    public Builder setLogoHidden(boolean value) {
      return put("logoHidden", value);
    }

    public Builder setPrivacyWithBookTitleMark(boolean value) {
      return put("privacyWithBookTitleMark", value);
    }

    public Builder setPrivacyNameAndUrlBeanList(List<PrivacyBean> value) {
      return put("privacyNameAndUrlBeanList", value);
    }

    public Builder setPrivacyOffsetX(int value) {
      return put("privacyOffsetX", value);
    }

    public Builder setPrivacyTopOffsetY(int value) {
      return put("privacyTopOffsetY", value);
    }

    public Builder setPrivacyTextCenterGravity(boolean value) {
      return put("privacyTextCenterGravity", value);
    }

    public Builder setPrivacyTextSize(int value) {
      return put("privacyTextSize", value);
    }

    public Builder setUncheckedImgPath(String value) {
      return put("uncheckedImgPath", value);
    }

    public Builder setCheckedImgPath(String value) {
      return put("checkedImgPath", value);
    }

    public Builder setPrivacyCheckboxSize(int value) {
      return put("privacyCheckboxSize", value);
    }

    public Builder setPrivacyState(boolean value) {
      return put("privacyState", value);
    }

    public Builder setNumberColor(int value) {
      return put("numberColor", value);
    }

    public Builder setNumberSize(int value) {
      return put("numberSize", value);
    }

    public Builder setNumFieldOffsetY(int value) {
      return put("numFieldOffsetY", value);
    }

    public Builder setNumberTextBold(boolean value) {
      return put("numberTextBold", value);
    }

    public Builder setSloganHidden(boolean value) {
      return put("sloganHidden", value);
    }

    public Builder setSloganOffsetY(int value) {
      return put("sloganOffsetY", value);
    }

    public Builder setSloganTextSize(int value) {
      return put("sloganTextSize", value);
    }

    public Builder setSloganTextColor(int value) {
      return put("sloganTextColor", value);
    }

    public Builder setNeedStartAnim(boolean value) {
      return put("needStartAnim", value);
    }

    public Builder setNeedCloseAnim(boolean value) {
      return put("needCloseAnim", value);
    }

    public Builder setLogBtnText(String value) {
      return put("logBtnText", value);
    }

    public Builder setLogBtnWidth(int value) {
      return put("logBtnWidth", value);
    }

    public Builder setLogBtnHeight(int value) {
      return put("logBtnHeight", value);
    }

    public Builder setLogBtnTextColor(int value) {
      return put("logBtnTextColor", value);
    }

    public Builder setLogBtnTextSize(int value) {
      return put("logBtnTextSize", value);
    }

    public Builder setLogBtnOffsetX(int value) {
      return put("logBtnOffsetX", value);
    }

    public Builder setLogBtnOffsetY(int value) {
      return put("logBtnOffsetY", value);
    }

    public Builder setLogBtnImgPath(String value) {
      return put("logBtnImgPath", value);
    }

    public Builder setPrivacyText(String before, String after) {
      put("privacyTextBefore", before);
      return put("privacyTextAfter", after);
    }

    public Builder setAppPrivacyColor(int baseColor, int linkColor) {
      put("appPrivacyBaseColor", baseColor);
      return put("appPrivacyLinkColor", linkColor);
    }

    public Builder setLoadingView(View loadingView, Animation animation) {
      put("loadingView", loadingView);
      return put("loadingAnimation", animation);
    }

    public Builder enableHintToast(boolean enable, Toast hintToast) {
      put("enableHintToast", enable);
      return put("hintToast", hintToast);
    }

    public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
      customViews.add(new CustomView(view, finishFlag, callback));
      return this;
    }

    public JVerifyUIConfig build() {
      return new JVerifyUIConfig(this);
    }
  }
}

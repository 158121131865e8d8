/*
 * Groups the route path strings used for page navigation into nested holder classes, one per
 * feature area. Every path starts with a slash and a segment naming its area, such as /login/
 * under Login or /web/ under WebView, and ends in either /page or /slice. The values are
 * compile-time constants and are inlined into the code that uses them, so changing one means
 * recompiling those callers.
 */
package com.alvito.maxstore.lib.middle;

/**
 * 用来存放跳转路由的路径集合
 */
public class RouterPath {
    /**
     * Private so that the outer class, like each holder below, works only as a namespace and is
     * never instantiated.
     */
    private RouterPath() {
    }

    /**
     * Holds only the route of the app's home page.
     */
    public static class AppIndex {
        /**
         * 应用首页
         */
        public static final String APP_INDEX_INDEX_PAGE = "/appIndex/index/page";

        private AppIndex() {
        }
    }

    /**
     * All nine login routes share the /login/ prefix and end in /page. LOGIN_PAGE is the only one
     * with just two segments.
     */
    public static class Login {
        /**
         * 登录页面
         */
        public static final String LOGIN_PAGE = "/login/page";

        /**
         * 登录首页
         */
        public static final String LOGIN_INDEX_PAGE = "/login/index/page";

        /**
         * 校验手机号页面
         */
        public static final String LOGIN_VERIFY_MOBILE_PAGE = "/login/verifyMobile/page";

        /**
         * 注册-设置密码
         */
        public static final String LOGIN_NEW_PASSWORD_PAGE = "/login/newPassword/page";

        /**
         * 输入验证码页面
         */
        public static final String LOGIN_VERIFY_MOBILE_CODE_PAGE = "/login/verifyMobileCode/page";

        /**
         * 绑定银行卡
         */
        public static final String LOGIN_TIED_CARD_WITH_NUM_PAGE = "/login/tiedWithNum/page";

        /**
         * 绑定手机号
         */
        public static final String LOGIN_TIED_CARD_PAGE = "/login/tiedCard/page";

        /**
         * 一键登录页面
         */
        public static final String LOGIN_FOR_ONE_KEY_PAGE = "/login/oneKey/page";
        /***
         * 选择企业页
         * */
        public static final String LOGIN_CHOOSE_COMPANY = "/login/chooseCompany/page";


        private Login() {
        }
    }

    /**
     * The old and new mall home pages are separate values that differ only in the extra new
     * segment, so a caller picks the version by picking the constant. Both end in /slice rather
     * than /page.
     */
    public static class Mall {
        /**
         * 商场主页（旧版）
         */
        public static final String MALL_INDEX_SLICE = "/mall/index/slice";


        /**
         * 商场主页（新版）
         */
        public static final String MALL_INDEX_NEW_SLICE = "/mall/index/new/slice";
        private Mall() {
        }
    }

    /**
     * The path segment is written all in lower case as citypicker, unlike the class name, so
     * callers must use the constant rather than retyping the path.
     */
    public static class CityPicker {
        /**
         * 城市选择页
         */
        public static final String CITY_PICKER_INDEX_PAGE = "/citypicker/index/page";

        private CityPicker() {
        }
    }

    /**
     * The index route ends in /slice, while the two welfare card routes end in /page.
     */
    public static class UCenter {

        /**
         * Carries no doc comment, unlike the other routes here.
         */
        public static final String UCENTER_INDEX_SLICE = "/uCenter/index/slice";

        /**
         * 会员卡
         */
        public static final String UCENTER_MINE_WELFARE_CARD_PAGE = "/uCenter/mineWelfareCard/page";

        /**
         * 会员卡-详情页
         */
        public static final String UCENTER_MINE_WELFARE_CARD_DETAIL_PAGE = "/uCenter/mineWelfareCardDetail/page";

        private UCenter() {
        }
    }

    /**
     * With eighteen routes this is the largest group. SETTING_VERIFY_MOBILE_CODE_PAGE differs from
     * the login code page only in its first segment, so the two are separate routes. The log-out
     * route's value spells the segment as logoutAccount, not as its constant name splits it.
     */
    public static class Setting {

        /**
         * 设置主页
         */
        public static final String SETTING_INDEX_PAGE = "/setting/index/page";

        /**
         * 简化设置主页
         */
        public static final String SETTING_INDEX_SIMPLE_PAGE = "/setting/index/simple/page";

        /**
         * 个人信息
         */
        public static final String SETTING_PERSONAL_INFO_PAGE = "/setting/personalInfo/page";

        /**
         * 修改昵称
         */
        public static final String SETTING_MODIFY_NICKNAME_PAGE = "/setting/modifyNickName/page";

        /**
         * 修改企业信息
         */
        public static final String SETTING_COMPANY_INFO_PAGE = "/setting/companyInfo/page";

        /**
         * 修改登录密码
         */
        public static final String SETTING_MODIFY_LOGIN_PASSWORD_PAGE = "/setting/modifyLoginPassword/page";

        /**
         * 关于
         */
        public static final String SETTING_ABOUT_PAGE = "/setting/about/page";

        /**
         * 反馈
         */
        public static final String SETTING_FEEDBACK_PAGE = "/setting/feedback/page";

        /**
         * 反馈类型
         */
        public static final String SETTING_FEEDBACK_TYPE_PAGE = "/setting/feedbackType/page";

        /**
         * 账号安全
         */
        public static final String SETTING_ACCOUNTS_SECURITY_PAGE = "/setting/accountsSecurity/page";

        /**
         * 支付设置
         */
        public static final String SETTING_PAY_SETTING_PAGE = "/setting/paySetting/page";

        /**
         * 设置支付密码
         */
        public static final String SETTING_FIRST_SET_PAY_PASSWORD_PAGE = "/setting/firstSetPayPassword/page";

        /**
         * 修改支付密码
         */
        public static final String SETTING_SECOND_SET_PAY_PASSWORD_PAGE = "/setting/secondSetPayPassword/page";

        /**
         * 绑定新手机号
         */
        public static final String SETTING_BIND_NEW_MOBILE_PAGE = "/setting/bindNewMobile/page";

        /**
         * 绑定新手机验证码验证
         */
        public static final String SETTING_VERIFY_MOBILE_CODE_PAGE = "/setting/verifyMobileCode/page";

        /**
         * 注销
         */
        public static final String SETTING_WRITTEN_OFF_PAGE = "/setting/writtenOff/page";

        /**
         * 注销账户
         */
        public static final String SETTING_LOG_OUT_ACCOUNT_PAGE = "/setting/logoutAccount/page";

        /**
         * 环境切换
         */
        public static final String SETTING_ENV_SWITCH_PAGE = "/setting/envSwitch/page";

        private Setting() {
        }
    }

    /**
     * These paths use the short segment /web/ rather than the class name.
     */
    public static class WebView {

        /**
         * WebView
         */
        public static final String WEB_INDEX_PAGE = "/web/index/page";

        /**
         * PrivacyPolicy
         */
        public static final String WEB_PRIVACY_PAGE = "/web/privacy/page";
        private WebView() {
        }
    }
}

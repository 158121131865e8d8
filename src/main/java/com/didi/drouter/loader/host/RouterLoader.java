/*
 * Builds a route table by putting one RouterMeta per route into the map the caller passes to load,
 * keyed by the route path with "@@$$" in front. Activity routes name their target as a fully
 * qualified class-name string and pass no instance. Handler and fragment routes pass a class
 * literal plus a new instance of the com.didi.drouter.proxy class whose name is the target's
 * package and name joined by underscores. The loader holds no state: its only output is what it
 * puts into the caller's map. Calling load again builds fresh RouterMeta and proxy objects under
 * the same keys.
 */
package com.didi.drouter.loader.host;

import com.didi.drouter.proxy.com_alvito_maxstore_lib_webview_handler_AliPayHandler;
import com.didi.drouter.proxy.com_alvito_maxstore_lib_webview_handler_BackToHomeHandler;
import com.didi.drouter.proxy.com_alvito_maxstore_lib_webview_handler_BackToStoreHomeHandler;
import com.didi.drouter.proxy.com_alvito_maxstore_lib_webview_handler_BindCardResultHandler;
import com.didi.drouter.proxy.com_alvito_maxstore_lib_webview_handler_CallApplets;
import com.didi.drouter.proxy.com_alvito_maxstore_lib_webview_handler_CaptchaVerifyHandler;
import com.didi.drouter.proxy.com_alvito_maxstore_lib_webview_handler_ChoosePicHandler;
import com.didi.drouter.proxy.com_alvito_maxstore_lib_webview_handler_ClearCache;
import com.didi.drouter.proxy.com_alvito_maxstore_lib_webview_handler_DeviceInfoHandler;
import com.didi.drouter.proxy.com_alvito_maxstore_lib_webview_handler_FinishHandler;
import com.didi.drouter.proxy.com_alvito_maxstore_lib_webview_handler_GetAppInfoHandler;
import com.didi.drouter.proxy.com_alvito_maxstore_lib_webview_handler_GetAuthorizedStatusHandler;
import com.didi.drouter.proxy.com_alvito_maxstore_lib_webview_handler_GetCityInfoHandler;
import com.didi.drouter.proxy.com_alvito_maxstore_lib_webview_handler_GetFloatWindowHandler;
import com.didi.drouter.proxy.com_alvito_maxstore_lib_webview_handler_GetGpsLocHandler;
import com.didi.drouter.proxy.com_alvito_maxstore_lib_webview_handler_GetWifiInfoHandler;
import com.didi.drouter.proxy.com_alvito_maxstore_lib_webview_handler_GoBackHandler;
import com.didi.drouter.proxy.com_alvito_maxstore_lib_webview_handler_GoSystemSettingHandler;
import com.didi.drouter.proxy.com_alvito_maxstore_lib_webview_handler_NoSuchImpelHandler;
import com.didi.drouter.proxy.com_alvito_maxstore_lib_webview_handler_OpenNewWebHandler;
import com.didi.drouter.proxy.com_alvito_maxstore_lib_webview_handler_OpenThirdPkgHandler;
import com.didi.drouter.proxy.com_alvito_maxstore_lib_webview_handler_ReLoginHandler;
import com.didi.drouter.proxy.com_alvito_maxstore_lib_webview_handler_ScanCodeHandler;
import com.didi.drouter.proxy.com_alvito_maxstore_lib_webview_handler_SetFloatWindowHandler;
import com.didi.drouter.proxy.com_alvito_maxstore_lib_webview_handler_SetPageTitleHandler;
import com.didi.drouter.proxy.com_alvito_maxstore_lib_webview_handler_ShareHandler;
import com.didi.drouter.proxy.com_alvito_maxstore_lib_webview_handler_ShowPageHandler;
import com.didi.drouter.proxy.com_alvito_maxstore_lib_webview_handler_SwitchCityInfoHandler;
import com.didi.drouter.proxy.com_alvito_maxstore_lib_webview_handler_TabStickyStateChangedHandler;
import com.didi.drouter.proxy.com_alvito_maxstore_lib_webview_handler_TakePhotoOnlyHandler;
import com.didi.drouter.proxy.com_alvito_maxstore_lib_webview_handler_UnionPayHandler;
import com.didi.drouter.proxy.com_alvito_maxstore_lib_webview_handler_UploadGrowingIoDataHandler;
import com.didi.drouter.proxy.com_alvito_maxstore_lib_webview_handler_WeChatIsInstalledHandler;
import com.didi.drouter.proxy.com_alvito_maxstore_lib_webview_handler_WeChatPayHandler;
import com.didi.drouter.proxy.com_alvito_maxstore_mod_mall_ui_MallIndexFragment;
import com.didi.drouter.proxy.com_alvito_maxstore_mod_ucenter_ui_UCenterFragment;
import com.didi.drouter.store.MetaLoader;
import com.didi.drouter.store.RouterMeta;
import com.alvito.maxstore.lib.webview.handler.AliPayHandler;
import com.alvito.maxstore.lib.webview.handler.BackToHomeHandler;
import com.alvito.maxstore.lib.webview.handler.BackToStoreHomeHandler;
import com.alvito.maxstore.lib.webview.handler.BindCardResultHandler;
import com.alvito.maxstore.lib.webview.handler.CallApplets;
import com.alvito.maxstore.lib.webview.handler.CaptchaVerifyHandler;
import com.alvito.maxstore.lib.webview.handler.ChoosePicHandler;
import com.alvito.maxstore.lib.webview.handler.ClearCache;
import com.alvito.maxstore.lib.webview.handler.DeviceInfoHandler;
import com.alvito.maxstore.lib.webview.handler.FinishHandler;
import com.alvito.maxstore.lib.webview.handler.GetAppInfoHandler;
import com.alvito.maxstore.lib.webview.handler.GetAuthorizedStatusHandler;
import com.alvito.maxstore.lib.webview.handler.GetCityInfoHandler;
import com.alvito.maxstore.lib.webview.handler.GetFloatWindowHandler;
import com.alvito.maxstore.lib.webview.handler.GetGpsLocHandler;
import com.alvito.maxstore.lib.webview.handler.GetWifiInfoHandler;
import com.alvito.maxstore.lib.webview.handler.GoBackHandler;
import com.alvito.maxstore.lib.webview.handler.GoSystemSettingHandler;
import com.alvito.maxstore.lib.webview.handler.NoSuchImpelHandler;
import com.alvito.maxstore.lib.webview.handler.OpenNewWebHandler;
import com.alvito.maxstore.lib.webview.handler.OpenThirdPkgHandler;
import com.alvito.maxstore.lib.webview.handler.ReLoginHandler;
import com.alvito.maxstore.lib.webview.handler.ScanCodeHandler;
import com.alvito.maxstore.lib.webview.handler.SetFloatWindowHandler;
import com.alvito.maxstore.lib.webview.handler.SetPageTitleHandler;
import com.alvito.maxstore.lib.webview.handler.ShareHandler;
import com.alvito.maxstore.lib.webview.handler.ShowPageHandler;
import com.alvito.maxstore.lib.webview.handler.SwitchCityInfoHandler;
import com.alvito.maxstore.lib.webview.handler.TabStickyStateChangedHandler;
import com.alvito.maxstore.lib.webview.handler.TakePhotoOnlyHandler;
import com.alvito.maxstore.lib.webview.handler.UnionPayHandler;
import com.alvito.maxstore.lib.webview.handler.UploadGrowingIoDataHandler;
import com.alvito.maxstore.lib.webview.handler.WeChatIsInstalledHandler;
import com.alvito.maxstore.lib.webview.handler.WeChatPayHandler;
import com.alvito.maxstore.mod.mall.ui.MallIndexFragment;
import com.alvito.maxstore.mod.ucenter.ui.UCenterFragment;

import java.util.Map;

/**
 * Registers the host module's routes (activities, fragments and web handlers) into the router table.
 */
public class RouterLoader extends MetaLoader {
    /**
     * Takes no arguments and sets nothing up; all work happens in load, so creating several
     * instances changes nothing.
     */
    public RouterLoader() {
    }

    /**
     * Makes 68 puts, one per route and with no branching: 32 activities, 34 handlers and 2
     * fragments. The map is neither read nor cleared first. Map.put replaces any value already
     * stored under an equal key, so these entries override earlier ones with the same key, and
     * later puts by other code override these. A null routerMap fails with NullPointerException on
     * the first put, and an unmodifiable one throws on it. The parameter is a raw Map, so the
     * compiler checks neither key nor value types.
     */
    @Override
    public void load(Map routerMap) {
        // Every activity entry has this shape: two empty strings, the path, and the target class
        // name as a string. Then comes null where handler entries pass an instance, two more
        // nulls, and finally 0, 0 and false. The key must equal "@@$$" plus the third argument:
        // here "/appIndex/index/page" gives "@@$$/appIndex/index/page". Editing one without the
        // other leaves the map key and the path stored in the RouterMeta disagreeing.
        routerMap.put("@@$$/appIndex/index/page", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/appIndex/index/page", "com.alvito.maxstore.ui.IndexActivity", null, null, null, 0, 0, false));
        // The target lives in a library package yet is registered only by name. Because it is a
        // string, the compiler never checks that the class exists, so a misspelled or moved name
        // compiles without complaint.
        routerMap.put("@@$$/citypicker/index/page", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/citypicker/index/page", "com.alvito.maxstore.lib.citypicker.ui.CityPickerActivity", null, null, null, 0, 0, false));
        // Handler entries differ from activity entries in two ways. First, the target is a class
        // literal, so renaming or moving the class breaks compilation of this line. Second, the
        // fifth argument is a new instance of the matching com.didi.drouter.proxy class. That
        // instance is created as load runs, so each call to load makes a new one per handler. Here
        // the key is "@@$$/handler/alipay".
        routerMap.put("@@$$/handler/alipay", RouterMeta.build(RouterMeta.HANDLER).assembleRouter("", "", "/handler/alipay", AliPayHandler.class, new com_alvito_maxstore_lib_webview_handler_AliPayHandler(), null, null, 1, 0, true));
        // Handler entries do not share one final boolean: alipay passes true, this one false. When
        // adding a handler, set the first integer and the final boolean on purpose, since the
        // shown entries use both values of each.
        routerMap.put("@@$$/handler/backToHome", RouterMeta.build(RouterMeta.HANDLER).assembleRouter("", "", "/handler/backToHome", BackToHomeHandler.class, new com_alvito_maxstore_lib_webview_handler_BackToHomeHandler(), null, null, 1, 0, false));
        // The path spells "Storehome" with a lowercase "h", while the class is
        // BackToStoreHomeHandler. The path is exactly the string written here and is not derived
        // from the class name.
        routerMap.put("@@$$/handler/backToStorehome", RouterMeta.build(RouterMeta.HANDLER).assembleRouter("", "", "/handler/backToStorehome", BackToStoreHomeHandler.class, new com_alvito_maxstore_lib_webview_handler_BackToStoreHomeHandler(), null, null, 1, 0, false));
        routerMap.put("@@$$/handler/bindCardResult", RouterMeta.build(RouterMeta.HANDLER).assembleRouter("", "", "/handler/bindCardResult", BindCardResultHandler.class, new com_alvito_maxstore_lib_webview_handler_BindCardResultHandler(), null, null, 1, 0, false));
        // CallApplets, like ClearCache two lines down, lacks the Handler suffix of its neighbours.
        // It is still registered the same way, with an instance of the proxy class named after it.
        routerMap.put("@@$$/handler/callApplets", RouterMeta.build(RouterMeta.HANDLER).assembleRouter("", "", "/handler/callApplets", CallApplets.class, new com_alvito_maxstore_lib_webview_handler_CallApplets(), null, null, 1, 0, true));
        routerMap.put("@@$$/handler/choosePic", RouterMeta.build(RouterMeta.HANDLER).assembleRouter("", "", "/handler/choosePic", ChoosePicHandler.class, new com_alvito_maxstore_lib_webview_handler_ChoosePicHandler(), null, null, 1, 0, true));
        routerMap.put("@@$$/handler/clearCache", RouterMeta.build(RouterMeta.HANDLER).assembleRouter("", "", "/handler/clearCache", ClearCache.class, new com_alvito_maxstore_lib_webview_handler_ClearCache(), null, null, 1, 0, false));
        // Path and class disagree here: "/handler/cloudQuickPay" routes to UnionPayHandler.
        // Finding the handler for a path therefore means reading this table rather than matching
        // names.
        routerMap.put("@@$$/handler/cloudQuickPay", RouterMeta.build(RouterMeta.HANDLER).assembleRouter("", "", "/handler/cloudQuickPay", UnionPayHandler.class, new com_alvito_maxstore_lib_webview_handler_UnionPayHandler(), null, null, 1, 0, true));
        routerMap.put("@@$$/handler/finish", RouterMeta.build(RouterMeta.HANDLER).assembleRouter("", "", "/handler/finish", FinishHandler.class, new com_alvito_maxstore_lib_webview_handler_FinishHandler(), null, null, 1, 0, false));
        routerMap.put("@@$$/handler/getAppInfo", RouterMeta.build(RouterMeta.HANDLER).assembleRouter("", "", "/handler/getAppInfo", GetAppInfoHandler.class, new com_alvito_maxstore_lib_webview_handler_GetAppInfoHandler(), null, null, 1, 0, true));
        routerMap.put("@@$$/handler/getAuthorizedStatus", RouterMeta.build(RouterMeta.HANDLER).assembleRouter("", "", "/handler/getAuthorizedStatus", GetAuthorizedStatusHandler.class, new com_alvito_maxstore_lib_webview_handler_GetAuthorizedStatusHandler(), null, null, 1, 0, true));
        // Unlike most handler entries (27 of the 34 pass 1), this one passes 0 as the first
        // integer. The other handlers passing 0 are isWXInstalled, noSuchHandler, openThirdPkg,
        // setPageTitle, showPage and switchCityInfo.
        routerMap.put("@@$$/handler/getCityInfo", RouterMeta.build(RouterMeta.HANDLER).assembleRouter("", "", "/handler/getCityInfo", GetCityInfoHandler.class, new com_alvito_maxstore_lib_webview_handler_GetCityInfoHandler(), null, null, 0, 0, true));
        // "/handler/getDeviceInfo" maps to DeviceInfoHandler, whose name drops the "Get" that the
        // neighbouring getter classes keep.
        routerMap.put("@@$$/handler/getDeviceInfo", RouterMeta.build(RouterMeta.HANDLER).assembleRouter("", "", "/handler/getDeviceInfo", DeviceInfoHandler.class, new com_alvito_maxstore_lib_webview_handler_DeviceInfoHandler(), null, null, 1, 0, true));
        routerMap.put("@@$$/handler/getFloatWindow", RouterMeta.build(RouterMeta.HANDLER).assembleRouter("", "", "/handler/getFloatWindow", GetFloatWindowHandler.class, new com_alvito_maxstore_lib_webview_handler_GetFloatWindowHandler(), null, null, 1, 0, true));
        routerMap.put("@@$$/handler/getGpsLoc", RouterMeta.build(RouterMeta.HANDLER).assembleRouter("", "", "/handler/getGpsLoc", GetGpsLocHandler.class, new com_alvito_maxstore_lib_webview_handler_GetGpsLocHandler(), null, null, 1, 0, true));
        routerMap.put("@@$$/handler/getWifiInfo", RouterMeta.build(RouterMeta.HANDLER).assembleRouter("", "", "/handler/getWifiInfo", GetWifiInfoHandler.class, new com_alvito_maxstore_lib_webview_handler_GetWifiInfoHandler(), null, null, 1, 0, true));
        routerMap.put("@@$$/handler/goSystemSetting", RouterMeta.build(RouterMeta.HANDLER).assembleRouter("", "", "/handler/goSystemSetting", GoSystemSettingHandler.class, new com_alvito_maxstore_lib_webview_handler_GoSystemSettingHandler(), null, null, 1, 0, false));
        // The path is all lowercase "goback", unlike the camel case of GoBackHandler and of most
        // other paths. The key is only this literal string.
        routerMap.put("@@$$/handler/goback", RouterMeta.build(RouterMeta.HANDLER).assembleRouter("", "", "/handler/goback", GoBackHandler.class, new com_alvito_maxstore_lib_webview_handler_GoBackHandler(), null, null, 1, 0, false));
        // "isWXInstalled" routes to WeChatIsInstalledHandler and, like getCityInfo, passes 0 as
        // the first integer.
        routerMap.put("@@$$/handler/isWXInstalled", RouterMeta.build(RouterMeta.HANDLER).assembleRouter("", "", "/handler/isWXInstalled", WeChatIsInstalledHandler.class, new com_alvito_maxstore_lib_webview_handler_WeChatIsInstalledHandler(), null, null, 0, 0, true));
        // noSuchHandler is registered as an ordinary path to NoSuchImpelHandler, with the same
        // argument shape as the others. Nothing in this method sends unmatched paths to it.
        routerMap.put("@@$$/handler/noSuchHandler", RouterMeta.build(RouterMeta.HANDLER).assembleRouter("", "", "/handler/noSuchHandler", NoSuchImpelHandler.class, new com_alvito_maxstore_lib_webview_handler_NoSuchImpelHandler(), null, null, 0, 0, true));
        // "/handler/openAppScan" routes to ScanCodeHandler; the path and the class name share no
        // word.
        routerMap.put("@@$$/handler/openAppScan", RouterMeta.build(RouterMeta.HANDLER).assembleRouter("", "", "/handler/openAppScan", ScanCodeHandler.class, new com_alvito_maxstore_lib_webview_handler_ScanCodeHandler(), null, null, 1, 0, true));
        routerMap.put("@@$$/handler/openNewWeb", RouterMeta.build(RouterMeta.HANDLER).assembleRouter("", "", "/handler/openNewWeb", OpenNewWebHandler.class, new com_alvito_maxstore_lib_webview_handler_OpenNewWebHandler(), null, null, 1, 0, false));
        // Passes 0, 0 and false, the same trailing values as every activity entry, whereas most
        // handlers pass 1 first.
        routerMap.put("@@$$/handler/openThirdPkg", RouterMeta.build(RouterMeta.HANDLER).assembleRouter("", "", "/handler/openThirdPkg", OpenThirdPkgHandler.class, new com_alvito_maxstore_lib_webview_handler_OpenThirdPkgHandler(), null, null, 0, 0, false));
        routerMap.put("@@$$/handler/relogin", RouterMeta.build(RouterMeta.HANDLER).assembleRouter("", "", "/handler/relogin", ReLoginHandler.class, new com_alvito_maxstore_lib_webview_handler_ReLoginHandler(), null, null, 1, 0, false));
        // "/handler/sendCaptchaResult" routes to CaptchaVerifyHandler, another case where the path
        // cannot be guessed from the class.
        routerMap.put("@@$$/handler/sendCaptchaResult", RouterMeta.build(RouterMeta.HANDLER).assembleRouter("", "", "/handler/sendCaptchaResult", CaptchaVerifyHandler.class, new com_alvito_maxstore_lib_webview_handler_CaptchaVerifyHandler(), null, null, 1, 0, false));
        routerMap.put("@@$$/handler/setFloatWindow", RouterMeta.build(RouterMeta.HANDLER).assembleRouter("", "", "/handler/setFloatWindow", SetFloatWindowHandler.class, new com_alvito_maxstore_lib_webview_handler_SetFloatWindowHandler(), null, null, 1, 0, true));
        // This entry, showPage and switchCityInfo all pass 0, 0 and false, matching openThirdPkg
        // rather than the usual handler values.
        routerMap.put("@@$$/handler/setPageTitle", RouterMeta.build(RouterMeta.HANDLER).assembleRouter("", "", "/handler/setPageTitle", SetPageTitleHandler.class, new com_alvito_maxstore_lib_webview_handler_SetPageTitleHandler(), null, null, 0, 0, false));
        routerMap.put("@@$$/handler/share", RouterMeta.build(RouterMeta.HANDLER).assembleRouter("", "", "/handler/share", ShareHandler.class, new com_alvito_maxstore_lib_webview_handler_ShareHandler(), null, null, 1, 0, true));
        routerMap.put("@@$$/handler/showPage", RouterMeta.build(RouterMeta.HANDLER).assembleRouter("", "", "/handler/showPage", ShowPageHandler.class, new com_alvito_maxstore_lib_webview_handler_ShowPageHandler(), null, null, 0, 0, false));
        routerMap.put("@@$$/handler/switchCityInfo", RouterMeta.build(RouterMeta.HANDLER).assembleRouter("", "", "/handler/switchCityInfo", SwitchCityInfoHandler.class, new com_alvito_maxstore_lib_webview_handler_SwitchCityInfoHandler(), null, null, 0, 0, false));
        routerMap.put("@@$$/handler/tabStickyStateChanged", RouterMeta.build(RouterMeta.HANDLER).assembleRouter("", "", "/handler/tabStickyStateChanged", TabStickyStateChangedHandler.class, new com_alvito_maxstore_lib_webview_handler_TabStickyStateChangedHandler(), null, null, 1, 0, true));
        routerMap.put("@@$$/handler/takePhotoOnly", RouterMeta.build(RouterMeta.HANDLER).assembleRouter("", "", "/handler/takePhotoOnly", TakePhotoOnlyHandler.class, new com_alvito_maxstore_lib_webview_handler_TakePhotoOnlyHandler(), null, null, 1, 0, true));
        routerMap.put("@@$$/handler/uploadGrowingIoData", RouterMeta.build(RouterMeta.HANDLER).assembleRouter("", "", "/handler/uploadGrowingIoData", UploadGrowingIoDataHandler.class, new com_alvito_maxstore_lib_webview_handler_UploadGrowingIoDataHandler(), null, null, 1, 0, true));
        // Worked example of the handler shape: key "@@$$/handler/wxpay", path "/handler/wxpay",
        // and target WeChatPayHandler.class. Then come a new
        // com_alvito_maxstore_lib_webview_handler_WeChatPayHandler instance, two nulls, and
        // finally 1, 0 and true.
        routerMap.put("@@$$/handler/wxpay", RouterMeta.build(RouterMeta.HANDLER).assembleRouter("", "", "/handler/wxpay", WeChatPayHandler.class, new com_alvito_maxstore_lib_webview_handler_WeChatPayHandler(), null, null, 1, 0, true));
        // The eight login routes all name classes in com.alvito.maxstore.mod.login.ui.activity by
        // string, so this loader needs no import for them. A class renamed there must be renamed
        // in its string here by hand.
        routerMap.put("@@$$/login/chooseCompany/page", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/login/chooseCompany/page", "com.alvito.maxstore.mod.login.ui.activity.ChooseCompanyActivity", null, null, null, 0, 0, false));
        routerMap.put("@@$$/login/newPassword/page", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/login/newPassword/page", "com.alvito.maxstore.mod.login.ui.activity.NewPasswordActivity", null, null, null, 0, 0, false));
        routerMap.put("@@$$/login/oneKey/page", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/login/oneKey/page", "com.alvito.maxstore.mod.login.ui.activity.OneKeyLoginActivity", null, null, null, 0, 0, false));
        // "/login/page" and the longer "/login/.../page" paths are separate keys with no hierarchy
        // between them in the map. Removing this entry leaves the other login routes untouched.
        routerMap.put("@@$$/login/page", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/login/page", "com.alvito.maxstore.mod.login.ui.activity.LoginActivity", null, null, null, 0, 0, false));
        routerMap.put("@@$$/login/tiedCard/page", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/login/tiedCard/page", "com.alvito.maxstore.mod.login.ui.activity.TiedCardActivity", null, null, null, 0, 0, false));
        // The path "tiedWithNum" does not spell out the class name TiedCardWithNumberActivity;
        // lookups depend on the path string, and the class string only names the target.
        routerMap.put("@@$$/login/tiedWithNum/page", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/login/tiedWithNum/page", "com.alvito.maxstore.mod.login.ui.activity.TiedCardWithNumberActivity", null, null, null, 0, 0, false));
        routerMap.put("@@$$/login/verifyMobile/page", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/login/verifyMobile/page", "com.alvito.maxstore.mod.login.ui.activity.VerifyMobileActivity", null, null, null, 0, 0, false));
        // The same tail "/verifyMobileCode/page" is also registered under "/setting/" with
        // VerifyMobileSmsCodeActivity. Only the first segment keeps the two keys apart. If they
        // became equal, the later put for the setting route would overwrite this one.
        routerMap.put("@@$$/login/verifyMobileCode/page", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/login/verifyMobileCode/page", "com.alvito.maxstore.mod.login.ui.activity.VerifyMobileCodeActivity", null, null, null, 0, 0, false));
        // Fragment entries use the handler shape, a class literal plus a new proxy instance, but
        // with the FRAGMENT type and 0, 0 and false. Both fragment paths end in "slice" rather
        // than "page".
        routerMap.put("@@$$/mall/index/slice", RouterMeta.build(RouterMeta.FRAGMENT).assembleRouter("", "", "/mall/index/slice", MallIndexFragment.class, new com_alvito_maxstore_mod_mall_ui_MallIndexFragment(), null, null, 0, 0, false));
        // Setting screens all live in "com.alvito.maxstore.mod.setting.ui". Moving a class
        // requires updating its string here, because nothing else links the two.
        routerMap.put("@@$$/setting/about/page", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/setting/about/page", "com.alvito.maxstore.mod.setting.ui.AboutActivity", null, null, null, 0, 0, false));
        routerMap.put("@@$$/setting/accountsSecurity/page", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/setting/accountsSecurity/page", "com.alvito.maxstore.mod.setting.ui.AccountsAndSecurityActivity", null, null, null, 0, 0, false));
        routerMap.put("@@$$/setting/bindNewMobile/page", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/setting/bindNewMobile/page", "com.alvito.maxstore.mod.setting.ui.BindNewMobileActivity", null, null, null, 0, 0, false));
        routerMap.put("@@$$/setting/companyInfo/page", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/setting/companyInfo/page", "com.alvito.maxstore.mod.setting.ui.CompanyInfoActivity", null, null, null, 0, 0, false));
        routerMap.put("@@$$/setting/envSwitch/page", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/setting/envSwitch/page", "com.alvito.maxstore.mod.setting.ui.EnvSwitchActivity", null, null, null, 0, 0, false));
        routerMap.put("@@$$/setting/feedback/page", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/setting/feedback/page", "com.alvito.maxstore.mod.setting.ui.FeedbackActivity", null, null, null, 0, 0, false));
        routerMap.put("@@$$/setting/feedbackType/page", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/setting/feedbackType/page", "com.alvito.maxstore.mod.setting.ui.FeedbackTypesActivity", null, null, null, 0, 0, false));
        routerMap.put("@@$$/setting/firstSetPayPassword/page", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/setting/firstSetPayPassword/page", "com.alvito.maxstore.mod.setting.ui.FirstSetPayPasswordActivity", null, null, null, 0, 0, false));
        routerMap.put("@@$$/setting/index/page", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/setting/index/page", "com.alvito.maxstore.mod.setting.ui.SettingIndexActivity", null, null, null, 0, 0, false));
        // "/setting/index/simple/page" is its own key beside "/setting/index/page" on the line
        // before, and each points to a different activity.
        routerMap.put("@@$$/setting/index/simple/page", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/setting/index/simple/page", "com.alvito.maxstore.mod.setting.ui.SettingIndexSimpleActivity", null, null, null, 0, 0, false));
        // This route and "/setting/writtenOff/page" target different classes,
        // LogoutAccountActivity and WrittenOffAccountActivity, so they are two routes, not aliases
        // of one screen.
        routerMap.put("@@$$/setting/logoutAccount/page", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/setting/logoutAccount/page", "com.alvito.maxstore.mod.setting.ui.LogoutAccountActivity", null, null, null, 0, 0, false));
        routerMap.put("@@$$/setting/modifyLoginPassword/page", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/setting/modifyLoginPassword/page", "com.alvito.maxstore.mod.setting.ui.ModifyLoginPasswordActivity", null, null, null, 0, 0, false));
        routerMap.put("@@$$/setting/modifyNickName/page", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/setting/modifyNickName/page", "com.alvito.maxstore.mod.setting.ui.ModifyNickNameActivity", null, null, null, 0, 0, false));
        routerMap.put("@@$$/setting/paySetting/page", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/setting/paySetting/page", "com.alvito.maxstore.mod.setting.ui.PaySettingActivity", null, null, null, 0, 0, false));
        routerMap.put("@@$$/setting/personalInfo/page", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/setting/personalInfo/page", "com.alvito.maxstore.mod.setting.ui.PersonalInfoActivity", null, null, null, 0, 0, false));
        routerMap.put("@@$$/setting/secondSetPayPassword/page", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/setting/secondSetPayPassword/page", "com.alvito.maxstore.mod.setting.ui.SecondSetPayPasswordActivity", null, null, null, 0, 0, false));
        routerMap.put("@@$$/setting/verifyMobileCode/page", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/setting/verifyMobileCode/page", "com.alvito.maxstore.mod.setting.ui.VerifyMobileSmsCodeActivity", null, null, null, 0, 0, false));
        routerMap.put("@@$$/setting/writtenOff/page", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/setting/writtenOff/page", "com.alvito.maxstore.mod.setting.ui.WrittenOffAccountActivity", null, null, null, 0, 0, false));
        // The second fragment route. Like the mall fragment's, its proxy instance is created anew
        // each time load runs.
        routerMap.put("@@$$/uCenter/index/slice", RouterMeta.build(RouterMeta.FRAGMENT).assembleRouter("", "", "/uCenter/index/slice", UCenterFragment.class, new com_alvito_maxstore_mod_ucenter_ui_UCenterFragment(), null, null, 0, 0, false));
        routerMap.put("@@$$/uCenter/mineWelfareCard/page", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/uCenter/mineWelfareCard/page", "com.alvito.maxstore.mod.ucenter.ui.activity.MineWelfareCardActivity", null, null, null, 0, 0, false));
        // "mineWelfareCardDetail" targets WelfareCardDetailActivity, whose name lacks the "Mine"
        // prefix. It sits in ucenter.ui.activity, while the uCenter fragment is in ucenter.ui.
        routerMap.put("@@$$/uCenter/mineWelfareCardDetail/page", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/uCenter/mineWelfareCardDetail/page", "com.alvito.maxstore.mod.ucenter.ui.activity.WelfareCardDetailActivity", null, null, null, 0, 0, false));
        routerMap.put("@@$$/web/index/page", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/web/index/page", "com.alvito.maxstore.lib.webview.ui.DFWebViewActivity", null, null, null, 0, 0, false));
        // Last put: load then returns nothing, so these web activity routes, like all the others,
        // reach callers only through routerMap.
        routerMap.put("@@$$/web/privacy/page", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/web/privacy/page", "com.alvito.maxstore.lib.webview.ui.PrivacyWebViewActivity", null, null, null, 0, 0, false));
    }
}

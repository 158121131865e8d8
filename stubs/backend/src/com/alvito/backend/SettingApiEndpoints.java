package com.alvito.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The app's SettingApi (mod/setting): log out, personal info and nickname, bound mobile, login and
 * pay passwords, company (customer) switch, account write-off, feedback with pictures, the pay
 * password status. Every call works on the session's user row, so the next query sees the change.
 * The personal-info query, the SMS sends and validations are LoginApi's / AppIndexApi's (same paths).
 * Password and pay-password changes need the mobile verified by validateByScene for their scene
 * (3 login password, 4 pay password) a moment before; a new mobile needs the code sent to it (scene 2).
 */
public final class SettingApiEndpoints implements Endpoints {

    static final String SCENE_MOBILE = "2";
    static final String SCENE_LOGIN_PASSWORD = "3";
    static final String SCENE_PAY_PASSWORD = "4";
    static final String MOBILE_REGISTERED = "121004";

    @Override
    public void register(Routes r) {
        r.get("/df-gw/user/login/out", this::logout);
        r.post("/gw/app/user/info/external/update", this::updateInfo);
        r.post("/gw/app/user/info/external/mobile/update", this::updateMobile);
        r.post("/df-gw/user/info/dfPasswordUpdate", this::updateLoginPassword);
        r.post("/df-gw/user/info/updatePayPassword", this::updatePayPassword);
        r.get("/user/front/company/config", this::payPasswordStatus);
        r.post("/df-gw/user/login/switch", this::switchCustomer);
        r.post("/gw/app/user/cancellation/external/protocol/query", this::writeOffProtocol);
        r.post("/df-gw/user/info/logoff", this::writeOff);
        r.post("/gw/app/usercoord/file/upload", this::upload);
        r.post("/gw/app/opinion/saveUserOpinion", this::saveOpinion);
    }

    /** R<Any>: ends the caller's session (its token becomes unknown). */
    private Object logout(Exchange ex) {
        Store.Session s = ex.session();
        ex.store.logout(s.token);
        return LoginApiEndpoints.bff(null);
    }

    /** R<Any>: nickname ("name"), sex (0/1/2) or birthday (yyyy-MM-dd) of the caller. */
    private Object updateInfo(Exchange ex) {
        JsonObject user = ex.user();
        JsonObject basic = user.has("userBasicInfo") && user.get("userBasicInfo").isJsonObject()
                ? user.getAsJsonObject("userBasicInfo") : new JsonObject();
        JsonObject params = ex.params();
        if (params.has("name")) {
            String name = ex.param("name");
            if (name == null || name.trim().isEmpty()) throw new ApiError(ApiError.FAILED, "昵称不能为空");
            if (name.trim().length() > 20) throw new ApiError(ApiError.FAILED, "昵称不能超过20个字");
            basic.addProperty("name", name.trim());
        }
        if (params.has("sex")) {
            String sex = ex.param("sex");
            if (sex == null || !sex.matches("[012]")) throw new ApiError(ApiError.FAILED, "性别不正确");
            basic.addProperty("sex", Integer.parseInt(sex));
        }
        if (params.has("birthday")) {
            String birthday = ex.param("birthday");
            if (birthday == null || !birthday.matches("\\d{4}-\\d{2}-\\d{2}")) throw new ApiError(ApiError.FAILED, "生日格式不正确");
            basic.addProperty("birthday", birthday);
        }
        user.add("userBasicInfo", basic);
        return null;
    }

    /** R<Any>: binds a new mobile with the code sent to it (smsType 2); a mobile of another user is refused. */
    private Object updateMobile(Exchange ex) {
        JsonObject user = ex.user();
        String mobile = ex.required("mobile");
        if (!mobile.matches("1\\d{10}")) throw new ApiError(ApiError.FAILED, "手机号格式不正确");
        JsonObject other = ex.store.userByAccount(mobile);
        if (other != null && other != user) throw new ApiError(MOBILE_REGISTERED, "当前手机号已注册");
        if (!ex.store.checkSmsCode(mobile, SCENE_MOBILE, ex.param("code"), true)) {
            throw new ApiError(ApiError.FAILED, "验证码错误或已失效");
        }
        user.addProperty("mobile", mobile);
        return null;
    }

    /** R<Any> (df-gw): a new login password after the SMS check of scene 3; every session of the user ends. */
    private Object updateLoginPassword(Exchange ex) {
        JsonObject user = ex.user();
        String password = ex.required("password");
        if (!LoginApiEndpoints.takeVerified(ex.store, Store.text(user, "mobile"), SCENE_LOGIN_PASSWORD)) {
            throw new ApiError(ApiError.FAILED, "请先完成短信验证");
        }
        if (password.length() < 8 || !password.matches(".*([a-zA-Z].*[0-9]|[0-9].*[a-zA-Z]).*")) {
            throw new ApiError(ApiError.FAILED, "密码需为6位以上字母与数字组合");
        }
        user.addProperty("password", password);
        ex.store.logoutAll(Store.number(user, "userId", -1));
        return LoginApiEndpoints.bff(null);
    }

    /** R<Any> (df-gw): a 6-digit pay password after the SMS check of scene 4. */
    private Object updatePayPassword(Exchange ex) {
        JsonObject user = ex.user();
        String pay = ex.required("payPassword");
        if (!pay.matches("\\d{6}")) throw new ApiError(ApiError.FAILED, "支付密码需为6位数字");
        if (!LoginApiEndpoints.takeVerified(ex.store, Store.text(user, "mobile"), SCENE_PAY_PASSWORD)) {
            throw new ApiError(ApiError.FAILED, "请先完成短信验证");
        }
        user.addProperty("payPassword", pay);
        return LoginApiEndpoints.bff(null);
    }

    /** R<UnionPayPwdStatusModel>: whether the caller has a pay password. */
    private Object payPasswordStatus(Exchange ex) {
        String pay = Store.text(ex.user(), "payPassword");
        JsonObject out = new JsonObject();
        out.addProperty("unionPayPwdStatus", pay != null && !pay.isEmpty());
        return out;
    }

    /** R<Any> (df-gw): makes one of the caller's customers (companies) the default; the session follows its shop. */
    private Object switchCustomer(Exchange ex) {
        Store.Session s = ex.session();
        JsonObject user = ex.store.user(s.userId);
        long customerId = Long.parseLong(ex.required("customerId"));
        boolean own = false;
        JsonArray ids = user.has("customerIds") ? user.getAsJsonArray("customerIds") : new JsonArray();
        for (JsonElement id : ids) own |= id.getAsLong() == customerId;
        JsonObject customer = ex.store.find("customers", "customerId", customerId);
        if (!own || customer == null) throw new ApiError(ApiError.FAILED, "企业不存在");
        user.addProperty("defaultCustomerId", customerId);
        String unionCode = Store.text(customer, "unionCode");
        if (unionCode != null) s.unionCode = unionCode;
        return LoginApiEndpoints.bff(null);
    }

    /** R<String>: the write-off agreement (HTML) from settings, or a short default. */
    private Object writeOffProtocol(Exchange ex) {
        String text = Store.text(ex.store.settings(), "writeOffProtocol");
        return text != null ? text : "<p>账号注销后，账号内的订单、福利卡、优惠券等信息将被清除且无法恢复。</p>";
    }

    /** R<Any> (df-gw): closes the caller's account: status 0, every session ends, its logins are refused. */
    private Object writeOff(Exchange ex) {
        JsonObject user = ex.user();
        user.addProperty("status", 0);
        user.addProperty("writeOffRemark", ex.param("remark"));
        ex.store.logoutAll(Store.number(user, "userId", -1));
        return LoginApiEndpoints.bff(null);
    }

    /** R<String>: keeps an uploaded picture (data: URL) and answers the address it is served at. */
    private Object upload(Exchange ex) {
        ex.session();
        String data = ex.required("fileData");
        if (!data.startsWith("data:image/")) throw new ApiError(ApiError.FAILED, "仅支持图片");
        JsonObject row = new JsonObject();
        row.addProperty("size", data.length());
        row.addProperty("businessType", ex.param("fileBusinessType"));
        ex.store.insert("uploads", "fileId", row);
        String url = "https://static.shop.example/upload/" + Store.text(row, "fileId") + ".png";
        row.addProperty("url", url);
        return url;
    }

    /** R<Boolean>: keeps a feedback (type, text of at least 10 characters, pictures) of the caller. */
    private Object saveOpinion(Exchange ex) {
        JsonObject user = ex.user();
        String content = ex.param("content");
        if (content == null || content.trim().length() < 10) throw new ApiError(ApiError.FAILED, "反馈内容不能少于10个字");
        JsonObject row = new JsonObject();
        row.add("userId", user.get("userId"));
        row.addProperty("type", ex.param("type"));
        row.addProperty("content", content);
        JsonElement pics = ex.params().get("picturePath");
        if (pics != null) row.add("picturePath", pics);
        row.addProperty("time", ex.store.now());
        ex.store.insert("opinions", "opinionId", row);
        return true;
    }
}

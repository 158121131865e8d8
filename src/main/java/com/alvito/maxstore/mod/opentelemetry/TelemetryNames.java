/*
 * Shared string constants for telemetry: resource attributes for the service, scope names for API
 * and web, application event names, and span event names for verification, permission checks,
 * re-login, redirects and third-party payments. As interface fields they are implicitly public
 * static final.
 */
package com.alvito.maxstore.mod.opentelemetry;

public interface TelemetryNames {

    // --------------- 公共属性 --------------
    String service_name = "max-app-android";
    String service_namespace = "max-app-android";
    String host_name = "Android";
    String api_scope_name = "max-app-android-api";
    String web_scope_name = "max-app-web";

    // --------------- 应用事件 --------------
    String AppDailyActive = "app.daily_active";
    String AppStartup = "app.startup";

    // -------------- API Span 事件 --------------
    String DFWJVerificationServicesStatus = "jVerificationServicesStatus";
    String DFWGPSPermissionsStatus = "GPSPermissions";
    String DFWRelogin = "relogin";
    String DFW302Redirect = "302Redirect";
    String DFWThirdPayAliPay = "aliPay";
    String DFWThirdPayUnionPay = "unionPay";
    String DFWThirdPayWechatPay = "wechatPay";
}

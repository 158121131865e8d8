/*
 * Interface holding string constants used as keys; each value is the constant's name in camelCase,
 * for example PAGE_TYPE is "pageType".
 */
package com.alvito.maxstore.lib.webview.config;

public interface JSConfigs {
  String JS_BRIDGE_USE_CASE = "jsBridgeUseCase";
  String REQUEST = "request";
  String RESPONSE = "response";
  String PARAMS = "params";
  String PAGE_TYPE = "pageType";
  String CALLBACK_TAG = "callbackTag";
}

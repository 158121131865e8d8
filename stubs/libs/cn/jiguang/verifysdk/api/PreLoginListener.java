// Stand-in for JiGuang JVerification (cn.jiguang.verifysdk, not served here): told how a number pre-fetch ended.
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface PreLoginListener {
  void onResult(int code, String message, JSONObject data);
}

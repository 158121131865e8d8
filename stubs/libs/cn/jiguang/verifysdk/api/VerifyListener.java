// Stand-in for JiGuang JVerification (cn.jiguang.verifysdk, not served here): told how a one-key login ended; code 6000 carries the login token in content.
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface VerifyListener {
  void onResult(int code, String content, String operator, JSONObject originalJson);
}

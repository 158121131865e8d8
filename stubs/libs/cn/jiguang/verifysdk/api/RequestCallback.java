// Stand-in for JiGuang JVerification (cn.jiguang.verifysdk, not served here): told how an SDK request ended.
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
  void onResult(int code, T msg);
}

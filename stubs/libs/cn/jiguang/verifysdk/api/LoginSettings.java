// Stand-in for JiGuang JVerification (cn.jiguang.verifysdk, not served here): settings of one loginAuth call.
package cn.jiguang.verifysdk.api;

public class LoginSettings {
  private boolean autoFinish = true;
  private int timeout = 10_000;
  private AuthPageEventListener authPageEventListener;

  public boolean isAutoFinish() {
    return autoFinish;
  }

  public void setAutoFinish(boolean autoFinish) {
    this.autoFinish = autoFinish;
  }

  /** Milliseconds. */
  public int getTimeout() {
    return timeout;
  }

  public void setTimeout(int timeout) {
    this.timeout = timeout;
  }

  public AuthPageEventListener getAuthPageEventListener() {
    return authPageEventListener;
  }

  public void setAuthPageEventListener(AuthPageEventListener authPageEventListener) {
    this.authPageEventListener = authPageEventListener;
  }
}

// Stand-in for the Alipay SDK (com.alipay.sdk:alipaysdk-android, not served): PayTask, the call
// that hands an order to the Alipay app. There is no Alipay app here, so every payment answers
// unpaid (resultStatus 4000) unless a test has set the next answer itself.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
  /** resultStatus the stand-in answers: 4000 = the order was not paid. */
  public static final String STATUS_NOT_PAID = "4000";

  private static volatile String nextStatus;

  private final Activity activity;

  public PayTask(Activity activity) {
    this.activity = activity;
  }

  /**
   * Pays an order (blocks; not on the main thread). Answers resultStatus, result and memo.
   */
  public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
    if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
      throw new IllegalStateException("PayTask.payV2 must not run on the main thread");
    }
    Map<String, String> result = new HashMap<>();
    String status = nextStatus;
    nextStatus = null;
    if (status == null) {
      status = STATUS_NOT_PAID;
    }
    result.put("resultStatus", status);
    result.put("result", "");
    result.put("memo", STATUS_NOT_PAID.equals(status) ? "Alipay is not available on this device" : "");
    return result;
  }

  public String getVersion() {
    // A fixed string; the Alipay SDK's PayTask answers with its own SDK version here.
    return "stand-in";
  }

  /** Sets the answer of the next payV2 call (tests only). */
  public static void setNextResultStatus(String resultStatus) {
    nextStatus = resultStatus;
  }
}

// Stand-in for UnionPay's payment control (com.unionpay.UPPayAssistEx, UPPayAssistEx.jar; not served
// here). The UnionPay wallet (Cloud QuickPass) is not installed, so checkWalletInstalled is false, and
// a payment started anyway is never paid: the calling activity gets the result "cancel".
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;

public final class UPPayAssistEx {
  public static final int REQUEST_CODE_PAY = 10;
  private static final String TAG = "UPPayAssistEx";

  private UPPayAssistEx() {}

  /**
   * All three arguments are ignored here, and the result is false even on a device with the
   * wallet; the real control checks for the installed UnionPay wallet app.
   */
  public static boolean checkWalletInstalled(Context context, String serverMode, String tn) {
    return false;
  }

  /**
   * Nothing is paid: on the main thread the activity's onActivityResult gets RESULT_OK with
   * pay_result "cancel" (the wallet could not be opened). Returns the request code used.
   */
  public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (activity.isFinishing() || activity.isDestroyed()) {
        return;
      }
      Intent data = new Intent();
      data.putExtra("pay_result", "cancel");
      data.putExtra("result_data", "");
      try {
        Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        onResult.setAccessible(true);
        onResult.invoke(activity, REQUEST_CODE_PAY, Activity.RESULT_OK, data);
      } catch (ReflectiveOperationException e) {
        Log.w(TAG, "cannot report the payment result", e);
      }
    });
    return REQUEST_CODE_PAY;
  }
}

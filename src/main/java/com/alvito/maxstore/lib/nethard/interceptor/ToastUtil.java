/*
 * Shows short centered toasts, keeping the last one in a static field so each new message first
 * cancels the previous one.
 */
package com.alvito.maxstore.lib.nethard.interceptor;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 居中显示toast，显示新的之前先取消上一个
 */
class ToastUtil {

    private static Toast mToast;

    public static void show(Context applicationContext, String msg) {
        try {
            // A null context or empty message is ignored.
            if (applicationContext == null || TextUtils.isEmpty(msg)) {
                return;
            }
            if (mToast != null) {
                mToast.cancel();
            }
            mToast = Toast.makeText(applicationContext, msg, Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.show();
            VdsAgent.showToast(mToast);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

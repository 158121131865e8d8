// Stand-in for SAF-Kotlin-log's OkHttp interceptor (com.github.fengzhizi715:saf-logginginterceptor, not served
// here): when on, logs each request and its response (code, time, a peek at the body) to logcat.
package com.safframework.http.interceptor;

import android.util.Log;
import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AndroidLoggingInterceptor implements Interceptor {
  private static final String TAG = "OkHttp";
  private static final long MAX_PEEK = 4096;
  private final boolean enabled;
  private final boolean hideVerticalLine;

  private AndroidLoggingInterceptor(boolean enabled, boolean hideVerticalLine) {
    this.enabled = enabled;
    this.hideVerticalLine = hideVerticalLine;
  }

  public static Interceptor build(boolean isDebug, boolean hideVerticalLine) {
    return new AndroidLoggingInterceptor(isDebug, hideVerticalLine);
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    if (!enabled) {
      return chain.proceed(request);
    }
    String bar = hideVerticalLine ? "" : "│ ";
    Log.d(TAG, bar + "--> " + request.method() + " " + request.url());
    long start = System.nanoTime();
    Response response;
    try {
      response = chain.proceed(request);
    } catch (IOException e) {
      Log.d(TAG, bar + "<-- HTTP FAILED: " + e);
      throw e;
    }
    long ms = (System.nanoTime() - start) / 1_000_000;
    Log.d(TAG, bar + "<-- " + response.code() + " " + request.url() + " (" + ms + "ms)");
    Log.d(TAG, bar + response.peekBody(MAX_PEEK).string());
    return response;
  }
}

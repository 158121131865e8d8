// Stand-in for AMap (Gaode) location SDK (com.amap.api:location, not served here). There is no
// positioning here: the position is the one the run sets, either by setRunLocation(...) (a test) or
// by the system properties "amap.latitude" and "amap.longitude" (plus optional "amap.city",
// "amap.province", "amap.district", "amap.address", "amap.adcode", "amap.citycode"). With none set,
// a request answers ERROR_CODE_FAILURE_LOCATION. Each startLocation() delivers one result on the
// main thread to the listener, unless stopLocation() came first.
package com.amap.api.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class AMapLocationClient {
  private static final Handler MAIN = new Handler(Looper.getMainLooper());
  private static volatile AMapLocation runLocation;

  private final Context context;
  private AMapLocationListener listener;
  private boolean started;
  private int generation;

  public AMapLocationClient(Context context) {
    this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
  }

  /** Sets the position every client reports from now on; null clears it. */
  public static void setRunLocation(AMapLocation location) {
    runLocation = location;
  }

  /** Sets the position every client reports from now on. */
  public static void setRunLocation(double latitude, double longitude, String city) {
    AMapLocation location = new AMapLocation("run");
    location.setLatitude(latitude);
    location.setLongitude(longitude);
    if (city != null) {
      location.setCity(city);
    }
    runLocation = location;
  }

  public void setLocationListener(AMapLocationListener listener) {
    this.listener = listener;
  }

  public void unRegisterLocationListener(AMapLocationListener listener) {
    if (this.listener == listener) {
      this.listener = null;
    }
  }

  public void startLocation() {
    final int request;
    synchronized (this) {
      started = true;
      request = ++generation;
    }
    MAIN.post(() -> deliver(request));
  }

  public void stopLocation() {
    synchronized (this) {
      started = false;
      generation++;
    }
  }

  public synchronized boolean isStarted() {
    return started;
  }

  public void onDestroy() {
    stopLocation();
    listener = null;
  }

  /** The last position this run set, or a failed result. */
  public AMapLocation getLastKnownLocation() {
    return currentFix();
  }

  private void deliver(int request) {
    AMapLocationListener l;
    synchronized (this) {
      if (!started || request != generation) {
        return;
      }
      // Clearing started ends the request after its one fix, whereas the AMap client, unless set
      // to locate once, keeps reporting fixes at its interval until stopLocation.
      started = false;
      l = listener;
    }
    if (l != null) {
      l.onLocationChanged(currentFix());
    }
  }

  private static AMapLocation currentFix() {
    AMapLocation set = runLocation;
    if (set != null) {
      AMapLocation copy = new AMapLocation(set);
      copy.setErrorCode(set.getErrorCode());
      copy.setErrorInfo(set.getErrorInfo());
      copy.setProvince(set.getProvince());
      copy.setCity(set.getCity());
      copy.setDistrict(set.getDistrict());
      copy.setAddress(set.getAddress());
      copy.setAdCode(set.getAdCode());
      copy.setCityCode(set.getCityCode());
      copy.setTime(System.currentTimeMillis());
      return copy;
    }
    String lat = System.getProperty("amap.latitude");
    String lng = System.getProperty("amap.longitude");
    AMapLocation fix = new AMapLocation("run");
    if (lat != null && lng != null) {
      try {
        fix.setLatitude(Double.parseDouble(lat.trim()));
        fix.setLongitude(Double.parseDouble(lng.trim()));
        fix.setCity(System.getProperty("amap.city", ""));
        fix.setProvince(System.getProperty("amap.province", ""));
        fix.setDistrict(System.getProperty("amap.district", ""));
        fix.setAddress(System.getProperty("amap.address", ""));
        fix.setAdCode(System.getProperty("amap.adcode", ""));
        fix.setCityCode(System.getProperty("amap.citycode", ""));
        fix.setTime(System.currentTimeMillis());
        return fix;
      } catch (NumberFormatException e) {
        fix = new AMapLocation("run");
      }
    }
    fix.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
    fix.setErrorInfo("no position: the run set none");
    return fix;
  }

  /** An id for this install, the same on every call: kept in the app's preferences once made. */
  @SuppressLint("HardwareIds")
  public static String getDeviceId(Context context) {
    SharedPreferences prefs = context.getSharedPreferences("amap_location_client", Context.MODE_PRIVATE);
    synchronized (AMapLocationClient.class) {
      String id = prefs.getString("device_id", null);
      if (id == null) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = (androidId == null || androidId.isEmpty())
            ? UUID.randomUUID().toString()
            : androidId + "/" + context.getPackageName();
        id = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        prefs.edit().putString("device_id", id).commit();
      }
      return id;
    }
  }
}

// Stand-in for AMap (Gaode) location SDK (com.amap.api:location, not served here): receives the fixes of a client.
package com.amap.api.location;

public interface AMapLocationListener {
  void onLocationChanged(AMapLocation location);
}

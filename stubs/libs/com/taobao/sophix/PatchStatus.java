// Stand-in for Alibaba's Sophix hot-fix SDK (com.aliyun.ams:alicloud-android-hotfix, not served here):
// the codes a patch load reports to the PatchLoadStatusListener.
package com.taobao.sophix;

public final class PatchStatus {
  public static final int MODE_LOAD = 0;
  public static final int MODE_QUERY = 1;

  public static final int CODE_LOAD_SUCCESS = 1;
  public static final int CODE_LOAD_NO_PATCH = 2;
  public static final int CODE_REQ_NOUPDATE = 6;
  public static final int CODE_LOAD_RELAUNCH = 12;

  private PatchStatus() {}
}

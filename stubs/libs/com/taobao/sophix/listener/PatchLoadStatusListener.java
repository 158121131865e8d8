// Stand-in for Alibaba's Sophix hot-fix SDK (com.aliyun.ams:alicloud-android-hotfix, not served here):
// told how each patch load or query ended.
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {
  void onLoad(int mode, int code, String info, int handlePatchVersion);
}

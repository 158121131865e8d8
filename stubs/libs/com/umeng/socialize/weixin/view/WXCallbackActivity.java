// Stand-in for Umeng U-Share (com.umeng.socialize, share-core/share-wx/share-dingding; not served here): the activity WeChat calls back after a share. Nothing is ever shared to WeChat here, so it
// closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    finish();
  }
}

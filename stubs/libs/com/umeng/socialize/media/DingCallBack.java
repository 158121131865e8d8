// Stand-in for Umeng U-Share (com.umeng.socialize, share-core/share-wx/share-dingding; not served here): the activity DingTalk calls back after a share. Nothing is ever shared to DingTalk here, so it
// closes at once.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class DingCallBack extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    finish();
  }
}

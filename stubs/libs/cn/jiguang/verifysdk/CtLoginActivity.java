// Stand-in for JiGuang JVerification (cn.jiguang.verifysdk, not served here): China Telecom's authorization page. One-key login is unavailable here, so if it is ever
// started it closes at once.
package cn.jiguang.verifysdk;

import android.app.Activity;
import android.os.Bundle;

public class CtLoginActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    finish();
  }
}

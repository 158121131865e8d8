// Stand-in for China Mobile's one-key login SDK (com.cmic.gen.sdk, bundled with JVerification, not
// served here): its authorization page. One-key login is unavailable here, so if it is ever started
// it closes at once.
package com.cmic.gen.sdk.view;

import android.app.Activity;
import android.os.Bundle;

public class GenLoginAuthActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    finish();
  }
}

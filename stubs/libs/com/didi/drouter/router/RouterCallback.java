// Stand-in for DRouter (com.didi.drouter:drouter-api, not served here): what start() reports back.
package com.didi.drouter.router;

import android.content.Intent;

public interface RouterCallback {
    /** Called once the route has been carried out (or was not found / was stopped). */
    void onResult(Result result);

    /** A callback for an activity started for a result: gets the started activity's result code and data. */
    abstract class ActivityCallback implements RouterCallback {
        @Override
        public void onResult(Result result) {
        }

        public abstract void onActivityResult(int resultCode, Intent data);
    }
}

// Stand-in for XEditText (com.xw.repo:xedittext, not served here): an EditText; the app uses only the EditText API
// on it (text, watchers, focus, cursor, transformation method).
package com.xw.repo;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Only AppCompatEditText reads the layout attributes here, so the real widget's own attributes,
 * such as its separator, clear icon and password toggle, have no effect.
 */
public class XEditText extends AppCompatEditText {
    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for SimplifySpan (com.github.iwgang:SimplifySpan, not served here): called when a clickable piece is tapped.
package cn.iwgang.simplifyspan.other;

import android.text.style.ClickableSpan;
import android.widget.TextView;

public interface OnClickableSpanListener {
    void onClick(TextView tv, ClickableSpan clickableSpan);
}

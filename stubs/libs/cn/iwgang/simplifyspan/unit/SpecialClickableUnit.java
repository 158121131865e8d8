// Stand-in for SimplifySpan (com.github.iwgang:SimplifySpan, not served here): a tappable piece of text shown in a
// TextView; the TextView gets a link movement method so that taps reach the listener.
package cn.iwgang.simplifyspan.unit;

import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import cn.iwgang.simplifyspan.other.OnClickableSpanListener;

public class SpecialClickableUnit {
    final TextView textView;
    final OnClickableSpanListener listener;
    String text;
    Integer normalTextColor;
    int pressBgColor = Color.TRANSPARENT;
    boolean underline;

    public SpecialClickableUnit(TextView textView, OnClickableSpanListener listener) {
        this.textView = textView;
        this.listener = listener;
        if (textView != null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public SpecialClickableUnit setText(String text) {
        this.text = text;
        return this;
    }

    public String getText() {
        return text;
    }

    public SpecialClickableUnit setNormalTextColor(int color) {
        this.normalTextColor = color;
        return this;
    }

    /** The background shown while the piece is pressed. */
    public SpecialClickableUnit setPressBgColor(int color) {
        this.pressBgColor = color;
        return this;
    }

    public SpecialClickableUnit showUnderline() {
        this.underline = true;
        return this;
    }

    public TextView getTextView() {
        return textView;
    }

    public OnClickableSpanListener getListener() {
        return listener;
    }

    public Integer getNormalTextColor() {
        return normalTextColor;
    }

    public int getPressBgColor() {
        return pressBgColor;
    }

    public boolean isShowUnderline() {
        return underline;
    }
}

// Stand-in for SimplifySpan (com.github.iwgang:SimplifySpan, not served here): builds a SpannableStringBuilder from
// plain, coloured/sized and tappable pieces of text.
package cn.iwgang.simplifyspan;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import cn.iwgang.simplifyspan.unit.SpecialClickableUnit;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

public class SimplifySpanBuild {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public SimplifySpanBuild() {
    }

    public SimplifySpanBuild(String text) {
        append(text);
    }

    public SimplifySpanBuild append(String text) {
        if (text != null) {
            builder.append(text);
        }
        return this;
    }

    public SimplifySpanBuild append(SpecialTextUnit unit) {
        if (unit == null) {
            return this;
        }
        int start = builder.length();
        builder.append(unit.getText());
        int end = builder.length();
        if (start == end) {
            return this;
        }
        SpecialClickableUnit clickable = unit.getClickableUnit();
        if (clickable != null) {
            setClickable(clickable, unit.getTextColor() != null ? unit.getTextColor() : clickable.getNormalTextColor(), start, end);
        } else if (unit.getTextColor() != null) {
            builder.setSpan(new ForegroundColorSpan(unit.getTextColor()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (unit.getTextSize() > 0) {
            builder.setSpan(new AbsoluteSizeSpan((int) unit.getTextSize(), true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (unit.isTextBold()) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /** A tappable piece with the unit's own text. */
    public SimplifySpanBuild append(SpecialClickableUnit unit) {
        if (unit == null || unit.getText() == null || unit.getText().isEmpty()) {
            return this;
        }
        int start = builder.length();
        builder.append(unit.getText());
        setClickable(unit, unit.getNormalTextColor(), start, builder.length());
        return this;
    }

    private void setClickable(SpecialClickableUnit unit, Integer color, int start, int end) {
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (unit.getListener() != null) {
                    TextView tv = widget instanceof TextView ? (TextView) widget : unit.getTextView();
                    unit.getListener().onClick(tv, this);
                }
            }

            // Android's default ClickableSpan takes the link colour and always underlines; here
            // the piece keeps its own colour when none is given and is underlined only after
            // showUnderline.
            @Override
            public void updateDrawState(TextPaint ds) {
                if (color != null) {
                    ds.setColor(color);
                }
                ds.setUnderlineText(unit.isShowUnderline());
            }
        };
        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (unit.getTextView() != null) {
            unit.getTextView().setHighlightColor(unit.getPressBgColor());
        }
    }

    public SpannableStringBuilder build() {
        return builder;
    }
}

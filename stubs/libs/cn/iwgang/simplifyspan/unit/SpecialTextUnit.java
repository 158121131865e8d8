// Stand-in for SimplifySpan (com.github.iwgang:SimplifySpan, not served here): a piece of text with its own colour
// and size, optionally tappable.
package cn.iwgang.simplifyspan.unit;

public class SpecialTextUnit {
    final String text;
    Integer textColor;
    float textSizeSp;
    boolean bold;
    SpecialClickableUnit clickableUnit;

    public SpecialTextUnit(String text) {
        this.text = text == null ? "" : text;
    }

    public SpecialTextUnit(String text, int textColor) {
        this(text);
        this.textColor = textColor;
    }

    /** textSize in sp. */
    public SpecialTextUnit(String text, int textColor, float textSize) {
        this(text, textColor);
        this.textSizeSp = textSize;
    }

    public SpecialTextUnit setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public SpecialTextUnit setTextSize(float textSize) {
        this.textSizeSp = textSize;
        return this;
    }

    public SpecialTextUnit useTextBold() {
        this.bold = true;
        return this;
    }

    /** A android.graphics.Typeface style; BOLD (and BOLD_ITALIC) make the text bold. */
    public SpecialTextUnit setTextStyle(int style) {
        // Only the bold bit of the style is kept, so Typeface.ITALIC is dropped here, whereas
        // SimplifySpan applies the whole style.
        this.bold = (style & android.graphics.Typeface.BOLD) != 0;
        return this;
    }

    public SpecialTextUnit setClickableUnit(SpecialClickableUnit clickableUnit) {
        this.clickableUnit = clickableUnit;
        return this;
    }

    public String getText() {
        return text;
    }

    public Integer getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSizeSp;
    }

    public boolean isTextBold() {
        return bold;
    }

    public SpecialClickableUnit getClickableUnit() {
        return clickableUnit;
    }
}

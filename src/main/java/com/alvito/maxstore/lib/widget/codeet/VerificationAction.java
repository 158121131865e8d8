/*
 * Declares the settings for a multi-cell verification-code input: setters for the cell count, the
 * spacing, the colors and the underline height, plus a listener that gets each text change and the
 * completed code.
 */
package com.alvito.maxstore.lib.widget.codeet;

public interface VerificationAction {

    void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener);

    void setFigures(int num);

    void setVerCodeMargin(int margin);

    void setBottomSelectedColor(int color);

    void setBottomNormalColor(int color);

    void setSelectedBackgroundColor(int color);

    void setBottomLineHeight(int height);

    interface OnVerificationCodeChangedListener {
        //验证码位数正确时回调
        void onInputCompleted(CharSequence seq);

        //验证码正在更改时回调
        void onVerCodeChanged(CharSequence seq, int start, int before, int count);
    }
}

/*
 * Turns an AppCompatEditText into a row of mFigures equal cells. It draws each typed character
 * centered in its cell, fills the next empty cell, underlines every cell and draws a blinking
 * vertical cursor. The constructor reads styled attributes, builds the paints from them and
 * creates a Timer. Attaching to a window schedules that timer to flip isCursorShowing and post a
 * redraw, and detaching cancels it. onMeasure splits the width into cells, and onDraw derives
 * every position from that cell size and the current text length. The view is its own TextWatcher:
 * it caps the text at mFigures characters and reports changes and completion to the listener.
 */
package com.alvito.maxstore.lib.widget.codeet;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.alvito.maxstore.lib.widget.R;

import java.util.Timer;
import java.util.TimerTask;

public class VerificationCodeEditText extends AppCompatEditText implements VerificationAction, TextWatcher {

    /**
     * 初始化每一个输入框之间的间隔
     */
    private int mVerCodeMargin;

    /**
     * 初始化输入验证码多少位，默认4位
     */
    private int mFigures;

    /**
     * 初始化输入框选中颜色
     */
    private int mBottomSelectedColor;

    /**
     * 初始化输入框默认颜色
     */
    private int mBottomNormalColor;

    /**
     * 选中时状态下的背景颜色
     */
    private int mSelectedBackgroundColor;

    /**
     * 初始化光标颜色
     */
    private int mCursorColor;

    /**
     * 初始化光标宽度
     */
    private int mCursorWidth;

    /**
     * 光标闪烁周期
     */
    private int mCursorDuration;

    /**
     * 底部高度
     */
    private float mBottomLineHeight = 1;

    /**
     * 记录当前位置
     */
    private int mCurrentPosition = 0;

    /**
     * 默认光标周期 400
     */
    private static final int DEFAULT_CURSOR_DURATION = 400;

    /**
     * Fills the cell whose index equals the text length, which is the next empty cell;
     * setSelectedBackgroundColor replaces its color.
     */
    private Paint mSelectedBackgroundPaint;

    /**
     * Transparent fill for every other cell, so those cells show whatever lies behind the view.
     */
    private Paint mNormalBackgroundPaint;

    /**
     * Underlines each filled cell, meaning each index below the text length; its stroke width is
     * the underline height.
     */
    private Paint mBottomSelectedPaint;

    private Paint mBottomNormalPaint;

    /**
     * Draws the cursor as a line, so mCursorWidth set as its stroke width is the cursor's
     * thickness.
     */
    private Paint mCursorPaint;

    /**
     * May be null; each callback checks it before use.
     */
    private OnVerificationCodeChangedListener onCodeChangedListener;

    /**
     * 每个方格的宽，先默认0
     */
    private int mEachRectLength = 0;

    /**
     * 光标定时器
     */
    private Timer mCursorTimer;

    /**
     * A TimerTask can be scheduled only once, and a cancelled Timer takes no new tasks, so
     * initCursorTimer always builds both together.
     */
    private TimerTask mCursorTimerTask;

    /**
     * 光标是否正在闪烁
     */
    private boolean isCursorShowing;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initAttrs must run before initPaint because the paints copy the colors and widths read from
     * the attributes. The transparent background leaves only what onDraw paints, and registering
     * itself as a TextWatcher lets the view track its own text.
     */
    public VerificationCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        initPaint();
        initCursorTimer();
        setFocusableInTouchMode(true);
        super.addTextChangedListener(this);
    }


    private void initPaint() {
        mSelectedBackgroundPaint = new Paint();
        mSelectedBackgroundPaint.setColor(mSelectedBackgroundColor);

        mNormalBackgroundPaint = new Paint();
        mNormalBackgroundPaint.setColor(getColor(android.R.color.transparent));

        mBottomSelectedPaint = new Paint();
        mBottomNormalPaint = new Paint();
        mBottomSelectedPaint.setColor(mBottomSelectedColor);
        mBottomNormalPaint.setColor(mBottomNormalColor);
        mBottomSelectedPaint.setStrokeWidth(mBottomLineHeight);
        mBottomNormalPaint.setStrokeWidth(mBottomLineHeight);

        mCursorPaint = new Paint();
        mCursorPaint.setAntiAlias(true);
        mCursorPaint.setColor(mCursorColor);
        mCursorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mCursorPaint.setStrokeWidth(mCursorWidth);
    }

    private void initAttrs(AttributeSet attrs) {
        // Unset attributes fall back to 4 cells, no margin, the current text color for filled
        // underlines, dark gray for the other colors, a 5 dp underline, a 1 dp cursor and a 400 ms
        // blink period.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.user_VerCodeEditText);
        mFigures = typedArray.getInteger(R.styleable.user_VerCodeEditText_user_figures, 4);
        mVerCodeMargin = (int) typedArray.getDimension(R.styleable.user_VerCodeEditText_user_verCodeMargin, 0);
        mBottomSelectedColor = typedArray.getColor(R.styleable.user_VerCodeEditText_user_bottomLineSelectedColor, getCurrentTextColor());
        mBottomNormalColor = typedArray.getColor(R.styleable.user_VerCodeEditText_user_bottomLineNormalColor, getColor(android.R.color.darker_gray));
        mBottomLineHeight = typedArray.getDimension(R.styleable.user_VerCodeEditText_user_bottomLineHeight, dp2px(5));
        mSelectedBackgroundColor = typedArray.getColor(R.styleable.user_VerCodeEditText_user_selectedBackgroundColor, getColor(android.R.color.darker_gray));
        mCursorWidth = (int) typedArray.getDimension(R.styleable.user_VerCodeEditText_user_cursorWidth, dp2px(1));
        mCursorColor = typedArray.getColor(R.styleable.user_VerCodeEditText_user_cursorColor, getColor(android.R.color.darker_gray));
        mCursorDuration = typedArray.getInteger(R.styleable.user_VerCodeEditText_user_cursorDuration, DEFAULT_CURSOR_DURATION);
        typedArray.recycle();
        // Direction 0 is left-to-right, which matches onDraw laying the cells out from x = 0.
        setLayoutDirection(0);
    }

    private void initCursorTimer() {
        mCursorTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Each tick flips the cursor between drawn and hidden, so one full blink takes two
                // periods: 800 ms with the default of 400.
                isCursorShowing = !isCursorShowing;
                postInvalidate();//子线程可以调用
            }
        };
        mCursorTimer = new Timer();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After a detach the timer is null, so a re-attached view needs a fresh Timer and
        // TimerTask before scheduling.
        if (mCursorTimer == null) {
            initCursorTimer();
        }
        mCursorTimer.scheduleAtFixedRate(mCursorTimerTask, 0, mCursorDuration);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops the timer thread, so no redraws are posted while the view is detached.
        // The null makes the next attach rebuild the timer.
        mCursorTimer.cancel();
        mCursorTimer = null;
    }

    /**
     * 此方法可以控制光标是否显示
     */
    @Override
    public final void setCursorVisible(boolean visible) {
        // onDraw checks isCursorVisible(), so passing false here also hides the drawn cursor line.
        super.setCursorVisible(visible);
    }

    /**
     * 测量方框样式
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // sizeW holds the width mode and heightW the width in pixels. Any mode but EXACTLY, such
        // as wrap_content, takes the full screen width instead.
        int sizeW = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightW = View.MeasureSpec.getSize(widthMeasureSpec);
        if (sizeW != MeasureSpec.EXACTLY) {
            heightW = getScreenWidth(getContext());
        }
        // The width left after the gaps is split evenly. For example, 1000 px, a margin of 20 and
        // 4 figures give (1000 - 60) / 4 = 235 px per cell; integer division drops any remainder.
        mEachRectLength = (heightW - mVerCodeMargin * (mFigures - 1)) / mFigures;
        int sizeH = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightH = View.MeasureSpec.getSize(heightMeasureSpec);
        // Without an exact height the view is one cell length tall, which makes the cells square
        // before padding.
        setMeasuredDimension(heightW, sizeH == MeasureSpec.EXACTLY ? heightH : mEachRectLength);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false from the press means the rest of the gesture is not delivered here, so
        // the base class never places the cursor or selects text by touch. Input therefore stays
        // appended at the end, which the per-index drawing relies on.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {//按下
            requestFocus();//让自己获取到焦点
            setSelection(getText().length());//设置光标的位置
            showKeyBoard(getContext());//弹起软键盘
            return false;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text length is both the number of filled cells and the index of the next cell to
        // fill.
        mCurrentPosition = getText().length();
        int mStartWidth;
        int mStartHeight;
        // Padding is taken from each cell, not from the whole view: a 235 px cell with 10 px of
        // padding on each side draws 215 px wide. Cell i then starts at i * (mRectWidth +
        // mVerCodeMargin), so cell 2 starts at 2 * (215 + 20) = 470.
        int mRectWidth = mEachRectLength - getPaddingLeft() - getPaddingRight();
        int mRectHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        /*  绘制方框背景  */
        for (int i = 0; i < mFigures; i++) {
            canvas.save();
            mStartWidth = i * mRectWidth + i * mVerCodeMargin;
            // Once all mFigures cells are filled, the length is past the last index and no cell is
            // highlighted.
            if (i == mCurrentPosition) {
                canvas.drawRect(mStartWidth, 0, mStartWidth + mRectWidth, mRectHeight, mSelectedBackgroundPaint);
            } else {
                canvas.drawRect(mStartWidth, 0, mStartWidth + mRectWidth, mRectHeight, mNormalBackgroundPaint);
            }

            canvas.restore();
        }
        /*  绘制文字  */
        //获取验证码
        String verCodeText = getText().toString();
        for (int j = 0; j < verCodeText.length(); j++) {
            canvas.save();
            float baseX = j * mRectWidth + j * mVerCodeMargin + mRectWidth / 2.0f;
            // This is the EditText's own TextPaint, so the alignment and color set here stay on
            // it.
            TextPaint p = getPaint();
            p.setTextAlign(Paint.Align.CENTER);
            p.setColor(getCurrentTextColor());
            Paint.FontMetrics metrics = p.getFontMetrics();
            // Centers the font's top-to-bottom box vertically; top is negative, so subtracting it
            // moves down to the baseline. With height 200, top -40 and bottom 10: (200 - 10 +
            // (-40)) / 2 - (-40) = 115, so the glyphs span 75 to 125 around the middle at 100.
            float baseY = (mRectHeight - metrics.bottom + metrics.top) / 2.0f - metrics.top;
            canvas.drawText(String.valueOf(verCodeText.charAt(j)), baseX, baseY, p);
            canvas.restore();
        }
        /*  绘画底部线条  */
        for (int n = 0; n < mFigures; n++) {
            canvas.save();
            // The line sits half its thickness above the cell's bottom edge, so the whole stroke
            // stays inside the cell.
            float baseY = mRectHeight - mBottomLineHeight / 2;
            mStartWidth = n * mRectWidth + n * mVerCodeMargin;
            if (n < mCurrentPosition) {
                canvas.drawLine(mStartWidth, baseY, mStartWidth + mRectWidth, baseY, mBottomSelectedPaint);
            } else {
                canvas.drawLine(mStartWidth, baseY, mStartWidth + mRectWidth, baseY, mBottomNormalPaint);
            }
            canvas.restore();
        }
        /*  绘制光标  */
        if (!isCursorShowing && isCursorVisible() && (mCurrentPosition < mFigures) && hasFocus()) {
            canvas.save();
            // x is the middle of the next empty cell; the line runs from a quarter to three
            // quarters of the cell height.
            mStartWidth = mCurrentPosition * (mVerCodeMargin + mRectWidth) + mRectWidth / 2;
            mStartHeight = mRectHeight / 4;
            canvas.drawLine(mStartWidth, mStartHeight, mStartWidth, mRectHeight - mStartHeight, mCursorPaint);
            canvas.restore();
        }
    }


    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        // Here the length is still the one before the edit; the two later callbacks reload it
        // afterwards.
        mCurrentPosition = getText().length();
        postInvalidate();
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        mCurrentPosition = getText().length();
        postInvalidate();
        if (onCodeChangedListener != null) {
            onCodeChangedListener.onVerCodeChanged(getText(), start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        mCurrentPosition = getText().length();
        postInvalidate();
        // Exactly mFigures characters reports completion, and this fires on every change that
        // leaves that length, not only the first.
        if (getText().length() == mFigures) {
            if (onCodeChangedListener != null) {
                onCodeChangedListener.onInputCompleted(getText());
            }
        } else if (getText().length() > mFigures) {
            // Extra characters, for example from a paste, are cut back to mFigures. The deletion
            // triggers the watcher again, and that nested pass sees the full length and reports
            // completion. Pasting 123456 into 4 cells leaves 1234 and one onInputCompleted call.
            getText().delete(mFigures, getText().length());
        }
    }


    @Override
    public void setFigures(int num) {
        // Only a redraw is posted; mEachRectLength is computed in onMeasure, so the cell width
        // follows the new count after the next layout pass.
        mFigures = num;
        postInvalidate();
    }

    @Override
    public void setVerCodeMargin(int margin) {
        mVerCodeMargin = margin;
        postInvalidate();
    }


    @Override
    public void setBottomSelectedColor(int color) {
        // The argument is resolved as a color resource id through getColor, not used as an ARGB
        // value; the next two setters work the same way.
        mBottomSelectedColor = getColor(color);
        mBottomSelectedPaint.setColor(mBottomSelectedColor);
        postInvalidate();
    }

    @Override
    public void setBottomNormalColor(int color) {
        mBottomNormalColor = getColor(color);
        mBottomNormalPaint.setColor(mBottomNormalColor);
        postInvalidate();
    }

    @Override
    public void setSelectedBackgroundColor(int color) {
        mSelectedBackgroundColor = getColor(color);
        mSelectedBackgroundPaint.setColor(mSelectedBackgroundColor);
        postInvalidate();
    }

    @Override
    public void setBottomLineHeight(int height) {
        // The value is taken as pixels and applied directly as the stroke width of both underline
        // paints.
        mBottomLineHeight = height;
        mBottomSelectedPaint.setStrokeWidth(mBottomLineHeight);
        mBottomNormalPaint.setStrokeWidth(mBottomLineHeight);
        postInvalidate();
    }


    @Override
    public void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener) {
        onCodeChangedListener = listener;
    }


    private int getColor(int colorId) {
        return ContextCompat.getColor(getContext(), colorId);
    }

    private int dp2px(int dpValue) {
        // Converts dp to pixels using the screen density: at density 2, 5 dp becomes 10 px. The
        // cast truncates any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    /**
     * 获取分辨率的宽度
     */
    static int getScreenWidth(Context context) {
        // Fills metrics from the default display; widthPixels is the full screen width that
        // onMeasure uses when the width is not exact.
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay().
                getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * 弹起软键盘
     */
    public void showKeyBoard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 显示输入法，并且指定了获取输入法焦点后第一次弹出输入法的状态为显示
        imm.showSoftInput(this, InputMethodManager.SHOW_FORCED);
    }
}

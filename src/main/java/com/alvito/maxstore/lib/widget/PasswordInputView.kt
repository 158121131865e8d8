/*
 * A transparent EditText fills the frame and receives focus and keystrokes. Its text watcher
 * redraws the frame and reports the text once it reaches the length limit. onDraw reads the
 * field's current length to decide how many boxes get a dot, so the text property and setText both
 * update the drawing through the same watcher.
 */
package com.alvito.maxstore.lib.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.FrameLayout

/**
 * Six-digit payment password box: an invisible number field takes the input and six boxes show
 * one dot per digit typed. When the sixth digit is in, the input listener gets the password.
 */
class PasswordInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Both the input filter and the number of boxes come from this value, so changing it changes
     * both.
     */
    private val length = 6
    private val density = resources.displayMetrics.density
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = density
        color = Color.parseColor("#DDDDDD")
    }
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#333333") }
    private val box = RectF()
    private var inputListener: ((String) -> Unit)? = null

    private val input = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        // The filter cuts input past six characters, including text set through setText, so the
        // listener sees at most six digits.
        filters = arrayOf(InputFilter.LengthFilter(length))
        // Text, background and cursor are hidden so that only the boxes drawn in onDraw are
        // visible.
        setTextColor(Color.TRANSPARENT)
        setBackgroundColor(Color.TRANSPARENT)
        isCursorVisible = false
        gravity = Gravity.CENTER
    }

    var text: String
        get() = input.text.toString()
        set(value) {
            input.setText(value)
        }

    init {
        // A FrameLayout skips onDraw by default; this turns the box drawing on.
        setWillNotDraw(false)
        isFocusable = true
        isFocusableInTouchMode = true
        addView(input, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                invalidate()
                val typed = s?.toString().orEmpty()
                // Fires each time the text becomes exactly six long, for example again after
                // deleting one digit and retyping it.
                if (typed.length == length) inputListener?.invoke(typed)
            }
        })
        // Focus on the frame is passed to the hidden field so that keyboard input lands there.
        setOnFocusChangeListener { _, hasFocus -> if (hasFocus) input.requestFocus() }
    }

    fun setText(value: CharSequence?) {
        input.setText(value)
    }

    fun setInputListener(listener: (String) -> Unit) {
        inputListener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // For example, a width of 600 px gives boxes 100 px apart, each inset by one density unit
        // on every side. With three digits typed, boxes 0 to 2 get a dot with a radius of five
        // density units.
        val w = width.toFloat() / length
        val count = input.text.length
        for (i in 0 until length) {
            box.set(i * w + density, density, (i + 1) * w - density, height - density)
            canvas.drawRect(box, borderPaint)
            if (i < count) canvas.drawCircle(box.centerX(), box.centerY(), 5 * density, dotPaint)
        }
    }
}

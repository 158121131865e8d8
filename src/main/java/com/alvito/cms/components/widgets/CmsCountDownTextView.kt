/*
 * Runs at most one CountDownTimer at a time and turns each remaining time into padded fields
 * through dispatch. startCountDown cancels any previous timer, stores the start value and
 * dispatches it at once, so the listener sees it before the first tick; each tick and the finish
 * update remaining and dispatch again. recycler, setNormalText and detaching from the window
 * cancel the timer, leaving remaining at its last value.
 */
package com.alvito.cms.components.widgets

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView that counts down to zero once a second. Each tick hands the remaining time, split into
 * day (empty when under a day), hour, minute and second (two digits each), to the tick listener.
 * Its own text stays as the caller set it, unless setShowFormatTime(true) asks it to show the time
 * itself ("HH:mm:ss", days folded into the hours).
 */
open class CmsCountDownTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** Called on each tick with the remaining milliseconds and its fields. */
    fun interface OnCountDownTickListener {
        fun onTick(time: Long, day: String, hour: String, minute: String, second: String, view: CmsCountDownTextView)
    }

    /**
     * Non-null only while a count-down runs; onFinish and recycler clear it, and
     * setOnCountDownTickListener uses it to decide whether to replay the state.
     */
    private var timer: CountDownTimer? = null
    private var tickListener: OnCountDownTickListener? = null
    private var showFormatTime = false
    /**
     * Last known remaining milliseconds, replayed to a listener set after the start.
     */
    private var remaining = 0L

    fun setOnCountDownTickListener(listener: OnCountDownTickListener?) {
        tickListener = listener
        // the listener set after startCountDown still sees the current state at once
        if (listener != null && timer != null) dispatch(remaining)
    }

    fun setShowFormatTime(show: Boolean) {
        showFormatTime = show
    }

    /** Stops any running count-down and shows the text. */
    fun setNormalText(text: CharSequence?) {
        recycler()
        setText(text)
    }

    /** Starts counting down the given milliseconds; zero or less shows zeros at once. */
    fun startCountDown(millis: Long) {
        recycler()
        remaining = if (millis > 0) millis else 0L
        if (remaining <= 0L) {
            dispatch(0L)
            return
        }
        // CountDownTimer delivers its callbacks through a Handler on the calling thread's Looper,
        // so this needs to run on a Looper thread, in practice the main one.
        timer = object : CountDownTimer(remaining, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                remaining = millisUntilFinished
                dispatch(millisUntilFinished)
            }

            override fun onFinish() {
                remaining = 0L
                dispatch(0L)
                // Cleared so a listener set after the end gets no replay.
                timer = null
            }
        }.start()
        dispatch(remaining)
    }

    /** Stops the count-down (the holder is being reused or the view left the screen). */
    fun recycler() {
        timer?.cancel()
        timer = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        recycler()
    }

    private fun dispatch(millis: Long) {
        // Rounds up to whole seconds, so 1 ms left still shows one second and only 0 shows all
        // zeros. Example: 90,061,500 ms gives 90,062 s, day "1", hour "01", minute "01", second
        // "02".
        val totalSeconds = (millis + 999L) / 1000L
        val days = totalSeconds / 86400L
        val hours = totalSeconds % 86400L / 3600L
        val minutes = totalSeconds % 3600L / 60L
        val seconds = totalSeconds % 60L
        val day = if (days > 0) days.toString() else ""
        val hour = two(hours)
        val minute = two(minutes)
        val second = two(seconds)
        // Days are folded into the hours: 90,062 s shows "25:01:02"; from 100 hours up the hour
        // part has three or more digits.
        if (showFormatTime) text = "${two(days * 24 + hours)}:$minute:$second"
        tickListener?.onTick(millis, day, hour, minute, second, this)
    }

    /**
     * Values under ten get a leading zero; larger ones are written in full.
     */
    private fun two(v: Long): String = if (v < 10) "0$v" else v.toString()
}

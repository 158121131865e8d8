/*
 * Shows a date picker for choosing a birthday, limited to year, month and day between 1 January
 * 1900 and today. The constructor or the nested Builder supplies a title, a default date string in
 * yyyy-MM-dd form and a callback. show() turns that string into the starting selection and builds
 * a fresh picker each time it is called. The custom layout's confirm button passes the picked date
 * to the callback as a Date, while cancel only closes the picker.
 */
package com.alvito.maxstore.mod.setting.ui.popup

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.alvito.maxstore.mod.setting.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class BirthdaySelectPopup(private val mContext: Context, private var mTitle: String?, private var defaultSelectDate: String?, private val mCallBack: DateSelectCallBack?) {


    /**
     * Kept as a field so the layout's button listeners, which are created before build() returns,
     * can reach the picker once it exists; each show() replaces it.
     */
    private var mPickerView: TimePickerView? = null

    fun show() {
        val selectDate = getSelectDate(defaultSelectDate)
        val fromDate = Calendar.getInstance()
        val toDate = Calendar.getInstance()
        // The lower bound is 1900-01-01 (month 0 is January); toDate stays at the current moment,
        // so future dates can't be picked.
        fromDate[1900, 0] = 1
        // This runs only when returnData() is called, which happens from the confirm button below.
        mPickerView = TimePickerBuilder(mContext) { date, _ -> mCallBack?.onDateSelected(date) }
                .setDate(selectDate).setRangDate(fromDate, toDate).setLayoutRes(R.layout.setting_birthday_picker_view) { v ->
                    val confirm = v.findViewById<View>(R.id.tv_confirm) as TextView
                    val cancel = v.findViewById<View>(R.id.tv_cancel) as TextView
                    val title = v.findViewById<View>(R.id.tv_title) as TextView
                    if (!TextUtils.isEmpty(mTitle)) {
                        title.text = mTitle
                    }
                    confirm.setOnClickListener {
                        if (mPickerView != null) {
                            // returnData() sends the current selection to the listener given to
                            // TimePickerBuilder, and only then is the picker closed.
                            mPickerView!!.returnData()
                            mPickerView!!.dismiss()
                        }
                    }
                    cancel.setOnClickListener {
                        if (mPickerView != null) {
                            mPickerView!!.dismiss()
                        }
                    }
                }
                .setType(booleanArrayOf(true, true, true, false, false, false)).isCenterLabel(false)
                .setDividerColor(ContextCompat.getColor(mContext, R.color.col_f7f7f7)).setLineSpacingMultiplier(2f)
                .build()
        if (mPickerView != null) {
            mPickerView!!.show()
        }
    }

    // Falls back to 2000-01-01 when the date is empty or can't be parsed
    private fun getSelectDate(date: String?): Calendar {
        val calendar = Calendar.getInstance()
        if (TextUtils.isEmpty(date)) {
            calendar[2000, 0] = 1
            return calendar
        }
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        try {
            val d = sdf.parse(date)
            val selecedCalendar = Calendar.getInstance()
            selecedCalendar.time = d
            // Only year, month and day are copied, so the returned Calendar keeps the current time
            // of day; for "1990-05-20" the fields become 1990, 4 (May, zero-based) and 20.
            calendar[selecedCalendar[Calendar.YEAR], selecedCalendar[Calendar.MONTH]] = selecedCalendar[Calendar.DAY_OF_MONTH]
        } catch (e: Exception) {
            calendar[2000, 0] = 1
        }
        return calendar
    }

    class Builder(private val mContext: Context) {
        private var mCallBack: DateSelectCallBack? = null
        private var mTitle: String? = null
        private var defaultSelectDate: String? = null
        fun setCallBack(callBack: DateSelectCallBack?): Builder {
            mCallBack = callBack
            return this
        }

        fun setTitle(title: String): Builder {
            mTitle = title
            return this
        }

        fun setDefaultSelectDate(date: String?): Builder {
            defaultSelectDate = date
            return this
        }

        fun build(): BirthdaySelectPopup {
            return BirthdaySelectPopup(mContext, mTitle, defaultSelectDate, mCallBack)
        }
    }

    interface DateSelectCallBack {
        fun onDateSelected(date: Date)
    }

}

/*
 * Formats a phone number typed into an EditText as a group of 3, a group of 4 and then the rest,
 * separated by spaces.
 */
package com.alvito.maxstore.lib.widget

import android.text.TextWatcher
import android.widget.EditText

class MobileSpaceUtils {


    companion object{

        /**
         * @param phone_ed 要加空格的EditView
         */
        fun addSpacePhoneNum(phone_ed: EditText, watcher: TextWatcher, s: CharSequence?) {

            // Spaces are stripped first, then added after the 3rd digit and after the 8th
            // character: "13812345678" becomes "138 12345678" and then "138 1234 5678".
            var et_phone_num = s.toString().replace(" ", "")
            if (et_phone_num.length > 3) {
                val sub1 = et_phone_num.substring(0, 3)
                val sub2 = et_phone_num.substring(3, et_phone_num.length)
                et_phone_num = "$sub1 $sub2"
            }
            if (et_phone_num.length > 8) {
                val sub1 = et_phone_num.substring(0, 8)
                val sub2 = et_phone_num.substring(8, et_phone_num.length)
                et_phone_num = "$sub1 $sub2"
            }
            // The watcher is detached while the text is set so that setText does not fire it again
            // and recurse.
            phone_ed.removeTextChangedListener(watcher)
            phone_ed.setText(et_phone_num)
            phone_ed.addTextChangedListener(watcher)
            phone_ed.setSelection(phone_ed.text.length) // 重定位光标

        }

    }

}

/*
 * Text input filter that keeps only ASCII letters, digits, "+" and "$" from inserted text.
 */
package com.alvito.maxstore.mod.login.utils

import android.text.InputFilter
import android.text.Spanned

import java.util.regex.Pattern

//输入过滤，只保留字母、数字以及+和$
class SpecialInputFilter : InputFilter {
    /**
     * Joins every allowed character found in the source, so "a b+$!" becomes "ab+$". It always
     * returns a new StringBuilder, so any spans on the source are dropped.
     */
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence {
        //用来接受过滤后的字符
        val buffer = StringBuilder()

        // 要接受的字符
        val sin = "[[A-Za-z0-9]+$]"
        val pattern = Pattern.compile(sin)
        val matcher = pattern.matcher(source.toString())
        while (matcher.find()) {
            buffer.append(matcher.group())
        }
        // 返回过滤后的字符数据
        return buffer
    }
}

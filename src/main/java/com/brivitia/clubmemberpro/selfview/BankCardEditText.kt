package com.brivitia.clubmemberpro.selfview

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * 银行卡号输入框：只保留数字，每 4 位以空格分组显示
 */
class BankCardEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    init {
        addTextChangedListener(object : TextWatcher {
            private var formatting = false

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable) {
                if (formatting) return
                val grouped = group(s.toString())
                if (grouped == s.toString()) return
                // keep the cursor after the same number of digits
                val digitsBeforeCursor = s.subSequence(0, selectionEnd.coerceIn(0, s.length)).count { it.isDigit() }
                formatting = true
                s.replace(0, s.length, grouped)
                formatting = false
                var cursor = 0
                var digits = 0
                while (cursor < grouped.length && digits < digitsBeforeCursor) {
                    if (grouped[cursor].isDigit()) digits++
                    cursor++
                }
                setSelection(cursor)
            }
        })
    }

    private fun group(text: String): String =
        text.filter { it.isDigit() }.chunked(4).joinToString(" ")
}

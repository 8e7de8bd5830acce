package com.brivitia.clubmemberpro.entry

import net.sourceforge.pinyin4j.PinyinHelper

/**
 * 通讯录联系人：word 为姓名首字的拼音首字母（A–Z），不是字母或汉字时为 "#"
 */
class SortBean(val name: String) {
    val word: String = firstLetter(name)
    var imgUrl: String? = null
    var userId: Int? = null
    var regId: String? = null
    var relation: String? = null
    var blackControlUserId: Int? = null

    private companion object {
        fun firstLetter(name: String): String {
            val first = name.trim().firstOrNull() ?: return "#"
            val letter = PinyinHelper.toHanyuPinyinStringArray(first)?.firstOrNull()?.firstOrNull() ?: first
            val upper = letter.uppercaseChar()
            return if (upper in 'A'..'Z') upper.toString() else "#"
        }
    }
}

/*
 * Compares SortBean entries by their word string, for sorting lists of them.
 */
package com.brivitia.clubmemberpro.utils.pinyin

import com.brivitia.clubmemberpro.entry.SortBean

/**
 * 按拼音首字母 A–Z 排序，"#" 排在最后；首字母相同的保持原顺序
 */
class SortComparator : Comparator<SortBean> {
    override fun compare(o1: SortBean, o2: SortBean): Int {
        if (o1.word == o2.word) return 0
        if (o1.word == "#") return 1
        if (o2.word == "#") return -1
        // This is case-sensitive String order, so "B" comes before "a".
        return o1.word.compareTo(o2.word)
    }
}

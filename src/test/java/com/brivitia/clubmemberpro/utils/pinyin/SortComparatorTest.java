/*
 * Sorts SortBeans with SortComparator and checks both the letter each name gets and the resulting
 * order.
 */
package com.brivitia.clubmemberpro.utils.pinyin;

import static org.junit.Assert.assertEquals;

import com.brivitia.clubmemberpro.entry.SortBean;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

/** Contacts sort by the first pinyin letter of their name, Latin names by their own letter, anything else ("#") last. */
public class SortComparatorTest {

  @Test
  public void sortsByFirstLetterWithHashLast() {
    List<SortBean> list = new ArrayList<>();
    for (String name : Arrays.asList("张三", "123", "bob", "阿强", "李四", "Zoe", "_x")) {
      list.add(new SortBean(name));
    }
    Collections.sort(list, new SortComparator());

    List<String> names = new ArrayList<>();
    List<String> words = new ArrayList<>();
    for (SortBean bean : list) {
      names.add(bean.getName());
      words.add(bean.getWord());
    }
    // 阿 gives A, 李 gives L and 张 gives Z; "123" and "_x" start with neither a Chinese character
    // nor a Latin letter, so they get "#".
    assertEquals(Arrays.asList("A", "B", "L", "Z", "Z", "#", "#"), words);
    // Within Z and within "#" the names keep their input order, which the stable Collections.sort
    // preserves for ties.
    assertEquals(Arrays.asList("阿强", "bob", "李四", "张三", "Zoe", "123", "_x"), names);
  }
}

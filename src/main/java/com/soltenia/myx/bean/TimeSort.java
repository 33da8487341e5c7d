/*
 * Orders FileDataInfo items by getTime in reverse natural order, comparing b2 against b1 to sort
 * descending; arguments of any other type fail the cast with ClassCastException.
 */
package com.soltenia.myx.bean;

import java.util.Comparator;

public class TimeSort implements Comparator {
    // 按时间倒序排列
    @Override
    public int compare(Object o1, Object o2) {
        FileDataInfo b1 = (FileDataInfo) o1;
        FileDataInfo b2 = (FileDataInfo) o2;
        return b2.getTime().compareTo(b1.getTime());
    }
}

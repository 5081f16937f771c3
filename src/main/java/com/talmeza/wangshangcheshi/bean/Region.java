package com.talmeza.wangshangcheshi.bean;

import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;

/**
 * A region of the price filter, sorted by the upper-case pinyin of its name.
 */
public class Region implements Comparable<Region> {
    private String name;
    private String pinyin;

    public Region(String name, int value) {
        this.name = name;
        this.pinyin = PinyinHelper.convertToPinyinString(name, "", PinyinFormat.WITHOUT_TONE).toUpperCase();
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    @Override
    public int compareTo(Region other) {
        return pinyin.compareTo(other.pinyin);
    }
}

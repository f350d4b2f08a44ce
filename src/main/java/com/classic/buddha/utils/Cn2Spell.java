/*
 * Turns a string into lowercase pinyin without tones, with one syllable per Chinese character and
 * other characters copied as they are; null or empty input gives an empty string.
 */
package com.classic.buddha.utils;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

/**
 * 　　注释：汉字转拼音
 */
public class Cn2Spell { //该类需要用到第三方类库pinyin4j

    /**
     * One buffer is shared by all calls and emptied at the start of each, so calls must not
     * overlap across threads.
     */
    public static StringBuffer sb = new StringBuffer();


    /**
     * @return 拼音字符串
     */
    public static String getPinYin(String chines) {
        sb.setLength(0);
        if (!TextUtils.isEmpty(chines)) {
            char[] nameChar = chines.toCharArray();
            HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
            defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
            defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

            for (int i = 0; i < nameChar.length; i++) {
                // Characters above 128 go to pinyin4j and the first reading is used; for a
                // character with no reading the lookup gives null, the indexing throws, and the
                // character is dropped, so "张a" gives "zhanga".
                if (nameChar[i] > 128) {
                    try {
                        sb.append(PinyinHelper.toHanyuPinyinStringArray(nameChar[i], defaultFormat)[0]);
                    } catch (Exception e) {
                    e.printStackTrace();
                    }
                } else {
                    sb.append(nameChar[i]);
                }
            }
        }
        return sb.toString();
    }
}

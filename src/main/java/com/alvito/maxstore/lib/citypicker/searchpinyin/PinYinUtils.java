/*
 * Turns Chinese text into toneless pinyin by looking each character up in PINYIN, which is built
 * once from TABLE when the class loads; getPinYin joins the per-character list that getPinYinList
 * returns.
 */
package com.alvito.maxstore.lib.citypicker.searchpinyin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Pinyin of city names, without tones. The table holds the characters of the cities the picker
 * lists, with the reading each has in a place name (重 is chong as in 重庆, 长 chang as in 长沙,
 * 厦 xia as in 厦门). A character outside the table stands for itself, lower-cased.
 */
public final class PinYinUtils {

    /**
     * Entries are separated by single spaces, and each is one character followed by its pinyin. A
     * double space makes an empty entry, and charAt(0) then throws during class loading.
     */
    private static final String TABLE =
            "北bei 京jing 上shang 海hai 天tian 津jin 重chong 庆qing 广guang 州zhou 深shen 圳zhen "
                    + "杭hang 南nan 苏su 成cheng 都du 武wu 汉han 西xi 安an 长chang 沙sha 郑zheng "
                    + "青qing 岛dao 大da 连lian 厦xia 门men 沈shen 阳yang 哈ha 尔er 滨bin 济ji "
                    + "合he 肥fei 福fu 昆kun 明ming 贵gui 宁ning 口kou 兰lan 银yin 川chuan 乌wu "
                    + "鲁lu 木mu 齐qi 拉la 萨sa 呼hu 和he 浩hao 特te 石shi 家jia 庄zhuang 太tai "
                    + "原yuan 昌chang 春chun 波bo 无wu 锡xi 佛fo 山shan 东dong 莞guan 珠zhu 市shi";

    private static final Map<Character, String> PINYIN = new HashMap<>();

    static {
        for (String entry : TABLE.split(" ")) {
            // The key is one UTF-16 char, so each table character must fit in one; a repeated
            // character keeps its later reading.
            PINYIN.put(entry.charAt(0), entry.substring(1));
        }
    }

    private PinYinUtils() {
    }

    /**
     * The whole pinyin of the text run together, e.g. 北京 gives beijing; null gives "".
     */
    public static String getPinYin(String text) {
        StringBuilder sb = new StringBuilder();
        for (String syllable : getPinYinList(text)) {
            sb.append(syllable);
        }
        return sb.toString();
    }

    /**
     * One entry per character: its pinyin, or the character itself lower-cased when it is not in
     * the table. Blanks are skipped, so 北京 gives [bei, jing]; null gives an empty list.
     */
    public static List<String> getPinYinList(String text) {
        List<String> list = new ArrayList<>();
        if (text == null) {
            return list;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isWhitespace(c)) {
                continue;
            }
            String syllable = PINYIN.get(c);
            // Latin letters become one-letter entries, so Ab gives [a, b], and each letter then
            // acts as its own syllable in fuzzy search.
            list.add(syllable != null ? syllable : String.valueOf(c).toLowerCase(Locale.ROOT));
        }
        return list;
    }
}

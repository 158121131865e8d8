package com.alvito.maxstore.lib.citypicker.searchpinyin;

import java.util.List;

/**
 * An item found by name, by full pinyin, or by pinyin initials and syllable prefixes.
 */
public interface IFuzzySearchItem {

    /**
     * The text as shown, e.g. 北京.
     */
    String getSourceKey();

    /**
     * The full pinyin without tones or spaces, e.g. beijing.
     */
    String getPinyin();

    /**
     * The pinyin syllables one per character, e.g. [bei, jing].
     */
    List<String> getFuzzyKey();
}

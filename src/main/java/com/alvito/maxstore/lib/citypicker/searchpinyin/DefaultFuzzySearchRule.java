/*
 * Decides whether a city matches what the user typed by trying three tests in turn: substring of
 * the shown name, prefix of the full pinyin, then the recursive syllable-prefix match in
 * matchSyllables.
 */
package com.alvito.maxstore.lib.citypicker.searchpinyin;

import java.util.List;
import java.util.Locale;

/**
 * Matches a search key against a name: the name contains the key (京 finds 北京 and 南京), the
 * full pinyin starts with it (bei, beijing), or the key is made of leading parts of the
 * syllables in order from the first one (bj, bjing, beij). Case and blanks in the key are
 * ignored.
 */
public class DefaultFuzzySearchRule {

    public boolean accept(CharSequence key, String sourceKey, String pinyin, List<String> fuzzyKey) {
        if (key == null) {
            return false;
        }
        String raw = key.toString().trim();
        if (raw.isEmpty()) {
            return false;
        }
        // Uses the trimmed key as typed, so case and inner blanks still count here; they are
        // removed only for the pinyin tests.
        if (sourceKey != null && sourceKey.contains(raw)) {
            return true;
        }
        String k = raw.replace(" ", "").toLowerCase(Locale.ROOT);
        if (pinyin != null && pinyin.toLowerCase(Locale.ROOT).startsWith(k)) {
            return true;
        }
        return fuzzyKey != null && !fuzzyKey.isEmpty() && matchSyllables(k, 0, fuzzyKey, 0);
    }

    /**
     * Whether key from index at can be spelled by taking a non-empty leading part of each
     * syllable from index s on, in order, ending anywhere.
     */
    private boolean matchSyllables(String key, int at, List<String> syllables, int s) {
        if (at == key.length()) {
            return true;
        }
        if (s == syllables.size()) {
            return false;
        }
        String syllable = syllables.get(s).toLowerCase(Locale.ROOT);
        // Tries each prefix length n of this syllable and stops at the first mismatch. For
        // example, bjing on [bei, jing] takes b, then j, ji, jin and jing, and succeeds once the
        // key is used up. An empty syllable cannot be passed, so the match fails there.
        for (int n = 1; n <= syllable.length() && at + n <= key.length(); n++) {
            if (key.charAt(at + n - 1) != syllable.charAt(n - 1)) {
                break;
            }
            if (matchSyllables(key, at + n, syllables, s + 1)) {
                return true;
            }
        }
        return false;
    }
}

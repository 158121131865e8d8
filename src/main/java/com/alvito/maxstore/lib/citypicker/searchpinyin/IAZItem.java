package com.alvito.maxstore.lib.citypicker.searchpinyin;

/**
 * An item that can be sorted and grouped under the A-Z index bar.
 */
public interface IAZItem {

    /**
     * The item's letters for sorting, or null when it is grouped by other means.
     */
    String getSortLetters();
}

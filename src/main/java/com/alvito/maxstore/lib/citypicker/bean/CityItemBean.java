/*
 * Describes one city for the picker: an id, a display name, an optional district id, a type and an
 * aleph string used for sectioning. Pinyin and fuzzy-search keys are derived from cityName through
 * PinYinUtils on first request and cached in fields. getSection turns aleph into a header for the
 * side index.
 */
package com.alvito.maxstore.lib.citypicker.bean;

import android.text.TextUtils;

import com.alvito.maxstore.lib.citypicker.searchpinyin.IAZItem;
import com.alvito.maxstore.lib.citypicker.searchpinyin.IFuzzySearchItem;
import com.alvito.maxstore.lib.citypicker.searchpinyin.PinYinUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CityItemBean implements IAZItem, IFuzzySearchItem {

    private Long id;
    private String cityName;
    /**
     * Null until getPinyin first runs or setPinyin is called; setNameCh does not clear it, so it
     * keeps the value computed from the earlier name.
     */
    private String pinyin;
    private Long districtId;
    private String aleph; // 首字母侧边栏
    private Integer type;

    /**
     * Filled once by getFuzzyKey from cityName and then reused, even after setNameCh changes the
     * name.
     */
    private List<String> fuzzyKey;

    public CityItemBean(Long id, String cityName) {
        this.id = id;
        this.cityName = cityName;
    }

    public CityItemBean(Long id, String cityName, String aleph, Integer type) {
        this.id = id;
        this.cityName = cityName;
        this.aleph = aleph;
        this.type = type;
    }

    public String getAleph() {
        return aleph;
    }

    public void setAleph(String aleph) {
        this.aleph = aleph;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNameCh() {
        return cityName;
    }

    public void setNameCh(String nameCh) {
        this.cityName = nameCh;
    }

    @Override
    public String getPinyin() {
        if (pinyin == null)
            pinyin = PinYinUtils.getPinYin(cityName);

        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public Long getDistrictId() {
        return districtId;
    }

    public void setDistrictId(Long districtId) {
        this.districtId = districtId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }


    @Override
    public String getSortLetters() {
        return null;
    }

    /**
     * Example traces: aleph "beijing" gives "B"; null or empty gives "#"; if the first character
     * is one of the three listed below, the whole aleph is returned unchanged, so a
     * multi-character header survives; "5x" gives "#".
     */
    public String getSection() {
        if (TextUtils.isEmpty(aleph)) {
            return "#";
        }
        String ch = aleph.substring(0, 1);
        // The pattern is compiled on each call and, since ch holds a single char, it matches only
        // one ASCII letter.
        Pattern pattern = Pattern.compile("[a-zA-Z]");
        Matcher matcher = pattern.matcher(ch);
        if (matcher.matches()) {
            return ch.toUpperCase();
        } else if (TextUtils.equals(ch, "定")
                || TextUtils.equals(ch, "热")
                || TextUtils.equals("最", ch)) {
            return aleph;
        }
        return "#";
    }

    @Override
    public String getSourceKey() {
        return cityName;
    }

    @Override
    public List<String> getFuzzyKey() {
        if (fuzzyKey == null)
            fuzzyKey = PinYinUtils.getPinYinList(cityName);
        return fuzzyKey;
    }
}

/*
 * Holds one car brand's ids, name, picture URL and initials, and supplies the index-bar section
 * letter and the text to index by, taken from the initials or, when those are null, the name.
 */
package com.quavivia.ucarmall.searchcarsource.carbrands.bean;

import android.text.TextUtils;

import com.quavivia.ucarmall.searchcarsource.city.index.IndexBar.bean.BaseIndexPinyinBean;

import java.util.regex.Pattern;

public class CarBrandBean extends BaseIndexPinyinBean {
    
    /**
     * Nullable; the four-argument constructor leaves it null.
     */
    private Long id;
    private int brand_id;
    private String name;
    private String pic_url;
    private String initials;

    public CarBrandBean(Long id, int brand_id, String name, String pic_url,
                        String initials) {
        this.id = id;
        this.brand_id = brand_id;
        this.name = name;
        this.pic_url = pic_url;
        this.initials = initials;
    }

    public CarBrandBean() {
    }

    public CarBrandBean(int brand_id, String name, String pic_url, String initials) {
        this.brand_id = brand_id;
        this.name = name;
        this.pic_url = pic_url;
        this.initials = initials;
    }

    public int getBrand_id() {
        return brand_id;
    }
    
    public Long getId() {
        return id;
    }
    
    public String getInitials() {
        return initials;
    }
    
    public String getName() {
        return name;
    }
    
    public String getPic_url() {
        return pic_url;
    }

    /**
     * Takes the first character of initials and keeps it, upper-cased, only if it is an ASCII
     * letter; null or empty initials, or any other first character, give "#". For example "bm"
     * gives "B" and "3x" gives "#".
     */
    public String getSection() {
        String section = "#";
        if (!TextUtils.isEmpty(initials)) {
            section = initials.substring(0, 1);
            section = Pattern.compile("[a-zA-Z]").matcher(section).matches()
                    ? section.toUpperCase()
                    : "#";
        }

        return section;
    }

    @Override
    public String getTarget() {
        // Only null initials fall back to name; empty initials come back as the empty string,
        // while getSection turns them into "#".
        return initials == null ? name : initials;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }
    
    public void setId(Long id) {
        this.id = id;
    }
    
    public void setInitials(String initials) {
        this.initials = initials;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }
}

package com.quavivia.ucarmall.home.protocol;

import java.io.Serializable;

/**
 * Quick-tool entry of the home screen: icon, name, type (1 = in-app route) and target (route uri
 * or web page url).
 */
public class ToolsBean implements Serializable {

    private String pic_url;
    private String name;
    private int type;
    private String target;

    public String getName() {
        return name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getTarget() {
        return target;
    }

    public int getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setType(int type) {
        this.type = type;
    }
}

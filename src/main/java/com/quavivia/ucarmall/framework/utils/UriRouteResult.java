/*
 * Holds a routing decision: a tab index that defaults to TAB_INDEX_0, and a parameter map that
 * stays null unless set.
 */
package com.quavivia.ucarmall.framework.utils;

import java.util.HashMap;

public class UriRouteResult {
    private int index = UriRouter.TAB_INDEX_0;
    private HashMap<String,Object> params;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setParams(HashMap<String, Object> params) {
        this.params = params;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }
}

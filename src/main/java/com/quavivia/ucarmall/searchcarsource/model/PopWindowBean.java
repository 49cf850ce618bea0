package com.quavivia.ucarmall.searchcarsource.model;

/**
 * One row of a drop-down list: the label shown and the code it stands for.
 */
public class PopWindowBean {
    private String name;
    private String id;

    /**
     * Both fields are fixed here; there are no setters.
     */
    public PopWindowBean(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}

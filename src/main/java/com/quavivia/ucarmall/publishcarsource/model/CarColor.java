package com.quavivia.ucarmall.publishcarsource.model;

/**
 * One preset colour of the colour list. fillColor and strokeColor are colour resource ids for the
 * swatch's fill and border.
 */
public class CarColor {

    private final String name;
    private final int fillColor;
    private final int strokeColor;

    public CarColor(String name, int fillColor, int strokeColor) {
        this.name = name;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
    }

    public String getName() {
        return name;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }
}

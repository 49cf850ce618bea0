/*
 * Contract exposing a show flag and a tag string for suspension display.
 */
package com.quavivia.ucarmall.searchcarsource.city.index.suspension;

public interface ISuspensionInterface {

    boolean isShowSuspension();

    String getSuspensionTag();

}

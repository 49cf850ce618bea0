/*
 * Constants for the publishing screen: tags naming each selection dialog, length limits, and the
 * options those dialogs list.
 */
package com.quavivia.ucarmall.publishcarsource;

public interface PublishCarSourceOptions {

    String tagUseType = "tag_dialog_usetype";
    String tagEnvironmentalStandards = "tag_dialog_environmental_standards";
    String tagCarLevel = "tag_dialog_car_level";

    int maxNameLength = 2000;
    int maxDescriptionLength = 2000;

    /**
     * Unlike the other lists, each entry here joins a label and a number with a comma.
     */
    String[] useTypeOptions = {"运营,1", "非营运,2", "营运转非营运,3", "租赁营运,4", "租赁非营运,5"};
    String[] environmentalStandardOptions = {"国一", "国二", "国三", "国四", "国五"};
    String[] carLevelOptions = {"轿车", "微型车", "小型车", "紧凑型车", "中型车", "中大型车", "豪华车", "SUV", "MPV", "跑车", "皮卡", "面包车", "商用车"};

}

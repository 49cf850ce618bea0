/*
 * Computes every endpoint once at class load by appending a fixed path to BASE_URL. The system
 * property must be set before this class is first used; changing it later leaves the constants
 * unchanged.
 */
package com.quavivia.ucarmall.framework.network;

/**
 * 服务端地址。BASE_URL 为 scheme://host:port（末尾无斜杠），可由系统属性 ucarmall.base_url 设定。
 */
public class ApiConfig {
    public static final String BASE_URL = System.getProperty("ucarmall.base_url", "http://localhost:8080");

    /**
     * 首页初始化数据
     */
    public static final String INIT_URL = BASE_URL + "/home/init";

    /**
     * 版本检查
     */
    public static final String VERSION_CHECK_URL = BASE_URL + "/version/check";

    /**
     * 图片上传
     */
    public static final String IMAGE_UPLOAD_URL = BASE_URL + "/upload/image";
}

/*
 * Holds one file's metadata as fastjson maps it to and from the server's snake_case keys, such as
 * file_name and file_url, plus a local File that carries no JSON name mapping. All fields are
 * public and set directly.
 */
package com.quavivia.ucarmall.framework.network.file;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.File;

public class FileInfo {

    /**
     * 文件名
     */
    @JSONField(name = "file_name")
    public String name;

    /**
     * 文件mime类型
     */
    @JSONField(name = "file_type")
    public String type;

    /**
     * 文件大小
     */
    @JSONField(name = "file_size")
    public Double size;

    /**
     * 文件key值
     */
    @JSONField(name = "file_key")
    public String key;

    /**
     * 创建时间
     */
    @JSONField(name = "file_create_time")
    public String createTime;

    /**
     * 更新时间
     */
    @JSONField(name = "file_update_time")
    public String updateTime;

    /**
     * 本地文件
     */
    public File file;

    /**
     * 文件地址
     */
    @JSONField(name = "file_url")
    public String url;

}

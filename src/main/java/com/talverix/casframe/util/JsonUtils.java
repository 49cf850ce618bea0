/*
 * Forwards to fastjson's JSON.parseObject, which maps a JSON string onto a new instance of clazz.
 */
package com.talverix.casframe.util;

import com.alibaba.fastjson.JSON;

/**
 * fastjson解析
 */
public class JsonUtils {

    public static <T> T parseObject(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }
}

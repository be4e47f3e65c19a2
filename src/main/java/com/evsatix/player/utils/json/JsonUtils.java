/*
 * Parses JSON text with fastjson into a class, a generic type, or a list.
 */
package com.evsatix.player.utils.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.List;

/**
 * JSON text to beans, with fastjson (so the beans' @JSONField names apply).
 */
public class JsonUtils {

    public static <T> T fromJson(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    /**
     * A TypeReference keeps generic arguments, such as a List of a bean, that a plain Class loses
     * to erasure.
     */
    public static <T> T fromJson(String json, TypeReference<T> type) {
        return JSON.parseObject(json, type);
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        // The JSON must be an array, and each element becomes one instance of clazz.
        return JSON.parseArray(json, clazz);
    }
}

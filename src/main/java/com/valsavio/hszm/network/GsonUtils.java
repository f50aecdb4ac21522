/*
 * Converts JSON text into a single object or a list of objects of a given class with one shared
 * Gson, returning null or an empty list on failure.
 */
package com.valsavio.hszm.network;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON 解析
 */
public class GsonUtils {

    private static final Gson gson = new Gson();

    /**
     * 解析成对象；空串、"null" 或格式不对时返回 null
     */
    public static <T> T getPerson(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 解析成列表；解析失败时返回空列表
     */
    public static <T> List<T> getPersons(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        try {
            for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
                list.add(gson.fromJson(element, cls));
            }
        } catch (Exception e) {
            // One bad element or non-array input discards everything parsed so far and returns a
            // new empty list.
            return new ArrayList<>();
        }
        return list;
    }
}

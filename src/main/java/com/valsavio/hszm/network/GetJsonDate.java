/*
 * Reads the top-level code, data and msg fields of a JSON object response, turning every parse or
 * type failure into a fixed fallback instead of an exception.
 */
package com.valsavio.hszm.network;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * 取接口返回体的 code、data、msg
 */
public class GetJsonDate {

    /**
     * 状态码（"200" 这样的数字字符串也算）；没有或解析失败时返回 -1
     */
    public int getJsonCode(String json) {
        try {
            // A missing code makes get return null and a non-numeric one fails getAsInt; both land
            // in the catch and give -1.
            return parse(json).get("code").getAsInt();
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * data 的原始 JSON 文本（字符串则去掉引号）；没有时返回 ""
     */
    public String getJsonData(String json) {
        try {
            return text(parse(json).get("data"));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 服务器返回的 msg 原文
     */
    public String getJsonMsg(String json) {
        try {
            // A missing or null msg yields an empty string; only unparsable input gives the
            // fallback text.
            return text(parse(json).get("msg"));
        } catch (Exception e) {
            return "数据异常";
        }
    }

    private JsonObject parse(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }

    private String text(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return "";
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }
}

package com.syvaria.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Gson 解析工具：对象与 json 字符串互转
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    /**
     * 对象转成 json 字符串
     */
    public static String GsonString(Object object) {
        return gson.toJson(object);
    }

    /**
     * json 字符串转成 bean。A malformed string throws JsonSyntaxException; null or "" gives null.
     */
    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        return gson.fromJson(gsonString, cls);
    }

    /**
     * json 对象字符串转成 map
     */
    public static Map<String, Object> GsonToMaps(String gsonString) {
        return gson.fromJson(gsonString, new TypeToken<Map<String, Object>>() {
        }.getType());
    }
}

/*
 * Shared constants for the network layer: base server addresses, request type names, JSON field
 * names in server replies, paging keys, cache key names and user-facing error texts. BasePresenter
 * reads IS_SUCCESS to pull the success flag from each reply, and it shows DATA_ERROR when a reply
 * cannot be parsed.
 */
package com.syvaria.mvp.constant;

public class RequestType {

    /**
     * Not final, so these base addresses can be reassigned at runtime, and every later read sees
     * the new value.
     */
    public static String ADDRESS = "https://m.hire.recruit.example";
    public static String ADDRESS_PERSON = "https://m.recruit.example";

    //后台请求类型
    public static final String OKGO_POST = "POST";
    /**
     * Each request type value matches its constant's name after the OKGO_ prefix: OKGO_GET is
     * "GET" and OKGO_POST_FILE is "POST_FILE". Every value therefore stays distinct.
     */
    public static final String OKGO_GET = "GET";
    public static final String OKGO_DOWNLOAD = "DOWNLOAD";
    public static final String OKGO_DOWNLOAD_WITHNAME = "DOWNLOAD_WITHNAME";
    public static final String OKGO_POST_FILE = "POST_FILE";
    public static final String OKGO_POST_JSON = "POST_JSON";//个人 分析版 平台
    public static final String OKGO_POST_JSON_PERSON = "POST_JSON_PERSON";//个人版
    public static final String OKGO_POST_JSON_PERSON_FORMAT = "POST_JSON_PERSON_FORMAT";//个人新后台版
    public static final String OKGO_POST_JSON_PERSON_FORMAT_UPLOAD = "POST_JSON_PERSON_FORMAT_UPLOAD";//个人简历上传
    public static final String OKGO_POST_JSON_PERSON_FORMAT_DEL = "POST_JSON_PERSON_FORMAT_DEL";//删除简历接口



    /**
     * 服务器返回的状态码
     */
    public static final String IS_SUCCESS = "success";

    //服务器返回数据标签
    public static final String MESSAGE = "Message";
    /**
     * Reply field names are case-sensitive JSON keys: "Message" and the paging keys are
     * capitalised, while "data" is not.
     */
    public static final String LIST_DATAS = "data";
    //页码标签
    public static final String PAGE_INDEX = "PageNumber";
    public static final String PAGE_SIZE = "PageSize";

    //页面分割线颜色
    public static final int DIVISION_COLOR = 0xFFF6F6F6;

    /**
     * 接口返回错误类型提示信息
     */
    // 数据解析异常
    public static final String DATA_ERROR = "数据解析异常";
    public static final int NO_DATA = 100;

    /**
     * cache设置
     */
    //二级缓存，网络 --> 分析 --> 取缓存及时性敏感数据，以进入页面后onResume为准
    public static final String CACHE_KEY_SENSITIVITY = "SENSITIVITY";
    //一级缓存，网络 --> 分析 --> 取缓存重要数据
    public static final String CACHE_KEY_IMPORTANCE = "IMPORTANCE";
    //一级缓存，网络 --> 分析 --> 取缓存普通数据
    public static final String CACHE_KEY_ORDINARY = "ORDINARY";
    //普通接口存入的缓存
    public static final String CACHE_KEY_COMMON = "COMMON";

    /* 网络不可用 */
    public static final String INTERNET_ERROR = "当前网络不可用";
    /**
     * Network failures are described by text, and CONNECT_ERROR_CODE adds a negative numeric code,
     * -2, for the connection case.
     */
    public static final String CONNECT_ERROR = "连接超时";
    public static final String UNKONWHOST_ERROR = "网络连接失败";
    public static final int CONNECT_ERROR_CODE = -2;
    /* 连接服务器失败 */
    public static final String SERVER_ERROR = "连接服务器失败";

    /**
     * Begins with a space so it can be appended straight to a name: "file" + EXISTS gives "file
     * exists".
     */
    public static final String EXISTS = " exists";




    /**
     * Key name with a capital V, in the same style as the capitalised reply keys above.
     */
    public static final String Version = "Version";
}

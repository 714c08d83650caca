package com.syvaria.mvp.Per_Ver.Datas;

/**
 * Gson bean of the reply to `/push bind`.
 */
public class BindPushPersonDatas {
}

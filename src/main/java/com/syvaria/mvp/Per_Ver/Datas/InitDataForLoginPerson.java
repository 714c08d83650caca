package com.syvaria.mvp.Per_Ver.Datas;

/**
 * Gson bean of the reply to `/ init`.
 */
public class InitDataForLoginPerson {
}

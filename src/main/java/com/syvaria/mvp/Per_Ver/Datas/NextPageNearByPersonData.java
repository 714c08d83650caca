package com.syvaria.mvp.Per_Ver.Datas;

/**
 * Gson bean of the reply to `/search searchNextPage`.
 */
public class NextPageNearByPersonData {
}

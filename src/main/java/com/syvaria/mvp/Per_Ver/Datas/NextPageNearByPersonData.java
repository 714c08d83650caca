package com.syvaria.mvp.Per_Ver.Datas;

/**
 * Reply to `searchNextPage` (package `/search`), parsed by Gson.
 */
public class NextPageNearByPersonData {
}

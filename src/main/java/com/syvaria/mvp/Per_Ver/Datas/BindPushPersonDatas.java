package com.syvaria.mvp.Per_Ver.Datas;

/**
 * Reply to `bind` (package `/push`), parsed by Gson.
 */
public class BindPushPersonDatas {
}

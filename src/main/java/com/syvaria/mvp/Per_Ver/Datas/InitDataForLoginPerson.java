package com.syvaria.mvp.Per_Ver.Datas;

/**
 * Reply to `init` (package `/`), parsed by Gson.
 */
public class InitDataForLoginPerson {
}

package com.syvaria.mvp.Com_Ver.Datas;

/**
 * Reply to `statisticRefresh` (package `/company/resume`), parsed by Gson.
 */
public class ResumeHeadDatas {
}

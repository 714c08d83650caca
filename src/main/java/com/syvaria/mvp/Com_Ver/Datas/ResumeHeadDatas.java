package com.syvaria.mvp.Com_Ver.Datas;

/**
 * Gson bean of the reply to `/company/resume statisticRefresh`.
 */
public class ResumeHeadDatas {
}

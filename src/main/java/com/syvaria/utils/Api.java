/*
 * Relative API paths, each starting with a slash so it can follow a base address. The fields are
 * not final, so any of them can be replaced at runtime.
 */
package com.syvaria.utils;

/**
 * ==========================================
 * API 地址（除首页部分）
 */

public class Api {

    //修改简历
    public static String MODIFYNATIVERESUME="/person/resume/edit.ujson";


	//删除简历
	public static String DELNATIVERESUME="/person/resume/delmod.ujson";

	//执照上传
	public static String UPLICENCE = "/company/account/upload_app_cert.ujson";

	/** 该地址和域名不在一起 */
	public static String ADDRESS = "/mobile/proxyAction.ujson";

	public static String UPLOAD = "/company/account/upload_app_logo.ujson";
}

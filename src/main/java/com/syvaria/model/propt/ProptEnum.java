package com.syvaria.model.propt;

/**
 * PROPTID定义枚举类
 */
public final class ProptEnum {
	
	/**
	 * 获取字典数据.<br>
	 * PROPT_ID：10001
	 */
	public static final int PROPT_ID_INIT=10001;
	
	/**
	 * 用户登陆.<br>
	 * Action：login.<br>
	 * PROPT_ID：10002
	 */
	public static final int PROPT_ID_LOGIN=10002;
	
	/**
	 * 获取推荐信息.<br>
	 * Action：getRecommendPos.<br>
	 * PROPT_ID：10003
	 */
	public static final int PROPT_ID_POST_RECOMEND=10003;
	
	/**
	 * 第三方登陆状态.<br>
	 * Action：getLoginStatus.<br>
	 * PROPT_ID：10004
	 */
	public static final int PROPT_ID_POST_THIRD_LOGIN_STATE=10004;

	/**
	 * 第三方一键注册.<br>
	 * Action：quickRegister.<br>
	 * PROPT_ID：10005
	 */
	public static final int PROPT_ID_POST_THIRD_QUICK_REGIST=10005;

	/**
	 * 第三方账号绑定.<br>
	 * Action：thirdLogin.<br>
	 * PROPT_ID：10006
	 */
	public static final int PROPT_ID_POST_THIRD_BIND=10006;
	
	/**
	 * 用户注册.<br>
	 * Action：regist.<br>
	 * PROPT_ID：10007
	 */
	public static final int PROPT_ID_POST_REGIST=10007;
	
	/**
	 * 根据关键字或薪酬搜索.<br>
	 * Action：searchKeyForSalary.<br>
	 * PROPT_ID：10008
	 */
	public static final int PROPT_ID_POST_SEARCH=10008;
	
	/**
	 * 获取行业排名.<br>
	 * Action：callingRank.<br>
	 * PROPT_ID：10009
	 */
	public static final int PROPT_ID_POST_CALLING=10009;
	
	/**
	 * 获取职位详细信息.<br>
	 * Action：posDetail.<br>
	 * PROPT_ID：10010
	 */
	public static final int PROPT_ID_POST_DETAIL=10010;
	
	/**
	 * 收藏职位.<br>
	 * Action：collect.<br>
	 * PROPT_ID：10011
	 */
	public static final int PROPT_ID_POST_COLLECT=10011;
	
	/**
	 * 申请职位.<br>
	 * Action：apply.<br>
	 * PROPT_ID：10012
	 */
	public static final int PROPT_ID_POST_APP=10012;
	
	/**
	 * 获取开屏、首页广告信息.<br>
	 * Action：getSerInfo.<br>
	 * PROPT_ID：10013
	 */
	public static final int PROPT_ID_SERINFO=10013;
	
	/**
	 * 删除消息.<br>
	 * Action：deleteMsg.<br>
	 * PROPT_ID：10015
	 */
	public static final int PROPT_ID_MSG_DEL=10015;
	
	/**
	 * 获取消息列表.<br>
	 * Action：selectMsg.<br>
	 * PROPT_ID：10016
	 */
	public static final int PROPT_ID_MSG_LOAD=10016;
	
	/**
	 * 获取简历投递反馈信息.<br>
	 * Action：applyHis.<br>
	 * PROPT_ID：10018
	 */
	public static final int PROPT_ID_RECORD_APPLY_HIS=10018;
	
	/**
	 * 删除简历投递反馈信息.<br>
	 * Action：delApplyHis.<br>
	 * PROPT_ID：10019
	 */
	public static final int PROPT_ID_RECORD_APPLY_HIS_DEL=10019;
	
	/**
	 * 删除失效收藏职位.<br>
	 * Action：delVoidPosCollect.<br>
	 * PROPT_ID：10020
	 */
	public static final int PROPT_ID_RECORD_APPLY_HIS_DEL_ALL=10020;
	
	/**
	 * 获取简历邀请信息列表.<br>
	 * Action：applyHis.<br>
	 * PROPT_ID：10021
	 */
	public static final int PROPT_ID_RECORD_APPLY_INVITE=10021;
	
	/**
	 * 删除简历邀请记录.<br>
	 * Action：delInvitedRecord.<br>
	 * PROPT_ID：10022
	 */
	public static final int PROPT_ID_RECORD_APPLY_INVITE_DEL=10022;
	
	/**
	 * 获取刚查看过我简历的公司信息列表.<br>
	 * Action：searchCheckResume.<br>
	 * PROPT_ID：10023
	 */
	public static final int PROPT_ID_RECORD_CHECK_RESUME=10023;
	
	/**
	 * 获取投递反馈情况列表.<br>
	 * Action：getResumeOutSendCollect.<br>
	 * PROPT_ID:10024
	 */
	public static final int PROPT_ID_RECORD_OUTSEND_RESUME=10024;
	
	/**
	 * 删除投递反馈情况信息.<br>
	 * Action：delSendCollect.<br>
	 * PROPT_ID:10025
	 */
	public static final int PROPT_ID_RECORD_OUTSEND_RESUME_DEL=10025;
	
	/**
	 * 删除单个或多个收藏的职位.<br>
	 * Action：delPosCollect.<br>
	 * PROPT_ID:10026
	 */
	public static final int PROPT_ID_RECORD_POST_COL_DEL=10026;
	
	/**
	 * 删除所有失效的收藏的职位.<br>
	 * Action：delVoidPosCollect.<br>
	 * PROPT_ID:10029
	 */
	public static final int PROPT_ID_RECORD_POST_COL_DEL_ALL=10029;

	/**
	 * 修改用户名.<br>
	 * Action：alterUserName.<br>
	 * PROPT_ID：10031
	 */
	public static final int PROPT_ID_CHANGE_USERNAME=10031;

	/**
	 * 修改密码.<br>
	 * Action：alterPassWord.<br>
	 * PROPT_ID：10033
	 */
	public static final int PROPT_ID_CHANGE_PW=10033;
	
	/**
	 * 附近搜索职位.<br>
	 * Action：positionInMap<br>
	 * PROPT_ID：10035
	 */
	public static final int PROPT_ID_POST_SEARCH_BY_NERRBY=10035;

	/**
	 * 获取常用搜索词.<br>
	 * Action：searchKeyCommonWord<br>
	 * PROPT_ID：10036
	 */
	public static final int PROPT_ID_POST_SEARCHER=10036;

	/**
	 * 获取职位投递反馈信息.<br>
	 * Action：getPosApplyInfo.<br>
	 * PROPT_ID：10039
	 */
	public static final int PROPT_ID_POST_APPLY_INFO=10039;
	
	/**
	 * 首页排行榜
	 *Action: getIndexRanking
	 *PROPT_ID: 10040
	 */
	public static final int PROPT_ID_POST_HOME_RANKING=10040;
	
	/**
	 * 修改邮箱
	 *PROPT_ID: 10043
	 */
	public static final int PROPT_ID_CHANGE_MAIL=10043;

	/**
	 * 创建简历
	 *{/person/resume/addResume}
	 *PROPT_ID: 10045
	 */
	public static final int PROPT_ID_CREATE_RESUME=10045;

	/**
	 * 获取简历
	 *{/person/resume/getSubResumes}
	 *PROPT_ID: 10046
	 */
	public static final int PROPT_ID_GET_RESUME=10046;

	/**
	 * 一键应聘设置
	 *{/person/setFastApplyConfig}
	 *PROPT_ID: 10047
	 */
	public static final int PROPT_ID_FAST_SET_RESUME =10047;

	/**
	 * 刷新简历
	 * {/person/resume/refresh}
	 * PROPT_ID：10048
	 */
	public static final int PROPT_ID_REFRESH_RESUME=10048;
	/**
	 * 查看简历投递反馈情况和职位投评简历反馈情况接口
	 *{/person/resume/applyCnt}
	 *PROPT_ID: 10049
	 */
	public static final int PORT_ID_RESUMESITUATION_AND_FEEDBACK=10049;

	/**
	 * 修改简历名称
	 *{/person/resume/rename}
	 *PROPT_ID: 10050
	 */
	public static final int PORT_ID_RESUMESRENAME=10050;
	/**
	 * 删除简历
	 *{/person/resume/delete}
	 *PROPT_ID: 10051
	 */
	public static final int PORT_ID_RESUMESDELETE=10051;

	/**
	 * 获取未登录情况下的职位详情接口
	 *{/position/positionDetailPer}
	 *PROPT_ID: 10053
	 */
	public static final int PROPT_ID_POST_DETAIL_PER=10053;

	/**
	 * 简历导入
	 *{/person/resumeparser/import}
	 *PROPT_ID: 10056
	 */
	public static final int PROPT_ID_REUMEIMPORT=10056;

	/**
	 * 获取下一条职位
	 *{/person/index/positionDetail}
	 *PROPT_ID: 10055
	 */
	public static final int PROPT_ID_POST_DETAIL_NXT=10055;

	/**
	 * 验证邮箱
	 *{/person/sendVerifyEmail}
	 *PROPT_ID: 10057
	 */
	public static final int PROPT_ID_EMAILVERIFIED=10057;

	/**
	 * 获取验证邮箱状态
	 *{/person/getEmailVerifyStatus}
	 *PROPT_ID: 10058
	 */
	public static final int PROPT_ID_VERIFIEDSTATU=10058;

	/**
	 * 查看开启简历信息接口
	 *{/person/resume/getResumeStatus}
	 *PROPT_ID: 10059
	 */
	public static final int PROPT_ID_GET_RESUME_STATUS=10059;

	/**
	 * 修改开启简历信息接口
	 *{/person/resume/setResumeStatus}
	 *PROPT_ID: 10060
	 */
	public static final int PROPT_ID_SET_RESUME_STATUS=10060;

	/**
	 * 修改简历自动刷新接口
	 * {/person/resume/setRefreshConfig}
	 * PROPT_ID: 10061
	 */
	public static final int PROPT_ID_SET_RESUME_REFRESH_AUTO=10061;

	/**
	 * 获取附近推荐的配置信息
	 * {/position/recommend/getNearbyCfg}
	 * PROPT_ID: 10062
	 */
	public static final int PROPT_ID_GET_NEARBY_SET=10062;

	/**
	 * 设置和启用"推荐附近职位"接口
	 * {/position/recommend/setNearbyCfg}
	 * PROPT_ID: 10063
	 */
	public static final int PROPT_ID_POST_NEARBY_SET=10063;

	/**
	 * 获取隐私设置
	 *{/person/resume/security/searchSecurity}
	 *PROPT_ID: 10064
	 */
	public static final int PROPT_ID_POST_GET_SEC_SET=10064;

	/**
	 * 修改隐私设置
	 * {/person/resume/security/updateSecuritySecu}
	 * PROPT_ID: 10065
	 */
	public static final int PROPT_ID_SET_SEC_SET=10065;

	/**
	 * 屏蔽公司
	 * {/person/resume/security/createBlackListSecu}
	 * PROPT_ID: 10066
	 */
	public static final int PROPT_ID_KEY_KEY_SET_ADD=10066;

	/**
	 * 取消屏蔽公司
	 * {/person/resume/security/cancelBlackListSecu}
	 * PROPT_ID: 10067
	 */
	public static final int PROPT_ID_KEY_KEY_SET_DEL=10067;

	/**
	 * 设置为默认简历
	 * {/person/resume/setMaster}
	 * PROPT_ID: 10068
	 */
	public static final int PORT_ID_SET_MASTER_RESUME=10068;

	/**
	 * 获取邀请回复详情接口
	 * {/person/inviteRecordDetail}
	 * PROPT_ID：10069
	 */
	public static final int PROPT_ID_RECORD_INVITE_DETAIL=10069;

	/**
	 * 调用第三方接口记录日历
	 * {/person/calendar/updatePersonCalendarbyID}
	 * PROPT_ID：10070
	 */
	public static final int PROPT_ID_RECORD_CAL=10070;
	/**
	 * 获取行业选配
	 * {/pc/pubDics/getIndustryDics}
	 * PROPT_ID：10071
	 */
	public static final int PROPT_ID_PUB_DICS=10071;

	/**
	 * 获取验证手机号配置信息接口
	 * {/person/getMobileVerify}
	 * PROPT_ID：10072
	 */
	public static final int PROPT_ID_CHECK_MOBILE=10072;

	/**
	 * 验证手机号码/person/addMobileVerify
	 * PROPT_ID：10073
	 */
	public static final int PROPT_ID_CHECK_MOBILE_ADD=10073;

	/**
	 * 获取一键应聘设置
	 * PROPT_ID：10074
	 */
	public static final int PROPT_ID_GET_QSET=10074;

	/**
	 * 设置APP简历自动刷新
	 * PROPT_ID：10075
	 */
	public static final int PROPT_ID_SET_APP_RESUME_REFRESH_AUTO=10075;

	/**
	 * 设置APP简历自动刷新选择
	 * PROPT_ID：10076
	 */
	public static final int PROPT_ID_SET_APP_RESUME_REFRESH_WARN=10076;

	/**
	 * 第三方登录绑定
	 * PROPT_ID: 10151
	 */
	public static final int PORT_ID_THIRDPARTBIND = 10151;
}

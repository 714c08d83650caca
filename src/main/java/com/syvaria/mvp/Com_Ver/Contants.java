/*
 * Holds the program's shared constants in one final class made only of static final fields, with
 * no methods: int codes named after screens, actions and flags, and String keys named for values
 * that are stored or passed on. A key string matches only by its exact text and an int code only
 * by its exact value, so both sides of any exchange must use the same constant. Every field is a
 * compile-time constant, so Java copies its value into each class that uses it, and a changed
 * value takes effect there only after that class is recompiled. No two int fields share a value;
 * one pair of String fields does.
 */
package com.syvaria.mvp.Com_Ver;

/**
 * 1.存储 传递key
 * 2.huodong tiaozhuan
 */
public final class Contants {
    // 人才宝
    public static final int PERSONLOGIN = 96;

    /**
     * The person-side codes start at 96 and run without gaps up to 105. The next block starts at
     * 112, so a new code slotted between them cannot clash with anything in this class.
     */
    public static final int PERSONSEARCHVALUES = 97;
    public static final int PERSONSEARCHRESULT = 98;
    public static final int PERSONCHOOSECALLING = 99;
    public static final int PERSONCHOOSEJOBFUNCTION = 100;
    public static final int PERSONCHOOSEAREA = 101;
    public static final int PERSONJOBDETAILS = 102;
    public static final int PERSONMORESETTING = 103;
    public static final int PERSONABOUTMY = 104;
    public static final int PERSONSETURL = 105;
    /**
     * After 105 the numbering jumps to 112 and runs to 121, then 128 for the subscribe screen.
     * Because int codes are told apart only by value, check the whole class before reusing any
     * free number.
     */
    public static final int PERSONACCOUNT = 112;
    public static final int PERSONMODIFY = 113;
    /**
     * A String key sits among the int codes here. Its text is identical to the one in
     * PERSONAPPLICATIONRECORDTYPE.
     */
    public static final String PERSONMODIFYACCOUNTTAG = "modify_account_tag_person";
    public static final int PERSONREUMELOOKED = 114;
    public static final int PERSONINTERVIEWINVATION = 115;
    public static final int PERSONFAVORITE = 116;
    public static final int PERSONAPPLICATIONRECORD = 117;
    /**
     * This key holds exactly the same text as PERSONMODIFYACCOUNTTAG. Anything stored or passed
     * under one name is therefore found under the other, and giving one of them new text separates
     * the two.
     */
    public static final String PERSONAPPLICATIONRECORDTYPE = "modify_account_tag_person";
    public static final int PERSONMESSAGE = 118;
    public static final int PERSONMESSAGEDETAIL = 119;
    public static final int PERSONFEEDBACK = 120;
    public static final int PERSONNEARBYSCREEN = 121;
    public static final int PERSONSUBSCRIBESCREEN = 128;
    /**
     * 人才宝的数据存储KEY-登录的用户名
     */
    public static final String USERNAME_PERSON = "username_person";
    /**
     * 人才宝的数据存储KEY-登录的密码
     */
    public static final String PASSWORD_PERSON = "password_person";
    /**
     * 人才宝的数据存储KEY-自动登录标识
     */
    public static final String AUTOLOGINPERSON = "person_autologin";
    /**
     * 人才宝的数据存储KEY-接受系统推送消息
     */
    public static final String ACCPETMESSAGEPERSON = "person_accpetmsg";
    /**
     * Two yes/no pairs of int flags, placed far above the screen codes. Each pair holds two
     * distinct non-zero values, for example 10012 and 10013, so a stored flag must be compared
     * with the matching constant. Treating it as 0 or 1 would read both YES and NO as true.
     */
    public static final int PERSONAUTOLOGIN_YES = 10012;
    public static final int PERSONAUTOLOGIN_NO = 10013;
    public static final int PERSONAUTO_ACPETMSG_YES = 10014;
    public static final int PERSONAUTO_ACPETMSG_NO = 10015;
    /**
     * 人才宝的数据存储KEY-搜索结果页的列表
     */
    public static final String JOBSEARCHPEROSNLIST = "person_search_job_list";
    /**
     * 人才宝的数据存储KEY-搜索结果页的二级类别列表
     */
    public static final String JOBSEARCHPEROSNTAG = "person_search_job_tag";
    /**
     * 人才宝的数据存储KEY-搜索结果页的关键字
     */
    public static final String JOBSEARCHPEROSNKEYWORDSAGAIN = "person_search_keywordsagain";
    /**
     * 人才宝的数据存储KEY-搜索结果页的检索类型
     */
    public static final String JOBSEARCHPERSONKEYTYPE = "person_search_keytypeagain";
    /**
     * 人才宝的搜索结果页跳转详情页传递的职位信息（职位名称）
     */
    public static final String JOBDETAILS_POSITION_PERSON = "jobdetails_position_person";


    /**
     * These four keys share the "jobdetails_" prefix and the "_person" suffix with
     * JOBDETAILS_POSITION_PERSON. Only the middle word differs, so the exact text, including the
     * capital L in "posidList", is what tells them apart.
     */
    public static final String JOBDETAILS_KEYWORDS_PERSON = "jobdetails_keywords_person";
    public static final String JOBDETAILS_POSID_SINGLE_PERSON = "jobdetails_posid_single_person";
    public static final String JOBDETAILS_TAG_SINGLE_PERSON = "jobdetails_tag_single_person";
    public static final String JOBDETAILS_POSIDLIST_PERSON = "jobdetails_posidList_person";
    /**
     * 人才宝的存储KEY-用户信息
     */
    public static final String PERSONUERINFO = "personuserinfo";
    /**
     * 人才宝登录返回登出
     */
    public static final int PERSON_LOGINOUT = -222;
    /**
     * 人才宝banner类型
     */
    public static final String PERSON_BANNER_TYPE_WEB = "web";
    /**
     * The three banner type strings differ only as text, and "wxApp" has an upper-case A. Any
     * exact-text comparison against a received type must keep that case, or the value will match
     * none of the three.
     */
    public static final String PERSON_BANNER_TYPE_APP = "app";
    public static final String PERSON_BANNER_TYPE_WXAPP = "wxApp";

    /**
     * The company-side codes start at 1 and run through 9. They stay well below the person-side
     * blocks at 96 and up, and also below the detached codes 16 to 25.
     */
    public static final int LOGIN = 1;
    public static final int SWITCH_COMPANY = 2;
    /**
     * Each side has its own key: the person ad key is "ad_person_url" and the company ad key is
     * "com_adurl". Likewise AUTOLOGIN is the upper-case "COM_AUTOLOGIN", while the person side
     * uses "person_autologin", so the two sides' auto-login settings never share a stored entry.
     */
    public static final String ADPERSONURL = "ad_person_url";
    public static final String ADURL = "com_adurl";
    public static final String AUTOLOGIN = "COM_AUTOLOGIN";

    public static final int COM_MYINFO = 3;
    public static final int COM_MODIFY = 4;
    public static final int MESSAGE = 5;
    public static final int COMINFO = 6;
    public static final int MOBILEPAGE = 7;
    public static final int MESSAGEDET = 8;
    public static final int MESSAGEDET_RESPONSE = 9;
    /**
     * The numbering skips from 9 to 18 here and then runs without gaps to 25. The values 16 and
     * 17, used further down by MORE_SETTING and DEPARTMENT, fill part of the gap.
     */
    public static final int JOBDETAILS = 18;
    public static final int JOBREFLESH = 19;
    public static final int REFRESHDEPARTMENT = 20;
    public static final int ABOUTMY = 21;
    public static final int FEEDBACK = 22;
    public static final int SETURL = 23;
    public static final int USERPROTOCOL = 24;
    public static final int AD = 25;
    /**
     * REASON takes 85, the top of the 80 to 85 block shared with SEARCHRESULT, AREACHOOSE,
     * CHOOSELOGO, CHOOSEACOUNTTYPE and RESUMEFILETER. It is paired with the "my_reason" key that
     * follows.
     */
    public static final int REASON = 85;
    public static final String MYREASON = "my_reason";
    public static final int EDITCOMPANYPROFILE = 68;
    public static final int SINGLEINDUSTRY = 69;
    public static final int COMPANYLICENCE = 70;
    public static final int MODIFYCOMPANYLICENCE = 71;
    /**
     * ADPERSON closes the 144 to 153 block. Its neighbours in that block, the register,
     * account-bind, job-redirect, company-home, reply and resume-card codes, are declared out of
     * numeric order further down, so scan the whole class before reusing a value.
     */
    public static final int ADPERSON = 153;
    // 人才宝注册页面
    public static final int REGEDITPERSON = 144;
    /**
     * The 129 to 137 block is filled with no gaps. FINDPASSWORDPERSON takes the top value, 137,
     * and the codes below it are scattered over the following lines, partly with trailing notes.
     */
    public static final int FINDPASSWORDPERSON = 137;
    // 重新刷新简历接口
    public static final int REFRESHRESUME = 131;
    public static final int RESUMEDETAILSPERSON = 133;
    // 人才宝简历转发
    public static final int RESUMERESUMEFORWORDEMAIL = 134;
    public static final int RESUMEFORWORDHISPERSON = 135;
    public static final int PERSONMODIFYRESUMEDETAIL = 136;
    /**
     * PERSONBLACKLIST (130), PERSONRESUMEPUBLICSETTING (129), CHECKTELPERSON (132) and
     * PERSONMSGREAPLY (149) sit together here but belong to two different numeric blocks.
     */
    public static final int PERSONBLACKLIST = 130;// 黑名单
    public static final int PERSONRESUMEPUBLICSETTING = 129;// 简历公开设置
    public static final int CHECKTELPERSON = 132;// 查询手机号
    public static final int PERSONMSGREAPLY = 149;// 消息回复
    // 人才宝——简历后台搜索结果（相关页面全部相关跳转 以及跳转传递key 都是这些个变量）
    public static final int PERSONRESUMECARD = 150;// 卡片
    // 人才宝——简历修改进入后台职位搜索
    public static final int PERSONMODIFYRESUMEFORSEARCH = 151;
    // 人才宝——职位搜索-more职位redirect
    public static final int PERSONJOBDETAILSWEBSINGLE = 147;
    /**
     * WANTAREAMODIFYEFORSEARCH takes 152, right next to PERSONMODIFYRESUMEFORSEARCH at 151, inside
     * the 144 to 153 block.
     */
    public static final int WANTAREAMODIFYEFORSEARCH = 152;

    // 人才宝——绑定账号进行"注册->登录"
    public static final int PERSONACCOUNTBINDREGEDIT = 146;
    /**
     * The bind-login code is 145 and the bind-register code just above it is 146. The String keys
     * after them all begin with "person_accountbind_". The type, token and QQ keys use "BING" in
     * their field names while the text says "bind", so only the field name in code changes, not
     * the stored key.
     */
    public static final int PERSONACCOUNTBINDLOGIN = 145;
    public static final String PERSONACCOUNTBINGTYPE = "person_accountbind_type";
    public static final String PERSONACCOUNTBINGTOKEN = "person_accountbind_token";
    public static final String PERSONACCOUNTBINGQQUID = "person_accountbind_qquid";
    public static final String PERSONACCOUNTBINGQQTAG = "person_accountbind_qqtag";
    public static final String PERSONACCOUNTBINDUID = "person_accountbind_uid";
    public static final String PERSONACCOUNTBINDWEBOEX = "person_accountbind_weiboex";
    public static final String PERSONACCOUNTBINDWECHATJSON = "person_accountbind_wechatjson";


    /**
     * These registration keys use the prefix "person_accountbindregedit_" rather than
     * "person_accountbind_", so they never collide with the binding keys above, even for similar
     * suffixes such as "_type" and "_json".
     */
    public static final String PERSONACCOUNTREGEDITTYPE = "person_accountbindregedit_type";
    public static final String PERSONACCOUNTREGEDITNAME = "person_accountbindregedit_nickname";
    public static final String PERSONACCOUNTREGEDITHEADURL = "person_accountbindregedit_headurl";
    public static final String PERSONACCOUNTREGEDITJSON = "person_accountbindregedit_json";
    // 个人简历详情页的数据传递（常规的）
    public static final String PERSONRESUMEDETAILRESUMEID = "person_resume_id";
    public static final String PERSONRESUMEDETAILSUBRESUMEID = "person_subresume_id";
    public static final String PERSONRESUMEPUBLICRESUMEID = "person_resume_resumeid";
    public static final String PERSONRESUMEPLANGUAGERESUMEID = "person_resume_langugaeresumeid";


    public static final String PERSONRESUMEDETAILENSUBRESUMEID = "person_ensubresume_id";

    // 人才宝——个人简历卡
    public static final String PERSONRESUMECARDID = "person_resumecard_id";
    /**
     * Every resume-card key shares the "person_resumecard_" prefix, and each card field gets its
     * own suffix: id, person name, resume id, sub-resume id, English resume id and head photo URL.
     */
    public static final String PERSONRESUMECARDPERNAME = "person_resumecard_pername";
    public static final String PERSONRESUMECARDRESUMEID = "person_resumecard_resumeid";
    public static final String PERSONRESUMECARDSUBID = "person_resumecard_subresumeid";
    public static final String PERSONRESUMECARDENRESUMEID = "person_resumecard_enresumeid";
    public static final String PERSONRESUMECARDHEADPHOTOURL = "person_resumecard_headphotourl";

    public static final String PERSONRESUMEFORWORDID = "person_resumeforword_id";


    // 人才宝——修改简历详情页的相关跳转关键key
    public static final String PERSONRESUMEMODIFYID = "person_resumemodifydetail_id";
    /**
     * The modify-detail keys all begin with "person_resumemodifydetail_". Both finished-flag keys
     * contain "ENCN" or "ENEN" in their field names, but their texts end in "_cnfinished" and
     * "_enfinished".
     */
    public static final String PERSONRESUMEMODIFYSUBID = "person_resumemodifydetail_subid";
    public static final String PERSONRESUMEMODIFYENSUBID = "person_resumemodifydetail_ensubid";
    public static final String PERSONRESUMEMODIFYTITLENAME = "person_resumemodifydetail_titlename";
    public static final String PERSONRESUMEMODIFYENCNFINISHED = "person_resumemodifydetail_cnfinished";
    public static final String PERSONRESUMEMODIFYENENFINISHED = "person_resumemodifydetail_enfinished";

    // 人才宝——修改简历后台搜索精准搜索
    public static final String PERSONMODIFYRESUMEFORSEARCHID = "person_modifyresumeforsearch_id";
    /**
     * The id and sub-id for the precise search run from the modify-resume screen are kept under
     * distinct keys with a shared prefix.
     */
    public static final String PERSONMODIFYRESUMEFORSEARCHSUBID = "person_modifyresumeforsearch_subid";

    // 人才宝——提示数据加载，数据定制页面数据响应回原有页面的数据
    public static final String PERSONSUBSCRIBEBEAN = "person_subscribe_bean";

    // 消息回复的页面
    public static final String PERSONMSGREAPLYBEAN = "person_msgreaply_bean";
    /**
     * The reply screen receives a bean key and a reference-id key, while the system-message detail
     * screen uses a reference-id key and a system-flag key of its own. The two reference-id texts
     * differ ("msgreaply" against "message"), so they do not collide.
     */
    public static final String PERSONMSGREAPLYREFID = "person_msgreaply_refid";
    // 消息中心系统消息详情页跳转
    public static final String PERSONMSGDETREFID = "person_message_refid";
    public static final String PERSONMSGDETSYSTEMFLAG = "person_message_systemflag";

    // 人才宝——绑定检查手机号跳转传递参数
    public static final String PERSONCHEKCTEL = "person_check_tel";
    /**
     * The account-id key extends the check-tel key's text with a "_accountid" suffix. Because keys
     * match whole strings, a lookup by the shorter key never returns the longer one's value.
     */
    public static final String PERSONCHEKCTEL_ACCOUNTID = "person_check_tel_accountid";
    // 人才宝——职位详情-去企业主页
    public static final int PERSONCOMPANYHOME = 148;
    /**
     * The company-home code 148 and its company-id key are declared together. 148 belongs to the
     * 144 to 153 block.
     */
    public static final String PERSONCOMPANYHOMECOMID = "person_company_home_comid";
    // 人才宝——聊天页跳转面对面通道
    public static final String IMFEEDUSERID = "IM_Feed_UserId";
    /**
     * These keys are mixed case, for example "IM_Feed_UserId". Unlike most keys in this class they
     * are not lower-case, so any code building them by hand must copy the case exactly.
     */
    public static final String IMFEEDCOMPANYID = "IM_Feed_CompanyId";
    public static final String IMFEEDTAG = "IM_Feed_Tag";
    /**
     * 257 opens the 256 to 265 block, together with PHOTOVIEWPERSON at 256, COMMONWORDSSETTING at
     * 258 and BASEPREVIEW at 259. The rest of that block is taken by the NATIVERESUME codes near
     * the end of the class.
     */
    public static final int PERSONJOBDETAILSWEBSINGLEFORIM = 257;
    // 配置项
    public static final int COMMONWORDSSETTING = 258;
    /**
     * This is the key for the bean that travels with the common-words setting code 258.
     */
    public static final String COMMONWORDS_BEAN = "commonwords_bean";
    // 人才宝
    public static final int PHOTOVIEWPERSON = 256;
    /**
     * The photo-view code 256 comes with two keys, for a URL and a sub-id. The list and position
     * keys two lines below use the shorter "photoview_" prefix without "person".
     */
    public static final String PHOTOVIEWPERSONURL = "photoview_person_url";
    public static final String PHOTOVIEWPERSONSUBID = "photoview_person_subid";
    public static final int BASEPREVIEW = 259;
    public static final String BASEPREVIEW_TITLE = "basepreview_title";
    public static final String PHOTOVIEWLIST = "photoview_list";
    public static final String PHOTOVIEWPOS = "photoview_pos";

    /**
     * The key for a common URL is followed by four "com_" keys for a department and a job, each
     * held both as a name and as an id. The field names are mixed case, but their texts are all
     * lower case.
     */
    public static final String COMMONURL = "common_url";
    public static final String DeptNameForJob = "com_deptnameforjob";
    public static final String DeptIdForJob = "com_deptidforjob";
    public static final String JobnameForJob = "com_jobnameforjob";
    public static final String JobIdForJob = "com_jobidforjob";

    //桌面的save
    public static final String TAG_MESSAGELIST = "tag_messaglist";
    /**
     * The message-list key texts drop the final "e" of "message" in two places ("tag_messaglist",
     * "tag_messagposition"), while the id and user-id keys keep the full word. Always use the
     * constants rather than retyping the text.
     */
    public static final String TAG_MESSAGEVIEWFLAG = "tag_viewflag";
    public static final String TAG_MESSAGEPOSITION = "tag_messagposition";
    public static final String TAG_MESSAGEID = "tag_messageid";
    public static final String TAG_MESSAGEUSERID = "tag_messageuserid";

    public static final String TAG_MODIFY = "tag_modify";
    public static final String TAG_COMMYINFO = "tag_commyinfo";
    public static final String TAG_JOBDETAILS = "tag_jobdetails";
    public static final String TAG_JOBREFLESH = "tag_jobreflesh";
    public static final String TAG_ISSYSTEM = "tag_issystem";
    public static final String TAG_MSGID = "tag_msgid";
    public static final String TAG_MSGTITLE = "tag_msgtitle";
    public static final String TAG_PEOPLE = "tag_people";
    public static final String TAG_USERNAME = "tag_username";
    public static final String TAG_FENJI = "tag_fenji";
    public static final String TAG_QUHAO = "tag_quhao";
    public static final String TAG_DIANHUA = "tag_dianhua";
    public static final String TAG_MESSAGEISSYSTEM = "tag_messag_system";
    public static final String ACOUNTTYPE_POS = "acount_pos";
    /**
     * FRAGMENTTAG and KEY_FRAGMENT are two separate keys with different texts, so a value written
     * under one is not found under the other.
     */
    public static final String FRAGMENTTAG = "fragment_tag";
    public static final String KEY_FRAGMENT = "key_fragment";
    public static final String ISLOGIN = "tag_islogin";
    public static final String ISIM = "tag_isIM";
    public static final String TAG_JOBDETAILS_SALARY = "tag_jobdetails_salary";
    public static final String TAG_JOBDETAILS_LOCATION = "tag_jobdetails_location";
    public static final String TAG_JOBDETAILS_POSNAME = "tag_jobdetails_posname";

    /**
     * 人才宝——检索
     */
    public static final String CHOOSEAREAJSONSTR = "choosearea_jsonstr";
    /**
     * Each chooser (area, calling, job function) gets a JSON-string key and a language-type key.
     * The job-function keys spell "fucntion" in their text, and the single-choice variants further
     * down append "single".
     */
    public static final String CHOOSECALLINGJSONSTR = "choosecalling_jsonstr";
    public static final String CHOOSEAREAJSONSTR_LANGUAGETYPE = "choosearea_jsonstr_languagetype";
    public static final String CHOOSECALLINGJSONSTRLANGTYPE = "choosecalling_jsonstr_langtype";
    public static final String CHOOSEJOBFUNCTIONJSONSTR = "choosejobfucntion_jsonstr";
    public static final String CHOOSEJOBFUNCTION_LANGUAGETYPE = "choosejobfucntion_languagetype";
    public static final String CHOOSEJOBFUNCTION_TAG = "choosejobfucntion_tag";
    public static final String WECHATJSON = "wechat_json";

    /**
     * 收件箱参数定义
     */
    public static final int DEPARTMENT = 17;
    /**
     * MORE_SETTING and DEPARTMENT take 16 and 17, filling part of the gap between the 1 to 9 and
     * 18 to 25 blocks.
     */
    public static final int MORE_SETTING = 16;
    public static final int SEARCHVALUES = 73;
    public static final int SEARCHRESULT = 80;
    /**
     * SEARCHRESULTLIST is the one key here whose text is all upper case. SEARCHTYPE and
     * SEARCHTYPETEST differ only by a "_test" suffix, and both texts spell "serach".
     */
    public static final String SEARCHRESULT_REPEAT = "searchresult_repeat";
    public static final String SEARCHRESULTLIST = "SEARCHRESULTLIST";
    public static final String SEARCHTYPE = "serach_type";
    public static final String SEARCHTYPETEST = "serach_type_test";
    public static final String SEARCHKEYWORDS = "serach_keywords";
    public static final String DEPARTMENTID = "departmentid";
    public static final String REFRESHDEPARTMENTPOSITION = "refreshdepartment_position";
    public static final String DEPARTMENTPOSITION = "department_position";
    public static final String DEPARTMENTFILETERPOSITION = "department_filter_position";

    public static final String DEPARTMENTTYPE = "department_type";
    public static final String DEPARTMENTPOS = "departmentpos";
    public static final String FILETER_POS = "fileter_pos";
    /**
     * Codes 81 to 84 and REASON at 85 together fill the 80 to 85 block, and SEARCHRESULT takes 80.
     */
    public static final int CHOOSEACOUNTTYPE = 83;
    public static final int RESUMEFILETER = 84;
    public static final String POWERID = "powerid";
    public static final int AREACHOOSE = 81;
    public static final int CHOOSELOGO = 82;

    /**
     * AREASINGLECHOOSE takes 67, inside the 64 to 73 block that also holds 64 to 66 and 68 to 73.
     */
    public static final int AREASINGLECHOOSE = 67;

    /**
     * The single-choice calling and job-function codes take 272 and 273, the start of the 272 to
     * 281 block shared with the NATIVERESUME codes.
     */
    public static final int PERSONCHOOSECALLINGSINGLE = 272;
    public static final int PERSONCHOOSEJOBFUNCTIONSINGLE = 273;

    public static final int MODIFYCONTACTINFORMATION = 66;
    public static final String MODIFYCONTACTINFORMATION_BEAN = "modifycontactinformation_bean";
    public static final String COMPANYMESSAGE_TEXT = "companymessage_text";
    public static final int MODIFYCOMPANYMESSAGE = 65;//编辑企业信息
    public static final int WECAHTBINDACCOUNT = 72;//绑定现有账号的回调
    /**
     * DEPARTMENTFORRESUME takes 36. The resume department keys that follow come in plain and
     * "_intationinterview" forms, so the same kind of value can be kept apart for the two flows.
     */
    public static final int DEPARTMENTFORRESUME = 36;
    public static final String DEPARTMENTNAMEFORRESUME = "department_name_for_resume";
    public static final String DEPARTMENTNAMEJOBFORRESUME = "department_name_job_for_resume";
    public static final String DEPARTMENTPOSITIONFORRESUME = "department_position_for_resume";

    /**
     * 简历模板
     */
    public static final String DEPARTMENTNAMEFORRESUME_INVATATIONINTERVIEW = "department_name_for_resume_intationinterview";
    public static final String DEPARTMENTNAMEJOBFORRESUME_INVATATIONINTERVIEW = "department_name_job_for_resume_intationinterview";
    public static final String DEPARTMENTPOSITIONFORRESUME_INVATATIONINTERVIEW = "department_position_for_resume_intationinterview";
    public static final String DEPARTMENTPOSITIONJOBFORRESUME = "department_position_job_for_resume";
    public static final String DEPARTMENTPOSITIONJOBFORRESUME_INVATATIONINTERVIEW = "department_position_job_for_resume_intationinterview";
    /**
     * CHOOSEJOB (37) and FAVORITE (38) sit in the 32 to 41 block, while their favorite variants
     * CHOOSEJOB_FAVORITE and RESUMEDEPARTMENT_FAVORITE use 56 and 55 in the 48 to 57 block.
     */
    public static final int CHOOSEJOB = 37;
    public static final int CHOOSEJOB_FAVORITE = 56;
    public static final int FAVORITE = 38;
    public static final String RESUMEDETAILS_NAME = "resumedetails_name";
    public static final int INTERVIEWSTAT = 39;
    //面试及接管前缀标示
    public static final int INTERVIEWSCHEDULE = 33;
    public static final int APPLICATIONRESUME = 32;
    public static final int APPLICATIONRESUMEFORJOB = 57;
    public static final int APPLICATIONDOWNLOAD = 34;
    //部门
    public static final int RESUMEDEPARTMENT = 35;
    public static final int FORWARD = 41;
    public static final int RESUMEDEPARTMENT_FAVORITE = 55;
    public static final int RESUMEDETAILS = 40;
    /**
     * 简历模板参数设定
     */
    public static final String RESUMEDETAILS_BEAN = "resumedetails_bean";
    /**
     * Every resume-detail key begins with "resumedetails_", the same prefix as RESUMEDETAILS_NAME,
     * so each field of a resume detail is told apart only by its suffix.
     */
    public static final String RESUMEDETAILS_DETAILBEAN = "resumedetails_detailbean";
    public static final String RESUMEDETAILS_REFERENCEID = "resumedetails_referenceid";
    public static final String RESUMEDETAILS_DBTYPE = "resumedetails_dbtype";
    public static final String RESUMEDETAILS_DIRFLAG = "resumedetails_dirflag";
    public static final String RESUMEDETAILS_ARRANGEPOSID = "resumedetails_arrangeposid";//关联职位ID
    public static final String RESUMEDETAILS_FROM_COMPANY = "resumedetails_from_company";
    public static final String RESUMEDETAILS_SOURCE = "resumedetails_source";
    public static final String RESUMEDETAILS_KEYWORDS = "resumedetails_keywords";

    public static final String RESUMEDETAILS_PERRESUMEID = "resumedetails_perresumeid";

    /**
     * 邀约
     */
    public static final int RESUMEDEPARTMENT_INVATATION = 64;
    /**
     * The invitation and assessment codes run from 48 to 57, with RESUMEDEPARTMENT_INVATATION at
     * 64. ADDINTERVIEWASSESS (50) sits numerically between MODIFYTIPS (49) and RESUMEASSESS (51).
     */
    public static final int INVATATION = 48;
    public static final int MODIFYTIPS = 49;
    public static final String MODIFYTIPSVALUE = "modifytipsvalue";
    public static final int RESUMEASSESS = 51;
    public static final int ADDINTERVIEWASSESS = 50;
    public static final int ADDRESUMEASSESS = 52;//评价
    public static final int RESUMESCREEN = 53;
    public static final int RESUMESCREENFORDETAILS = 54;

    public static final String RESUMETYPE = "resume_type";
    /**
     * COMPANY's text is "Company" with a capital C, which sets it apart from the lower-case keys
     * around it in any exact-text match.
     */
    public static final String COMPANY = "Company";


    /**
     * 人才宝——简历修改
     * 1.直接跳转
     */
    public static final String MODIFYNATIVERESUMEWORK_LANGUAGETYPE = "modify_nativeResume_work_languageType";
    /**
     * Each resume section gets its own family of keys, most of them with resume id, sub-resume id,
     * language type, finished flag and bean. The photo section has flag and URL instead of a
     * sub-id and a bean. The finished-flag texts end in "_isfinish" for work and education and in
     * "_isfinished" elsewhere.
     */
    public static final String MODIFYNATIVERESUMEWORK_RESUMEID = "modify_nativeResume_work_resumeid";
    public static final String MODIFYNATIVERESUMEWORK_SUBRESUMEID = "modify_nativeResume_work_subresumeid";
    public static final String MODIFYNATIVERESUMEPHOTO_RESUMEID = "modify_nativeResume_photo_resumeid";
    public static final String MODIFYNATIVERESUMEPHOTO_LANGUAGETYPE = "modify_nativeResume_photo_languageType";
    public static final String MODIFYNATIVERESUMEPHOTO_FLAG = "modify_nativeResume_photo_flag";
    public static final String MODIFYNATIVERESUMEPHOTO_URL = "modify_nativeResume_photo_url";
    public static final String MODIFYNATIVERESUMEWORK_ISFINISHED = "modify_nativeResume_work_isfinish";
    public static final String MODIFYNATIVERESUMEWORK_BEAN = "modify_nativeResume_work_bean";
    public static final String MODIFYNATIVERESUMEEDU_RESUMEID = "modify_nativeResume_edu_resumeid";
    public static final String MODIFYNATIVERESUMEEDU_SUBRESUMEID = "modify_nativeResume_edu_subresumeid";
    public static final String MODIFYNATIVERESUMEEDU_LANGUAGETYPE = "modify_nativeResume_edu_languageType";
    public static final String MODIFYNATIVERESUMEEDU_ISFINISHED = "modify_nativeResume_edu_isfinish";
    public static final String MODIFYNATIVERESUMEEDU_BEAN = "modify_nativeResume_edu_bean";
    public static final String MODIFYNATIVERESUMEAPPLY_RESUMEID = "modify_nativeResume_apply_resumeid";
    public static final String MODIFYNATIVERESUMEAPPLY_SUBRESUMEID = "modify_nativeResume_apply_subresumeid";
    /**
     * This key's text reads "aapply", unlike the "apply" used by the other apply keys, so only
     * this constant reaches the value stored under it.
     */
    public static final String MODIFYNATIVERESUMEAPPLY_LANGUAGETYPE = "modify_nativeResume_aapply_languageType";
    public static final String MODIFYNATIVERESUMEAPPLY_ISFINISHED = "modify_nativeResume_apply_isfinished";
    public static final String MODIFYNATIVERESUMEAPPLY_BEAN = "modify_nativeResume_apply_bean";
    public static final String MODIFYNATIVERESUMEATTCHMENTS_BEAN = "modify_nativeResume_attachments_bean";
    public static final String MODIFYNATIVERESUMEATTCHMENTS_RESUMEID = "modify_nativeResume_attachments_resumeid";
    public static final String MODIFYNATIVERESUMEATTCHMENTS_SUBRESUMEID = "modify_nativeResume_attachments_subresumeid";
    public static final String MODIFYNATIVERESUMEATTCHMENTS_LANGUAGETYPE = "modify_nativeResume_attachments_languageType";
    public static final String MODIFYNATIVERESUMEATTCHMENTS_ISFINISHED = "modify_nativeResume_attachments_isfinished";
    public static final String MODIFYNATIVERESUMEPROJECTEXP_RESUMEID = "modify_nativeResume_projectexp_resumeid";
    public static final String MODIFYNATIVERESUMEPROJECTEXP_SUBRESUMEID = "modify_nativeResume_projectexp_subresumeid";
    public static final String MODIFYNATIVERESUMEPROJECTEXP_LANGUAGETYPE = "modify_nativeResume_projectexp_languageType";
    public static final String MODIFYNATIVERESUMEPROJECTEXP_ISFINISHED = "modify_nativeResume_projectexp_isfinished";
    public static final String MODIFYNATIVERESUMEPROJECTEXP_BEAN = "modify_nativeResume_projectexp_bean";
    public static final String MODIFYNATIVERESUMETRAINING_RESUMEID = "modify_nativeResume_training_resumeid";
    public static final String MODIFYNATIVERESUMETRAINING_SUBRESUMEID = "modify_nativeResume_training_subresumeid";
    public static final String MODIFYNATIVERESUMETRAINING_LANGUAGETYPE = "modify_nativeResume_training_languageType";
    public static final String MODIFYNATIVERESUMETRAINING_ISFINISHED = "modify_nativeResume_training_isfinished";
    public static final String MODIFYNATIVERESUMETRAINING_BEAN = "modify_nativeResume_training_bean";
    public static final String MODIFYNATIVERESUMESELF_RESUMEID = "modify_nativeResume_self_resumeid";
    public static final String MODIFYNATIVERESUMESELF_SUBRESUMEID = "modify_nativeResume_self_subresumeid";
    public static final String MODIFYNATIVERESUMESELF_LANGUAGETYPE = "modify_nativeResume_self_languageType";
    public static final String MODIFYNATIVERESUMESELF_ISFINISHED = "modify_nativeResume_self_isfinished";
    public static final String MODIFYNATIVERESUMESELF_BEAN = "modify_nativeResume_self_bean";
    public static final String MODIFYNATIVERESUMELANGUAGE_RESUMEID = "modify_nativeResume_language_resumeid";
    public static final String MODIFYNATIVERESUMELANGUAGE_SUBRESUMEID = "modify_nativeResume_language_subresumeid";
    public static final String MODIFYNATIVERESUMELANGUAGE_LANGUAGETYPE = "modify_nativeResume_language_languageType";
    public static final String MODIFYNATIVERESUMELANGUAGE_ISFINISHED = "modify_nativeResume_language_isfinished";
    public static final String MODIFYNATIVERESUMELANGUAGE_BEAN = "modify_nativeResume_language_bean";
    public static final String MODIFYNATIVERESUMEABILITY_RESUMEID = "modify_nativeResume_ability_resumeid";
    public static final String MODIFYNATIVERESUMEABILITY_SUBRESUMEID = "modify_nativeResume_ability_subresumeid";
    public static final String MODIFYNATIVERESUMEABILITY_LANGUAGETYPE = "modify_nativeResume_ability_languageType";
    public static final String MODIFYNATIVERESUMEABILITY_ISFINISHED = "modify_nativeResume_ability_isfinished";
    public static final String MODIFYNATIVERESUMEABILITY_BEAN = "modify_nativeResume_ability_bean";
    /**
     * The in-school keys' texts read "inshcool". A key built from the field name's spelling would
     * not match, so use these constants.
     */
    public static final String MODIFYNATIVERESUMEINSCHOOL_RESUMEID = "modify_nativeResume_inshcool_resumeid";
    public static final String MODIFYNATIVERESUMEINSCHOOL_SUBRESUMEID = "modify_nativeResume_inshcool_subresumeid";
    public static final String MODIFYNATIVERESUMEINSCHOOL_LANGUAGETYPE = "modify_nativeResume_inshcool_languageType";
    public static final String MODIFYNATIVERESUMEINSCHOOL_ISFINISHED = "modify_nativeResume_inshcool_isfinished";
    public static final String MODIFYNATIVERESUMEINSCHOOL_BEAN = "modify_nativeResume_inshcool_bean";
    /**
     * 人才宝——简历结构体情况
     */
    public static final String MODIFYNATIVERESUME_RESUMEID = "modify_nativeResume_resumeid";
    public static final String MODIFYNATIVERESUME_SUBRESUMEID = "modify_nativeResume_subresumeid";
    public static final String MODIFYNATIVERESUME_LANGUAGETYPE = "modify_nativeResume_languageType";
    public static final String MODIFYNATIVERESUME_FINISHED = "modify_nativeResume_finished";
    public static final String MODIFYNATIVERESUME_BASEBEAN = "modify_nativeResume_baseBean";
    public static final String MODIFYNATIVERESUME_MODIFY_EMAIL = "modify_nativeResume_modify_email";
    public static final String MODIFYNATIVERESUME_MODIFY_EMAIL_VERIFY = "modify_nativeResume_modify_email_verify";
    public static final String MODIFYNATIVERESUME_CHOOSEAREA_TITLE = "modify_nativeResume_choosearea_title";
    public static final String MODIFYNATIVERESUME_CHOOSEAREA_LANGUAGETYPE = "modify_nativeResume_choosearea_languagetype";
    public static final String MODIFYNATIVERESUME_CHOOSEAREA_SELECTCITY = "modify_nativeResume_choosearea_selectcity";
    /**
     * These single-choice job-function keys keep the "fucntion" spelling of their multi-choice
     * counterparts and add "single", so the two choosers' values stay apart.
     */
    public static final String CHOOSEJOBFUNCTIONJSONSTRSINGLE = "choosejobfucntionsingle_jsonstr";
    public static final String CHOOSEJOBFUNCTION_LANGUAGETYPESINGLE = "choosejobfucntionsingle_languagetype";

    public static final String CHOOSEJOBFUNCTION_TAGSINGLE = "choosejobfucntionsingle_tag";

    /**
     * 第三方消息推送VIVO
     */
    public static final String VIVOPUSH_APPID = "YOUR_VIVO_PUSH_APP_ID";
    public static final String VIVOPUSH_APPKEY = "YOUR_VIVO_PUSH_APP_KEY";
    public static final String VIVOPUSH_SECRT = "YOUR_VIVO_PUSH_APP_SECRET";


    /**
     * 绑定小程序跳转
     **/
    public static final String MiniProgramAppId_Com = "YOUR_WECHAT_APP_ID";
    public static final String MiniProgram_PersonApp = "YOUR_MINI_PROGRAM_ID";

    /**
     * REPORTFRAGMENT (290) and RESUMETIPS (291) are in the 288 to 293 block. RESUMETIPS has its
     * own resume-id and sub-resume-id keys.
     */
    public static final int REPORTFRAGMENT = 290;
    public static final int RESUMETIPS = 291;
    public static final String RESUMETIPS_RESUMEID = "resumetips_resumeid";
    public static final String RESUMETIPS_SUBRESUMEID = "resumetips_subresumeid";

    /**
     * The search-value keys all begin with "searchvalue_". The repeat key lacks the "s" that
     * SEARCHRESULT_REPEAT's counterpart naming suggests, and the person keys carry description,
     * id, keyword, keyword type and a search bean.
     */
    public static final String SEARCHVALUES_REPEAT = "searchvalue_repeat";
    public static final String SEARCHVALUES_PERSON_JOBDESC = "searchvalue_person_jobdesc";
    public static final String SEARCHVALUES_PERSON_JOBID = "searchvalue_person_jobid";
    public static final String SEARCHVALUES_PERSON_JOBLOCDESC = "searchvalue_person_joblocdesc";
    public static final String SEARCHVALUES_PERSON_JOBLOCID = "searchvalue_person_joblocid";
    public static final String SEARCHVALUES_PERSON_KW = "searchvalue_person_kw";
    public static final String SEARCHVALUES_PERSON_KWTYPE = "searchvalue_person_kwtype";
    public static final String SEARCHVALUES_PERSON_SEARCHBEAN = "searchvalue_person_searchbean";
    public static final int JOBSUBSCRIBE = 292;
    public static final int JOBVIEWHISTORYPEROSN = 293;

    /**
     * These two repeat tags take 10010 and 10011, just below the login and message flags at 10012
     * to 10015, which keeps all six apart from the screen codes.
     */
    public static final int RepeatSearchResultTag = 10010;
    public static final int RepeatSearchValueTag = 10011;
    public static final int PERSONRESUMELANGUAGE = 289;


    /**
     * 人才宝——简历修改
     * 2.跳转选择后的数据存储
     */
    public static final int NATIVERESUME_MODIFYBASEINFO = 260;
    public static final int NATIVERESUME_CHOOSEAREA = 261;
    public static final int NATIVERESUME_MODIFYEMIAL = 262;
    public static final int NATIVERESUME_MODIFYAPPLY = 263;
    public static final int NATIVERESUME_MODIFYEDU = 264;
    public static final int NATIVERESUME_MODIFYWORK = 265;
    public static final int NATIVERESUME_MODIFYINSCHOOL = 274;
    public static final int NATIVERESUME_MODIFYLANGUAGE = 275;
    public static final int NATIVERESUME_MODIFYABILITY = 276;
    public static final int NATIVERESUME_MODIFYTRAINING = 278;
    public static final int NATIVERESUME_MODIFYSELF = 279;
    public static final int NATIVERESUME_MODIFYATTCHMENTS = 280;
    public static final int NATIVERESUME_MODIFYPHOTO = 281;
    public static final int NATIVERESUME_MODIFYPROJECTEXP = 277;
    /**
     * 人才宝——公用Web跳转
     */
    public static final int NATIVERESUME_COMMONWEB = 288;

}

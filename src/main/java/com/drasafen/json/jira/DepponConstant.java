/*
 * Collects the fixed strings that Jira-facing code compares against: two configuration key names,
 * issue type names, custom field type keys, custom field display names with their option values,
 * Epic field names and status values in English and Chinese, and issue link type names with their
 * direction labels. The class has only static fields and no methods, so all behaviour lies in the
 * code that reads these values.
 */
package com.drasafen.json.jira;

public class DepponConstant {

	/**
	 * Both values are dotted key names rather than URLs, so the actual address has to be read from
	 * wherever these keys are looked up.
	 */
	public static final String DPPM_URL = "deppm.checklist.url";
	public static final String DPPM_STATUS_URL = "deppm.syncstatus.url";

	/**
	 * 问题类型
	 */
	public static String ISSUE_TYPE_DEPLOY = "上线发布申请";
	public static String ISSUE_TYPE_MERGE = "代码合并申请";
	public static String ISSUE_TYPE_BRANCH = "分支申请";
	/**
	 * 自定义字段类型ID
	 */
	public static final String FIELD_TYPE_KEY_SELECT = "com.atlassian.jira.plugin.system.customfieldtypes:select";
	public static final String FIELD_TYPE_KEY_MUSELECT = "com.atlassian.jira.plugin.system.customfieldtypes:multiselect";
	public static final String FIELD_TYPE_KEY_MUCHECKBOXS = "com.atlassian.jira.plugin.system.customfieldtypes:multicheckboxes";
	public static final String FIELD_TYPE_KEY_RADIOBOXS = "com.atlassian.jira.plugin.system.customfieldtypes:radiobuttons";
	public static final String FIELD_TYPE_KEY_KFDOMAIN = "com.drasafen.gears:DomainCFType";

	/**
	 * 自定义字段名称
	 */
	public static String FIELD_SSXT = "所属系统";
	public static String FIELD_GNDS = "功能点数";
	public static String FIELD_WDQD = "文档清单";
	public static String FIELD_JIRAPROJECT = "JIRA项目";
	public static String FIELD_PROJECTROLE = "项目角色";
	public static String FIELD_KSBSSJ = "开始部署时间";
	public static String FIELD_JSBSSJ = "结束部署时间";
	public static String FIELD_DPPMID = "dppmid";
	// rwlx 任务类型
	public static String FIELD_RWLX = "任务类型";
	// rwlx 版本号
	public static String FIELD_BBH = "版本号";
	// rwlx 分支版本号
	public static String FIELD_FZBBH = "分支版本号";
	// rwlx 是否紧急版本
	public static String FIELD_SFJJBB = "是否紧急版本";
	// 审查URL
	public static String FIELD_SCURL = "审查URL";
	// 审查结果
	public static String FIELD_SCJG = "审查结果";
	/**
	 * The two accepted values of the FIELD_SCJG field; a comparison must match these exact
	 * strings.
	 */
	public static String FIELD_SCJG_VALUE_TG = "通过";
	public static String FIELD_SCJG_VALUE_BTG = "不通过";
	// 文档清单字段值
	// 研发QA已验证
	@Deprecated
	public static String FIELD_WDQD_VALUE_DEV = "研发QA已验证";
	// SIT QA已验证
	public static String FIELD_WDQD_VALUE_SIT = "SIT QA已验证";
	// UAT QA已验证
	public static String FIELD_WDQD_VALUE_DONE = "UAT QA已验证";
	/**
	 * 自定义字段值（互为SIT、UAT互为开关）
	 * 
	 * @deprecated
	 */
	@Deprecated
	public static String FIELD_SFTGSIT = "是否通过SIT";
	@Deprecated
	public static String FIELD_SFTGUAT = "是否通过UAT";

	/**
	 * 自定义史诗字段名称
	 */
	public static String FIELD_EPICLINK = "Epic Link";
	public static String FIELD_EPICLINK_ZH = "史诗";
	public static String FIELD_EPICLINK_ZH2 = "Epic 链接";

	public static String FIELD_EPICNAME = "Epic Name";
	public static String FIELD_EPICNAME_ZH = "史诗名称";
	public static String FIELD_EPICNAME_ZH2 = "Epic名称";
	public static String FIELD_EPICNAME_ZH3 = "史诗链接";

	public static String FIELD_EPICSTATUS = "Epic Status";
	public static String FIELD_EPICSTATUS_ZH = "Epic状态";
	public static String FIELD_EPICSTATUS_ZH2 = "Epic 状态";
	public static String FIELD_EPICSTATUS_ZH3 = "史诗态";

	/**
	 * Done has two spellings and To Do has four, so a status check has to compare against the
	 * whole set.
	 */
	public static String FIELD_EPICSTATUS_VALUE_DONE = "Done";
	public static String FIELD_EPICSTATUS_VALUE_DONE_ZH = "完成";
	public static String FIELD_EPICSTATUS_VALUE_TODO = "To Do";
	public static String FIELD_EPICSTATUS_VALUE_TODO_ZH = "待办";
	public static String FIELD_EPICSTATUS_VALUE_TODO_ZH2 = "新建";
	public static String FIELD_EPICSTATUS_VALUE_TODO_ZH3 = "开放";

	/**
	 * 自定义字段类型值
	 */
	// field type
	public static final String FIELD_FBHJ = "发布环境";
	public static final String FIELD_FBHJ_VALUE_SIT = "SIT";
	public static final String FIELD_FBHJ_VALUE_UAT = "UAT";
	// rwlx 上线紧急度
	public static final String FIELD_SXJJD = "上线紧急度";
	/**
	 * FIELD_SXJJD and FIELD_CSJJD share these same two option strings, although they belong to
	 * different fields.
	 */
	public static final String FIELD_SXJJD_VALUE_ZC = "正常";
	public static final String FIELD_SXJJD_VALUE_JJ = "紧急";
	// rwlx 上线原因
	public static final String FIELD_SXYY = "上线原因";
	/**
	 * The value includes its numeric prefix and separator, so an exact match against the option
	 * must include them.
	 */
	public static final String FIELD_SXYY_VALUE_ZC = "0、正常";
	// rwlx 测试紧急度
	public static final String FIELD_CSJJD = "测试紧急度";
	public static final String FIELD_CSJJD_VALUE_ZC = "正常";
	public static final String FIELD_CSJJD_VALUE_JJ = "紧急";

	// rwlx 开始UAT option字段
	public static String WF_ACTION_HSUAT_STORY = "开始UAT";
	// rwlx UAT通过 option字段
	public static String WF_ACTION_UATPASS_STORY = "UAT通过";

	// rwlx SIT
	public static String WF_STATUS_SIT = "SIT";
	// rwlx UAT
	public static String WF_STATUS_UAT = "UAT";

	// rwlx issueLinkType: 测试与申请(INWARD=测试内容, OUTWARD=关联的申请单) 双向
	public static final String LINKTYPE_TEST_APPLY = "测试与申请";
	/**
	 * LINKTYPE_TEST_APPLY is the link type name; the OUTLINK and INLINK constants hold its outward
	 * and inward labels.
	 */
	public static final String LINKTYPE_OUTLINK_TEST_APPLY = "关联的申请单";
	public static final String LINKTYPE_INLINK_TEST_APPLY = "测试内容";
	// rwlx issueLinkType: 上线和版本关系(INWARD=上线内容, OUTWARD=对应上线单) 双向
	public static final String LINKTYPE_INLINK_DEPLOY = "上线和版本关系";
	/**
	 * Both labels here use the INLINK prefix: _STORY holds the inward label and _APPLY the outward
	 * one.
	 */
	public static final String LINKTYPE_INLINK_DEPLOY_STORY = "上线内容";
	public static final String LINKTYPE_INLINK_DEPLOY_APPLY = "对应上线单";
	// issueLinkType: 关联到的问题
	public static final String LINKTYPE_INLINK_ISSUE = "关联到的问题";
}

/*
 * Persists webhook payloads as WebHookLogsAO Active Objects rows and reads them back as
 * WebHookLogsModel beans. save parses the JSON with fastjson and pulls out the timestamp, the
 * event names, and an issue or project key, then stores them with the full raw text.
 * queryWebHookLogs returns either a date range or the latest 100 rows, newest first, optionally
 * filtered by event.
 */
package com.drasafen.json.services.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.atlassian.activeobjects.external.ActiveObjects;
import com.drasafen.json.ao.WebHookLogsAO;
import com.drasafen.json.beans.ResultBean;
import com.drasafen.json.beans.WebHookLogsModel;
import com.drasafen.json.common.BeanTrunUtils;
import com.drasafen.json.services.ServiceWebHookLogs;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class ServiceWebHookLogsImpl implements ServiceWebHookLogs {
	@Autowired
	private ActiveObjects ao;

	public ServiceWebHookLogsImpl(ActiveObjects ao) {
		this.ao = ao;
	}

	/**
	 * 持久化
	 */
	@Override
	public ResultBean save(String json) {
		ResultBean resultBean = new ResultBean();
		// This call sits outside the try, so a parse failure reaches the caller instead of the
		// ResultBean.
		JSONObject jsonObject = JSON.parseObject(json);
		try {
			// timestamp is required. If it is missing, String.valueOf yields "null" and
			// Long.valueOf throws, which is caught before any row is created.
			Long timestamp = Long.valueOf(String.valueOf(jsonObject.get("timestamp")));
			WebHookLogsAO whlogao = ao.create(WebHookLogsAO.class);
			if (jsonObject.get("issue_event_type_name") != null) {
				whlogao.setEvent_type_name(String.valueOf(jsonObject.get("issue_event_type_name")));
			}
			if (jsonObject.get("webhookEvent") != null) {
				whlogao.setWeb_hook_event(String.valueOf(jsonObject.get("webhookEvent")));
			}
			if (jsonObject.get("issue") != null) {
				JSONObject issue = (JSONObject) jsonObject.get("issue");
				// Both branches write issue_key, so when a payload has both an issue ABC-1 and a
				// project ABC, the stored value is "project/ABC".
				whlogao.setIssue_key("issue/" + issue.get("key"));
			}

			if (jsonObject.get("project") != null) {
				JSONObject project = (JSONObject) jsonObject.get("project");
				whlogao.setIssue_key("project/" + project.get("key"));
			}

			whlogao.setTime_stamp(timestamp);
			// The timestamp is treated as epoch milliseconds.
			whlogao.setCreate_date(new Date(timestamp));
			whlogao.setJson_info(json);

			whlogao.save();

		} catch (Exception e) {
			resultBean.addMessage(e.getMessage());
			e.printStackTrace();
		}
		return resultBean;
	}

	/**
	 * 查询
	 */
	@Override
	public List<WebHookLogsModel> queryWebHookLogs(String webHookEvent, Date start, Date end) {

		List<WebHookLogsModel> webHookLogsModelList = new ArrayList<WebHookLogsModel>();
		StringBuffer sql = new StringBuffer();
		sql.append(" ");
		boolean hasEvent = webHookEvent != null && !"".equals(webHookEvent);
		if (hasEvent) {
			sql.append(" AND WEB_HOOK_EVENT = ? ");
		}
		try {
			WebHookLogsAO[] webHookLogsAO = null;
			if (start != null) {
				// The range is half-open [start, end) and has no row limit. end is bound as given.
				webHookLogsAO = ao.find(WebHookLogsAO.class,
						" CREATE_DATE >=? AND CREATE_DATE <?  " + sql + " ORDER BY CREATE_DATE DESC ",
						hasEvent ? new Object[] { start, end, webHookEvent } : new Object[] { start, end });
			} else {
				// Without start, end is ignored and only the newest 100 rows are returned.
				webHookLogsAO = ao.find(WebHookLogsAO.class,
						" 1=1 " + sql + "ORDER BY CREATE_DATE DESC LIMIT 100 ",
						hasEvent ? new Object[] { webHookEvent } : new Object[0]);
			}
			if(webHookLogsAO != null && webHookLogsAO.length>0){
				
				for(WebHookLogsAO logsAO :webHookLogsAO){
					WebHookLogsModel wlog = new WebHookLogsModel();
					BeanTrunUtils.copyProperties(wlog, logsAO );
					webHookLogsModelList.add(wlog);
					
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Query failures are rethrown unchecked, unlike save, which reports them in its
			// ResultBean.
			throw new IllegalStateException(e);
		}
		return webHookLogsModelList;
	}

}

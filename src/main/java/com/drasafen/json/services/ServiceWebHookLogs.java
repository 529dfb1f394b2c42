/*
 * Contract for storing a raw webhook JSON payload and querying stored logs by event name and
 * creation-date range.
 */
package com.drasafen.json.services;

import com.drasafen.json.beans.ResultBean;
import com.drasafen.json.beans.WebHookLogsModel;

import java.util.Date;
import java.util.List;

public interface ServiceWebHookLogs {
	ResultBean save(String json);
	
	List<WebHookLogsModel> queryWebHookLogs(String webHookEvent, Date start, Date end);
}

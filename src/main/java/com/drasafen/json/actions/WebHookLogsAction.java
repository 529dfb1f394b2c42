/*
 * Shows an admin page of stored webhook log records, narrowed by event key and an optional day
 * range. Form input arrives through the setters, then doMainpage turns the day strings into
 * day-bound dates and asks ServiceWebHookLogs for the matching records. The page reads data, the
 * event choices from getHookEvents and the base URL through the getters. As an OperationContext it
 * reports the view-issue operation and holds no field values.
 */
package com.drasafen.json.actions;

import com.atlassian.jira.component.ComponentAccessor;
import com.atlassian.jira.issue.customfields.OperationContext;
import com.atlassian.jira.issue.operation.IssueOperation;
import com.atlassian.jira.issue.operation.IssueOperations;
import com.atlassian.jira.web.action.JiraWebActionSupport;
import com.atlassian.sal.api.websudo.WebSudoRequired;
import com.drasafen.json.beans.ParamValues;
import com.drasafen.json.beans.WebHookLogsModel;
import com.drasafen.json.common.DateUtils;
import com.drasafen.json.services.ServiceWebHookLogs;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

@WebSudoRequired
public class WebHookLogsAction extends JiraWebActionSupport implements
        OperationContext {

    /**
     * Event key chosen on the form; it is passed to the service unchanged, including when it is
     * null.
     */
    private String webHookEvent;

    private List<WebHookLogsModel> data;

    /**
     * Day string parsed by DateUtils; whether it is empty decides if any date range is applied.
     */
    private String startDay;

    /**
     * Only read when startDay is non-empty.
     */
    private String endDay;

    /**
     * Replaced on every getBaseURL call, so a value given to setBaseURL is not what the getter
     * returns.
     */
    protected String baseURL;

    /**
     * Rebuilt on every getHookEvents call.
     */
    private List<ParamValues> hookEvents;

    private ServiceWebHookLogs serviceWebHookLogs;

    public WebHookLogsAction(ServiceWebHookLogs serviceWebHookLogs) {
        this.serviceWebHookLogs = serviceWebHookLogs;
    }

    /**
     * Loads the records for the page and returns the result name used to pick the view.
     */
    public String doMainpage() {
        Date startDate = null;
        Date endDate = null;

        // With no start day, both dates stay null and only the event filter (possibly null)
        // reaches the service, so endDay alone has no effect.
        if (startDay != null && !"".equals(startDay)) {
            startDate = DateUtils.getBeginTimeOfDay(startDay);
            endDate = DateUtils.getEndTimeOfDay(endDay);
        }
        // How null dates or a null event narrow the query is decided by the service.
        data = serviceWebHookLogs.queryWebHookLogs(webHookEvent, startDate, endDate);
        return "mainpage";
    }
    public String getStartDay() {
        return startDay;
    }

    public void setStartDay(String startDay) {
        this.startDay = startDay;
    }

    public String getEndDay() {
        return endDay;
    }

    public void setEndDay(String endDay) {
        this.endDay = endDay;
    }

    public String getWebHookEvent() {
        return webHookEvent;
    }

    public void setWebHookEvent(String webHookEvent) {
        this.webHookEvent = webHookEvent;
    }

    public List<WebHookLogsModel> getData() {
        return data;
    }

    public void setData(List<WebHookLogsModel> data) {
        this.data = data;
    }

    public String getBaseURL() {
        // Read fresh from the application properties on each call.
        baseURL = ComponentAccessor.getApplicationProperties().getString("jira.baseurl");
        return baseURL;
    }

    public void setBaseURL(String baseURL) {
        this.baseURL = baseURL;
    }

    public Map<String, Object> getFieldValuesHolder() {
        // No custom field values are held by this action.
        return null;
    }

    public IssueOperation getIssueOperation() {
        return IssueOperations.VIEW_ISSUE_OPERATION;
    }


    /**
     * Builds a fixed list of 16 choices in display order: three issue events, three project
     * events, seven version events and three user events. Each key is the event identifier matched
     * against stored webhook events, and each value is its Chinese label.
     */
    public List<ParamValues> getHookEvents() {
        List<ParamValues> paramValues = new ArrayList<>();
        ParamValues data = new ParamValues();
        data.setKey("jira:issue_created");
        data.setValue("问题已创建");
        paramValues.add(data);

        ParamValues data1 = new ParamValues();
        data1.setKey("jira:issue_updated");
        data1.setValue("问题已更新");
        paramValues.add(data1);

        ParamValues data2 = new ParamValues();
        data2.setKey("jira:issue_deleted");
        data2.setValue("问题删除");
        paramValues.add(data2);

        ParamValues data3 = new ParamValues();
        data3.setKey("project_created");
        data3.setValue("项目创建");
        paramValues.add(data3);

        ParamValues data4 = new ParamValues();
        data4.setKey("project_updated");
        data4.setValue("项目更新");
        paramValues.add(data4);

        ParamValues data5 = new ParamValues();
        data5.setKey("project_deleted");
        data5.setValue("项目删除");
        paramValues.add(data5);

        ParamValues data6 = new ParamValues();
        data6.setKey("jira:version_created");
        data6.setValue("版本已创建");
        paramValues.add(data6);

        ParamValues data7 = new ParamValues();
        data7.setKey("jira:version_released");
        data7.setValue("版本已发布");
        paramValues.add(data7);

        ParamValues data8 = new ParamValues();
        data8.setKey("jira:version_unreleased");
        data8.setValue("版本未发布");
        paramValues.add(data8);

        ParamValues data9 = new ParamValues();
        data9.setKey("jira:version_moved");
        data9.setValue("版本移动");
        paramValues.add(data9);

        ParamValues data10 = new ParamValues();
        data10.setKey("jira:version_updated");
        data10.setValue("版本更新");
        paramValues.add(data10);

        ParamValues data11 = new ParamValues();
        data11.setKey("jira:version_merged");
        data11.setValue("版本合并");
        paramValues.add(data11);

        ParamValues data12 = new ParamValues();
        data12.setKey("jira:version_deleted");
        data12.setValue("版本删除");
        paramValues.add(data12);

        ParamValues data13 = new ParamValues();
        data13.setKey("user_created");
        data13.setValue("用户创建");
        paramValues.add(data13);

        ParamValues data14 = new ParamValues();
        data14.setKey("user_deleted");
        data14.setValue("用户删除");
        paramValues.add(data14);

        ParamValues data15 = new ParamValues();
        data15.setKey("user_updated");
        data15.setValue("用户更新");
        paramValues.add(data15);

        // Keeps the last built list in the field as well as returning it.
        hookEvents = paramValues;
        return hookEvents;
    }

    /**
     * Anything set here is replaced the next time getHookEvents runs.
     */
    public void setHookEvents(List<ParamValues> hookEvents) {
        this.hookEvents = hookEvents;
    }
}

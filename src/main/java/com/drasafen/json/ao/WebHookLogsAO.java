/*
 * Active Objects mapping of the web_hook_logs table, holding issue key, webhook event, event type
 * name, numeric timestamp, creation date and JSON text.
 */
package com.drasafen.json.ao;

import java.util.Date;

import net.java.ao.schema.StringLength;
import net.java.ao.schema.Table;

@Table("web_hook_logs")
public interface WebHookLogsAO extends Entity {

    @StringLength(50)
    public void setIssue_key(String issue_key);

    public String getIssue_key();

    @StringLength(200)
    public void setWeb_hook_event(String web_hook_event);

    public String getWeb_hook_event();

    @StringLength(200)
    public void setEvent_type_name(String event_type_name);

    public String getEvent_type_name();

    public void setTime_stamp(Long time_stamp);

    public Long getTime_stamp();

    public void setCreate_date(Date create_date);

    public Date getCreate_date();

    /**
     * A length of -1 maps to an unlimited-length text column, so JSON bodies of any size fit.
     */
    @StringLength(-1)
    public void setJson_info(String json_info);

    public String getJson_info();
}

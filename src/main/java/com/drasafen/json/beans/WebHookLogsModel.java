/*
 * JAXB bean carrying one webhook log record to the page or XML output, with the same fields as the
 * log table plus a readable date string.
 */
package com.drasafen.json.beans;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class WebHookLogsModel {

    @XmlElement
    private Long id;

    @XmlElement
    private String issue_key;

    @XmlElement
    private String event_type_name;

    @XmlElement
    private Long time_stamp;

    @XmlElement
    private Date create_date;

    @XmlElement
    private String json_info;

    @XmlElement
    private String web_hook_event;

    /**
     * The getter never reads this field; it formats create_date instead, so a value set through
     * setStr_time_stamp does not change what is returned.
     */
    @XmlElement
    private String str_time_stamp;

    /**
     * Pattern gives second precision in the JVM default time zone; this field has no XmlElement
     * annotation.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIssue_key() {
        return issue_key;
    }

    public void setIssue_key(String issue_key) {
        this.issue_key = issue_key;
    }

    public String getEvent_type_name() {
        return event_type_name;
    }

    public void setEvent_type_name(String event_type_name) {
        this.event_type_name = event_type_name;
    }

    public Long getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(Long time_stamp) {
        this.time_stamp = time_stamp;
    }


    public String getJson_info() {
        return json_info;
    }

    public void setJson_info(String json_info) {
        this.json_info = json_info;
    }

    /**
     * Returns an empty string when create_date is null, otherwise create_date formatted by sdf;
     * time_stamp plays no part despite the name.
     */
    public String getStr_time_stamp() {
        if (getCreate_date() != null) {
            return sdf.format(getCreate_date());
        } else {
            return "";
        }
    }

    public void setStr_time_stamp(String str_time_stamp) {
        this.str_time_stamp = str_time_stamp;
    }

    public String getWeb_hook_event() {
        return web_hook_event;
    }

    public void setWeb_hook_event(String web_hook_event) {
        this.web_hook_event = web_hook_event;
    }

    public Date getCreate_date() {
        return create_date;
    }

    public void setCreate_date(Date create_date) {
        this.create_date = create_date;
    }
}

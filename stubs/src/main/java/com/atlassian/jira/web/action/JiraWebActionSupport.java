/* Stand-in for the Jira host's API (the host is not served by any registry): only what the plug-in calls. */
package com.atlassian.jira.web.action;

public class JiraWebActionSupport {
}

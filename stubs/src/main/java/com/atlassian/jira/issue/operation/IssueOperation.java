/* Stand-in for the Jira host's API (the host is not served by any registry): only what the plug-in calls. */
package com.atlassian.jira.issue.operation;

public interface IssueOperation {
}

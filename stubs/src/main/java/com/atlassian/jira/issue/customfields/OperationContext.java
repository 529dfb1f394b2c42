/* Stand-in for the Jira host's API (the host is not served by any registry): only what the plug-in calls. */
package com.atlassian.jira.issue.customfields;

import com.atlassian.jira.issue.operation.IssueOperation;

import java.util.Map;

public interface OperationContext {
	Map<String, Object> getFieldValuesHolder();

	IssueOperation getIssueOperation();
}

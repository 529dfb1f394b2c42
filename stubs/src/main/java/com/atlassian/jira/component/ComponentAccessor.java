/* Stand-in for the Jira host's API (the host is not served by any registry): only what the plug-in calls. */
package com.atlassian.jira.component;

import com.atlassian.jira.config.properties.ApplicationProperties;

public final class ComponentAccessor {
	private static final ApplicationProperties APPLICATION_PROPERTIES = new ApplicationProperties();

	public static ApplicationProperties getApplicationProperties() {
		return APPLICATION_PROPERTIES;
	}
}

/* Stand-in for the Jira host's API (the host is not served by any registry): only what the plug-in calls.
 * The values are the ones the stand-in host sets, such as jira.baseurl. */
package com.atlassian.jira.config.properties;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ApplicationProperties {
	private final Map<String, String> values = new ConcurrentHashMap<String, String>();

	public String getString(String key) {
		return values.get(key);
	}

	public void setString(String key, String value) {
		values.put(key, value);
	}
}

/* Stand-in for the Jira host's API (the host is not served by any registry): only what the plug-in calls. The stand-in host hands in standin.EntityManagerActiveObjects. */
package com.atlassian.activeobjects.external;

import net.java.ao.DBParam;
import net.java.ao.RawEntity;

public interface ActiveObjects {
	<T extends RawEntity<K>, K> T create(Class<T> type, DBParam... params);

	<T extends RawEntity<K>, K> T[] find(Class<T> type, String criteria, Object... parameters);
}

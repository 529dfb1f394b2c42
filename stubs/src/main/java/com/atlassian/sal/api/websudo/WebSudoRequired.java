/* Stand-in for the Jira host's API (the host is not served by any registry): only what the plug-in calls. The stand-in host asks for no websudo. */
package com.atlassian.sal.api.websudo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface WebSudoRequired {
}

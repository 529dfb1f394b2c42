/* Stand-in for the Jira host's API (the host is not served by any registry): only what the plug-in calls. The stand-in host lets a request with no sign-in reach only what carries it. */
package com.atlassian.plugins.rest.common.security;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AnonymousAllowed {
}

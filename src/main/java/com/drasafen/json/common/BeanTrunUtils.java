/*
 * Copies same-named properties from orig onto dest through PropertyUtils, with no type conversion.
 */
package com.drasafen.json.common;

import org.apache.commons.beanutils.PropertyUtils;

public class BeanTrunUtils {

	/**
	 * 复制同名属性（orig → dest）
	 */
	public static void copyProperties(Object dest, Object orig) throws Exception {
		PropertyUtils.copyProperties(dest, orig);
	}
}

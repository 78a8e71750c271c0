/*
 * Loads the company and application codes once, at class initialization, from the log4j bundle
 * into static fields the log builders read.
 */
package com.fenmero.log.config;

import java.util.ResourceBundle;

/**
 * Reads the company and application codes from log4j.properties.
 */
public class LogConfig {

	public static String companyCode = null;
	public static String applicationCode = null;

	static {
		ResourceBundle bundle = ResourceBundle.getBundle("log4j");
		if (bundle == null) {
			throw new IllegalArgumentException("[log4j.properties] is not found!");
		}
		try {
			companyCode = bundle.getString("fenmero.log.companyCode");
			applicationCode = bundle.getString("fenmero.log.applicationCode");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

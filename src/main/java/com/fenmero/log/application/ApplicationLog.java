/*
 * Builds a pipe-delimited prefix for application log lines: application code, local IP, key code
 * and user code, each field ending in a separator.
 */
package com.fenmero.log.application;

import com.fenmero.log.config.LogConfig;
import com.fenmero.log.util.LogUtil;

/**
 * Description:应用日志
 */
public class ApplicationLog {
	
	public static String getBaseInfo(String keyCode,String userCode){
		StringBuilder sb = new StringBuilder();
		sb.append(LogConfig.applicationCode);
		sb.append("|" + LogUtil.getLocalIP());
		sb.append("|" + LogUtil.getNoNullStr(keyCode));
		sb.append("|" + LogUtil.getNoNullStr(userCode));
		sb.append("|");
		return sb.toString();
	}
	

}

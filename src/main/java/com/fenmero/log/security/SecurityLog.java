/*
 * Builds the pipe-delimited prefix for security log lines from an HTTP request: application code,
 * remote host, user and requested URI.
 */
package com.fenmero.log.security;

import com.fenmero.log.config.LogConfig;
import com.fenmero.log.util.LogUtil;

import javax.servlet.http.HttpServletRequest;

/**
 * Description:安全日志
 */
public class SecurityLog {

	public static String getBaseInfo(HttpServletRequest request,String userCode){
		StringBuilder sb = new StringBuilder();
		sb.append(LogConfig.applicationCode);
		sb.append("|" + (!LogUtil.isNull(request) ? LogUtil.getRemoteHost(request) : ""));
		// Without a user code, the request's session id stands in as the user field.
		sb.append("|" + (!LogUtil.isNull(userCode) ? userCode : LogUtil.getSessionID(request)));
		sb.append("|" + (!LogUtil.isNull(request) ? request.getRequestURI() : ""));
		sb.append("|");
		return sb.toString();
	}
	

}

/*
 * Static helpers that turn missing values into empty strings and read client details from a
 * servlet request.
 */
package com.fenmero.log.util;

import java.net.InetAddress;

import javax.servlet.http.HttpServletRequest;

/**
 * Description:日志工具
 */
public class LogUtil {

	public static String getLocalIP() {
		try {
			return InetAddress.getLocalHost().getHostAddress();
		} catch (Exception e) {
			return "";
		}
	}

	public static String getNoNullStr(String str) {
		return str == null ? "" : str;
	}

	public static boolean isNull(Object obj) {
		// Blank strings such as " " also count as null.
		return obj == null || obj instanceof String && ((String) obj).trim().isEmpty();
	}

	/** 客户端地址: 经代理时取X-Forwarded-For的第一个 */
	public static String getRemoteHost(HttpServletRequest request) {
		String forwarded = request.getHeader("X-Forwarded-For");
		return isNull(forwarded) ? request.getRemoteAddr() : forwarded.split(",")[0].trim();
	}

	public static String getSessionID(HttpServletRequest request) {
		// getSession() creates a session when none exists.
		return request == null ? "" : request.getSession().getId();
	}

}

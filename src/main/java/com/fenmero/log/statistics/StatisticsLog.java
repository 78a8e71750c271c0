/*
 * Builds a pipe-delimited statistics line for a call to a server: application code, local IP,
 * server IP and URI, start time, end time taken as now, and error text.
 */
package com.fenmero.log.statistics;

import com.fenmero.log.config.LogConfig;
import com.fenmero.log.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Description:统计日志
 */
public class StatisticsLog {
	public static String getBaseInfo(String serverIP,String serverURI,Date startDate,String error){
		Date endDate = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss,SSS");
		StringBuilder sb = new StringBuilder();
		sb.append(LogConfig.applicationCode);
		sb.append("|" + LogUtil.getLocalIP());
		sb.append("|" + LogUtil.getNoNullStr(serverIP));
		sb.append("|" + LogUtil.getNoNullStr(serverURI));
		// A null start date leaves its field empty rather than failing.
		sb.append("|" + (startDate !=null ? formatter.format(startDate) : ""));
		sb.append("|" + formatter.format(endDate));
		sb.append("|" + LogUtil.getNoNullStr(error));
		return sb.toString();
	}

}

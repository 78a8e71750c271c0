/*
 * Spring AOP advice that times service calls and writes one comma-separated record per call to the
 * "statistics" log4j logger. before stores the start time in a per-thread slot; afterReturning or
 * afterThrowing reads it back, so before must have run on the same thread. Each record holds an
 * id, a flag, the package-qualified method name, start, end and elapsed milliseconds, plus the
 * exception message on failure.
 */
package com.fenmero.log.statistics;

import com.fenmero.log.id.LogIDGenerator;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;
import org.springframework.aop.AfterReturningAdvice;
import org.springframework.aop.MethodBeforeAdvice;
import org.springframework.aop.ThrowsAdvice;

/**
 * Description:系统服务调用耗时统计aop
 */
public class ServiceLevelAdvice implements MethodBeforeAdvice, AfterReturningAdvice, ThrowsAdvice {

	public Logger statisticsLog = Logger.getLogger("statistics");
	/**
	 * SimpleDateFormat is not thread-safe, so each thread gets its own instance.
	 */
	private static ThreadLocal<SimpleDateFormat> sdfTime = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS"));

	/**
	 * Per-thread so concurrent calls through the same advice instance do not overwrite each
	 * other's start times.
	 */
	private ThreadLocal<Date> startDate = new ThreadLocal<Date>();
	
	public Date getStartDate() {
		return startDate.get();
	}

	public void setStartDate(Date startDate) {
		this.startDate.set(startDate);
	}

	public void before(Method method, Object[] args, Object target) throws Throwable {
		startDate.set(new Date());
	}

	public void afterReturning(Object returnValue, Method method, Object[] args, Object target) throws Throwable {
		Date endDate = new Date();
		Date startDate = getStartDate();
		StringBuilder sb = new StringBuilder();
		sb.append(LogIDGenerator.getId());
		sb.append("S"); //1.调用成功标识
		// Uses the target's package, not its class name, joined to the method name.
		sb.append("," + target.getClass().getPackage().getName() + "." + method.getName()); //2.方法名称
		sb.append("," + sdfTime.get().format(startDate)); //3.方法调用开始时间
		sb.append("," + sdfTime.get().format(endDate)); //4.方法调用结束时间
		// Elapsed milliseconds, e.g. start 10:00:00.100 and end 10:00:00.350 give 250.
		sb.append("," + Long.toString(endDate.getTime() - startDate.getTime())); //5.方法调用耗时
		statisticsLog.info(sb);
	}

	public void afterThrowing(Method method, Object[] args, Object target, Exception ex) throws Throwable {
		Date endDate = new Date();
		Date startDate = getStartDate();
		StringBuilder sb = new StringBuilder();
		sb.append(LogIDGenerator.getId());
		sb.append("S"); //1.调用标识
		sb.append("," + target.getClass().getPackage().getName() + "." + method.getName()); //2.方法名称
		sb.append("," + sdfTime.get().format(startDate)); //3.方法调用开始时间
		sb.append("," + sdfTime.get().format(endDate)); //4.方法调用结束时间
		sb.append("," + Long.toString(endDate.getTime() - startDate.getTime())); //5.方法调用耗时
		sb.append("," + ex.getMessage()); //6.错误信息
		statisticsLog.error(sb);
	}

}

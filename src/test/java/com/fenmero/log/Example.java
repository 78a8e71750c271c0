/*
 * Demo program that prints a sample header for each of the three log types and one log ID. It then
 * calls a service through a proxy carrying ServiceLevelAdvice, once succeeding and once throwing,
 * so both outcomes pass through the advice. GreetingService and advisedService are also reused by
 * the advice test as its advised target.
 */
package com.fenmero.log;

import java.util.Date;

import org.springframework.aop.framework.ProxyFactory;
import org.springframework.mock.web.MockHttpServletRequest;

import com.fenmero.log.application.ApplicationLog;
import com.fenmero.log.id.LogIDGenerator;
import com.fenmero.log.security.SecurityLog;
import com.fenmero.log.statistics.ServiceLevelAdvice;
import com.fenmero.log.statistics.StatisticsLog;

/**
 * Description:示例: 打印三种日志头、一个日志ID, 并经ServiceLevelAdvice调用一个服务
 */
public class Example {

	public static class GreetingService {
		public String greet(String name) {
			if (name == null) {
				throw new IllegalArgumentException("name is required");
			}
			return "Hello " + name;
		}
	}

	/** 如Spring织入一样, 以ProxyFactory给服务加上ServiceLevelAdvice */
	public static GreetingService advisedService() {
		// GreetingService implements no interface, so Spring builds a class-based proxy, which is
		// why the cast to the concrete class works.
		ProxyFactory factory = new ProxyFactory(new GreetingService());
		factory.addAdvice(new ServiceLevelAdvice());
		return (GreetingService) factory.getProxy();
	}

	public static void main(String[] args) {
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/orders");
		request.setRemoteAddr("192.0.2.10");
		System.out.println("application: " + ApplicationLog.getBaseInfo("order.create", "u1001"));
		System.out.println("security:    " + SecurityLog.getBaseInfo(request, "u1001"));
		System.out.println("statistics:  " + StatisticsLog.getBaseInfo("192.0.2.20", "/orders", new Date(), null));
		System.out.println("log id:      " + LogIDGenerator.getId());
		GreetingService service = advisedService();
		System.out.println(service.greet("world"));
		try {
			// The exception still reaches the caller through the proxy, which the catch below
			// relies on.
			service.greet(null);
		} catch (IllegalArgumentException e) {
			System.out.println("caught: " + e.getMessage());
		}
	}

}

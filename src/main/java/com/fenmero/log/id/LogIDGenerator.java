/*
 * Makes log record ids: at class initialization it parses both configured codes as numbers and
 * seeds one shared Snowflake generator, which getId draws from.
 */
package com.fenmero.log.id;

import java.util.ResourceBundle;

/**
 * Generates log ids from the company and application codes in log4j.properties.
 */
public class LogIDGenerator {

	private static long companyId;
	private static long applicationId;

	private static Snowflake idWorker = null;
	static {
		ResourceBundle bundle = ResourceBundle.getBundle("log4j");
		if (bundle == null) {
			throw new IllegalArgumentException("[log4j.properties] is not found!");
		}
		try {
			companyId = Long.parseLong(bundle.getString("fenmero.log.companyCode"));
			applicationId = Long.parseLong(bundle.getString("fenmero.log.applicationCode"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		idWorker = new Snowflake(companyId, applicationId);

	}

	public static String getId() {
		// The trailing comma makes the id the first field of a comma-separated record.
		return idWorker.nextId() + ",";
	}

	/**
	 * Benchmark: ten rounds of 10000 ids, printing each round's computed rate and the average.
	 */
	public static void main(String[] args) {
		Long avg = 0L;
		for (int m = 0; m < 10; m++) {
			long start = System.currentTimeMillis();
			// 响应10000次请求
			int requests = 10000;
			for (int i = 0; i < requests; i++) {
				getId();
			}
			long end = System.currentTimeMillis();
			System.out.println((requests / (end - start)) * 1000 + "个/ms");
			avg += (requests / (end - start)) * 1000;
		}
		System.out.println("平均" + (avg / 10) + "个/ms");
		System.out.println(idWorker.nextId());
	}

}

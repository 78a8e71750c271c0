/*
 * Produces unique, increasing 64-bit IDs from the clock, a fixed company and application code and
 * a per-millisecond counter. nextId is synchronized because every call reads and updates
 * lastTimestamp and sequence.
 */
package com.fenmero.log.id;

/**
 * Description:雪花算法ID: 41位毫秒时间戳|5位公司|5位应用|12位序列
 */
public class Snowflake {

	private static final long EPOCH = 1767225600000L; // 2026-01-01 00:00:00 UTC
	private static final long MAX_SEQUENCE = 4095L;

	private final long companyId;
	private final long applicationId;
	private long lastTimestamp = -1L;
	private long sequence = 0L;

	public Snowflake(long companyId, long applicationId) {
		if (companyId < 0 || companyId > 31 || applicationId < 0 || applicationId > 31) {
			throw new IllegalArgumentException("company and application ids must be 0 to 31");
		}
		this.companyId = companyId;
		this.applicationId = applicationId;
	}

	public synchronized long nextId() {
		long timestamp = System.currentTimeMillis();
		if (timestamp < lastTimestamp) {
			throw new IllegalStateException("Clock moved backwards by " + (lastTimestamp - timestamp) + " ms");
		}
		if (timestamp == lastTimestamp) {
			// Masking wraps the counter, so 4095 + 1 becomes 0. That means this millisecond's 4096
			// values are spent, and the loop waits for the clock to move past it.
			sequence = (sequence + 1) & MAX_SEQUENCE;
			while (sequence == 0 && timestamp <= lastTimestamp) {
				timestamp = System.currentTimeMillis();
			}
		} else {
			sequence = 0L;
		}
		lastTimestamp = timestamp;
		// For example, company 1, application 2 and sequence 3 give 131072 + 8192 + 3 = 139267 in
		// the low 22 bits.
		return (timestamp - EPOCH) << 22 | companyId << 17 | applicationId << 12 | sequence;
	}

}

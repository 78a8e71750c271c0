/*
 * Pins the exact pipe-separated header each log type produces, each starting with "2|". It also
 * covers how the security line picks its client address and user, and how null inputs become empty
 * fields.
 */
package com.fenmero.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

import com.fenmero.log.application.ApplicationLog;
import com.fenmero.log.security.SecurityLog;
import com.fenmero.log.statistics.StatisticsLog;
import com.fenmero.log.util.LogUtil;

public class LogLinesTest {

	@Test
	public void applicationLine() {
		assertEquals("2|" + LogUtil.getLocalIP() + "|key|u1|", ApplicationLog.getBaseInfo("key", "u1"));
	}

	@Test
	public void securityLine() {
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/orders");
		request.setRemoteAddr("10.0.0.5");
		assertEquals("2|10.0.0.5|u1|/orders|", SecurityLog.getBaseInfo(request, "u1"));
		// A blank user falls back to the session ID.
		assertEquals("2|10.0.0.5|" + request.getSession().getId() + "|/orders|", SecurityLog.getBaseInfo(request, " "));
		request.addHeader("X-Forwarded-For", "203.0.113.7, 10.0.0.1");
		assertEquals("2|203.0.113.7|u1|/orders|", SecurityLog.getBaseInfo(request, "u1"));
		// A null request and a null user leave every field empty.
		assertEquals("2||||", SecurityLog.getBaseInfo(null, null));
	}

	@Test
	public void statisticsLine() {
		// Both sides format in the default time zone, so the expected start text matches wherever
		// the test runs.
		String start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss,SSS").format(new Date(0));
		String line = StatisticsLog.getBaseInfo("10.0.0.9", "/orders", new Date(0), "boom");
		assertTrue(line, line.startsWith("2|" + LogUtil.getLocalIP() + "|10.0.0.9|/orders|" + start + "|") && line.endsWith("|boom"));
		// With all inputs null, the client, URI and start fields are empty. The next field still
		// holds a 23-character time, and the last field is empty.
		assertTrue(StatisticsLog.getBaseInfo(null, null, null, null).matches("2\\|[^|]*\\|\\|\\|\\|[-0-9 :,]{23}\\|"));
	}

}

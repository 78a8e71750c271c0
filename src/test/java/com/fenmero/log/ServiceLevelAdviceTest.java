/*
 * Verifies that ServiceLevelAdvice writes one statistics line per advised call: INFO on return,
 * and ERROR with the exception message on a throw. It also checks that the start time the advice
 * records is kept per thread.
 */
package com.fenmero.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringWriter;
import java.util.Date;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

import com.fenmero.log.statistics.ServiceLevelAdvice;

public class ServiceLevelAdviceTest {

	@Test
	public void logsReturningAndThrowingCalls() {
		StringWriter out = new StringWriter();
		// Capturing the "statistics" logger into a writer with "%p %m%n" leaves each line as the
		// level followed by the message.
		Logger.getLogger("statistics").addAppender(new WriterAppender(new PatternLayout("%p %m%n"), out));
		Example.GreetingService service = Example.advisedService();
		assertEquals("Hello x", service.greet("x"));
		try {
			service.greet(null);
		} catch (IllegalArgumentException expected) {
		}
		String time = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3}";
		String head = "\\d+,S,com\\.fenmero\\.log\\.greet," + time + "," + time + ",\\d+";
		String[] lines = out.toString().split("\\R");
		// Exactly two lines confirm that each call logs once.
		assertEquals(2, lines.length);
		assertTrue(lines[0], lines[0].matches("INFO " + head));
		assertTrue(lines[1], lines[1].matches("ERROR " + head + ",name is required"));
	}

	@Test
	public void keepsEachThreadsStartTime() throws Throwable {
		ServiceLevelAdvice advice = new ServiceLevelAdvice();
		advice.before(null, null, null);
		Date start = advice.getStartDate();
		Thread other = new Thread(() -> advice.setStartDate(new Date(0)));
		other.start();
		other.join();
		// A set made from another thread leaves this thread's start date unchanged.
		assertEquals(start, advice.getStartDate());
	}

}

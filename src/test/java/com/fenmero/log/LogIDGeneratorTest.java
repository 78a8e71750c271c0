package com.fenmero.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.fenmero.log.id.LogIDGenerator;
import com.fenmero.log.id.Snowflake;

public class LogIDGeneratorTest {

	@Test
	public void idsAreUniqueIncreasingAndCarryTheCodes() {
		long previous = -1L;
		for (int i = 0; i < 10000; i++) {
			String id = LogIDGenerator.getId();
			long value = Long.parseLong(id.substring(0, id.length() - 1));
			assertTrue(value > previous);
			assertEquals(1, value >> 17 & 31);
			assertEquals(2, value >> 12 & 31);
			previous = value;
		}
	}

	@Test(expected = IllegalArgumentException.class)
	public void refusesAnIdOutOfRange() {
		new Snowflake(1, 32);
	}

}

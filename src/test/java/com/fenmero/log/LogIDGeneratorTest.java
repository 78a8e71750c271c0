/*
 * Checks that generated IDs carry company code 1 and application code 2 and stay strictly
 * increasing under heavy use. It also checks that out-of-range codes are rejected.
 */
package com.fenmero.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.fenmero.log.id.LogIDGenerator;
import com.fenmero.log.id.Snowflake;

public class LogIDGeneratorTest {

	@Test
	public void idsCarryTheCodesAndStayUniqueAndIncreasing() {
		String id = LogIDGenerator.getId();
		// The ID's last character is stripped before the numeric part is parsed.
		long value = Long.parseLong(id.substring(0, id.length() - 1));
		// Shifting by 17 or 12 and masking with 31 reads each 5-bit code.
		assertEquals(1, value >> 17 & 31);
		assertEquals(2, value >> 12 & 31);
		// many more ids than one millisecond's 4096, so the sequence runs out and waits
		Snowflake snowflake = new Snowflake(1, 2);
		long previous = -1L;
		for (int i = 0; i < 100000; i++) {
			long next = snowflake.nextId();
			assertTrue(next > previous);
			previous = next;
		}
	}

	@Test(expected = IllegalArgumentException.class)
	public void refusesAnIdOutOfRange() {
		new Snowflake(1, 32);
	}

}

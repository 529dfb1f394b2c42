/*
 * Checks DateUtils against fixed values: the start and end instants of a yyyy-MM-dd day, with null
 * for text that can't be read; a millisecond duration written as text; whole-day differences,
 * which come out negative when reversed; and a range test that includes both ends.
 */
package com.drasafen.json.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.joda.time.DateTime;
import org.junit.Test;

public class DateUtilsTest {

	@Test
	public void dayBoundsOfAYmdStringAsTheLogPageUsesThem() {
		assertEquals(new DateTime(2024, 3, 10, 0, 0, 0).toDate(), DateUtils.getBeginTimeOfDay("2024-03-10"));
		assertEquals(new DateTime(2024, 3, 10, 23, 59, 59).toDate(), DateUtils.getEndTimeOfDay("2024-03-10"));
		assertNull(DateUtils.getBeginTimeOfDay("not a day"));
		assertNull(DateUtils.getEndTimeOfDay("not a day"));
	}

	@Test
	public void durationAsText() {
		// 90061000 ms is one day, one hour, one minute and one second, yet no seconds part is
		// expected once days are shown. 61000 ms does keep its second, zero gives 无, and 500 ms,
		// under a second, gives empty text.
		assertEquals("1天1小时1分", DateUtils.getDurationAsString(90061000L));
		assertEquals("1分1秒", DateUtils.getDurationAsString(61000L));
		assertEquals("无", DateUtils.getDurationAsString(0L));
		assertEquals("", DateUtils.getDurationAsString(500L));
	}

	@Test
	public void daysBetweenCountsWholeDays() {
		assertEquals(4, DateUtils.daysBetween("2017-03-01", "2017-03-05"));
		// 10:00 on the first day to 09:00 on the third is 47 hours, counted as one whole day.
		assertEquals(1, DateUtils.daysBetween(new DateTime(2017, 3, 1, 10, 0).toDate(), new DateTime(2017, 3, 3, 9, 0).toDate()));
		assertEquals(-4, DateUtils.daysBetween("2017-03-05", "2017-03-01"));
	}

	@Test
	public void isBetweenIncludesBothEnds() {
		assertTrue(DateUtils.isBetween("2017-03-01", "2017-03-05", "2017-03-01"));
		assertTrue(DateUtils.isBetween("2017-03-01", "2017-03-05", "2017-03-05"));
		assertFalse(DateUtils.isBetween("2017-03-01", "2017-03-05", "2017-02-28"));
		assertFalse(DateUtils.isBetween("2017-03-01", "2017-03-05", "2017-03-06"));
		// a day that can't be read fails inside, which is logged, and the answer stays true
		assertTrue(DateUtils.isBetween("2017-03-01", "2017-03-05", ""));
	}
}

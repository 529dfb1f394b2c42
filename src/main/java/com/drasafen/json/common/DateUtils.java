/*
 * Date and time helpers on Joda-Time that snap a date to the start or end of its day, week, month
 * or year, count days between dates, step days forward or back, and format or parse strings.
 * String inputs use Joda's ISO parser, mostly through getDateFromYmd, and several string overloads
 * call it and then pass the result to their Date counterpart. Weeks run Monday to Sunday with ISO
 * numbering, so week results belong to getYearNo's week-year, not the calendar year. Most parse
 * failures are caught and sent to PrintMsgUtils.putExceptionMsg, and the method then returns null
 * or a default.
 */
package com.drasafen.json.common;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.Days;

public class DateUtils {

	/**
	 * 将时长（毫秒）转换为字符串
	 * 
	 * @return
	 */
	public static String getDurationAsString(Long duration) {
		String retVal = "";
		// A null duration throws NullPointerException on unboxing; only exactly zero gives 无.
		if (duration != 0) {
			// Splits the milliseconds into days, hours, minutes and seconds and drops the leftover
			// milliseconds. The trailing L makes the day multiplication long, and the int part
			// 3,600,000 fits in an int.
			long days = duration / (1000 * 60 * 60 * 24L);
			long restDay = duration % (1000 * 60 * 60 * 24L);
			long hours = restDay / (1000 * 60 * 60);
			long resthours = restDay % (1000 * 60 * 60);
			long minutes = resthours / (1000 * 60);
			long restMinutes = resthours % (1000 * 60);
			long seconds = restMinutes / (1000);

			// Units that are zero are left out, and seconds appear only when there are no days or
			// hours: 90,061,000 ms gives 1天1小时1分, 61,000 ms gives 1分1秒, and a nonzero value under
			// 1,000 ms gives an empty string.
			retVal = days == 0 ? "" : days + "天";
			retVal += hours == 0 ? "" : hours + "小时";
			retVal += minutes == 0 ? "" : minutes + "分";
			if (days == 0 && hours == 0)
				retVal += seconds == 0 ? "" : seconds + "秒";

		} else {
			retVal = "无";
		}
		return retVal;
	}
	
	public static Date getBeginTimeOfDay(Date date) {
		if (date == null) {
			return null;
		}
		try {
			// Keeps the day in the default time zone and zeroes hour, minute and second; any
			// failure returns null without logging.
			DateTime dt = new DateTime(date);
			dt = dt.withHourOfDay(0);
			dt = dt.withMinuteOfHour(0);
			dt = dt.withSecondOfMinute(0);
			return dt.toDate();
		} catch (Exception e) {
			return null;
		}

	}
	public static Date getBeginTimeOfDay(String date) {
		if (date == null) {
			return null;
		}
		try {
			// Joda parses the string as an ISO instant; unlike getEndTimeOfDay(String), a parse
			// error is not logged, and the method returns null.
			DateTime dt = new DateTime(date);
			dt = dt.withHourOfDay(0);
			dt = dt.withMinuteOfHour(0);
			dt = dt.withSecondOfMinute(0);
			return dt.toDate();
		} catch (Exception e) {}
		return null;
	}
	
	public static Date getEndTimeOfDay(Date date) {
		if (date == null) {
			return null;
		}
		try {
			// Moves the time to 23:59:59 on the same day; failures are logged and give null.
			DateTime dt = new DateTime(date);
			dt = dt.withHourOfDay(23);
			dt = dt.withMinuteOfHour(59);
			dt = dt.withSecondOfMinute(59);
			return dt.toDate();
		} catch (Exception e) {
			PrintMsgUtils.putExceptionMsg(e);
		}
		return null;
	}
	public static Date getEndTimeOfDay(String date) {
		if (date == null) {
			return null;
		}
		try {
			DateTime dt = new DateTime(date);
			dt = dt.withHourOfDay(23);
			dt = dt.withMinuteOfHour(59);
			dt = dt.withSecondOfMinute(59);
			return dt.toDate();
		} catch (Exception e) {
			PrintMsgUtils.putExceptionMsg(e);
		}
		return null;
	}
	public static int daysBetween(Date beginTime,Date endTime) {
		int count=0;
		try {
			DateTime start = new DateTime(beginTime);
			DateTime end = new DateTime(endTime);
			// Counts whole days between the two instants, so time of day matters: 10:00 to 09:00
			// the next day gives 0. An end before the start gives a negative count, and on error
			// the method logs and returns 0.
			count = Days.daysBetween(start, end).getDays();
		} catch (Exception e) {
			PrintMsgUtils.putExceptionMsg(e);
		}
		return count;
	}
	public static int daysBetween(String beginTime,String endTime) {
		int count=0;
		try {
			// Both strings are moved to midnight first, so the result counts calendar days, e.g. a
			// Monday to the following Wednesday gives 2.
			DateTime start = new DateTime(getDateFromYmd(beginTime));
			DateTime end = new DateTime(getDateFromYmd(endTime));
			count = Days.daysBetween(start, end).getDays();
		} catch (Exception e) {
			PrintMsgUtils.putExceptionMsg(e);
		}
		return count;
	}
	
	
	public static int getMonthNo(Date date) {
		// Calendar month 1 to 12 in the default zone; a null date throws NullPointerException.
		return (new DateTime(date.getTime())).getMonthOfYear();
	}

	public static int getWeekNo(Date date) {
		// ISO week of the week-year, 1 to 52 or 53; days near New Year can fall in a week of the
		// neighbouring year.
		return (new DateTime(date.getTime())).getWeekOfWeekyear();
	}
	
	public static int getMaxWeekOfYear(int year) {
		int no=0;
		Date lastYearDay = getLastOfYear(year);
		no = getWeekNo(lastYearDay);
		// When 31 December falls on a Monday to Wednesday it is in week 1 of the next week-year,
		// so the date seven days earlier gives this year's last week, 52 or 53.
		if (no == 1) {
			no = getWeekNo(getNextDateByMinus(lastYearDay, 7));
		}
		return no;
	}
	
	public static String getMonday(String ymd) {
		Date beginDay = getDateFromYmd(ymd);
		DateTime dt = new DateTime(beginDay);
		// Joda days run Monday=1 to Sunday=7, so subtracting dayOfWeek-1 lands on Monday: a
		// Wednesday (3) goes back 2 days and a Sunday (7) goes back 6.
		dt = dt.minusDays(dt.getDayOfWeek()-1);
		return dt.toString("yyyy-MM-dd");
	}
	
	public static String getMonday(Date ymd) {
		DateTime dt = new DateTime(ymd);
		dt = dt.minusDays(dt.getDayOfWeek()-1);
		return dt.toString("yyyy-MM-dd");
	}
	
	public static String getSunday(String ymd) {
		Date beginDay = getDateFromYmd(ymd);
		DateTime dt = new DateTime(beginDay);
		// Adds 7-dayOfWeek days, so a Wednesday moves ahead 4 and a Sunday stays where it is.
		dt = dt.plusDays(7-dt.getDayOfWeek());
		return dt.toString("yyyy-MM-dd");
	}
	
	public static String getSunday(Date beginDay) {
		DateTime dt = new DateTime(beginDay);
		dt = dt.plusDays(7-dt.getDayOfWeek());
		return dt.toString("yyyy-MM-dd");
	}
	
	public static int getYearNo(Date date) {
		// Returns the ISO week-year, which differs from the calendar year for days in a week that
		// spans New Year; use it together with getWeekNo.
		return (new DateTime(date.getTime())).getWeekyear();
	}

	public static int getDayOfWeek(Date date) {
		// ISO numbering, Monday=1 through Sunday=7.
		return (new DateTime(date.getTime())).getDayOfWeek();
	}

	public static int getDayOfYear(Date date) {
		return (new DateTime(date.getTime())).getDayOfYear();
	}
	public static int getDayOfMonth(Date date) {
		return (new DateTime(date.getTime())).getDayOfMonth();
	}
	
	/**
	 * 获取时分字符串
	 * 
	 * @param date
	 * @return
	 */
	public static String getOnlyTimeStr(Date date) {
		if (date == null) {
			return null;
		}
		// Each call creates its own SimpleDateFormat because instances are not thread-safe; HH is
		// the 24-hour clock.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		return sdf.format(date);
	}
	/**
	 * 获取年月日+时分秒字符串
	 * 
	 * @param date
	 * @return
	 */
	public static String getDateTimeStr(Date date) {
		if (date == null) {
			return null;
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(date);
	}

	
	/**
	 * 将日期格式化为yyyy-MM-dd格式
	 * @param date
	 * @return
	 */
	public static String getDateYmdStr(Date date) {
		if (date == null) {
			return null;
		}
		SimpleDateFormat sdf_YMD = new SimpleDateFormat("yyyy-MM-dd");
		return sdf_YMD.format(date);
	}
	public static String getDateMd(Date date) {
		if (date == null) {
			return null;
		}
		SimpleDateFormat sdf_YMD = new SimpleDateFormat("MM-dd");
		return sdf_YMD.format(date);
	}

	/**
	 * 获取与指定日期（为空时取当前日期）相隔i天的日期字符串
	 * @param ymd
	 * @param i
	 * @return
	 */
	public static String getNextDay(String ymd, int i) {
		DateTime dt = null;
		// An empty or null string means today; otherwise the string must be ISO, and a negative i
		// moves backwards.
		if (StringUtils.isEmpty(ymd)) {
			dt = DateTime.now();
		} else {
			dt = DateTime.parse(ymd);
		}
		dt = dt.plusDays(i);
		SimpleDateFormat sdf_YMD = new SimpleDateFormat("yyyy-MM-dd");
		return sdf_YMD.format(dt.toDate());
	}
	
	public static Date getDateYhd(Date date) {
		Date ret=null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// Formatting and parsing again at second precision drops the milliseconds, so
			// 12:00:00.789 becomes 12:00:00.000; a null date is logged and gives null.
			ret = sdf.parse(sdf.format(date));
		} catch(Exception e) {
			PrintMsgUtils.putExceptionMsg(e);
		}
		return ret;
	}
	
	public static boolean isBetween(String begin,String end,String day) {
		// Both bounds are inclusive. ret stays true, so when a step throws, such as a comparison
		// against a null date from an empty string, the exception is logged and the method returns
		// true.
		boolean ret=true;
		try {
			Date beginDay = getDateFromYmd(begin);
			Date endDay = getDateFromYmd(end);
			Date date = getDateFromYmd(day);
			if (beginDay.after(date)) {
				return false;
			}
			if (endDay.before(date)) {
				return false;
			}
		} catch(Exception e) {
			PrintMsgUtils.putExceptionMsg(e);
		}
		return ret;
	}
	
	public static Date getDateFromYmd(String date) {
		Date ret=null;
		try {
			// Empty or null input returns null without logging; other parse errors are logged and
			// also give null.
			if (StringUtils.isEmpty(date)) {
				return null;
			}
			DateTime dt = DateTime.parse(date);
			// Snaps to 00:00:00 so that date comparisons ignore the time of day.
			dt = dt.withHourOfDay(0);
			dt = dt.withMinuteOfHour(0);
			dt = dt.withSecondOfMinute(0);
			ret = dt.toDate();
		} catch (Exception e) {
			PrintMsgUtils.putExceptionMsg(e);
		}
		return ret;
	}
	public static Date getLastDateFromYmd(String date) {
		Date ret=null;
		try {
			if (StringUtils.isEmpty(date)) {
				return null;
			}
			DateTime dt = DateTime.parse(date);
			// Parses the same way as getDateFromYmd but moves the time to 23:59:59, giving an
			// inclusive end bound.
			dt = dt.withHourOfDay(23);
			dt = dt.withMinuteOfHour(59);
			dt = dt.withSecondOfMinute(59);
			ret = dt.toDate();
		} catch (Exception e) {
			PrintMsgUtils.putExceptionMsg(e);
		}
		return ret;
	}

	/**
	 * 获取周一的日期
	 * 
	 * @param date
	 * @return
	 */
	public static Date getFirstOfWeek(Date date) {
		DateTime dt = new DateTime(date);
		// withDayOfWeek(1) stays inside the same ISO week, so a Sunday moves back six days.
		dt = dt.withDayOfWeek(1);
		dt = dt.withHourOfDay(0);
		dt = dt.withMinuteOfHour(0);
		dt = dt.withSecondOfMinute(0);
		return dt.toDate();
	}

	/**
	 * 获取周日的日期
	 * 
	 * @param date
	 * @return
	 */
	public static Date getLastOfWeek(Date date) {
		DateTime dt = new DateTime(date.getTime());
		// withDayOfWeek(7) moves forward within the ISO week to its Sunday before the time is set
		// to 23:59:59.
		dt = dt.withDayOfWeek(7);
		dt = dt.withHourOfDay(23);
		dt = dt.withMinuteOfHour(59);
		dt = dt.withSecondOfMinute(59);
		return dt.toDate();
	}


	public static Date getFirstOfYear(int year) {
		// Starts from the current instant and overwrites each field. Setting the year on a 29
		// February clamps it to the 28th, and the month and day setters that follow then replace
		// it.
		DateTime dt = new DateTime();
		dt = dt.withYear(year);
		dt = dt.withMonthOfYear(1);
		dt = dt.withDayOfMonth(1);
		dt = dt.withHourOfDay(0);
		dt = dt.withMinuteOfHour(0);
		dt = dt.withSecondOfMinute(0);
		return dt.toDate();
	}

	public static Date getLastOfYear(int year) {
		DateTime dt = new DateTime();
		dt = dt.withYear(year);
		dt = dt.withMonthOfYear(12);
		dt = dt.withDayOfMonth(31);
		dt = dt.withHourOfDay(23);
		dt = dt.withMinuteOfHour(59);
		dt = dt.withSecondOfMinute(59);
		return dt.toDate();
	}

	

	public static Date getFirstOfMonth(int year, int month) {
		DateTime dt = new DateTime();
		dt = dt.withYear(year);
		// withMonthOfYear clamps the current day to the target month's length, e.g. the 31st
		// becomes the 30th in April, before the day is set to 1; a month outside 1 to 12 makes
		// Joda throw.
		dt = dt.withMonthOfYear(month);
		dt = dt.withDayOfMonth(1);
		dt = dt.withHourOfDay(0);
		dt = dt.withMinuteOfHour(0);
		dt = dt.withSecondOfMinute(0);
		return dt.toDate();
	}

	public static Date getLastOfMonth(int year, int month) {
		DateTime dt = new DateTime();
		dt = dt.withYear(year);
		dt = dt.withMonthOfYear(month);
		// Setting the 1st before plusMonths avoids clamping: for February of a leap year, 1 Feb
		// 23:59:59 plus one month is 1 Mar, and minus a day is 29 Feb 23:59:59.
		dt = dt.withDayOfMonth(1);
		dt = dt.withHourOfDay(23);
		dt = dt.withMinuteOfHour(59);
		dt = dt.withSecondOfMinute(59);
		dt = dt.plusMonths(1).minusDays(1);
		return dt.toDate();
	}

	public static Date getFirstOfMonth(Date date) {
		DateTime dt = new DateTime(date.getTime());
		dt = dt.withDayOfMonth(1);
		dt = dt.withHourOfDay(0);
		dt = dt.withMinuteOfHour(0);
		dt = dt.withSecondOfMinute(0);
		return dt.toDate();
	}


	public static Date getLastOfMonth(Date date) {
		DateTime dt = new DateTime(date.getTime());
		// Moves to 00:00:00 on the 1st of the next month and subtracts one second, which lands on
		// the last day at 23:59:59 for any month length.
		dt = dt.plusMonths(1);
		dt = dt.withDayOfMonth(1);
		dt = dt.withHourOfDay(0);
		dt = dt.withMinuteOfHour(0);
		dt = dt.withSecondOfMinute(0);
		dt = dt.minusSeconds(1);
		return dt.toDate();
	}
	
	public static Date getFirstOfMonth(String ymd) {
		// An empty string gives a null date, and getFirstOfMonth(Date) then throws
		// NullPointerException on getTime.
		Date date = getDateFromYmd(ymd);
		return getFirstOfMonth(date);
	}
	public static Date getLastOfMonth(String ymd) {
		Date date = getDateFromYmd(ymd);
		return getLastOfMonth(date);
	}

	public static Date getFirstOfWeek(int year, int week) {
		DateTime dt = new DateTime();
		// The week-year is set before the week so the week number applies to that year; Joda
		// rejects a week past the year's last, such as 53 in a 52-week year.
		dt = dt.withWeekyear(year);
		dt = dt.withWeekOfWeekyear(week);
		dt = dt.withDayOfWeek(1);
		dt = dt.withHourOfDay(0);
		dt = dt.withMinuteOfHour(0);
		dt = dt.withSecondOfMinute(0);
		return dt.toDate();
	}
	
	public static Date getFirstOfWeek(int year, int week,int beforeNum) {
		DateTime dt = new DateTime();
		dt = dt.withWeekyear(year);
		dt = dt.withWeekOfWeekyear(week);
		dt = dt.withDayOfWeek(1);
		dt = dt.withHourOfDay(0);
		dt = dt.withMinuteOfHour(0);
		dt = dt.withSecondOfMinute(0);
		return dt.toDate();
	}

	public static Date getLastOfWeek(int year, int week) {
		DateTime dt = new DateTime();
		dt = dt.withWeekyear(year);
		dt = dt.withWeekOfWeekyear(week);
		// Sunday of the given ISO week at 23:59:59.
		dt = dt.withDayOfWeek(7);
		dt = dt.withHourOfDay(23);
		dt = dt.withMinuteOfHour(59);
		dt = dt.withSecondOfMinute(59);
		return dt.toDate();
	}
	public static Date getLastOfWeek(int year, int week,int beforeNum) {
		DateTime dt = new DateTime();
		dt = dt.withWeekyear(year);
		dt = dt.withWeekOfWeekyear(week);
		dt = dt.withDayOfWeek(7);
		dt = dt.withHourOfDay(23);
		dt = dt.withMinuteOfHour(59);
		dt = dt.withSecondOfMinute(59);
		return dt.toDate();
	}


	public static Date getNextDateByPlus(Date date, Integer days) {
		Date newDate = null;
		// A null date means now. The return inside finally turns any failure, including a null
		// days failing to unbox, into a null result.
		if (date == null) {
			date = new Date();
		}
		DateTime dt = new DateTime(date.getTime());
		try {
			newDate = dt.plusDays(days).toDate();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			return newDate;
		}
	}

	/**
	 * Same steps and results as getNextDateByPlus.
	 */
	public static Date getNextDate(Date date, Integer days) {
		Date newDate = null;
		if (date == null) {
			date = new Date();
		}
		DateTime dt = new DateTime(date.getTime());
		try {
			newDate = dt.plusDays(days).toDate();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			return newDate;
		}
	}

	public static Date getNextDateByMinus(Date date, Integer days) {
		Date newDate = null;
		if (date == null) {
			date = new Date();
		}
		DateTime dt = new DateTime(date.getTime());
		try {
			// Subtracts days; getMaxWeekOfYear uses it to step back one week.
			newDate = dt.minusDays(days).toDate();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			return newDate;
		}
	}

	public static String getMonday(int year, int weekNo) {
		// Monday of the ISO week as yyyy-MM-dd, with year and week numbered the same way as
		// getYearNo and getWeekNo.
		Date date = getFirstOfWeek(year, weekNo);
		SimpleDateFormat sdf_YMD = new SimpleDateFormat("yyyy-MM-dd");
		return sdf_YMD.format(date);
	}

	public static String getSunday(int year, int weekNo) {
		Date date = getLastOfWeek( year, weekNo);
		SimpleDateFormat sdf_YMD = new SimpleDateFormat("yyyy-MM-dd");
		return sdf_YMD.format(date);
	}

	public static void main(String[] args) {
		DateTime dt = new DateTime("2017-010-1");
		System.out.println(dt.toDate());
	}

}

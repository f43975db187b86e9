/*
 * Formats an epoch-millisecond time as text in a named time zone, with a shortcut for the current
 * time in Seoul, and gives whole seconds since the epoch as an int.
 */
package com.obnevan.amgigorae.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateParser
{
	public static String getCurrentTimeSeoul(final String dateFormet){
		return getCurrentTime(dateFormet, TimeZone_Seoul, System.currentTimeMillis());
	}
	
	public static String getCurrentTime(final String dateFormet, final String timeZoneID,
			final long curentTime)
	{
		// For an unknown zone ID, TimeZone.getTimeZone returns GMT rather than failing.
		final TimeZone timeZoneSeoul = TimeZone.getTimeZone(timeZoneID);
		final Date date = new Date(curentTime);
		final SimpleDateFormat seoulDf = new SimpleDateFormat(dateFormet);
		seoulDf.setTimeZone(timeZoneSeoul);
		return seoulDf.format(date);
	}

	public static int getCurrentTime_download_no_create()
	{
		// Integer division truncates: 1700000000999 ms becomes 1700000000.
		int result = (int)(System.currentTimeMillis() / 1000);

		return result;
	}
	
	public static final String TimeZone_Seoul = "Asia/Seoul";

	public static final String DATE_FORMAT3 = "yyyy.MM.dd";
}

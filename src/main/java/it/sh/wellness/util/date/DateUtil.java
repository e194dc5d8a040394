package it.sh.wellness.util.date;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Day bounds and day arithmetic for the queries by date.
 */
public class DateUtil {

	private static final long GIORNO = 24L * 60 * 60 * 1000;

	/**
	 * The first millisecond of the day.
	 */
	public static Date getStartDay(Date data) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(data);
		return getStartDay(cal).getTime();
	}

	public static Calendar getStartDay(Calendar data) {
		Calendar inizio = (Calendar) data.clone();
		inizio.set(Calendar.HOUR_OF_DAY, 0);
		inizio.set(Calendar.MINUTE, 0);
		inizio.set(Calendar.SECOND, 0);
		inizio.set(Calendar.MILLISECOND, 0);
		return inizio;
	}

	/**
	 * The last millisecond of the day.
	 */
	public static Date getEndDay(Date data) {
		Calendar cal = getStartDay(calendar(data));
		cal.add(Calendar.DAY_OF_MONTH, 1);
		return new Date(cal.getTimeInMillis() - 1);
	}

	/**
	 * The start of the same day two months before.
	 */
	public static Date getTwoMonthsAgo(Date data) {
		Calendar cal = getStartDay(calendar(data));
		cal.add(Calendar.MONTH, -2);
		return cal.getTime();
	}

	/**
	 * Whole days from data to oggi: 1 for yesterday, negative for a day to come.
	 */
	public static int daysBetween(Calendar oggi, Calendar data) {
		Calendar da = getStartDay(data), a = getStartDay(oggi);
		// Rounding absorbs the hour a change of daylight saving time adds or takes.
		return (int) Math.round((a.getTimeInMillis() - da.getTimeInMillis()) / (double) GIORNO);
	}

	public static String dateToddMMYYYYString(Date data) {
		return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(data);
	}

	/**
	 * The start of the Monday of the week that holds the date: the charts label their days from
	 * Monday.
	 */
	public static Date startWeekFromDate(Date data) {
		Calendar cal = getStartDay(calendar(data));
		while (cal.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY)
			cal.add(Calendar.DAY_OF_MONTH, -1);
		return cal.getTime();
	}

	public static Date sumDaysToDate(Date data, int giorni) {
		Calendar cal = calendar(data);
		cal.add(Calendar.DAY_OF_MONTH, giorni);
		return cal.getTime();
	}

	private static Calendar calendar(Date data) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(data);
		return cal;
	}
}

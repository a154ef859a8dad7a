/*
 * Static helpers that parse date strings with a SimpleDateFormat pattern in the default locale,
 * and then either reformat them or turn them into epoch milliseconds. Parse errors and invalid
 * patterns are logged, not thrown. reformatDate and reformatDateTime both delegate to convertDate
 * with a medium-style output format.
 */
package com.torlera.core.helpers.converters;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class DateUtils {

	private static final Logger logger = Logger.getLogger(DateUtils.class.getName());

	/**
	 * Returns "" for null input and the formatted date on success. If parsing fails or the pattern
	 * is invalid, the input string comes back unchanged.
	 */
	public static String convertDate(String dateStr, String inputDateFormat, DateFormat outputDateFormat) {
		if (dateStr == null) {
			return "";
		}
		String resultDate = dateStr;
		try {
			// A new SimpleDateFormat is built on each call, so no formatter instance is shared
			// between callers or threads.
			SimpleDateFormat sdf = new SimpleDateFormat(inputDateFormat, Locale.getDefault());
			Date date = sdf.parse(resultDate);
			resultDate = outputDateFormat.format(date);
		} catch (ParseException | IllegalArgumentException e) {
		logger.log(Level.SEVERE, e.toString(), e);
	}

		return resultDate; 
	}

	/**
	 * See {@link SimpleDateFormat} for format
	 */
	public static String formatDate(Date date, String dateFormat) {
		if (date == null) {
			return "";
		}
		try {
			// An invalid pattern makes this constructor throw IllegalArgumentException, which the
			// catch below turns into an empty string.
			SimpleDateFormat parser = new SimpleDateFormat(dateFormat, Locale.getDefault());
			return parser.format(date);
		} catch (IllegalArgumentException e) {
			logger.log(Level.SEVERE, e.toString(), e);
			return "";
		}
	}

	public static String reformatDate(String dateStr, String inputDateFormat) {
		return convertDate(dateStr, inputDateFormat, DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()));
	}
	
	public static String reformatDateTime(String dateTimeStr, String inputDateTimeFormat) {
		return convertDate(dateTimeStr, inputDateTimeFormat, DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.getDefault()));
	}

    /**
     * Converts the date string as defined by the format string to milliseconds.
     *
     * @param dateStr Input date string
     * @param inputDateFormat SimpleDateFormat format string
     * @return Milliseconds
     */
	public static long parseToMillis(String dateStr, String inputDateFormat) {
		// Null input gives -1. A parse failure returns the value taken from DateTimeUtils.currentTimeMillis() before
		// parsing, not -1.
		if (dateStr == null) {
			return -1;
		}
		long result = org.joda.time.DateTimeUtils.currentTimeMillis();
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(inputDateFormat, Locale.getDefault());
			Date date = sdf.parse(dateStr);
			// The parsed fields are interpreted in the default time zone, so the same string gives
			// different millis under different zone settings.
			result = date.getTime();
		} catch (ParseException | IllegalArgumentException e) {
			logger.log(Level.SEVERE, e.toString(), e);
		}
		return result;
	}
}

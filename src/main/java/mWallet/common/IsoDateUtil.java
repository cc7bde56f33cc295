package mWallet.common;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Date helpers built on one non-lenient formatter per thread, because SimpleDateFormat is not
 * thread-safe. Any method that changes that formatter's pattern has to restore DATE_PATTERN, or
 * later calls on the same thread would use the other pattern.
 */
public class IsoDateUtil {

    /**
     * Precision is to the second. Formatting drops milliseconds and the zone, and parsing reads
     * the text in the default time zone.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";

    private static final ThreadLocal<SimpleDateFormat> threadFormatter = new ThreadLocal<SimpleDateFormat>() {


        @Override
        protected SimpleDateFormat initialValue() {

            return createFormatter();
        }

        protected SimpleDateFormat createFormatter() {

            SimpleDateFormat result = new SimpleDateFormat(DATE_PATTERN);

            // Non-lenient parsing rejects out-of-range fields, such as month 13, instead of
            // rolling them over.
            result.setLenient(false);

            return result;
        }
    };


    /**
     * Formats a date with the default pattern
     *
     * @param date Date to be formatted
     * @return Formatted date String
     */
    public static String format(Date date) {

        // Because only null reaches this branch, the message always reads "Invalid Value: null".
        if (date == null) {
            throw new IllegalArgumentException("Invalid Value: " + date);
        }
        return threadFormatter.get().format(date);
    }

    /**
     *
     * Method used to format a date with a specific pattern
     */
    public static String formatWithPattern(String pattern, Date date) {
        if (date == null) {
            throw new IllegalArgumentException("Invalid Value: " + date);
        }
        SimpleDateFormat formatter = threadFormatter.get();
        // The pattern is changed on this thread's shared formatter and put back right after
        // formatting.
        formatter.applyPattern(pattern);
        String dateString = formatter.format(date);
        formatter.applyPattern(DATE_PATTERN);
        return dateString;
    }

    /**
     *
     * Method used to convert a String representation of a date in locale to
     * a UTC format
     * @param date String of datetime in locale
     * @return String of datetime in UTC
     */
    public static String toUtcString(String date) {
        // parse throws IllegalArgumentException for null or malformed text before any conversion
        // happens.
        // format prints default-zone fields, so the instant is moved to show the UTC fields there.
        return format(utcToLocal(parse(date)));
    }

    /**
     *
     * @param dateUtc String of datetimt in UTC
     * @return String of datetime in Locale
     */
    public static String toLocalString(String dateUtc) {
        // parse read the UTC fields as default-zone ones; localToUtc gives back the real instant.
        return format(localToUtc(parse(dateUtc)));
    }

    /**
     * Method used to convert a local time
     * to a UTC representation of the same time.
     * @param localTime Date with the local time
     *
     * @return UTC representation of the time
     */
    public static Date localToUtc(Date localTime) {
        // The wall-clock fields read in the default zone are written into a UTC calendar. At
        // UTC+2, an instant showing 10:00 locally becomes the instant showing 10:00 in UTC, which
        // is two hours later. Every field down to milliseconds is set, so nothing from the current
        // time that getInstance starts with remains.
        Calendar cal = new GregorianCalendar(TimeZone.getDefault());
        cal.setTimeInMillis(localTime.getTime());
        Calendar utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utcCalendar.set(Calendar.YEAR, cal.get(Calendar.YEAR));
        utcCalendar.set(Calendar.MONTH, cal.get(Calendar.MONTH));
        utcCalendar.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH));
        utcCalendar.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY));
        utcCalendar.set(Calendar.MINUTE, cal.get(Calendar.MINUTE));
        utcCalendar.set(Calendar.SECOND, cal.get(Calendar.SECOND));
        utcCalendar.set(Calendar.MILLISECOND, cal.get(Calendar.MILLISECOND));

        return utcCalendar.getTime();
    }

    /**
     *
     * Method used to convert a UTC representation of a time
     * to a local time representation.
     *
     * The time format will be in the current time zone
     *
     * @param utcTime UTC time representation
     *
     * @return Local time representation of the UTC time
     */
    public static Date utcToLocal(Date utcTime) {
        // The UTC wall-clock fields are reread as default-zone fields. At UTC+2, an instant
        // showing 10:00 in UTC becomes the instant showing 10:00 locally, which is two hours
        // earlier.
        Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        cal.setTimeInMillis(utcTime.getTime());
        Calendar localCalendar = Calendar.getInstance(TimeZone.getDefault());
        localCalendar.set(Calendar.YEAR, cal.get(Calendar.YEAR));
        localCalendar.set(Calendar.MONTH, cal.get(Calendar.MONTH));
        localCalendar.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH));
        localCalendar.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY));
        localCalendar.set(Calendar.MINUTE, cal.get(Calendar.MINUTE));
        localCalendar.set(Calendar.SECOND, cal.get(Calendar.SECOND));
        localCalendar.set(Calendar.MILLISECOND, cal.get(Calendar.MILLISECOND));

        return localCalendar.getTime();
    }

    /**
     * Validate if a datetime string matches the default pattern
     * @param value Datetime in String format to validate
     * @return 'true' if it matches; throws IllegalArgumentException otherwise
     */
    public static boolean isValid(String value) {

        String errorMsg = "Invalid value: " + value + " ; Valid format is: " + DATE_PATTERN;

        if (value == null) {
            throw new IllegalArgumentException(errorMsg);
        }

        try {
            SimpleDateFormat formatter = threadFormatter.get();
            // Unparseable text, or text trailing a valid prefix, throws instead of returning false,
            // so this method only ever returns true.
            ParsePosition position = new ParsePosition(0);
            if (formatter.parse(value, position) == null || position.getIndex() != value.length())
                throw new ParseException(value, position.getIndex());
            return true;
        }
        catch (ParseException pe) {
            throw new IllegalArgumentException(errorMsg, pe);
        }
    }


    /**
     * Validate if a datetime string match with a specific format specification
     * @param value Datetime in String format to validate
     * @param pattern String with a valid date pattern
     * @return 'true' if it matches; throws IllegalArgumentException otherwise
     */
    public static boolean isValidWithPattern(String value, String pattern) {
        String errorMsg = "Invalid value: " + value + " ; Valid format is: " + DATE_PATTERN;

        if (value == null) {
            throw new IllegalArgumentException(errorMsg);
        }

        try {
            SimpleDateFormat formatter = threadFormatter.get();
            formatter.applyPattern(pattern);
            ParsePosition position = new ParsePosition(0);
            if (formatter.parse(value, position) == null || position.getIndex() != value.length())
                throw new ParseException(value, position.getIndex());
            return true;
        }
        catch (ParseException pe) {
            throw new IllegalArgumentException(errorMsg, pe);
        }
        finally {
            // the shared formatter must get its default pattern back
            threadFormatter.get().applyPattern(DATE_PATTERN);
        }
    }

    /**
     * Build a Date object from a set of parameters
     * @param year 'year' number
     * @param month number between 0 and 11
     * @param day day of the month.
     * @param hour hour of this day (0-23)
     * @param minute number between 0 and 59
     * @param second number between 0 and 59
     */
    public static Date buildDate(
            int year,
            int month,
            int day,
            int hour,
            int minute,
            int second) {

        // Calendar.getInstance starts at the current time, and set leaves milliseconds alone, so
        // they are cleared for equal arguments to give equal dates. month is zero-based, so 0 is
        // January.
        Calendar c = Calendar.getInstance();
        c.set(year, month, day, hour, minute, second);
        c.set(Calendar.MILLISECOND, 0);

        return c.getTime();
    }

    /**
     * Parse datetime in String to a Date data type
     * @param value Datetime in String format to parse
     * @return Date object after parsed
     */
    public static Date parse(String value) {

        String errorMsg = "Invalid value: " + value + " ; Valid format is: " + DATE_PATTERN;

        if (value == null) {
            throw new IllegalArgumentException(errorMsg);
        }

        try {
            // Trailing text after a valid prefix is ignored, and the result is read in the default
            // zone.
            return threadFormatter.get().parse(value);
        }
        catch (ParseException pe) {
            throw new IllegalArgumentException(errorMsg, pe);
        }
    }


    /**
     * Method used to retrieve a map from a string like this:
     * <p/>
     * <tag1>=<Value1>&<tag2>=<Value2>&<tag3>=<Value3>
     *
     * @param s              String to split
     * @param keyDelimiter   The char value that separates the key from their values
     * @param fieldDelimiter The char value that separates different fields
     *
     * @return map where its keys represent the tag values and the data is the string
     *         between the keys surrounded in the source
     */
    public static Map<String, String> splitToMap(
            String s, char keyDelimiter, char fieldDelimiter) {
        // Only fields that split into exactly two parts are kept. "a=1&b&c=2=3" gives {a=1}, and
        // "a=" is dropped because split removes the trailing empty part. A repeated key overwrites
        // the earlier value. The backslash makes regex metacharacters such as '|' literal, but
        // before a letter or digit it forms a regex escape instead. A null s throws
        // NullPointerException.
        Map<String, String> resultMap = new HashMap<String, String>(3);
        //Split the string to fields and parse each field
        String[] tagValues = s.split("\\" + fieldDelimiter);
        for (int i = 0; i < tagValues.length; i++) {
            String[] nameValue = tagValues[i].split("\\" + keyDelimiter);
            if (nameValue.length == 2) {
                resultMap.put(nameValue[0], nameValue[1]);
            }
        }
        return resultMap;
    }


    /**
     * Builds a query string from the given parameters
     */
    public static String buildQuery(Map<String, String> params) {

        StringBuilder queryString = new StringBuilder();
        // Keys and values are appended without escaping, in the map's iteration order. For
        // example, {a=1, b=2} may give "?a=1&b=2".
        queryString.append("?");

        for(String key : params.keySet()) {
            queryString.append(key).append("=").append(params.get(key)).append("&");
        }

        // This drops the trailing '&'. For an empty map it drops the lone '?', so the result is
        // "".
        return queryString.substring(0,queryString.length()-1).toString();
    }

}

/*
 * Computes the Gregorian Easter Sunday for a year with integer arithmetic, then tests whether a
 * date falls in the 14-day span that ends on that Sunday.
 */
package app.fragment.ext;

import java.util.Calendar;
import java.util.Date;

public abstract class EasterUtils {

    static Calendar computeEasterCalendar(int year) {
        int a = year % 19;
        int b = year / 100;
        int c = year % 100;
        int d = b / 4;
        int e = b % 4;
        int h = (19 * a + b - d - (8 * b + 13) / 25 + 15) % 30;
        int i = c / 4;
        int k = c % 4;
        int m = (a + 11 * h) / 319;
        int l = h - m + (2 * e + 2 * i - k - h + m + 32) % 7;
        // l+90 below 100 gives month 3 (March), otherwise month 4. For example, l=5 gives month 3
        // and day (5+3+19)%32=27, which is March 27. l=10 gives month 4 and day 33%32=1, which is
        // April 1.
        int month = (l + 90) / 25;
        int day = (l + month + 19) % 32;
        // Calendar.getInstance starts from the current time, so only year, month and day are
        // replaced and the time of day is left as it was. Calendar months are zero-based, hence
        // month-1.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return calendar;
    }

    public static boolean isBeforeEaster(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The span is day-of-year greater than Easter minus 14 and up to Easter itself. With
        // Easter on day 100, that covers days 87 through 100 inclusive.
        Calendar easterSunday = computeEasterCalendar(calendar.get(Calendar.YEAR));
        // day of year (14 days before Easter)
        return calendar.get(Calendar.YEAR) == easterSunday.get(Calendar.YEAR) &&
                calendar.get(Calendar.DAY_OF_YEAR) > (easterSunday.get(Calendar.DAY_OF_YEAR) - 14) &&
                calendar.get(Calendar.DAY_OF_YEAR) <= easterSunday.get(Calendar.DAY_OF_YEAR);
    }
}

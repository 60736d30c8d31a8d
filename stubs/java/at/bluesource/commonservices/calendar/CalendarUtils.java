// Stand-in for at.bluesource.commonservices.calendar.CalendarUtils (the library is not served),
// written from this app's callers: the start (00:00:00.000, default time zone) of a date's day.
package at.bluesource.commonservices.calendar;

import java.util.Calendar;
import java.util.Date;

public final class CalendarUtils {

    private CalendarUtils() {
    }

    public static Calendar getMidnightCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static Date getMidnightDate(Date date) {
        return getMidnightCalendar(date).getTime();
    }
}
